/*
 * Owns the single SQLite database file and creates its three tables: question, practice and note.
 */
package com.brabelio.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabelio.lib.core.AppContext;

/** 本地题库数据库 */
public class DbHelper extends SQLiteOpenHelper {
	private static DbHelper instance;
	private final Context context;

	private DbHelper(Context context) {
		super(context, "exam.db", null, 1);
		this.context = context;
	}

	public static synchronized SQLiteDatabase getDb() {
		// Rebuilds the helper when the application object differs from the one it was created
		// with.
		if (instance == null || instance.context != AppContext.getInstance()) {
			instance = new DbHelper(AppContext.getInstance());
		}
		// Each call asks the helper for the writable database, which the helper opens on first use
		// and reuses afterwards.
		return instance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Counters default to 0 and sync defaults to 1, so newly inserted or replaced questions
		// start unviewed with sync 1.
		db.execSQL("CREATE TABLE question(id INTEGER PRIMARY KEY, type_id INTEGER, subject TEXT, answers TEXT,"
				+ " answer TEXT, analysis TEXT, hardness TEXT, right_times INTEGER DEFAULT 0,"
				+ " wrong_times INTEGER DEFAULT 0, view_times INTEGER DEFAULT 0,"
				+ " error_exercise INTEGER DEFAULT 0, sync INTEGER DEFAULT 1)");
		// The composite key allows one stored attempt per question and mode.
		db.execSQL("CREATE TABLE practice(question_id INTEGER, mode INTEGER, my_answer TEXT, status INTEGER,"
				+ " PRIMARY KEY(question_id, mode))");
		db.execSQL("CREATE TABLE note(question_id INTEGER PRIMARY KEY, content TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
