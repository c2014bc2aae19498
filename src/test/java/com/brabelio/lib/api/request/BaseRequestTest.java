/*
 * Checks that LoginRequest reports to its Callback first through onStart, then through exactly one
 * of onSuccess or onError. The cases are a right password, a wrong one, and the server being down.
 * submit turns each callback into a string and waits until two have arrived.
 */
package com.brabelio.lib.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.brabelio.Wait;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {
	private final List<String> events = new ArrayList<String>();

	@Before
	public void startServer() throws Exception {
		ApiServer.start();
	}

	/**
	 * Restarting after each test undoes the stop in the last case; start does nothing if the
	 * server is still up.
	 */
	@After
	public void restartServer() throws Exception {
		ApiServer.start();
	}

	private void submit(LoginRequest request) {
		request.setCallback(new BaseRequest.Callback<UserInfo>() {
			public void onStart(String url) {
				events.add("start " + url);
			}

			public void onError(String msg) {
				events.add("error " + msg);
			}

			public void onSuccess(UserInfo result) {
				// Id and username are joined with no separator, which gives "1student" for the
				// first case.
				events.add("ok " + result.getId() + result.getUsername());
			}
		});
		request.submit();
		Wait.until(() -> events.size() == 2);
	}

	@Test
	public void answersAndRefusalsReachTheCallback() {
		AppContext context = (AppContext) RuntimeEnvironment.getApplication();
		submit(new LoginRequest(context, "student", "123456"));
		assertEquals("[start http://127.0.0.1:18231/login, ok 1student]", events.toString());

		events.clear();
		submit(new LoginRequest(context, "student", "654321"));
		// The server's refusal message reaches onError unchanged.
		assertEquals("error 用户名或密码错误", events.get(1));

		ApiServer.stop();
		events.clear();
		submit(new LoginRequest(context, "student", "123456"));
		assertEquals("error 网络连接失败", events.get(1));
		// A failed connection reports a network error and stores no login user.
		assertNull(context.getLoginUser());
	}
}
