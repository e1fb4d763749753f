/*
 * A text view that draws its text in a font loaded from an app asset and can recolor a range of
 * its characters.
 */
package com.lantelix.hangman;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class WordTextView extends TextView {

    public WordTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WordTextView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Every constructor calls this, so the font is applied however the view is created, and each
     * view instance gets a new Typeface.
     */
    private void init(Context context) {
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(),  "fonts/ARBAT.TTF");
        setTypeface(custom_font);
    }

    /**
     * Colors characters from startIndex up to but not including lastIndex, and indexes outside the
     * text make setSpan throw. The inclusive flags extend the color to text later inserted at
     * either edge of the range.
     */
    public void setColorToPartOfText(int startIndex, int lastIndex, int RGBColor){

        Spannable spannable = new SpannableStringBuilder (getText());

        spannable.setSpan(new ForegroundColorSpan(RGBColor), startIndex, lastIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setText(spannable);
    }

}
