/*
 * Backs a list view with keywords from a KeyWordList, one TextView row each, using the
 * auto-keywords row layout. setKeyWords replaces the list and calls notifyDataSetChanged so the
 * view requeries count and rows. Rows are recycled: a new row gets a holder stored in its tag, and
 * a reused row reads the holder back instead of searching its views again.
 */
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
 * Lists keywords; the list stays empty until setKeyWords provides one.
 */
public class KeyWordAdapter extends BaseAdapter {
    private KeyWordList keyWordList;
    private Activity activity;
    private LayoutInflater inflater;
    private int layoutResId;

    public KeyWordAdapter(Activity activity) {
        LogUtils.info("识别器被初始化了....");
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

        this.layoutResId = R.layout.search_auto_keywords_list_item;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so no row is requested before setKeyWords.
        return this.keyWordList == null ? 0 : this.keyWordList.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    public void setKeyWords(KeyWordList keyWordList) {
        this.keyWordList = keyWordList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        KeyWordViewHolder holder;
        // Only a fresh row needs inflating and a holder; a recycled one already has both.
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutResId, null);
            holder = new KeyWordViewHolder();
            holder.keyWordView = (TextView) convertView
                    .findViewById(R.id.search_autokeywords_keywords);
            convertView.setTag(holder);
        } else {
            holder = (KeyWordViewHolder) convertView.getTag();
        }
        KeyWord keyWord = this.keyWordList.getList().get(
                position);
        // The KeyWord is attached to the text view so code holding that view can read the item
        // back; it is reset on each bind because rows are reused.
        holder.keyWordView.setTag(keyWord);
        holder.keyWordView.setText(keyWord.getKeyWord());
        return convertView;
    }

    static class KeyWordViewHolder {
        public TextView keyWordView;
    }
}
