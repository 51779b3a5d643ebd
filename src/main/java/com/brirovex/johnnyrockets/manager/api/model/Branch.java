/*
 * Describes one branch with text fields for contact details, location, opening hours and ordering
 * limits, set and read through plain accessors. Every field is a String and stays null until set,
 * so numeric values such as coordinates or amounts must be parsed by the caller. The one computed
 * accessor encodes the branch id through the project's Base64 helper each time it is asked.
 */
package com.brirovex.johnnyrockets.manager.api.model;

import com.brirovex.johnnyrockets.util.Base64;

public class Branch {
    /**
     * Only the two address fields are declared here. The rest are declared at the end of the
     * class, and Java does not care where fields sit within it.
     */
    private String mAddress;
    private String mAddress2;

    public String getAddress() {
        return mAddress;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public String getBranchId() {
        return mBranchId;
    }

    /**
     * Nothing is cached: every call passes the current mBranchId to Base64.encode. After
     * setBranchId, the next call returns the encoding of the new id, while getBranchId keeps
     * returning the raw value.
     */
    public String getBranchIdInBase64() {
        return Base64.encode(mBranchId);
    }

    public String getBranchName() {
        return mBranchName;
    }

    public String getBranchPhoto() {
        return mBranchPhoto;
    }

    /**
     * Returned exactly as it was set. This class never computes it from the latitude and longitude
     * fields.
     */
    public String getDistance() {
        return mDistance;
    }

    public String getFax() {
        return mFax;
    }

    /**
     * The deltas and coordinates are kept as text, so any map arithmetic has to parse them first.
     */
    public String getLatDelta() {
        return mLatDelta;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLngDelta() {
        return mLngDelta;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getMail() {
        return mMail;
    }

    public String getMapNavURL() {
        return mMapNavURL;
    }

    /**
     * Held as a String, so comparing it with an order total needs a numeric parse by the caller.
     */
    public String getMinOrderAmount() {
        return mMinOrderAmount;
    }

    public String getOpenHours() {
        return mOpenHours;
    }

    public String getPhone() {
        return mPhone;
    }

    /**
     * Stored separately from mPhone, and setting one never changes the other.
     */
    public String getPhoneforCall() {
        return mPhoneforCall;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setAddress2(String address2) {
        mAddress2 = address2;
    }

    public void setBranchId(String branchId) {
        mBranchId = branchId;
    }

    public void setBranchName(String branchName) {
        mBranchName = branchName;
    }

    public void setBranchPhoto(String branchPhoto) {
        mBranchPhoto = branchPhoto;
    }

    public void setDistance(String distance) {
        mDistance = distance;
    }

    public void setFax(String fax) {
        mFax = fax;
    }

    public void setLatDelta(String latDelta) {
        mLatDelta = latDelta;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public void setLngDelta(String lngDelta) {
        mLngDelta = lngDelta;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public void setMail(String mail) {
        mMail = mail;
    }

    public void setMapNavURL(String mapNavURL) {
        mMapNavURL = mapNavURL;
    }

    public void setMinOrderAmount(String minOrderAmount) {
        mMinOrderAmount = minOrderAmount;
    }

    public void setOpenHours(String openHours) {
        mOpenHours = openHours;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setPhoneforCall(String phoneforCall) {
        mPhoneforCall = phoneforCall;
    }

    private String mBranchId;
    private String mBranchName;
    private String mBranchPhoto;
    private String mDistance;
    private String mFax;
    private String mLatDelta;
    private String mLatitude;
    private String mLngDelta;
    private String mLongitude;
    private String mMail;
    private String mMapNavURL;
    private String mMinOrderAmount;
    private String mOpenHours;
    private String mPhone;
    private String mPhoneforCall;
}
