/*
 * Base dialog listener for question feedback: onClick shows an input prefilled by getInitialText
 * under getTitle, and OK hands the text to save; subclasses override these hooks, and send posts
 * to the server with the question id.
 */
package com.brabelio.exam.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.brabelio.lib.api.request.BaseRequest;
import com.brabelio.lib.api.request.FeedbackRequest;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ViewUtils;

/** 输入反馈内容并提交 */
class FeedbackClickListener implements View.OnClickListener {
	final QuestionView questionView;

	FeedbackClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	String getTitle() {
		return "题目反馈";
	}

	String getInitialText() {
		return "";
	}

	@Override
	public void onClick(View v) {
		// Final so the button callback can read the field's text when OK is pressed.
		final EditText input = new EditText(questionView.getContext());
		input.setText(getInitialText());
		new AlertDialog.Builder(questionView.getContext()).setTitle(getTitle()).setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						save(input.getText().toString());
					}
				}).setNegativeButton("取消", null).show();
	}

	void save(String text) {
		// Empty input only shows a toast and sends nothing.
		if (StringUtils.isEmpty(text)) {
			ViewUtils.showToast(questionView.getContext(), "请输入内容");
		} else {
			send("feedback", text);
		}
	}

	/**
	 * Final so subclasses share one request path; the outcome is reported only by toast.
	 */
	final void send(String type, String content) {
		FeedbackRequest request = new FeedbackRequest(questionView.getContext(), questionView.questionId, type, content);
		request.setCallback(new BaseRequest.Callback<Object>() {
			public void onStart(String url) {
			}

			public void onError(String msg) {
				ViewUtils.showToast(questionView.getContext(), msg);
			}

			public void onSuccess(Object result) {
				ViewUtils.showToast(questionView.getContext(), "提交成功");
			}
		});
		request.submit();
	}
}
