/*
 * Updates a CommentView as a comment request runs: it shows the loading indicator and a loading
 * label on start, and on error hides the indicator and shows the message. On success it appends
 * the page of comments to the view's list, refreshes the adapter, count label and list height, and
 * resets the label to invite another load.
 */
package com.brabelio.exam.view;

import android.view.View;

import com.brabelio.lib.bean.CommentList;
import com.brabelio.lib.api.request.CommentLoader;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.util.ViewUtils;

class CommentLoadCallback implements CommentLoader.CommentLoadListener {
    final CommentView commentView;

    CommentLoadCallback(CommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onStart(String url) {
        LogUtils.debug("--> start to get data");
        commentView.loadingView.setVisibility(View.VISIBLE);
        commentView.loadMoreText.setText("正在加载");
    }

    @Override
    public void onError(String msg) {
        LogUtils.debug("--> get comment error :" + msg);
        commentView.loadingView.setVisibility(View.GONE);
        commentView.loadMoreText.setText("错误:" + msg);
    }

    @Override
    public void onSuccess(CommentList list) {
        commentView.loadingView.setVisibility(View.GONE);
        // Appends rather than replaces, so each successful load adds another page and the count
        // shown next is the running total, e.g. two pages of 10 give "(20)".
        commentView.commentList.addAll(list.getList());
        commentView.adapter.notifyDataSetChanged();
        commentView.countView.setText("(" + commentView.commentList.size() + ")");
        // Runs after notifyDataSetChanged so the height is adjusted for the enlarged list.
        ViewUtils.adjustHeight(commentView.listView);
        commentView.loadMoreText.setText("点击加载更多");
    }
}
