/*
 * Shows the stored user's favorite products for the stored branch, and lets each one be removed or
 * sent to the cart. initScreen registers with FavoriteManager, builds the adapter over a list this
 * class owns, and starts the first fetch. Pull-to-refresh, FavoriteManager's updateUI call and
 * every removal outcome all go back through sendGetFavoritesRequest, which clears and refills that
 * same list. Adapter events arrive through mCallback, and onDestroy unregisters from
 * FavoriteManager.
 */
package com.brirovex.johnnyrockets.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.FavoriteListAdapter;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.FavoriteProduct;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.api.response.SendFavoritesToCartResponse;
import com.brirovex.johnnyrockets.manager.api.response.favorites.GetFavoritesResponse;
import com.brirovex.johnnyrockets.manager.api.response.favorites.RemoveFromFavoritesResponse;
import com.brirovex.johnnyrockets.manager.data.CartManager;
import com.brirovex.johnnyrockets.manager.data.FavoriteManager;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;
import com.serkancay.toastfy.Toastfy;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Favorilerim sayfası
 */
public class FavoritesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        FavoriteManager.DataListener {
    // Views
    @BindView(R.id.rvFavorites)
    RecyclerView rvFavorites;

    /**
     * Shown whenever a fetch ends with nothing to list, fails, or runs without a stored user.
     */
    @BindView(R.id.llEmptyContent)
    LinearLayout llEmptyContent;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    // Data
    private User mUser;
    private Branch mBranch;
    /**
     * The adapter holds this exact list, so it is cleared and refilled in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<FavoriteProduct> mFavoriteProducts;
    private FavoriteListAdapter mFavoriteListAdapter;

    /**
     * Receives the adapter's row events; plain item clicks do nothing.
     */
    private FavoriteListAdapter.Callback mCallback = new FavoriteListAdapter.Callback() {
        @Override
        public void onItemClick() {
        }

        @Override
        public void onFavoriteClick(FavoriteProduct favoriteProduct, boolean isFavorite, int position) {
            // Only a toggle to not-favorite sends a request; a toggle to favorite sends nothing.
            if (!isFavorite)
                sendRemoveFromFavoritesRequest(favoriteProduct.getRowId(), position);
        }

        @Override
        public void onAddBasketClick(FavoriteProduct favoriteProduct) {
            sendFavoritesToCartRequest(favoriteProduct.getRowId());
        }
    };

    @Override
    public void initScreen() {
        // Lets FavoriteManager trigger updateUI, which re-fetches the list; paired with the
        // unregister in onDestroy.
        FavoriteManager.getInstance().registerListener(this);

        mUser = getPreferences().getUser();
        mBranch = getPreferences().getBranch();

        // The list and adapter must exist before the fetch below, whose callback fills them.
        mFavoriteProducts = new ArrayList<>();
        mFavoriteListAdapter = new FavoriteListAdapter(mContext, mFavoriteProducts);
        mFavoriteListAdapter.setCallback(mCallback);

        rvFavorites.setAdapter(mFavoriteListAdapter);

        swipeRefresh.setOnRefreshListener(this);

        sendGetFavoritesRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops FavoriteManager from calling updateUI on this destroyed fragment.
        FavoriteManager.getInstance().unregisterListener(this);
    }

    @Override
    public void updateUI() {
        sendGetFavoritesRequest();
    }

    @Override
    public void onRefresh() {
        sendGetFavoritesRequest();
    }


    /**
     * Favorileri sunucudan ister
     */
    private void sendGetFavoritesRequest() {
        // Every fetch shows the progress dialog; both callbacks hide it and stop the refresh
        // spinner.
        showProgressDialog();
        // Hidden while loading; the callbacks show it again when there is nothing to list.
        llEmptyContent.setVisibility(View.GONE);
        // Servis parametrelerini hazirla
        String userId = "";
        // Without a stored user or branch the id is sent as an empty string.
        if (mUser != null)
            userId = mUser.getIdInBase64();

        String branchId = "";
        if (mBranch != null)
            branchId = mBranch.getBranchIdInBase64();

        String language = Base64.encode(getPreferences().getLanguage());

        // Without an app instance no request is sent.
        if (getApp() != null) {

            // Servisten sonucları almak için isteği uygula
            getApp().getApiEndpoint().createGetFavoritesRequest(userId, branchId, language)
                    .enqueue(new Callback<GetFavoritesResponse>() {
                        @Override
                        public void onResponse(Call<GetFavoritesResponse> call,
                                               Response<GetFavoritesResponse> response) {
                            Logger.L("SUCCESS: " + response.body().getPart1());
                            // With no stored user the returned list is ignored: the old items stay
                            // and only the empty view is shown.
                            if (mUser != null) {
                                mFavoriteProducts.clear();
                                mFavoriteProducts.addAll(response.body().getFavoriteProductList());
                                mFavoriteListAdapter.notifyDataSetChanged();

                                // An empty server list shows the empty view over the cleared list.
                                if (mFavoriteProducts.size() < 1)
                                    llEmptyContent.setVisibility(View.VISIBLE);
                            } else {
                                llEmptyContent.setVisibility(View.VISIBLE);
                            }

                            hideProgressDialog();
                            swipeRefresh.setRefreshing(false);
                        }

                        @Override
                        public void onFailure(Call<GetFavoritesResponse> call, Throwable t) {
                            Logger.L("FAIL: " + t.getMessage());
                            swipeRefresh.setRefreshing(false);
                            // On failure the list is emptied, so no stale items stay under the
                            // empty view.
                            mFavoriteProducts.clear();
                            mFavoriteListAdapter.notifyDataSetChanged();

                            llEmptyContent.setVisibility(View.VISIBLE);

                            hideProgressDialog();
                        }
                    });
        }
    }

    /**
     * Favoridekilere çıkarmak için servisi çağırır
     * @param favoriteProductRowId: çıkarılacak ürünün row id değeri
     */
    private void sendRemoveFromFavoritesRequest(String favoriteProductRowId, int position) {
        // Servis parametrelerini hazirla
        String userId = mUser.getIdInBase64();
        // Together with the line above, which reads mUser without a check, this needs a stored
        // user; the row id is Base64-encoded like the user id.
        String rowId = Base64.encode(favoriteProductRowId);

        if (getApp() != null) {

            // Servisten sonucları almak için isteği uygula
            getApp().getApiEndpoint().createRemoveFromFavoritesRequest(userId, rowId)
                    .enqueue(new Callback<RemoveFromFavoritesResponse>() {
                        @Override
                        public void onResponse(Call<RemoveFromFavoritesResponse> call,
                                               Response<RemoveFromFavoritesResponse> response) {
                            // The whole list is fetched again instead of dropping the row locally,
                            // so the screen matches the server.
                            Logger.L("Part1: " + response.body().getPart1());

                            // Listeyi yenile
                            sendGetFavoritesRequest();
                        }

                        // Told, and the list is fetched again, so the favorite shows as kept.
                        @Override
                        public void onFailure(Call<RemoveFromFavoritesResponse> call, Throwable t) {
                            // Sorun olduğunu bildir
                            Logger.L("FAIL: " + t.getMessage());
                            // Uses the fragment's context for the network-error text.
                            Toastfy.m(mContext, mContext.getString(R.string.network_error));
                            sendGetFavoritesRequest();
                        }
                    });
        }
    }

    /**
     * Favori ürünleri sepete eklemek için servisi çağırır
     * @param rowId: row identifier
     */
    private void sendFavoritesToCartRequest(String rowId) {
        // Servis parametrelerini hazirla
        String userId = mUser.getIdInBase64();
        String recId = Base64.encode(rowId);
        // With no stored branch the branch id falls back to an empty string.
        String branchId = mBranch != null ? mBranch.getBranchIdInBase64() : "";
        String language = Base64.encode(getPreferences().getLanguage());

        if (getApp() != null) {
            // Servisten sonucları almak için isteği uygula
            getApp().getApiEndpoint().createSendFavoritesToCartRequest(userId, recId, branchId, language)
                    .enqueue(new Callback<SendFavoritesToCartResponse>() {
                        @Override
                        public void onResponse(Call<SendFavoritesToCartResponse> call,
                                               Response<SendFavoritesToCartResponse> response) {
                            // The server message is shown either way; only a success refreshes the
                            // cart count through CartManager.
                            if (response.body().isSuccess()) {
                                // Mesaj göster
                                Toastfy.m(mContext, response.body().getMessage());
                                // Sepetim toolbar'daki ürün sayısını güncelle
                                CartManager.getInstance().updateUI();
                            } else {
                                // Mesaj göster
                                Toastfy.m(mContext, response.body().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<SendFavoritesToCartResponse> call, Throwable t) {
                            // A failure only shows the network error; the favorites list is left
                            // as it is.
                            Toastfy.m(mContext, getString(R.string.network_error));
                        }
                    });
        }
    }
}
