/*
 * Shows past search conditions in a list view, one row per SearchCondition in a
 * SearchConditionList. setSearchConditions replaces the list and notifies the view, and until it
 * is called the count is zero. getView recycles rows through a holder stored in the row's tag,
 * fills the keyword text from the condition's toString, and stores the condition itself on the
 * text view's tag.
 */
package com.brabelio.lib.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.bean.SearchConditionList;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.library.R;

public class SearchHistoryAdapter extends BaseAdapter {
    private SearchConditionList searchConditionList;
    private Activity activity;
    private LayoutInflater inflater;
    private int layoutResId;

    public SearchHistoryAdapter(Activity activity) {
        LogUtils.info("识别器被初始化了....");
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.layoutResId = R.layout.search_history_keywords_list_item;
    }

    @Override
    public int getCount() {
        // A null list means zero rows, which keeps getView from dereferencing it.
        return this.searchConditionList == null ? 0 : this.searchConditionList
                .getList().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    public void setSearchConditions(SearchConditionList searchConditionList) {
        this.searchConditionList = searchConditionList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        SearchHistoryViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutResId, null);
            holder = new SearchHistoryViewHolder();
            holder.keywordView = (TextView) convertView
                    .findViewById(R.id.search_historykeywords_keywords);
            // Looked up along with the keyword view so a recycled row needs no further searches.
            holder.typeView = (TextView) convertView
                    .findViewById(R.id.search_historykeywords_type);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryViewHolder) convertView
                    .getTag();
        }
        // Safe from null only because positions stay below getCount.
        SearchCondition searchCondition = this.searchConditionList
                .getList().get(position);
        // Reset on each bind, since a reused row still holds the previous condition.
        holder.keywordView.setTag(searchCondition);
        // The row shows the condition's whole toString text, so changing SearchCondition.toString
        // changes what the history list shows.
        holder.keywordView.setText(searchCondition
                .toString());
        return convertView;
    }

    static class SearchHistoryViewHolder {
        public TextView keywordView;
        public TextView typeView;
    }
}
