package com.brirovex.johnnyrockets.manager.api.model;

/**
 * Product line of a courier request. All values are raw Strings.
 */
public class Product {
    private String mName;
    private String mQuantity;
    private String mPrice;
    private String mTotal;

    public void setName(String name) {
        mName = name;
    }

    public void setQuantity(String quantity) {
        mQuantity = quantity;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setTotal(String total) {
        mTotal = total;
    }
}
