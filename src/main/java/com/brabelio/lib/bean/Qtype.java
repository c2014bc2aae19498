/*
 * Question type codes as int constants numbered 1 through 7; the class has no instances or
 * methods.
 */
package com.brabelio.lib.bean;

/** 题型 */
public class Qtype {
	public static final int SINGLE_SELECT = 1;
	public static final int MULTI_SELECT = 2;
	public static final int JUDGMENT = 3;
	public static final int SHORT_ANSWER = 4;
	public static final int SINGLE_SELECT_SAME_ANSWERS = 5;
	public static final int SINGLE_SELECT_SAME_QUESTION = 6;
	public static final int CASE_ANALYSIS = 7;
}
