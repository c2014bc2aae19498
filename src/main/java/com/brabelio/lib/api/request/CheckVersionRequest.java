/*
 * Posts to the version endpoint and returns the response's data unparsed.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

/** 检查新版本, 结果为{version,url} */
public class CheckVersionRequest extends BaseRequest<Object> {
	public CheckVersionRequest(Context context) {
		super(context, "version");
	}
}
