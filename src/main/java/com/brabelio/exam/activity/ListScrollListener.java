/*
 * Starts the same footer-driven next-page load as a click, once scrolling stops with the last item
 * in view.
 */
package com.brabelio.exam.activity;

import android.widget.AbsListView;

/** 滚动到页脚时加载下一页 */
class ListScrollListener implements AbsListView.OnScrollListener {
	final CoinHistoryListActivity activity;

	ListScrollListener(CoinHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With 12 items this fires only when position 11 is visible and the list is idle; loadMore
		// still checks the footer text.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
			ListItemClickListener.loadMore(activity);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
