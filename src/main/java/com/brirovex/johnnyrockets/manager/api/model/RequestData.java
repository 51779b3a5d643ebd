/*
 * Holds one completed courier request as five raw Strings. The class has setters only, so nothing
 * can read its values back through it.
 */
package com.brirovex.johnnyrockets.manager.api.model;

/**
 * Completed courier request row. All values are raw Strings.
 */
public class RequestData {
    private String mId;
    private String mDate;
    private String mFullName;
    private String mTotal;
    private String mOrderStatus;

    public void setId(String id) {
        mId = id;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public void setTotal(String total) {
        mTotal = total;
    }

    public void setOrderStatus(String orderStatus) {
        mOrderStatus = orderStatus;
    }
}
