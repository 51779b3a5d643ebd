/*
 * Holds one option as an id, a title, an action and six generic string slots, all Strings that
 * stay null until set. It has the same shape as ExtraMaterial, but with mTitle and mAction where
 * that class has mName and mActionName.
 */
package com.brirovex.johnnyrockets.manager.api.model;

public class RspOption {
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    /**
     * The class gives mStr1 to mStr6 no meaning. Each getter returns exactly what its paired
     * setter stored.
     */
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

    public String getStr5() {
        return mStr5;
    }

    public void setStr5(String str5) {
        mStr5 = str5;
    }

    public String getStr6() {
        return mStr6;
    }

    public void setStr6(String str6) {
        mStr6 = str6;
    }

    private String mId;
    private String mTitle;
    private String mAction;
    private String mStr1;
    private String mStr2;
    private String mStr3;
    private String mStr4;
    private String mStr5;
    private String mStr6;
}
