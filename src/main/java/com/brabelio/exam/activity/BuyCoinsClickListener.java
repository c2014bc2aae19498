/*
 * Opens a web page whose address is read from AppConfig under a key, buy_coins_url by default; a
 * subclass picks another key.
 */
package com.brabelio.exam.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brabelio.lib.data.AppConfig;

/** 打开购买金币的网页 */
class BuyCoinsClickListener implements View.OnClickListener {
	final Activity activity;
	final String urlKey;

	BuyCoinsClickListener(Activity activity) {
		this(activity, "buy_coins_url");
	}

	BuyCoinsClickListener(Activity activity, String urlKey) {
		this.activity = activity;
		this.urlKey = urlKey;
	}

	@Override
	public void onClick(View v) {
		// The key is looked up at click time, so the current config value is the one used.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getValue(urlKey))));
	}
}
