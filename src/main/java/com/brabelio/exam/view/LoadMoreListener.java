/*
 * Handles taps in the comment list. Only a tap on the comment view's footer row does anything: it
 * shows a toast, advances the page counter stored on that view and loads that page.
 */
package com.brabelio.exam.view;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.util.ViewUtils;

class LoadMoreListener implements AdapterView.OnItemClickListener {
	final CommentView commentView;

	LoadMoreListener(final CommentView commentView) {
		this.commentView = commentView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		LogUtils.log("-->响应事件setOnItemClickListener");
		if (view == commentView.footerView) {
			ViewUtils.showToast(commentView.getContext(), "您点击了加载更多");
			// The pre-increment stores the next page on the view before the load, so page 1
			// becomes 2 and each later footer tap keeps counting up.
			commentView.loadComments(++commentView.page);
		}
	}
}
