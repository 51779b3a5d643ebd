/*
 * Runs the main screen: one content frame below a bottom navigation bar, switching among four tab
 * fragments and a products list. initScreen registers with CartManager, builds the tab fragments
 * once, and opens the menu tab. Tab clicks, a main-category tap and the cart's drink prompt all go
 * through showMenu or showProducts, which swap the frame through replaceFragment. The products
 * fragment's back callback uses its drink-menu flag to pick the tab to return to. Cart counts
 * reach the bar in two ways: CartManager pushes them to onDataChanged, and updateUI pulls them
 * from the server. onDestroy unregisters the listener.
 */
package com.brirovex.johnnyrockets.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.fragment.CartFragment;
import com.brirovex.johnnyrockets.fragment.ContactInfoFragment;
import com.brirovex.johnnyrockets.fragment.FavoritesFragment;
import com.brirovex.johnnyrockets.fragment.MainFragment;
import com.brirovex.johnnyrockets.fragment.ProductsFragment;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.Category;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.api.response.GetCartListResponse;
import com.brirovex.johnnyrockets.manager.data.CartManager;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.widget.BottomNavigationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: one content frame over the bottom bar. Each tab shows its fragment; a category or
 * the drink suggestion shows the products of it, whose back button returns to the tab it came
 * from. The bar shows every cart count sent through CartManager.
 */
public class MainActivity extends BaseActivity implements BottomNavigationView.OnMenuClickListener,
        CartManager.DataListener {

    /**
     * Set in initScreen before any click or cart callback can arrive, since every tab change and
     * count update goes through it.
     */
    private BottomNavigationView mBottomNavigation;

    /**
     * One instance per tab, so the cart keeps its state (the drink suggestion is offered once)
     * when the drink menu returns to it.
     */
    private MainFragment mMainFragment;
    private FavoritesFragment mFavoritesFragment;
    private ContactInfoFragment mContactInfoFragment;
    private CartFragment mCartFragment;

    /**
     * Needs no extras, because initScreen reads everything it needs from preferences and its own
     * fields.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initScreen() {
        // Registered before any fragment loads, so the first count sent is shown.
        CartManager.getInstance().registerListener(this);

        mBottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavigation);
        // The activity itself takes tab clicks and passes them on to showMenu.
        mBottomNavigation.setOnMenuClickListener(this);

        mMainFragment = new MainFragment();
        // The listener is set before the fragment is first shown, so a category tap always reaches
        // showProducts.
        mMainFragment.setListener(mMainFragmentListener);
        mFavoritesFragment = new FavoritesFragment();
        mContactInfoFragment = new ContactInfoFragment();
        mCartFragment = new CartFragment();
        mCartFragment.setCallback(mCartFragmentListener);

        // Opening the first tab through showMenu also marks it selected in the bar.
        showMenu(BottomNavigationView.MENU_MENU);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops CartManager from calling into a destroyed activity whose bar is
        // gone.
        CartManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onMenuClick(int menu) {
        showMenu(menu);
    }

    /**
     * Selects the tab in the bar first, then swaps in its fragment. An id that matches none of the
     * four constants only changes the selection and leaves the frame as it was.
     */
    private void showMenu(int menu) {
        mBottomNavigation.selectMenu(menu);
        if (BottomNavigationView.MENU_MENU == menu) {
            showFragment(mMainFragment);
        } else if (BottomNavigationView.MENU_FAVORITE == menu) {
            showFragment(mFavoritesFragment);
        } else if (BottomNavigationView.MENU_CONTACT == menu) {
            showFragment(mContactInfoFragment);
        } else if (BottomNavigationView.MENU_CART == menu) {
            showFragment(mCartFragment);
        }
    }

    private void showFragment(Fragment fragment) {
        // Every screen change, tab or product list, replaces the contents of flContent with the
        // same flag value.
        replaceFragment(R.id.flContent, fragment, false);
    }

    /**
     * Unlike the tabs, a new ProductsFragment is built on each call, so its category and drink
     * flag are set before it is shown. The cart's drink prompt passes a null category id with
     * isDrinkMenu true.
     */
    private void showProducts(String categoryId, boolean isDrinkMenu) {
        ProductsFragment productsFragment = new ProductsFragment();
        productsFragment.setCategoryId(categoryId);
        productsFragment.setIsDrinkMenu(isDrinkMenu);
        productsFragment.setCallback(mProductsFragmentCallback);
        showFragment(productsFragment);
    }

    private MainFragment.MainFragmentListener mMainFragmentListener = new MainFragment.MainFragmentListener() {
        @Override
        public void onItemClick(Category mainCategory) {
            showProducts(mainCategory.getId(), false);
        }
    };

    private CartFragment.CartFragmentListener mCartFragmentListener = new CartFragment.CartFragmentListener() {
        @Override
        public void onContinueWithDrinkSelect() {
            showProducts(null, true);
        }
    };

    private ProductsFragment.ProductsFragmentCallback mProductsFragmentCallback = new ProductsFragment.ProductsFragmentCallback() {
        @Override
        public void onBackPressed(boolean isDrinkMenu) {
            // Example: a drink menu opened from the cart (true) returns to the cart tab and reuses
            // mCartFragment, while a category list (false) returns to the menu tab.
            showMenu(isDrinkMenu ? BottomNavigationView.MENU_CART : BottomNavigationView.MENU_MENU);
        }
    };

    @Override
    public void onDataChanged(String message) {
        // The message string is shown as the count just as it arrives, with no parsing.
        mBottomNavigation.setCartCount(message);
    }

    /**
     * Screens that changed the cart call this; the count is fetched again so the bar stays right
     * while the cart tab is not shown.
     */
    @Override
    public void updateUI() {
        User user = getPreferences().getUser();
        Branch branch = getPreferences().getBranch();
        // Without a saved user and branch there is no cart to count, so the bar keeps its current
        // value.
        if (user == null || branch == null) return;

        // The language is sent Base64-encoded, like both ids.
        String language = Base64.encode(getPreferences().getLanguage());
        getApp().getApiEndpoint().createGetCartListRequest(user.getIdInBase64(), branch.getBranchIdInBase64(), language)
                .enqueue(new Callback<GetCartListResponse>() {
                    @Override
                    public void onResponse(Call<GetCartListResponse> call, Response<GetCartListResponse> response) {
                        // An empty body leaves the old count. A failure below also changes
                        // nothing.
                        if (response.body() != null) {
                            mBottomNavigation.setCartCount(response.body().getCartCount());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCartListResponse> call, Throwable t) {

                    }
                });
    }
}
