/*
 * Background thread whose only work is to post an update prompt onto the UI thread; confirming the
 * prompt starts the APK download.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.dialog.MessageDialog;

/** 在界面线程中询问是否下载新版本 */
class CheckUpdateThread extends Thread implements MessageDialog.OnConfirmListener {
	final MainActivity activity;
	final String newVersion;

	CheckUpdateThread(MainActivity activity, String newVersion) {
		this.activity = activity;
		this.newVersion = newVersion;
	}

	@Override
	public void run() {
		// Dialogs must be built and shown on the UI thread, so the work is posted there instead of
		// being done in run itself.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				MessageDialog dialog = new MessageDialog(activity);
				dialog.setMessage("发现新版本<font color=red>" + newVersion + "</font>, 是否下载?");
				dialog.setConfirmText("下载");
				dialog.setOnConfirmListener(CheckUpdateThread.this);
				dialog.show(activity);
			}
		});
	}

	@Override
	public void onConfirm() {
		// The URL is read from the activity when the user confirms, not captured when the thread
		// was created.
		activity.downloadNewApk(activity.latestUrl);
	}
}
