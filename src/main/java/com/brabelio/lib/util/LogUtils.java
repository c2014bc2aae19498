package com.brabelio.lib.util;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "exam";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void log(String msg) {
		Log.v(TAG, msg);
	}
}
