/*
 * Shows the logged-in user's coin history in a pull-to-refresh list that loads page by page.
 * onCreate reads the user id, builds the list and its footer, creates a LoadDataHandler over the
 * list, adapter and footer views, and starts the first load. Each load runs on a LoadDataThread
 * that reports back through that handler, and mergeCoinHistory folds a loaded page into
 * coinHistoryList. onResume repeats the first-page load once the list holds data.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.CoinHistoryAdapter;
import com.brabelio.lib.bean.CoinHistory;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CoinHistoryListActivity extends BaseActivity {
	/** 列表数据适配器 */
	private CoinHistoryAdapter adapter;
	/** 每页最多显示数 */
	final int pageSize = 20;
	/** 详细数据集合对象 */
	List coinHistoryList = new ArrayList();
	/** 列表下拉刷新时的回调 */
	Handler handler;
	/** 列表页脚view */
	View footerView;
	/** 分页控制区的文字 */
	TextView footerMoreText;
	/** 分页控制区进度条 */
	ProgressBar footerProgress;
	/** 列表下拉刷新的列表对象 */
	PullToRefreshListView listView;
	/** 当前登陆用户id */
	private int userId;
	/** 购买按钮 */
	private LinearLayout buyCoinsButton;

	/**
	 * Activity初始时被调用. 首先获取当前登陆用户的Id, 然后加载列表数据(列表初始化)
	 * 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin_history_listview);

		// A logged-in user is required, since the result is used without a null check.
		UserInfo theUser = context.getLoginUser();
		userId = theUser.getId();
		initViews();

		// Must come after initViews, because the handler is built from the list, adapter and
		// footer views that initViews assigns.
		handler = createLoadHandler(listView, adapter, footerMoreText,
				footerProgress, pageSize);
		// Loads page 1 with flag 2, which mergeCoinHistory treats as a refresh and places at the
		// front.
		loadData(1, handler, 2);

		buyCoinsButton = (LinearLayout) findViewById(R.id.head_btn_right_buycoins);
		buyCoinsButton.setOnClickListener(new BuyCoinsClickListener(this));
	}

	/**
	 * 初始化界面上的元件.
	 */
	private void initViews() {
		// coinHistoryList goes to the adapter here and is only changed in place afterwards, never
		// reassigned.
		adapter = new CoinHistoryAdapter(this, coinHistoryList,
				R.layout.coin_history_item);
		footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
		footerMoreText = (TextView) footerView
				.findViewById(R.id.listview_foot_more);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.listview_foot_progress);
		listView = (PullToRefreshListView) findViewById(R.id.android_list);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListItemClickListener(this));
		listView.setOnScrollListener(new ListScrollListener(this));
		listView.setOnRefreshListener(new ListRefreshListener(this));
	}

	/**
	 * 创建下拉刷新事件回调对象
	 * 
	 * @param listView
	 *            数据列表对象_下拉刷新
	 * 
	 * @param adapter
	 *            数据列表对象_适配器
	 * 
	 * @param footerMoreText
	 *            数据列表对象_页脚显示文字
	 * 
	 * @param footerProgress
	 *            数据列表对象_页脚进度条
	 * 
	 * @param pageSize
	 *            每页最多数量
	 * 
	 * @return 执行下拉刷新事件回调的Handler对象
	 */
	private Handler createLoadHandler(PullToRefreshListView listView,
			BaseAdapter adapter, TextView footerMoreText,
			ProgressBar footerProgress, int pageSize) {
		return new LoadDataHandler(this, pageSize, listView, adapter,
				footerMoreText, footerProgress);
	}

	/**
	 * 合并新加载的记录, 并去除重复数据
	 * 
	 * @param message
	 *            新加载的数据列表
	 */
	final void mergeCoinHistory(int messageType, Object message, int pageSize,
			int loadByFlush) {
		LogUtils.debug("旧数据量为" + coinHistoryList.size());
		List newList = (List) message;
		// On an empty list the new page is appended as is; otherwise each incoming record replaces
		// any old record with the same id, so a reload never duplicates entries. A refreshed page
		// goes to the front in its order, a next page to the end.
		if (coinHistoryList.size() > 0) {
			int position = 0;
			for (Iterator newIterator = newList.iterator(); newIterator.hasNext();) {
				CoinHistory newData = (CoinHistory) newIterator.next();
				for (Iterator oldIterator = coinHistoryList.iterator(); oldIterator
						.hasNext();) {
					CoinHistory oldData = (CoinHistory) oldIterator.next();
					if (newData.getId() == oldData.getId()) {
						LogUtils.debug("发现重复数据" + oldData.getId());
						// The break right after this removal means the open iterator is never
						// advanced again, which avoids a ConcurrentModificationException.
						coinHistoryList.remove(oldData);
						break;
					}
				}
				// Example with the list [5,4,3]: a refresh (flag 2) of [6,5] inserts 6 at 0, then
				// drops the old 5 and inserts the new one at 1, giving [6,5,4,3]; a next page of
				// [3,2] drops 3, then appends 3 and 2, giving [5,4,3,2].
				coinHistoryList.add(loadByFlush == 2 ? position++ : coinHistoryList.size(), newData);
			}
			// Only the debug line below reads messageType, so after a merge it logs 0.
			messageType = 0;
		} else {
			// With nothing loaded yet, the page keeps its own order whatever the flag.
			coinHistoryList.addAll(newList);
		}

		LogUtils.debug("新数据量为" + messageType);
		LogUtils.debug("刷新后数据量为:" + coinHistoryList.size());
	}

	/**
	 * 准备初始化数据,新建一个线程调用LoadDataThread来获取数据
	 */
	void loadData(int start, Handler handler, int loadByFlush) {
		// Each call starts its own thread, and the page arrives later through the handler.
		LogUtils.debug("准备初始化工作数据");
		// 创建加载数据的线程
		LoadDataThread thread = new LoadDataThread(this,  start, handler, loadByFlush);
		// 启动线程
		thread.start();
		LogUtils.debug("开始设置返回OK2");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		LogUtils.debug("onResume被调用 ");

		super.onResume();

		// Skipped while the list is empty, as typically on the resume right after onCreate while
		// the first load is still running, so page 1 is not requested twice.
		if (!coinHistoryList.isEmpty()) {
			loadData(1, handler, 2);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
