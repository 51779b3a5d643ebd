/*
 * Holds one material entry as text: an id, a materials string, a selected-materials string, a
 * visibility flag and four generic slots. Accessors only store and return, with no parsing or
 * checking.
 */
package com.brirovex.johnnyrockets.manager.api.model;

public class TextMaterial {
    private String mId;
    /**
     * Both material strings are kept raw. Nothing here splits them or checks the selected ones
     * against the full set.
     */
    private String mStrMaterials;
    private String mStrSelectedMaterials;
    /**
     * The visibility flag is a String, not a boolean, so callers must compare its text.
     */
    private String mIsVisible;
    /**
     * The class gives mStr1 to mStr4 no meaning and returns them unchanged.
     */
    private String mStr1;
    private String mStr2;
    private String mStr3;
    private String mStr4;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getStrMaterials() {
        return mStrMaterials;
    }

    public void setStrMaterials(String strMaterials) {
        mStrMaterials = strMaterials;
    }

    public String getStrSelectedMaterials() {
        return mStrSelectedMaterials;
    }

    public void setStrSelectedMaterials(String strSelectedMaterials) {
        mStrSelectedMaterials = strSelectedMaterials;
    }

    public String getIsVisible() {
        return mIsVisible;
    }

    public void setIsVisible(String isVisible) {
        mIsVisible = isVisible;
    }

    public String getStr1() {
        return mStr1;
    }

    public void setStr1(String str1) {
        mStr1 = str1;
    }

    public String getStr2() {
        return mStr2;
    }

    public void setStr2(String str2) {
        mStr2 = str2;
    }

    public String getStr3() {
        return mStr3;
    }

    public void setStr3(String str3) {
        mStr3 = str3;
    }

    public String getStr4() {
        return mStr4;
    }

    public void setStr4(String str4) {
        mStr4 = str4;
    }
}
