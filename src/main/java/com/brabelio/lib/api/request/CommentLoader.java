/*
 * Loads one page of comments. Unlike the other list requests, data is an object whose list array
 * holds the items, which are collected into a CommentList. CommentLoadListener is Callback typed
 * for that result.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

import com.brabelio.lib.bean.Comment;
import com.brabelio.lib.bean.CommentList;

import org.json.JSONArray;
import org.json.JSONObject;

/** 分页加载评论 */
public class CommentLoader extends BaseRequest<CommentList> {
	public interface CommentLoadListener extends Callback<CommentList> {
	}

	public CommentLoader(Context context, int page, int pageSize) {
		super(context, "comments");
		params.put("page", String.valueOf(page));
		params.put("page_size", String.valueOf(pageSize));
	}

	@Override
	protected CommentList parse(Object data) {
		JSONArray array = ((JSONObject) data).optJSONArray("list");
		CommentList comments = new CommentList();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			comments.getList().add(new Comment(o.optInt("id"), o.optString("username"), o.optString("content"),
					o.optString("time")));
		}
		return comments;
	}
}
