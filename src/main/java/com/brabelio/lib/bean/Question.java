/*
 * One bank question: the server-supplied fields set in the constructor, plus per-user counters and
 * a sync value that only the setters change. QuestionHelper builds instances from all twelve
 * columns of the question table. saveQuestion writes the seven constructor fields, updateQuestion
 * writes the five mutable ones, and UserDataUploadRequest sends the counters.
 */
package com.brabelio.lib.bean;

public class Question {
	private int id;
	private int typeId;
	private String subject;
	private String answers;
	/**
	 * Stored in the answer column; it may be null when the server sent a JSON null.
	 */
	private String questionAnswer;
	private String analysis;
	private String hardness;
	private int right_times;
	private int wrong_times;
	private int view_times;
	private int error_exercise;
	/**
	 * Defaults to 0 in a new object, but rows in the table start at 1 through the column default.
	 */
	private int sync;

	public Question(int id, int typeId, String subject, String answers, String questionAnswer, String analysis,
			String hardness) {
		this.id = id;
		this.typeId = typeId;
		this.subject = subject;
		this.answers = answers;
		this.questionAnswer = questionAnswer;
		this.analysis = analysis;
		this.hardness = hardness;
	}

	public int getId() {
		return id;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getSubject() {
		return subject;
	}

	public String getAnswers() {
		return answers;
	}

	public String getQuestionAnswer() {
		return questionAnswer;
	}

	public String getAnalysis() {
		return analysis;
	}

	public String getHardness() {
		return hardness;
	}

	public int getRight_times() {
		return right_times;
	}

	public void setRight_times(int right_times) {
		this.right_times = right_times;
	}

	public int getWrong_times() {
		return wrong_times;
	}

	public void setWrong_times(int wrong_times) {
		this.wrong_times = wrong_times;
	}

	public int getView_times() {
		return view_times;
	}

	public void setView_times(int view_times) {
		this.view_times = view_times;
	}

	public int getError_exercise() {
		return error_exercise;
	}

	public void setError_exercise(int error_exercise) {
		this.error_exercise = error_exercise;
	}

	public int getSync() {
		return sync;
	}

	public void setSync(int sync) {
		this.sync = sync;
	}
}
