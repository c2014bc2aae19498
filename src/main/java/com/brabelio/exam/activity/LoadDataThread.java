/*
 * Fetches one page off the UI thread and reports it through the handler, carrying the caller's
 * load kind in arg1.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.api.request.CoinHistoryRequest;

import java.util.List;

/** 加载一页金币记录: 成功时what为条数, obj为列表; 失败时what为-1, obj为错误信息 */
class LoadDataThread extends Thread {
	final CoinHistoryListActivity activity;
	final int start;
	final Handler handler;
	final int loadByFlush;

	LoadDataThread(CoinHistoryListActivity activity, int start, Handler handler, int loadByFlush) {
		this.activity = activity;
		this.start = start;
		this.handler = handler;
		this.loadByFlush = loadByFlush;
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage();
		msg.arg1 = loadByFlush;
		try {
			// The request runs synchronously here, so a failure lands in the catch and becomes
			// what -1 with the exception message.
			List list = new CoinHistoryRequest(activity.context, start, activity.pageSize).execute();
			msg.what = list.size();
			msg.obj = list;
		} catch (Exception e) {
			msg.what = -1;
			msg.obj = e.getMessage();
		}
		// Sent on success and on failure, so the handler can clear the footer progress either way.
		handler.sendMessage(msg);
	}
}
