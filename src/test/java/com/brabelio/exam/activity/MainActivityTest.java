package com.brabelio.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.Wait;
import com.brabelio.exam.R;
import com.brabelio.exam.service.NoticeService;
import com.brabelio.lib.bean.Article;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.db.QuestionHelper;
import com.brabelio.lib.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private AppContext app;

	@Before
	public void setUp() throws Exception {
		ApiServer.start();
		app = (AppContext) RuntimeEnvironment.getApplication();
	}

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static ListView list(android.view.View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		return view instanceof ViewGroup ? list(((ViewGroup) view).getChildAt(0)) : null;
	}

	private ListView newsList(MainActivity activity) {
		Wait.until(() -> list(activity.findViewById(R.id.content)).getCount() == 2);
		return list(activity.findViewById(R.id.content));
	}

	@Test
	public void startSyncsUpdatesAndDownloadsOnce() {
		MainActivity activity = start();
		assertEquals("我的", ((TextView) ((ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(2)).getText());
		assertTrue(newsList(activity).getItemAtPosition(0).toString().startsWith("新版教材变化解读"));
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& PreferenceUtils.getBoolean(app, "resource_downloaded", false)
				&& PreferenceUtils.getInt(app, "sync_note_times", 0) == 1);
		assertEquals(1, PreferenceUtils.getInt(app, "sync_times", 0));
		assertEquals("简述会计的基本职能。", QuestionHelper.getQuestion(4).getSubject());
		assertTrue(new File(app.getFilesDir(), "com.brabelio.exam/pic1.png").exists());
		assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent[] install = new Intent[1];
		Wait.until(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertTrue(install[0].getData().getPath().endsWith("new_app_1.0.apk"));

		new File(app.getFilesDir(), "resource.zip").delete();
		PreferenceUtils.putBoolean(app, "auto_update", false);
		ShadowAlertDialog.reset();
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, NoticeService.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
		ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
		newsList(again.get());
		again.destroy();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(new File(app.getFilesDir(), "resource.zip").exists());
	}

	@Test
	public void personalCentreFollowsTheLogin() {
		MainActivity activity = start();
		activity.switchTab(2);
		((TextView) activity.findViewById(R.id.login_username)).setText("student");
		((TextView) activity.findViewById(R.id.login_password)).setText("123456");
		activity.findViewById(R.id.login_button).performClick();
		Wait.until(() -> activity.findViewById(R.id.user_name) != null);
		assertEquals("student", text(activity, R.id.user_name));
		activity.findViewById(R.id.btn_goldenkey).performClick();
		assertEquals(GoldenKeyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.btn_coins).performClick();
		assertEquals(CoinHistoryListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.btn_password).performClick();
		assertEquals("student", shadowOf(activity).getNextStartedActivity().getStringExtra("username"));
		activity.findViewById(R.id.btn_logout).performClick();
		Wait.until(() -> activity.findViewById(R.id.login_button) != null);
		assertNull(app.getLoginUser());

		app.setLoginUser(new UserInfo(1, "student"));
		activity.switchTab(0);
		activity.switchTab(2);
		Wait.until(() -> activity.findViewById(R.id.user_name) != null);
	}

	@Test
	public void backKeyReturnsToFirstTabThenExits() {
		MainActivity activity = start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.switchTab(1);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(Color.WHITE, ((TextView) ((ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(0)).getCurrentTextColor());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void articlesOpenTheirDetail() {
		MainActivity activity = start();
		ListView list = newsList(activity);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		assertEquals("新版教材变化解读", text(detail, R.id.news_title));
		assertEquals("2026-12-05 08:00", text(detail, R.id.news_time));
		assertEquals("今年教材新增了收入准则一章。", text(detail, R.id.news_content));

		intent = new Intent().putExtra("condition", new SearchCondition("资讯", "报名"));
		NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
		assertEquals("资讯报名", text(news, R.id.title));
		ListView found = list(news.findViewById(R.id.news_list));
		Wait.until(() -> found.getCount() > 0);
		assertEquals(1, found.getCount());
		found.performItemClick(found.getChildAt(0), 0, 0);
		Article article = (Article) shadowOf(news).getNextStartedActivity().getSerializableExtra("newModle");
		assertEquals("2027年会计考试报名开始", article.getTitle());
		news = Robolectric.buildActivity(NewsListActivity.class, intent.putExtra("title", "报名信息")).setup().get();
		assertEquals("报名信息", text(news, R.id.title));
		news = Robolectric.buildActivity(NewsListActivity.class, new Intent().putExtra("title", "")).setup().get();
		assertEquals("", text(news, R.id.title));
	}

	@Test
	public void noticeServicePostsOnlyNewNotices() throws Exception {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Robolectric.setupService(NoticeService.class);
		Wait.until(() -> shadowOf(manager).size() == 1);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("系统维护公告", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(NewsDetailActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		manager.cancelAll();
		Robolectric.setupService(NoticeService.class);
		Thread.sleep(500);
		Wait.until(() -> true);
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void versionsCompareByNumber() {
		assertTrue(UpdateCheckCallback.isNewer("1.10", "1.9"));
		assertTrue(UpdateCheckCallback.isNewer("1.1", "1.0"));
		assertFalse(UpdateCheckCallback.isNewer("1.0", "1.0.0"));
		assertFalse(UpdateCheckCallback.isNewer("0.9", "1.0"));
	}
}
