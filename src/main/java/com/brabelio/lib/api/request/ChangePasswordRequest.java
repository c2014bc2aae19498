/*
 * Posts a username and a new password to the password endpoint; the result is the response's raw
 * data value.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

public class ChangePasswordRequest extends BaseRequest<Object> {
	public ChangePasswordRequest(Context context, String username, String password) {
		super(context, "password");
		params.put("username", username);
		params.put("password", password);
	}
}
