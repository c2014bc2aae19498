/*
 * Polls for notices and posts a system notification when a newer one appears. onCreate posts the
 * service itself to a handler, so run fires at once and then reschedules itself every 10 minutes;
 * onDestroy removes it to stop the loop. Each reply is compared with the last notified id kept in
 * preferences.
 */
package com.brabelio.exam.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.brabelio.exam.activity.NewsDetailActivity;
import com.brabelio.lib.api.request.BaseRequest;
import com.brabelio.lib.api.request.NewsListRequest;
import com.brabelio.lib.bean.Article;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.util.PreferenceUtils;

import java.util.ArrayList;

/** 消息通知服务: 每10分钟查询一次公告, 有新公告时发出通知 */
public class NoticeService extends Service implements Runnable, BaseRequest.Callback<ArrayList<Article>> {
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the service.
	 */
	private final Handler handler = new Handler();

	@Override
	public void onCreate() {
		super.onCreate();
		handler.post(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns a plain Binder with no methods of its own.
		return new Binder();
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(this);
		super.onDestroy();
	}

	@Override
	public void run() {
		NewsListRequest request = new NewsListRequest(this, new SearchCondition("公告", null), 1, 1);
		request.setCallback(this);
		request.submit();
		// 10 * 60 * 1000 is 600000 ms; the next run is scheduled right after submit, however the
		// request ends.
		handler.postDelayed(this, 10 * 60 * 1000);
	}

	@Override
	public void onStart(String url) {
	}

	@Override
	public void onError(String msg) {
		LogUtils.debug("查询公告失败:" + msg);
	}

	@Override
	public void onSuccess(ArrayList<Article> result) {
		// Only a first article with an id above the stored one, default 0, notifies; an empty
		// result or an older id returns early.
		if (result.isEmpty() || result.get(0).getId() <= PreferenceUtils.getInt(this, "last_notice_id", 0)) {
			return;
		}
		Article article = result.get(0);
		// Stored before notifying, so later polls skip the same notice.
		PreferenceUtils.putInt(this, "last_notice_id", article.getId());
		Intent intent = new Intent(this, NewsDetailActivity.class).putExtra("newModle", article)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent with this article.
		PendingIntent pending = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(this).setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(article.getTitle()).setContentText(article.getContent()).setContentIntent(pending)
				.setAutoCancel(true).build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
	}
}
