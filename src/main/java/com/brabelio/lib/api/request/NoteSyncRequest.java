/*
 * Downloads the user's notes and saves each one locally through NoteStore, then returns how many
 * were received.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

import com.brabelio.lib.bean.Note;
import com.brabelio.lib.data.NoteStore;

import org.json.JSONArray;
import org.json.JSONObject;

/** 下载用户笔记并保存到本地, 结果为笔记数 */
public class NoteSyncRequest extends BaseRequest<Integer> {
	public NoteSyncRequest(Context context) {
		super(context, "notes");
	}

	@Override
	protected Integer parse(Object data) {
		JSONArray array = (JSONArray) data;
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			// NoteStore.save replaces any note already stored for the same question id.
			NoteStore.save(new Note(o.optInt("question_id"), o.optString("content")));
		}
		return array.length();
	}
}
