/*
 * Holds one favourite product as text: category, image, name, description, price, quantity, row id
 * and total. It has the same kind of plain accessors as Cart, but some names differ: getImage
 * instead of getProductImage and getQuantity instead of getProductQuantity. Code that copies
 * between the two classes has to map these by hand.
 */
package com.brirovex.johnnyrockets.manager.api.model;

public class FavoriteProduct {
    private String mCategoryId;

    private String mImage;

    private String mProductDescription;

    private String mProductName;

    private String mProductPrice;

    private String mQuantity;

    private String mRowId;

    /**
     * Set separately from mProductName, and not derived from it.
     */
    private String mProductNameOnly;

    /**
     * Stored as given rather than computed from mProductPrice and mQuantity, so it changes only
     * through setTotalAmount.
     */
    private String mTotalAmount;

    public String getRowId() {
        return mRowId;
    }

    public void setRowId(String rowId) {
        mRowId = rowId;
    }

    public String getProductNameOnly() {
        return mProductNameOnly;
    }

    public void setProductNameOnly(String productNameOnly) {
        mProductNameOnly = productNameOnly;
    }

    public String getTotalAmount() {
        return mTotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        mTotalAmount = totalAmount;
    }

    public String getQuantity() {
        return mQuantity;
    }

    public void setQuantity(String quantity) {
        mQuantity = quantity;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public String getProductPrice() {
        return mProductPrice;
    }

    public void setProductPrice(String productPrice) {
        mProductPrice = productPrice;
    }

    public String getProductDescription() {
        return mProductDescription;
    }

    public void setProductDescription(String productDescription) {
        mProductDescription = productDescription;
    }
}
