/*
 * Serializes practice records into a JSON array and sends it as the single form field data to
 * upload/course.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

import com.brabelio.lib.bean.Practice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** 上传做题记录, 结果为服务器保存的条数 */
public class CourseDataUploadRequest extends BaseRequest<Object> {
	public CourseDataUploadRequest(Context context, List<Practice> list) {
		super(context, "upload/course");
		JSONArray array = new JSONArray();
		try {
			for (Practice item : list) {
				array.put(new JSONObject().put("question_id", item.getQuestionId()).put("mode", item.getMode())
						.put("my_answer", item.getMy_answer()).put("status", item.getStatus()));
			}
		} catch (Exception e) {
			// JSONObject.put declares a checked JSONException, which is rethrown unchecked so the
			// constructor needs no throws clause.
			throw new RuntimeException(e);
		}
		params.put("data", array.toString());
	}
}
