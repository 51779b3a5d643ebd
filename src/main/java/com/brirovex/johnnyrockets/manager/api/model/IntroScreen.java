/*
 * Plain holder with a getter and setter for each field and no checks, so any value, null included,
 * is stored and returned as given.
 */
package com.brirovex.johnnyrockets.manager.api.model;

/**
 * One welcome slide: title, explanation text and image address.
 */
public class IntroScreen {
    private String mTitle;
    private String mExp;
    private String mImage;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getExp() {
        return mExp;
    }

    public void setExp(String exp) {
        mExp = exp;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }
}
