/*
 * Shows title, time and content of an Article passed in the newModle extra, as NoticeService puts
 * it into its notification intent.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Article;
import com.brabelio.lib.ui.BaseActivity;

/** 文章详情 */
public class NewsDetailActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		// Requires this extra; the cast assumes the serialized value is an Article.
		Article article = (Article) getIntent().getSerializableExtra("newModle");
		((TextView) findViewById(R.id.news_title)).setText(article.getTitle());
		((TextView) findViewById(R.id.news_time)).setText(article.getTime());
		((TextView) findViewById(R.id.news_content)).setText(article.getContent());
	}
}
