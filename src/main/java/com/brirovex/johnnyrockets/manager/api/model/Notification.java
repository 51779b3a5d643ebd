/*
 * Plain holder with a getter and setter for each of its four fields and no checks. The date is not
 * parsed, so its format is whatever text was stored.
 */
package com.brirovex.johnnyrockets.manager.api.model;

/**
 * Notification row: id, text, title and date as raw Strings.
 */
public class Notification {
    private String mId;
    private String mText;
    private String mTitle;
    private String mDate;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }
}
