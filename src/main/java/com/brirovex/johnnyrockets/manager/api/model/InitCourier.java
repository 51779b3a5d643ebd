/*
 * Stores an id, a title, an image and two further values through setters alone. There are no
 * getters, so once it is filled, an instance exposes none of them through this class.
 */
package com.brirovex.johnnyrockets.manager.api.model;

/**
 * Courier start-screen entry. All values are raw Strings.
 */
public class InitCourier {
    private String mId;
    private String mTitle;
    private String mImage;
    private String mPrepareSegue;
    private String mBadgeValue;

    public void setId(String id) {
        mId = id;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setPrepareSegue(String prepareSegue) {
        mPrepareSegue = prepareSegue;
    }

    public void setBadgeValue(String badgeValue) {
        mBadgeValue = badgeValue;
    }
}
