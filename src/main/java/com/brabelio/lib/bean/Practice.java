/*
 * One answer attempt keyed by question id and mode, matching the practice table's composite key.
 * RIGHT and WRONG are the status values defined here.
 */
package com.brabelio.lib.bean;

public class Practice {
	public static final int RIGHT = 1;
	public static final int WRONG = 2;

	private int questionId;
	private int mode;
	private String my_answer;
	private int status;

	public Practice(int questionId, int mode, String my_answer, int status) {
		this.questionId = questionId;
		this.mode = mode;
		this.my_answer = my_answer;
		this.status = status;
	}

	public int getQuestionId() {
		return questionId;
	}

	public int getMode() {
		return mode;
	}

	public String getMy_answer() {
		return my_answer;
	}

	public int getStatus() {
		return status;
	}
}
