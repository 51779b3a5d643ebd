/*
 * Shows a list of options in a RecyclerView and opens a picker dialog when one is chosen, writing
 * the picker's result back into the chosen RspOption. The host should call setRspOptions and
 * setMaterials before initScreen, since the adapter receives those list references only once, when
 * initScreen builds it. Ids "0", "2" and "3" open a MultiSelectSheetFragment, "1" opens a
 * SingleSelectSheetFragment and "5" opens a TextMaterialsFragment; any other id does nothing.
 * After a confirmed multi or single selection, the host's OptionFragmentCallback receives the
 * adapter's current option list.
 */
package com.brirovex.johnnyrockets.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.OptionListAdapter;
import com.brirovex.johnnyrockets.manager.api.model.Material;
import com.brirovex.johnnyrockets.manager.api.model.RspOption;
import com.brirovex.johnnyrockets.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class OptionFragmentv2 extends BaseFragment {

    @BindView(R.id.rvOptions)
    RecyclerView rvOptions;
    /**
     * Handed to the adapter in initScreen; assigning a new list later through the setter does not
     * reach an adapter that already exists.
     */
    private List<RspOption> mRspOptions;
    private OptionListAdapter mOptionListAdapter;
    private ArrayList<List<Material>> mMaterials;

    /**
     * Assigned a new instance on each "5" selection, so the delete callback dismisses the dialog
     * that is currently shown.
     */
    private TextMaterialsFragment frTextMaterials;

    private OptionFragmentCallback mCallback;

    @Override
    public void initScreen() {
        // A list the host never set becomes an empty one, so the adapter always receives non-null
        // lists.
        if (mRspOptions == null)
            mRspOptions = new ArrayList<>();

        if (mMaterials == null)
            mMaterials = new ArrayList<>();

        frTextMaterials = new TextMaterialsFragment();

        mOptionListAdapter = new OptionListAdapter(mContext, mRspOptions, mMaterials);
        mOptionListAdapter.setCallback(mOptionListCallback);
        rvOptions.setAdapter(mOptionListAdapter);
    }

    public void setRspOptions(List<RspOption> mRspOptions) {
        this.mRspOptions = mRspOptions;
    }

    public void setMaterials(ArrayList<List<Material>> materials) {
        this.mMaterials = materials;
    }

    public void setCallback(OptionFragmentCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * materials is the list the adapter passes for the selected row. Each branch changes the
     * selected option object in place and then calls notifyDataSetChanged to redraw the list.
     */
    private OptionListAdapter.Callback mOptionListCallback = new OptionListAdapter.Callback() {
        @Override
        public void onItemSelect(int position, final RspOption option, List<Material> materials) {
            Logger.L("Option: " + option.getId());
            // Ids are compared as strings, so getId() must not be null here.
            if (option.getId().equals("5")) {

                frTextMaterials = new TextMaterialsFragment();
                frTextMaterials.setOption(option);
                frTextMaterials.setCallback(new TextMaterialsFragment.Callback() {
                    @Override
                    public void onDeleteItemsClick(RspOption rspOption) {
                        // Only the action value is copied back, and on this path the host callback
                        // is not called.
                        option.setAction(rspOption.getAction());

                        mOptionListAdapter.notifyDataSetChanged();
                        frTextMaterials.dismiss();
                    }
                });
                frTextMaterials.show(getActivity().getSupportFragmentManager(), frTextMaterials.getTag());
            } else if (option.getId().equals("0") || option.getId().equals("3") || option.getId().equals("2")) {
                // Declared final so the anonymous callback can dismiss this same dialog.
                final MultiSelectSheetFragment frMultiSelect = new MultiSelectSheetFragment();
                frMultiSelect.setItems(materials);
                frMultiSelect.setOption(option);
                frMultiSelect.setCallback(new MultiSelectSheetFragment.Callback() {
                    @Override
                    public void onSelectClick(RspOption rspOption) {
                        Logger.L("STR3: " + rspOption.getStr3());
                        // Only str3 is copied from the returned option into the option in the
                        // list; all other fields stay as they were.
                        option.setStr3(rspOption.getStr3());
                        Logger.L("STR3 obj: " + option.getStr3());
                        mOptionListAdapter.notifyDataSetChanged();
                        frMultiSelect.dismiss();

                        // Called after the redraw, with the adapter's list, so the host sees the
                        // updated str3.
                        if (mCallback != null)
                            mCallback.onChanged(mOptionListAdapter.getRspOption());
                    }

                    @Override
                    public void onCancelSelect() {
                        // Cancel leaves the option unchanged and does not notify the host.
                        Logger.L("STR3 obj: " + option.getStr3());
                        mOptionListAdapter.notifyDataSetChanged();
                        frMultiSelect.dismiss();
                    }
                });
                frMultiSelect.show(getActivity().getSupportFragmentManager(), frMultiSelect.getTag());
            } else if (option.getId().equals("1")) {
                final SingleSelectSheetFragment frSingleSelect = new SingleSelectSheetFragment();
                frSingleSelect.setItems(materials);
                frSingleSelect.setRspOption(option);
                frSingleSelect.setCallback(new SingleSelectSheetFragment.Callback() {
                    @Override
                    public void onSelectClick(RspOption rspOption) {
                        // Same str3 write-back as the multi-select path.
                        option.setStr3(rspOption.getStr3());

                        mOptionListAdapter.notifyDataSetChanged();
                        frSingleSelect.dismiss();

                        if (mCallback != null)
                            mCallback.onChanged(mOptionListAdapter.getRspOption());
                    }

                    @Override
                    public void onCancelClick() {
                        // Cancel here only dismisses the dialog, without redrawing the list or
                        // notifying the host.
                        frSingleSelect.dismiss();
                    }
                });
                frSingleSelect.show(getActivity().getSupportFragmentManager(), frSingleSelect.getTag());
            }
        }
    };

    /**
     * Null until initScreen has built the adapter.
     */
    public List<RspOption> getRspOption() {
        if (mOptionListAdapter == null) {
            return null;
        } else {
            return mOptionListAdapter.getRspOption();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_option_v2;
    }

    public interface OptionFragmentCallback {
        void onChanged(List<RspOption> rspOptions);
    }
}
