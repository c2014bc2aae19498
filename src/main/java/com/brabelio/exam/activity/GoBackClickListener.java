/*
 * Finishes the activity it was given on any click, so one instance can serve as a back button.
 */
package com.brabelio.exam.activity;

import android.app.Activity;
import android.view.View;

/** 关闭当前界面 */
class GoBackClickListener implements View.OnClickListener {
	final Activity activity;

	GoBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
