/*
 * Builds the main screen's three tab fragments in order: news, notices and the login form; the
 * indexes line up with TabTitleList.
 */
package com.brabelio.exam.activity;

import android.support.v4.app.Fragment;

import com.brabelio.exam.fragment.LoginFragment;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.ui.fragment.NewsFragment;

import java.util.ArrayList;

class TabFragmentList extends ArrayList<Fragment> {
	TabFragmentList(MainActivity activity) {
		add(NewsFragment.newInstance(new SearchCondition("资讯", null)));
		add(NewsFragment.newInstance(new SearchCondition("公告", null)));
		add(LoginFragment.newInstance());
	}
}
