package com.brabelio.lib.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 把文件下载到应用的files目录, 结果在主线程回调 */
public class FileDownloader {
	public interface DownloadListener {
		void onComplete(File file);

		void onError(String msg);
	}

	private final Context context;
	private DownloadListener listener;
	private boolean showProgress;

	private FileDownloader(Context context) {
		this.context = context;
	}

	public static FileDownloader getInstance(Context context) {
		return new FileDownloader(context);
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	/** replace为false且文件已存在时不再下载 */
	public void download(final String url, String name, boolean replace) {
		final File file = new File(context.getFilesDir(), name);
		final Handler handler = new Handler(Looper.getMainLooper());
		if (!replace && file.exists()) {
			listener.onComplete(file);
			return;
		}
		final ProgressDialog dialog = showProgress ? ProgressDialog.show(context, null, "正在下载...") : null;
		new Thread() {
			@Override
			public void run() {
				String error = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(5000);
					if (conn.getResponseCode() != 200) {
						error = "下载失败:" + conn.getResponseCode();
					} else {
						InputStream in = conn.getInputStream();
						FileOutputStream out = new FileOutputStream(file);
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
						}
						out.close();
						in.close();
					}
				} catch (Exception e) {
					file.delete();
					error = "下载失败:" + e.getMessage();
				}
				final String msg = error;
				handler.post(new Runnable() {
					public void run() {
						if (dialog != null) {
							dialog.dismiss();
						}
						if (msg == null) {
							listener.onComplete(file);
						} else {
							listener.onError(msg);
						}
					}
				});
			}
		}.start();
	}
}
