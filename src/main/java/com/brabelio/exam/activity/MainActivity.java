/*
 * Runs the tabbed home screen. onCreate reads the auto-update preference, binds the notice service
 * when it is not already running, and downloads the resource archive if it has not been fetched.
 * Each onResume syncs base data and notes, uploading local user, course and note data once the
 * sync counters are non-zero, and runs at most one version check per instance. Tab 2 holds either
 * a LoginFragment or a UserCenterFragment; tab selection, login and logout swap it by the same
 * remove-then-add step on tabFragments and the fragment manager.
 */
package com.brabelio.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.brabelio.exam.R;
import com.brabelio.exam.fragment.LoginFragment;
import com.brabelio.exam.fragment.UserCenterFragment;
import com.brabelio.exam.service.NoticeService;
import com.brabelio.lib.api.request.BaseDataSyncRequest;
import com.brabelio.lib.api.request.CheckVersionRequest;
import com.brabelio.lib.api.request.CourseDataUploadRequest;
import com.brabelio.lib.api.request.NoteSyncRequest;
import com.brabelio.lib.api.request.NoteUploadRequest;
import com.brabelio.lib.api.request.UserDataUploadRequest;
import com.brabelio.lib.bean.Article;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppManager;
import com.brabelio.lib.data.AppConfig;
import com.brabelio.lib.data.CourseDataStore;
import com.brabelio.lib.data.NoteStore;
import com.brabelio.lib.data.UserDataStore;
import com.brabelio.lib.ui.activity.home.MainFragmentBaseActivity;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.FileDownloader;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.util.PreferenceUtils;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

/*
 * 用户进入主程序后的第一界面
 */
public class MainActivity extends MainFragmentBaseActivity implements
		LoginFragment.OnLoginListener {
	String lastVersion = null;
	String latestUrl = null;
	/** 自动检查更新设置 */
	boolean autoUpdate;
	/** 消息通知服务连接 */
	private ServiceConnection noticeConnection = new NoticeServiceConnection(
			this);
	/** 消息通知服务意图 */
	Intent noticeIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read from "auto_update" with a default of true, and cleared on the first onResume, so an
		// instance checks for a new version at most once.
		autoUpdate = PreferenceUtils.getBoolean(context, "auto_update",
				true);
		// Binds only when the notice service is not already running; onDestroy unbinds only then.
		if (!AppUtils.isServiceRunning(context,
				NoticeService.class)) {
			// noticeIntent stays non-null only when this bind happens, and onDestroy uses that to
			// decide whether to unbind.
			noticeIntent = new Intent(this, NoticeService.class);
			// The service is bound through the application context, so onDestroy must unbind
			// through the same one.
			getApplication().bindService(noticeIntent, noticeConnection,
					Context.BIND_AUTO_CREATE);
		}
		// 下载资源文件(如尚未下载)
		checkResourceUpdate();
	}

	@Override
	public void onDestroy() {
		// 解除消息通知服务的绑定
		if (noticeIntent != null) {
			getApplication().unbindService(noticeConnection);
		}
		super.onDestroy();
	}

	/**
	 * 启动处理新版本的线程
	 */
	final void startDownloadThread(String newVersion) {
		new CheckUpdateThread(this, newVersion).start();
	}

	/** 下载资源文件(如尚未下载) */
	private void checkResourceUpdate() {
		if (PreferenceUtils.getBoolean(context,
				"resource_downloaded", false)) {
			LogUtils.info("资源文件已经成功下载过,不需要再次下载.");
		} else {
			// Reached only while "resource_downloaded" is false; an empty "resource_url" config
			// value only logs.
			String resourcePath = AppConfig.getValue("resource_url");
			if (StringUtils.isEmpty(resourcePath)) {
				LogUtils.debug("未发现资源文件路径");
			} else {
				FileDownloader fileDownloader = FileDownloader.getInstance(context);
				fileDownloader.setListener(new ResourceDownloadListener(this));
				LogUtils.debug("开始下载资源文件：" + resourcePath);
				fileDownloader.download(resourcePath, "resource.zip", false);
			}
		}
	}

	@Override
	public List getTabTitles() {
		return new TabTitleList(this);

	}

	@Override
	public List getTabFragments() {
		return new TabFragmentList(this);
	}

	@Override
	public void onArticleClick(Article article) {
		Intent intent = new Intent(getApplicationContext(),
				NewsDetailActivity.class);
		// The key "newModle" is the same one NewsListActivity uses for the article.
		intent.putExtra("newModle", article);
		startActivity(intent);
	}

	@Override
	public void onTabSelection(int position) {
		LogUtils.info("onTabSelection index=" + position);
		// Slot 2 is the login or personal-center tab. Removing and then adding to tabFragments
		// appends the new fragment, so it stays at index 2 only while it is the last entry:
		// [A,B,C] becomes [A,B] and then [A,B,D].
		if (position == 2) {
			if (context.getLoginUser() != null) {
				FragmentTransaction fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				Fragment fragment = (Fragment) tabFragments.get(position);

				// 个人中心界面加载
				if (!(fragment instanceof UserCenterFragment)) {
					// Reached only when the fragment is the wrong type, so reselecting the tab
					// rebuilds nothing.
					fragmentTransaction.remove(fragment);
					tabFragments.remove(fragment);
					fragment = UserCenterFragment.newInstance();
					tabFragments.add(fragment);
					fragmentTransaction.add(R.id.content, fragment);
					fragmentTransaction.commit();
				}
			} else {
				FragmentTransaction fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				Fragment fragment = (Fragment) tabFragments.get(position);

				// 登陆界面加载
				if (!(fragment instanceof LoginFragment)) {
					fragmentTransaction.remove(fragment);
					tabFragments.remove(fragment);
					fragment = LoginFragment.newInstance();
					tabFragments.add(fragment);
					fragmentTransaction.add(R.id.content, fragment);
					fragmentTransaction.commit();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtils.debug("->用户在主界面点击返回键...");
		boolean result = true;
		// The key-up of the same press is passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Away from tab 0, back returns to tab 0; on tab 0, two presses within 2000 ms exit.
			// The press is consumed either way.
			if (currentTab != 0) {
				switchTab(0);
			} else {
				// Example: with lastBackTime 10000, a press at 11500 (1500 ms later) exits, while
				// one at 12500 shows the toast again and sets lastBackTime to 12500.
				if (System.currentTimeMillis() - lastBackTime > 2000L) {
					Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
					lastBackTime = System.currentTimeMillis();
				} else {
					LogUtils.debug("->准备退出程序");
					AppManager.getInstance().exitApp(getApplicationContext());
				}
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onLoginSuccess(UserInfo loginUser) {
		LogUtils.debug("登陆成功了");
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// Replaces slot 2 whatever it holds, so the same index-2 rule as in onTabSelection
		// applies.
		Fragment fragment = (Fragment) tabFragments.get(2);
		fragmentTransaction.remove(fragment);
		tabFragments.remove(fragment);
		fragment = UserCenterFragment.newInstance();
		tabFragments.add(fragment);
		fragmentTransaction.add(R.id.content, fragment);
		fragmentTransaction.commit();
	}

	@Override
	public void onLogout() {
		LogUtils.debug("注销登陆");
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// Mirrors onLoginSuccess, putting a fresh LoginFragment in slot 2.
		Fragment fragment = (Fragment) tabFragments.get(2);
		fragmentTransaction.remove(fragment);
		tabFragments.remove(fragment);
		fragment = LoginFragment.newInstance();
		tabFragments.add(fragment);
		fragmentTransaction.add(R.id.content, fragment);
		fragmentTransaction.commit();
	}

	/** OnResume方法被调用 */
	@Override
	public void onResume() {
		super.onResume();

		LogUtils.debug("mainactivity onResume");

		// Both syncs run on every resume, not just the first.
		syncBaseData();
		initNoteSync();

		if (autoUpdate) {
			// Cleared before the request goes out, so later resumes skip the check.
			autoUpdate = false;
			checkNewVersion();
		}
	}

	private void checkNewVersion() {
		CheckVersionRequest checkVersionRequest = new CheckVersionRequest(
				context);
		checkVersionRequest.setCallback(new UpdateCheckCallback(this));
		checkVersionRequest.submit();
	}

	public void downloadNewApk(String url) {
		LogUtils.debug("准备下载" + url);
		// The file name carries the installed version, not the new one: with version 2.1 it is
		// "new_app_2.1.apk".
		String appName = "new_app_"
				+ AppUtils.getVersion(context) + ".apk";
		LogUtils.debug("准备下载文件名" + appName);
		FileDownloader fileDownloader = FileDownloader
				.getInstance(this);
		fileDownloader.setShowProgress(true);
		fileDownloader.setListener(new ApkDownloadListener(this));
		fileDownloader.download(url,appName,true);
	}

	private void syncBaseData() {
		// While "sync_times" is 0, which is also its value when unset, the full base sync request
		// runs with SyncBaseCallback; otherwise the local user and course data are uploaded.
		if (PreferenceUtils.getInt(context,
				"sync_times", 0) == 0) {
			BaseDataSyncRequest syncBaseRequest = new BaseDataSyncRequest(
					context);
			syncBaseRequest.setCallback(new SyncBaseCallback(this));
			syncBaseRequest.submit();
		} else {
			syncUserData();
			syncCourseData();
		}
	}

	private void initNoteSync() {
		// Notes follow the same rule, keyed on "sync_note_times".
		if (PreferenceUtils.getInt(context,
				"sync_note_times", 0) == 0) {
			NoteSyncRequest syncNoteRequest = new NoteSyncRequest(
					context);
			syncNoteRequest.setCallback(new SyncNoteCallback(this));
			syncNoteRequest.submit();
		} else {
			syncNoteData();
		}
	}

	final void syncUserData() {
		UserDataUploadRequest userRequest = new UserDataUploadRequest(
				context, UserDataStore.getAll());
		userRequest.submit();
	}

	final void syncCourseData() {
		CourseDataUploadRequest courseRequest = new CourseDataUploadRequest(
				context, CourseDataStore.getAll());
		courseRequest.submit();
	}

	final void syncNoteData() {
		NoteUploadRequest noteRequest = new NoteUploadRequest(
				context, NoteStore.getAll());
		noteRequest.submit();
	}
}
