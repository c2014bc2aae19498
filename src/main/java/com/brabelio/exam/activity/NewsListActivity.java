/*
 * Shows an article list for a SearchCondition passed in the intent, under a title taken from the
 * "title" extra or, failing that, from the condition's tag and keyword. The list itself is a
 * NewsFragment added to the news_list container. Tapping an article opens NewsDetailActivity with
 * the article under "newModle".
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Article;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.ui.activity.base.BaseNewsListActivity;
import com.brabelio.lib.ui.fragment.NewsFragment;
import com.brabelio.lib.util.StringUtils;

/**
 * 文章列表界面
 */
public class NewsListActivity extends BaseNewsListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout._news_list_activity);

		// 获取界面上关键控件的对象
		TextView titleText = (TextView) findViewById(R.id.title);

		// 获取intent中传递的参数
		String title = getIntent().getStringExtra("title");
		// getExtras() is null on an intent without extras, so callers must send some.
		SearchCondition searchCondition = (SearchCondition) getIntent()
				.getExtras().getSerializable("condition");

		// 设置列表标题
		if (StringUtils.isEmpty(title) && searchCondition != null) {
			// An empty title falls back to tag plus keyword, with a missing part shown as "".
			titleText.setText((searchCondition.getTag() == null ? ""
					: searchCondition.getTag())
					+ (searchCondition.getKeyword() == null ? ""
							: searchCondition.getKeyword()));
		} else {
			// A non-empty title is used as given, and with no condition the title is used even
			// when empty. In the fallback, tag "math" with keyword "exam" gives "mathexam", and
			// with keyword null gives "math".
			titleText.setText(title);
		}

		// 加载列表显示
		if (searchCondition != null) {
			// Without a condition no list is added, and the screen shows only the title.
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			Fragment fragment = NewsFragment.newInstance(searchCondition);
			fragmentTransaction.add(R.id.news_list, fragment);
			fragmentTransaction.commit();
		}
	}

	@Override
	public void onArticleClick(Article article) {
		Intent intent = new Intent(getApplicationContext(),
				NewsDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("newModle", article);
		intent.putExtras(bundle);
		startActivity(intent);
	}

}
