/*
 * Builds a bottom tab bar from the titles a subclass supplies and stacks all of the subclass's
 * fragments in one container, showing only the selected fragment. onCreate creates one equal-width
 * text tab per title, adds every fragment in one transaction, then selects tab 0. switchTab shows
 * one fragment, hides the rest, recolors the tabs and notifies the subclass.
 */
package com.brabelio.lib.ui.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.ui.fragment.NewsFragment;
import com.brabelio.library.R;

import java.util.List;

/** 底部为标签栏的主界面, 每个标签对应一个Fragment */
public abstract class MainFragmentBaseActivity extends BaseActivity implements NewsFragment.OnArticleClickListener {
	/**
	 * Fragments in tab order; index i must match the i-th title, because switchTab colors tabBar
	 * child i.
	 */
	protected List tabFragments;
	protected int currentTab;
	protected long lastBackTime;
	private LinearLayout tabBar;

	public abstract List getTabTitles();

	public abstract List getTabFragments();

	public abstract void onTabSelection(int position);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout._main_tab_activity);
		tabBar = (LinearLayout) findViewById(R.id.tab_bar);
		List titles = getTabTitles();
		for (int i = 0; i < titles.size(); i++) {
			final int index = i;
			TextView tab = new TextView(this);
			tab.setText((String) titles.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 24, 0, 24);
			tab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					switchTab(index);
				}
			});
			// Width 0 with weight 1 splits the bar evenly; -2 is the WRAP_CONTENT height.
			tabBar.addView(tab, new LinearLayout.LayoutParams(0, -2, 1));
		}
		tabFragments = getTabFragments();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (Object fragment : tabFragments) {
			transaction.add(R.id.content, (Fragment) fragment);
		}
		transaction.commit();
		// Runs after the adds are committed, so tab 0 starts visible and the others start hidden.
		switchTab(0);
	}

	/** 显示第index个标签的Fragment */
	public void switchTab(int index) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabFragments.size(); i++) {
			if (i == index) {
				transaction.show((Fragment) tabFragments.get(i));
			} else {
				transaction.hide((Fragment) tabFragments.get(i));
			}
			((TextView) tabBar.getChildAt(i)).setTextColor(i == index ? Color.WHITE : Color.LTGRAY);
		}
		transaction.commit();
		currentTab = index;
		onTabSelection(index);
	}
}
