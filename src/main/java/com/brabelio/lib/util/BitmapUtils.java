package com.brabelio.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
	/** 读取图片文件, 文件不存在或无法解码时返回null */
	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
