package com.lantelix.hangman;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** GameFragment works on raw threads that post to the UI thread: idle the main looper until a condition holds. */
final class TestUtil {

    static void await(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game fragment once it is shown with its first word. */
    static GameFragment startedGame(final MainActivity activity) {
        await("the game screen", () -> activity.mGameFragment.isVisible()
                && activity.mGameFragment.mWordToGues.getText().toString().contains("_"));
        return activity.mGameFragment;
    }

    static List<Button> keys(GameFragment game) {
        List<Button> keys = new ArrayList<>();
        for (int i = 0; i < game.mKeyboard.getChildCount(); i++) {
            TableRow row = (TableRow) game.mKeyboard.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                keys.add((Button) row.getChildAt(j));
            }
        }
        return keys;
    }
}
