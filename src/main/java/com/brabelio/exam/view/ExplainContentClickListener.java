/*
 * Tapping the explanation opens the login screen when no user is logged in; for a logged-in user
 * the tap does nothing.
 */
package com.brabelio.exam.view;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.LoginActivity;
import com.brabelio.lib.core.AppContext;

/** 未登陆时点击解析打开登陆界面 */
class ExplainContentClickListener implements View.OnClickListener {
	final QuestionView questionView;

	ExplainContentClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onClick(View v) {
		if (AppContext.getInstance().getLoginUser() == null) {
			Intent intent = new Intent(questionView.getContext(), LoginActivity.class);
			// The view context need not be an Activity, hence the new-task flag.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			questionView.getContext().startActivity(intent);
		}
	}
}
