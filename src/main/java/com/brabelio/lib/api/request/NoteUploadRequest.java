/*
 * Packs notes as question_id and content pairs into a JSON array, which is sent as the data field
 * to upload/note.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

import com.brabelio.lib.bean.Note;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** 上传笔记, 结果为服务器保存的条数 */
public class NoteUploadRequest extends BaseRequest<Object> {
	public NoteUploadRequest(Context context, List<Note> list) {
		super(context, "upload/note");
		JSONArray array = new JSONArray();
		try {
			for (Note item : list) {
				array.put(new JSONObject().put("question_id", item.getQuestionId()).put("content", item.getContent()));
			}
		} catch (Exception e) {
			// A checked JSONException from put is rethrown unchecked, so building the request
			// fails.
			throw new RuntimeException(e);
		}
		params.put("data", array.toString());
	}
}
