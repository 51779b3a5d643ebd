/*
 * Shows settings entries as a vertical list, each row with an icon that Picasso loads from the
 * entry's image, plus the entry's name. Tapping a row passes that entry's segue string to the
 * Callback, and the caller decides what it triggers. The layout manager is made in the constructor
 * and attached when the adapter joins a RecyclerView.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.SettingsData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProfileSettingListAdapter extends RecyclerView.Adapter<ProfileSettingListAdapter.SettingHolder> {

    private static final int RESOURCE = R.layout.item_profile_setting_list;

    private RecyclerView mRecyclerView;
    private LayoutInflater mInflater;
    /**
     * A layout manager serves one RecyclerView at a time, so this adapter should be attached to
     * only one.
     */
    private LinearLayoutManager mLayoutManager;
    private List<SettingsData> mSettingsDataList;
    private Callback mCallback;
    private Picasso mPicasso;

    public interface Callback {
        void onMenuSelect(String segue);
    }

    public ProfileSettingListAdapter(Context context, List<SettingsData> settingsDataList) {
        mInflater = LayoutInflater.from(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mSettingsDataList = settingsDataList;
        mPicasso = Picasso.with(context);
    }

    @NonNull
    @Override
    public SettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(RESOURCE, parent, false);
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingHolder holder, int position) {
        final SettingsData data = mSettingsDataList.get(position);
        // Loads asynchronously into the holder's icon. Picasso drops an earlier pending request
        // for the same ImageView, so a recycled row does not end up with the previous entry's
        // icon.
        mPicasso.load(data.getImage()).into(holder.ivIcon);
        holder.tvName.setText(data.getName());
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The segue string is passed through unchanged, and nothing happens when no
                    // callback is set.
                    mCallback.onMenuSelect(data.getSegue());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSettingsDataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class SettingHolder extends RecyclerView.ViewHolder {
        public LinearLayout llRootButton;
        public ImageView ivIcon;
        public TextView tvName;

        public SettingHolder(View itemView) {
            super(itemView);
            llRootButton = (LinearLayout) itemView.findViewById(R.id.llRootButton);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
