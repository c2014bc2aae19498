/*
 * Fetches the golden key record and copies its six fields, all read as strings, into a Goldenkey.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

import com.brabelio.lib.bean.Goldenkey;

import org.json.JSONObject;

/** 金钥匙信息 */
public class GoldenKeyInfoRequest extends BaseRequest<Goldenkey> {
	public GoldenKeyInfoRequest(Context context) {
		super(context, "goldenkey");
	}

	@Override
	protected Goldenkey parse(Object data) {
		// Data must be a JSON object; missing fields become empty strings.
		JSONObject o = (JSONObject) data;
		return new Goldenkey(o.optString("name"), o.optString("starttime"), o.optString("endtime"),
				o.optString("status"), o.optString("lefttimes"), o.optString("bind"));
	}
}
