package com.lantelix.hangman;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * MenuItems is a custom TextView that sets the font face to the chalk font
 * from the assets.
 */

public class MenuItems extends TextView {
	public MenuItems(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MenuItems(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MenuItems(Context context) {
		super(context);
		init(context);
	}

	/**
	 * The font asset is loaded on every construction; createFromAsset throws if the asset path is
	 * missing.
	 */
	private void init(Context context) {
		Typeface custom_font = Typeface.createFromAsset(context.getAssets(),
				"fonts/chalk_font.ttf");
		setTypeface(custom_font);
	}

}
