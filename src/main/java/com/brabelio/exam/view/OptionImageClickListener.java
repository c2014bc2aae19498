/*
 * Option images open in the viewer exactly like images in the question text.
 */
package com.brabelio.exam.view;

/** 点击选项中的图片时显示大图 */
class OptionImageClickListener extends ContentImageClickListener {
	OptionImageClickListener(QuestionView questionView) {
		super(questionView);
	}
}
