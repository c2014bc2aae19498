/*
 * On a successful note sync, bumps sync_note_times by one, with a missing value read as 0, then
 * pushes local notes; failures are only logged.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.api.request.BaseRequest;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.util.PreferenceUtils;

/** 笔记同步完成后上传本地笔记 */
class SyncNoteCallback implements BaseRequest.Callback<Integer> {
	final MainActivity activity;

	SyncNoteCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
	}

	@Override
	public void onError(String msg) {
		LogUtils.debug("笔记同步失败:" + msg);
	}

	@Override
	public void onSuccess(Integer result) {
		PreferenceUtils.putInt(activity.context, "sync_note_times",
				PreferenceUtils.getInt(activity.context, "sync_note_times", 0) + 1);
		// Reached only on success; onError neither counts nor uploads.
		activity.syncNoteData();
	}
}
