package com.lantelix.hangman;

// class contains all the constants and default values

public class Constants {
	
	// icons of the categories, in category index order
	final static int[] CATEGORIES_ICONS = {
		R.drawable.ic_random,
		R.drawable.ic_dictionary,
		R.drawable.ic_country,
		R.drawable.ic_river,
		R.drawable.ic_animal,
		R.drawable.ic_village,
		R.drawable.ic_mountain,
		R.drawable.ic_city,
		R.drawable.ic_sea,
		R.drawable.ic_capital,
	};
	
	// hangman images, one per number of wrong tries
	final static int[] HANG_BITMAP_ID_ARRAY_BIG = {
		R.drawable.big_0,
		R.drawable.big_1,
		R.drawable.big_2,
		R.drawable.big_3,
		R.drawable.big_4,
		R.drawable.big_5,
		R.drawable.big_6,
	};
	
	// used while determining the scale of the images
	final static int HANG_IMAGE_WIDTH_FACTOR = 3;
	// also used while determining the scale of the images
	final static int HANG_IMAGE_HEIGHT_FACTOR = 4;	
	
	// the character shown in place of a letter not yet guessed
	final static char HIDDEN_LETTER_PLACEHOLDER = '_';
	
	final static float JOKER_USED_PENALTY = 0.75f;
	
	// the font for the word
	final static String WORD_FONT_PATH = "fonts/Caberne.ttf";
	// the font path for the hint helpers
	final static String HELPER_TEXT_FONT_PATH = "fonts/ARBAT.TTF";
	// font for the keyboard keys
	final static String KEYS_FONT_PATH = "fonts/Caberne.ttf";
	// font for the joker on the keyboard
	final static String JOKER_FONT_PATH = "fonts/Caberne.ttf";
	
	// the string that represents the seperator between words
	final static String WORD_DELIMETER = " ";
	final static String SEA = "";
	final static String RIVER = "";
	final static String MOUNTAIN = "";
	
	// extension of the word files
	final static String DATA_FILE_EXTENSION = ".data";
	// what is the drawable folder? used for strings depending on the drawable files
	final static String DRAWABLE_SOURCE = "drawable";
	// The reques ID while starting the leaderboard activity
	final static int REQUEST_LEADERBOARD = 100;
	// for spinner array adapter - indicated that none of the categories are selected 
	final static int NO_SELECTED = -1;
	
	// the name of the statistics file
	final static String STATS_FILENAME = "hangman_statistics.data";	
	
	// for totalCategories
	final static int TOTAL_CATEGORIES_COUNT = 9;
	// category indices
	final static int RANDOM_CATEGORY = 0;
	final static int WORDS = 1;
	final static int LAST_GAMES_ARRAY_SIZE = 10;
	// category index
	final static int COUTRIES = 2;
	// category index
	final static int RIVERS = 3;
	// category index
	final static int ANIMALS = 4;
	// category index
	final static int VILLAGES = 5;
	// category index
	final static int MOUNTAINS = 6;
	// category index
	final static int CITIES = 7;
	// category index
	final static int SEAS = 8;
	// category index
	final static int CAPITALS = 9;
	
	final static float HARD_WORD_BONUS = 1.25f;
	
	// used to indicate that max tries per player (round) are 6
	final static int MAX_TRY_PER_WORD = 6;
	
	// vibration durations
	final static int GUESSED_WORD_VIBRATION_TIME = 400;
	final static int GAME_OVER_VIBRATION_TIME = 200;
	final static int VIBRATE_DURATION = 1000;
	
	final static String SPECIAL_CHARS = " *-.,:";

	
	final static int IMAGE_WIDTH_SCALE_RATIO_X = 3;
	final static int IMAGE_WIDTH_SCALE_RATIO_Y = 3;

}
