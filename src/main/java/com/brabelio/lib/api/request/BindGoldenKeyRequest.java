/*
 * Posts to goldenkey/bind with only the automatic user_id and returns the raw data value.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

/** 绑定金钥匙 */
public class BindGoldenKeyRequest extends BaseRequest<Object> {
	public BindGoldenKeyRequest(Context context) {
		super(context, "goldenkey/bind");
	}
}
