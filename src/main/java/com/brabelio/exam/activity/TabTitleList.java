/*
 * Titles for the three tabs, in the same order as TabFragmentList.
 */
package com.brabelio.exam.activity;

import java.util.ArrayList;

class TabTitleList extends ArrayList<String> {
	TabTitleList(MainActivity activity) {
		add("资讯");
		add("公告");
		add("我的");
	}
}
