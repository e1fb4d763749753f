/*
 * Picks a random word off the main thread. Execute it with a category number: getWord turns
 * RANDOM_CATEGORY into a category from 1 to TOTAL_CATEGORIES_COUNT, then takes a random entry from
 * that category's list in the shared map. The result is null when the map has no list for the
 * category.
 */
package com.lantelix.hangman;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import java.util.List;
import java.util.Random;

public class NextWordLoader extends
		AsyncTask<Integer, Void, Word> {

	SparseArray<List<Word>> mListArray;
	Context mContext;

	public NextWordLoader(Context context,
			SparseArray<List<Word>> listArray) {
		mListArray = listArray;
		mContext =context;
	}

	@Override
	protected Word doInBackground(Integer... currentCategory) {
		// Only the first argument is read; executing with no arguments throws
		// ArrayIndexOutOfBoundsException.
		return getWord(currentCategory[0]);

	}

	@Override
	protected void onPostExecute(Word result) {
		super.onPostExecute(result);
	}
	
	private Word getRandomWordFromList(List<Word> list) {
		Word word = null;
		if (list == null) {
			// no list for this category, return null
		} else {
			int listSize = list.size();
			Random rand = new Random();
			int randomNum = rand.nextInt((listSize));
			word = list.get(randomNum);
		}
		return word;
	}
	
	public Word getWord(int currentCategory) {
		int tempCategory = currentCategory;
		if (tempCategory == Constants.RANDOM_CATEGORY) {
			Random rand = new Random();
			tempCategory = rand.nextInt(Constants.TOTAL_CATEGORIES_COUNT) + 1;
		}
		return getRandomWordFromList(mListArray
				.get(tempCategory));
	}

}
