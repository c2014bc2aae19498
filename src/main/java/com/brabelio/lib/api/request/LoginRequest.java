/*
 * Posts credentials to login and builds a UserInfo from the returned id and username.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

import com.brabelio.lib.bean.UserInfo;

import org.json.JSONObject;

public class LoginRequest extends BaseRequest<UserInfo> {
	public LoginRequest(Context context, String username, String password) {
		super(context, "login");
		params.put("username", username);
		params.put("password", password);
	}

	@Override
	protected UserInfo parse(Object data) {
		// parse does not store the user; execute adds user_id to later requests only once
		// AppContext holds a login user.
		JSONObject o = (JSONObject) data;
		return new UserInfo(o.optInt("id"), o.optString("username"));
	}
}
