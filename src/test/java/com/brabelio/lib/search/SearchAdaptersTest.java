/*
 * Robolectric tests that attach each search adapter to a real ListView. They check the count, the
 * text shown in each row, and the object stored as the row's tag.
 */
package com.brabelio.lib.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.lib.bean.KeyWord;
import com.brabelio.lib.bean.KeyWordList;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.bean.SearchConditionList;
import com.brabelio.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchAdaptersTest {
	/**
	 * A field initialiser runs once for each test instance, so each test gets its own activity.
	 */
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	private TextView row(ListView list, int position, int id) {
		// Measuring and laying out in a fixed 480×800 box makes the ListView create its child
		// rows; without it, getChildAt returns null. The list starts at the top, so the child
		// index equals the adapter position.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		View row = list.getChildAt(position);
		return (TextView) row.findViewById(id);
	}

	private ListView show(android.widget.ListAdapter adapter) {
		ListView list = new ListView(activity);
		activity.setContentView(list);
		list.setAdapter(adapter);
		return list;
	}

	@Test
	public void adaptersShowTheirItems() {
		KeyWordList words = new KeyWordList();
		words.getList().add(new KeyWord("会计"));
		words.getList().add(new KeyWord("审计"));

		KeyWordAdapter auto = new KeyWordAdapter(activity);
		ListView list = show(auto);
		assertEquals(0, list.getCount());
		auto.setKeyWords(words);
		// The count follows setKeyWords without setAdapter being called again.
		assertEquals(2, list.getCount());
		TextView text = row(list, 1, R.id.search_autokeywords_keywords);
		assertEquals("审计", text.getText().toString());
		// The tag is the very KeyWord instance from the list, not a copy.
		assertSame(words.getList().get(1), text.getTag());

		HotKeyWordAdapter hot = new HotKeyWordAdapter(activity);
		hot.setKeyWords(words);
		assertEquals("会计", row(show(hot), 0, R.id.search_hotkeywords_keywords).getText().toString());

		SearchConditionList conditions = new SearchConditionList();
		conditions.getList().add(new SearchCondition("资讯", "考试"));
		conditions.getList().add(new SearchCondition("公告", null));
		SearchHistoryAdapter history = new SearchHistoryAdapter(activity);
		assertEquals(0, history.getCount());
		history.setSearchConditions(conditions);
		list = show(history);
		// A condition's two parts are shown joined, as "资讯考试". With a null second part, as in the
		// next row, only the first part is shown.
		assertEquals("资讯考试", row(list, 0, R.id.search_historykeywords_keywords).getText().toString());
		text = row(list, 1, R.id.search_historykeywords_keywords);
		assertEquals("公告", text.getText().toString());
		assertSame(conditions.getList().get(1), text.getTag());
	}
}
