/*
 * Shows drinks in a horizontal strip, each card with a Picasso-loaded image, a name, a price and
 * an add-to-basket button. Tapping that button passes the drink to the registered Callback. The
 * list given to the constructor is used directly for the count and for binding. The adapter
 * installs its own horizontal LinearLayoutManager when attached to a RecyclerView, so the host
 * does not need to set one.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.Drink;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HorizontalProductListAdapter extends RecyclerView.Adapter<HorizontalProductListAdapter.ProductHolder> {

    private static final int RESOURCE = R.layout.item_horizontal_product_list;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Drink> mDrinks;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private Picasso mPicasso;
    private Callback mCallback;

    public HorizontalProductListAdapter(Context context, List<Drink> drinks) {
        mInflater = LayoutInflater.from(context);
        mContext = context;

        // HORIZONTAL with reverseLayout false places the first drink at the start edge and scrolls
        // sideways.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        mDrinks = drinks;

        mPicasso = Picasso.with(context);
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(RESOURCE, parent, false);
        ProductHolder holder = new ProductHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {

        // Held as final so the button listener reports the drink this card was bound to.
        final Drink drink = mDrinks.get(position);

        // The app logo is shown while the drink image loads.
        mPicasso.load(drink.getImage()).placeholder(R.drawable.img_app_logo).into(holder.imageView);
        holder.tvProductName.setText(drink.getName());
        // Example: a price of 15 displays as "15 TL". The value is joined as returned, with no
        // formatting.
        holder.tvPrice.setText(drink.getPrice() + " TL");

        // Only the basket button reports taps here, and it does so through onItemClick. The
        // listener is replaced on each bind so recycled cards report their current drink.
        holder.bAddBasket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read when tapped, so the callback may be set after the cards are bound.
                if (mCallback != null) {
                    mCallback.onItemClick(drink);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDrinks.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Looks up the card's views once per inflated card, so binding only sets values and listeners.
     */
    public static class ProductHolder extends RecyclerView.ViewHolder {

        public LinearLayout llRootButton;
        public ImageView imageView;
        public TextView tvProductName;
        public TextView tvPrice;
        public Button bAddBasket;

        public ProductHolder(View itemView) {
            super(itemView);
            llRootButton = itemView.findViewById(R.id.llRootButton);
            imageView = itemView.findViewById(R.id.imageView);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            bAddBasket = itemView.findViewById(R.id.bAddBasket);
        }
    }

    public interface Callback {
        void onItemClick(Drink drink);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

}
