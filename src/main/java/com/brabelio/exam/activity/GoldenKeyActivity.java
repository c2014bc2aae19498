/*
 * Shows the user's golden key and lets it be bound to or unbound from this device. onCreate looks
 * up the views, requests the key info through GoldenKeyInfoRequest with a GoldenKeyLoadCallback,
 * fills in the device-change steps and wires the click listeners. showGoldenKey writes a loaded
 * Goldenkey into the views and relabels the single bind/unbind button. The dialog methods ask for
 * confirmation, and bindGoldenKey and unbindGoldenKey submit the matching requests, each with a
 * callback built from this activity.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.dialog.MessageDialog;
import com.brabelio.lib.api.request.BindGoldenKeyRequest;
import com.brabelio.lib.api.request.GoldenKeyInfoRequest;
import com.brabelio.lib.api.request.UnbindGoldenKeyRequest;
import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.ui.BaseActivity;

public class GoldenKeyActivity extends BaseActivity {
	/** 金钥匙名称 */
	private TextView nameText;
	/** 金钥匙开始日期 */
	private TextView startTimeText;
	/** 金钥匙结束日期 */
	private TextView endTimeText;
	/** 金钥匙状态 */
	private TextView statusText;
	/** 金钥匙绑定状态 */
	private TextView bindText;
	/** 金钥匙次数 */
	private TextView leftTimesText;
	/** 金钥匙 */
	private ImageView goldenKeyImage;
	/** 更换手机步骤 */
	private TextView stepText;
	/** 解除绑定 */
	Button unbindButton;
	/** 购买金钥匙按钮 */
	private LinearLayout buyButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goldenkey);

		setHeaderTitle("我的金钥匙");

		// One button serves both actions, and showGoldenKey sets its label from the bind status.
		unbindButton = (Button) findViewById(R.id.unbind_goldenkey);
		nameText = (TextView) findViewById(R.id.goldenkey_name);
		startTimeText = (TextView) findViewById(R.id.goldenkey_starttime);
		endTimeText = (TextView) findViewById(R.id.goldenkey_endtime);
		statusText = (TextView) findViewById(R.id.goldenkey_status);
		leftTimesText = (TextView) findViewById(R.id.goldenkey_lefttimes);
		bindText = (TextView) findViewById(R.id.goldenkey_bind);
		stepText = (TextView) findViewById(R.id.goldenkey_step);
		goldenKeyImage = (ImageView) findViewById(R.id.goldenkey_img);
		buyButton = (LinearLayout) findViewById(R.id.head_btn_right_buygoldenkey);

		// The view fields above must be assigned first, because showGoldenKey writes into them.
		loadGoldenKey();
		// Html.fromHtml turns the br tags into line breaks and the font tags into red text.
		stepText.setText(Html
				.fromHtml("更换手机步骤：<br>"
						+ "①在<font color=red>原手机</font>上点击「<font color=red>解除绑定</font>」按钮，进行解绑操作；<br>"
						+ "②在<font color=red>新手机</font>中登陆后进入「<font color=red>个人中心</font>"
						+ "→<font color=red>我的金钥匙</font>」，进行<font color=red>绑定</font>操作。<br>"
						+ "③更换完成,金钥匙将在新设备上立即生效。（以上两步，缺一不可）"));

		buyButton.setOnClickListener(new BuyGoldenKeyClickListener(this));
		goldenKeyImage.setOnClickListener(new GoldenKeyImageClickListener(this));
		unbindButton.setOnClickListener(new UnbindClickListener(this));
	}

	/**
	 * 显示已有的金钥匙信息
	 * 
	 * @param theGoldenKey
	 *            存储金钥匙信息的bean类对象
	 */
	void showGoldenKey(Goldenkey theGoldenKey) {
		nameText.setText(theGoldenKey.getGoldenkeyName());
		startTimeText.setText(theGoldenKey.getGoldenkeyStarttime());
		endTimeText.setText(theGoldenKey.getGoldenkeyEndtime());
		statusText.setText(theGoldenKey.getGoldenkeyStatus());
		leftTimesText.setText(theGoldenKey.getGoldenkeyLefttimes());
		bindText.setText(theGoldenKey.getGoldenkeyBind());

		// This is a substring test, so getGoldenkeyBind must not be null. "未绑定" gives the label
		// "绑定", while "已绑定" or any text without that substring gives "解除绑定".
		if (theGoldenKey.getGoldenkeyBind().contains("未绑定")) {
			unbindButton.setText("绑定");
		} else {
			unbindButton.setText("解除绑定");
		}
	}

	/**
	 * 加载金钥匙信息
	 * 
	 */
	final void loadGoldenKey() {
		GoldenKeyInfoRequest request = new GoldenKeyInfoRequest(
				context);
		request.setCallback(new GoldenKeyLoadCallback(this));
		request.submit();
	}

	/** 显示解绑提示对话框 */
	final void showUnbindDialog() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessage("解除绑定将会使本软件无法在此设备上正常使用，请"
				+ "<font color=red>谨慎</font>操作!<br>" + "<font color=blue>"
				+ "*可变更设备的次数有限，请谨慎操作。" + "</font>");
		dialog.setConfirmText("确定解绑");
		dialog.setCancelText("取消");
		// The confirm action goes to UnbindConfirmListener, built with this activity.
		dialog.setOnConfirmListener(new UnbindConfirmListener(this));
		dialog.show(this);
	}

	/** 显示绑定提示对话框 */
	final void showBindDialog() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessage("需要<font color=red>将金钥匙绑定</font>在此设备上使用吗？绑定后<strong>不可撤销</strong>！");
		// No confirm or cancel text is set here, so the dialog keeps its own button labels.
		dialog.setOnConfirmListener(new BindConfirmListener(this));
		dialog.show(this);
	}

	/** 解除金钥匙的绑定 */
	final void unbindGoldenKey() {
		UnbindGoldenKeyRequest request = new UnbindGoldenKeyRequest(
				context);
		// The callback is set before submit and receives this activity for handling the reply.
		request.setCallback(new UnbindCallback(this));
		request.submit();
	}

	/** 绑定金钥匙 */
	final void bindGoldenKey() {
		BindGoldenKeyRequest request = new BindGoldenKeyRequest(
				context);
		// Follows the same steps as unbindGoldenKey, with BindCallback handling the reply.
		request.setCallback(new BindCallback(this));
		request.submit();
	}
}
