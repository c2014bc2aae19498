/*
 * Reads version and URL from the update check's JSON, stores both on the activity and starts the
 * prompt only when the server version is newer.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.api.request.BaseRequest;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.LogUtils;

import org.json.JSONObject;

/** 服务器上的版本比当前版本新时询问是否下载 */
class UpdateCheckCallback implements BaseRequest.Callback<Object> {
	final MainActivity activity;

	UpdateCheckCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
	}

	@Override
	public void onError(String msg) {
		LogUtils.debug("检查更新失败:" + msg);
	}

	@Override
	public void onSuccess(Object result) {
		JSONObject data = (JSONObject) result;
		// Stored before the comparison, because CheckUpdateThread later reads latestUrl from the
		// activity.
		activity.lastVersion = data.optString("version");
		activity.latestUrl = data.optString("url");
		if (isNewer(activity.lastVersion, AppUtils.getVersion(activity))) {
			activity.startDownloadThread(activity.lastVersion);
		}
	}

	/** 按各段数字比较版本号, 如1.10比1.9新 */
	static boolean isNewer(String version, String current) {
		String[] a = version.split("\\."), b = current.split("\\.");
		// The shorter version is padded with zeros: 1.0 against 1 ties and returns false, while
		// 1.10 against 1.9 returns true at the second segment.
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}
}
