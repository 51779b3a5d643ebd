package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.IntroScreen;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Welcome slides: one page per IntroScreen with its image, title and text. The list is kept by
 * reference, so the caller refills it and calls notifyDataSetChanged.
 */
public class WelcomeSliderAdapter extends PagerAdapter {

    private static final int RESOURCE = R.layout.item_welcome_slider;

    private LayoutInflater mInflater;
    private List<IntroScreen> mIntroScreens;
    private Picasso mPicasso;

    public WelcomeSliderAdapter(Context context, List<IntroScreen> introScreens) {
        mInflater = LayoutInflater.from(context);
        mIntroScreens = introScreens;
        mPicasso = Picasso.with(context);
    }

    @Override
    public int getCount() {
        return mIntroScreens.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mInflater.inflate(RESOURCE, container, false);
        IntroScreen introScreen = mIntroScreens.get(position);

        ImageView ivImage = (ImageView) view.findViewById(R.id.ivImage);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvExp = (TextView) view.findViewById(R.id.tvExp);

        // Picasso rejects an empty path, so a slide without an image skips loading.
        if (!TextUtils.isEmpty(introScreen.getImage()))
            mPicasso.load(introScreen.getImage()).into(ivImage);
        tvTitle.setText(introScreen.getTitle());
        tvExp.setText(introScreen.getExp());

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt after every data change, so refilled slides never show old content.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
