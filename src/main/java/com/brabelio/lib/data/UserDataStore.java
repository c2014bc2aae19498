/*
 * Returns the questions viewed at least once, meaning view_times above zero, ordered by id.
 */
package com.brabelio.lib.data;

import com.brabelio.lib.bean.Question;
import com.brabelio.lib.db.QuestionHelper;

import java.util.List;

/** 用户做过的题目(做题次数与错题标记) */
public class UserDataStore {
	public static List<Question> getAll() {
		return QuestionHelper.query("view_times>0", null);
	}
}
