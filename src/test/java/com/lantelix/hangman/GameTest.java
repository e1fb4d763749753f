/*
 * Robolectric tests of GameFragment inside a started MainActivity: scoring a guessed word, ending
 * a round at the sixth miss, the joker and eyeglasses shown on mBonusButton, the next-word arrow,
 * choosing a category in the spinner, and the point rules of getPoints. Keys are pressed through
 * TestUtil, which picks letters in or out of the current word and settles after each click, so
 * state read afterwards reflects the game's finished work. Categories are numbered 1 to 9, and
 * mOutbox's per-category arrays are indexed by category minus one.
 */
package com.lantelix.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Guessing, the joker, the next word, the categories and the word's page. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Resource id the drawable was loaded from, as Robolectric records it, so shown images can be
     * compared by id.
     */
    private static int createdFrom(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
     * underscore count: "_ А _ " gives three pieces, hence 2.
     */
    private static int hiddenLetters(GameFragment game) {
        return game.mWordToGues.getText().toString().split("_", -1).length - 1;
    }

    @Test
    public void guessingTheWordScoresItsPoints() {
        MainActivity activity = TestUtil.start();
        GameFragment game = activity.mGameFragment;

        TestUtil.guessWord(game);

        int points = game.getPoints();
        assertTrue(points > 0);
        assertEquals(points, activity.mOutbox.totalPoints);
        // The score line shows the old total and the gain, for instance "Score: 0 +8" for an
        // eight-point word.
        assertEquals("Score: 0 +" + points, game.mScoreView.getText().toString());
        assertEquals(R.drawable.smile, createdFrom(game.mHang));
        assertEquals(View.INVISIBLE, game.mKeyboard.getVisibility());
        assertEquals(View.VISIBLE, game.mNextImg.getVisibility());
        assertEquals(1, activity.mOutbox.guesedWordsByCategory[game.mWord.getCategory() - 1]);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Guessing the word vibrates the device for 1000 ms.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void theSixthMissEndsTheRound() {
        MainActivity activity = TestUtil.start();
        GameFragment game = activity.mGameFragment;
        String word = game.mWord.getWord();

        // Five misses leave the keyboard usable; the sixth ends the round, showing every character
        // followed by a space, recording one failure and adding no points.
        TestUtil.miss(game, 5);
        assertEquals(View.VISIBLE, game.mKeyboard.getVisibility());
        TestUtil.miss(game, 1);

        // "(.)" to "$1 " spaces out each character, so "РЕКА" becomes "Р Е К А ".
        assertEquals(word.replaceAll("(.)", "$1 "), game.mWordToGues.getText().toString());
        assertEquals(View.INVISIBLE, game.mKeyboard.getVisibility());
        assertEquals(View.VISIBLE, game.mNextImg.getVisibility());
        assertEquals(1, activity.mOutbox.failedWordsByCategory[game.mWord.getCategory() - 1]);
        assertEquals(0, activity.mOutbox.totalPoints);
    }

    @Test
    public void keysPressedTogetherAtTheSixthMissEndTheRoundOnce() {
        MainActivity activity = TestUtil.start();
        GameFragment game = activity.mGameFragment;
        TestUtil.miss(game, 5);

        String word = game.mWord.getWord();
        // Two missing keys are clicked back to back without settling in between, so both reach the
        // game at the sixth miss; the try count must stop at 6 and the failure be counted once.
        int pressed = 0;
        for (Button key : TestUtil.keys(game)) {
            char letter = key.getText().charAt(0);
            if (pressed < 2 && word.indexOf(letter) < 0 && !game.lettersPressed.contains(letter)) {
                key.performClick();
                pressed++;
            }
        }
        TestUtil.settle();

        assertEquals(6, game.mTryCount);
        assertEquals(1, activity.mOutbox.failedWordsByCategory[game.mWord.getCategory() - 1]);
    }

    @Test
    public void aRoundLostWithoutALetterShowsItsAchievementOnWordsWithASpace() {
        MainActivity activity = TestUtil.start();
        GameFragment game = activity.mGameFragment;
        // Spinner position 3 picks category 3, whose words contain a space, for example "Река
        // Дунав".
        activity.mCategoriesSpinner.setSelection(3);
        TestUtil.settle();
        assertTrue(game.mWord.getWord().contains(" "));

        // Pressing the word's first letter gives this round a correct guess, so losing it must not
        // unlock the achievement; the next round is lost on misses alone and must.
        TestUtil.press(game, game.mWord.getWord().charAt(0));
        TestUtil.miss(game, 6);
        assertFalse(activity.mOutbox.mNotGuesedLetter);
        assertFalse(ShadowToast.showedToast("Achievement: Not guessed even a letter"));

        game.mNextImg.performClick();
        TestUtil.settle();
        assertTrue(game.mWord.getWord().contains(" "));
        TestUtil.miss(game, 6);
        assertTrue(activity.mOutbox.mNotGuesedLetter);
        assertTrue(ShadowToast.showedToast("Achievement: Not guessed even a letter"));
    }

    @Test
    public void theJokerRevealsALetter() {
        MainActivity activity = TestUtil.start();
        GameFragment game = activity.mGameFragment;

        // The joker appears only after the fifth miss; using it reveals at least one letter,
        // counts one joker use, hides the button and leaves the try count at 5.
        TestUtil.miss(game, 4);
        assertEquals(View.INVISIBLE, game.mBonusButton.getVisibility());
        TestUtil.miss(game, 1);
        assertEquals(View.VISIBLE, game.mBonusButton.getVisibility());
        assertEquals(R.drawable.joker, createdFrom(game.mBonusButton));

        int hidden = hiddenLetters(game);
        game.mBonusButton.performClick();
        TestUtil.settle();

        assertTrue(hiddenLetters(game) < hidden);
        assertEquals(1, activity.mOutbox.tymesJokerUsed);
        assertEquals(View.INVISIBLE, game.mBonusButton.getVisibility());
        assertEquals(5, game.mTryCount);
    }

    @Test
    public void theNextArrowStartsANewWord() {
        MainActivity activity = TestUtil.start();
        GameFragment game = activity.mGameFragment;
        TestUtil.miss(game, 6);

        game.mNextImg.performClick();
        TestUtil.settle();

        // Every character except space, asterisk, hyphen, dot, comma and colon turns into "_ ", so
        // a fresh word shows only blanks and separators.
        assertEquals(game.mWord.getWord().replaceAll("[^ *\\-.,:]", "_ "), game.mWordToGues.getText().toString());
        assertEquals(View.VISIBLE, game.mKeyboard.getVisibility());
        for (Button key : TestUtil.keys(game)) {
            assertEquals(View.VISIBLE, key.getVisibility());
        }
        assertEquals(View.INVISIBLE, game.mNextImg.getVisibility());
        // A new word puts the gallows back to its first bitmap.
        assertEquals(game.mHangBitmaps[0], ((BitmapDrawable) game.mHang.getDrawable()).getBitmap());
    }

    /**
     * Searches the view tree depth first for an ImageView drawn from the given resource, so a
     * category icon can be found anywhere in the window.
     */
    private static boolean showsImage(View view, int drawableId) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && createdFrom((ImageView) view) == drawableId) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsImage(((ViewGroup) view).getChildAt(i), drawableId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void choosingACategoryDrawsAWordOfIt() {
        MainActivity activity = TestUtil.start();
        GameFragment game = activity.mGameFragment;

        // Positions 1 to 9 select categories 1 to 9; position 0 is not checked here.
        for (int category = 1; category <= 9; category++) {
            activity.mCategoriesSpinner.setSelection(category);
            TestUtil.settle();
            assertEquals(category, game.mWord.getCategory());
        }
        // The helper text of category 3 sits at index 2 of categories_helper.
        assertEquals("A river", activity.getResources().getStringArray(R.array.categories_helper)[2]);
        activity.mCategoriesSpinner.setSelection(3);
        TestUtil.settle();
        assertEquals("A river", game.mCategoryDescription.getText().toString());
        View decor = activity.getWindow().getDecorView();
        assertTrue(showsImage(decor, R.drawable.ic_river));
        assertFalse(showsImage(decor, R.drawable.ic_random));
    }

    @Test
    public void theEyeglassesOpenTheWordsPage() {
        MainActivity activity = TestUtil.start();
        GameFragment game = activity.mGameFragment;
        // After a lost round the bonus button shows eyeglasses; clicking it puts a
        // WordInfoFragment loading the word's link in fragment_container, and Back must bring the
        // game back with the same shown word and button.
        TestUtil.miss(game, 6);
        assertEquals(R.drawable.eyeglasses, createdFrom(game.mBonusButton));
        String shown = game.mWordToGues.getText().toString();

        game.mBonusButton.performClick();
        TestUtil.settle();
        Fragment info = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(info instanceof WordInfoFragment);
        assertEquals(game.mWord.getLink(), shadowOf((WebView) info.getView()).getLastLoadedUrl());

        activity.onBackPressed();
        TestUtil.settle();
        assertTrue(game.isVisible());
        assertEquals(shown, game.mWordToGues.getText().toString());
        assertEquals(R.drawable.eyeglasses, createdFrom(game.mBonusButton));
    }

    /**
     * Builds a GameFragment outside any activity, so getPoints rests only on the word, its
     * category and the joker flag.
     */
    private static int points(int category, String text, boolean jokerUsed) {
        GameFragment game = new GameFragment();
        game.mWord = new Word();
        game.mWord.setCategory((short) category);
        game.mWord.setWord(text);
        game.isJokerUsed = jokerUsed;
        return game.getPoints();
    }

    @Test
    public void pointsFollowTheCategoryRules() {
        // categories 1 and 5: a 1.25 bonus, rounded up
        assertEquals(8, points(1, "ЯБЪЛКА", false));
        // ЯБЪЛКА has 6 letters: 6 × 1.25 = 7.5, rounded up to 8; БОЖЕНЦИ has 7: 7 × 1.25 = 8.75,
        // rounded up to 9.
        assertEquals(9, points(5, "БОЖЕНЦИ", false));
        // Category 2 has no bonus: the 8 letters of БЪЛГАРИЯ give 8.
        assertEquals(8, points(2, "БЪЛГАРИЯ", false));
        // categories 3, 6 and 8: the words РЕКА, ПЛАНИНА and МОРЕ don't score
        assertEquals(6, points(3, "РЕКА ДУНАВ", false));
        assertEquals(5, points(3, "ДУНАВ", false));
        assertEquals(6, points(6, "СТАРА ПЛАНИНА", false));
        assertEquals(6, points(8, "ЧЕРНО МОРЕ", false));
        assertEquals(10, points(7, "ЧЕРНО МОРЕ", false));
        // the joker costs 25 %, rounded up
        assertEquals(6, points(1, "ЯБЪЛКА", true));
        assertEquals(5, points(3, "РЕКА ДУНАВ", true));
    }
}
