/*
 * Shows one menu product and lets the user set a quantity, pick options and extra materials, mark
 * it as a favorite and add it to the cart, or update an existing cart line. initScreen reads the
 * user, branch and intent extras, fills the views, and then asks the server for the option list at
 * the current quantity. That response replaces the option fragment and refills the drink strip.
 * The quantity buttons request the options again, and the fragment reports each selection through
 * a callback that recomputes the price from mMaterialList. The cart, update and favorite requests
 * turn the fragment's options into one Base64 string, and every server call runs asynchronously
 * through Retrofit's enqueue.
 */
package com.brirovex.johnnyrockets.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.HorizontalProductListAdapter;
import com.brirovex.johnnyrockets.fragment.OptionFragmentv2;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.Drink;
import com.brirovex.johnnyrockets.manager.api.model.FavoriteProduct;
import com.brirovex.johnnyrockets.manager.api.model.Material;
import com.brirovex.johnnyrockets.manager.api.model.ProductListItem;
import com.brirovex.johnnyrockets.manager.api.model.RspOption;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.api.response.GetOptionListResponse;
import com.brirovex.johnnyrockets.manager.api.response.SendCartDrinkResponse;
import com.brirovex.johnnyrockets.manager.api.response.SendCartListResponse;
import com.brirovex.johnnyrockets.manager.api.response.UpdateCartListResponse;
import com.brirovex.johnnyrockets.manager.api.response.favorites.AddFavoriteResponse;
import com.brirovex.johnnyrockets.manager.api.response.favorites.GetFavoritesResponse;
import com.brirovex.johnnyrockets.manager.api.response.favorites.RemoveFromFavoritesResponse;
import com.brirovex.johnnyrockets.manager.data.CartManager;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;
import com.serkancay.toastfy.Toastfy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the back, add-to-basket, decrease and increase buttons. The
 * constants below are the keys a caller puts into the starting intent.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A non-empty cart id puts the screen in edit mode: the button label changes and the basket
     * button sends an update instead of a new cart line.
     */
    public static final String EXTRA_CART_ID = "extra.CartId";
    public static final String EXTRA_PRODUCT = "extra.Product";
    /**
     * Read with a default of 1 when the caller supplies no quantity.
     */
    public static final String EXTRA_QUANTITY = "extra.Quantity";
    /**
     * May be null. The option request then sends an empty string, but the cart, update and
     * favorite requests encode it without a check.
     */
    public static final String EXTRA_CATEGORY_ID = "extra.CategoryId";
    private Picasso mPicasso;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ibBack)
    ImageButton ibBack;

    @BindView(R.id.ivProduct)
    ImageView ivProduct;

    @BindView(R.id.tvProduct)
    TextView tvProduct;

    @BindView(R.id.tvProductDescription)
    TextView tvProductDescription;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tbFavorite)
    ToggleButton tbFavorite;

    @BindView(R.id.ibDecrease)
    ImageButton ibDecrease;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.ibIncrease)
    ImageButton ibIncrease;

    @BindView(R.id.bAddBasket)
    Button bAddBasket;

    @BindView(R.id.rvProducts)
    RecyclerView rvProducts;

    /**
     * Plays on the favorite toggle each time a signed-in user changes it.
     */
    private ScaleAnimation mScaleAnimation;
    private BounceInterpolator mBounceInterpolator;

    private User mUser;
    private Branch mBranch;

    /**
     * Deserialized from the intent. Nearly every method reads it, and only the display block and
     * the option request check it for null.
     */
    private ProductListItem mProduct;
    private String mCartId;
    private String mCategoryId;

    private HorizontalProductListAdapter mHorizontalProductListAdapter;

    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never
     * reassigned, and changes appear after notifyDataSetChanged.
     */
    private List<Drink> mDrinkList;

    /**
     * The decrease button never takes it below 1. Each change triggers a new option request.
     */
    private int mQuantity = 1;
    /**
     * The summed price of the selected materials. It is reset to 0 when new options arrive and
     * rebuilt by the option callback.
     */
    private double mExtraPrice = 0;

    /**
     * Replaced by a new instance on every option response whose first part is non-empty. The three
     * serializers read whichever instance is current.
     */
    private OptionFragmentv2 frOptionv2;
    /**
     * One material list per option, indexed in parallel with the option list the fragment reports.
     * The option callback relies on this shared index.
     */
    private ArrayList<List<Material>> mMaterialList;

    @Override
    public void initScreen() {
        setSupportActionBar(toolbar);

        // The user may be null for a guest. Every interactive action then opens WelcomeActivity
        // instead of calling the server.
        mUser = getPreferences().getUser();
        mBranch = getPreferences().getBranch();
        mCategoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);

        ibBack.setOnClickListener(this);
        mPicasso = Picasso.with(this);

        mProduct = (ProductListItem) getIntent().getSerializableExtra(EXTRA_PRODUCT);
        mCartId = getIntent().getStringExtra(EXTRA_CART_ID);
        if (!TextUtils.isEmpty(mCartId)) bAddBasket.setText(getString(R.string.product_detail_activity_update_product_button));
        mQuantity = getIntent().getIntExtra(EXTRA_QUANTITY, 1);
        // Concatenating with "" makes the count a string, because TextView.setText(int) treats an
        // int as a string resource id.
        tvCount.setText("" + mQuantity);

        mDrinkList = new ArrayList<>();
        // The adapter gets the same list reference that the option response later clears and
        // refills.
        mHorizontalProductListAdapter = new HorizontalProductListAdapter(this, mDrinkList);
        mHorizontalProductListAdapter.setCallback(mDrinkCallback);
        rvProducts.setAdapter(mHorizontalProductListAdapter);

        // Scales from 70% to full size around a pivot at 70% of the view's width and height, over
        // 500 ms with a bounce.
        mScaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
        mScaleAnimation.setDuration(500);
        mBounceInterpolator = new BounceInterpolator();
        mScaleAnimation.setInterpolator(mBounceInterpolator);
        // The listener is cleared first so that setting the initial checked state does not fire a
        // favorite request.
        tbFavorite.setOnCheckedChangeListener(null);

        // A flag of "0" means not a favorite, "-1" hides the toggle entirely, and any other value
        // shows it checked.
        if (mProduct.getCheckForFav().equals("0")) {
            tbFavorite.setChecked(false);
        } else if (mProduct.getCheckForFav().equals("-1")) {
            tbFavorite.setVisibility(View.GONE);
        } else {
            tbFavorite.setChecked(true);
        }
        tbFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (mUser != null) {
                    compoundButton.startAnimation(mScaleAnimation);
                    if (isChecked) {
                        // Adding needs only the product, but removing needs a favorites row id, so
                        // unchecking first fetches the favorites list to find that id.
                        sendAddFavoriteRequest(mProduct);
                    } else {
                        sendGetFavoritesRequestForRemove(mProduct);
                    }
                } else {
                    WelcomeActivity.start(ProductDetailActivity.this);
                }
            }
        });

        bAddBasket.setOnClickListener(this);
        ibDecrease.setOnClickListener(this);
        ibIncrease.setOnClickListener(this);

        if (mProduct != null) {
            mPicasso.load(mProduct.getImage()).placeholder(R.drawable.img_app_logo).into(ivProduct);
            tvProduct.setText(mProduct.getName());
            // The description is decoded twice. The first pass turns escaped entities into markup,
            // for example "&lt;b&gt;x&lt;/b&gt;" into "<b>x</b>", and the second pass renders that
            // markup as styled text.
            Spanned sp = Html.fromHtml(Html.fromHtml(mProduct.getDescription()).toString());
            tvProductDescription.setText(sp);
            // Shows base price times quantity, for example "12.5" at quantity 2 gives "25.0 ₺".
            tvPrice.setText(Double.parseDouble(mProduct.getPrice()) * mQuantity + " ₺");
        }

        mMaterialList = new ArrayList<>();
        // A fresh fragment with no options yet. It stays the current instance until an option
        // response replaces it.
        frOptionv2 = new OptionFragmentv2();
        // Loads the options and drinks for the starting quantity. A guest is allowed here, because
        // null ids are sent as empty strings.
        sendGetOptionListRequest(mQuantity);
    }

    /**
     * Always sends quantity 1, whatever the screen's count, together with the current option
     * selection. The response is only logged and the UI is left unchanged.
     */
    private void sendAddFavoriteRequest(ProductListItem product) {
        String userId = mUser.getIdInBase64();
        String productId = Base64.encode(product.getId());
        String branchId = mBranch.getBranchIdInBase64();
        String quantity = Base64.encode("1");
        String categoryId = Base64.encode(mCategoryId);
        String language = Base64.encode(getPreferences().getLanguage());

        String options = "";

        // Each option becomes nine fields joined by "[#]", and options are joined by "[/#/]" with
        // no trailing separator. For an option whose trimmed id is "5", the last field is replaced
        // by "0". Example: id "5", title "T", action "A" and str1 to str5 "1" to "5" give
        // "5[#]T[#]A[#]1[#]2[#]3[#]4[#]5[#]0".
        if (frOptionv2 != null) {
            List<RspOption> lst = frOptionv2.getRspOption();
            if (lst != null) {
                for (int i=0; i<lst.size(); i++) {
                    RspOption option = lst.get(i);

                    options = options + option.getId();
                    options = options + "[#]";
                    options = options + option.getTitle();
                    options = options + "[#]";
                    options = options + option.getAction();
                    options = options + "[#]";
                    options = options + option.getStr1();
                    options = options + "[#]";
                    options = options + option.getStr2();
                    options = options + "[#]";
                    options = options + option.getStr3();
                    options = options + "[#]";
                    options = options + option.getStr4();
                    options = options + "[#]";
                    options = options + option.getStr5();
                    options = options + "[#]";
                    if (option.getId().trim().equals("5")) {
                        options = options + "0";
                    } else {
                        options = options + option.getStr6();
                    }

                    if (i != (lst.size() -1)) {
                        options = options + "[/#/]";
                    }
                }
            }
        }

        // When the fragment has no options, an empty string is sent instead of an encoded value.
        options = !TextUtils.isEmpty(options) ? Base64.encode(options) : "";

        getApp().getApiEndpoint().createAddFavoriteRequest(userId, productId, branchId,
                quantity, options,categoryId,language)
                .enqueue(new Callback<AddFavoriteResponse>() {
                    @Override
                    public void onResponse(Call<AddFavoriteResponse> call, Response<AddFavoriteResponse> response) {
                        Logger.L("Part1: " + response.body().getPart1());
                    }

                    @Override
                    public void onFailure(Call<AddFavoriteResponse> call, Throwable t) {
                        Logger.L("FAIL: " + t.getMessage());
                    }
                });
    }

    /**
     * Fetches the user's favorites for this branch and language and removes the first entry whose
     * product name equals this product's name. The match is by name, not id, and if no entry
     * matches, no removal request is sent.
     */
    private void sendGetFavoritesRequestForRemove(ProductListItem product) {
        String userId = mUser.getIdInBase64();
        String branchId = mBranch.getBranchIdInBase64();
        String lang = Base64.encode(getPreferences().getLanguage());

        getApp().getApiEndpoint().createGetFavoritesRequest(userId, branchId, lang)
                .enqueue(new Callback<GetFavoritesResponse>() {
                    @Override
                    public void onResponse(Call<GetFavoritesResponse> call, Response<GetFavoritesResponse> response) {
                        for (FavoriteProduct p : response.body().getFavoriteProductList()) {
                            if (p.getProductNameOnly().equals(product.getName())) {
                                sendRemoveFromFavoritesRequest(p.getRowId());
                                // Stops after the first match, so only one row is removed even if
                                // several entries share the name.
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetFavoritesResponse> call, Throwable t) {
                        // On failure only a toast appears, and the toggle keeps its unchecked
                        // state.
                        Toastfy.m(ProductDetailActivity.this, getString(R.string.network_error));
                    }
                });
    }

    /**
     * Takes the favorites row id found by sendGetFavoritesRequestForRemove and encodes it. The
     * result is only logged.
     */
    private void sendRemoveFromFavoritesRequest(String id) {
        String userId = mUser.getIdInBase64();
        String rowId = Base64.encode(id);

        getApp().getApiEndpoint().createRemoveFromFavoritesRequest(userId, rowId)
                .enqueue(new Callback<RemoveFromFavoritesResponse>() {
                    @Override
                    public void onResponse(Call<RemoveFromFavoritesResponse> call, Response<RemoveFromFavoritesResponse> response) {
                        Logger.L("Part1: " + response.body().getPart1());
                    }

                    @Override
                    public void onFailure(Call<RemoveFromFavoritesResponse> call, Throwable t) {
                        Logger.L("FAIL: " + t.getMessage());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    /**
     * Shows a progress dialog that both callbacks hide. Null user, branch, category or product
     * values are sent as empty strings, so guests can still load options.
     */
    private void sendGetOptionListRequest (int quantity) {
        showProgressDialog();
        String userId = mUser != null ? mUser.getIdInBase64() : "";
        String branchId = mBranch != null ? mBranch.getBranchIdInBase64() : "";
        String categoryId = mCategoryId != null ? Base64.encode(mCategoryId) : "";
        String productId = mProduct != null ? Base64.encode(mProduct.getId()) : "";
        String qty = Base64.encode("" + quantity);
        String lang = Base64.encode(getPreferences().getLanguage());

        getApp().getApiEndpoint().createGetOptionListRequest(userId, productId, categoryId, branchId, qty, lang)
                .enqueue(new Callback<GetOptionListResponse>() {
                    @Override
                    public void onResponse(Call<GetOptionListResponse> call, Response<GetOptionListResponse> response) {
                        Logger.L("Part1: " + response.body().getPart1());
                        Logger.L("Part2: " + response.body().getPart2());
                        Logger.L("Part3: " + response.body().getPart3());
                        Logger.L("Part4: " + response.body().getPart4());
                        Logger.L("Part5: " + response.body().getPart5());
                        Logger.L("Part6: " + response.body().getPart6());

                        // A non-empty first part means options are present. The material list is
                        // refilled in place, and a new fragment replaces the old one in
                        // flOptionContent. Earlier selections are therefore dropped, and the price
                        // falls back to base price times quantity.
                        if (!TextUtils.isEmpty(response.body().getPart1())) {
                            mMaterialList.clear();
                            mMaterialList.addAll(response.body().getMaterialList());
                            frOptionv2 = new OptionFragmentv2();
                            frOptionv2.setRspOptions(response.body().getOptionList());
                            frOptionv2.setMaterials(response.body().getMaterialList());
                            mExtraPrice = 0;
                            tvPrice.setText(mQuantity * Double.parseDouble(mProduct.getPrice()) + " ₺");
                            frOptionv2.setCallback(mOptionFragmentCallback);
                            replaceFragment(R.id.flOptionContent, frOptionv2, false);
                        }

                        // The drinks are replaced only when the fourth part is non-empty.
                        // Otherwise the previous drinks stay shown.
                        if (!TextUtils.isEmpty(response.body().getPart4())) {
                            mDrinkList.clear();
                            mDrinkList.addAll(response.body().getDrinkList());
                            mHorizontalProductListAdapter.notifyDataSetChanged();
                        }

                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<GetOptionListResponse> call, Throwable t) {
                        hideProgressDialog();
                        Logger.L("Fail: " + t.getMessage());
                    }
                });
    }

    /**
     * Adds a new cart line for mQuantity units with the current option selection. Unlike the other
     * requests, it builds the branch id by encoding the raw branch id.
     */
    private void sendCartListRequest() {
        String userId = mUser.getIdInBase64();
        String productId = Base64.encode(mProduct.getId());
        String branchId = Base64.encode(mBranch.getBranchId());
        String quantity = Base64.encode("" + mQuantity);

        String options = "";

        // Uses the same option serialization as sendAddFavoriteRequest.
        if (frOptionv2 != null) {
            List<RspOption> lst = frOptionv2.getRspOption();
            if (lst != null) {
                for (int i=0; i<lst.size(); i++) {
                    RspOption option = lst.get(i);

                    options = options + option.getId();
                    options = options + "[#]";
                    options = options + option.getTitle();
                    options = options + "[#]";
                    options = options + option.getAction();
                    options = options + "[#]";
                    options = options + option.getStr1();
                    options = options + "[#]";
                    options = options + option.getStr2();
                    options = options + "[#]";
                    options = options + option.getStr3();
                    options = options + "[#]";
                    options = options + option.getStr4();
                    options = options + "[#]";
                    options = options + option.getStr5();
                    options = options + "[#]";
                    if (option.getId().trim().equals("5")) {
                        options = options + "0";
                    } else {
                        options = options + option.getStr6();
                    }

                    if (i != (lst.size() -1)) {
                        options = options + "[/#/]";
                    }
                }
            }
        }

        String encodedOptions = !TextUtils.isEmpty(options) ? Base64.encode(options) : "";

        String categoryId = Base64.encode(mCategoryId);
        String lang = Base64.encode(getPreferences().getLanguage());

        // Logs the option string before it is encoded.
        Logger.L("Array List: " + options);
        getApp().getApiEndpoint().createSendCartListRequest(userId, productId, branchId, quantity,
                encodedOptions, categoryId, lang)
                .enqueue(new Callback<SendCartListResponse>() {
                    @Override
                    public void onResponse(Call<SendCartListResponse> call, Response<SendCartListResponse> response) {
                        // A successful response closes the screen. An unsuccessful one shows the
                        // server message and stays open. A network failure or an HTTP error closes
                        // the screen anyway.
                        if (response.body().isSuccess()) {
                            Toastfy.m(ProductDetailActivity.this, response.body().getMessage());
                            // The cart UI is refreshed on both outcomes, so it reflects whatever
                            // the server accepted.
                            CartManager.getInstance().updateUI();
                            finish();
                        } else {
                            Toastfy.m(ProductDetailActivity.this, response.body().getMessage());
                            CartManager.getInstance().updateUI();
                        }
                    }

                    @Override
                    public void onFailure(Call<SendCartListResponse> call, Throwable t) {
                        Logger.L("FAIL: " + t.getMessage());
                        CartManager.getInstance().updateUI();
                        finish();
                    }
                });
    }

    /**
     * Sends the same fields as a new cart line plus the encoded cart id from the intent, so the
     * server changes that existing line.
     */
    private void sendUpdateCartListRequest() {
        String userId = mUser.getIdInBase64();
        String productId = Base64.encode(mProduct.getId());
        String branchId = mBranch.getBranchIdInBase64();
        String quantity = Base64.encode("" + mQuantity);

        String options = "";

        // Uses the same option serialization as sendAddFavoriteRequest.
        if (frOptionv2 != null) {
            List<RspOption> lst = frOptionv2.getRspOption();
            if (lst != null) {
                for (int i=0; i<lst.size(); i++) {
                    RspOption option = lst.get(i);

                    options = options + option.getId();
                    options = options + "[#]";
                    options = options + option.getTitle();
                    options = options + "[#]";
                    options = options + option.getAction();
                    options = options + "[#]";
                    options = options + option.getStr1();
                    options = options + "[#]";
                    options = options + option.getStr2();
                    options = options + "[#]";
                    options = options + option.getStr3();
                    options = options + "[#]";
                    options = options + option.getStr4();
                    options = options + "[#]";
                    options = options + option.getStr5();
                    options = options + "[#]";
                    if (option.getId().trim().equals("5")) {
                        options = options + "0";
                    } else {
                        options = options + option.getStr6();
                    }

                    if (i != (lst.size() -1)) {
                        options = options + "[/#/]";
                    }
                }
            }
        }

        options = !TextUtils.isEmpty(options) ? Base64.encode(options) : "";

        String categoryId = Base64.encode(mCategoryId);
        String cartId = Base64.encode(mCartId);
        String lang = Base64.encode(getPreferences().getLanguage());

        getApp().getApiEndpoint().createUpdateCartListRequest(userId, productId, branchId, quantity,
                options, categoryId, cartId, lang)
                .enqueue(new Callback<UpdateCartListResponse>() {
                    @Override
                    public void onResponse(Call<UpdateCartListResponse> call, Response<UpdateCartListResponse> response) {
                        Logger.L("SUCCESS: " + response.body().getPart1());
                        // An unsuccessful response leaves the screen open with no message. A
                        // network failure or an HTTP error closes it.
                        if (response.body().isSuccess()) {
                            CartManager.getInstance().updateUI();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateCartListResponse> call, Throwable t) {
                        CartManager.getInstance().updateUI();
                        finish();
                        Logger.L("FAIL: " + t.getMessage());
                    }
                });
    }

    /**
     * Matches the clicked view by identity. The basket button chooses between a new line and an
     * update by whether a cart id came in the intent.
     */
    @Override
    public void onClick(View view) {
        if (ibBack == view) {
            finish();
        } else if (bAddBasket == view) {
            if (mUser != null) {
                if (TextUtils.isEmpty(mCartId)) {
                    sendCartListRequest();
                } else {
                    sendUpdateCartListRequest();
                }
            } else {
                WelcomeActivity.start(this);
            }
        } else if (ibDecrease == view) {
            if (mUser != null) {
                // At 1 the count stays the same, but the options are still requested again, which
                // resets the selections.
                if (mQuantity != 1) mQuantity--;
                tvCount.setText("" + mQuantity);
                sendGetOptionListRequest(mQuantity);
            } else {
                WelcomeActivity.start(this);
            }
        } else if (ibIncrease == view) {
            if (mUser != null) {
                // There is no upper limit here, and the server returns prices for the new
                // quantity.
                mQuantity++;
                tvCount.setText("" + mQuantity);
                sendGetOptionListRequest(mQuantity);
            } else {
                WelcomeActivity.start(this);
            }
        }
    }

    /**
     * Adds one unit of the tapped drink as its own cart line and keeps this screen open. The toast
     * shows the server message whether or not the call succeeded.
     */
    private void sendCartDrinkRequest(Drink drink) {
        String userId = mUser.getIdInBase64();
        String productId = Base64.encode(drink.getId());
        String branchId = mBranch.getBranchIdInBase64();
        String count = Base64.encode("1");
        String lang = Base64.encode(getPreferences().getLanguage());

        getApp().getApiEndpoint().createSendCartDrinkRequest(userId, productId, branchId, count, lang)
                .enqueue(new Callback<SendCartDrinkResponse>() {
                    @Override
                    public void onResponse(Call<SendCartDrinkResponse> call, Response<SendCartDrinkResponse> response) {
                        Toastfy.m(ProductDetailActivity.this, response.body().getMessage());
                        CartManager.getInstance().updateUI();

                    }

                    @Override
                    public void onFailure(Call<SendCartDrinkResponse> call, Throwable t) {
                        Logger.L("FAIL: " + t.getMessage());
                        CartManager.getInstance().updateUI();
                        Toastfy.m(ProductDetailActivity.this, getString(R.string.network_error));
                    }
                });
    }

    /**
     * Handles a tap on a drink in the strip, and sends guests to WelcomeActivity instead.
     */
    private HorizontalProductListAdapter.Callback mDrinkCallback = new HorizontalProductListAdapter.Callback() {
        @Override
        public void onItemClick(Drink drink) {
            if (mUser != null) {
                sendCartDrinkRequest(drink);
            } else {
                WelcomeActivity.start(ProductDetailActivity.this);
            }
        }
    };

    /**
     * Reports each change in the option fragment's selection.
     */
    private OptionFragmentv2.OptionFragmentCallback mOptionFragmentCallback = new OptionFragmentv2.OptionFragmentCallback() {
        @Override
        public void onChanged(List<RspOption> rspOptions) {
            // For each option i, str3 holds comma-separated selected material ids. Each material
            // in mMaterialList.get(i) whose trimmed id matches one of them adds its price, so an
            // id listed twice counts twice. This needs an entry in mMaterialList for every option
            // index.
            if (mUser != null) {
                mExtraPrice = 0.0;
                for (int i=0; i<rspOptions.size(); i++) {
                    RspOption op = rspOptions.get(i);
                    String[] parts = op.getStr3().split(",");
                    List<Material> materials = mMaterialList.get(i);
                    for (int j=0; j<materials.size(); j++) {
                        for (int k=0; k<parts.length; k++) {
                            if (parts[k].trim().equals(materials.get(j).getId().trim())) {
                                mExtraPrice += Double.parseDouble(materials.get(j).getPrice());
                            }
                        }
                    }
                }
                // Material prices come for the current quantity. Example: price "10.5" at
                // quantity 1 with selected materials priced "2" and "1.5" shows "14.0 ₺".
                tvPrice.setText(mQuantity * Double.parseDouble(mProduct.getPrice()) + mExtraPrice + " ₺");
                Logger.L("Extra Price: " + mExtraPrice);
            } else {
                // A guest is sent to WelcomeActivity, and the shown price is not recalculated.
                WelcomeActivity.start(ProductDetailActivity.this);
            }
        }
    };
}
