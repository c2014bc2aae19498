/*
 * Binds a list of Comment objects to list rows, showing each comment's user name, content and time
 * in the comment_list_item layout. When the list widget hands back a previous row, that row is
 * reused instead of inflating a new one.
 */
package com.brabelio.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.lib.bean.Comment;
import com.brabelio.library.R;

import java.util.List;

/** 评论列表: 用户, 内容, 时间 */
public class CommentListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * This is a raw list, so every element must be a Comment, because getItemId and getView cast
	 * each element to it.
	 */
	private final List list;

	public CommentListAdapter(Context context, List list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((Comment) list.get(position)).getId();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A row is inflated only when no recycled row is passed in; otherwise the old row's three
		// text views are overwritten below.
		if (view == null) {
			view = inflater.inflate(R.layout.comment_list_item, parent, false);
		}
		Comment comment = (Comment) list.get(position);
		((TextView) view.findViewById(R.id.comment_user)).setText(comment.getUsername());
		((TextView) view.findViewById(R.id.comment_content)).setText(comment.getContent());
		((TextView) view.findViewById(R.id.comment_time)).setText(comment.getTime());
		return view;
	}
}
