/*
 * Runs the hangman game screen: it builds an action bar with a category spinner, shows a progress
 * fragment while background threads load the word lists and the gallows images, then swaps in the
 * game fragment once the words are ready. getWord and getBitmaps block on monitors until the
 * matching loader signals that its data is in place. Game events feed checkForAchievements, which
 * sets flags in the locally stored statistics object. pushAccomplishments sends those flags and
 * the point total to Google Play Games when the client is connected, and otherwise only saves them
 * to a file. Several sign-in flags drive the menu's sign-in item and the connection-failure
 * resolution flow.
 */
package com.lantelix.hangman;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.SparseArray;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends ActionBarActivity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, GameFragment.Listener,
		AdapterView.OnItemSelectedListener {
	final String TAG = "MainActivity";

	/**
	 * Word lists keyed by category number 1 to 9, filled once by the loader thread; every loaded
	 * word's category must be one of these keys.
	 */
	public SparseArray<List<Word>> mWordListsArray;
	/**
	 * Set by the loader thread while it holds the mWord monitor; pickWord waits until it is true.
	 */
	boolean isWordsLoaded = false;
	GameFragment mGameFragment = new GameFragment();
	Bitmap[] mHangBitmaps;
	/**
	 * Spinner position, used directly as the category number; RANDOM_CATEGORY means a category is
	 * picked at random for each word.
	 */
	int mCurrentCategory = 0;
	boolean isBitmapsLoaded = false;
	Spinner mCategoriesSpinner;
	ActionBar mActionbar;
	/**
	 * Read by onCreateOptionsMenu; changed only through hideSigninIcon and showSigninIcon, which
	 * rebuild the menu.
	 */
	boolean mSignInVisible = true;

	/** Request code used for the achievements and leaderboards screens. */
	private static final int RC_UNUSED = 5001;
	/** Request code used to start the sign-in flow. */
	private static final int RC_SIGN_IN = 9001;
	private GoogleApiClient mGoogleApiClient;
	/**
	 * True while a sign-in resolution is in progress, so later failures do not start another one;
	 * cleared when its result comes back or when resolution could not start.
	 */
	private boolean mResolvingConnectionFailure = false;
	private boolean mSignInClicked = false;
	/**
	 * Lets the first connection failure start sign-in even without a click; cleared on that first
	 * attempt.
	 */
	private boolean mAutoStartSignInFlow = true;

	Button mCategoriesBtn;

	/**
	 * Statistics and achievement flags, loaded from the local file in onCreate and saved back on
	 * stop, on game over and after each push.
	 */
	StatisticsData mOutbox;

	FileIO mFileIO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fragments are not restored: this method builds the screen anew with mGameFragment.
		super.onCreate(null);
		setContentView(R.layout.activity_main);

		// The progress fragment holds the container until the words finish loading and
		// goToGameFragment replaces it.
		if (findViewById(R.id.fragment_container) != null) {
			// Create a new Fragment to be placed in the activity layout
			ProgressbarFragment progressbar = new ProgressbarFragment();

			// Add the fragment to the 'fragment_container' FrameLayout
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, progressbar).commit();

		}

		ActionBar actionBar = getSupportActionBar();
		actionBar.setCustomView(R.layout.actionbar_layout);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
				| ActionBar.DISPLAY_SHOW_HOME);

		actionBar.setIcon(Constants.CATEGORIES_ICONS[Constants.RANDOM_CATEGORY]);

		mCategoriesSpinner = (Spinner) actionBar.getCustomView()
				.findViewById(R.id.cattegories_spinner);

		CategoriesAdapter adapter = new CategoriesAdapter(MainActivity.this,
				R.layout.categories_item,
				getResources().getStringArray(R.array.categories_titles));

		mCategoriesSpinner.setAdapter(adapter);
		mCategoriesSpinner.setOnItemSelectedListener(this);

		// Must run before any connection is made, since onConnected and the achievement checks
		// read mOutbox.
		mOutbox = loadLocal();

		// Creates the empty per-category lists that the word loader thread adds to, so it must
		// come before loadWordsLists.
		initListArray();

		if (mHangBitmaps == null) {
			loadBitmaps(); // on another thread
		}
		// When loading ends, this thread switches to the game fragment on the UI thread.
		loadWordsLists(); // on another thread
		initGooglePlayApi();
		mGameFragment.setListener(MainActivity.this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.main, menu);

		// set visibility of the sign in item
		MenuItem signinItem = menu.findItem(R.id.signin);
		// invalidateOptionsMenu in hideSigninIcon and showSigninIcon makes this method run again,
		// so the item follows mSignInVisible.
		signinItem.setVisible(mSignInVisible);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		// Handle item selection
		switch (item.getItemId()) {
		case R.id.signin:
			// sign in
			mGoogleApiClient.connect();
			hideSigninIcon();
			mSignInClicked = true;

			break;
		case R.id.action_leaderboard:
			onShowLeaderboardsRequested();
			break;
		case R.id.action_achievements:
			onShowAchievementsRequested();
			break;
		case R.id.action_statistics:
			goToStatistics();
		default:
			break;
		}
		return true;
	}

	/**
	 * Holds the last picked word and also serves as the lock and wait object shared by pickWord
	 * and the word loader thread.
	 */
	private Word mWord = new Word();

	public Word getWord() {
		// Blocks the caller until the word lists are loaded.
		pickWord();
		return mWord;
	}

	void pickWord() {
		synchronized (mWord) {
			// The loop re-checks the flag after spurious wakeups and interrupts; the loader holds
			// this same monitor while it reads the file, so callers never see half-filled lists.
			while (!isWordsLoaded) {
				try {
					mWord.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
			int tempCategory = mCurrentCategory;
			if (tempCategory == Constants.RANDOM_CATEGORY) {
				Random rand = new Random();
				// nextInt yields 0 to 8, so this picks a category from 1 to 9.
				tempCategory = rand.nextInt(Constants.TOTAL_CATEGORIES_COUNT) + 1;
			}
			// Example: with mCurrentCategory 3, the word comes from the list keyed 3.
			mWord = getRandomWordFromList(mWordListsArray.get(tempCategory));
		}
	}

	public void initListArray() {
		// append falls back to put when a key is not larger than the last one, so the unordered
		// keys below still give a correctly sorted map.
		mWordListsArray = new SparseArray<List<Word>>();
		mWordListsArray.append(1, new ArrayList<Word>());
		mWordListsArray.append(3, new ArrayList<Word>());
		mWordListsArray.append(6, new ArrayList<Word>());
		mWordListsArray.append(5, new ArrayList<Word>());
		mWordListsArray.append(2, new ArrayList<Word>());
		mWordListsArray.append(7, new ArrayList<Word>());
		mWordListsArray.append(4, new ArrayList<Word>());
		mWordListsArray.append(8, new ArrayList<Word>());
		mWordListsArray.append(9, new ArrayList<Word>());
	}

	public void goToGameFragment() {
		// Not added to the back stack, so Back from the game leaves the activity rather than
		// returning to the progress fragment.
		switchToFragment(mGameFragment, false);
	}

	void switchToFragment(Fragment newFrag, boolean addToBackStack) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_container, newFrag);
		if (addToBackStack) {
			// Used for statistics and word info, so Back returns to the previous fragment.
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	public void goToStatistics() {
		switchToFragment(new StatisticsFragment(), true);
	}

	public Word getRandomWordFromList(List<Word> list) {
		Word word = null;
		if (list == null) {
			// no list for this category, return null
		} else {
			int listSize = list.size();
			Random rand = new Random();
			// The list must be non-empty, because nextInt(0) throws IllegalArgumentException; for
			// a list of 5 words, randomNum is 0 to 4.
			int randomNum = rand.nextInt((listSize));
			word = list.get(randomNum);
		}
		return word;
	}

	// ///////////////////////////////////////////////////////////////////////////////////
	// Google play services
	// ///////////////////////////////////////////////////////////////////////////////////
	private boolean isSignedIn() {
		// A client that exists but has not finished connecting counts as signed out.
		return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
	}

	public void onShowAchievementsRequested() {
		if (isSignedIn()) {
			// Results for RC_UNUSED are not handled in onActivityResult.
			startActivityForResult(
					Games.Achievements.getAchievementsIntent(mGoogleApiClient),
					RC_UNUSED);
		} else {
			BaseGameUtils.makeSimpleDialog(this,
					getString(R.string.achievements_not_available)).show();
		}
	}

	/**
	 * Open the leaderboards screen.
	 */
	public void onShowLeaderboardsRequested() {
		if (isSignedIn()) {
			startActivityForResult(
					Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient),
					RC_UNUSED);
		} else {
			BaseGameUtils.makeSimpleDialog(this,
					getString(R.string.leaderboards_not_available)).show();
		}
	}

	/**
	 * When signed out, a toast shows fallbackString instead of the Play unlock.
	 */
	void unlockAchievement(int achievementId, String fallbackString) {
		if (isSignedIn()) {
			Games.Achievements.unlock(mGoogleApiClient,
					getString(achievementId));
		} else {
			Toast.makeText(
					this,
					getString(R.string.play_label) + ": " + fallbackString,
					Toast.LENGTH_LONG).show();
		}
	}

	void achievementToast(String achievement) {
		// Only show toast if not signed in. If signed in, the standard Google
		// Play
		// toasts will appear, so we don't need to show our own.
		if (!isSignedIn()) {
			Toast.makeText(
					this,
					getString(R.string.achievement) + ": " + achievement,
					Toast.LENGTH_LONG).show();
		}
	}

	void pushAccomplishments() {
		// Achievements earned while signed out stay flagged in mOutbox and are sent on a later
		// call, for example from onConnected.
		if (!isSignedIn()) {
			// can't push to the cloud, save locally
			saveLocal();
			return;
		}

		// Flags are not cleared after unlocking, so every push sends the unlock again for each
		// flag earned so far.
		if (mOutbox.mWordGuesser) {
			Games.Achievements.unlock(mGoogleApiClient,
					getString(R.string.achievement_word_guesser));
		}

		if (mOutbox.mHundredWords) {
			Games.Achievements.unlock(mGoogleApiClient,
					getString(R.string.achievement_100_words));
		}

		if (mOutbox.mOneShot) {
			Games.Achievements.unlock(mGoogleApiClient,
					getString(R.string.achievement_one_shot_guesser));
		}

		if (mOutbox.mAllCategories) {
			Games.Achievements.unlock(mGoogleApiClient,
					getString(R.string.achievement_all_categories));
		}

		if (mOutbox.mTenInRow) {
			Games.Achievements.unlock(mGoogleApiClient,
					getString(R.string.achievement_ten_in_row));
		}

		if (mOutbox.mBadDay) {
			Games.Achievements.unlock(mGoogleApiClient,
					getString(R.string.achievement_bad_day));
		}

		if (mOutbox.mLordOfLetters) {
			Games.Achievements.unlock(mGoogleApiClient,
					getString(R.string.achievement_lord_of_letters));
		}

		if (mOutbox.mNotGuesedLetter) {
			Games.Achievements.unlock(mGoogleApiClient,
					getString(R.string.achievement_not_guessed_even_a_letter));
		}

		if (mOutbox.mChristopherColumb) {
			Games.Achievements.unlock(mGoogleApiClient,
					getString(R.string.achievement_christopher_columb));
		}

		if (mOutbox.mGuide) {
			Games.Achievements.unlock(mGoogleApiClient,
					getString(R.string.achievement_guide));
		}
		if (mOutbox.mTourist) {
			Games.Achievements.unlock(mGoogleApiClient,
					getString(R.string.achievement_tourist));
		}
		if (mOutbox.mJokersBestFriend) {
			Games.Achievements.unlock(mGoogleApiClient,
					getString(R.string.achievement_jokers_best_friend));
		}
		if (mOutbox.mFiftyInRow) {
			Games.Achievements.unlock(mGoogleApiClient,
					getString(R.string.achievement_fifty_in_row));
		}

		// Submits the cumulative point total; a total of zero is skipped.
		if (mOutbox.totalPoints > 0) {
			Games.Leaderboards.submitScore(mGoogleApiClient,
					getString(R.string.hangman_bg_leaderboard),
					mOutbox.totalPoints);
		}
		// Saves after pushing so the file matches the current statistics.
		saveLocal();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);

		switch (requestCode) {
		case RC_SIGN_IN:
			// Clears the guard so a later failure can start resolution again.
			mResolvingConnectionFailure = false;
			if (responseCode == RESULT_OK) {
				// Connects again now that the user has gone through the sign-in screen.
				mGoogleApiClient.connect();
			} else {
				// Any other response shows an error dialog and leaves the client disconnected.
				BaseGameUtils.showActivityResultError(this, requestCode,
						responseCode, R.string.signin_other_error);
			}
			break;

		}
	}

	// /////////////////////////////////////////////////////////////////////////////////
	// GoogleApiClient.ConnectionCallbacks
	// /////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onConnected(Bundle bundle) {
		// Pushes only when there is stored progress; the toast tells the user it is being
		// uploaded.
		if (!mOutbox.isEmpty()) {
			pushAccomplishments();
			Toast.makeText(MainActivity.this,
					getString(R.string.your_progress_will_be_uploaded),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onConnectionSuspended(int i) {
		// Reconnects right away after a suspension.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		if (mResolvingConnectionFailure) {
			// Already resolving
			return;
		}

		// If the sign in button was clicked or if auto sign-in is enabled,
		// launch the sign-in flow
		if (mSignInClicked || mAutoStartSignInFlow) {
			// Auto sign-in is tried only on the first failure; later failures need a menu click.
			mAutoStartSignInFlow = false;
			mResolvingConnectionFailure = true;

			// Attempt to resolve the connection failure using BaseGameUtils.
			if (!BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
					connectionResult, RC_SIGN_IN,
					getString(R.string.signin_other_error))) {
				// resolveConnectionFailure returned false, so no resolution screen is pending and
				// the guard is dropped.
				mResolvingConnectionFailure = false;
			}
		}

		// display the sign-in button
		showSigninIcon();

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Connect the GoogleApiClient when the activity starts
		if (mSignInClicked && !isSignedIn()) {
			// Reconnects after a restart only if the user asked to sign in; a fresh start with no
			// click does not connect here.
			mGoogleApiClient.connect();

		}

	}

	@Override
	protected void onStop() {
		super.onStop();

		if (mGoogleApiClient.isConnected()) {
			// The client is disconnected whenever the activity stops, and the local file is saved
			// on every stop.
			mGoogleApiClient.disconnect();
		}
		saveLocal();

	}

	public Point getScreenSize() {
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size;

	}

	public void loadWordsLists() {
		// The whole load runs while holding the mWord monitor, so pickWord callers block until
		// isWordsLoaded is set and notifyAll wakes them.
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (mWord) {
					List<Word> list = null;
					String fileName = "all.data";
					try {

						InputStream is = getAssets()
								.open("data/" + fileName);
						ObjectInputStream in = new ObjectInputStream(is);
						// The asset holds one serialized ArrayList of Word objects covering every
						// category.
						list = (ArrayList<Word>) in.readObject();
						in.close();
					} catch (OptionalDataException e) {
						e.printStackTrace();
					} catch (ClassCastException e) {
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					for (Word word : list) {
						// Sorts each word into its category's list; the category must be a key
						// created by initListArray.
						mWordListsArray.get(word.getCategory()).add(word);
					}

					isWordsLoaded = true;
					mWord.notifyAll();

					// Fragment changes must happen on the UI thread, so the switch is posted
					// there.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							goToGameFragment();

						}
					});

				}

			}
		}).start();

	}

	private synchronized void loadBitmaps() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// One scaled bitmap per entry of HANG_BITMAP_ID_ARRAY_BIG, in the same order.
				Bitmap[] createdBitmap = new Bitmap[Constants.HANG_BITMAP_ID_ARRAY_BIG.length];
				Point size = getScreenSize();
				// Integer division: a 1920-pixel-tall screen with a factor of 4 would give a
				// height of 480.
				int height = size.y / Constants.HANG_IMAGE_HEIGHT_FACTOR;
				int width = size.x / Constants.HANG_IMAGE_WIDTH_FACTOR;
				for (int i = 0; i < createdBitmap.length; i++) {
					createdBitmap[i] = getScaledBitmap(
							Constants.HANG_BITMAP_ID_ARRAY_BIG[i], width, height);
				}

				// Publishes the array and wakes any getBitmaps caller.
				setBitmaps(createdBitmap);

			}
		}).start();

	}

	public Bitmap getScaledBitmap(int bitmapID, int width, int height) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bitmapID);
		// Decodes at full resolution, then scales to the exact size without filtering, so the
		// aspect ratio follows the screen rather than the image.
		return Bitmap.createScaledBitmap(bitmap, width, height, false);
	}

	public synchronized Bitmap[] getBitmaps() {
		// Waits on the activity monitor until setBitmaps runs; the loop re-checks after spurious
		// wakeups and interrupts.
		while (!isBitmapsLoaded) {
			try {
				wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
		return mHangBitmaps;
	}

	public synchronized void setBitmaps(Bitmap[] bitmapArray) {
		mHangBitmaps = bitmapArray;
		// The flag is set inside the same lock before notifyAll, so a waiter that wakes always
		// sees the array.
		isBitmapsLoaded = true;
		notifyAll();
	}

	/*
	 * ============================================================ Google Play
	 * api
	 * ================================================================
	 */

	/**
	 * Call this method to initialize the Google Play Services client.
	 **/
	public void initGooglePlayApi() {
		// Only builds the client; connecting happens on a sign-in click, in onStart, or after a
		// resolved failure.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API)
				.addScope(Games.SCOPE_GAMES).build();
	}

	@Override
	public void onWordGuessed() {
		// Checks first so that any newly earned flags are included in the push.
		checkForAchievements();
		pushAccomplishments();
		if (isSignedIn()) {
			pushAccomplishments();
		}

	}

	@Override
	public void onGameOver() {
		checkForAchievements();
		// After a loss this only saves locally; nothing is pushed to Play here.
		saveLocal();
	}

	void checkForAchievements() {

		// check for word guesser achievement (more than 100000 points)
		if (!mOutbox.mWordGuesser && mOutbox.totalPoints > 100000) {
			mOutbox.mWordGuesser = true;
			achievementToast(getString(R.string.word_guesser));
		}

		// check for awesome achievement (50 in row)
		if (!mOutbox.mFiftyInRow && mOutbox.getMaxGuessesInRow() >= 50) {
			mOutbox.mFiftyInRow = true;
			achievementToast(getString(R.string.fifty_in_row));
		} else

		// check for ten in row achievement
		if (!mOutbox.mTenInRow && mOutbox.getMaxGuessesInRow() >= 10) {
			mOutbox.mTenInRow = true;
			achievementToast(getString(R.string.ten_in_row));
		}

		int sumOfGuessedWords = 0;
		int localPlacesKnown = 0;
		int capitalOrCountriesKnown = 0;
		boolean oneFromEach = true;
		// Sums guessed words by category group in one pass. Example: mountains 5, cities 4, rivers
		// 2, villages 0 give localPlacesKnown 11, enough for tourist (more than 10) but not guide.
		// With an empty array, oneFromEach stays true.
		for (int i = 0; i < mOutbox.guesedWordsByCategory.length; i++) {
			sumOfGuessedWords += mOutbox.guesedWordsByCategory[i];

			// i is category - 1.
			if (i + 1 == Constants.MOUNTAINS || i + 1 == Constants.CITIES
					|| i + 1 == Constants.RIVERS || i + 1 == Constants.VILLAGES)
				localPlacesKnown += mOutbox.guesedWordsByCategory[i];
			if (i + 1 == Constants.CAPITALS || i + 1 == Constants.SEAS
					|| i + 1 == Constants.COUTRIES)
				capitalOrCountriesKnown += mOutbox.guesedWordsByCategory[i];
			// check all categories achievent
			if (mOutbox.guesedWordsByCategory[i] == 0)
				oneFromEach = false;
		}
		// check for bad day achievement
		if (!mOutbox.mBadDay && mOutbox.getMaxLosesInRow() >= 20) {
			mOutbox.mBadDay = true;
			achievementToast(getString(R.string.bad_day));
		}
		// check for hundred words achievement
		if (!mOutbox.mHundredWords && sumOfGuessedWords > 100) {
			mOutbox.mHundredWords = true;
			achievementToast(getString(R.string.hundred_words));
		}

		// check all categories achievent
		if (!mOutbox.mAllCategories && oneFromEach) {
			mOutbox.mAllCategories = true;
			achievementToast(getString(R.string.all_categories));
		}

		// check for Christopher Columb achievement
		if (!mOutbox.mChristopherColumb && capitalOrCountriesKnown > 100) {
			mOutbox.mChristopherColumb = true;
			achievementToast(getString(R.string.christopher_columb));
		}
		// check for guide achievement
		if (!mOutbox.mGuide && localPlacesKnown > 100) {
			mOutbox.mGuide = true;
			achievementToast(getString(R.string.guide));
		} else
		// check for tourist achievement
		if (!mOutbox.mTourist && localPlacesKnown > 10) {
			mOutbox.mTourist = true;
			achievementToast(getString(R.string.tourist));
		}
		// check for jokers best friend achievement
		if (!mOutbox.mJokersBestFriend && mOutbox.tymesJokerUsed > 100) {
			mOutbox.mJokersBestFriend = true;
			achievementToast(getString(R.string.jokers_best_friend));
		}
		// check for lord of letters achievement
		if (!mOutbox.mLordOfLetters && mOutbox.totalPoints > 1000000) {
			mOutbox.mLordOfLetters = true;
			achievementToast(getString(R.string.lord_of_letters));
		}
	}

	/**
	 * Marks a pending sign-in, so onStart reconnects after a restart.
	 */
	void hideSigninIcon() {
		mSignInVisible = false;
		mSignInClicked = true;
		invalidateOptionsMenu();
	}

	/**
	 * Clearing mSignInClicked after a failure stops onStart from reconnecting until the user
	 * clicks again.
	 */
	void showSigninIcon() {
		mSignInVisible = true;
		mSignInClicked = false;
		invalidateOptionsMenu();

	}

	public void saveLocal() {
		// A new FileIO is made on each save, and FileIO writes the statistics in encrypted form.
		FileIO file = new FileIO(MainActivity.this);
		file.writeStatisticsEncrypted(mOutbox);
	}

	public StatisticsData loadLocal() {
		FileIO file = new FileIO(MainActivity.this);
		return file.readStatisticsEncrypted();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The spinner position doubles as the category number and as the index into
		// CATEGORIES_ICONS.
		mCurrentCategory = position;

		// change home icon

		getSupportActionBar().setIcon(Constants.CATEGORIES_ICONS[mCurrentCategory]);

		if (mGameFragment.isVisible()) {
			// A visible game fragment moves on to a word from the new category right away;
			// otherwise the flag tells it to do so when it is shown.
			mGameFragment.showNextWord(null);
		} else {
			mGameFragment.mIsCategoryChanged = true;
			goToGameFragment();
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onWordInfo(String link) {
		// Added to the back stack so Back returns to the game.
		switchToFragment(new WordInfoFragment(link), true);
	}

}
