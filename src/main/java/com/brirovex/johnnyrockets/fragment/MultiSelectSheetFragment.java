/*
 * Bottom sheet that lists extra materials through CbExtraMaterialListAdapter and shows the total
 * price of the materials picked in an RspOption. Callers set the items, the option and the
 * callback before the sheet creates its view. The adapter recomputes the price on every change.
 * Select hands the adapter's option back through Callback, while Cancel only reports the cancel.
 */
package com.brirovex.johnnyrockets.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.CbExtraMaterialListAdapter;
import com.brirovex.johnnyrockets.manager.api.model.Material;
import com.brirovex.johnnyrockets.manager.api.model.RspOption;
import com.brirovex.johnnyrockets.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectSheetFragment extends BottomSheetDialogFragment {

    public Callback mCallback;
    private CbExtraMaterialListAdapter mExtraMaterialListAdapter;
    private List<Material> mItems = new ArrayList<>();
    private RspOption mRspOption;

    /**
     * Price label, filled in onCreateView and refreshed by the adapter's change callback.
     */
    TextView tvPrice;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A sheet that the system recreates has lost what setOption gave it, so it closes.
        if (mRspOption == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_extra_materials, container, false);
        RecyclerView rvMaterials = (RecyclerView) view.findViewById(R.id.rvExtraMaterials);
        mExtraMaterialListAdapter = new CbExtraMaterialListAdapter(getContext(), mItems, mRspOption);
        rvMaterials.setAdapter(mExtraMaterialListAdapter);

        Button bCancel = (Button) view.findViewById(R.id.bCancel);
        Button bSelect = (Button) view.findViewById(R.id.bSelect);

        tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        // Default price info from rspOption
        String[] optionMaterials = mExtraMaterialListAdapter.getRspOption().getStr3().split(",");
        double price = 0;
        for (int i = 0; i < optionMaterials.length; i++)
            for (int j = 0; j < mItems.size(); j++)
                if (optionMaterials[i].trim().equals(mItems.get(j).getId()))
                    price = price + Double.parseDouble(mItems.get(j).getPrice());

        // The double's own text is used, so 6.5 shows "6.5 ₺" and 6 shows "6.0 ₺".
        tvPrice.setText(price + " ₺");

        mExtraMaterialListAdapter.setCallback(new CbExtraMaterialListAdapter.ListCallback() {
            @Override
            public void onChanged() {
                // RspOption changed, calculate new price and show
                String[] optionMaterials = mExtraMaterialListAdapter.getRspOption().getStr3().split(",");
                double price = 0;
                for (int i = 0; i < optionMaterials.length; i++)
                    for (int j = 0; j < mItems.size(); j++)
                        if (optionMaterials[i].trim().equals(mItems.get(j).getId()))
                            price = price + Double.parseDouble(mItems.get(j).getPrice());

                tvPrice.setText(price + " ₺");
            }
        });

        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button closes the sheet itself, and both do nothing without a callback.
                if(mCallback != null) {
                    mCallback.onCancelSelect();
                }
            }
        });

        bSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null) {
                    // Keeps the adapter's current option as this sheet's option before handing it
                    // on.
                    mRspOption = mExtraMaterialListAdapter.getRspOption();
                    mCallback.onSelectClick(mRspOption);
                }
            }
        });
        return view;
    }

    /**
     * Setter for items to be listed
     * @param items: list
     */
    public void setItems(List<Material> items) {
        Logger.L("TextMaterialsFragment: setItems");
        // Cleared first, so a repeated call replaces the items instead of appending.
        mItems.clear();
        mItems.addAll(items);
    }

    /**
     * Must be called before the sheet creates its view; otherwise onCreateView closes it.
     */
    public void setOption(RspOption rspOption) {
        mRspOption = rspOption;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Callbacks for interacting with the Bottom Sheet
     */
    public interface Callback {
        void onSelectClick(RspOption rspOption);
        void onCancelSelect();
    }
}
