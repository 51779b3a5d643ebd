/*
 * Loads the city list from the API and shows it in a ListView, forwarding the city the user taps
 * to SelectCityCallback. initScreen creates the list and adapter and then sends the request. The
 * response refills that same list in place and tells the adapter to redraw.
 */
package com.brirovex.johnnyrockets.fragment.signup;

import android.widget.ListView;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.CityListAdapter;
import com.brirovex.johnnyrockets.fragment.BaseFragment;
import com.brirovex.johnnyrockets.manager.api.model.City;
import com.brirovex.johnnyrockets.manager.api.response.GetCityListResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCityFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView listView;

    private SelectCityCallback mCallback;
    private List<City> mCityList;
    private CityListAdapter mCityListAdapter;

    @Override
    public void initScreen() {
        mCityList = new ArrayList<>();
        // The adapter is given this same list object, which is why onResponse clears and refills
        // mCityList rather than replacing it.
        mCityListAdapter = new CityListAdapter(mContext, mCityList);
        mCityListAdapter.setCallback(mCityListCallback);

        listView.setAdapter(mCityListAdapter);

        sendGetCityListRequest();
    }

    private void sendGetCityListRequest(){
        // The country id is the string "0", Base64-encoded before sending.
        String countryId = Base64.encode("0");
        // Without an app instance no request is sent and the list stays empty.
        if(getApp() != null){
            getApp().getApiEndpoint().createGetCityListRequest(countryId).enqueue(new Callback<GetCityListResponse>() {
                @Override
                public void onResponse(Call<GetCityListResponse> call, Response<GetCityListResponse> response) {
                    Logger.L("Part1: " + response.body().getPart1());
                    mCityList.clear();
                    mCityList.addAll(response.body().getCityList());
                    mCityListAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<GetCityListResponse> call, Throwable t) {
                    // A failure is only logged; the list keeps whatever it showed before.
                    Logger.L("Fail: " + t.getMessage());
                }
            });
        }
    }

    private CityListAdapter.CityListCallback mCityListCallback = new CityListAdapter.CityListCallback() {
        @Override
        public void onCitySelect(City city) {
            if(mCallback != null){
                mCallback.onCitySelect(city);
            }
        }
    };

    public void setCallback(SelectCityCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_city;
    }

    public interface SelectCityCallback {
        void onCitySelect(City city);
    }
}
