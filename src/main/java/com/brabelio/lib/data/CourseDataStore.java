/*
 * Returns every stored practice record, unfiltered, through PracticeHelper.
 */
package com.brabelio.lib.data;

import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.db.PracticeHelper;

import java.util.List;

/** 用户的做题记录 */
public class CourseDataStore {
	public static List<Practice> getAll() {
		return PracticeHelper.query(null, null);
	}
}
