/*
 * Tapping the golden key image reloads it, which also gives the user a retry after a failed load.
 */
package com.brabelio.exam.activity;

import android.view.View;

/** 点击金钥匙图片重新加载 */
class GoldenKeyImageClickListener implements View.OnClickListener {
	final GoldenKeyActivity activity;

	GoldenKeyImageClickListener(GoldenKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadGoldenKey();
	}
}
