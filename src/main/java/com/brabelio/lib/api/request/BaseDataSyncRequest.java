/*
 * Downloads the question bank from the questions endpoint and writes each item into the local
 * question table, then returns how many items the server sent.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

import com.brabelio.lib.bean.Question;
import com.brabelio.lib.db.QuestionHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/** 下载题库并保存到本地, 结果为题目数 */
public class BaseDataSyncRequest extends BaseRequest<Integer> {
	public BaseDataSyncRequest(Context context) {
		super(context, "questions");
	}

	@Override
	protected Integer parse(Object data) {
		JSONArray array = (JSONArray) data;
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			// A JSON null answer is stored as a real null rather than the text that optString
			// would return; a row that already has the same id is replaced.
			QuestionHelper.saveQuestion(new Question(o.optInt("id"), o.optInt("type_id"), o.optString("subject"),
					o.optString("answers"), o.isNull("answer") ? null : o.optString("answer"),
					o.optString("analysis"), o.optString("hardness")));
		}
		return array.length();
	}
}
