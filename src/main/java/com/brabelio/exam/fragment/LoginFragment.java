/*
 * Login form that validates input, sends a login request and handles its own callback; on success
 * it stores the user in AppContext and tells the host activity if it implements OnLoginListener.
 */
package com.brabelio.exam.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brabelio.exam.R;
import com.brabelio.lib.api.request.BaseRequest;
import com.brabelio.lib.api.request.LoginRequest;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ViewUtils;

/** 登陆表单, 登陆成功后通知所在的Activity */
public class LoginFragment extends Fragment implements View.OnClickListener, BaseRequest.Callback<UserInfo> {
	/**
	 * Host activities implement this to react to a login here and to a logout triggered from
	 * UserCenterFragment.
	 */
	public interface OnLoginListener {
		void onLoginSuccess(UserInfo loginUser);

		void onLogout();
	}

	private EditText usernameInput;
	private EditText passwordInput;

	public static LoginFragment newInstance() {
		return new LoginFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		usernameInput = (EditText) view.findViewById(R.id.login_username);
		passwordInput = (EditText) view.findViewById(R.id.login_password);
		view.findViewById(R.id.login_button).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The username is trimmed but the password is used exactly as typed, so spaces in it
		// count.
		String username = usernameInput.getText().toString().trim();
		String password = passwordInput.getText().toString();
		if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
			ViewUtils.showToast(getActivity(), "请输入用户名和密码");
			return;
		}
		// The request is given the application-wide context, not the fragment's activity.
		LoginRequest request = new LoginRequest(AppContext.getInstance(), username, password);
		request.setCallback(this);
		request.submit();
	}

	@Override
	public void onStart(String url) {
	}

	@Override
	public void onError(String msg) {
		// Toasts through the application context, so it does not depend on getActivity, which can
		// be null after the fragment is detached.
		ViewUtils.showToast(AppContext.getInstance(), msg);
	}

	@Override
	public void onSuccess(UserInfo result) {
		// The user is stored first, so the listener already finds it in AppContext.
		AppContext.getInstance().setLoginUser(result);
		if (getActivity() instanceof OnLoginListener) {
			((OnLoginListener) getActivity()).onLoginSuccess(result);
		}
	}
}
