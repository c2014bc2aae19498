/*
 * Maps rows of the practice table to Practice objects and back. query takes an optional where
 * clause with ? arguments, and both lookups and saves go through DbHelper.getDb.
 */
package com.brabelio.lib.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brabelio.lib.bean.Practice;

import java.util.ArrayList;
import java.util.List;

public class PracticeHelper {
	public static Practice getPractice(int questionId, int mode) {
		List<Practice> list = query("question_id=? AND mode=?",
				new String[] { String.valueOf(questionId), String.valueOf(mode) });
		// The composite key means at most one row matches, so the first row is the result, or null
		// if none matches.
		return list.isEmpty() ? null : list.get(0);
	}

	public static List<Practice> query(String where, String[] args) {
		List<Practice> list = new ArrayList<Practice>();
		Cursor c = DbHelper.getDb().query("practice", null, where, args, null, null, null);
		while (c.moveToNext()) {
			// Indexes 0 to 3 match the column order in the table's CREATE statement.
			list.add(new Practice(c.getInt(0), c.getInt(1), c.getString(2), c.getInt(3)));
		}
		c.close();
		return list;
	}

	public static void savePractice(Practice p) {
		ContentValues values = new ContentValues();
		values.put("question_id", p.getQuestionId());
		values.put("mode", p.getMode());
		values.put("my_answer", p.getMy_answer());
		values.put("status", p.getStatus());
		// REPLACE overwrites the earlier attempt for the same question and mode.
		DbHelper.getDb().insertWithOnConflict("practice", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
