/*
 * Runs the golden-key unbind on the activity once the user confirms the dialog.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.dialog.MessageDialog;

class UnbindConfirmListener implements MessageDialog.OnConfirmListener {
	final GoldenKeyActivity activity;

	UnbindConfirmListener(GoldenKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.unbindGoldenKey();
	}
}
