/*
 * Loads a remote image URL into an ImageView through Glide. An animated circular spinner shows
 * while the image loads, and the app logo drawable shows if the load fails.
 */
package com.brirovex.johnnyrockets.helper;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.brirovex.johnnyrockets.R;

public class GlideHelper {

    private RequestManager mGlide;
    private Context mContext;

    public GlideHelper(Context context) {
        // Glide.with ties requests to the lifecycle of the given context.
        mGlide = Glide.with(context);
        mContext = context;
    }

    public void load(String imageUrl, ImageView imageView) {
        // Each call makes a new spinner and starts it here so it animates while it serves as the
        // placeholder.
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(mContext);
        progressDrawable.setStrokeWidth(5f);
        progressDrawable.setCenterRadius(30f);
        progressDrawable.start();
        mGlide.load(imageUrl).apply(new RequestOptions()
                .placeholder(progressDrawable)
                .error(R.drawable.img_app_logo)).into(imageView);
    }
}
