/*
 * Hosts the login form in a LoginFragment and closes once a user is logged in, either through
 * onLoginSuccess or when onResume finds a login user in context.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.brabelio.exam.R;
import com.brabelio.exam.fragment.LoginFragment;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtils;

public class LoginActivity extends BaseActivity implements
		LoginFragment.OnLoginListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		if (savedInstanceState == null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			Fragment fragment = LoginFragment.newInstance();
			fragmentTransaction.add(R.id.login, fragment);
			// Adds the login form once at creation, not again when it is restored; a successful
			// login or an existing session closes this screen.
			fragmentTransaction.commit();
		}
	}

	@Override
	public void onLoginSuccess(UserInfo loginUser) {
		finish();
	}

	/**
	 * Nothing is done on logout while only the login form is shown.
	 */
	@Override
	public void onLogout() {

	}

	@Override
	public void onResume(){
		super.onResume();
		LogUtils.debug("LoginFragment onResume");
		// Checked on each resume, so returning to this screen while logged in closes it at once.
		if(context.getLoginUser()!=null){
			finish();
		}
	}
}
