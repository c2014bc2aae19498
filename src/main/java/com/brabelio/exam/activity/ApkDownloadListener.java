/*
 * Hands a finished download to the system installer by opening it with the APK MIME type; a failed
 * download is shown to the user as a toast with the downloader's message.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.net.Uri;

import com.brabelio.lib.util.FileDownloader;
import com.brabelio.lib.util.ViewUtils;

import java.io.File;

/** 新版本下载完成后交给系统安装 */
class ApkDownloadListener implements FileDownloader.DownloadListener {
	final MainActivity activity;

	ApkDownloadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive type is what routes this view intent to an installer rather than a
		// generic file viewer.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	@Override
	public void onError(String msg) {
		ViewUtils.showToast(activity, msg);
	}
}
