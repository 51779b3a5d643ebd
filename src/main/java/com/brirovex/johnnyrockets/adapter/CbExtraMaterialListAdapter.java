/*
 * Lets the user pick extra materials for an option using one checkbox per material. The selection
 * is stored as a comma-separated id list in str3 of a working copy of the RspOption, made in the
 * constructor. Binding ticks each box whose material id appears in that list. Checking a box
 * appends the id, and unchecking removes it. Only one free material, priced "0", may be selected
 * at a time, so checking a second free one shows a toast and unticks the box. Each checkbox change
 * calls ListCallback.onChanged, and the caller reads the result with getRspOption.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.Material;
import com.brirovex.johnnyrockets.manager.api.model.RspOption;
import com.brirovex.johnnyrockets.util.Logger;
import com.serkancay.toastfy.Toastfy;

import java.util.List;

public class CbExtraMaterialListAdapter extends RecyclerView.Adapter<CbExtraMaterialListAdapter.MaterialHolder> {

    private final int RESOURCE = R.layout.item_cb_extra_material_list;

    /**
     * This is the option as passed in, and it is read only by the constructor to fill the working
     * copy.
     */
    private RspOption mRspOption;
    /**
     * This is the working copy whose str3 holds the selected ids, and it is what getRspOption
     * returns.
     */
    private RspOption mTempRspOption;

    private ListCallback mCallback;
    private List<Material> mExtraMaterials;
    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private Context mContext;

    /**
     * While this flag is true, the next uncheck leaves the id list alone and then clears the flag.
     */
    private boolean mComeFromControl = false;

    public interface ListCallback {
        void onChanged();
    }

    public CbExtraMaterialListAdapter(Context context, List<Material> materials, RspOption rspOption) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mExtraMaterials = materials;
        mRspOption = rspOption;

        // Copying field by field keeps edits away from the caller's original option. Only these
        // nine fields are carried over.
        mTempRspOption = new RspOption();
        mTempRspOption.setStr3(mRspOption.getStr3());
        mTempRspOption.setStr4(mRspOption.getStr4());
        mTempRspOption.setStr2(mRspOption.getStr2());
        mTempRspOption.setId(mRspOption.getId());
        mTempRspOption.setTitle(mRspOption.getTitle());
        mTempRspOption.setStr1(mRspOption.getStr1());
        mTempRspOption.setAction(mRspOption.getAction());
        mTempRspOption.setStr5(mRspOption.getStr5());
        mTempRspOption.setStr6(mRspOption.getStr6());
    }

    public static class MaterialHolder extends RecyclerView.ViewHolder  {

        public LinearLayout llRootButton;
        public TextView tvName;
        public TextView tvPrice;
        public CheckBox checkBox;

        public MaterialHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            llRootButton = (LinearLayout) itemView.findViewById(R.id.llRootButton);
        }
    }

    @NonNull
    @Override
    public MaterialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(RESOURCE, parent, false);
        MaterialHolder vh = new MaterialHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final MaterialHolder holder, final int position) {
        final Material material = mExtraMaterials.get(position);

        // The stored list uses ", " between ids, so "3, 8" splits into "3" and " 8", which is why
        // each entry is trimmed before comparing.
        String[] extras = mTempRspOption.getStr3().split(",");
        holder.tvName.setText(material.getName());
        // The price is compared as the string "0", which shows the "free" label; any other text,
        // "0.00" included, is shown with the ₺ sign.
        if (material.getPrice().equals("0")) {
            holder.tvPrice.setText(mContext.getString(R.string.free));
        } else {
            holder.tvPrice.setText(material.getPrice() + " \u20BA");
        }

        boolean isExtraSelected = false;
        // The loop scans every entry and sets the flag on any match, so duplicate ids give the
        // same result.
        for (int i = 0; i < extras.length; i++) {
            if (extras[i].trim().equals(material.getId())) {
                isExtraSelected = true;
            }
        }

        // a recycled holder still carries the listener of its previous item
        holder.checkBox.setOnCheckedChangeListener(null);
        if (isExtraSelected) {
            // Because the listener was removed above, restoring the checked state here does not
            // edit the id list.
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // Tapping the row toggles the box, which fires the checked-change listener, so both kinds
        // of tap follow one path.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            }
        });

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    String[] selectedExtras = mTempRspOption.getStr3().split(",");

                    boolean isAlreadyAddedFree = false;
                    // The check runs only when the material being added is free. Each selected id
                    // is matched against every material, and any free match blocks the add. For
                    // example, with free material 5 selected, checking free material 7 is refused.
                    if (material.getPrice().equals("0")) {
                        for (int i = 0; i < selectedExtras.length; i++) {
                            for (int j = 0; j < mExtraMaterials.size(); j++) {
                                if (selectedExtras[i].trim().equals(mExtraMaterials.get(j).getId().trim())) {
                                    if (mExtraMaterials.get(j).getPrice().equals("0")) {
                                        isAlreadyAddedFree = true;
                                    }
                                }
                            }
                        }
                    }


                    // After a refusal the id list is unchanged, but onChanged below still fires
                    // once.
                    if (isAlreadyAddedFree) {
                        Logger.L("is Already added another free item");
                        Toastfy.m(mContext, mContext.getString(R.string.one_free));
                        // Called from inside this listener, setChecked(false) does not call it
                        // again, so no flag is left set for the next real uncheck.
                        compoundButton.setChecked(false);
                    } else {
                        // The new id goes after the last existing entry: "3, 8" plus 12 gives "3,
                        // 8, 12", and "" plus 12 gives "12".
                        String options = "";
                        for (int i = 0; i < selectedExtras.length; i++) {
                            options += selectedExtras[i].trim();
                            if (i != selectedExtras.length - 1) {
                                options += ", ";
                            } else {
                                options += (options.isEmpty() ? "" : ", ") + material.getId();
                            }
                        }
                        Logger.L("Selected Ids: " + options);
                        // The rebuilt list replaces str3 on the working copy only.
                        mTempRspOption.setStr3(options);
                    }

                } else if (mComeFromControl) {
                    // the rejected item was never added, so there is nothing to remove
                    mComeFromControl = false;
                } else {
                    Logger.L("Unchecked changes");
                    // The unchecked id is expected exactly once in the list, so the new array is
                    // sized one smaller. For example, removing 8 from "3, 8, 12" leaves "3" and
                    // "12".
                    String[] selectedExtras = mTempRspOption.getStr3().split(",");
                    String[] newExtras = new String[selectedExtras.length - 1];

                    String options = "";
                    int count = 0;
                    for (int i = 0; i < selectedExtras.length; i++) {
                        if (!selectedExtras[i].trim().equals(material.getId())) {
                            newExtras[count] = selectedExtras[i].trim();
                            count++;
                        }
                    }

                    // The remaining ids are joined with ", " and no separator after the last one,
                    // which gives "3, 12".
                    for (int i = 0; i < newExtras.length; i++) {
                        options += newExtras[i].trim();

                        if (i != newExtras.length - 1)
                            options += ", ";
                    }
                    mTempRspOption.setStr3(options);
                    mComeFromControl = false;
                }

                // This runs after every listener call.
                if (mCallback != null) {
                    mCallback.onChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExtraMaterials.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This adapter does not keep the RecyclerView and only hands it the vertical layout
        // manager.
        recyclerView.setLayoutManager(mLayoutManager);
    }


    /**
     * The working copy itself is returned, not a snapshot, so later checkbox changes keep updating
     * the object the caller holds.
     */
    public RspOption getRspOption() {
        return mTempRspOption;
    }

    /**
     * The callback is consulted after every checkbox change, and null turns off the notifications.
     */
    public void setCallback(ListCallback callback) {
        mCallback = callback;
    }
}
