package com.brabelio.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brabelio.Wait;
import com.brabelio.exam.R;
import com.brabelio.lib.api.request.LoginRequest;
import com.brabelio.lib.bean.CoinHistory;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AccountActivitiesTest {
	private AppContext app;

	@Before
	public void setUp() throws Exception {
		ApiServer.stop();
		ApiServer.start();
		app = (AppContext) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() throws Exception {
		ApiServer.start();
	}

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	private void click(Activity activity, int id) {
		ShadowToast.reset();
		activity.findViewById(id).performClick();
	}

	private void awaitToast(String text) {
		Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loginChecksTheFormAndClosesOnSuccess() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().recreate().get();
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.login)).getChildCount());
		click(activity, R.id.login_button);
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.login_username, "student");
		type(activity, R.id.login_password, "000000");
		click(activity, R.id.login_button);
		awaitToast("用户名或密码错误");
		assertFalse(activity.isFinishing());
		type(activity, R.id.login_password, "123456");
		click(activity, R.id.login_button);
		Wait.until(activity::isFinishing);
		assertEquals("student", app.getLoginUser().getUsername());
		assertTrue(start(LoginActivity.class, null).isFinishing());
	}

	@Test
	public void changePasswordChecksInputsAndChangesIt() throws Exception {
		assertTrue(start(ChangePasswordActivity.class, null).isFinishing());
		Intent intent = new Intent().putExtra("username", "student");
		ChangePasswordActivity activity = start(ChangePasswordActivity.class, intent);
		click(activity, R.id.btn_change_password);
		assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.input_password1, "abc123");
		type(activity, R.id.input_password2, "abc124");
		click(activity, R.id.btn_change_password);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.input_password2, "abc123");
		click(activity, R.id.btn_change_password);
		awaitToast("密码修改成功");
		assertTrue(activity.isFinishing());
		assertEquals(1, new LoginRequest(app, "student", "abc123").execute().getId());
		try {
			new LoginRequest(app, "student", "123456").execute();
			throw new AssertionError("old password accepted");
		} catch (Exception e) {
			assertEquals("用户名或密码错误", e.getMessage());
		}
		activity = start(ChangePasswordActivity.class, intent);
		click(activity, R.id.btn_go_back);
		assertTrue(activity.isFinishing());
	}

	private void pull(CoinHistoryListActivity activity) {
		long now = SystemClock.uptimeMillis();
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 300 },
				{ MotionEvent.ACTION_UP, 400 } }) {
			activity.listView.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 50, step[1], 0));
		}
	}

	@Test
	public void coinHistoryPagesRefreshesAndReportsErrors() {
		app.setLoginUser(new UserInfo(1, "student"));
		CoinHistoryListActivity activity = start(CoinHistoryListActivity.class, null);
		Wait.until(() -> activity.coinHistoryList.size() == 20);
		assertEquals(25, ((CoinHistory) activity.coinHistoryList.get(0)).getId());
		assertEquals("加载更多", activity.footerMoreText.getText().toString());
		activity.listView.performItemClick(activity.footerView, activity.listView.getCount() - 1, 0);
		Wait.until(() -> activity.coinHistoryList.size() == 25);
		assertEquals(1, ((CoinHistory) activity.coinHistoryList.get(24)).getId());
		assertEquals("已加载全部", activity.footerMoreText.getText().toString());
		pull(activity);
		Wait.until(() -> "加载更多".equals(activity.footerMoreText.getText().toString()));
		assertEquals(25, activity.coinHistoryList.size());
		assertEquals(25, ((CoinHistory) activity.coinHistoryList.get(0)).getId());
		ApiServer.stop();
		pull(activity);
		Wait.until(() -> activity.footerMoreText.getText().toString().startsWith("加载失败"));
		click(activity, R.id.head_btn_right_buycoins);
		Intent buy = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		assertEquals("http://127.0.0.1:18231/buy/coins", buy.getDataString());
	}

	private void confirm(String expectedButton) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(expectedButton, button.getText().toString());
		ShadowToast.reset();
		button.performClick();
		awaitToast("金钥匙服务暂不可用");
	}

	@Test
	public void goldenKeyShowsTheKeyAndAsksBeforeBinding() throws Exception {
		app.setLoginUser(new UserInfo(1, "student"));
		ShadowToast.reset();
		GoldenKeyActivity activity = start(GoldenKeyActivity.class, null);
		awaitToast("您还没有金钥匙");
		assertEquals("我的金钥匙", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
		assertEquals("未获得金钥匙", ((TextView) activity.findViewById(R.id.goldenkey_name)).getText().toString());
		click(activity, R.id.unbind_goldenkey);
		confirm("确定解绑");

		ApiServer.giveGoldenKey(1, new JSONObject().put("name", "年度金钥匙").put("starttime", "2026-01-01")
				.put("endtime", "2026-12-31").put("status", "有效").put("lefttimes", "3").put("bind", "未绑定"));
		click(activity, R.id.goldenkey_img);
		Wait.until(() -> "绑定".equals(activity.unbindButton.getText().toString()));
		assertEquals("年度金钥匙", ((TextView) activity.findViewById(R.id.goldenkey_name)).getText().toString());
		click(activity, R.id.unbind_goldenkey);
		confirm("确定");

		ApiServer.giveGoldenKey(1, new JSONObject().put("name", "年度金钥匙").put("bind", "已绑定本机"));
		click(activity, R.id.goldenkey_img);
		Wait.until(() -> "解除绑定".equals(activity.unbindButton.getText().toString()));
		click(activity, R.id.head_btn_right_buygoldenkey);
		assertEquals("http://127.0.0.1:18231/buy/goldenkey", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void imageShowerNeedsARealImage() throws Exception {
		assertTrue(start(ImageShowerActivity.class, null).isFinishing());
		assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
		assertTrue(start(ImageShowerActivity.class, new Intent().putExtra("image_path", "/no/such.png")).isFinishing());
		assertEquals("图片丢失", ShadowToast.getTextOfLatestToast());
		File file = new File(app.getFilesDir(), "big.png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ImageShowerActivity activity = start(ImageShowerActivity.class,
				new Intent().putExtra("image_path", file.getPath()));
		assertFalse(activity.isFinishing());
		click(activity, R.id.main_image);
		assertTrue(activity.isFinishing());
	}
}
