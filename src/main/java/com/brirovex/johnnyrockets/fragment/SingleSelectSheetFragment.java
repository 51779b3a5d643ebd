/*
 * Shows a bottom sheet with a number picker over a list of materials, each labelled with its name
 * and price, and reports the pick through a Callback. The host must call setItems and setRspOption
 * before the view is created, and setCallback before the buttons are used. onCreateView copies the
 * given RspOption into a working copy. Select writes the picked item's id into that copy's str3
 * and hands the copy to onSelectClick, while Cancel calls onCancelClick. Neither click handler
 * dismisses the sheet itself.
 */
package com.brirovex.johnnyrockets.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.Material;
import com.brirovex.johnnyrockets.manager.api.model.RspOption;
import com.brirovex.johnnyrockets.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectSheetFragment extends BottomSheetDialogFragment {

    public Callback mCallback;
    private List<Material> mItems = new ArrayList<>();
    /**
     * Working copy rebuilt on each onCreateView, so a selection changes this object and never the
     * RspOption the host passed in.
     */
    private RspOption mTempRspOption;
    private RspOption mRspOption;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A sheet that the system recreates has lost what setRspOption gave it, so it closes.
        if (mRspOption == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_extra_fries, container, false);

        mTempRspOption = new RspOption();
        mTempRspOption.setStr3(mRspOption.getStr3());
        mTempRspOption.setStr6(mRspOption.getStr6());
        mTempRspOption.setStr5(mRspOption.getStr5());
        mTempRspOption.setAction(mRspOption.getAction());
        mTempRspOption.setStr1(mRspOption.getStr1());
        mTempRspOption.setTitle(mRspOption.getTitle());
        mTempRspOption.setId(mRspOption.getId());
        mTempRspOption.setStr2(mRspOption.getStr2());
        mTempRspOption.setStr4(mRspOption.getStr4());

        NumberPicker numberPicker = (NumberPicker)view.findViewById(R.id.numberPicker);
        // Picker position i maps to mItems index i, which is how the Select handler finds the
        // chosen item. A price of exactly "0" gets the free text. Any other price is appended with
        // the lira sign, so name "Cheese" with price "5" gives "Cheese 5 ₺".
        String[] labels = new String[mItems.size()];
        for(int i = 0; i < labels.length; i++) {
            labels[i] = mItems.get(i).getName();
            if(mItems.get(i).getPrice().equals("0")) {
                labels[i] += getContext().getString(R.string.free_with_space);
            } else {
                labels[i] += " " + mItems.get(i).getPrice() + " ₺";
            }
        }

        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(labels.length-1);
        numberPicker.setDisplayedValues(labels);

        Button bCancel = (Button)view.findViewById(R.id.bCancel);
        Button bSelect = (Button)view.findViewById(R.id.bSelect);

        bSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCallback != null){
                    // Only str3 is replaced; every other field keeps the value copied from the
                    // host's option.
                    mTempRspOption.setStr3(mItems.get(numberPicker.getValue()).getId());

                    mCallback.onSelectClick(mTempRspOption);
                }
            }
        });

        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCallback != null){
                    mCallback.onCancelClick();
                }
            }
        });

        return view;
    }

    /**
     * The list is kept by reference and read when the view is built and again on each Select
     * click.
     */
    public void setItems(List<Material> items) {
        Logger.L("TextMaterialsFragment: setItems");
        this.mItems = items;
    }

    public void setRspOption(RspOption rspOption) {
        this.mRspOption = rspOption;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {
        void onSelectClick(RspOption rspOption);
        void onCancelClick();
    }
}
