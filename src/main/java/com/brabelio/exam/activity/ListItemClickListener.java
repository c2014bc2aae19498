/*
 * Footer clicks trigger loadMore; clicks on ordinary rows do nothing.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AdapterView;

/** 点击页脚加载下一页 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final CoinHistoryListActivity activity;

	ListItemClickListener(CoinHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (view == activity.footerView) {
			loadMore(activity);
		}
	}

	/** 页脚为"加载更多"时加载下一页 */
	static void loadMore(CoinHistoryListActivity activity) {
		// The footer text serves as load state: only 加载更多 starts a load, and 正在加载 blocks repeat
		// calls until the handler resets the text.
		if ("加载更多".equals(activity.footerMoreText.getText().toString())) {
			activity.footerMoreText.setText("正在加载");
			activity.footerProgress.setVisibility(View.VISIBLE);
			// E.g. 20 rows with pageSize 10 requests page 3; the last argument 1 marks a load-more
			// rather than a refresh.
			activity.loadData(activity.coinHistoryList.size() / activity.pageSize + 1, activity.handler, 1);
		}
	}
}
