/*
 * Application subclass that keeps a static reference to itself, set in onCreate, and the current
 * login user; getInstance returns null until onCreate runs.
 */
package com.brabelio.lib.core;

import android.app.Application;

import com.brabelio.lib.bean.UserInfo;

public class AppContext extends Application {
	private static AppContext instance;
	private UserInfo loginUser;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static AppContext getInstance() {
		return instance;
	}

	public UserInfo getLoginUser() {
		return loginUser;
	}

	public void setLoginUser(UserInfo loginUser) {
		this.loginUser = loginUser;
	}
}
