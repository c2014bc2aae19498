/*
 * Text view showing difficulty as filled and empty stars, coloured by theme.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brabelio.lib.theme.QuestionTheme;

/** 以五颗星显示题目难度 */
public class HardnessView extends TextView {
	public HardnessView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHardness(float hardness) {
		// Rounds, then clamps to 0..5: 3.6 gives 4 stars, ★★★★☆, while 7 gives 5 and -1 gives 0.
		int stars = Math.max(0, Math.min(5, Math.round(hardness)));
		setText("难度:" + "★★★★★".substring(0, stars) + "☆☆☆☆☆".substring(stars));
	}

	public void setTheme(int theme) {
		// The night theme gets its own colour; any other theme value uses the day colour.
		setTextColor(theme == QuestionTheme.NIGHT ? Color.parseColor("#ff8a7a50") : Color.parseColor("#ffff9900"));
	}
}
