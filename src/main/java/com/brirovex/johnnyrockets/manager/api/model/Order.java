/*
 * Holds one order for display and lookup as text fields. Several values come in pairs, a raw field
 * beside a text or HTML field: status, type, total, payment and details. Accessors only store and
 * return, so nothing keeps the two sides of a pair consistent. Whoever fills an Order has to set
 * both sides.
 */
package com.brirovex.johnnyrockets.manager.api.model;

public class Order {
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * The ref id is stored separately from mId, and the class never links the two.
     */
    public String getRefId() {
        return mRefId;
    }

    public void setRefId(String refId) {
        mRefId = refId;
    }

    /**
     * mProductDetails and mHtmlOrderDetails are independent, and setting one never updates the
     * other.
     */
    public String getProductDetails() {
        return mProductDetails;
    }

    public void setProductDetails(String productDetails) {
        mProductDetails = productDetails;
    }

    public String getTotalPayment() {
        return mTotalPayment;
    }

    public void setTotalPayment(String totalPayment) {
        mTotalPayment = totalPayment;
    }

    public String getPaymentMethodText() {
        return mPaymentMethodText;
    }

    public void setPaymentMethodText(String PaymentMethodText) {
        mPaymentMethodText = PaymentMethodText;
    }

    /**
     * mOrderStatus and mRequestOrderStatusText are independent, so changing the status leaves the
     * text as it was.
     */
    public String getOrderStatus() {
        return mOrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        mOrderStatus = orderStatus;
    }

    public String getRequestOrderStatusText() {
        return mRequestOrderStatusText;
    }

    public void setRequestOrderStatusText(String RequestOrderStatusText) {
        mRequestOrderStatusText = RequestOrderStatusText;
    }

    public String getOrderDate() {
        return mOrderDate;
    }

    public void setOrderDate(String orderDate) {
        mOrderDate = orderDate;
    }

    /**
     * mRequestOrderType is paired with mOrderTypeText, but neither is derived from the other.
     */
    public String getRequestOrderType() {
        return mRequestOrderType;
    }

    public void setRequestOrderType(String requestOrderType) {
        mRequestOrderType = requestOrderType;
    }

    public String getOrderTypeText() {
        return mOrderTypeText;
    }

    public void setOrderTypeText(String orderTypeText) {
        mOrderTypeText = orderTypeText;
    }

    /**
     * mTotalPayment and mRequestOrderTotalText are both free text, and the class never checks that
     * they agree.
     */
    public String getRequestOrderTotalText() {
        return mRequestOrderTotalText;
    }

    public void setRequestOrderTotalText(String requestOrderTotalText) {
        mRequestOrderTotalText = requestOrderTotalText;
    }

    /**
     * mPaymentMethodText and mRequestOrderPaymentType are set separately and can differ.
     */
    public String getRequestOrderPaymentType() {
        return mRequestOrderPaymentType;
    }

    public void setRequestOrderPaymentType(String requestOrderPaymentType) {
        mRequestOrderPaymentType = requestOrderPaymentType;
    }

    public String getHtmlOrderDetails() {
        return mHtmlOrderDetails;
    }

    public void setHtmlOrderDetails(String htmlOrderDetails) {
        mHtmlOrderDetails = htmlOrderDetails;
    }


    private String mId;
    private String mRefId;

    private String mProductDetails;
    private String mTotalPayment;
    private String mPaymentMethodText;
    private String mOrderStatus;
    private String mRequestOrderStatusText;
    private String mOrderDate;
    private String mRequestOrderType;
    private String mOrderTypeText;
    private String mRequestOrderTotalText;
    private String mRequestOrderPaymentType;
    private String mHtmlOrderDetails;
}
