/*
 * Same browser launch as the coins page, but reads the buy_goldenkey_url config key.
 */
package com.brabelio.exam.activity;

import android.app.Activity;

/** 打开购买金钥匙的网页 */
class BuyGoldenKeyClickListener extends BuyCoinsClickListener {
	BuyGoldenKeyClickListener(Activity activity) {
		super(activity, "buy_goldenkey_url");
	}
}
