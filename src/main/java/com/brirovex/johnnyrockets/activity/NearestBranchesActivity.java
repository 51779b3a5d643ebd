/*
 * Finds the device's location, asks the API for branches near it and lets the user pick one, which
 * is saved before the main screen opens in a fresh task. initScreen shows a searching dialog and
 * either connects the location helper or asks for permission; the permission result or the
 * settings result picks that path up again. Once connected, the helper starts updates, and each
 * received fix is stored after a 3000 ms delay before the helper disconnects and the branch
 * request is sent. The reply fills the shared branch list, updates the map fragment and the
 * address texts, and closes the dialog.
 */
package com.brirovex.johnnyrockets.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.BranchListAdapter;
import com.brirovex.johnnyrockets.dialog.SearchingBranchesDialog;
import com.brirovex.johnnyrockets.fragment.MyLocationFragment;
import com.brirovex.johnnyrockets.helper.GeocoderHelper;
import com.brirovex.johnnyrockets.helper.LocationHelper;
import com.brirovex.johnnyrockets.helper.PermissionHelper;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.response.BranchesListResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;
import com.serkancay.toastfy.Toastfy;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class NearestBranchesActivity extends BaseActivity {

    @BindView(R.id.rvBranches)
    RecyclerView rvBranches;

    @BindView(R.id.flMapContent)
    FrameLayout flMapContent;

    @BindView(R.id.tvCityName)
    TextView tvCityName;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    private BranchListAdapter mBranchListAdapter;

    private LocationHelper mLocationHelper;

    /**
     * Latitude and longitude start at zero and are set only inside the delayed runnable, just
     * before they are sent and geocoded.
     */
    private double mLatitude;

    private double mLongitude;

    /**
     * Shared with the adapter, so the reply refills it in place.
     */
    private List<Branch> mBranchList;

    private MyLocationFragment frMyLocation;

    private SearchingBranchesDialog mSearchingBranchesDialog;

    private LocationHelper.Callback mLocationCallback = new LocationHelper.Callback() {

        @Override
        public void onGoogleApiConnected() {
            mLocationHelper.startLocationUpdates();
        }

        @Override
        public void onLocationReceived(final double latitude, final double longitude) {
            Logger.L("Yep! Location received");

            // A Handler made here posts to the current thread's looper, and the runnable runs 3000
            // ms later rather than at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLatitude = latitude;
                    mLongitude = longitude;

                    // onStop sets mLocationHelper to null, so the helper may be gone by the time
                    // the delayed runnable runs.
                    if (mLocationHelper != null) {
                        mLocationHelper.disconnectGoogleApi();
                    }

                    sendGetBranchesRequest();
                }
            }, 3000);
        }

        @Override
        public void onError() {
            // With no location the dialog closes and no branch request is sent.
            mSearchingBranchesDialog.dismiss();
        }
    };

    private BranchListAdapter.Callback mCallback = new BranchListAdapter.Callback() {
        @Override
        public void onItemClick(Branch branch) {
            // The branch is saved before MainActivity starts, so it is already in preferences when
            // that screen opens.
            getPreferences().saveBranch(branch);
            startMainActivity();
        }
    };


    public static void start(Context context) {
        Intent intent = new Intent(context, NearestBranchesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearest_branches;
    }

    @Override
    public void initScreen() {
        mLocationHelper = new LocationHelper(this);
        mLocationHelper.setCallback(mLocationCallback);

        mSearchingBranchesDialog = SearchingBranchesDialog.newInstance(false);
        // The searching dialog stays open until the branch request returns, both of its callbacks
        // dismissing it, or until no location can be had.
        showDialog(mSearchingBranchesDialog);

        if (PermissionHelper.isLocationPermissionsGranted(this)) {
            mLocationHelper.connectGoogleApi();
        } else {
            PermissionHelper.requestLocationPermissions(this);
        }

        frMyLocation = new MyLocationFragment();

        mBranchList = new ArrayList<>();
        mBranchListAdapter = new BranchListAdapter(this, mBranchList);
        mBranchListAdapter.setCallback(mCallback);
        rvBranches.setAdapter(mBranchListAdapter);

        // The map fragment is added now but gets its position only in refreshUI, after the branch
        // reply.
        replaceFragment(R.id.flMapContent, frMyLocation, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLocationHelper != null) {
            mLocationHelper.disconnectGoogleApi();
        }
        // Because the helper is nulled after it disconnects, a pending runnable skips the
        // disconnect.
        mLocationHelper = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any settings result other than OK ends the search and only closes the dialog.
        if (LocationHelper.REQUEST_CHECK_SETTINGS == requestCode) {
            if (resultCode == RESULT_OK) {
                mLocationHelper.startLocationUpdates();
            } else {
                mSearchingBranchesDialog.dismiss();
                Logger.L("GPS disabled");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.L("Permission result");
        if (PermissionHelper.LOCATION_PERMISSION_REQUEST_CODE == requestCode) {
            Logger.L("Location permission result");
            // Permission is read again from the system rather than from grantResults, so the check
            // holds whatever that array contains.
            if (PermissionHelper.isLocationPermissionsGranted(this)) {
                mLocationHelper.connectGoogleApi();
            } else {
                mSearchingBranchesDialog.dismiss();
                Toastfy.m(this, getString(R.string.nearest_branches_activity_location_permission_toast));
            }
        }
    }

    private void refreshUI() {
        GeocoderHelper geocoderHelper = new GeocoderHelper(this, mLatitude, mLongitude);
        frMyLocation.setLocation(mLatitude, mLongitude);
        tvCityName.setText(geocoderHelper.getCityName());
        tvAddress.setText(geocoderHelper.getShortAddress());
        mBranchListAdapter.notifyDataSetChanged();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this activity and any others in the task, so
        // Back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void sendGetBranchesRequest() {
        // Coordinates are turned into text by string concatenation before encoding; for example, a
        // latitude of 41.5 becomes "41.5" and then its Base64 form.
        String latitudeInBase64 = Base64.encode(mLatitude + "");
        String longitudeInBase64 = Base64.encode(mLongitude + "");
        // The order-for value is the Base64 form of the letter A, and the other literal arguments
        // are passed as they are.
        String orderForInBase64 = Base64.encode("A");

        getApp().getApiEndpoint()
                .createGetBranchesListRequest(
                        "MQ==",
                        latitudeInBase64,
                        longitudeInBase64,
                        "MQ==",
                        orderForInBase64,
                        ""
                )
                .enqueue(new retrofit2.Callback<BranchesListResponse>() {
                    @Override
                    public void onResponse(Call<BranchesListResponse> call, Response<BranchesListResponse> response) {
                        Logger.L(response.body().getPart1());
                        mBranchList.clear();
                        mBranchList.addAll(response.body().getBranchList());
                        refreshUI();
                        // The dialog is dismissed after the UI refresh and also on failure, so it
                        // closes on both paths.
                        mSearchingBranchesDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<BranchesListResponse> call, Throwable t) {
                        mSearchingBranchesDialog.dismiss();
                    }
                });
    }

}
