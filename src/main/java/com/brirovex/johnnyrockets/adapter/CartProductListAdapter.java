/*
 * Shows cart lines as a vertical list with swipe-to-delete rows. Each row shows the product image,
 * a quantity and unit price line, an HTML description, the quantity, extras and total amount, and
 * the product name. The adapter edits no cart data itself: a row tap, the plus and minus buttons
 * and the swiped-in delete button only hand the Cart to the Callback. For quantity changes it also
 * passes the proposed new quantity and the row position. Like the other list adapters, it installs
 * its own vertical LinearLayoutManager when attached.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.helper.PicassoHelper;
import com.brirovex.johnnyrockets.manager.api.model.Cart;

import java.util.List;

public class CartProductListAdapter extends RecyclerView.Adapter<CartProductListAdapter.ProductHolder> {

    private static final int RESOURCE = R.layout.item_cart_product_list;

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private Callback mCallback;

    private List<Cart> mCartList;
    private PicassoHelper mPicasso;

    /**
     * onQuantityChanged receives the proposed quantity and the position captured at bind time, and
     * applying or refusing the change is left to the implementer.
     */
    public interface Callback {
        void onQuantityChanged(Cart cart, int quantity, int position);
        void onItemClick(Cart cart);
        void onDeleteClick(Cart cart);
    }

    public CartProductListAdapter(Context context, List<Cart> carts) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mCartList = carts;

        // Product images load through PicassoHelper.load(view, url) rather than through Picasso
        // directly.
        mPicasso = new PicassoHelper(context);
    }

    public static class ProductHolder extends RecyclerView.ViewHolder  {

        public ImageView imageView;
        public TextView tvProductName;
        public TextView tvUnitPrice;
        public TextView tvProductDescription;
        public TextView tvQuantity;
        public TextView tvExtraPrice;
        public TextView tvTotalPrice;
        public LinearLayout llRootButton;
        public ImageButton ibIncrease;
        public ImageButton ibDecrease;

        /**
         * The delete control sits inside the row's SwipeLayout and becomes reachable once the row
         * is swiped open.
         */
        public FrameLayout flSwipeDeleteButton;
        public SwipeLayout swipeLayout;


        public ProductHolder(View itemView) {
            super(itemView);

            llRootButton = (LinearLayout) itemView.findViewById (R.id.llRootButton);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            tvUnitPrice = (TextView) itemView.findViewById(R.id.tvUnitPrice);
            tvProductDescription = (TextView) itemView.findViewById(R.id.tvProductDescription);
            tvQuantity = (TextView) itemView.findViewById(R.id.tvQuantity);
            tvExtraPrice = (TextView) itemView.findViewById(R.id.tvExtraPrice);
            tvTotalPrice = (TextView) itemView.findViewById(R.id.tvTotalPrice);
            ibIncrease = (ImageButton) itemView.findViewById(R.id.ibIncrease);
            ibDecrease = (ImageButton) itemView.findViewById(R.id.ibDecrease);

            flSwipeDeleteButton = (FrameLayout) itemView.findViewById(R.id.flSwipeDeleteButton);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);

            tvProductName = (TextView) itemView.findViewById(R.id.tvProductName);
        }
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(RESOURCE, parent, false);
        ProductHolder vh = new ProductHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, final int position) {
        final Cart cart = mCartList.get(position);

        mPicasso.load(holder.imageView, cart.getProductImage());

        // The values are joined exactly as the model returns them, so quantity "2" and price "15"
        // give "2 x 15 ₺".
        holder.tvUnitPrice.setText(cart.getProductQuantity() + " x " + cart.getProductPrice() + " \u20BA");

        // The description is decoded twice so escaped markup still renders: the inner call turns
        // "&lt;b&gt;Hot&lt;/b&gt;" into "<b>Hot</b>", and the outer call shows that as bold "Hot".
        String html = cart.getProductDescription();
        Spanned result = Html.fromHtml(Html.fromHtml(html).toString());

        // An empty description hides the view so that it takes no space. VISIBLE is set explicitly
        // because a recycled holder may have been hidden by an earlier row.
        if (TextUtils.isEmpty(result.toString())) {
            holder.tvProductDescription.setVisibility(View.GONE);
        } else {
            holder.tvProductDescription.setVisibility(View.VISIBLE);
        }
        holder.tvProductDescription.setText(result);

        // The localized label is followed by the raw quantity string, for example the label
        // followed by "3".
        holder.tvQuantity.setText(mContext.getString(R.string.quantity) + cart.getProductQuantity());
        holder.tvExtraPrice.setText(cart.getTotalExtras() + " \u20BA");
        holder.tvTotalPrice.setText(cart.getTotalAmount() + " \u20BA");

        holder.tvProductName.setText(cart.getProductName());

        holder.llRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onItemClick(cart);
                }
            }
        });


        // The check is on the exact string "1", so the minus button cannot propose 0. Both
        // branches set the state because reused holders keep the previous row's setting.
        if(cart.getProductQuantity().equals("1"))
            holder.ibDecrease.setEnabled(false);
        else
            holder.ibDecrease.setEnabled(true);

        holder.ibIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is parsed when the button is clicked, not at bind time, so "2"
                // yields 3. A quantity that is not a whole number would throw
                // NumberFormatException here.
                int quantity = Integer.parseInt(cart.getProductQuantity());
                int newQuantity = quantity + 1;
                if (mCallback != null) {
                    // The position is the value captured when this row was bound, not one looked
                    // up at click time.
                    mCallback.onQuantityChanged(cart, newQuantity, position);
                }
            }
        });
        holder.ibDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int quantity = Integer.parseInt(cart.getProductQuantity());
                // For example, "3" proposes 2. Because the button is disabled at "1", a proposal
                // of 0 cannot come from an enabled button.
                int newQuantity = quantity - 1;
                if (mCallback != null) {
                    mCallback.onQuantityChanged(cart, newQuantity, position);
                }
            }
        });


        // A delete request only reports the cart, and removing the row and notifying the adapter
        // are left to the callback.
        holder.flSwipeDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onDeleteClick(cart);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the live size of the caller's cart list.
        return mCartList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView is kept and given the adapter's vertical layout manager.
        mRecyclerView = recyclerView;
        this.mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
