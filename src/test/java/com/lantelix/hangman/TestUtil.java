package com.lantelix.hangman;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TableRow;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * GameFragment works on raw threads that post to the UI thread: the main looper is idled until a
 * condition holds, in a bounded loop.
 */
final class TestUtil {

    static void await(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no thread of the app runs and the main looper has nothing left to do. */
    static void settle() {
        await("the app's threads", () -> {
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                if (thread.getKey() == Thread.currentThread()) {
                    continue;
                }
                if (thread.getValue().length == 0 && thread.getKey().getName().startsWith("Thread-")) {
                    return false;
                }
                for (StackTraceElement element : thread.getValue()) {
                    if (element.getClassName().startsWith("com.lantelix.hangman")) {
                        return false;
                    }
                }
            }
            return shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** MainActivity as Robolectric starts it, once the game shows its first word. */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        startedGame(activity);
        return activity;
    }

    static GameFragment startedGame(final MainActivity activity) {
        await("the game screen", () -> activity.mGameFragment.isVisible()
                && activity.mGameFragment.mWordToGues.getText().toString().contains("_"));
        settle();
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

    /** Presses the key of the letter and waits until the game has processed it. */
    static void press(GameFragment game, char letter) {
        for (Button key : keys(game)) {
            if (key.getText().charAt(0) == letter) {
                key.performClick();
                settle();
                return;
            }
        }
        fail("no key " + letter);
    }

    /** Presses every letter of the word. */
    static void guessWord(GameFragment game) {
        String word = game.mWord.getWord();
        for (char letter : word.toCharArray()) {
            if (Constants.SPECIAL_CHARS.indexOf(letter) < 0 && !game.lettersPressed.contains(letter)) {
                press(game, letter);
            }
        }
    }

    /** Presses the given number of keys whose letters are not in the word. */
    static void miss(GameFragment game, int count) {
        String word = game.mWord.getWord();
        for (char letter : "АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЬЮЯ".toCharArray()) {
            if (count > 0 && word.indexOf(letter) < 0 && !game.lettersPressed.contains(letter)) {
                press(game, letter);
                count--;
            }
        }
    }
}
