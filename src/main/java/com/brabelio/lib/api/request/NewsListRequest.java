/*
 * Requests one page of articles filtered by a SearchCondition's tag and keyword, then maps the
 * returned array to Article objects.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.bean.SearchCondition;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** 按标签和关键字查找文章 */
public class NewsListRequest extends BaseRequest<ArrayList<Article>> {
	public NewsListRequest(Context context, SearchCondition condition, int page, int pageSize) {
		super(context, "news");
		// A null tag or keyword is sent as an empty value, because execute URL-encodes every
		// parameter value.
		params.put("tag", condition.getTag() == null ? "" : condition.getTag());
		params.put("keyword", condition.getKeyword() == null ? "" : condition.getKeyword());
		params.put("page", String.valueOf(page));
		params.put("page_size", String.valueOf(pageSize));
	}

	@Override
	protected ArrayList<Article> parse(Object data) {
		// Each item's id, title, content and time fill an Article; absent fields default to 0 or
		// empty text.
		JSONArray array = (JSONArray) data;
		ArrayList<Article> list = new ArrayList<Article>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			list.add(new Article(o.optInt("id"), o.optString("title"), o.optString("content"),
					o.optString("time")));
		}
		return list;
	}
}
