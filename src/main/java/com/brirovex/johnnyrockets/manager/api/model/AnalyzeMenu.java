/*
 * Carries four text values for a page entry: a page, a sub-page and two image strings. The getters
 * and setters drop the m prefix of the fields they read and write.
 */
package com.brirovex.johnnyrockets.manager.api.model;

public class AnalyzeMenu {
    private String mPage;
    private String mSubPage;
    /**
     * Kept apart from mImage, and neither value is derived from the other.
     */
    private String mHtmlImage;
    private String mImage;

    public String getPage() {
        return mPage;
    }

    public void setPage(String page) {
        mPage = page;
    }

    public String getSubPage() {
        return mSubPage;
    }

    public void setSubPage(String subPage) {
        mSubPage = subPage;
    }

    public String getHtmlImage() {
        return mHtmlImage;
    }

    public void setHtmlImage(String htmlImage) {
        mHtmlImage = htmlImage;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }
}
