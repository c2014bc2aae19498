/*
 * Hands the finish button to the question view's submitAnswer.
 */
package com.brabelio.exam.view;

import android.view.View;

/** 提交多选题的答案, 或查看简答题的答案 */
class FinishButtonClickListener implements View.OnClickListener {
	final QuestionView questionView;

	FinishButtonClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onClick(View v) {
		questionView.submitAnswer();
	}
}
