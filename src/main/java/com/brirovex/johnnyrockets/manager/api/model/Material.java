/*
 * Holds a material's id, name and price for reading. mStr1 and mStr2 can only be set, so nothing
 * in this class reads them back.
 */
package com.brirovex.johnnyrockets.manager.api.model;

/**
 * One choosable material of an option group. Price is the unparsed String; "0" means free.
 */
public class Material {
    private String mId;
    private String mName;
    /**
     * Not parsed here, so a caller testing for a free item has to compare the text or parse it
     * first.
     */
    private String mPrice;
    private String mStr1;
    private String mStr2;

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

    public void setStr1(String str1) {
        mStr1 = str1;
    }

    public void setStr2(String str2) {
        mStr2 = str2;
    }
}
