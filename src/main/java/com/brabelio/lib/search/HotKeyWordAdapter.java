package com.brabelio.lib.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.lib.bean.KeyWord;
import com.brabelio.lib.bean.KeyWordList;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.library.R;

/**
 * Same as KeyWordAdapter but uses the hot-keywords layout and view id.
 */
public class HotKeyWordAdapter extends BaseAdapter {
    private KeyWordList keyWordList;
    private Activity activity;
    private LayoutInflater inflater;
    private int layoutResId;

    public HotKeyWordAdapter(Activity paramActivity) {
        LogUtils.info("识别器被初始化了....");
        activity = paramActivity;
        this.inflater = LayoutInflater.from(paramActivity);

        this.layoutResId = R.layout.search_hot_keywords_list_item;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never reached then.
        return this.keyWordList == null ? 0 : this.keyWordList.getList().size();
    }

    @Override
    public Object getItem(int paramInt) {
        // Row data is reached through the TextView tag, not getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int paramInt) {
        return 0L;
    }

    /**
     * Replacing the list and notifying redraws all rows; passing null empties the list.
     */
    public void setKeyWords(KeyWordList paramKeyWordList) {
        this.keyWordList = paramKeyWordList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int paramInt, View paramView,
                        ViewGroup paramViewGroup) {
        KeyWordViewHolder localKeyWordViewHolder;
        if (paramView == null) {
            // Inflated with a null parent; the holder is stored in the view tag so reused views
            // skip the lookup.
            paramView = this.inflater.inflate(this.layoutResId, null);
            localKeyWordViewHolder = new KeyWordViewHolder();
            localKeyWordViewHolder.keyWordView = ((TextView) paramView
                    .findViewById(R.id.search_hotkeywords_keywords));

            paramView.setTag(localKeyWordViewHolder);
        } else {
            localKeyWordViewHolder = (KeyWordViewHolder) paramView.getTag();
        }
        KeyWord localKeyWord = (KeyWord) this.keyWordList.getList().get(
                paramInt);
        // The KeyWord is kept as the TextView tag for click handlers.
        localKeyWordViewHolder.keyWordView.setTag(localKeyWord);
        localKeyWordViewHolder.keyWordView.setText(localKeyWord.getKeyWord());
        return paramView;
    }

    static class KeyWordViewHolder {
        public TextView keyWordView;
    }
}
