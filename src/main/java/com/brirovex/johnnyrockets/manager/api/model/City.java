package com.brirovex.johnnyrockets.manager.api.model;

import java.io.Serializable;

/**
 * City of the sign-up and account lists: id and name. Serializable so it can travel as an
 * Intent extra.
 */
public class City implements Serializable {
    private String mId;
    private String mName;

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
