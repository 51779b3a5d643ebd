/*
 * Shows products in a two-column grid, each cell with an image, name, price and favourite toggle.
 * The constructor prepares a grid layout manager and a bouncing scale animation.
 * onAttachedToRecyclerView installs the manager and a single spacing decoration. Binding sets the
 * toggle from the product's favourite flag while its listener is detached, then attaches listeners
 * that report item taps and favourite changes, with the bound position, to the Callback. The
 * adapter never updates the flag itself, so the caller must update the list item to keep later
 * binds in step.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.decoration.GridItemDecoration;
import com.brirovex.johnnyrockets.helper.PicassoHelper;
import com.brirovex.johnnyrockets.manager.api.model.ProductListItem;
import com.brirovex.johnnyrockets.util.Logger;

import java.util.List;

public class ProductGridListAdapter extends RecyclerView.Adapter<ProductGridListAdapter.ProductHolder> {
    /**
     * Used both as the grid span count and for the decoration, so the two always agree.
     */
    private static final int GRID_COLUMN_COUNT = 2;
    private static final int RESOURCE = R.layout.item_product_grid_list;

    private Context mContext;
    private List<ProductListItem> mProductListItems;
    private LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    private GridLayoutManager mLayoutManager;
    private PicassoHelper mPicasso;
    private ScaleAnimation mScaleAnimation;
    private BounceInterpolator mBounceInterpolator;

    public ProductGridListAdapter(Context context, List<ProductListItem> productListItems) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mPicasso = new PicassoHelper(context);
        mLayoutManager = new GridLayoutManager(context, GRID_COLUMN_COUNT);
        // Scales from 70% to full size on both axes around a point at 70% of the view's own width
        // and height. It runs for 500 ms with a bounce, and one instance is shared by every
        // toggle.
        mScaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
        mScaleAnimation.setDuration(500);
        mBounceInterpolator = new BounceInterpolator();
        mScaleAnimation.setInterpolator(mBounceInterpolator);
        mProductListItems = productListItems;
    }

    public interface Callback {
        void onItemClick(ProductListItem productListItem);
        void onFavoriteClick(ProductListItem productListItem, boolean isChecked, int position);
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = mInflater.inflate(RESOURCE, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductHolder productHolder, final int position) {
        final ProductListItem productListItem = mProductListItems.get(position);
        mPicasso.load(productHolder.imageView, productListItem.getImage());
        productHolder.tvProductName.setText(productListItem.getName());
        // A marquee-ellipsized TextView scrolls only while selected, if the layout sets that mode.
        productHolder.tvProductName.setSelected(true);
        productHolder.tvPrice.setText(productListItem.getPrice() + " ₺");
        // Detaching the listener first keeps the setChecked calls below, made whenever a recycled
        // holder is rebound, from firing onFavoriteClick for a change the user did not make.
        productHolder.tbFavorite.setOnCheckedChangeListener(null);
        // Only the string "0" means not favourite. Any other value shows as checked, and a null
        // value throws.
        if (productListItem.getCheckForFav().equals("0")) {
            productHolder.tbFavorite.setChecked(false);
        } else {
            productHolder.tbFavorite.setChecked(true);
        }
        productHolder.llRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onItemClick(productListItem);
                }
            }
        });
        productHolder.tbFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                Logger.L("Buton clicking..");
                buttonView.startAnimation(mScaleAnimation);
                if (mCallback != null) {
                    mCallback.onFavoriteClick(productListItem, isChecked, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProductListItems.size();
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
        // If the ItemDecorator is exist, remove them before adding new one
        if (mRecyclerView.getItemDecorationCount() == 1) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        mRecyclerView.addItemDecoration(new GridItemDecoration(GRID_COLUMN_COUNT));
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {
        public ToggleButton tbFavorite;
        public LinearLayout llRootButton;
        public TextView tvProductName;
        public TextView tvPrice;
        public ImageView imageView;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            tbFavorite = (ToggleButton) itemView.findViewById(R.id.tbFavorite);
            llRootButton = (LinearLayout) itemView.findViewById(R.id.llRootButton);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            tvProductName = (TextView) itemView.findViewById(R.id.tvProductName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
