/*
 * Shows the password-change form for the user whose name arrives in the intent extra "username",
 * and closes itself when that extra is empty. initViews looks up the back and change buttons and
 * both password fields, and hands click handling to listener objects built with this activity.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.util.StringUtils;

public class ChangePasswordActivity extends BaseActivity {
	/** 用户名 */
	String username;
	/** 返回 */
	private LinearLayout backButton;
	/** 更改密码 */
	private LinearLayout changeButton;
	/** 新密码输入框 */
	EditText passwordInput1;
	/** 重复新密码输入框 */
	EditText passwordInput2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);

		username = getIntent().getStringExtra("username");
		if (StringUtils.isEmpty(username)) {
			LogUtils.debug("非法操作.用户名非法.");
			// finish() only schedules the close, so initViews below still runs on this call.
			finish();
		}

		initViews();
	}

	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.btn_go_back);
		changeButton = (LinearLayout) findViewById(R.id.btn_change_password);
		passwordInput1 = (EditText) findViewById(R.id.input_password1);
		passwordInput2 = (EditText) findViewById(R.id.input_password2);

		backButton.setOnClickListener(new GoBackClickListener(this));
		changeButton.setOnClickListener(new ChangePasswordClickListener(this));
	}
}
