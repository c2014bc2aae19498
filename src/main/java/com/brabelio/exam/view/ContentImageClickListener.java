/*
 * Opens ImageShowerActivity with the tapped image's path in the image_path extra.
 */
package com.brabelio.exam.view;

import android.content.Intent;

import com.brabelio.exam.activity.ImageShowerActivity;

/** 点击题目中的图片时显示大图 */
class ContentImageClickListener implements ImageTextView.OnImageClickListener {
	final QuestionView questionView;

	ContentImageClickListener(QuestionView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onImageClick(String path) {
		Intent intent = new Intent(questionView.getContext(), ImageShowerActivity.class);
		intent.putExtra("image_path", path);
		// The view's context may not be an Activity, and starting an activity from another kind of
		// context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		questionView.getContext().startActivity(intent);
	}
}
