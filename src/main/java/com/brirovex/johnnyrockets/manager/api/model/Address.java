/*
 * Holds one saved address as plain text fields that are filled through setters and read back
 * through getters, with no validation or formatting. Every field is a String that stays null until
 * its setter runs. Instances can go through Java serialization because the class implements
 * Serializable.
 */
package com.brirovex.johnnyrockets.manager.api.model;

import java.io.Serializable;

/**
 * Java serialization works here because every field is a String, and String is itself
 * serializable. No serialVersionUID is declared, so the runtime computes one from the class shape.
 * Adding, removing or retyping a field therefore changes that value and can stop older serialized
 * copies from loading.
 */
public class Address implements Serializable {
    private String title;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String subCity;
    private String postCode;
    /**
     * This field is stored on its own and never built from addressLine1, addressLine2, city,
     * subCity or postCode. Changing those fields leaves it as it was until setCompleteAddress is
     * called.
     */
    private String completeAddress;
    private String id;
    private String date;
    private String adtlDirection;

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAdtlDirection() {
        return adtlDirection;
    }

    public String getCity() {
        return city;
    }

    public String getCompleteAddress() {
        return completeAddress;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getSubCity() {
        return subCity;
    }

    public String getTitle() {
        return title;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAdtlDirection(String adtlDirection) {
        this.adtlDirection = adtlDirection;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompleteAddress(String completeAddress) {
        this.completeAddress = completeAddress;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setSubCity(String subCity) {
        this.subCity = subCity;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
