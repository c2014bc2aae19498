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

/**
 * Lists past search conditions; each row shows the condition's toString text.
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private SearchConditionList searchConditionList;
    private Activity activity;
    private LayoutInflater inflater;
    private int layoutResId;

    public SearchHistoryAdapter(Activity paramActivity) {
        LogUtils.info("识别器被初始化了....");
        this.activity = paramActivity;
        this.inflater = LayoutInflater.from(paramActivity);
        this.layoutResId = R.layout.search_history_keywords_list_item;
    }

    @Override
    public int getCount() {
        return this.searchConditionList == null ? 0 : this.searchConditionList
                .getList().size();
    }

    /**
     * getItem and getItemId carry no data; the SearchCondition is read from the keyword TextView
     * tag instead.
     */
    @Override
    public Object getItem(int paramInt) {
        return null;
    }

    @Override
    public long getItemId(int paramInt) {
        return 0L;
    }

    /**
     * Replacing the list and notifying redraws all rows; passing null empties the list.
     */
    public void setSearchConditions(SearchConditionList paramSearchConditionList) {
        this.searchConditionList = paramSearchConditionList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int paramInt, View paramView,
                        ViewGroup paramViewGroup) {
        SearchHistoryViewHolder localSearchHistoryViewHolder;
        if (paramView == null) {
            paramView = this.inflater.inflate(this.layoutResId, null);
            localSearchHistoryViewHolder = new SearchHistoryViewHolder();
            localSearchHistoryViewHolder.keywordView = ((TextView) paramView
                    .findViewById(R.id.search_historykeywords_keywords));
            // typeView is looked up and held but never written in getView, so it keeps whatever
            // the layout sets.
            localSearchHistoryViewHolder.typeView = ((TextView) paramView
                    .findViewById(R.id.search_historykeywords_type));
            paramView.setTag(localSearchHistoryViewHolder);
        } else {
            localSearchHistoryViewHolder = (SearchHistoryViewHolder) paramView
                    .getTag();
        }
        SearchCondition localSearchCondition = (SearchCondition) this.searchConditionList
                .getList().get(paramInt);
        // The condition is stored as the tag so a click handler can get it back from the row.
        localSearchHistoryViewHolder.keywordView.setTag(localSearchCondition);
        localSearchHistoryViewHolder.keywordView.setText(localSearchCondition
                .toString());
        return paramView;
    }

    static class SearchHistoryViewHolder {
        public TextView keywordView;
        public TextView typeView;
    }
}
