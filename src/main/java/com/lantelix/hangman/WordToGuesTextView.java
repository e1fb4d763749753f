/*
 * A text view that draws its text in the font at Constants.WORD_FONT_PATH, loaded from the app
 * assets in every constructor. It also keeps the context it was built with in mContext.
 */
package com.lantelix.hangman;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class WordToGuesTextView extends TextView {

    Context mContext;

    public WordToGuesTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context);
    }

    public WordToGuesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public WordToGuesTextView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    /**
     * createFromAsset builds a new Typeface for each view instance rather than sharing one.
     */
    private void init(Context context) {
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), Constants.WORD_FONT_PATH);
        setTypeface(custom_font);
    }
}
