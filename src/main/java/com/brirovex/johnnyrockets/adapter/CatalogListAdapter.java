/*
 * Shows menu pages as a horizontal strip in which each item has an image and a page label. Tapping
 * an item passes its AnalyzeMenu to the optional Callback's onCatalogSelect. Images load through
 * PicassoHelper. The adapter builds a horizontal, non-reversed LinearLayoutManager and sets it on
 * the RecyclerView when attached, so the host needs no layout manager of its own.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.helper.PicassoHelper;
import com.brirovex.johnnyrockets.manager.api.model.AnalyzeMenu;

import java.util.List;

public class CatalogListAdapter extends RecyclerView.Adapter<CatalogListAdapter.CatalogHolder> {

    private static final int RESOURCE = R.layout.item_catalog_list;

    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private Callback mCallback;

    private List<AnalyzeMenu> mAnalyzeMenus;
    private PicassoHelper mPicassoHelper;

    public interface Callback {
        void onCatalogSelect(AnalyzeMenu analyzeMenu);
    }

    public CatalogListAdapter(Context context, List<AnalyzeMenu> analyzeMenus) {
        mInflater = LayoutInflater.from(context);
        // HORIZONTAL with reverseLayout false makes the items run left to right in list order.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mAnalyzeMenus = analyzeMenus;
        mPicassoHelper = new PicassoHelper(context);
    }

    /**
     * CatalogHolder is declared as an inner, non-static class, so each holder also holds a
     * reference to this adapter.
     */
    public class CatalogHolder extends RecyclerView.ViewHolder  {

        public ImageView imageView;
        public TextView tvPage;
        public FrameLayout flRootButton;

        public CatalogHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            tvPage = (TextView) itemView.findViewById(R.id.tvPage);
            flRootButton = (FrameLayout) itemView.findViewById (R.id.flRootButton);
        }
    }

    @NonNull
    @Override
    public CatalogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(RESOURCE, parent, false);
        CatalogHolder vh = new CatalogHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogHolder holder, int position) {
        // The position indexes mAnalyzeMenus directly, so the list must match the counts the
        // RecyclerView was last notified of.
        final AnalyzeMenu menu = mAnalyzeMenus.get(position);

        mPicassoHelper.load(holder.imageView, menu.getImage());
        holder.tvPage.setText(menu.getPage());

        // The listener is rebuilt on each bind so that it captures the menu now shown in this
        // reused holder. mCallback is read only at click time.
        holder.flRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onCatalogSelect(menu);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count follows the live size of the caller's list.
        return mAnalyzeMenus.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // The adapter's horizontal layout manager is installed here, on attach.
        this.mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * The callback may be set after binding, and null turns off selection reports.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
