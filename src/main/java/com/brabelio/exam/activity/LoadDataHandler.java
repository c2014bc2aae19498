/*
 * Turns a LoadDataThread message into UI changes: success merges the rows, refreshes the adapter
 * and sets the footer; failure shows the error in the footer.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.lib.views.PullToRefreshListView;

/** 把加载结果合并到列表, 并设置页脚 */
class LoadDataHandler extends Handler {
	final CoinHistoryListActivity activity;
	final int pageSize;
	final PullToRefreshListView listView;
	final BaseAdapter adapter;
	final TextView footerMoreText;
	final ProgressBar footerProgress;

	LoadDataHandler(CoinHistoryListActivity activity, int pageSize, PullToRefreshListView listView,
			BaseAdapter adapter, TextView footerMoreText, ProgressBar footerProgress) {
		// Binding to the main looper lets views be touched here whichever thread builds the
		// handler.
		super(Looper.getMainLooper());
		this.activity = activity;
		this.pageSize = pageSize;
		this.listView = listView;
		this.adapter = adapter;
		this.footerMoreText = footerMoreText;
		this.footerProgress = footerProgress;
	}

	@Override
	public void handleMessage(Message msg) {
		footerProgress.setVisibility(View.GONE);
		if (msg.what >= 0) {
			activity.mergeCoinHistory(msg.what, msg.obj, pageSize, msg.arg1);
			adapter.notifyDataSetChanged();
			// A short page means the end: with pageSize 10, 7 rows give 已加载全部, which loadMore
			// ignores, while 10 rows keep 加载更多.
			footerMoreText.setText(msg.what < pageSize ? "已加载全部" : "加载更多");
		} else {
			footerMoreText.setText("加载失败:" + msg.obj);
		}
		// arg1 2 marks a pull-to-refresh load, whose indicator is closed on success and failure
		// alike.
		if (msg.arg1 == 2) {
			listView.onRefreshComplete();
		}
	}
}
