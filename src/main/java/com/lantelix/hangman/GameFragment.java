/*
 * Plays one hangman round at a time: a word is fetched from the host activity, shown masked, and
 * guessed through an on-screen keyboard of letter buttons. Each key press goes through onKeyClick
 * into processLetter, which rebuilds the masked word on a worker thread while holding the
 * fragment's own lock, then either finishes the round through guesedWord, counts a miss and swaps
 * the gallows image, or calls gameOver at Constants.MAX_TRY_PER_WORD misses. Word, flags, try
 * count and the visible text are shared between worker threads and the UI thread, so all view
 * changes are posted back to the UI thread. The joker, info and next images restore their
 * visibility from boolean fields when the view is rebuilt. The host must be a MainActivity, and
 * setListener must be called before a round ends, because mListener is used without a null check.
 */
package com.lantelix.hangman;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GameFragment extends Fragment implements View.OnClickListener {
   
	WordToGuesTextView 	mWordToGues;
	ImageView 			mHang;
	TableLayout   		mKeyboard;
	ImageView 		  	mBonusButton;
	ImageView 		  	mNextImg;
	WordTextView		mScoreView;

	String	mImageFilename;
	Button 	mPrviousKey;

	HelperTextView mCategoryDescription;

	String[] mWordHelper;
	/**
	 * Number of wrong letters for the current word; it indexes mHangBitmaps, so that array needs
	 * MAX_TRY_PER_WORD + 1 entries.
	 */
	int mTryCount = 0; 
	boolean mIsLetterInWord = false;
	
	boolean mIsCategoryChanged = false;
	/**
	 * One flag per character of the word, true once that position is revealed; special characters
	 * start out true.
	 */
	boolean[] mLetterFlags;
	
	Bitmap[] mHangBitmaps = null;
	char  	 mLetter;
	Word 	 mWord;
	
	/**
	 * Rebuilt from scratch on each update rather than edited, so a posted Runnable shows whichever
	 * builder is current when it runs.
	 */
	StringBuilder mVisibleWord = new StringBuilder();
	List<Character> lettersNotInWord = new ArrayList<Character>(); 
	/**
	 * Letters pressed for this word; initKeyboard uses it to hide those keys again after the view
	 * is recreated.
	 */
	List<Character> lettersPressed = new ArrayList<Character>();
	
	Animation   mAnimationFadeOut;
	StatisticsData mStatistic;	
	
	int 	   mLettersInWordCount = 0;	
	int        mPointsEarned = 0;

	/**
	 * These flags outlive the view, and onCreateView reads them to restore the joker, info and
	 * next images.
	 */
	boolean isJokerUsed = false;
	boolean isDataLoaded = false;
	boolean isJokerVisible = false;
	boolean isInfoVisible = false;
	boolean isNextVisible = false;	
	boolean isConnected = false;
	boolean isWordGuessed= false;
	
	final  String TAG = "GameFragment";

	Listener mListener = null;

	interface Listener {
		public void onGameOver();
		public void onWordInfo(String link);
		public void onWordGuessed();
	}
	// ---------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Loaded before onCreateView, which indexes the array straight away.
		getBitmaps();
		// Statistics object shared with the activity and changed in place by this fragment.
		mStatistic = ((MainActivity) getActivity()).mOutbox;
	} 

	// ---------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.game_fragment, container, false);
        
		Log.e(TAG, "onCreateView()");

		mCategoryDescription = (HelperTextView) rootView.findViewById(R.id.tvCategoryDescription);
		mWordHelper = getResources().getStringArray(R.array.categories_helper);
		
		mWordToGues = (WordToGuesTextView) rootView.findViewById(R.id.tvWordToGues);
		mAnimationFadeOut = AnimationUtils.loadAnimation(getActivity(), R.animator.fade_out);
		
		mHang = (ImageView) rootView.findViewById(R.id.imgTheHang);
		mHang.setImageBitmap(mHangBitmaps[mTryCount]);
		
		mScoreView = (WordTextView) rootView.findViewById(R.id.tvScore);

		mBonusButton = (ImageView) rootView.findViewById(R.id.imgBonus);
		mBonusButton.setVisibility(isJokerVisible ? View.VISIBLE : View.INVISIBLE);	
		mBonusButton.setOnClickListener(this);

		mNextImg = (ImageView) rootView.findViewById(R.id.imgNext);
		mNextImg.setImageBitmap(getScaledBitmap(R.drawable.next, 0.17f));
		mNextImg.setOnClickListener(this);
		mNextImg.setVisibility(isNextVisible ? View.VISIBLE : View.INVISIBLE);
		
		mKeyboard = (TableLayout) rootView.findViewById(R.id.tblKeyboard);
		
		// Only the first creation loads a word; later recreations keep this instance's fields and
		// redraw from them.
		if (savedInstanceState == null && isDataLoaded == false) {
			Log.d(TAG, "initWord Called");
			initWord();
			isDataLoaded = true;
		}
		else {
			if (mIsCategoryChanged) {
				Log.d(TAG, "is cat changed");
				showNextWord(rootView);	
				isInfoVisible = false;
			} else {
				Log.d(TAG, "else");
				if (isInfoVisible) {
					mBonusButton.setVisibility(View.VISIBLE);				
					mBonusButton.setImageResource(R.drawable.eyeglasses);
					if (isWordGuessed)
						mHang.setImageResource(R.drawable.smile);
				}
				mWordToGues.setText(mVisibleWord);
				// Categories are numbered from 1, so one is subtracted to index the helper array.
				mCategoryDescription.setText(mWordHelper[mWord.getCategory() - 1]);
			}
		}
		showScore();
        // When the info image is showing the round has ended, so the keyboard stays hidden.
        if (!isInfoVisible)
        	initKeyboard();
		else
			clearKeyboard();
        
		mIsCategoryChanged = false;
		
		// Checked once per view creation; it decides whether the info link is offered after a
		// round.
		ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
		isConnected = connectionDetector.isConnectingToInternet();				
        
        return rootView;
    }

	@Override
	public void onResume() {
		super.onResume();
	}

	// -----------------------------------------------------------------------------------		
	public void initKeyboard() {
		mKeyboard.setVisibility(View.VISIBLE);
		// Every child of each row is treated as a Button whose first character is its letter.
		for (int i = 0; i < mKeyboard.getChildCount(); i++) {
			TableRow row = (TableRow)mKeyboard.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				Button key = (Button)row.getChildAt(j);
				key.setOnClickListener(new View.OnClickListener() {													
					@Override
					public void onClick(View v) {
						onKeyClick(v);
					};
				});
				// Keys already used this round stay hidden after a rotation.
				if (lettersPressed.contains(key.getText().charAt(0)) == true) {
					key.setVisibility(View.INVISIBLE);
				}
			}
		}		
	}
	
	// -----------------------------------------------------------------------------------		
	public void initWord() {				
		// Runs on a worker thread, so mWord and mVisibleWord are set asynchronously and only the
		// text views are updated on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				int i, wordLen;
				
				mVisibleWord = new StringBuilder();
				mWord = ((MainActivity)getActivity()).getWord();
				mWord.setWord(mWord.getWord().toUpperCase(Locale.getDefault()));
				char[] word = mWord.getWord().toCharArray();
				wordLen = word.length;
				mLetterFlags = new boolean[wordLen];
				
				isJokerUsed = false;
				isWordGuessed = false;
				for (i = 0; i < wordLen; i++) {
					// Special characters are shown as they are and pre-flagged; each other
					// character shows as "_ ". Example: "A-B" with '-' special gives "_ -_ ".
					if (Constants.SPECIAL_CHARS.contains(word[i] + "")) {
						mLetterFlags[i] = true;
						mVisibleWord.append(word[i]);
					} else {
						mVisibleWord.append("_ ");
					}
				}

				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						mWordToGues.setText(mVisibleWord);
						mCategoryDescription.setText(mWordHelper[mWord.getCategory() - 1]);
					}
				});
			}
		}).start();
		
		showScore();
	}

	// --------------------------------------------------------------------------------	
	public void gameOver() {		
		mStatistic.failedWordsByCategory[mWord.getCategory() - 1] ++;
		mStatistic.resetGuessesInRowCounter();		
		mStatistic.incrementLosesInRowCounter();

		boolean guessedLetter = false;
		// Looks for any revealed position that is not a special character; if none, the player
		// earned the "not even a letter" achievement.
		for (int i = 0; i < mLetterFlags.length; i++) {
			if (mLetterFlags[i] && !Constants.SPECIAL_CHARS.contains(mWord.getWord().charAt(i) + ""))
				guessedLetter = true;
		}
		
		if (guessedLetter == false) {
			mStatistic.mNotGuesedLetter = true;
			((MainActivity) getActivity()).achievementToast(getString(R.string.not_guessed_even_a_letter));
		}
		
		// The keyboard is hidden and the full word shown before the listener is told the game is
		// over.
		clearKeyboard();
		showWord();
		hideJoker();
		showNextImage();
		if (isConnected)
			showInfoLink();
		mListener.onGameOver();
	}
	
	// ---------------------------------------------------------------------
	void showNextImage() {
		getActivity().runOnUiThread(new Runnable() {					
			public void run() {
				isNextVisible = true;
				mNextImg.setVisibility(View.VISIBLE);
			}
		});
	}
	
	// --------------------------------------------------------------------------------
	public void onKeyClick(View v) {
		Button key = (Button) v;
		
		// Recorded before processing so a recreated keyboard hides this key.
		lettersPressed.add(key.getText().charAt(0));				
		// The previous key has finished fading and is now hidden; the current key stays visible
		// for its fade, and making it unclickable blocks a second press.
		if (mPrviousKey != null) {
			mPrviousKey.clearAnimation();
			mPrviousKey.setVisibility(View.INVISIBLE);				
		}				
		key.startAnimation(mAnimationFadeOut);

		char letter = key.getText().charAt(0);
		
		processLetter(letter);
		key.setClickable(false);				
		mPrviousKey = key;

	}
	
	// --------------------------------------------------------------------------------
	public void restoreKeyboard() {
		// Resets every key for a new word: clears the pressed list, shows all keys, makes them
		// clickable and reattaches the listener.
		lettersPressed.clear();

		if (mPrviousKey != null) {
			mPrviousKey.setVisibility(View.VISIBLE);
			mPrviousKey.clearAnimation();
			mPrviousKey = null;					
		}
		mKeyboard.setVisibility(View.VISIBLE);
		for (int i = 0; i < mKeyboard.getChildCount(); i++) {
			TableRow row = (TableRow)mKeyboard.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				Button key = (Button)row.getChildAt(j);
				key.setVisibility(View.VISIBLE);
				key.setClickable(true);
				key.setOnClickListener(new View.OnClickListener() {													
					@Override
					public void onClick(View v) {
						onKeyClick(v);
					};
				});
			}
		}
	}

	// --------------------------------------------------------------------------------
	void vibrate(int miliseconds) {
		Log.d(TAG, "vibrate");
		Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(miliseconds);
	}
	
	// --------------------------------------------------------------------------------
	public void showJokerLetters() {
		// The joker picks the first unrevealed position and reveals every position holding that
		// letter. Example: "ABBA" with both A revealed gives bonus letter B and shows "A B B A".
		mStatistic.tymesJokerUsed ++;
		isJokerUsed = true;
		new Thread(new Runnable() {
			public void run() {
				// Shares the lock of processLetter(), whose thread the joker's key click starts.
				synchronized (GameFragment.this) {
					mVisibleWord = new StringBuilder();
					int i;

					char[] word = mWord.getWord().toCharArray();				
					boolean bBonusCharFound = false; 
					char bonus = '*';
				
					for (i = 0; i < mLetterFlags.length; i++) {
						if (mLetterFlags[i] == true) {
							mVisibleWord.append(word[i] + " ");
						}
						else {
							if (bBonusCharFound == false) {
								bonus = word[i];
								mLetter = bonus;
								// hideKey clicks the bonus letter's key on the UI thread, which
								// runs processLetter for that letter; that pass counts it as a hit
								// and can detect the completed word.
								hideKey();
								bBonusCharFound = true;
								mLetterFlags[i] = true;
							}
							if (word[i] == bonus) {
								mLetterFlags[i] = true;
								mVisibleWord.append(word[i] + " ");
							}
							else
								mVisibleWord.append("_ ");

						}
					
					}	
				
					mWordToGues.post(new Runnable() {
						public void run() {
							mWordToGues.setText(mVisibleWord.toString().trim());
						}
					});
				}
			}
		}).start();

	}

	// --------------------------------------------------------------------------------	
	public void showNextWord(View view) {	
		if (view == null) 
			view = getView();
		// Reset before replaceImage so the empty gallows is shown; initWord then loads the next
		// word asynchronously.
		mTryCount = 0;
		initWord();
		restoreKeyboard();
		replaceImage();
		hideJoker();
		hideInfoLink();
		isNextVisible = false;
		mNextImg.setVisibility(View.INVISIBLE);
	}	
	
	// --------------------------------------------------------------------------------	
	void guesedWord() {
		// Called from processLetter's worker thread while it holds the lock, which is why its view
		// updates are posted to the UI thread.
		vibrate(Constants.VIBRATE_DURATION);

		// Computed first because updateScore reads mPointsEarned.
		mPointsEarned = getPoints();
		updateScore();
		mStatistic.totalPoints += mPointsEarned;
		mStatistic.guesedWordsByCategory[mWord.getCategory() - 1] ++;
		// Per-category points add the raw word length, not the points earned.
		mStatistic.pointsByCategory[mWord.getCategory() - 1] += mWord.getWord().length();
		mStatistic.incrementGuessesInRowCounter();
		mStatistic.resetLosesInRowCounter();
		// No wrong letters at all earns the one-shot achievement.
		if (mTryCount == 0) {
			mStatistic.mOneShot = true;
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					((MainActivity) getActivity()).achievementToast(getString(R.string.one_shot_guesser));
				}
				
			});
		}
		
		// Once set, processLetter ignores further presses for this word.
		isWordGuessed = true;
		showNextImage();
		// The listener shows toasts, so it runs on the UI thread.
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				mListener.onWordGuessed();
			}
		});
		hideJoker();
		getActivity().runOnUiThread(new Runnable() {					
			public void run() {
				mHang.setImageResource(R.drawable.smile);
			}
		});
		if (isConnected)
			showInfoLink();
		clearKeyboard();
	}
	
	// ---------------------------------------------------------------------
	void clearKeyboard() {
		getActivity().runOnUiThread(new Runnable() {						
			public void run() {
				mKeyboard.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	// ---------------------------------------------------------------------	
	private void replaceImage() {
		// The posted Runnable reads mTryCount when it runs, not when replaceImage is called.
		new Thread(new Runnable() {
			public void run() {
				Log.d(TAG, "mHang.post is called TryCount:" + mTryCount);
				mHang.post(new Runnable() {
					public void run() {
						mHang.setImageBitmap(mHangBitmaps[mTryCount]);							    							    			
					}
				});								
			}
		}).start();
	}
	
	// ---------------------------------------------------------------------
	private void processLetter(final char letter) {
		// Stored for hideKey, which matches keys against mLetter.
		mLetter = letter;			
		new Thread(new Runnable() {
			public void run() {
				// One letter at a time, with the pressed letter itself, and none once the round has ended.
				synchronized (GameFragment.this) {
					// Ignores presses after the last miss or after the word is complete.
					if (Constants.MAX_TRY_PER_WORD == mTryCount || isWordGuessed)
						return;
					mVisibleWord = new StringBuilder();
					char[] word = mWord.getWord().toCharArray();				
					int i;
					boolean isLetterInWord = false;
					boolean isGuesed = true;
				
					// Rebuilds the visible word from the flags plus this letter; isGuesed stays
					// true only if every non-special position is flagged. Example: "CAT" with C
					// revealed and 'T' pressed gives "C _ T " and isGuesed false.
					for (i = 0; i < word.length; i++) {
						if(Constants.SPECIAL_CHARS.contains(word[i] + "")) {
							mLetterFlags[i] = true;
							mVisibleWord.append(word[i]);
						}
						else {
							if (word[i] == letter) {
								mLetterFlags[i] = true;
								isLetterInWord = true;
							}
							if (mLetterFlags[i])
								mVisibleWord.append(word[i] + " ");
							else
								mVisibleWord.append("_ ");
							if (mLetterFlags[i] == false)
								isGuesed = false;
						}
					}

					// A hit that completes the word ends the round; a miss raises the try count
					// and redraws the gallows.
					if (isLetterInWord) {
						if (isGuesed) {
							guesedWord();
						}
					}
					else {				
						mTryCount ++;				
						lettersNotInWord.add(letter);
						Log.d(TAG, "TryCount =" + Integer.toString(mTryCount));				
						replaceImage();
					}

					// The joker is offered while the try count is 5, unless it was already used or
					// the round has ended.
					if (mTryCount == 5 && isJokerUsed == false && isNextVisible == false)
						showJoker();

					// At the last miss gameOver reveals the whole word, so this masked text is not
					// posted.
					if (Constants.MAX_TRY_PER_WORD == mTryCount) {
						getActivity().runOnUiThread(new Runnable() {						
							public void run() {
								gameOver();
							}
						});
					}
					else {
						mWordToGues.post(new Runnable() {
							public void run() {
								mWordToGues.setText(mVisibleWord);							
							}
						});
					}

				}
			}
		}).start();
	}
	
	// ---------------------------------------------------------------------
	void showJoker() {		
		getActivity().runOnUiThread(new Runnable() {						
			public void run() {
				// Flags are set on the UI thread together with the view so that a recreated view
				// matches them.
				isJokerVisible = true;
				mBonusButton.setVisibility(View.VISIBLE);				
				mBonusButton.setImageResource(R.drawable.joker);
			}
		});
	}

	// ---------------------------------------------------------------------
	void hideJoker() {		
		Log.d(TAG, "hideJoker()");
		getActivity().runOnUiThread(new Runnable() {						
			public void run() {
				isJokerVisible = false;
				mBonusButton.setVisibility(View.INVISIBLE);
			}
		});
	}

	// ---------------------------------------------------------------------
	private void showWord() {
		new Thread(new Runnable() {
			public void run() {
				int i;
	
				mVisibleWord = new StringBuilder();
				// Clears the missed-letter list and shows every character followed by a space.
				lettersNotInWord.removeAll(lettersNotInWord); 
				for (i = 0; i < mWord.getWord().length(); i ++)
					mVisibleWord.append(mWord.getWord().charAt(i) + " ");
				
				mWordToGues.post(new Runnable() {
					public void run() {
						mWordToGues.setText(mVisibleWord.toString());
					}
				});				
	
			}
		}).start();
	}
	
	// --------------------------------------------------------------------------------
	private void getBitmaps() {
		mHangBitmaps = ((MainActivity)getActivity()).getBitmaps();
	}
		
	// --------------------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		// The bonus image is both the joker and the info link; isInfoVisible decides which action
		// it takes.
		switch (v.getId()) {
			case R.id.imgNext:
				showNextWord(getView());					
				break;
			case R.id.imgBonus:
				if (isInfoVisible) {
					mListener.onWordInfo(mWord.getLink());
				} else {
					showJokerLetters();
					hideJoker();
				}
		}
	}
	
	// --------------------------------------------------------------------------------
	public void setListener (Listener listener) {
		mListener = listener;		
	}

	// --------------------------------------------------------------------------------
	public void updateScore() {
		getActivity().runOnUiThread(new Runnable() {						
			public void run() {
				// Appends " +N" to the current score text and colours only that suffix green.
				// Example: a 9-character score text and 6 points colour the range 9 to 12.
				String score = mScoreView.getText().toString();
				String addition = "";
				if (mPointsEarned >0)
					addition = " +" + String.valueOf(mPointsEarned);
				mScoreView.setText(score + addition);
				mScoreView.setColorToPartOfText(score.length(), score.length() + addition.length(), Color.GREEN);
			}
		});
	}

	// --------------------------------------------------------------------------------
	public void showScore() {
		getActivity().runOnUiThread(new Runnable() {						
			public void run() {
				// Redraws the score from the total in the shared statistics, dropping any earlier
				// " +N" suffix.
				String score = getString(R.string.score_label);
				score += String.valueOf(mStatistic.totalPoints);
				mScoreView.setText(score);
			}
		});
	}

	// ---------------------------------------------------------------------
	public void hideKey() {
		getActivity().runOnUiThread(new Runnable() {						
			public void run() {
				for (int i = 0; i < mKeyboard.getChildCount(); i++) {
					TableRow row = (TableRow)mKeyboard.getChildAt(i);
					for (int j = 0; j < row.getChildCount(); j++) {
						Button key = (Button)row.getChildAt(j);
						// Matches the whole key text against mLetter; performClick runs that key's
						// listener, and so onKeyClick.
						if (key.getText().toString().equals(String.valueOf(mLetter))) {								
							key.performClick();								
						}
					}
				}
			}
		});
	}

	//--------------------------------------------------------------------------------
	public int getPoints() {
		int points = 0;
		// Example: WORDS and VILLAGES multiply the length by HARD_WORD_BONUS and round up; in
		// RIVERS, MOUNTAINS or SEAS, a 12-character word containing the 4-character term earns 8.
		switch (mWord.getCategory()) {
			case Constants.WORDS:
			case Constants.VILLAGES:
				points = (int) Math.ceil(mWord.getWord().length() * Constants.HARD_WORD_BONUS);
				break;
			case Constants.RIVERS:
				if (mWord.getWord().contains("РЕКА")) 
					points = mWord.getWord().length() - "РЕКА".length();
				else
					points = mWord.getWord().length();
				break;
			case Constants.MOUNTAINS:
				if (mWord.getWord().contains("ПЛАНИНА")) 
					points = mWord.getWord().length() - "ПЛАНИНА".length();
				else
					points = mWord.getWord().length();
				break;
			case Constants.SEAS:
				if (mWord.getWord().contains("МОРЕ"))
					points = mWord.getWord().length() - "МОРЕ".length();
				else
					points = mWord.getWord().length();
				break;
			default:
				points = mWord.getWord().length(); 					 
		}
		// если использован бонус, то очки снижаются на 25%
		return (int) Math.ceil(  points * (isJokerUsed ? Constants.JOKER_USED_PENALTY : 1) );
	}
	
	//--------------------------------------------------------------------------------
	void showInfoLink() {
		Log.d(TAG, "showInfoLink()");
		getActivity().runOnUiThread(new Runnable() {						
			  public void run() {
				isInfoVisible = true;
				mBonusButton.setVisibility(View.VISIBLE);
				mBonusButton.setImageResource(R.drawable.eyeglasses);
			}
		});		
  	}

	//--------------------------------------------------------------------------------
	void hideInfoLink() {
		getActivity().runOnUiThread(new Runnable() {						
			  public void run() {
				isInfoVisible = false;
				mBonusButton.setVisibility(View.INVISIBLE);
			}
		});		
  	}

  	//------------------------------------------------------------------------------------    
	private Bitmap getScaledBitmap(int resourceId, float widthRatio) {		
		// Get the dimensions of the bitmap
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
		// The ratio scales both sides of the decoded resource; that size is then treated as dp.
		// Example: 200×100 at 0.17 gives 34×17 dp, which is 102×51 px at 480 dpi.
		float width = bitmap.getWidth() * widthRatio;
		float height = bitmap.getHeight() * widthRatio;		
		
		width = convertDpToPixels(width, getActivity());
		height = convertDpToPixels(height, getActivity());
		
		return ((MainActivity)getActivity()).getScaledBitmap(resourceId, (int)width, (int)height);
	}
  
   	//------------------------------------------------------------------------------------    
	public static float convertDpToPixels(float dp, Context context){
    		Resources resources = context.getResources();
    		DisplayMetrics metrics = resources.getDisplayMetrics();    		
    		// Example: 100 dp at 320 dpi gives 100 × 2 = 200 px.
    		return dp * ((float)metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
		
	private String getDeviceResolution() {
		String resolution;
		int screenDensity = getActivity().getResources().getDisplayMetrics().densityDpi;
		
		// Maps the screen density to its bucket label; densities other than these standard values
		// give "Unknown".
		switch(screenDensity)
		{
			case DisplayMetrics.DENSITY_LOW :
			    resolution = "LDPI";  			
			    break;
			case DisplayMetrics.DENSITY_MEDIUM :
			    resolution = "MDPI";  			
			    break;
			case DisplayMetrics.DENSITY_TV :
			    resolution = "TV";  			
			    break;
			case DisplayMetrics.DENSITY_HIGH :
			    resolution = "HDPI";  			
			    break;
			case DisplayMetrics.DENSITY_XHIGH :
			    resolution = "XHDPI";  			
			    break;
			case DisplayMetrics.DENSITY_XXHIGH :
			    resolution = "XXHDPI";  			
			    break;
			case DisplayMetrics.DENSITY_XXXHIGH :
			    resolution = "XXXHDPI";  			
			    break;
			default :
			    resolution = "Unknown";
		}
		
		return resolution;

	}
	
}
