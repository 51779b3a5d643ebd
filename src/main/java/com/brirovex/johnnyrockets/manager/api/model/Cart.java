/*
 * Holds one cart line as text: product identity and display fields, price and quantity, and
 * totals. Accessors only store and return values, and nothing here does arithmetic. Totals
 * therefore stay as they were set even after the price or quantity changes.
 */
package com.brirovex.johnnyrockets.manager.api.model;

public class Cart {
    private String mCategoryId;
    /**
     * An opaque string set and returned as is. The class attaches no behaviour to it.
     */
    private String mDeleteOption;
    private String mProductDescription;
    private String mProductId;
    private String mProductImage;
    /**
     * mProductName and mProductNameOnly are set independently, so one can change without the
     * other.
     */
    private String mProductName;
    private String mProductNameOnly;
    private String mProductPrice;
    private String mProductQuantity;
    /**
     * The row id is kept apart from mProductId, so two lines for the same product can hold
     * different row ids.
     */
    private String mRowId;
    /**
     * Neither total is computed from mProductPrice times mProductQuantity. Updating the quantity
     * alone leaves both totals at their old values until their setters are called.
     */
    private String mTotalAmount;
    private String mTotalExtras;

    public String getRowId() {
        return mRowId;
    }

    public void setRowId(String rowId) {
        mRowId = rowId;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public String getProductPrice() {
        return mProductPrice;
    }

    public void setProductPrice(String productPrice) {
        mProductPrice = productPrice;
    }

    public String getProductQuantity() {
        return mProductQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        mProductQuantity = productQuantity;
    }

    public String getProductImage() {
        return mProductImage;
    }

    public void setProductImage(String productImage) {
        mProductImage = productImage;
    }

    public String getProductDescription() {
        return mProductDescription;
    }

    public void setProductDescription(String productDescription) {
        mProductDescription = productDescription;
    }

    public String getProductNameOnly() {
        return mProductNameOnly;
    }

    public void setProductNameOnly(String productNameOnly) {
        mProductNameOnly = productNameOnly;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public String getTotalExtras() {
        return mTotalExtras;
    }

    public void setTotalExtras(String totalExtras) {
        mTotalExtras = totalExtras;
    }

    public String getTotalAmount() {
        return mTotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        mTotalAmount = totalAmount;
    }

    public String getDeleteOption() {
        return mDeleteOption;
    }

    public void setDeleteOption(String deleteOption) {
        mDeleteOption = deleteOption;
    }
}
