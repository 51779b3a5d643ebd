// Stand-in for the esafirm image-picker library's com.esafirm.imagepicker.features.ImagePicker (not served here).
// Instead of its own gallery screen it opens Android's content chooser (ACTION_GET_CONTENT) for a result,
// and reads the chosen item's path from the result's data Uri.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.esafirm.imagepicker.model.Image;

public class ImagePicker {

    public static final int RC_IMAGE_PICKER = 553;

    private final Activity mActivity;
    private boolean mIncludeVideo = true;
    private boolean mSingle;
    private int mLimit = Integer.MAX_VALUE;

    private ImagePicker(Activity activity) {
        mActivity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker includeVideo(boolean includeVideo) {
        mIncludeVideo = includeVideo;
        return this;
    }

    public ImagePicker single() {
        mSingle = true;
        return this;
    }

    public ImagePicker limit(int limit) {
        mLimit = limit;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mIncludeVideo) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType("image/*");
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !mSingle && mLimit > 1);
        mActivity.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    public static Image getFirstImageOrNull(Intent data) {
        Uri uri = data == null ? null : data.getData();
        // The path is the data Uri's own path part, which for a content Uri is not a file on disk.
        // The library instead returns the first Image from its own picked list.
        if (uri == null || uri.getPath() == null)
            return null;
        return new Image(uri.getPath());
    }
}
