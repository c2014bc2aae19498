/*
 * Wraps an AlertDialog with an HTML message, configurable button labels and an optional confirm
 * callback; the setters only store values, which show reads when it builds the dialog.
 */
package com.brabelio.exam.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;

/** 提示对话框, 内容为html, 确认后回调 */
public class MessageDialog {
	public interface OnConfirmListener {
		void onConfirm();
	}

	private final Context context;
	private String message = "";
	private String confirmText = "确定";
	private String cancelText = "取消";
	private OnConfirmListener confirmListener;

	public MessageDialog(Context context) {
		this.context = context;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setConfirmText(String confirmText) {
		this.confirmText = confirmText;
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	public void setOnConfirmListener(OnConfirmListener listener) {
		confirmListener = listener;
	}

	public void show(Activity activity) {
		// Html.fromHtml lets callers use tags such as the font colour in the update prompt.
		new AlertDialog.Builder(activity).setMessage(Html.fromHtml(message))
				.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// With no listener the confirm button only dismisses, as the cancel button
						// does.
						if (confirmListener != null) {
							confirmListener.onConfirm();
						}
					}
				}).setNegativeButton(cancelText, null).show();
	}
}
