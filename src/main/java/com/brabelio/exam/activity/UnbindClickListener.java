/*
 * One button serves both actions; its current label, not a stored flag, decides whether the bind
 * or unbind dialog opens.
 */
package com.brabelio.exam.activity;

import android.view.View;

/** 按钮为"绑定"时询问绑定, 否则询问解除绑定 */
class UnbindClickListener implements View.OnClickListener {
	final GoldenKeyActivity activity;

	UnbindClickListener(GoldenKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("绑定".equals(activity.unbindButton.getText().toString())) {
			activity.showBindDialog();
		} else {
			activity.showUnbindDialog();
		}
	}
}
