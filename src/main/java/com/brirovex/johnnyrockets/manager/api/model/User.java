package com.brirovex.johnnyrockets.manager.api.model;

import com.brirovex.johnnyrockets.util.Base64;

/**
 * Signed-in user as bound from a login row. Every value is a raw String; the whole object is
 * kept in preferences as JSON.
 */
public class User {
    private String mId;
    private String mName;
    private String mSurname;
    private String mEmail;
    private String mMobile;
    private String mCity;
    private String mPhoto;
    private String mCountry;
    private String mBranchId;

    public String getId() {
        return mId;
    }

    /**
     * Encodes the current mId on every call, as Branch.getBranchIdInBase64 does.
     */
    public String getIdInBase64() {
        return Base64.encode(mId);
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

    public String getSurname() {
        return mSurname;
    }

    public void setSurname(String surname) {
        mSurname = surname;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public void setPhoto(String photo) {
        mPhoto = photo;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setBranchId(String branchId) {
        mBranchId = branchId;
    }
}
