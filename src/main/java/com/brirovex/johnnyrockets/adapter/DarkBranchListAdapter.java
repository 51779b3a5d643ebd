/*
 * Shows a vertical list of branches, each row with a photo loaded through Picasso, the branch
 * name, its second address line and a directions button. The list given to the constructor is
 * stored as passed, and binding and the item count both read it. The adapter builds its own
 * vertical LinearLayoutManager and installs it when attached to a RecyclerView, so the host does
 * not set one. Taps on the directions button go to whatever DarkBranchListCallback was last passed
 * to setCallback, and are ignored while none is set.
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
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DarkBranchListAdapter extends RecyclerView.Adapter<DarkBranchListAdapter.BranchHolder> {

    /**
     * Row layout inflated for every holder; it must contain the four ids that BranchHolder looks
     * up.
     */
    private static final int RESOURCE = R.layout.item_dark_branch_list;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Branch> mBranches;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private Picasso mPicasso;

    private DarkBranchListCallback mCallback;

    public DarkBranchListAdapter(Context context, List<Branch> branches) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        // Built once here and attached in onAttachedToRecyclerView. A LinearLayoutManager can
        // belong to only one RecyclerView at a time, so each instance of this adapter should be
        // attached to a single list.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        mBranches = branches;

        mPicasso = Picasso.with(context);
    }

    @NonNull
    @Override
    public BranchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(RESOURCE, parent, false);
        BranchHolder holder = new BranchHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BranchHolder holder, int position) {

        // Held as final so the click listener created below reports the branch this row was bound
        // to.
        final Branch branch = mBranches.get(position);

        // The app logo is shown while the branch photo loads into the row's image view.
        mPicasso.load(branch.getBranchPhoto()).placeholder(R.drawable.img_app_logo).into(holder.imageView);
        holder.tvName.setText(branch.getBranchName());
        holder.tvAddress.setText(branch.getAddress2());

        // A new listener replaces the old one on each bind, so a recycled row never reports the
        // branch it showed before.
        holder.llDirectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, not bind time, so a callback set after rows are
                // bound still receives taps.
                if (mCallback != null) {
                    mCallback.onDirectionsClick(branch);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mBranches.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets values.
     */
    public static class BranchHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView tvName;
        public TextView tvAddress;
        public LinearLayout llDirectionButton;

        public BranchHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            llDirectionButton = itemView.findViewById(R.id.llDirectionButton);

        }
    }

    public interface DarkBranchListCallback {
        void onDirectionsClick(Branch branch);
    }

    public void setCallback(DarkBranchListCallback callback) {
        mCallback = callback;
    }
}
