/*
 * Carries one product of a category list as raw Strings, behind getters and setters, so the item
 * can be passed whole between screens. The id, name, description, price, image and favourite flag
 * can be set and read back. The price check, product prices, popup status, popup data and drink
 * values have setters only, so nothing can read them back through this class.
 */
package com.brirovex.johnnyrockets.manager.api.model;

import java.io.Serializable;

/**
 * Product of a category list. Serializable so it can travel as an Intent extra; the
 * favourite flag is the raw String the server sends.
 */
public class ProductListItem implements Serializable {
    private String mId;
    private String mName;
    private String mDescription;
    /**
     * The price is a String, not a number, and this class never parses or formats it, so callers
     * that compare or add prices must convert it themselves.
     */
    private String mPrice;
    private String mImage;
    private String mCheckPrice;
    private String mProductPrices;
    /**
     * Stays the server's String as it was sent and is never turned into a boolean. getCheckForFav
     * returns it unchanged, so any test of this flag must compare the exact text.
     */
    private String mCheckForFav;
    private String mPopupStatus;
    private String mPopupData;
    private String mIsHaveDrink;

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

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setCheckPrice(String checkPrice) {
        mCheckPrice = checkPrice;
    }

    public void setProductPrices(String productPrices) {
        mProductPrices = productPrices;
    }

    public String getCheckForFav() {
        return mCheckForFav;
    }

    public void setCheckForFav(String checkForFav) {
        mCheckForFav = checkForFav;
    }

    public void setPopupStatus(String popupStatus) {
        mPopupStatus = popupStatus;
    }

    public void setPopupData(String popupData) {
        mPopupData = popupData;
    }

    public void setIsHaveDrink(String isHaveDrink) {
        mIsHaveDrink = isHaveDrink;
    }
}
