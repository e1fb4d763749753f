/*
 * Robolectric tests of how MainActivity unlocks achievements from the StatisticsData held in
 * mOutbox, and of how the sign-in, leaderboards and achievements menu items behave with and
 * without a connected GoogleApiClient. Each test starts the activity through TestUtil.start, which
 * waits for the first word. It then drives the activity through menu clicks or direct calls, and
 * TestUtil.settle drains the app's threads and the main looper before anything is asserted.
 * Progress put in mOutbox before sign-in is expected to reach the client once it connects.
 */
package com.lantelix.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Achievements, sign-in, and the leaderboards and achievements screens. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    /**
     * Reads MainActivity's private mGoogleApiClient by reflection, so tests can check its
     * connection state and what was sent to it without a getter.
     */
    private static GoogleApiClient client(MainActivity activity) throws Exception {
        Field field = MainActivity.class.getDeclaredField("mGoogleApiClient");
        field.setAccessible(true);
        return (GoogleApiClient) field.get(activity);
    }

    /**
     * Message of the most recent AlertDialog, used to tell which error or not-available text the
     * activity showed.
     */
    private static String latestDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * The activity hides this item once connected and shows it again after a failed attempt, as
     * the sign-in tests check.
     */
    private static boolean signInShown(MainActivity activity) {
        return shadowOf(activity).getOptionsMenu().findItem(R.id.signin).isVisible();
    }

    /**
     * Settles after the click because the activity's handling can go on in other threads and
     * posted messages.
     */
    private static void select(MainActivity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        TestUtil.settle();
    }

    @Test
    public void theTenthWordInARowShowsItsAchievement() {
        // Nine wins recorded directly plus one word guessed through the keys make ten in a row, so
        // the round's end should set mTenInRow and raise the toast.
        MainActivity activity = TestUtil.start();
        for (int i = 0; i < 9; i++) {
            activity.mOutbox.incrementGuessesInRowCounter();
        }

        TestUtil.guessWord(activity.mGameFragment);

        assertTrue(activity.mOutbox.mTenInRow);
        assertTrue(ShadowToast.showedToast("Achievement: Ten in a row"));
        assertEquals(View.INVISIBLE, activity.mGameFragment.mKeyboard.getVisibility());
    }

    @Test
    public void signingInPushesTheProgress() throws Exception {
        MainActivity activity = TestUtil.start();
        // With 250 points and two flags set before sign-in, connecting should unlock both
        // achievements in the listed order and submit 250 to the leaderboard.
        activity.mOutbox.totalPoints = 250;
        activity.mOutbox.mTenInRow = true;
        activity.mOutbox.mOneShot = true;
        assertTrue(signInShown(activity));

        select(activity, R.id.signin);

        assertFalse(signInShown(activity));
        GoogleApiClient client = client(activity);
        assertTrue(client.isConnected());
        assertEquals(Arrays.asList("achievement_one_shot_guesser", "achievement_ten_in_row"),
                client.unlockedAchievements);
        assertEquals(Long.valueOf(250), client.submittedScores.get("hangman_bg_leaderboard"));
        assertEquals("Your progress will be uploaded.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingInWithoutANetworkShowsTheErrorAndTheItemAgain() throws Exception {
        MainActivity activity = TestUtil.start();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the device look offline; sign-in should then fail
        // with the generic error dialog and leave the item visible.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        select(activity, R.id.signin);

        assertFalse(client(activity).isConnected());
        assertEquals(activity.getString(R.string.signin_other_error), latestDialogMessage());
        assertTrue(signInShown(activity));
    }

    @Test
    public void theScreensStartWhenSignedInAndAreNotAvailableOtherwise() {
        MainActivity activity = TestUtil.start();

        // Before sign-in both items only show a not-available dialog and start no activity.
        select(activity, R.id.action_leaderboard);
        assertEquals(activity.getString(R.string.leaderboards_not_available), latestDialogMessage());
        select(activity, R.id.action_achievements);
        assertEquals(activity.getString(R.string.achievements_not_available), latestDialogMessage());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // After sign-in each item starts the Play Games screen for a result; the leaderboards use
        // request code 5001.
        select(activity, R.id.signin);
        select(activity, R.id.action_leaderboard);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARDS, started.intent.getAction());
        assertEquals(5001, started.requestCode);
        select(activity, R.id.action_achievements);
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Games.Achievements.ACTION_SHOW_ACHIEVEMENTS, started.intent.getAction());
    }

    @Test
    public void achievementsUnlockAtTheirThresholds() {
        MainActivity activity = TestUtil.start();

        // A fresh StatisticsData in mOutbox makes each block count from zero: 50 wins in a row, 20
        // losses in a row and 101 jokers reach their achievements, while hundred-words and
        // all-categories stay locked because no category count was set.
        StatisticsData stats = new StatisticsData();
        activity.mOutbox = stats;
        for (int i = 0; i < 50; i++) {
            stats.incrementGuessesInRowCounter();
        }
        for (int i = 0; i < 20; i++) {
            stats.incrementLosesInRowCounter();
        }
        stats.tymesJokerUsed = 101;
        activity.checkForAchievements();
        assertTrue(stats.mFiftyInRow);
        assertTrue(stats.mBadDay);
        assertTrue(stats.mJokersBestFriend);
        assertFalse(stats.mHundredWords);
        assertFalse(stats.mAllCategories);

        // one word in every category but the last
        stats = new StatisticsData();
        activity.mOutbox = stats;
        // Indices 0 to 7 get one word each, so index 8 is empty and nine wins fall one short of
        // ten; filling index 8 and adding a tenth win unlocks both on the next check.
        for (int i = 0; i < 8; i++) {
            stats.guesedWordsByCategory[i] = 1;
        }
        for (int i = 0; i < 9; i++) {
            stats.incrementGuessesInRowCounter();
        }
        activity.checkForAchievements();
        assertFalse(stats.mAllCategories);
        assertFalse(stats.mTenInRow);
        stats.guesedWordsByCategory[8] = 1;
        stats.incrementGuessesInRowCounter();
        activity.checkForAchievements();
        assertTrue(stats.mAllCategories);
        assertTrue(stats.mTenInRow);
        assertFalse(stats.mTourist);

        // eleven rivers and villages make a tourist, a hundred and one mountains and cities a guide
        stats = new StatisticsData();
        activity.mOutbox = stats;
        // 6 + 5 = 11 words at indices 2 and 4 unlock the tourist; adding 50 and 40 at indices 5
        // and 6 brings the four counts to 101, and both the guide and hundred-words unlock.
        stats.guesedWordsByCategory[2] = 6;
        stats.guesedWordsByCategory[4] = 5;
        activity.checkForAchievements();
        assertTrue(stats.mTourist);
        assertFalse(stats.mGuide);
        stats.guesedWordsByCategory[5] = 50;
        stats.guesedWordsByCategory[6] = 40;
        activity.checkForAchievements();
        assertTrue(stats.mGuide);
        assertTrue(stats.mHundredWords);
        assertFalse(stats.mChristopherColumb);

        // a hundred and one countries, seas and capitals
        stats = new StatisticsData();
        activity.mOutbox = stats;
        // 40 + 40 + 21 = 101 words at indices 1, 7 and 8 unlock Christopher Columb, whose toast
        // uses the name spelled as shown.
        stats.guesedWordsByCategory[1] = 40;
        stats.guesedWordsByCategory[7] = 40;
        stats.guesedWordsByCategory[8] = 21;
        activity.checkForAchievements();
        assertTrue(stats.mChristopherColumb);
        assertTrue(ShadowToast.showedToast("Achievement: Christopher Columb"));
    }
}
