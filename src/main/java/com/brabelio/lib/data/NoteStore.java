/*
 * Reads and writes the note table; get scans the whole table, ordered by question id, for a match.
 */
package com.brabelio.lib.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brabelio.lib.bean.Note;
import com.brabelio.lib.db.DbHelper;

import java.util.ArrayList;
import java.util.List;

/** 用户笔记 */
public class NoteStore {
	public static List<Note> getAll() {
		List<Note> list = new ArrayList<Note>();
		Cursor c = DbHelper.getDb().query("note", null, null, null, null, null, "question_id");
		while (c.moveToNext()) {
			// Column indexes follow the table's declared order: question_id first, then content.
			list.add(new Note(c.getInt(0), c.getString(1)));
		}
		c.close();
		return list;
	}

	public static Note get(int questionId) {
		for (Note note : getAll()) {
			if (note.getQuestionId() == questionId) {
				return note;
			}
		}
		// Returns null when the question has no note.
		return null;
	}

	public static void save(Note note) {
		ContentValues values = new ContentValues();
		values.put("question_id", note.getQuestionId());
		values.put("content", note.getContent());
		// REPLACE keeps one note per question id and overwrites an existing one.
		DbHelper.getDb().insertWithOnConflict("note", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
