/*
 * A TextView that uses the font from the asset at Constants.HELPER_TEXT_FONT_PATH, set by every
 * constructor, and that can recolour a range of its current text.
 */
package com.lantelix.hangman;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelperTextView extends TextView {

  public HelperTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  public HelperTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public HelperTextView(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    // The font is loaded from assets each time a view is constructed.
    Typeface custom_font = Typeface.createFromAsset(context.getAssets(), Constants.HELPER_TEXT_FONT_PATH);
    this.setTypeface(custom_font);
  }
  
  public void setColorToPartOfText(int startIndex, int lastIndex, int RGBColor) {
	  // The current text is copied into a spannable, given a colour span, and set back; both
	  // indexes must lie within the text length.
	  SpannableStringBuilder sb = new SpannableStringBuilder(this.getText()); 
		  
		  // Span to set text color to some RGB value
	 ForegroundColorSpan fcs = new ForegroundColorSpan(RGBColor);

		// Set the text color for the characters from startIndex to lastIndex
	 sb.setSpan(fcs, startIndex, lastIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	  
	 this.setText(sb);
  }
}
