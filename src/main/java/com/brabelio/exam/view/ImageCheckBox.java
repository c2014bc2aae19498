/*
 * A compound widget that inflates a layout holding a CheckBox and an ImageTextView, and forwards
 * text, size, color, checked state and drawables to them. One click handler, a
 * CheckBoxClickListener built with this widget, is attached to the root layout, the text and the
 * box, so a tap on any of them reaches the same code. setEnabled and setOnClickListener only store
 * values in the enabled and clickListener fields and leave the child views unchanged.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brabelio.exam.R;

public class ImageCheckBox extends LinearLayout{

	CheckBox checkBox;
	private ImageTextView textView;
	boolean enabled = true;
	private LinearLayout rootLayout;

	public ImageCheckBox(Context context) {
		super(context);
		this.initViews();
	}
	
	public ImageCheckBox(Context context, AttributeSet attrs){
		super(context, attrs);
		this.initViews();
	}
	
	/**
	 * Field initializers run before the constructor body, so the handler exists when initViews
	 * attaches it.
	 */
	private OnClickListener clickHandler = new CheckBoxClickListener(this);
	
	public void initViews(){
		ImageCheckBox.inflate(getContext(), R.layout._view_imagecheckbox, this);
		
		checkBox = (CheckBox) this.findViewById(R.id.checkbox_image);
		textView = (ImageTextView) this.findViewById(R.id.checkbox_text);
		rootLayout = (LinearLayout) this.findViewById(R.id.checkbox_root);
		
		rootLayout.setOnClickListener(clickHandler);
		textView.setOnClickListener(clickHandler);
		checkBox.setOnClickListener(clickHandler);
	}
	
	@Override
	public void setEnabled(boolean enabled){
		this.enabled = enabled;

	}
	
	public static interface OnCheckBoxClickListener{
		public void onClick(View v);
	}
	
	OnCheckBoxClickListener clickListener;
	
	/**
	 * This overload takes an OnCheckBoxClickListener, not a View.OnClickListener, so it leaves the
	 * view's own click handling alone.
	 */
	public void setOnClickListener(OnCheckBoxClickListener listener){
		this.clickListener = listener;
	}

	public void setText(String string) {
		textView.setText(string);
	}
	
	public void setTextSize(int unit, float size) {
		textView.setTextSize(unit, size);
	}
	
	public void setChecked(boolean checked){
		checkBox.setChecked(checked);
	}
	
	public void setTextColor(ColorStateList colors) {
		textView.setTextColor(colors);
	}

	public boolean isChecked() {
		return this.checkBox.isChecked();
	}
	
	public void setCompoundDrawables(Drawable left,Drawable top,Drawable right,Drawable bottom){
		checkBox.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}

	/**
	 * These are resource ids; 0 leaves that side without a drawable.
	 */
	public void setCompoundDrawableIds(
			int left, int top, int right, int bottom
	) {
		checkBox.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}
	
	public void setOnImageClickListener(ImageTextView.OnImageClickListener listener){
		textView.setOnImageClickListener(listener);
	}
}
