/*
 * Shows categories in a vertical list. Each row has an icon loaded through PicassoHelper, the
 * category name, and a background image that alternates between two drawables by row position.
 * Tapping a row passes its category to the registered Callback. The category list is read directly
 * for the count and for binding. A vertical layout manager built in the constructor is installed
 * when the adapter is attached.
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
import com.brirovex.johnnyrockets.helper.PicassoHelper;
import com.brirovex.johnnyrockets.manager.api.model.Category;

import java.util.List;

public class MainCategoryListAdapter extends RecyclerView.Adapter<MainCategoryListAdapter.CategoryHolder> {

    private static final int RESOURCE = R.layout.item_main_category_list;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Category> mCategories;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private PicassoHelper mPicasso;

    private Callback mCallback;

    public MainCategoryListAdapter(Context context, List<Category> categories) {
        mInflater = LayoutInflater.from(context);
        mContext = context;

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        mCategories = categories;

        mPicasso = new PicassoHelper(context);
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(RESOURCE, parent, false);
        CategoryHolder holder = new CategoryHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {

        // Held as final so the row's click listener reports this category.
        final Category category = mCategories.get(position);

        mPicasso.load(holder.ivIcon, category.getImage());
        holder.tvName.setText(category.getName());

        // Replaced on every bind, so a recycled row reports the category it now shows; taps are
        // ignored while no callback is set.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onItemClick(category);
                }
            }
        });

        // Even positions get the first background and odd positions the second. Example: rows 0, 1
        // and 2 get back1, back2 and back1. Both branches set the image, so a recycled row never
        // keeps the background from its previous position.
        if (position % 2 == 0) {
            holder.ivBack.setImageResource(R.drawable.new_cell_back1);
        }

        else {
            holder.ivBack.setImageResource(R.drawable.new_cell_back2);
        }
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to the adapter that
     * created it.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {

        public LinearLayout llRootButton;
        public ImageView ivIcon;
        public TextView tvName;
        public ImageView ivBack;

        public CategoryHolder(View itemView) {
            super(itemView);
            llRootButton = itemView.findViewById(R.id.llRootButton);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
            ivBack = itemView.findViewById(R.id.ivBack);
        }
    }

    public interface Callback {
        void onItemClick(Category category);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
