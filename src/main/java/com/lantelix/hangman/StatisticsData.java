package com.lantelix.hangman;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Serializable holder of totals, per-category counters, win and loss streaks and achievement
 * flags; toString prints every field for logging.
 */
public class StatisticsData implements Serializable {
    //Statistics section
    long totalPoints = 0;//Всего очков
    int tymesJokerUsed = 0;//Раз подсказка использована
    /**
     * The three arrays are indexed by category number, 0 to 8; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    long[] guesedWordsByCategory = new long[Constants.TOTAL_CATEGORIES_COUNT];
    long[] failedWordsByCategory = new long[Constants.TOTAL_CATEGORIES_COUNT];
    long[] pointsByCategory = new long[Constants.TOTAL_CATEGORIES_COUNT];
    /**
     * Current streaks are private, so their maxima only change through the increment methods
     * below.
     */
    private short mGuessesInRowCounter = 0;//Подсчитываем правильные отгадки подряд
    private short mMaxGuessesInRow = 0;//Максимум правильных отгадок подряд
    private short mLosesInRowCounter = 0;//Подсчитываем неправильные отгадки подряд
    private short mMaxLosesInRow = 0;//Максимум неправильных отгадок подряд
    //Achievements section
    boolean mWordGuesser = false;//Угадыватель
    boolean mHundredWords = false;//Угадыватель 2
    boolean mOneShot = false;//Отгадано слово с первой попытки
    boolean mAllCategories = false;//отгаданы слова из всех категорий
    boolean mTenInRow = false;//Десять слов отгадано пдряд
    boolean mBadDay = false;//Плохой день
    boolean mLordOfLetters = false;//Владетель букв
    boolean mNotGuesedLetter = false;//Снайпер
    boolean mChristopherColumb = false;//Христофор колумб - не угадал слово но при этом дважды оно появилось
    boolean mGuide = false;//Гид - не угадал ни одного слова но вывел на верный путь нескольких игроков
    boolean mTourist = false;//Турист - не угадал но слово уже видел как ты думаешь об этом?
    boolean mJokersBestFriend = false;//Джокер - лучший друг
    boolean mFiftyInRow = false;//FIFTY PIECES IN A ROW

    public short getMaxGuessesInRow() {
        return mMaxGuessesInRow;
    }

    /**
     * The maximum is raised as soon as the streak passes it and is never lowered, e.g. streaks of
     * 3 then 5 leave 5 after a reset. A short holds at most 32767.
     */
    public void incrementGuessesInRowCounter() {
        mGuessesInRowCounter++;
        if (mGuessesInRowCounter > mMaxGuessesInRow) {
            mMaxGuessesInRow = mGuessesInRowCounter;
        }
    }

    /**
     * Only the current loss streak is cleared; the recorded maximum stays.
     */
    public void resetLosesInRowCounter() {
        mLosesInRowCounter = 0;
    }

    public short getMaxLosesInRow() {
        return mMaxLosesInRow;
    }

    public void incrementLosesInRowCounter() {
        mLosesInRowCounter++;
        if (mLosesInRowCounter > mMaxLosesInRow) {
            mMaxLosesInRow = mLosesInRowCounter;
        }
    }

    /**
     * Only the current win streak is cleared; the recorded maximum stays.
     */
    public void resetGuessesInRowCounter() {
        mGuessesInRowCounter = 0;
    }

    /**
     * True only when none of the listed flags is set and no points or joker uses are recorded; the
     * category arrays and streaks are not consulted.
     */
    boolean isEmpty() {
        return !(mWordGuesser || mHundredWords || mOneShot
                || mAllCategories || mTenInRow || mLordOfLetters || mNotGuesedLetter || mChristopherColumb
                || mGuide || mTourist || mJokersBestFriend || mFiftyInRow
                || totalPoints > 0 || tymesJokerUsed > 0);
    }

    @Override
    public String toString() {
        // Every entry ends with ";", giving one semicolon-separated line.
        String result = "";
        result += "Total points: " + totalPoints + ";";
        result += "TymesJokerUsed:" + tymesJokerUsed + ";";
        result += "guesedWordsByCategory: " + Arrays.toString(guesedWordsByCategory) + ";";
        result += "failedWordsByCategory: " + Arrays.toString(failedWordsByCategory) + ";";
        result += "pointsByCategory: " + Arrays.toString(pointsByCategory) + ";";
        result += "mGuessesInRowCounter: " + mGuessesInRowCounter + ";";
        result += "mMaxGuessesInRow: " + mMaxGuessesInRow + ";";
        result += "mLosesInRowCounter: " + mLosesInRowCounter + ";";
        result += "mMaxLosesInRow: " + mMaxLosesInRow + ";";
        result += "mWordGuesser: " + mWordGuesser + ";";
        result += "mHundredWords: " + mHundredWords + ";";
        result += "mOneShot: " + mOneShot + ";";
        result += "mAllCategories: " + mAllCategories + ";";
        result += "mTenInRow: " + mTenInRow + ";";
        result += "mBadDay: " + mBadDay + ";";
        result += "mLordOfLetters: " + mLordOfLetters + ";";
        result += "mNotGuesedLetter: " + mNotGuesedLetter + ";";
        result += "mChristopherColumb: " + mChristopherColumb + ";";
        result += "mGuide: " + mGuide + ";";
        result += "mTourist: " + mTourist + ";";
        result += "mJokersBestFriend: " + mJokersBestFriend + ";";
        result += "mFiftyInRow: " + mFiftyInRow + ";";
        return result;
    }
}
