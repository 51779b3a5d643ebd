/*
 * Supplies rows of saved addresses to an AdapterView. Each row shows a title, the full address, a
 * date and a "sub-city/city" line. Each row has a main area and a swipe-delete area. Taps on them
 * report the address to the Callback as onItemClick and onDeleteClick respectively. getView builds
 * every row from scratch, and getItemId uses the position as the id.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.Address;

import java.util.List;

public class MyAddressListAdapter extends BaseAdapter {

    private final int RESOURCE = R.layout.item_my_address_list;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Address> mAddresses;

    private Callback mCallback;

    public MyAddressListAdapter(Context context, List<Address> addresses) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        mAddresses = addresses;
    }

    @Override
    public int getCount() {
        return mAddresses.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddresses.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on each call, so every row, listeners included, is fully set up
        // in this method.
        View view = mInflater.inflate(RESOURCE, parent, false);
        final Address address = mAddresses.get(position);

        TextView tvDistrict = view.findViewById(R.id.tvDistrict);
        TextView tvCompleteAddress = view.findViewById(R.id.tvCompleteAddress);
        TextView tvDate = view.findViewById(R.id.tvDate);
        TextView tvCity = view.findViewById(R.id.tvCity);

        tvDistrict.setText(address.getTitle());
        tvCompleteAddress.setText(address.getCompleteAddress());
        tvDate.setText(address.getDate());
        // Example: sub-city "A" and city "B" show as "A/B".
        tvCity.setText(address.getSubCity() + "/" + address.getCity());

        LinearLayout llRootButton = view.findViewById(R.id.llRootButton);
        FrameLayout flSwipeDeleteButton = view.findViewById(R.id.flSwipeDeleteButton);

        llRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onItemClick(address);
                }
            }
        });

        // Deletion is reported through a separate callback method, so the host can tell a delete
        // tap from a selection.
        flSwipeDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onDeleteClick(address);
                }
            }
        });


        return view;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a row slot and not an address. After an item is
        // removed, the ids of all later rows shift down by one.
        return position;
    }

    public interface Callback {
        void onItemClick(Address address);
        void onDeleteClick(Address address);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
