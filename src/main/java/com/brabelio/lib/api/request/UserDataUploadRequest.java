/*
 * Uploads per-question statistics. For each Question, its id, its right, wrong and view counts and
 * its error_exercise value go into a JSON array, which is sent as the data field to upload/user.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

import com.brabelio.lib.bean.Question;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** 上传做题统计, 结果为服务器保存的条数 */
public class UserDataUploadRequest extends BaseRequest<Object> {
	public UserDataUploadRequest(Context context, List<Question> list) {
		super(context, "upload/user");
		JSONArray array = new JSONArray();
		try {
			for (Question item : list) {
				array.put(new JSONObject().put("id", item.getId()).put("right_times", item.getRight_times())
						.put("wrong_times", item.getWrong_times()).put("view_times", item.getView_times())
						.put("error_exercise", item.getError_exercise()));
			}
		} catch (Exception e) {
			// A checked JSONException from put is rethrown unchecked.
			throw new RuntimeException(e);
		}
		params.put("data", array.toString());
	}
}
