/*
 * Holds one incoming request: customer, address and coordinates, payment method, status and
 * message, all as Strings. Products arrive as a single raw string that is stored untouched.
 * getProductList turns that string into Product objects on demand by chaining Splitter.splitLine
 * into DataBinder.bindProductList. The raw string must therefore be set before the product list is
 * read.
 */
package com.brirovex.johnnyrockets.manager.api.model;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.List;

public class NewRequestData {
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getAddressId() {
        return mAddressId;
    }

    public void setAddressId(String addressId) {
        mAddressId = addressId;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public String getTotal() {
        return mTotal;
    }

    public void setTotal(String total) {
        mTotal = total;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public void setTelephone(String telephone) {
        mTelephone = telephone;
    }

    public String getPaymentMethod() {
        return mPaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        mPaymentMethod = paymentMethod;
    }

    public String getOrderStatus() {
        return mOrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        mOrderStatus = orderStatus;
    }

    public String getOrderMessage() {
        return mOrderMessage;
    }

    public void setOrderMessage(String orderMessage) {
        mOrderMessage = orderMessage;
    }

    /**
     * Coordinates, totals and ids are all text here, so callers parse them before use.
     */
    private String mAddress;
    private String mAddressId;
    private String mDate;
    private String mFullName;
    private String mId;
    private String mLatitude;
    private String mLongitude;
    private String mOrderMessage;
    private String mOrderStatus;
    private String mPaymentMethod;
    private String mTelephone;
    private String mTotal;

    /**
     * Stores the raw product text unchanged. Parsing waits until getProductList is called.
     */
    public void setStrProductList(String strProductList) {
        mStrProductList = strProductList;
    }

    /**
     * Has no getter of its own and can be read only through getProductList.
     */
    private String mStrProductList;

    /**
     * Each call splits the stored string with Splitter.splitLine and binds the pieces with
     * DataBinder.bindProductList, so the list is rebuilt every time rather than kept. Changes to
     * the returned list never reach mStrProductList. The field is null until setStrProductList
     * runs, and it is passed along as is.
     */
    public List<Product> getProductList() {
        return DataBinder.bindProductList(Splitter.splitLine(mStrProductList));
    }
}
