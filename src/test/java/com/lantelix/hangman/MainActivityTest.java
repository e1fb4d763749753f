/*
 * Robolectric tests of MainActivity's first game screen and of a game starting again after the
 * activity is recreated.
 */
package com.lantelix.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheGameScreen() {
        MainActivity activity = TestUtil.start();
        GameFragment game = activity.mGameFragment;

        String word = game.mWord.getWord();
        String hidden = game.mWordToGues.getText().toString();
        // On start every letter shows as "_ ", while the helper text for category minus one, a
        // zero score, a gallows image, 30 keys and 10 spinner entries complete the screen.
        assertEquals(word.replaceAll("[^ *\\-.,:]", "_ "), hidden);
        String[] helpers = activity.getResources().getStringArray(R.array.categories_helper);
        assertEquals(helpers[game.mWord.getCategory() - 1], game.mCategoryDescription.getText().toString());
        assertEquals("Score: 0", game.mScoreView.getText().toString());
        assertNotNull(game.mHang.getDrawable());
        assertEquals(View.VISIBLE, game.mKeyboard.getVisibility());
        assertEquals(30, TestUtil.keys(game).size());
        assertEquals(10, activity.mCategoriesSpinner.getCount());
    }

    /**
     * The timeout bounds the waits around recreate; the new game must show a word and count one
     * miss as one try, starting from zero.
     */
    @Test(timeout = 60000)
    public void aRecreatedActivityStartsAGame() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestUtil.startedGame(controller.get());

        controller.recreate();
        GameFragment game = TestUtil.startedGame(controller.get());

        TestUtil.miss(game, 1);
        assertEquals(1, game.mTryCount);
    }
}
