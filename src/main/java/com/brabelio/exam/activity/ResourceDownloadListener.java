/*
 * Extracts a downloaded zip into a folder under the app's files directory and records success in
 * preferences; download or extraction errors are only logged.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.util.FileDownloader;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.util.PreferenceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** 资源文件下载完成后解压到图片目录 */
class ResourceDownloadListener implements FileDownloader.DownloadListener {
	final MainActivity activity;

	ResourceDownloadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(File file) {
		// The folder name is the package_runtime preference, falling back to the package name.
		File folder = new File(activity.getFilesDir(),
				PreferenceUtils.getString(activity, "package_runtime", activity.getPackageName()));
		try {
			ZipInputStream zip = new ZipInputStream(new FileInputStream(file));
			byte[] buffer = new byte[8192];
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				File target = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// A zip may list a file before any entry for its directory, so parent folders are
				// created per file.
				target.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(target);
				// read returns -1 at the end of the current entry, which ends this copy loop.
				for (int n; (n = zip.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				out.close();
			}
			zip.close();
			// Set only after all entries are written; an exception skips it and leaves the flag
			// unset.
			PreferenceUtils.putBoolean(activity, "resource_downloaded", true);
		} catch (Exception e) {
			LogUtils.debug("资源文件解压失败:" + e);
		}
	}

	@Override
	public void onError(String msg) {
		LogUtils.debug("资源文件下载失败:" + msg);
	}
}
