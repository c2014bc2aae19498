/*
 * Fetches one page of coin records and maps each JSON item to a CoinHistory; page and page_size
 * are sent as decimal strings.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

import com.brabelio.lib.bean.CoinHistory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** 金币记录, 一页 */
public class CoinHistoryRequest extends BaseRequest<ArrayList<CoinHistory>> {
	public CoinHistoryRequest(Context context, int page, int pageSize) {
		super(context, "coins");
		params.put("page", String.valueOf(page));
		params.put("page_size", String.valueOf(pageSize));
	}

	@Override
	protected ArrayList<CoinHistory> parse(Object data) {
		// Data must be a JSON array. An empty array yields an empty list, and absent fields become
		// 0 or empty text through the opt getters.
		JSONArray array = (JSONArray) data;
		ArrayList<CoinHistory> list = new ArrayList<CoinHistory>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			list.add(new CoinHistory(o.optInt("id"), o.optString("title"), o.optInt("coins"), o.optString("time")));
		}
		return list;
	}
}
