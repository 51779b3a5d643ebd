/*
 * Holds one update notice as five text fields: contents, title, link, action type and a close
 * flag. Each field is set and returned unchanged.
 */
package com.brirovex.johnnyrockets.manager.api.model;

public class UpdateDetail {
    public String getContents() {
        return mContents;
    }

    public void setContents(String Contents) {
        mContents = Contents;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String Title) {
        mTitle = Title;
    }

    public String getUpdateLink() {
        return mUpdateLink;
    }

    public void setUpdateLink(String UpdateLink) {
        mUpdateLink = UpdateLink;
    }

    public String getActionType() {
        return mActionType;
    }

    public void setActionType(String ActionType) {
        mActionType = ActionType;
    }

    /**
     * The close flag is stored as a String rather than a boolean, and stays null until
     * setIsCanClose runs.
     */
    public String getIsCanClose() {
        return mIsCanClose;
    }

    public void setIsCanClose(String IsCanClose) {
        mIsCanClose = IsCanClose;
    }

    private String mContents;
    private String mTitle;
    private String mUpdateLink;
    private String mActionType;
    private String mIsCanClose;
}
