/*
 * Validates the two password fields and submits the change, acting as its own request callback: an
 * error becomes a toast, and success shows a toast and closes the screen.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.api.request.BaseRequest;
import com.brabelio.lib.api.request.ChangePasswordRequest;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ViewUtils;

class ChangePasswordClickListener implements View.OnClickListener, BaseRequest.Callback<Object> {
	final ChangePasswordActivity activity;

	ChangePasswordClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String password = activity.passwordInput1.getText().toString();
		// Only the first field is checked for emptiness; once it is filled, an empty or different
		// second field fails the equality check below.
		if (StringUtils.isEmpty(password)) {
			ViewUtils.showToast(activity, "请输入新密码");
		} else if (!password.equals(activity.passwordInput2.getText().toString())) {
			ViewUtils.showToast(activity, "两次输入的密码不一致");
		} else {
			// The username comes from the activity, not from anything the user typed here.
			ChangePasswordRequest request = new ChangePasswordRequest(activity.context, activity.username, password);
			request.setCallback(this);
			request.submit();
		}
	}

	@Override
	public void onStart(String url) {
	}

	@Override
	public void onError(String msg) {
		ViewUtils.showToast(activity, msg);
	}

	@Override
	public void onSuccess(Object result) {
		ViewUtils.showToast(activity, "密码修改成功");
		activity.finish();
	}
}
