/*
 * Shows a vertical list of favourite products, each with an image, a name, an HTML-decoded
 * description, a price line, a favourite toggle and an add-to-basket button. Every row is bound
 * with its toggle checked. Tapping the card around the toggle flips it. Any change of checked
 * state plays a shared bouncing scale animation and reports the product, the new state and the
 * bound position to the Callback. Row taps and basket taps also go to the Callback. Images load
 * through PicassoHelper, and a vertical layout manager is installed on attach.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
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
import com.brirovex.johnnyrockets.helper.PicassoHelper;
import com.brirovex.johnnyrockets.manager.api.model.FavoriteProduct;

import java.util.List;

public class FavoriteListAdapter extends RecyclerView.Adapter<FavoriteListAdapter.FavoriteHolder> {

    private static final int RESOURCE = R.layout.item_favorite_list;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<FavoriteProduct> mFavoriteProducts;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private PicassoHelper mPicasso;
    private ScaleAnimation mScaleAnimation;
    private BounceInterpolator mBounceInterpolator;

    private Callback mCallback;

    public FavoriteListAdapter(Context context, List<FavoriteProduct> products) {
        mContext = context;
        mPicasso = new PicassoHelper(context);
        mInflater = LayoutInflater.from(context);

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        // Scales from 70% to full size on both axes around a pivot at 70% of the view's own width
        // and height, so the toggle grows out from a point toward its lower right.
        mScaleAnimation = new ScaleAnimation(0.7f, 1f, 0.7f, 1f, Animation.RELATIVE_TO_SELF,
                0.7f, Animation.RELATIVE_TO_SELF, 0.7f);

        // Lasts half a second with a bounce at the end. This one instance is shared by every row's
        // toggle.
        mScaleAnimation.setDuration(500);

        mBounceInterpolator = new BounceInterpolator();
        mScaleAnimation.setInterpolator(mBounceInterpolator);

        mFavoriteProducts = products;
    }

    @NonNull
    @Override
    public FavoriteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(RESOURCE, parent, false);
        FavoriteHolder holder = new FavoriteHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final FavoriteHolder holder, final int position) {

        // Held as final so each listener below reports the product this row was bound to.
        final FavoriteProduct product = mFavoriteProducts.get(position);

        mPicasso.load(holder.imageView, product.getImage());
        holder.tvProductName.setText(product.getProductNameOnly());
        // The text is decoded twice. The first pass turns escaped entities into markup text and
        // the second renders it. Example: "&lt;b&gt;x&lt;/b&gt;" becomes "<b>x</b>", which then
        // shows as a bold "x".
        Spanned spanned = Html.fromHtml(Html.fromHtml(product.getProductName()).toString());
        holder.tvProductDescription.setText(spanned);
        // Example: with a price of 12.5, the text is the total_price string followed by "12.5 ₺".
        // The price is joined as returned, with no number formatting.
        holder.tvTotalPrice.setText(mContext.getString(R.string.total_price) + product.getProductPrice() + " ₺");

        // The old listener is removed before setChecked, so resetting a recycled row's toggle does
        // not fire onFavoriteClick or the animation for the product it showed before.
        holder.tbFavorite.setOnCheckedChangeListener(null);
        // Every bound row starts checked whatever was tapped earlier, so an uncheck lasts only
        // until the row is bound again.
        holder.tbFavorite.setChecked(true);

        // Tapping the card flips the toggle. The checked-change listener set below then does the
        // reporting, so the card has no callback call of its own.
        holder.cvAddFavoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.tbFavorite.isChecked()) {
                    holder.tbFavorite.setChecked(false);
                }

                else {
                    holder.tbFavorite.setChecked(true);
                }
            }
        });

        // Attached after setChecked(true), so only changes made from now on reach the callback.
        // position is the value captured at bind time.
        holder.tbFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                // Plays on the toggle that changed, whether it was checked or unchecked.
                compoundButton.startAnimation(mScaleAnimation);

                if (mCallback != null) {
                    mCallback.onFavoriteClick(product, checked, position);
                }
            }
        });


        // Row taps are reported with no product or position.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    mCallback.onItemClick();
                }
            }
        });

        holder.cvAddBasketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    mCallback.onAddBasketClick(product);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mFavoriteProducts.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Holds the row's eight views, looked up once per inflated row.
     */
    public static class FavoriteHolder extends RecyclerView.ViewHolder {

        public ToggleButton tbFavorite;
        public LinearLayout llRootButton;
        public CardView cvAddFavoriteButton;
        public ImageView imageView;
        public TextView tvProductName;
        public TextView tvProductDescription;
        public TextView tvTotalPrice;
        public CardView cvAddBasketButton;

        public FavoriteHolder(View itemView) {
            super(itemView);

            tbFavorite = itemView.findViewById(R.id.tbFavorite);
            llRootButton = itemView.findViewById(R.id.llRootButton);
            cvAddFavoriteButton = itemView.findViewById(R.id.cvAddFavoriteButton);
            cvAddBasketButton = itemView.findViewById(R.id.cvAddBasketButton);
            imageView = itemView.findViewById(R.id.imageView);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvProductDescription = itemView.findViewById(R.id.tvProductDescription);
            tvTotalPrice = itemView.findViewById(R.id.tvTotalPrice);
        }
    }

    /**
     * onFavoriteClick receives the toggle's new state, so false means the product was just
     * unchecked.
     */
    public interface Callback {
        void onItemClick();
        void onFavoriteClick(FavoriteProduct product, boolean checked, int position);
        void onAddBasketClick(FavoriteProduct product);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
