/*
 * A TextView that turns bracketed file names such as [bg.png] in its text into image spans. Each
 * file is decoded from a folder under the app's files directory, named by the "package_runtime"
 * preference with the package name as fallback. A shared movement method maps touches to text
 * offsets. On release it runs an ordinary ClickableSpan if one is there, and otherwise an image
 * span, which passes its file path to the registered OnImageClickListener. Text is parsed on
 * construction and on every reloadImages call, including when a listener is set.
 */
package com.brabelio.exam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brabelio.lib.util.BitmapUtils;
import com.brabelio.lib.util.PreferenceUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageTextView extends TextView{
	
	public ImageTextView(Context context) {
		super(context);
		this.reloadImages();
	}
	
	public ImageTextView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.reloadImages();
	}
	
	public ImageTextView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.reloadImages();
	}

	public void reloadImages(){
		this.setMovementMethod(ClickableSpanMovementMethod.getInstance());
		String runtimeDir = PreferenceUtils.getString(this.getContext(),"package_runtime",getContext().getPackageName());
		String attachPath = getContext().getFilesDir().getAbsolutePath()+File.separator+runtimeDir;
		// Image spans cover the bracket text without removing it, so a second call finds the same
		// names again and rebuilds the spans.
		String text = getText().toString();
		SpannableString spannableString = new SpannableString(text);
		// For "[a][b.png]" the lazy group does not stop at the first ], so group 1 becomes
		// a][b.png.
		Pattern pattern = Pattern.compile(
			"\\[((.+?)\\.(\\w+?))\\]" // group 1 : bg.png, group 2 : bg, group 3 png
		);
		Matcher matcher = pattern.matcher(text);
		while (matcher.find()) {
		    // A failure on one match is printed and that name stays plain text; the loop goes on.
		    try {
		    	String imagePath = attachPath+File.separator+matcher.group(1);
				Bitmap img = BitmapUtils.decodeFile(imagePath);
				BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), img);
		    	int space = (int)(this.getLineHeight() - this.getTextSize());
		    	float textSize = this.getTextSize();
				// Images shorter than the text size are scaled up to it, keeping their aspect
				// ratio, plus half the extra line spacing. For example, size 30, line height 40
				// and a 20x10 image give bounds 60 wide and 35 tall. Taller images keep their own
				// size.
				if (textSize > drawable.getIntrinsicHeight()){
					drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth()*textSize/drawable.getIntrinsicHeight()), space/2+(int)(textSize));
				}else {
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				}
				spannableString.setSpan(new ClickableImageSpan(drawable, imagePath), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Text set later through setText shows no images until reloadImages runs again.
		this.setText(spannableString);
	}
	
	public static interface OnImageClickListener {
		public void onImageClick(String path);
	}
	
	private OnImageClickListener imageClickListener;
	
	/**
	 * Non-static, so it reads the outer view's listener at click time and sees one set after the
	 * span was made.
	 */
	public class ClickableImageSpan extends ImageSpan {
		private String imagePath;
		
		@SuppressLint("NewApi")
		public ClickableImageSpan(Drawable d, String path) {
			super(d);
			imagePath = path;
			Log.e("ClickableImageSpan", "loadImage:"+path);
		}
		public void onSpanClick(View widget){
			Log.e("ClickableImageSpan", "find click event");
			if (imageClickListener!=null){
				imageClickListener.onImageClick(imagePath);
			}
		}
	}
		
	@SuppressLint("NewApi")
	public static class ClickableSpanMovementMethod extends LinkMovementMethod{
		
		public static ClickableSpanMovementMethod getInstance(){
			if (instance==null) {
				instance = new ClickableSpanMovementMethod();
			}
			return instance;
		}
		private static ClickableSpanMovementMethod instance = null;
		
		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
			int action=event.getAction();
		    if (action==MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
		    	int x=(int)event.getX();
		        int y = (int)event.getY();
		        // Turns view coordinates into layout coordinates by removing padding and adding
		        // scroll.
		        x-=widget.getTotalPaddingLeft();
		        y-=widget.getTotalPaddingTop();
		        x+=widget.getScrollX();
		        y+=widget.getScrollY();
		        Layout layout=widget.getLayout();
		        int line=layout.getLineForVertical(y);
		        int off=layout.getOffsetForHorizontal(line, x);
		        // ImageSpan is not a ClickableSpan, so image spans need their own query; a
		        // ClickableSpan at the same offset wins.
		        ClickableSpan[] link=buffer.getSpans(off, off, ClickableSpan.class);
		        ClickableImageSpan[] imageSpans = buffer.getSpans(off, off, ClickableImageSpan.class);
		        if (link.length != 0) {
		        	if (action==MotionEvent.ACTION_UP) {
		        		link[0].onClick(widget);
		            }else if (action==MotionEvent.ACTION_DOWN) {
		            	// A press selects the span's range; the action runs on release.
		            	Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
		            }
		            return true;
		        }else if (imageSpans.length!=0) {
		        	if (action==MotionEvent.ACTION_UP) {
		        		imageSpans[0].onSpanClick(widget);
		            }else if (action==MotionEvent.ACTION_DOWN) {
		            	Selection.setSelection(buffer, buffer.getSpanStart(imageSpans[0]), buffer.getSpanEnd(imageSpans[0]));
		            }
		            return true;
				}else{
		            // A touch on no span clears the selection and falls through to return false.
		            Selection.removeSelection(buffer);
		        }
		    }
			return false;
		}
		
	}
	
	public void setOnImageClickListener(OnImageClickListener listener){
		this.reloadImages();
		this.imageClickListener = listener;
	}
}
