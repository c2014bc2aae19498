/*
 * Theme indexes 0 to 5 as int constants, in the same order as the themeBackgrounds positions they
 * select.
 */
package com.brabelio.lib.theme;

/** 题目主题, 顺序与QuestionView.themeBackgrounds一致 */
public class QuestionTheme {
	public static final int DEFAULT = 0;
	public static final int HUAIJIU = 1;
	public static final int HUYAN = 2;
	public static final int QINGXIN = 3;
	public static final int ROUMEI = 4;
	public static final int NIGHT = 5;
}
