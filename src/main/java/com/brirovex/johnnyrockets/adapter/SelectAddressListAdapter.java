/*
 * Backs a ListView of addresses with a single selection held in mSelectedPosition, where -1 means
 * none. getView inflates each row, checks its radio button when it is the selected position, and
 * sends both row and button taps to select. select stores the position, redraws the list and
 * reports the position to the Callback. The address list is kept by reference, and the overridden
 * notifyDataSetChanged drops a selection that fell past the end.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.Address;

import java.util.List;

/**
 * ListView adapter for choosing one address. Tapping a row selects it, tapping the selected row
 * clears the choice, and each change is reported with the position, or -1 when none is selected.
 */
public class SelectAddressListAdapter extends BaseAdapter {

    private final int RESOURCE = R.layout.item_select_address_list;

    private LayoutInflater mInflater;
    private List<Address> mAddresses;
    /**
     * Starts at -1, so no row is checked until the user taps one.
     */
    private int mSelectedPosition = -1;

    private Callback mCallback;

    public SelectAddressListAdapter(Context context, List<Address> addresses) {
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
    public long getItemId(int position) {
        // Positions double as ids, so an id does not follow its address across reloads.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no old listener or
        // check state carries over.
        View view = mInflater.inflate(RESOURCE, parent, false);
        Address address = mAddresses.get(position);

        RadioButton rbSelect = (RadioButton) view.findViewById(R.id.rbSelect);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvCompleteAddress = (TextView) view.findViewById(R.id.tvCompleteAddress);

        tvTitle.setText(address.getTitle());
        tvCompleteAddress.setText(address.getCompleteAddress());
        rbSelect.setChecked(position == mSelectedPosition);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 2 selected, tapping row 2 calls select(-1), and tapping row 0
                // calls select(0).
                select(position == mSelectedPosition ? -1 : position);
            }
        };
        view.setOnClickListener(listener);
        // The radio button takes its own taps, so it needs the same listener as the row.
        rbSelect.setOnClickListener(listener);

        return view;
    }

    /**
     * A reload that leaves the selected row outside the list clears the choice.
     */
    @Override
    public void notifyDataSetChanged() {
        // Example: with position 3 selected and the list reloaded to 2 entries, select(-1) clears
        // the choice and also redraws the list.
        if (mSelectedPosition >= mAddresses.size()) {
            select(-1);
        } else {
            super.notifyDataSetChanged();
        }
    }

    private void select(int position) {
        mSelectedPosition = position;
        // Calls the base method directly, so the range check in the override is not repeated.
        super.notifyDataSetChanged();
        // The callback is optional. Without one, the choice is only shown on screen.
        if (mCallback != null) {
            mCallback.onAddressSelected(position);
        }
    }

    public interface Callback {
        void onAddressSelected(int position);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
