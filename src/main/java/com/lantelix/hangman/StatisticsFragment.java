/*
 * Shows the player's statistics screen. On view creation it takes the StatisticsData held by the
 * hosting MainActivity and sums its per-category arrays in getStats. It then fills text views with
 * total points, played and guessed counts, the names of the categories with most guesses and most
 * plays, joker uses and the success rate. getStats must run before the category lookups and before
 * getSuccessPercentage, since both read the fields it sets.
 */
package com.lantelix.hangman;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StatisticsFragment extends Fragment {

    StatisticsData mStatistics;
    int mPlayedWords;
    int mGuessedWords;
    int mBestCategory;
    int mFavouriteCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.statistics_fragment, container, false);
        // The cast requires the host to be a MainActivity. Only the reference is taken, so the
        // screen shows the figures as they stand at this moment.
        mStatistics = ((MainActivity) getActivity()).mOutbox;
        getStats();
        TextView totalPoint = (TextView) rootView.findViewById(R.id.tvTotalPoint);
        totalPoint.setText(String.valueOf(mStatistics.totalPoints));
        TextView playedWords = (TextView) rootView.findViewById(R.id.tvPlayedWords);
        playedWords.setText(String.valueOf(mPlayedWords));
        TextView guessedWords = (TextView) rootView.findViewById(R.id.tvGuessedWords);
        guessedWords.setText(String.valueOf(mGuessedWords));
        TextView bestCategory = (TextView) rootView.findViewById(R.id.tvBestCategory);
        // getStats gives category - 1, and categories_titles starts with random.
        bestCategory.setText(getResources().getStringArray(R.array.categories_titles)[mBestCategory + 1]);
        TextView worstCategory = (TextView) rootView.findViewById(R.id.tvWorstCategory);
        // Shows the category with the most plays, stored in mFavouriteCategory.
        worstCategory.setText(getResources().getStringArray(R.array.categories_titles)[mFavouriteCategory + 1]);
        TextView tymesJokerPlayed = (TextView) rootView.findViewById(R.id.tvTymesJokerUsed);
        tymesJokerPlayed.setText(String.valueOf(mStatistics.tymesJokerUsed));
        TextView successPercentage = (TextView) rootView.findViewById(R.id.tvSuccessPercentage);
        successPercentage.setText(String.format("%.2f", getSuccessPercentage()) + "%");
        Log.d("StatisticsFragment", mStatistics.toString());
        return rootView;
    }

    /**
     * Each category counts as played for its guessed plus its failed words. The strict >
     * comparison keeps the earlier index on ties. If every count is zero, both category indexes
     * keep their previous values, which are 0 on first use.
     */
    void getStats() {
        int maxPlayedWords=0;
        int maxGuessedWords=0;
        mPlayedWords = 0;
        mGuessedWords = 0;
        for (int i = 0; i < mStatistics.failedWordsByCategory.length; i++) {
            mPlayedWords += (mStatistics.failedWordsByCategory[i] + mStatistics.guesedWordsByCategory[i]);
            mGuessedWords += mStatistics.guesedWordsByCategory[i];
            if ((mStatistics.failedWordsByCategory[i] + mStatistics.guesedWordsByCategory[i]) > maxPlayedWords) {
                maxPlayedWords = (int) (mStatistics.failedWordsByCategory[i] + mStatistics.guesedWordsByCategory[i]);
                mFavouriteCategory = i;
            }
            if ((mStatistics.guesedWordsByCategory[i]) > maxGuessedWords) {
                maxGuessedWords = (int) mStatistics.guesedWordsByCategory[i];
                mBestCategory = i;
            }
        }
    }
    float getSuccessPercentage(){
        // Avoids dividing by zero when nothing was played. For example, 3 guessed of 4 played
        // gives 3/4*100 = 75.0, shown as "75.00%".
        if (mGuessedWords == 0 || mPlayedWords == 0){
            return 0;
        }
        return (float)mGuessedWords/mPlayedWords*100;
    }
}
