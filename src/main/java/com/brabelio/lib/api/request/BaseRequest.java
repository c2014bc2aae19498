/*
 * Sends a form-encoded POST to the configured API base plus a per-request path, checks the
 * {code,msg,data} envelope and hands data to parse, which subclasses override to build typed
 * results. Subclasses fill params in their constructors. execute runs synchronously and throws on
 * failure, while submit runs execute on a new thread and reports onStart, then onSuccess or
 * onError, through Callback.
 */
package com.brabelio.lib.api.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.data.AppConfig;
import com.brabelio.lib.util.LogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 服务器接口请求: 以表单POST到api_url+path, 应答为{code,msg,data}, code为0时成功.
 */
public class BaseRequest<T> {
	public interface Callback<T> {
		void onStart(String url);

		void onError(String msg);

		void onSuccess(T result);
	}

	protected final Context context;
	/**
	 * The map keeps insertion order, so the form body lists fields in the order the constructors
	 * put them.
	 */
	protected final Map<String, String> params = new LinkedHashMap<String, String>();
	private final String path;
	private Callback<T> callback;

	public BaseRequest(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	public void setCallback(Callback<T> callback) {
		this.callback = callback;
	}

	/** 把应答中的data转换为结果 */
	protected T parse(Object data) throws Exception {
		return (T) data;
	}

	/**
	 * The base and path are joined with no separator, so the configured api_url must supply any
	 * trailing slash.
	 */
	public String getUrl() {
		return AppConfig.getValue("api_url") + path;
	}

	public T execute() throws Exception {
		UserInfo user = AppContext.getInstance().getLoginUser();
		// The logged-in user's id is sent with every request unless a subclass has set user_id
		// itself.
		if (user != null && !params.containsKey("user_id")) {
			params.put("user_id", String.valueOf(user.getId()));
		}
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Only values are URL-encoded, not keys; for example page=2 and keyword "a b" give
			// page=2&keyword=a+b.
			form.append(form.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
					.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		JSONObject answer;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(getUrl()).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			answer = new JSONObject(bytes.toString("UTF-8"));
		} catch (IOException e) {
			// Only I/O errors become the generic network message; a body that is not JSON throws
			// JSONException from the parse step unchanged.
			LogUtils.debug("请求失败:" + getUrl() + " " + e);
			throw new Exception("网络连接失败");
		}
		// A missing code defaults to 1, so only an explicit 0 counts as success; otherwise msg
		// becomes the exception message.
		if (answer.optInt("code", 1) != 0) {
			throw new Exception(answer.optString("msg"));
		}
		return parse(answer.opt("data"));
	}

	/** 在新线程中执行, 结果在主线程回调 */
	public void submit() {
		// The handler is created on the caller's thread but bound to the main looper, so results
		// are posted to the UI thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		if (callback != null) {
			// onStart runs synchronously on the calling thread before the worker thread starts.
			callback.onStart(getUrl());
		}
		new Thread() {
			@Override
			public void run() {
				try {
					final T result = execute();
					handler.post(new Runnable() {
						public void run() {
							if (callback != null) {
								callback.onSuccess(result);
							}
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						public void run() {
							if (callback != null) {
								callback.onError(e.getMessage());
							}
						}
					});
				}
			}
		}.start();
	}
}
