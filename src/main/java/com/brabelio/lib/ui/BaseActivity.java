/*
 * Base for the app's activities: it records the Application as context, stays registered with
 * AppManager while alive, and sets the header title text.
 */
package com.brabelio.lib.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.AppManager;
import com.brabelio.library.R;

public class BaseActivity extends FragmentActivity {
	public AppContext context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = (AppContext) getApplication();
		// Registration lets AppManager.exitApp finish this activity; onDestroy removes it again.
		AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * The current layout must contain a head_title TextView.
	 */
	public void setHeaderTitle(String title) {
		((TextView) findViewById(R.id.head_title)).setText(title);
	}
}
