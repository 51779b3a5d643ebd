/*
 * Loads an image URL into an ImageView through Picasso, with a spinning circular placeholder and a
 * logo drawable on failure. It follows the same pattern as the Glide loader but takes the view
 * before the URL.
 */
package com.brirovex.johnnyrockets.helper;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.widget.ImageView;

import com.brirovex.johnnyrockets.R;
import com.squareup.picasso.Picasso;

public class PicassoHelper {

    private Picasso mPicasso;
    private Context mContext;

    public PicassoHelper(Context context) {
        // Picasso.with returns one shared instance, so the context only matters on first use.
        mPicasso = Picasso.with(context);
        mContext = context;
    }

    public void load(ImageView imageView, String imageUrl) {
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(mContext);
        progressDrawable.setStrokeWidth(5f);
        progressDrawable.setCenterRadius(30f);
        progressDrawable.start();
        mPicasso.load(imageUrl)
                .placeholder(progressDrawable)
                .error(R.drawable.new_logo)
                .into(imageView);
    }
}
