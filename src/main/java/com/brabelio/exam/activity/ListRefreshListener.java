/*
 * A pull-down refresh reloads page 1; the flag 2 tells LoadDataHandler to call onRefreshComplete
 * afterwards.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.views.PullToRefreshListView;

/** 下拉刷新时重新加载第一页 */
class ListRefreshListener implements PullToRefreshListView.OnRefreshListener {
	final CoinHistoryListActivity activity;

	ListRefreshListener(CoinHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadData(1, activity.handler, 2);
	}
}
