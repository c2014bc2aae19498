/*
 * Reacts to a bind request: an error shows the server message, and success shows successText and
 * reloads the golden key so the screen reflects the new binding.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.api.request.BaseRequest;
import com.brabelio.lib.util.ViewUtils;

/** 绑定结果: 提示, 成功后重新加载金钥匙 */
class BindCallback implements BaseRequest.Callback<Object> {
	final GoldenKeyActivity activity;
	final String successText;

	BindCallback(GoldenKeyActivity activity) {
		// The one-argument form uses the bind message; UnbindCallback passes its own text through
		// the second constructor.
		this(activity, "绑定成功");
	}

	BindCallback(GoldenKeyActivity activity, String successText) {
		this.activity = activity;
		this.successText = successText;
	}

	@Override
	public void onStart(String url) {
	}

	@Override
	public void onError(String msg) {
		ViewUtils.showToast(activity, msg);
	}

	@Override
	public void onSuccess(Object result) {
		ViewUtils.showToast(activity, successText);
		activity.loadGoldenKey();
	}
}
