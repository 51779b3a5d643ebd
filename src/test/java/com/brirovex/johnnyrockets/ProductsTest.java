/*
 * Robolectric tests for a category's product grid, the product detail with its option sheets and
 * price, editing a cart row, the favourites tab and what a guest is refused. home(user) signs up a
 * fresh account or starts as a guest, and then goes through launch, branch choice and home; the
 * end state is checked both on screen and at the server through the app's own ApiEndpoint with the
 * saved user's id, via favourites() and cart(). The helpers at the end find views by layout
 * position where ids repeat: price() and basket() walk up from tvCount because the drink strip has
 * its own prices and add buttons. click() idles the main looper after each click so its effects
 * are applied before the next assertion.
 */
package com.brirovex.johnnyrockets;

import static com.brirovex.johnnyrockets.Screens.b64;
import static com.brirovex.johnnyrockets.Screens.follow;
import static com.brirovex.johnnyrockets.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brirovex.johnnyrockets.activity.MainActivity;
import com.brirovex.johnnyrockets.activity.ProductDetailActivity;
import com.brirovex.johnnyrockets.activity.WelcomeActivity;
import com.brirovex.johnnyrockets.fragment.FavoritesFragment;
import com.brirovex.johnnyrockets.fragment.MultiSelectSheetFragment;
import com.brirovex.johnnyrockets.fragment.SingleSelectSheetFragment;
import com.brirovex.johnnyrockets.fragment.TextMaterialsFragment;
import com.brirovex.johnnyrockets.helper.PreferencesHelper;
import com.brirovex.johnnyrockets.manager.api.ApiEndpoint;
import com.brirovex.johnnyrockets.manager.api.model.Cart;
import com.brirovex.johnnyrockets.manager.api.model.FavoriteProduct;
import com.brirovex.johnnyrockets.manager.api.model.User;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9, 10 and 11: a category's products, the product detail and the favourites tab. */
@RunWith(Screens.Runner.class)
public class ProductsTest {
    @Test
    public void gridOfACategoryTogglesAFavouriteOnAndOffAndOpensAProduct() throws Exception {
        MainActivity main = home(true);
        RecyclerView grid = category(main, 0);
        // The first category holds three products.
        assertEquals(3, grid.getAdapter().getItemCount());
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("Classic Burger", text(first, R.id.tvProductName));
        // The grid shows prices with two decimals and the lira sign, unlike the detail screen's
        // one decimal.
        assertEquals("32.50 ₺", text(first, R.id.tvPrice));
        // Equal left edges for positions 0 and 2 mean the grid puts two items in each row.
        assertEquals(first.getLeft(), grid.getLayoutManager().findViewByPosition(2).getLeft());

        first.findViewById(R.id.tbFavorite).performClick();
        // The toggle is checked at the server, not only on the button.
        idleUntil(() -> favourites().size() == 1);
        assertEquals("Classic Burger", favourites().get(0).getProductNameOnly());
        // The row is looked up again by position, since the grid may have bound a new view for it.
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.tbFavorite).performClick();
        idleUntil(() -> favourites().isEmpty());
        // The grid is bound again once the app has the server's reply.
        idleUntil(() -> !((ToggleButton) grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.tbFavorite)).isChecked());

        // Position 1 opens the detail of the second product.
        grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.llRootButton).performClick();
        ProductDetailActivity detail = follow(ProductDetailActivity.class);
        assertEquals("Cheese Burger", text(detail, R.id.tvProduct));
        // Back on home leaves the product grid for the category list.
        click(main, R.id.ibBack);
        assertNotNull(main.findViewById(R.id.rvMainCategories));
    }

    @Test
    public void productWithAMaterialShowsItsExtraPriceLandsInTheCartAndACartRowIsUpdated() throws Exception {
        MainActivity main = home(true);
        category(main, 0).getLayoutManager().findViewByPosition(0).findViewById(R.id.llRootButton).performClick();
        ProductDetailActivity detail = follow(ProductDetailActivity.class);
        RecyclerView options = detail.findViewById(R.id.rvOptions);
        // The three option rows must be bound before they are tapped; the base price is 32.5.
        idleUntil(() -> options != null && options.getChildCount() == 3);
        assertEquals("32.5 ₺", price(detail));

        options.getChildAt(1).findViewById(R.id.llRootButton).performClick();
        View sheet = sheet(detail, MultiSelectSheetFragment.class);
        RecyclerView materials = sheet.findViewById(R.id.rvExtraMaterials);
        // Picks the fourth extra; the sheet's third child shows the sum of the chosen extras.
        materials.getChildAt(3).findViewById(R.id.llRootButton).performClick();
        assertEquals("6.0 ₺", ((TextView) ((ViewGroup) sheet).getChildAt(2)).getText().toString());
        sheet.findViewById(R.id.bSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 32.5 base plus 6.0 for the extra gives 38.5.
        assertEquals("38.5 ₺", price(detail));

        // The third option row opens the removal sheet, whose items are buttons in a flex layout.
        options.getChildAt(2).findViewById(R.id.llRootButton).performClick();
        View remove = sheet(detail, TextMaterialsFragment.class);
        ((ViewGroup) remove.findViewById(R.id.flexRootContent)).getChildAt(2).findViewById(R.id.bItem).performClick();
        remove.findViewById(R.id.bAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Adding to the cart closes the detail once the server has the row.
        basket(detail).performClick();
        idleUntil(detail::isFinishing);
        List<Cart> cart = cart();
        assertEquals(1, cart.size());
        assertEquals("1", cart.get(0).getProductQuantity());
        // The description is stored with its HTML escaped, one line per option group; the total is
        // formatted with two decimals, 38.50.
        assertEquals("&lt;b&gt;Bread:&lt;/b&gt; White bun&lt;br/&gt;&lt;b&gt;Extras:&lt;/b&gt; Bacon&lt;br/&gt;&lt;b&gt;Without:&lt;/b&gt; Onion", cart.get(0).getProductDescription());
        assertEquals("38.50", cart.get(0).getTotalAmount());

        click(main, R.id.llCartButton);
        RecyclerView rows = main.findViewById(R.id.rvCartProducts);
        idleUntil(() -> rows.getChildCount() == 1);
        // Tapping a cart row opens the detail in edit mode: the add button reads as update and the
        // favourite toggle is hidden.
        rows.getChildAt(0).findViewById(R.id.llRootButton).performClick();
        ProductDetailActivity edit = follow(ProductDetailActivity.class);
        assertEquals(edit.getString(R.string.product_detail_activity_update_product_button), ((TextView) basket(edit)).getText().toString());
        assertEquals(View.GONE, edit.findViewById(R.id.tbFavorite).getVisibility());
        idleUntil(() -> edit.findViewById(R.id.rvOptions) != null);
        click(edit, R.id.ibIncrease);
        assertEquals("2", text(edit, R.id.tvCount));
        // Updating rewrites the same cart row rather than adding one: still one row, now with
        // quantity 2.
        basket(edit).performClick();
        idleUntil(edit::isFinishing);
        assertEquals(1, cart().size());
        assertEquals("2", cart().get(0).getProductQuantity());

        // The continue button shows only once the cart tab is loaded again after the edit.
        idleUntil(() -> main.findViewById(R.id.bContinue).getVisibility() == View.VISIBLE);
        click(main, R.id.bContinue);
        DialogFragment suggestion = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("suggestion_dialog");
        // Accepting the suggestion dialog opens a product grid of three items, and back returns to
        // the cart.
        suggestion.getDialog().findViewById(R.id.bYes).performClick();
        idleUntil(() -> main.findViewById(R.id.rvProducts) != null && ((RecyclerView) main.findViewById(R.id.rvProducts)).getChildCount() == 3);
        click(main, R.id.ibBack);
        assertNotNull(main.findViewById(R.id.rvCartProducts));
    }

    @Test
    public void favouritesListRemoveAndAddToCart() throws Exception {
        MainActivity main = home(true);
        // Two favourites are written at the server before the tab opens; the second carries an
        // option string.
        favourite("101", "");
        favourite("201", "2[#]Sauces[#]add[#]30[#]201[#]31,33");
        click(main, R.id.llFavoriteButton);
        RecyclerView list = main.findViewById(R.id.rvFavorites);
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("French Fries", text(list.getChildAt(1), R.id.tvProductName));
        // A favourite with options shows its name and, below it, the option group and chosen
        // items.
        assertEquals("French Fries\nSauces: Ketchup, Barbecue", text(list.getChildAt(1), R.id.tvProductDescription));

        // Adding a favourite to the cart updates the cart count on home.
        list.getChildAt(1).findViewById(R.id.cvAddBasketButton).performClick();
        idleUntil(() -> "1".equals(text(main, R.id.tvCartCount)));
        assertEquals("French Fries", cart().get(0).getProductNameOnly());

        // Removing the first favourite leaves only the fries row, at the server too.
        list.getChildAt(0).findViewById(R.id.cvAddFavoriteButton).performClick();
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("French Fries", text(list.getChildAt(0), R.id.tvProductName));
        assertEquals(1, favourites().size());

        // A third favourite appears only after a refresh.
        favourite("301", "");
        // two refreshes in one frame show the one spinner once
        FavoritesFragment favorites = (FavoritesFragment) main.getSupportFragmentManager().findFragmentById(R.id.flContent);
        favorites.onRefresh();
        favorites.onRefresh();
        idleUntil(() -> list.getChildCount() == 2);
    }

    @Test
    public void serverErrorsOnTheFavouritesShowTheNetworkErrorAndAnEmptyList() throws Exception {
        MainActivity main = home(true);
        favourite("101", "");
        click(main, R.id.llFavoriteButton);
        RecyclerView list = main.findViewById(R.id.rvFavorites);
        idleUntil(() -> list.getChildCount() == 1);
        Screens.serverErrors();
        // Each button must show the network error while replies fail.
        Screens.assertNetworkError(list.getChildAt(0).findViewById(R.id.cvAddBasketButton)::performClick);
        Screens.assertNetworkError(list.getChildAt(0).findViewById(R.id.cvAddFavoriteButton)::performClick);
        // the list is asked for again, and that answer is an error too
        Screens.answered();
        // With the list request failing, the empty view is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.llEmptyContent).getVisibility());
    }

    @Test
    public void detailSingleChoiceQuantityFloorOneFreeExtraFavouriteAndDrink() throws Exception {
        MainActivity main = home(true);
        category(main, 0).getLayoutManager().findViewByPosition(1).findViewById(R.id.llRootButton).performClick();
        ProductDetailActivity detail = follow(ProductDetailActivity.class);
        // The second product has four option rows.
        idleUntil(() -> detail.findViewById(R.id.rvOptions) != null && ((RecyclerView) detail.findViewById(R.id.rvOptions)).getChildCount() == 4);
        RecyclerView options = detail.findViewById(R.id.rvOptions);

        options.getChildAt(0).findViewById(R.id.llRootButton).performClick();
        View single = sheet(detail, SingleSelectSheetFragment.class);
        ((NumberPicker) single.findViewById(R.id.numberPicker)).setValue(2);
        single.findViewById(R.id.bSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40.0 ₺", price(detail));
        assertEquals("Gluten free bun", text(options.getChildAt(0), R.id.tvMaterials));

        options.getChildAt(1).findViewById(R.id.llRootButton).performClick();
        View multi = sheet(detail, MultiSelectSheetFragment.class);
        RecyclerView materials = multi.findViewById(R.id.rvExtraMaterials);
        materials.getChildAt(0).findViewById(R.id.llRootButton).performClick();
        // A second free extra is refused with the "one free" toast and its box stays unchecked.
        materials.getChildAt(1).findViewById(R.id.llRootButton).performClick();
        assertEquals(detail.getString(R.string.one_free), ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) materials.getChildAt(1).findViewById(R.id.checkBox)).isChecked());
        // a refused free pick leaves nothing behind that keeps the next unchecked extra charged
        materials.getChildAt(2).findViewById(R.id.llRootButton).performClick();
        materials.getChildAt(2).findViewById(R.id.llRootButton).performClick();
        materials.getChildAt(3).findViewById(R.id.llRootButton).performClick();
        multi.findViewById(R.id.bSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pickles, Bacon", text(options.getChildAt(1), R.id.tvMaterials));
        // Two extras are chosen and the price rises by 6.0, from 40.0 to 46.0.
        assertEquals("46.0 ₺", price(detail));

        // The quantity never goes below 1.
        click(detail, R.id.ibDecrease);
        assertEquals("1", text(detail, R.id.tvCount));
        click(detail, R.id.ibIncrease);
        idleUntil(() -> "72.0 ₺".equals(price(detail)));
        // extras come priced for the quantity, and the base follows the quantity too
        RecyclerView reloaded = detail.findViewById(R.id.rvOptions);
        reloaded.getChildAt(1).findViewById(R.id.llRootButton).performClick();
        View twice = sheet(detail, MultiSelectSheetFragment.class);
        ((RecyclerView) twice.findViewById(R.id.rvExtraMaterials)).getChildAt(3).findViewById(R.id.llRootButton).performClick();
        twice.findViewById(R.id.bSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the fourth extra at quantity 2 adds 12.0, from 72.0 to 84.0.
        assertEquals("84.0 ₺", price(detail));

        // The detail's favourite toggle adds and then removes the product at the server.
        click(detail, R.id.tbFavorite);
        idleUntil(() -> favourites().size() == 1);
        click(detail, R.id.tbFavorite);
        idleUntil(() -> favourites().isEmpty());

        RecyclerView drinks = detail.findViewById(R.id.rvProducts);
        // A drink is added to the cart straight from the strip, without opening its detail.
        drinks.getChildAt(0).findViewById(R.id.bAddBasket).performClick();
        idleUntil(() -> cart().size() == 1);
        assertEquals("Cola", cart().get(0).getProductNameOnly());
    }

    @Test
    public void sheetsThatTheSystemRecreatesClose() {
        MainActivity main = home(true);
        category(main, 0).getLayoutManager().findViewByPosition(1).findViewById(R.id.llRootButton).performClick();
        // The detail is built from the started intent through a controller so that it can be
        // recreated below.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ProductDetailActivity> screen = Robolectric.buildActivity(ProductDetailActivity.class, next).setup();
        ProductDetailActivity detail = screen.get();
        idleUntil(() -> detail.findViewById(R.id.rvOptions) != null && ((RecyclerView) detail.findViewById(R.id.rvOptions)).getChildCount() == 4);
        RecyclerView options = detail.findViewById(R.id.rvOptions);
        options.getChildAt(0).findViewById(R.id.llRootButton).performClick();
        sheet(detail, SingleSelectSheetFragment.class);
        options.getChildAt(1).findViewById(R.id.llRootButton).performClick();
        sheet(detail, MultiSelectSheetFragment.class);

        // After recreation no selection sheet may remain among the fragments.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments())
            assertFalse(f instanceof SingleSelectSheetFragment || f instanceof MultiSelectSheetFragment);
    }

    @Test
    public void guestIsSentToWelcomeAndHasNoFavourites() throws Exception {
        MainActivity main = home(false);
        RecyclerView grid = category(main, 0);
        // A guest tapping favourite is sent to Welcome, as is a guest adding to the cart.
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.tbFavorite).performClick();
        follow(WelcomeActivity.class);
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.llRootButton).performClick();
        ProductDetailActivity detail = follow(ProductDetailActivity.class);
        basket(detail).performClick();
        follow(WelcomeActivity.class);
        click(detail, R.id.ibBack);

        click(main, R.id.llFavoriteButton);
        // A guest's favourites tab shows the empty view.
        idleUntil(() -> main.findViewById(R.id.llEmptyContent).getVisibility() == View.VISIBLE);
    }

    // ---- the app from its start

    /** Launcher, branch choice and home; with a user made and logged in through the app's own endpoint. */
    private static MainActivity home(boolean user) {
        // The account is made before launch so the app starts logged in; Screens.home takes the
        // guest flag, the opposite of user.
        if (user) Screens.signUp(Screens.newMail(), "secret");
        return Screens.home(!user);
    }

    /** Home: the category at this row, its products grid once loaded. */
    private static RecyclerView category(MainActivity main, int row) {
        ((RecyclerView) main.findViewById(R.id.rvMainCategories)).getChildAt(row).findViewById(R.id.llRootButton).performClick();
        // rvProducts exists only once the grid replaces the categories, and its rows bind later.
        idleUntil(() -> main.findViewById(R.id.rvProducts) != null);
        RecyclerView grid = main.findViewById(R.id.rvProducts);
        idleUntil(() -> grid.getChildCount() > 0);
        return grid;
    }

    /** The shown bottom sheet of this class, its view. */
    private static View sheet(ProductDetailActivity detail, Class<? extends Fragment> type) {
        // Idling first lets a pending sheet transaction add its fragment; a missing sheet fails
        // with its class name.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : detail.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void favourite(String productId, String options) throws Exception {
        // The request must report success; an empty option string is sent as is, not encoded.
        assertTrue(endpoint().createAddFavoriteRequest(user().getIdInBase64(), b64(productId), b64("1"), b64("1"),
                options.isEmpty() ? "" : b64(options),
                b64("1"), b64("2")).execute().body().isSuccess());
    }

    /** The user's favourites at the server. */
    private static List<FavoriteProduct> favourites() {
        try {
            // Reads the server's list for the saved user; an IOException fails the test.
            return endpoint().createGetFavoritesRequest(user().getIdInBase64(), b64("1"), b64("2")).execute().body().getFavoriteProductList();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static List<Cart> cart() {
        try {
            return endpoint().createGetCartListRequest(user().getIdInBase64(), b64("1"), b64("2")).execute().body().getCartList();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static User user() {
        // The user saved in preferences by sign-up.
        return new PreferencesHelper(RuntimeEnvironment.getApplication()).getUser();
    }

    private static ApiEndpoint endpoint() {
        return ((App) RuntimeEnvironment.getApplication()).getApiEndpoint();
    }

    /** The product's price in the bar beside the quantity (the drink strip shows prices too). */
    private static String price(Activity detail) {
        // tvPrice is read from tvCount's parent, since the drink strip also has prices under the
        // same id.
        return text((View) detail.findViewById(R.id.tvCount).getParent(), R.id.tvPrice);
    }

    /** The screen's own add button, below the bar (each drink of the strip has one too). */
    private static View basket(Activity detail) {
        // The screen's add button is the last child of the grandparent of tvCount.
        ViewGroup screen = (ViewGroup) detail.findViewById(R.id.tvCount).getParent().getParent();
        return screen.getChildAt(screen.getChildCount() - 1);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper applies the click's posted work before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
