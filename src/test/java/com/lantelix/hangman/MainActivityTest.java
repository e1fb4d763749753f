package com.lantelix.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheGameScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        GameFragment game = TestUtil.startedGame(activity);

        String word = game.mWord.getWord();
        String hidden = game.mWordToGues.getText().toString();
        assertEquals(hidden, word.replaceAll("[^ *\\-.,:]", "_ "), hidden);
        String[] helpers = activity.getResources().getStringArray(R.array.categories_helper);
        assertEquals(helpers[game.mWord.getCategory() - 1], game.mCategoryDescription.getText().toString());
        assertEquals("Score: 0", game.mScoreView.getText().toString());
        assertEquals(View.VISIBLE, game.mKeyboard.getVisibility());
        assertEquals(30, TestUtil.keys(game).size());
        assertTrue(game.mHang.getDrawable() != null);
        assertEquals(10, activity.mCategoriesSpinner.getCount());
    }
}
