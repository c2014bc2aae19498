/*
 * Reuses the back behaviour: a tap on the enlarged image finishes its activity.
 */
package com.brabelio.exam.activity;

import android.app.Activity;

/** 点击图片关闭大图 */
class ImageClickListener extends GoBackClickListener {
	ImageClickListener(Activity activity) {
		super(activity);
	}
}
