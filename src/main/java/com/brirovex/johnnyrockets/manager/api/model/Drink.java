/*
 * Carries a drink's id, name, price and image through plain getters and setters. The type value
 * can be set, but this class offers no way to read it back.
 */
package com.brirovex.johnnyrockets.manager.api.model;

/**
 * Drink offered beside a product. Price is kept as the unparsed String.
 */
public class Drink {
    private String mId;
    private String mName;
    /**
     * Never parsed here, so formatting or arithmetic is left to whoever reads the value.
     */
    private String mPrice;
    private String mType;
    private String mImage;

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

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }
}
