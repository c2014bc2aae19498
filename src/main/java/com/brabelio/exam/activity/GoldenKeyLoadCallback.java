/*
 * Passes the golden key fetched from the server to the activity for display; a failure is shown as
 * a toast, and the start event is ignored.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.api.request.BaseRequest;
import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.util.ViewUtils;

class GoldenKeyLoadCallback implements BaseRequest.Callback<Goldenkey> {
	final GoldenKeyActivity activity;

	GoldenKeyLoadCallback(GoldenKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
	}

	@Override
	public void onError(String msg) {
		ViewUtils.showToast(activity, msg);
	}

	@Override
	public void onSuccess(Goldenkey result) {
		activity.showGoldenKey(result);
	}
}
