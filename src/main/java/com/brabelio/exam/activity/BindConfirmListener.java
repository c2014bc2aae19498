/*
 * Runs the golden-key bind on the activity once the user confirms the message dialog.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.dialog.MessageDialog;

class BindConfirmListener implements MessageDialog.OnConfirmListener {
	final GoldenKeyActivity activity;

	BindConfirmListener(GoldenKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.bindGoldenKey();
	}
}
