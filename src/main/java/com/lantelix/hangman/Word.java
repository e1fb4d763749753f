/*
 * Holds one word entry (an id, a numeric category, the word text and a link string) with plain
 * getters and setters. It is Serializable so that lists of entries can be written with Java object
 * streams.
 */
package com.lantelix.hangman;

import java.io.Serializable;

public class Word implements Serializable {
    private int mID;
    private short mCategory;
    private String mWord;
    private String mLink;

    public int getID() {
        return mID;
    }

    public void setID(int mID) {
        this.mID = mID;
    }

    public short getCategory() {
        return mCategory;
    }

    public void setCategory(short mCategory) {
        this.mCategory = mCategory;
    }

    public String getWord() {
        return mWord;
    }

    public void setWord(String word) {
        this.mWord = word;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        this.mLink = link;
    }
}
