/*
 * Posts to goldenkey/unbind with only the automatic user_id; the raw data is the result.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

/** 解除金钥匙绑定 */
public class UnbindGoldenKeyRequest extends BaseRequest<Object> {
	public UnbindGoldenKeyRequest(Context context) {
		super(context, "goldenkey/unbind");
	}
}
