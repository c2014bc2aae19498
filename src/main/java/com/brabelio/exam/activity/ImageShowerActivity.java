/*
 * Shows an image file full-screen with zoom, reading its path from the intent extra "image_path".
 * An empty path, or a file that cannot be decoded, shows a warning toast and closes the screen.
 * Otherwise the bitmap goes to the zoom view, whose clicks go to ImageClickListener.
 */
package com.brabelio.exam.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brabelio.exam.R;
import com.brabelio.lib.util.BitmapUtils;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

/**
 * 大图显示窗口(可以缩放等)
 * 
 */
public class ImageShowerActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageshower);

		String imagePath = getIntent().getStringExtra("image_path");
		if (StringUtils.isEmpty(imagePath)) {
			ToastUtils.show(getApplicationContext(), "参数错误",
					R.drawable.icon_toast_warning_white);
			finish();
		} else {
			SubsamplingScaleImageView imageShower = (SubsamplingScaleImageView) findViewById(R.id.main_image);
			// The whole file is decoded into one bitmap in memory and handed to the view as a
			// bitmap, not as a file source.
			Bitmap imageBitmap = BitmapUtils.decodeFile(imagePath);

			if (imageBitmap == null) {
				ToastUtils.show(getApplicationContext(), "图片丢失",
						R.drawable.icon_toast_warning_white);
				finish();
			} else {
				imageShower.setImage(ImageSource.bitmap(imageBitmap));
				imageShower
						.setOnClickListener(new ImageClickListener(this));
			}
		}
	}
}
