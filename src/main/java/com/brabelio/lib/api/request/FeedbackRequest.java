/*
 * Sends a question id, a type string and free text to the feedback endpoint; the result is the raw
 * data value.
 */
package com.brabelio.lib.api.request;

import android.content.Context;

/** 题目反馈(type为feedback)或求解析(type为analysis) */
public class FeedbackRequest extends BaseRequest<Object> {
	public FeedbackRequest(Context context, int questionId, String type, String content) {
		super(context, "feedback");
		params.put("question_id", String.valueOf(questionId));
		params.put("type", type);
		params.put("content", content);
	}
}
