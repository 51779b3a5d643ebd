/*
 * Home screen that fetches the main categories for the stored user and branch, and lists them. It
 * reports the cart count to CartManager and plays the returned video, muted and looping, behind
 * the list through a caching proxy. Category taps go to the MainFragmentListener given to
 * setListener. The menu button opens profile settings when a user is stored and the welcome screen
 * otherwise; search opens the menu screen. The video position is saved in onPause and restored in
 * onResume, and the proxy is shut down in onDestroy.
 */
package com.brirovex.johnnyrockets.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.activity.MenuActivity;
import com.brirovex.johnnyrockets.activity.ProfileSettingsActivity;
import com.brirovex.johnnyrockets.activity.WelcomeActivity;
import com.brirovex.johnnyrockets.adapter.MainCategoryListAdapter;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.Category;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.api.response.InitScrResponse;
import com.brirovex.johnnyrockets.manager.data.CartManager;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;
import com.brirovex.johnnyrockets.util.Version;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows main categories in a list over a background video.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {

    // Views
    @BindView(R.id.rvMainCategories)
    RecyclerView rvMainCategories;

    @BindView(R.id.ibMenu)
    ImageButton ibMenu;

    @BindView(R.id.ibSearch)
    ImageButton ibSearch;

    @BindView(R.id.videoView)
    VideoView videoView;

    @BindView(R.id.tvCity)
    TextView tvCityName;

    // Data
    private User mUser;
    private Branch mBranch;

    private List<Category> mCategoryList;
    private MainCategoryListAdapter mMainCategoryListAdapter;

    private MainFragmentListener mListener;

    /**
     * Playback position in milliseconds, saved in onPause; it is 0 until the first pause, so the
     * first resume seeks to the start.
     */
    private int mVideoPosition;

    /** The caching proxy of the background video: one for this screen, shut down with it. */
    private HttpProxyCacheServer mProxy;

    /**
     * Callback for main categories
     */
    private MainCategoryListAdapter.Callback mCallback = new MainCategoryListAdapter.Callback() {
        @Override
        public void onItemClick(Category category) {
            // Taps are dropped when no listener has been set.
            if (mListener != null)
                mListener.onItemClick(category);
        }
    };

    @Override
    public void initScreen() {
        Logger.L("MainFragment: initScreen");
        mUser = getPreferences().getUser();
        mBranch = getPreferences().getBranch();

        // Without a stored branch the city label keeps its layout text.
        if (mBranch != null)
            tvCityName.setText(mBranch.getBranchName());

        mCategoryList = new ArrayList<>();
        mMainCategoryListAdapter = new MainCategoryListAdapter(mContext, mCategoryList);
        mMainCategoryListAdapter.setCallback(mCallback);

        rvMainCategories.setAdapter(mMainCategoryListAdapter);

        ibMenu.setOnClickListener(this);
        ibSearch.setOnClickListener(this);

        sendInitScrRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.L("MainFragment onResume");
        // On the first resume the response may not have arrived yet, so no path is set;
        // initVideoView then starts playback itself.
        videoView.seekTo(mVideoPosition);
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved so that returning to the screen continues the video from this point.
        mVideoPosition = videoView.getCurrentPosition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The proxy exists only after initVideoView has run, so it stays null if the request never
        // succeeded.
        if (mProxy != null) mProxy.shutdown();
    }

    @Override
    public void onClick(View view) {
        if (ibMenu == view) {
            // Reads the user from preferences again rather than using mUser, so a sign-in after
            // initScreen is seen here.
            if (getPreferences().getUser() != null)
                startProfileSettingsActivity();
            else
                startWelcomeActivity();
        } else if (ibSearch == view) {
            startMenuActivity();
        }
    }

    private void startWelcomeActivity() {
        startActivity(new Intent(mContext, WelcomeActivity.class));
    }

    private void startProfileSettingsActivity() {
        startActivity(new Intent(mContext, ProfileSettingsActivity.class));
    }

    private void startMenuActivity() {
        startActivity(new Intent(mContext, MenuActivity.class));
    }

    /**
     * Initialize the video view with given url and make ready to play.
     * @param videoUrl: url of the video, played through a caching proxy
     */
    private void initVideoView(String videoUrl) {

        // Created on first use and reused by later calls, until onDestroy shuts it down.
        if (mProxy == null) mProxy = new HttpProxyCacheServer(mContext);
        // The proxy returns a local URL that serves the remote video and caches it.
        String proxyUrl = mProxy.getProxyUrl(videoUrl);
        videoView.setVideoPath(proxyUrl);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                // Repeat the video forever and mute it
                mp.setLooping( true );
                mp.setVolume( 0, 0 );
            }
        });

        // Start is requested at once; VideoView begins playing when preparation finishes.
        videoView.start();

        videoView.setSoundEffectsEnabled(false);
    }

    /**
     * Setter for fragment listener
     * @param listener: fragment listener
     */
    public void setListener(MainFragmentListener listener) {
        mListener = listener;
    }

    //
    // SERVICE
    //

    private void sendInitScrRequest() {
        // Prepare service parameters
        String userId = "";
        // Without a stored user or branch the id is sent as an empty string.
        if (mUser != null)
            userId = mUser.getIdInBase64();

        String branchId = "";
        if (mBranch != null)
            branchId = mBranch.getBranchIdInBase64();

        String version = Base64.encode(Version.getVersionName(mContext));
        String language = Base64.encode(getPreferences().getLanguage());
        // Every parameter, including this fixed screen type, is Base64-encoded before sending.
        String scrType = Base64.encode("A");

        // Without an app instance no request is sent and the list stays empty.
        if (getApp() != null) {

            // Get results from service
            getApp().getApiEndpoint().createInitScrRequest(userId, branchId, version, language, scrType)
                    .enqueue(new Callback<InitScrResponse>() {
                        @Override
                        public void onResponse(Call<InitScrResponse> call,
                                               Response<InitScrResponse> response) {
                            Logger.L("Success: " + response.body().getPart1());

                            // Fill list with results
                            mCategoryList.clear();
                            // Refilled in place because the adapter holds this list.
                            mCategoryList.addAll(response.body().getCategoryList());
                            mMainCategoryListAdapter.notifyDataSetChanged();

                            // Notify number of products in the cart
                            if (mUser == null)
                                CartManager.getInstance().sendDataChangedMessage("0");
                            else
                                CartManager.getInstance().sendDataChangedMessage(response.body().getProductCount());

                            // Play video in the background
                            initVideoView(response.body().getVideoLink());
                        }

                        // A failure is only logged: the list stays empty and no video is started.
                        @Override
                        public void onFailure(Call<InitScrResponse> call,
                                              Throwable t) {
                            Logger.L("Fail: " + t.getMessage());
                        }
                    });
        }
    }

    /**
     * Callback methods for fragment
     */
    public interface MainFragmentListener {
        /**
         * Receives the category row tapped on this screen.
         */
        public void onItemClick(Category mainCategory);
    }
}
