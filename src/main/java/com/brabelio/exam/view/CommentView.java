/*
 * A LinearLayout that inflates its comment layout, builds a list with a load-more footer over
 * commentList, and submits the first page request from its constructor. Each request is a
 * CommentLoader for one page of pageSize items, and its result goes to a CommentLoadCallback built
 * with this view. Taps on list rows, footer included, go to a LoadMoreListener built the same way.
 * Several fields are package-private, so these same-package classes can reach them.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.adapter.CommentListAdapter;
import com.brabelio.lib.api.request.CommentLoader;
import com.brabelio.lib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentView extends LinearLayout{
	
	private TextView titleView;
	TextView countView;
	private EditText inputView;
	private Button submitButton;
	private View line1; 
	private View line2;
	ProgressBar loadingView;
	TextView loadMoreText;
	ListView listView;
	View footerView;
	CommentListAdapter adapter;
	
	private final int pageSize = 20;
	private List items = new ArrayList();
	public int page = 1;
	protected List commentList = new ArrayList();
	private int loadCount = 0;
	private boolean loading = false;

	public CommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}
	
	private void initViews(){
		LinearLayout.inflate(getContext(), R.layout._view_comment, this);
		
		titleView = (TextView) findViewById(R.id.comment_title);
		countView = (TextView) findViewById(R.id.comment_count);
		inputView = (EditText) findViewById(R.id.comment_input);
		submitButton = (Button) findViewById(R.id.comment_submit);
		line1 = this.findViewById(R.id.comment_line_1);
		line2 = this.findViewById(R.id.comment_line_2);
		
		// The list, adapter and footer are set up before the first request is submitted.
		this.initList();
		this.loadComments(this.page);
	}
	
	private void initList(){
		this.adapter = new CommentListAdapter(this.getContext(), this.commentList);
		// Inflated with no parent, so it stays detached until the list adds it as a footer.
		this.footerView = inflate(this.getContext(), R.layout.listview_footer, null);
		this.loadMoreText = (TextView)this.footerView.findViewById(R.id.listview_foot_more);
		this.loadingView = (ProgressBar)this.footerView.findViewById(R.id.listview_foot_progress);

		listView = (ListView) findViewById(R.id.android_list);
		// The footer is added before setAdapter, an order older Android versions require.
		listView.addFooterView(this.footerView);
		listView.setAdapter(this.adapter);
		
		listView.setOnItemClickListener(
				new LoadMoreListener(this)
		);
	}
	
	final void loadComments(int page){
		LogUtils.log("-->准备初始化工作数据");
		// The loader gets the application context rather than this view's context.
		CommentLoader loader = new CommentLoader(getContext().getApplicationContext(), page, pageSize);
		
		loader.setCallback(new CommentLoadCallback(this));
		loader.submit(); 
	}

}
