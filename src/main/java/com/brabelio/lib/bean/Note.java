/*
 * Holds one note per question: the question id, which is the note table's key, and its text.
 */
package com.brabelio.lib.bean;

public class Note {
	private int questionId;
	private String content;

	public Note(int questionId, String content) {
		this.questionId = questionId;
		this.content = content;
	}

	public int getQuestionId() {
		return questionId;
	}

	public String getContent() {
		return content;
	}
}
