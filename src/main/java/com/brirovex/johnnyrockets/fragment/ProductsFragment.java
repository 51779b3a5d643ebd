/*
 * Shows a grid of products for one category, reloaded from the server on every resume, and lets
 * the user open a product's details or toggle it as a favourite. Request arguments are Base64
 * strings built from the stored user, branch, category id and language, and a missing user or
 * branch is sent as an empty string. Adding a favourite takes one call; removing one first fetches
 * the user's favourites, finds the entry whose name matches the product, and then deletes it by
 * its row id. Each favourite response sets the item's checkForFav flag at the clicked position and
 * asks FavoriteManager to refresh. Tapping favourite with no stored user opens WelcomeActivity
 * instead.
 */
package com.brirovex.johnnyrockets.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.activity.ProductDetailActivity;
import com.brirovex.johnnyrockets.activity.WelcomeActivity;
import com.brirovex.johnnyrockets.adapter.ProductGridListAdapter;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.FavoriteProduct;
import com.brirovex.johnnyrockets.manager.api.model.ProductListItem;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.api.response.GetProductListResponse;
import com.brirovex.johnnyrockets.manager.api.response.favorites.AddFavoriteResponse;
import com.brirovex.johnnyrockets.manager.api.response.favorites.GetFavoritesResponse;
import com.brirovex.johnnyrockets.manager.api.response.favorites.RemoveFromFavoritesResponse;
import com.brirovex.johnnyrockets.manager.data.FavoriteManager;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rvProducts)
    RecyclerView rvProducts;
    @BindView(R.id.ibBack)
    ImageButton ibBack;
    private List<ProductListItem> mProductListItems;
    private ProductGridListAdapter mProductAdapter;
    /**
     * Set by the host; used raw in the detail intent and Base64-encoded in the list and
     * add-favourite requests.
     */
    private String mCategoryId;
    /**
     * Sent as encoded "1" when true and as an encoded empty string when false; also passed back to
     * the host when back is pressed.
     */
    private boolean mIsDrinkMenu = false;
    private User mUser;
    private Branch mBranch;
    private ProductsFragmentCallback mProductsFragmentCallback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_products;
    }

    @Override
    public void initScreen() {
        // The dialog is hidden by the response or failure handler of the list request, which
        // onResume starts.
        showProgressDialog();

        // User and branch are read once here, and every later request uses these copies until
        // initScreen runs again.
        mUser = getPreferences().getUser();

        mBranch = getPreferences().getBranch();

        mProductListItems = new ArrayList<>();
        mProductAdapter = new ProductGridListAdapter(mContext, mProductListItems);
        mProductAdapter.setCallback(mCallback);
        rvProducts.setAdapter(mProductAdapter);
        ibBack.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from ProductDetailActivity fetches the whole list
        // again.
        sendGetProductListRequest();
    }

    @Override
    public void onClick(View v) {
        if (ibBack == v) {
            if (mProductsFragmentCallback != null)
                mProductsFragmentCallback.onBackPressed(mIsDrinkMenu);
        }
    }

    private void sendGetProductListRequest() {
        // Empty strings stand for absent values; the user and branch ids come already encoded from
        // their models' own Base64 getters.
        String cId = "";
        String dFlag = "";
        String uId = "";
        String bId = "";

        if (mUser != null)
            uId = mUser.getIdInBase64();

        if (mBranch != null)
            bId = mBranch.getBranchIdInBase64();

        if (!TextUtils.isEmpty(mCategoryId))
            cId = Base64.encode(mCategoryId);

        // A non-drink request sends an encoded empty string, not a raw "".
        dFlag = Base64.encode("");
        if (mIsDrinkMenu) {
            dFlag = Base64.encode("1");
        }

        String languageBase64 = Base64.encode(getPreferences().getLanguage());

        if (getApp() != null) {
            // No request is made when getApp() returns null.
            Call<GetProductListResponse> request = getApp().getApiEndpoint().createGetProductListRequest(cId, dFlag, uId, bId, languageBase64);
            request.enqueue(new Callback<GetProductListResponse>() {
                @Override
                public void onResponse(Call<GetProductListResponse> call, Response<GetProductListResponse> response) {
                    Logger.L("Success: " + response.body().getPart1());

                    // The same list object is cleared and refilled, and the positions passed to
                    // the favourite handlers index into it.
                    mProductListItems.clear();
                    mProductListItems.addAll(response.body().getProductList());
                    // A new adapter is built on the same list and attached, and mProductAdapter
                    // must refer to that attached adapter because the favourite handlers call
                    // notifyItemChanged on it.
                    mProductAdapter = new ProductGridListAdapter(mContext, mProductListItems);
                    mProductAdapter.setCallback(mCallback);
                    rvProducts.setAdapter(mProductAdapter);
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<GetProductListResponse> call, Throwable t) {
                    // On failure the list already shown stays in place.
                    hideProgressDialog();
                    Logger.L("Fail: " + t.getMessage());
                }
            });
        }
    }

    private void startProductDetailActivity(ProductListItem productListItem) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra(ProductDetailActivity.EXTRA_PRODUCT, productListItem);
        // The category id is passed to the detail screen along with the product.
        intent.putExtra(ProductDetailActivity.EXTRA_CATEGORY_ID, mCategoryId);
        startActivity(intent);
    }


    public void setCategoryId(String mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public void setIsDrinkMenu(boolean isDrinkMenu) {
        mIsDrinkMenu = isDrinkMenu;
    }

    private ProductGridListAdapter.Callback mCallback = new ProductGridListAdapter.Callback() {
        @Override
        public void onItemClick(ProductListItem productListItem) {
            startProductDetailActivity(productListItem);
        }

        @Override
        public void onFavoriteClick(ProductListItem productListItem, boolean isFavorite, int position) {
            // isFavorite is the state the user asked for: true adds the product, false removes it.
            if (mUser != null) {
                Logger.L("User doesnt null");
                if (isFavorite) {
                    sendAddFavoriteRequest(productListItem, position);
                } else {
                    sendGetFavoritesRequestForRemove(productListItem, position);
                }

            } else {
                WelcomeActivity.start(mContext);
            }
        }
    };

    /**
     * rowId identifies the favourite entry, not the product; position is the grid index captured
     * when the item was clicked.
     */
    private void sendRemoveFromFavoritesRequest(String rowId, final int position) {
        String uId = mUser.getIdInBase64();

        String rId = Base64.encode(rowId);

        if (getApp() != null) {
            Call<RemoveFromFavoritesResponse> request = getApp().getApiEndpoint().createRemoveFromFavoritesRequest(uId, rId);
            request.enqueue(new Callback<RemoveFromFavoritesResponse>() {
                @Override
                public void onResponse(Call<RemoveFromFavoritesResponse> call, Response<RemoveFromFavoritesResponse> response) {
                    Logger.L("Part1: " + response.body().getPart1());
                    // "0" marks the item as not a favourite, while the add path writes "1". The
                    // flag changes only after the server responds.
                    mProductListItems.get(position).setCheckForFav("0");
                    mProductAdapter.notifyItemChanged(position);
                    FavoriteManager.getInstance().updateUI();
                }

                @Override
                public void onFailure(Call<RemoveFromFavoritesResponse> call, Throwable t) {
                    Logger.L("FAIL: " + t.getMessage());
                    // FavoriteManager is refreshed on failure as well as on success.
                    FavoriteManager.getInstance().updateUI();
                }
            });
        }
    }

    /**
     * Needs non-null mUser and is only reached after the user check in onFavoriteClick; a missing
     * branch is sent as an empty string, as in the list request. quantity is sent as encoded "1",
     * and the fifth argument is an unencoded empty string.
     */
    private void sendAddFavoriteRequest(final ProductListItem item, final int position) {
        String uId = mUser.getIdInBase64();
        String pId = Base64.encode(item.getId());
        String bId = mBranch != null ? mBranch.getBranchIdInBase64() : "";
        String quantity = Base64.encode("1");
        String icId = Base64.encode(mCategoryId);
        String languageBase64 = Base64.encode(getPreferences().getLanguage());
        if (getApp() != null) {
            Call<AddFavoriteResponse> request = getApp().getApiEndpoint().createAddFavoriteRequest(uId, pId, bId, quantity, "", icId, languageBase64);
            request.enqueue(new Callback<AddFavoriteResponse>() {
                @Override
                public void onResponse(Call<AddFavoriteResponse> call, Response<AddFavoriteResponse> response) {
                    Logger.L("Part1: " + response.body().getPart1());
                    // Marks the item as a favourite and redraws only that cell.
                    mProductListItems.get(position).setCheckForFav("1");
                    mProductAdapter.notifyItemChanged(position);
                    FavoriteManager.getInstance().updateUI();
                }

                @Override
                public void onFailure(Call<AddFavoriteResponse> call, Throwable t) {
                    Logger.L("FAIL: " + t.getMessage());
                    FavoriteManager.getInstance().updateUI();
                }
            });
        }
    }

    /**
     * The row id needed for removal comes from the favourites list, not from ProductListItem, so
     * the favourites are fetched first.
     */
    private void sendGetFavoritesRequestForRemove(final ProductListItem productListItem, final int position) {
        String uId = mUser.getIdInBase64();
        String bId = mBranch != null ? mBranch.getBranchIdInBase64() : "";
        String languageBase64 = Base64.encode(getPreferences().getLanguage());

        if (getApp() != null) {
            Call<GetFavoritesResponse> request = getApp().getApiEndpoint().createGetFavoritesRequest(uId, bId, languageBase64);
            request.enqueue(new Callback<GetFavoritesResponse>() {
                @Override
                public void onResponse(Call<GetFavoritesResponse> call, Response<GetFavoritesResponse> response) {
                    List<FavoriteProduct> favoriteProductList = response.body().getFavoriteProductList();
                    for (FavoriteProduct favoriteProduct : favoriteProductList) {
                        // Matching is by name: the first favourite whose name-only field equals
                        // the item's name is removed. If none matches, no request is sent and the
                        // flag stays unchanged.
                        if (favoriteProduct.getProductNameOnly().equals(productListItem.getName())) {
                            sendRemoveFromFavoritesRequest(favoriteProduct.getRowId(), position);
                            break;
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetFavoritesResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Receives the back-button event together with the current drink-menu flag.
     */
    public void setCallback(ProductsFragmentCallback productsFragmentCallback) {
        mProductsFragmentCallback = productsFragmentCallback;
    }

    public interface ProductsFragmentCallback {
        void onBackPressed(boolean isDrinkMenu);
    }
}
