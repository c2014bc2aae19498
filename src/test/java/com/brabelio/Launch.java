package com.brabelio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabelio.exam.activity.MainActivity;
import com.brabelio.exam.view.CommentView;
import com.brabelio.exam.view.ImageCheckBox;
import com.brabelio.exam.view.QuestionView;
import com.brabelio.lib.api.request.BaseDataSyncRequest;
import com.brabelio.lib.bean.KeyWord;
import com.brabelio.lib.bean.KeyWordList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.search.KeyWordAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

import server.ApiServer;

/** Not a test: README's commands run it to show the app (-Dtest=Launch#app) or its views (-Dtest=Launch#views). */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}

	@Test
	public void app() throws Exception {
		ApiServer.start();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		Thread.sleep(500);
		Wait.until(() -> true);
		View screen = activity.getWindow().getDecorView();
		System.out.println("== 主界面:");
		print(screen, "");
		System.out.println("== 对话框:");
		print(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "");
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/main.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== 截图: target/main.png");
	}

	@Test
	public void views() throws Exception {
		ApiServer.start();
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		new BaseDataSyncRequest(app).execute();
		Activity activity = Robolectric.setupActivity(Activity.class);
		LinearLayout page = new LinearLayout(activity);
		page.setOrientation(LinearLayout.VERTICAL);
		QuestionView question = new QuestionView(activity, 1, 1, 0, false, 15);
		page.addView(question);
		CommentView comments = new CommentView(app, null);
		page.addView(comments);
		ListView keyWords = new ListView(activity);
		KeyWordAdapter adapter = new KeyWordAdapter(activity);
		KeyWordList list = new KeyWordList();
		list.getList().add(new KeyWord("流动资产"));
		list.getList().add(new KeyWord("会计要素"));
		adapter.setKeyWords(list);
		keyWords.setAdapter(adapter);
		page.addView(keyWords, new LinearLayout.LayoutParams(-1, 200));
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(page);
		activity.setContentView(scroll);
		Wait.until(() -> comments.findViewById(com.brabelio.exam.R.id.listview_foot_progress).getVisibility() != View.VISIBLE);
		System.out.println("== 题目, 点击选项B之后:");
		ViewGroup options = (ViewGroup) question.findViewById(com.brabelio.exam.R.id.radio_group);
		((ImageCheckBox) options.getChildAt(1)).findViewById(com.brabelio.exam.R.id.checkbox_image).performClick();
		print(question, "");
		System.out.println("== 评论:");
		print(comments, "");
		System.out.println("== 关键字:");
		print(keyWords, "");
	}
}
