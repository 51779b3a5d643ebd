/*
 * Drives the cart tab and the checkout in Robolectric, starting from the launcher. It covers the
 * quantity buttons, swipe deletion and delete-all, the minimum order and the drink suggestion,
 * choosing an address and a payment type, completing an order, the order history, and server
 * errors. Each test first clears CartManager's static field and signs up a new user. It then fills
 * the cart through the ApiEndpoint calls directly, opens the home screen's cart tab, and works its
 * views. account() sets user and cart() sets main, so both must run before the helpers that read
 * them.
 */
package com.brirovex.johnnyrockets;

import static com.brirovex.johnnyrockets.Screens.b64;
import static com.brirovex.johnnyrockets.Screens.follow;
import static com.brirovex.johnnyrockets.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brirovex.johnnyrockets.activity.MainActivity;
import com.brirovex.johnnyrockets.activity.MobileOrdersActivity;
import com.brirovex.johnnyrockets.activity.MyAddressesActivity;
import com.brirovex.johnnyrockets.activity.OrderHistoryActivity;
import com.brirovex.johnnyrockets.activity.PaymentTypeActivity;
import com.brirovex.johnnyrockets.activity.ProductDetailActivity;
import com.brirovex.johnnyrockets.activity.ProfileSettingsActivity;
import com.brirovex.johnnyrockets.activity.SelectAddressActivity;
import com.brirovex.johnnyrockets.dialog.AlertDialog;
import com.brirovex.johnnyrockets.dialog.SuggestionDialog;
import com.brirovex.johnnyrockets.manager.api.ApiEndpoint;
import com.brirovex.johnnyrockets.manager.api.model.Address;
import com.brirovex.johnnyrockets.manager.api.model.PaymentOption;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.data.CartManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 12 and 13: the cart tab and the checkout, from the launcher with a logged-in user and a filled cart. */
@RunWith(Screens.Runner.class)
public class CartTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * The app's own endpoint, used to set up and read server state directly, outside any screen.
     */
    private final ApiEndpoint api = app.getApiEndpoint();
    private User user;
    /**
     * Set by cart(). click, html and dialogOrNull read it, so they need cart() to have run first.
     */
    private MainActivity main;

    @Test
    public void quantityDeleteOneDeleteAllMinimumOrderAndSuggestion() throws Exception {
        account();
        // Two products, one of each. Their prices of 32.50 and 3.00, shown by the totals below,
        // sum to 35.50.
        add("101", 1);
        add("403", 1);
        RecyclerView rows = cart();
        idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("2", text(main, R.id.tvCartCount));
        assertTrue(html().contains("35.50"));
        // Decrease is disabled while a row's quantity is 1.
        assertFalse(rows.getChildAt(0).findViewById(R.id.ibDecrease).isEnabled());

        // 35.50 is under the branch minimum of 40, so Continue shows the minimum-order toast and
        // opens no suggestion dialog.
        click(R.id.bContinue);
        assertEquals(main.getString(R.string.cart_fragment_minimum_control_toast_message), ShadowToast.getTextOfLatestToast());
        assertNull(dialogOrNull(SuggestionDialog.class));

        // Increasing the first row, priced 32.50, raises the count to 3 and the total to 35.50 +
        // 32.50 = 68.00, which is over 40.
        rows.getChildAt(0).findViewById(R.id.ibIncrease).performClick();
        idleUntil(() -> "3".equals(text(main, R.id.tvCartCount)));
        assertTrue(html().contains("68.00"));
        assertTrue(rows.getChildAt(0).findViewById(R.id.ibDecrease).isEnabled());
        click(R.id.bContinue);
        // Declining the drink suggestion goes on to address selection.
        clickIn(dialog(SuggestionDialog.class), R.id.bNo);
        follow(SelectAddressActivity.class);

        // Swipes the 3.00 row. Cancelling keeps both rows. Confirming leaves one row, whose
        // quantity of 2 keeps the count at 2.
        swipeDelete(rows.getChildAt(1));
        clickIn(dialog(AlertDialog.class), R.id.bNegative);
        assertEquals(2, rows.getChildCount());
        swipeDelete(rows.getChildAt(1));
        clickIn(dialog(AlertDialog.class), R.id.bPositive);
        idleUntil(() -> rows.getChildCount() == 1);
        assertEquals("2", text(main, R.id.tvCartCount));

        // ibDelete asks before clearing the whole cart. Cancelling keeps the row, and confirming
        // empties the cart to a count of 0.
        click(R.id.ibDelete);
        clickIn(dialog(AlertDialog.class), R.id.bNegative);
        assertEquals(1, rows.getChildCount());
        click(R.id.ibDelete);
        clickIn(dialog(AlertDialog.class), R.id.bPositive);
        idleUntil(() -> rows.getChildCount() == 0);
        assertEquals("0", text(main, R.id.tvCartCount));
    }

    @Test
    public void orderPlacedFromCartToCompletionIsInTheHistoryAndEmptiesTheCart() throws Exception {
        account();
        // Two of product 101 at 32.50 each make 65.00, which is over the minimum.
        add("101", 2);
        RecyclerView rows = cart();
        idleUntil(() -> rows.getChildCount() == 1);
        click(R.id.bContinue);
        clickIn(dialog(SuggestionDialog.class), R.id.bNo);

        // Built through a controller from the intent the cart started, so that pause and resume
        // can make it reload its address list later.
        ActivityController<SelectAddressActivity> selectScreen =
                Robolectric.buildActivity(SelectAddressActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SelectAddressActivity select = selectScreen.get();
        select.findViewById(R.id.bContinue).performClick();
        // Continue with no address chosen only shows the validation toast.
        assertEquals(select.getString(R.string.select_address_activity_validate), ShadowToast.getTextOfLatestToast());
        select.findViewById(R.id.llAddAddressButton).performClick();
        follow(MyAddressesActivity.class);
        // The address is added through the endpoint instead of through the addresses screen. Each
        // value is Base64 encoded except the empty fourth one.
        api.createAddAddressRequest(b64("Home"), b64("Moda Cd. 1"), b64("Flat 2"), "", b64("Istanbul"), b64("Kadikoy"), b64(""),
                user.getIdInBase64(), b64("2")).execute();
        selectScreen.pause().resume();
        ListView addresses = select.findViewById(R.id.lvAddresses);
        idleUntil(() -> addresses.getAdapter().getCount() == 1);
        addresses.getAdapter().getView(0, null, addresses).performClick();
        select.findViewById(R.id.bContinue).performClick();

        PaymentTypeActivity payment = follow(PaymentTypeActivity.class);
        ListView options = payment.findViewById(R.id.lvOptions);
        idleUntil(() -> options.getAdapter().getCount() == 3);
        // The option at position 1 is the one that the history later shows as "Card on delivery".
        options.getAdapter().getView(1, null, options).findViewById(R.id.llRootButton).performClick();

        MobileOrdersActivity summary = follow(MobileOrdersActivity.class);
        // The total passed on is 65.00, the 2 × 32.50 line shown as "2 x Classic Burger".
        assertEquals("65.00", summary.getIntent().getStringExtra(SelectAddressActivity.EXTRA_TOTAL_AMOUNT));
        WebView content = summary.findViewById(R.id.wvContent);
        idleUntil(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("2 x Classic Burger"));
        summary.findViewById(R.id.bComplete).performClick();
        idleUntil(summary::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("has been received."));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home is started with CLEAR_TOP, so the screens opened for the checkout are cleared above
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The rows follow the reply's count at the next layout pass.
        idleUntil(() -> "0".equals(text(main, R.id.tvCartCount)) && rows.getChildCount() == 0);

        click(R.id.llMenuButton);
        click(R.id.ibMenu);
        ProfileSettingsActivity profile = follow(ProfileSettingsActivity.class);
        RecyclerView menu = profile.findViewById(R.id.rvSettings);
        idleUntil(() -> menu.getChildCount() > 1);
        // The second settings row is "My orders", which opens the history holding the one order
        // just placed.
        assertEquals("My orders", text(menu.getChildAt(1), R.id.tvName));
        menu.getChildAt(1).findViewById(R.id.llRootButton).performClick();
        ListView orders = follow(OrderHistoryActivity.class).findViewById(R.id.lvOrders);
        idleUntil(() -> orders.getAdapter().getCount() == 1);
        View order = orders.getAdapter().getView(0, null, orders);
        assertEquals("Card on delivery", text(order, R.id.tvPaymentType));
    }

    @Test
    public void serverErrorsShowTheNetworkErrorAndEmptyTheCartAndTheAddresses() throws Exception {
        account();
        add("101", 2);
        // The address is created while the server still answers normally, so the address list
        // loads one row before the errors begin.
        api.createAddAddressRequest(b64("Home"), b64("Moda Cd. 1"), b64("Flat 2"), "", b64("Istanbul"), b64("Kadikoy"), b64(""),
                user.getIdInBase64(), b64("2")).execute();
        RecyclerView rows = cart();
        idleUntil(() -> rows.getChildCount() == 1);
        ActivityController<SelectAddressActivity> selectScreen = Robolectric.buildActivity(SelectAddressActivity.class).setup();
        SelectAddressActivity select = selectScreen.get();
        ListView addresses = select.findViewById(R.id.lvAddresses);
        idleUntil(() -> addresses.getAdapter().getCount() == 1);
        addresses.getAdapter().getView(0, null, addresses).performClick();

        // From here on, every reply is an error, including the cart reload that follows each
        // failed change.
        Screens.serverErrors();
        click(R.id.ibDelete);
        Screens.assertNetworkError(() -> clickIn(dialog(AlertDialog.class), R.id.bPositive));
        Screens.assertNetworkError(rows.getChildAt(0).findViewById(R.id.ibIncrease)::performClick);
        // the cart is asked for again, and that answer is an error too
        Screens.answered();
        // An error reply leaves the cart tab with no rows and a count of 0.
        idleUntil(() -> "0".equals(text(main, R.id.tvCartCount)) && rows.getChildCount() == 0);

        // Reloading after the errors leaves the address list empty. Continue is then refused even
        // though a row was picked before, and no screen is started.
        selectScreen.pause().resume();
        Screens.answered();
        assertEquals(0, addresses.getAdapter().getCount());
        select.findViewById(R.id.bContinue).performClick();
        assertEquals(select.getString(R.string.select_address_activity_validate), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void drinkOfferedOnceYesOpensTheDrinksAndARowOpensItsEntry() throws Exception {
        account();
        // Product 102, two of them. A cart holding this product leads to the drink offer below.
        add("102", 2);
        RecyclerView rows = cart();
        idleUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.llRootButton).performClick();
        ProductDetailActivity detail = follow(ProductDetailActivity.class);
        assertEquals("Cheese Burger", text(detail, R.id.tvProduct));
        // The extra must be the row id of the first cart line as the server lists it. The b64("1")
        // and b64("2") values match those used by add.
        assertEquals(api.createGetCartListRequest(user.getIdInBase64(), b64("1"), b64("2")).execute().body().getCartList().get(0).getRowId(),
                detail.getIntent().getStringExtra(ProductDetailActivity.EXTRA_CART_ID));

        click(R.id.bContinue);
        // Yes opens the drinks list in the main screen, with 3 products and Cola first.
        clickIn(dialog(SuggestionDialog.class), R.id.bYes);
        RecyclerView drinks = main.findViewById(R.id.rvProducts);
        idleUntil(() -> drinks.getChildCount() == 3);
        assertEquals("Cola", text(drinks.getChildAt(0), R.id.tvProductName));
        click(R.id.ibBack);
        idleUntil(() -> main.findViewById(R.id.rvCartProducts) != null);
        RecyclerView again = main.findViewById(R.id.rvCartProducts);
        idleUntil(() -> again.getChildCount() == 1);
        click(R.id.bContinue);
        // Back on the cart, Continue goes straight to address selection, so the suggestion is
        // offered only once.
        assertNull(dialogOrNull(SuggestionDialog.class));
        follow(SelectAddressActivity.class);
    }

    @Test
    public void orderRefusedByTheServerShowsWhyAndStaysOnTheSummary() throws Exception {
        account();
        add("101", 2);
        cart();
        Address address = new Address();
        address.setId(api.createAddAddressRequest(b64("Home"), b64("Moda Cd. 1"), "", "", b64("Istanbul"), b64("Kadikoy"), b64(""),
                user.getIdInBase64(), b64("2")).execute().body().getInsertId());
        // A payment option with only its row id set, which is enough for the summary to send.
        PaymentOption cash = new PaymentOption();
        cash.setRowId("1");
        Intent intent = new Intent(app, MobileOrdersActivity.class)
                .putExtra(MobileOrdersActivity.EXTRA_ADDRESS, address).putExtra(MobileOrdersActivity.EXTRA_PAYMENT_TYPE, cash);
        MobileOrdersActivity summary = Robolectric.buildActivity(MobileOrdersActivity.class, intent).setup().get();
        // The server cart is emptied after the summary opened, so Complete is refused with the
        // server's message, and the screen stays open without starting another.
        api.createRemoveAllItemsInCartRequest(user.getIdInBase64(), b64("2")).execute();
        ShadowToast.reset();
        summary.findViewById(R.id.bComplete).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Your cart is empty.", ShadowToast.getTextOfLatestToast());
        assertFalse(summary.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A new account, logged in through the app's calls and saved; no screen of an earlier test listens to the cart. */
    private void account() throws Exception {
        // Clears CartManager's private static sManager by reflection before any screen of this
        // test exists, then signs up with a new mail.
        java.lang.reflect.Field manager = CartManager.class.getDeclaredField("sManager");
        manager.setAccessible(true);
        manager.set(null, null);
        user = Screens.signUp(Screens.newMail(), "secret");
    }

    /** Puts a product in the user's cart at the branch nearest the test's fix (Kadikoy, minimum order 40). */
    private void add(String productId, int quantity) throws java.io.IOException {
        // Fails the test unless the server reports success. The fifth argument is an empty string,
        // not Base64.
        assertTrue(api.createSendCartListRequest(user.getIdInBase64(), b64(productId), b64("1"), b64(String.valueOf(quantity)), "",
                b64("1"), b64("2")).execute().body().isSuccess());
    }

    /** The launcher, the nearest branch, home, then its cart tab; returns the cart's rows. */
    private RecyclerView cart() {
        // Screens.home(false) gives the main screen, and the cart button switches it to the cart
        // tab.
        main = Screens.home(false);
        click(R.id.llCartButton);
        return main.findViewById(R.id.rvCartProducts);
    }

    /** Drags the row's surface to the left, as a finger does, then taps the delete button it reveals. */
    private static void swipeDelete(View row) {
        // Starts 150 px in from a right edge that is itself 4 px inside the row. Seven moves at dx
        // 10, 50 … 250 drag it left, and the release lands 400 px in. A tap at the right edge 100
        // ms later then hits the button that the drag revealed.
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f, right = row.getWidth() - 4;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right - 150, y, 0));
        for (int dx = 10; dx <= 250; dx += 40)
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + dx, MotionEvent.ACTION_MOVE, right - 150 - dx, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, right - 400, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t + 400, t + 400, MotionEvent.ACTION_DOWN, right, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t + 400, t + 450, MotionEvent.ACTION_UP, right, y, 0));
        // Drains pending work once, so the delete dialog is shown before the caller looks for it.
        idleUntil(() -> true);
    }

    private String html() {
        WebView summary = main.findViewById(R.id.wvCartSummary);
        ShadowWebView.LoadDataWithBaseURL last = shadowOf(summary).getLastLoadDataWithBaseURL();
        // Returns an empty string while nothing has been loaded, so contains() returns false
        // instead of throwing.
        return last == null ? "" : last.data;
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    private <T extends DialogFragment> T dialog(Class<T> type) {
        T dialog = dialogOrNull(type);
        // Fails with the dialog's simple name, so a missing dialog names itself in the failure
        // message.
        assertFalse("no " + type.getSimpleName() + " shown", dialog == null);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    private <T extends DialogFragment> T dialogOrNull(Class<T> type) {
        idleUntil(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving()) return (T) f;
        return null;
    }

    private static void clickIn(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        idleUntil(() -> true);
    }

    private static String text(android.app.Activity activity, int id) {
        // Searches the whole window through its decor view, sharing the View overload used for
        // list rows.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
