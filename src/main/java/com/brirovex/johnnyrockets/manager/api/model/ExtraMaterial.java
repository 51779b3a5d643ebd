/*
 * Holds one extra option as an id, a name, an action name and six generic string slots. All values
 * are Strings that stay null until set, and accessors only store and return them.
 */
package com.brirovex.johnnyrockets.manager.api.model;

public class ExtraMaterial {
    private String mActionName;
    private String mId;
    private String mName;
    /**
     * The class gives mStr1 to mStr6 no meaning of its own. Each getter returns exactly what its
     * setter was given, and whoever fills the slots decides what they hold.
     */
    private String mStr1;
    private String mStr2;
    private String mStr3;
    private String mStr4;
    private String mStr5;
    private String mStr6;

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

    public String getActionName() {
        return mActionName;
    }

    public void setActionName(String actionName) {
        mActionName = actionName;
    }

    public String getStr1() {
        return mStr1;
    }

    public void setStr1(String str) {
        mStr1 = str;
    }

    public String getStr2() {
        return mStr2;
    }

    public void setStr2(String str) {
        mStr2 = str;
    }

    public String getStr3() {
        return mStr3;
    }

    public void setStr3(String str) {
        mStr3 = str;
    }

    public String getStr4() {
        return mStr4;
    }

    public void setStr4(String str) {
        mStr4 = str;
    }

    public String getStr5() {
        return mStr5;
    }

    public void setStr5(String str) {
        mStr5 = str;
    }

    public String getStr6() {
        return mStr6;
    }

    public void setStr6(String str) {
        mStr6 = str;
    }
}
