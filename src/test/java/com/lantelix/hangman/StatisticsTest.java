/*
 * Robolectric tests of StatisticsFragment's figures, of StatisticsData's streak counters and
 * isEmpty, and of statistics surviving a stop and a new start of MainActivity. Figures are set
 * directly on mOutbox, shown through the statistics menu item and read from the fragment in
 * fragment_container. The last test calls getStats and getSuccessPercentage on a bare fragment
 * with no activity.
 */
package com.lantelix.hangman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The statistics screen, and statistics kept between starts. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theMenuShowsTheStatistics() {
        MainActivity activity = TestUtil.start();
        StatisticsData stats = activity.mOutbox;
        // Played words add guessed and failed counts, 6 + 9 + 1 = 16, and guessed words add up to
        // 6 + 1 = 7, so success is 7 / 16 = 43.75 %; rivers lead the guesses and cities the
        // failures.
        stats.totalPoints = 120;
        stats.guesedWordsByCategory[2] = 6; // rivers
        stats.failedWordsByCategory[6] = 9; // cities
        stats.guesedWordsByCategory[6] = 1;
        stats.tymesJokerUsed = 3;

        shadowOf(activity).clickMenuItem(R.id.action_statistics);
        TestUtil.settle();

        View root = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        assertEquals("120", text(root, R.id.tvTotalPoint));
        assertEquals("16", text(root, R.id.tvPlayedWords));
        assertEquals("7", text(root, R.id.tvGuessedWords));
        assertEquals("Rivers", text(root, R.id.tvBestCategory));
        assertEquals("Cities", text(root, R.id.tvWorstCategory));
        assertEquals("3", text(root, R.id.tvTymesJokerUsed));
        assertEquals("43.75%", text(root, R.id.tvSuccessPercentage));

        // Opening statistics again and going Back must leave the same totals, so the figures are
        // not counted twice.
        shadowOf(activity).clickMenuItem(R.id.action_statistics);
        TestUtil.settle();
        activity.onBackPressed();
        TestUtil.settle();
        root = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        assertEquals("16", text(root, R.id.tvPlayedWords));
        assertEquals("7", text(root, R.id.tvGuessedWords));
    }

    @Test
    public void statisticsSavedOnStopAreReadAtTheNextStart() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        TestUtil.startedGame(first.get());
        StatisticsData stats = first.get().mOutbox;
        stats.totalPoints = 77;
        stats.guesedWordsByCategory[4] = 5;
        stats.failedWordsByCategory[1] = 2;
        stats.mTenInRow = true;
        for (int i = 0; i < 3; i++) {
            stats.incrementGuessesInRowCounter();
            stats.incrementLosesInRowCounter();
        }
        // Pausing and stopping saves mOutbox; the next start must read the same points,
        // per-category counts, flag and streak maxima of 3.
        first.pause().stop();

        MainActivity second = TestUtil.start();
        StatisticsData read = second.mOutbox;
        assertEquals(77, read.totalPoints);
        assertArrayEquals(stats.guesedWordsByCategory, read.guesedWordsByCategory);
        assertArrayEquals(stats.failedWordsByCategory, read.failedWordsByCategory);
        assertTrue(read.mTenInRow);
        assertEquals(3, read.getMaxGuessesInRow());
        assertEquals(3, read.getMaxLosesInRow());
    }

    @Test
    public void streakMaximaSurviveResetsAndIsEmptyLooksAtPointsJokersAndFlags() {
        StatisticsData stats = new StatisticsData();
        assertTrue(stats.isEmpty());
        // Maxima outlive resets: five wins, a reset and two wins leave 5, and one loss, a reset
        // and two losses leave 2. Streak counters alone keep isEmpty true, but one joker, one
        // point or one set flag each make it false.
        for (int i = 0; i < 5; i++) {
            stats.incrementGuessesInRowCounter();
        }
        stats.resetGuessesInRowCounter();
        stats.incrementGuessesInRowCounter();
        stats.incrementGuessesInRowCounter();
        assertEquals(5, stats.getMaxGuessesInRow());
        stats.incrementLosesInRowCounter();
        stats.resetLosesInRowCounter();
        stats.incrementLosesInRowCounter();
        stats.incrementLosesInRowCounter();
        assertEquals(2, stats.getMaxLosesInRow());
        assertTrue(stats.isEmpty());

        stats.tymesJokerUsed = 1;
        assertFalse(stats.isEmpty());
        stats = new StatisticsData();
        stats.totalPoints = 1;
        assertFalse(stats.isEmpty());
        stats = new StatisticsData();
        stats.mOneShot = true;
        assertFalse(stats.isEmpty());
    }

    @Test
    public void getStatsKeepsTheFirstOfTiesAndNothingPlayedIsNoSuccess() {
        // With nothing played, getStats yields 0 played words and the percentage is expected to be
        // 0.
        StatisticsFragment fragment = new StatisticsFragment();
        fragment.mStatistics = new StatisticsData();
        fragment.getStats();
        assertEquals(0, fragment.mPlayedWords);
        assertEquals(0f, fragment.getSuccessPercentage(), 0f);

        fragment = new StatisticsFragment();
        fragment.mStatistics = new StatisticsData();
        // Played 3 + 2 + 1 + 2 = 8 with 4 guessed gives 50 %. Index 1, with 3 plays, is the
        // favourite; indices 3 and 5 tie at 2 guesses, and the first, 3, is kept as best.
        fragment.mStatistics.failedWordsByCategory[1] = 3;
        fragment.mStatistics.guesedWordsByCategory[3] = 2;
        fragment.mStatistics.failedWordsByCategory[3] = 1;
        fragment.mStatistics.guesedWordsByCategory[5] = 2;
        fragment.getStats();
        assertEquals(8, fragment.mPlayedWords);
        assertEquals(4, fragment.mGuessedWords);
        assertEquals(1, fragment.mFavouriteCategory);
        assertEquals(3, fragment.mBestCategory);
        assertEquals(50f, fragment.getSuccessPercentage(), 0.001f);
    }
}
