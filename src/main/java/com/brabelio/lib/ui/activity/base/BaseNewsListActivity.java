package com.brabelio.lib.ui.activity.base;

import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.ui.fragment.NewsFragment;

/** 文章列表界面的基类, 由子类处理文章的点击 */
public abstract class BaseNewsListActivity extends BaseActivity implements NewsFragment.OnArticleClickListener {
}
