package com.brabelio.lib.util;

import android.content.Context;

public class ResourceUtils {
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
