/*
 * Shows a bottom sheet holding a MultipleSelectList fed from the RspOption given to setOption, and
 * returns the list's resulting RspOption through Callback.onDeleteItemsClick. setOption has to be
 * called before the view is created, since onCreateView hands mRspOption to the list and then
 * refreshes it. The all-items button only selects every entry in the list; nothing is reported
 * until the action button is pressed.
 */
package com.brirovex.johnnyrockets.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.RspOption;
import com.brirovex.johnnyrockets.manager.api.model.TextMaterialItem;
import com.brirovex.johnnyrockets.util.Logger;
import com.brirovex.johnnyrockets.widget.MultipleSelectList;

import java.util.ArrayList;
import java.util.List;

public class TextMaterialsFragment extends BottomSheetDialogFragment {

    private RspOption mRspOption;
    private List<TextMaterialItem> mItems = new ArrayList<>();
    public Callback mCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.L("TextMaterialsFragment: onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.L("TextMaterialsFragment: onCreateView");
        View view = inflater.inflate(R.layout.fragment_remove_materials, container, false);

        MultipleSelectList list = (MultipleSelectList)view.findViewById(R.id.multipleSelectList);

        Button bAction = (Button)view.findViewById(R.id.bAction);
        Button bDeleteAll = (Button)view.findViewById(R.id.bDeleteAll);

        bAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCallback != null){
                    // The option read back from the list replaces mRspOption, so the fragment then
                    // holds the list's latest state rather than the one passed to setOption.
                    mRspOption = list.getRspOption();
                    mCallback.onDeleteItemsClick(mRspOption);
                }
            }
        });

        bDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.selectAll();
            }
        });

        list.setOption(mRspOption);
        list.refreshUI();
        return view;
    }

    public void setItems(List<TextMaterialItem> items) {
        Logger.L("TextMaterialsFragment: setItems");
        this.mItems = items;
    }


    public void setOption(RspOption rspOption) {
        this.mRspOption = rspOption;
    }

    /**
     * Without a callback the action button does nothing at all, not even reading the list's
     * option.
     */
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {
        void onDeleteItemsClick(RspOption rspOption);
    }
}
