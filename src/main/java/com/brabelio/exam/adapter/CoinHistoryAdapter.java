/*
 * Adapts a list of CoinHistory items into rows showing title, signed coin amount and time, using a
 * row layout chosen by the caller.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.CoinHistory;

import java.util.List;

/** 金币记录列表 */
public class CoinHistoryAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List list;
	private final int layoutResId;

	public CoinHistoryAdapter(Context context, List list, int layoutResId) {
		this.inflater = LayoutInflater.from(context);
		// The list is kept by reference, so changes made to it show after notifyDataSetChanged.
		this.list = list;
		this.layoutResId = layoutResId;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Elements must be CoinHistory; the item id is the record's own id.
		return ((CoinHistory) list.get(position)).getId();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused; a new one is inflated only when none is passed in.
		if (view == null) {
			view = inflater.inflate(layoutResId, parent, false);
		}
		// Amounts above zero get a plus sign: 5 shows +5, while 0 and -3 show as they are.
		CoinHistory item = (CoinHistory) list.get(position);
		((TextView) view.findViewById(R.id.coin_title)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.coin_amount)).setText((item.getCoins() > 0 ? "+" : "") + item.getCoins());
		((TextView) view.findViewById(R.id.coin_time)).setText(item.getTime());
		return view;
	}
}
