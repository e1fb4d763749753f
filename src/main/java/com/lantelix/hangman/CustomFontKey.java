/*
 * A Button that sets the keyboard typeface from app assets as it is built, whichever of the three
 * constructors the layout inflater or code uses.
 */
package com.lantelix.hangman;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomFontKey extends Button {
	
	Context mContext;

	public CustomFontKey(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init(context);
	}

	public CustomFontKey(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(context);
	}

	public CustomFontKey(Context context) {
		super(context);
		mContext = context;
		init(context);
	}
	
	private void init(Context context) {
		// The typeface is loaded anew for each key created.
		Typeface custom_font = Typeface.createFromAsset(context.getAssets(), Constants.KEYS_FONT_PATH);
		setTypeface(custom_font);
	}
}
