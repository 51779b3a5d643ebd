/*
 * Shows branches as a vertical list in which each row has a photo and two address lines, and
 * reports the tapped branch to an optional Callback. onCreateViewHolder builds a BranchHolder that
 * finds the row's views once, and onBindViewHolder fills it from mBranches at the given position.
 * The adapter creates its own vertical LinearLayoutManager and installs it when it is attached, so
 * the host RecyclerView needs no layout manager of its own. The constructor keeps the caller's
 * list as given, so later edits to that list show up only after the usual notify calls.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.util.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BranchListAdapter extends RecyclerView.Adapter<BranchListAdapter.BranchHolder> {

    private final static String TAG = "BranchListAdapter";
    /**
     * Row layout inflated once for each holder that the RecyclerView creates.
     */
    private static final int RESOURCE = R.layout.item_branch_list;

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private Callback mCallback;

    private List<Branch> mBranches;
    private Picasso mPicasso;

    /**
     * Optional listener that receives the Branch bound to the tapped row; without one, taps are
     * ignored.
     */
    public interface Callback {
        void onItemClick(Branch branch);
    }

    public BranchListAdapter(Context context, List<Branch> branches) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Built here but applied only in onAttachedToRecyclerView, which is where it reaches the
        // RecyclerView.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mBranches = branches;

        mPicasso = Picasso.with(context);
    }

    /**
     * Looks up the row's views once when the holder is created, so each later bind only sets their
     * contents.
     */
    public static class BranchHolder extends RecyclerView.ViewHolder  {

        public ImageView imageView;
        public TextView tvCity;
        public TextView tvAddress;
        public LinearLayout llRootButton;

        public BranchHolder(View itemView) {
            super(itemView);

            llRootButton = (LinearLayout) itemView.findViewById (R.id.llRootButton);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            tvCity = (TextView) itemView.findViewById(R.id.tvCity);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
        }
    }

    @NonNull
    @Override
    public BranchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve against it, and attachToRoot is
        // false because the RecyclerView adds the view itself.
        View view = mInflater.inflate(RESOURCE, parent, false);
        BranchHolder vh = new BranchHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull BranchHolder holder, int position) {
        // The position indexes mBranches directly, so the list's size must match what the
        // RecyclerView was last told.
        final Branch branch = mBranches.get(position);

        // Picasso rejects an empty path, so rows without a photo skip loading and are cleared of
        // the image that a recycled row showed or was still loading.
        if (!TextUtils.isEmpty(branch.getBranchPhoto())) {
            Logger.L("BranchListAdapter image loading");
            mPicasso.load(branch.getBranchPhoto()).placeholder(R.drawable.img_app_logo).into(holder.imageView);
        } else {
            mPicasso.cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        // The first address line goes into the view named for the city, and the second into the
        // address view.
        holder.tvCity.setText(branch.getAddress());
        holder.tvAddress.setText(branch.getAddress2());

        // A new listener is made on each bind so that it captures this row's current branch.
        // mCallback is read at click time, so a callback set after binding still receives the tap.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onItemClick(branch);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the live size of the shared list.
        return mBranches.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView is kept and given the adapter's own vertical layout manager.
        mRecyclerView = recyclerView;
        this.mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * The callback may be set or replaced at any time, and passing null turns off tap reports.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
