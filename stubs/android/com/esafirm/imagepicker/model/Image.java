// Stand-in for the esafirm image-picker library's com.esafirm.imagepicker.model.Image (not served here).
package com.esafirm.imagepicker.model;

public class Image {

    private final String mPath;

    public Image(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
