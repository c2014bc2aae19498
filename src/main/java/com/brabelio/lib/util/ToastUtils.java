package com.brabelio.lib.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
	/** 显示带图标的提示 */
	public static void show(Context context, String text, int icon) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		if (toast.getView() != null) {
			TextView message = (TextView) toast.getView().findViewById(android.R.id.message);
			message.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		}
		toast.show();
	}
}
