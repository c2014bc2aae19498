/*
 * Reads and writes the question table. query rebuilds Question objects from all columns in id
 * order, saveQuestion stores server data, and updateQuestion stores the user's counters and sync
 * value for an existing id.
 */
package com.brabelio.lib.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brabelio.lib.bean.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionHelper {
	public static Question getQuestion(int id) {
		List<Question> list = query("id=?", new String[] { String.valueOf(id) });
		// id is the primary key, so at most one row matches.
		return list.isEmpty() ? null : list.get(0);
	}

	public static List<Question> query(String where, String[] args) {
		List<Question> list = new ArrayList<Question>();
		Cursor c = DbHelper.getDb().query("question", null, where, args, null, null, "id");
		while (c.moveToNext()) {
			// Indexes 0 to 11 follow the CREATE TABLE column order; a column added anywhere but
			// the end would shift them.
			Question q = new Question(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4),
					c.getString(5), c.getString(6));
			q.setRight_times(c.getInt(7));
			q.setWrong_times(c.getInt(8));
			q.setView_times(c.getInt(9));
			q.setError_exercise(c.getInt(10));
			q.setSync(c.getInt(11));
			list.add(q);
		}
		c.close();
		return list;
	}

	/** 保存同步下来的题目 */
	public static void saveQuestion(Question q) {
		ContentValues values = new ContentValues();
		values.put("id", q.getId());
		values.put("type_id", q.getTypeId());
		values.put("subject", q.getSubject());
		values.put("answers", q.getAnswers());
		values.put("answer", q.getQuestionAnswer());
		values.put("analysis", q.getAnalysis());
		values.put("hardness", q.getHardness());
		// REPLACE deletes any row with the same id before inserting, so that row's counters and
		// sync return to the column defaults of 0 and 1.
		DbHelper.getDb().insertWithOnConflict("question", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public static void updateQuestion(Question q) {
		ContentValues values = new ContentValues();
		values.put("right_times", q.getRight_times());
		values.put("wrong_times", q.getWrong_times());
		values.put("view_times", q.getView_times());
		values.put("error_exercise", q.getError_exercise());
		values.put("sync", q.getSync());
		// Only the five per-user columns are updated; an id with no row changes nothing.
		DbHelper.getDb().update("question", values, "id=?", new String[] { String.valueOf(q.getId()) });
	}
}
