/*
 * Shows city names in an AdapterView through the classic BaseAdapter contract, and hands the
 * tapped City to an optional CityListCallback. getView inflates a new row on every call and does
 * not reuse the view passed in. Each row gets a click listener that captures the city at that
 * index.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.City;

import java.util.List;

public class CityListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private CityListCallback mCallback;

    private List<City> mCityList;

    public interface CityListCallback {
        void onCitySelect(City city);
    }

    public CityListAdapter(Context context, List<City> cities) {
        mInflater = LayoutInflater.from(context);
        mCityList = cities;
    }

    @Override
    public int getCount() {
        // The count follows the live size of the caller's list.
        return mCityList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is just the position, so ids change whenever the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated each time, and the recycled view parameter is ignored.
        View itemView = mInflater.inflate(R.layout.item_city_list, viewGroup, false);

        final City city = mCityList.get(i);
        LinearLayout llRootButton = (LinearLayout) itemView.findViewById(R.id.llRootButton);
        TextView textView = (TextView) itemView.findViewById(R.id.textView);
        textView.setText(city.getName());

        // The listener captures this row's city, and mCallback is read at click time, so a
        // callback set later still receives taps.
        llRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onCitySelect(city);
                }
            }
        });

        return itemView;
    }

    public void setCallback(CityListCallback callback) {
        mCallback = callback;
    }
}
