/*
 * Connection callbacks for the notice service that only write debug logs; the binder passed on
 * connect is not kept by this class.
 */
package com.brabelio.exam.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brabelio.lib.util.LogUtils;

class NoticeServiceConnection implements ServiceConnection {
	final MainActivity activity;

	NoticeServiceConnection(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		LogUtils.debug("消息通知服务已连接");
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		LogUtils.debug("消息通知服务已断开");
	}
}
