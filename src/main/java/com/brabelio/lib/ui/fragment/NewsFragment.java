package com.brabelio.lib.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brabelio.lib.api.request.BaseRequest;
import com.brabelio.lib.api.request.NewsListRequest;
import com.brabelio.lib.bean.Article;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.util.ViewUtils;

import java.util.ArrayList;

/** 符合查询条件的文章列表 */
public class NewsFragment extends Fragment implements BaseRequest.Callback<ArrayList<Article>>,
		AdapterView.OnItemClickListener {
	public interface OnArticleClickListener {
		void onArticleClick(Article article);
	}

	private final ArrayList<Article> articles = new ArrayList<Article>();
	private ArrayAdapter<String> adapter;

	public static NewsFragment newInstance(SearchCondition condition) {
		NewsFragment fragment = new NewsFragment();
		Bundle args = new Bundle();
		args.putSerializable("condition", condition);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		NewsListRequest request = new NewsListRequest(getActivity(),
				(SearchCondition) getArguments().getSerializable("condition"), 1, 20);
		request.setCallback(this);
		request.submit();
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((OnArticleClickListener) getActivity()).onArticleClick(articles.get(position));
	}

	@Override
	public void onStart(String url) {
	}

	@Override
	public void onError(String msg) {
		ViewUtils.showToast(getActivity(), msg);
	}

	@Override
	public void onSuccess(ArrayList<Article> result) {
		articles.addAll(result);
		for (Article article : result) {
			adapter.add(article.getTitle() + "\n" + article.getTime());
		}
	}
}
