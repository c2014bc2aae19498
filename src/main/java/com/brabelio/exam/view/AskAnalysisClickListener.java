/*
 * Skips the input dialog and sends a fixed analysis request for this question.
 */
package com.brabelio.exam.view;

import android.view.View;

/** 请求老师给出解析 */
class AskAnalysisClickListener extends FeedbackClickListener {
	AskAnalysisClickListener(QuestionView questionView) {
		super(questionView);
	}

	@Override
	public void onClick(View v) {
		send("analysis", "求解析");
	}
}
