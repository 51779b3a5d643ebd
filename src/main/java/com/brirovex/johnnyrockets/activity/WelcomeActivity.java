/*
 * Shows a swipeable set of intro screens with a page indicator and the app version, and offers
 * login, sign-up or skipping ahead. The pager starts empty and is filled when the intro-items
 * request for the saved language returns. Skip goes to MainActivity if a branch was saved when the
 * screen opened, otherwise to NearestBranchesActivity.
 */
package com.brirovex.johnnyrockets.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.WelcomeSliderAdapter;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.IntroScreen;
import com.brirovex.johnnyrockets.manager.api.response.GetIntroScreenItemsResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Version;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * The adapter holds this same list, so the response handler refills it in place and notifies
     * the adapter instead of building a new one.
     */
    private List<IntroScreen> mIntroScreens;
    private WelcomeSliderAdapter mSliderAdapter;
    private Branch mBranch;

    public static void start(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initScreen() {
        mIntroScreens = new ArrayList<>();
        mSliderAdapter = new WelcomeSliderAdapter(this, mIntroScreens);
        viewPager.setAdapter(mSliderAdapter);
        indicator.setViewPager(viewPager);
        tvVersion.setText(Version.getVersionName(this));

        // Read once here, so a branch saved later while this screen stays open is not seen by the
        // skip button.
        mBranch = getPreferences().getBranch();

        sendGetIntroScreenItemsRequest();
    }

    @OnClick({R.id.bLogin, R.id.bSignup, R.id.bSkip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bLogin:
                LoginActivity.start(this);
                break;
            case R.id.bSignup:
                SignupActivity.start(this);
                break;
            case R.id.bSkip:
                if(mBranch == null)
                    NearestBranchesActivity.start(this);
                else
                    MainActivity.start(this);
                break;
        }
    }

    private void sendGetIntroScreenItemsRequest() {
        // The language preference is sent Base64-encoded as the request parameter.
        String languageCode = Base64.encode(getPreferences().getLanguage());
        getApp().getApiEndpoint().createGetIntroScreenItemsRequest(languageCode).enqueue(new Callback<GetIntroScreenItemsResponse>() {
            @Override
            public void onResponse(Call<GetIntroScreenItemsResponse> call, Response<GetIntroScreenItemsResponse> response) {
                // Clearing before adding keeps a repeated response from duplicating pages.
                mIntroScreens.clear();
                mIntroScreens.addAll(response.body().getIntroScreenItemList());
                mSliderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GetIntroScreenItemsResponse> call, Throwable t) {

            }
        });
    }
}
