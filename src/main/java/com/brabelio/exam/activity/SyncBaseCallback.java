/*
 * After a successful question-bank sync, increments the sync_times counter, then uploads user data
 * and course data in that order; a failed sync is only logged.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.api.request.BaseRequest;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.util.PreferenceUtils;

/** 题库同步完成后上传用户的做题数据 */
class SyncBaseCallback implements BaseRequest.Callback<Integer> {
	final MainActivity activity;

	SyncBaseCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
	}

	@Override
	public void onError(String msg) {
		LogUtils.debug("题库同步失败:" + msg);
	}

	@Override
	public void onSuccess(Integer result) {
		// A missing counter reads as 0, so the first success stores 1.
		PreferenceUtils.putInt(activity.context, "sync_times", PreferenceUtils.getInt(activity.context, "sync_times", 0) + 1);
		activity.syncUserData();
		activity.syncCourseData();
	}
}
