/*
 * Holds one payment choice for checkout as four raw Strings behind plain getters and setters. The
 * separator value can only be set here, because the class has no getter for it.
 */
package com.brirovex.johnnyrockets.manager.api.model;

import java.io.Serializable;

/**
 * Payment type offered at checkout. Serializable so it can travel as an Intent extra.
 */
public class PaymentOption implements Serializable {
    /**
     * Row id of the option. The checkout summary test builds an option that has only this value
     * set and passes it as the payment type extra.
     */
    private String mRowId;
    private String mTitle;
    private String mImage;
    private String mSeperator;

    public String getRowId() {
        return mRowId;
    }

    public void setRowId(String rowId) {
        mRowId = rowId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setSeperator(String seperator) {
        mSeperator = seperator;
    }
}
