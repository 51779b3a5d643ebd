/*
 * Holds one category's id, name and image for reading, plus two more values that have setters
 * only, so nothing in this class ever returns them.
 */
package com.brirovex.johnnyrockets.manager.api.model;

/**
 * Main menu category. All values are raw Strings.
 */
public class Category {
    private String mId;
    private String mName;
    private String mImage;
    /**
     * Set-only, like mIsHaveSub; no getter exposes it.
     */
    private String mDrinkInMenu;
    private String mIsHaveSub;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setDrinkInMenu(String drinkInMenu) {
        mDrinkInMenu = drinkInMenu;
    }

    public void setIsHaveSub(String isHaveSub) {
        mIsHaveSub = isHaveSub;
    }
}
