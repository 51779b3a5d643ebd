/*
 * Shows the signed-in user's cart for the stored branch. Each fetch replaces the product list, the
 * HTML summary in the WebView, the minimum-order flag and the total, and passes the cart count to
 * CartManager. Quantity changes, single deletes and full deletes are sent to the server first and
 * then, on success, the whole cart is fetched again, so the list follows the last server response
 * rather than local edits. CartManager's updateUI also triggers a refetch; the fragment registers
 * with it in initScreen and unregisters in onDestroy. Continue checks the minimum-order flag,
 * offers a drink suggestion once, then opens address selection with the total.
 */
package com.brirovex.johnnyrockets.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

import com.brirovex.johnnyrockets.App;
import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.activity.PaymentTypeActivity;
import com.brirovex.johnnyrockets.activity.ProductDetailActivity;
import com.brirovex.johnnyrockets.activity.SelectAddressActivity;
import com.brirovex.johnnyrockets.adapter.CartProductListAdapter;
import com.brirovex.johnnyrockets.dialog.AlertDialog;
import com.brirovex.johnnyrockets.dialog.SuggestionDialog;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.Cart;
import com.brirovex.johnnyrockets.manager.api.model.ProductListItem;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.api.response.GetCartListResponse;
import com.brirovex.johnnyrockets.manager.api.response.RemoveAllItemsInCartResponse;
import com.brirovex.johnnyrockets.manager.api.response.RemoveItemsInCartResponse;
import com.brirovex.johnnyrockets.manager.api.response.UpdateProductQuantityResponse;
import com.brirovex.johnnyrockets.manager.data.CartManager;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;
import com.serkancay.toastfy.Toastfy;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartFragment extends BaseFragment implements View.OnClickListener, CartManager.DataListener {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rvCartProducts)
    RecyclerView rvCartProducts;
    @BindView(R.id.ibDelete)
    ImageButton ibDelete;
    @BindView(R.id.bContinue)
    Button bContinue;
    @BindView(R.id.wvCartSummary)
    WebView wvCartSummary;

    /**
     * The same list object is handed to the adapter, so fetches clear and refill it in place
     * instead of replacing it.
     */
    private List<Cart> mCartList;
    private CartProductListAdapter mCartProductListAdapter;
    private User mUser;
    private Branch mBranch;
    private String mLanguage;
    /**
     * Total as text from the last successful fetch, set to empty after a failed one, and passed on
     * to SelectAddressActivity.
     */
    private String mTotalAmount;
    /**
     * Holds the entry chosen for a single delete until the confirm dialog's positive click uses
     * its row id.
     */
    private Cart mSelectedCart;

    /**
     * Only the value 1 lets Continue proceed; it starts at 0, so Continue is blocked until a fetch
     * succeeds.
     */
    private int mMinOrderControl = 0;

    public CartFragmentListener mListener;
    /**
     * Cleared on the first Continue tap that passes the minimum check. For example, with the flag
     * at 1, the first tap shows the suggestion and the second goes straight to address selection,
     * so the suggestion appears at most once per fragment instance.
     */
    private boolean mInitialDrinkSuggestion = true;

    @Override
    public void initScreen() {

        // Paired with the unregister in onDestroy; while registered, updateUI calls from
        // CartManager refetch the cart.
        CartManager.getInstance().registerListener(this);

        mCartList = new ArrayList<>();
        mCartProductListAdapter = new CartProductListAdapter(mContext, mCartList);
        mCartProductListAdapter.setCallback(mListCallback);

        rvCartProducts.setAdapter(mCartProductListAdapter);
        rvCartProducts.setNestedScrollingEnabled(false);

        bContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMinOrderControl == 1) {
                    if (mInitialDrinkSuggestion) {
                        showSuggestionDialog();
                        mInitialDrinkSuggestion = false;
                    } else {
                        startSelectAddressActivity();
                    }
                } else {
                    Toastfy.m(mContext, getString(R.string.cart_fragment_minimum_control_toast_message));
                }
            }
        });

        // Read once here; every later request uses these copies.
        mUser = getPreferences().getUser();
        mBranch = getPreferences().getBranch();
        mLanguage = getPreferences().getLanguage();

        swipeRefresh.setOnRefreshListener(mRefreshListener);

        ibDelete.setOnClickListener(this);

        // Without a user no fetch is made and both buttons stay hidden; the refresh listener then
        // only stops its spinner.
        if (mUser != null) {
            sendGetCartListRequest();
        } else {
            ibDelete.setVisibility(View.GONE);
            bContinue.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CartManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onClick(View view) {
        if (ibDelete == view) {
            // The positive click of this dialog clears the whole cart through mAlertCallback.
            AlertDialog alert = new AlertDialog().newInstance(true);
            alert.setCallback(mAlertCallback);
            showDialog(alert);
        }
    }


    @Override
    public void updateUI() {
        sendGetCartListRequest();
    }

    @Override
    public void onDataChanged(String message) {
        // Do Nothing
    }

    /**
     * Yes hands off to the listener, if one is set; No goes straight to address selection. If no
     * listener is set, Yes leaves the user in the cart, and the next Continue tap skips the
     * suggestion because the flag is already cleared.
     */
    private SuggestionDialog.Callback mCallback = new SuggestionDialog.Callback() {
        @Override
        public void onYesSelect() {
            if (mListener != null) {
                mListener.onContinueWithDrinkSelect();
            }
        }

        @Override
        public void onNoSelect() {
            startSelectAddressActivity();
        }

    };

    private void showSuggestionDialog() {

        SuggestionDialog suggestionDialog = new SuggestionDialog();
        suggestionDialog.newInstance(false, getActivity());

        suggestionDialog.setCallback(mCallback);
        // Shown through this fragment's own fragment manager rather than the showDialog helper.
        suggestionDialog.show(getFragmentManager(), "suggestion_dialog");
    }

    private void startPaymentTypeActivity() {
        Intent intent = new Intent(mContext, PaymentTypeActivity.class);
        startActivity(intent);
    }

    private void startSelectAddressActivity() {
        Intent intent = new Intent(mContext, SelectAddressActivity.class);
        // Continue only gets here with the flag at 1, which takes a successful fetch, so the total
        // has been set by then.
        intent.putExtra(SelectAddressActivity.EXTRA_TOTAL_AMOUNT, mTotalAmount);
        startActivity(intent);
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (mUser != null) {
                sendGetCartListRequest();
            } else {
                swipeRefresh.setRefreshing(false);
            }
        }
    };

    private AlertDialog.Callback mAlertCallback = new AlertDialog.Callback() {

        @Override
        public void onPositiveClick() {
            sendRemoveItemsInCartAllRequest();
        }

        @Override
        public void onNegativeClick() {
            // Do Nothing
        }
    };

    /**
     * Depends on onDeleteClick having stored mSelectedCart before this dialog was shown.
     */
    private AlertDialog.Callback mAlertSingleDeleteCallback = new AlertDialog.Callback() {

        @Override
        public void onPositiveClick() {
            sendRemoveItemsInCartRequest(mSelectedCart.getRowId());
        }

        @Override
        public void onNegativeClick() {
            // Do Nothing
        }
    };

    /**
     * On success the cart is fetched again so the list and count follow the server; otherwise the
     * server's message is shown.
     */
    private void sendRemoveItemsInCartAllRequest() {

        // The user and branch ids come already encoded from the models, while plain strings such
        // as the language are Base64-encoded here.
        final String userId = mUser.getIdInBase64();
        final String language = Base64.encode(mLanguage);

        App app = getApp();

        // A detached fragment sends nothing, and no callback runs.
        if (app != null) {
            app.getApiEndpoint().createRemoveAllItemsInCartRequest(userId, language).enqueue(new Callback<RemoveAllItemsInCartResponse>() {
                @Override
                public void onResponse(Call<RemoveAllItemsInCartResponse> call, Response<RemoveAllItemsInCartResponse> response) {
                    if (response.body().isSuccess()) {
                        sendGetCartListRequest();
                    } else {
                        Toastfy.m(mContext, response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<RemoveAllItemsInCartResponse> call, Throwable t) {
                    Toastfy.m(mContext, getString(R.string.network_error));
                }
            });
        }
    }

    /**
     * Needs both mUser and mBranch to be set; its callers check mUser before calling.
     */
    private void sendGetCartListRequest() {
        final String userId = mUser.getIdInBase64();
        final String branchId = mBranch.getBranchIdInBase64();
        final String language = Base64.encode(mLanguage);

        App app = getApp();

        if (app != null) {
            app.getApiEndpoint().createGetCartListRequest(userId, branchId, language).enqueue(new Callback<GetCartListResponse>() {
                @Override
                public void onResponse(Call<GetCartListResponse> call, Response<GetCartListResponse> response) {

                    // Relative resources in the summary HTML resolve against this base URL.
                    wvCartSummary.loadDataWithBaseURL("http://shop.example", response.body().getHtmlText(), "text/html", "UTF-8", null);

                    // The list is cleared and refilled, then the adapter is notified once for the
                    // whole change.
                    mCartList.clear();
                    // The flag arrives as text: "1" becomes 1 and enables Continue, and any other
                    // number keeps it blocked.
                    mMinOrderControl = Integer.parseInt(response.body().getMinimumOrderControl());
                    mTotalAmount = response.body().getTotalAmount();
                    mCartList.addAll(response.body().getCartList());
                    mCartProductListAdapter.notifyDataSetChanged();
                    // Lets other listeners, such as a cart badge, show the new count.
                    CartManager.getInstance().sendDataChangedMessage(response.body().getCartCount());

                    swipeRefresh.setRefreshing(false);

                    // Shown again here because a failed fetch, or having no user, hides them.
                    bContinue.setVisibility(View.VISIBLE);
                    ibDelete.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(Call<GetCartListResponse> call, Throwable t) {

                    Logger.L("FAIL: " + t.getMessage());

                    // After a failure the summary, list and total are emptied, a count of "0" is
                    // sent, and both buttons are hidden, so Continue cannot be tapped with stale
                    // data.
                    wvCartSummary.loadDataWithBaseURL("http://shop.example", "", "text/html", "UTF-8", null);

                    mTotalAmount = "";
                    mCartList.clear();
                    mCartProductListAdapter.notifyDataSetChanged();
                    CartManager.getInstance().sendDataChangedMessage("0");

                    swipeRefresh.setRefreshing(false);

                    bContinue.setVisibility(View.GONE);
                    ibDelete.setVisibility(View.GONE);
                }
            });
        }
    }

    private void sendUpdateProductQuantityRequest(String rowId, int quantity, final int pos) {
        final String userId = mUser.getIdInBase64();
        final String rawId = Base64.encode(rowId);
        final String branchId = mBranch.getBranchIdInBase64();
        // The quantity is turned into text before encoding; for example, 3 is sent as the encoded
        // form of "3".
        final String count = Base64.encode(quantity + "");
        final String language = Base64.encode(mLanguage);

        App app = getApp();

        if (app != null) {
            app.getApiEndpoint().createUpdateProductQuantityRequest(userId, rawId, branchId, count, language).enqueue(new Callback<UpdateProductQuantityResponse>() {
                @Override
                public void onResponse(Call<UpdateProductQuantityResponse> call, Response<UpdateProductQuantityResponse> response) {
                    Logger.L("SUCCESS: " + response.body().getPart1());
                    // Only a successful update triggers a refetch.
                    if (response.body().isSuccess()) {
                        sendGetCartListRequest();
                    }
                }

                @Override
                public void onFailure(Call<UpdateProductQuantityResponse> call, Throwable t) {
                    Logger.L("FAIL: " + t.getMessage());
                    // Told, and the cart is fetched again, so the list shows what the server holds.
                    Toastfy.m(mContext, mContext.getString(R.string.network_error));
                    sendGetCartListRequest();
                }
            });
        }
    }

    /**
     * Only the user id and row id are sent; a failed call leaves the cart as it is, with no
     * message.
     */
    private void sendRemoveItemsInCartRequest(String rowId) {
        final String userId = mUser.getIdInBase64();
        final String rawId = Base64.encode(rowId);

        App app = getApp();

        if (app != null) {
            app.getApiEndpoint().createRemoveItemsInCartRequest(userId, rawId).enqueue(new Callback<RemoveItemsInCartResponse>() {
                @Override
                public void onResponse(Call<RemoveItemsInCartResponse> call, Response<RemoveItemsInCartResponse> response) {
                    if (response.body().isSuccess()) {
                        sendGetCartListRequest();
                    }
                }

                @Override
                public void onFailure(Call<RemoveItemsInCartResponse> call, Throwable t) {

                }
            });
        }
    }

    private CartProductListAdapter.Callback mListCallback = new CartProductListAdapter.Callback() {
        @Override
        public void onQuantityChanged(Cart product, int quantity, int position) {
            sendUpdateProductQuantityRequest(product.getRowId(), quantity, position);
        }

        @Override
        public void onDeleteClick(Cart product) {

            // Kept for mAlertSingleDeleteCallback, which reads it after confirmation.
            mSelectedCart = product;
            AlertDialog alert = new AlertDialog().newInstance(true);
            alert.setCallback(mAlertSingleDeleteCallback);
            alert.setTitle(getString(R.string.cart_fragment_remove_item_dialog_title));
            showDialog(alert);

        }

        @Override
        public void onItemClick(Cart product) {
            // Rebuilds the cart entry as a ProductListItem for the detail screen, which also
            // receives the entry's row id as the cart id.
            ProductListItem item = new ProductListItem();
            item.setImage(product.getProductImage());
            item.setPrice(product.getProductPrice());
            item.setDescription(product.getProductDescription());
            item.setName(product.getProductNameOnly());
            item.setId(product.getProductId());
            item.setCheckForFav("-1");

            startProductDetailActivity(product.getCategoryId(), item, product.getRowId());
        }
    };

    private void startProductDetailActivity(String categoryId, ProductListItem product, String cartId) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra(ProductDetailActivity.EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(ProductDetailActivity.EXTRA_PRODUCT, product);
        intent.putExtra(ProductDetailActivity.EXTRA_CART_ID, cartId);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Returning a real layout makes BaseFragment inflate, bind and call initScreen.
        return R.layout.fragment_cart;
    }

    /**
     * Should be set before the user answers the drink suggestion, or the Yes answer does nothing.
     */
    public void setCallback(CartFragmentListener listener) {
        mListener = listener;
    }

    public interface CartFragmentListener {
        void onContinueWithDrinkSelect();
    }
}
