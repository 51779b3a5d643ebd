/*
 * Robolectric tests that drive the app from launch through branch choice to the home screen, its
 * four tabs, the menu catalog and the contact tab, checking views, started intents, toasts and
 * dialogs. branches() prepares either a guest or a saved account whose cart was first filled at
 * the server, feedFix() feeds a location fix and waits for the branch list, and home() chains both
 * and picks the first row, so each test starts at the stage it needs. Two Geocoder shadows, chosen
 * per test through @Config, decide which address the branch screen shows. Waits go through
 * idleUntil with a condition on the views, so a step runs only once the expected contents are
 * bound.
 */
package com.brirovex.johnnyrockets;

import static com.brirovex.johnnyrockets.Screens.b64;
import static com.brirovex.johnnyrockets.Screens.follow;
import static com.brirovex.johnnyrockets.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brirovex.johnnyrockets.activity.MainActivity;
import com.brirovex.johnnyrockets.activity.MenuActivity;
import com.brirovex.johnnyrockets.activity.NearestBranchesActivity;
import com.brirovex.johnnyrockets.activity.ProfileSettingsActivity;
import com.brirovex.johnnyrockets.activity.WelcomeActivity;
import com.brirovex.johnnyrockets.fragment.CartFragment;
import com.brirovex.johnnyrockets.fragment.ContactInfoFragment;
import com.brirovex.johnnyrockets.fragment.FavoritesFragment;
import com.brirovex.johnnyrockets.fragment.MainFragment;
import com.brirovex.johnnyrockets.helper.PreferencesHelper;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6, 7, 8 and 14: branch choice, the home screen, the menu catalog and the contact tab. */
@RunWith(Screens.Runner.class)
public class HomeTest {

    /**
     * Starts as a guest through Welcome's skip, or with a new account saved (two burgers in its
     * cart at Levent), and returns the branch screen.
     */
    private static NearestBranchesActivity branches(boolean user) {
        // The cart is filled at the server before the user is saved locally and before launch, so
        // the home screen's cart count asserted later ("2") comes from this request. b64("3")
        // matches the branch id later asserted for the nearest branch. execute() runs the call in
        // place; an IOException fails the test as an AssertionError.
        if (user) {
            User saved = Screens.newUser(Screens.newMail(), "secret");
            try {
                ((App) RuntimeEnvironment.getApplication()).getApiEndpoint().createSendCartListRequest(saved.getIdInBase64(),
                        b64("101"), b64("3"), b64("2"), "", b64("1"), b64("2")).execute();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // Saving the user here makes the launch start logged in; the saved object also
            // supplies the id used by the request above.
            new PreferencesHelper(RuntimeEnvironment.getApplication()).saveUser(saved);
        }
        Screens.launch();
        // Only a guest passes through Welcome and must press skip; a saved user is expected to
        // reach the branch screen directly.
        if (!user) follow(WelcomeActivity.class).findViewById(R.id.bSkip).performClick();
        return follow(NearestBranchesActivity.class);
    }

    /** Feeds one fix near Levent and waits for the list of branches. */
    private static RecyclerView feedFix(NearestBranchesActivity activity) {
        Screens.fix(activity, 41.079, 29.010);
        RecyclerView list = activity.findViewById(R.id.rvBranches);
        // Both parts are needed: the adapter must hold the three branches and at least two rows
        // must be laid out, because callers read getChildAt(0) and getChildAt(1).
        idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1);
        return list;
    }

    /** The home screen after the nearest branch is picked. */
    private static MainActivity home(boolean user) {
        Screens.grantLocation();
        NearestBranchesActivity activity = branches(user);
        // Row 0 is the nearest branch, which home() then expects to be Levent in the home header.
        feedFix(activity).getChildAt(0).findViewById(R.id.llRootButton).performClick();
        MainActivity main = follow(MainActivity.class);
        RecyclerView categories = main.findViewById(R.id.rvMainCategories);
        // The home screen is ready only once its four categories are in the adapter.
        idleUntil(() -> categories.getAdapter().getItemCount() == 4);
        assertEquals("Levent", text(main.getWindow().getDecorView(), R.id.tvCity));
        return main;
    }

    /**
     * The view found under this id must be a TextView, or the cast throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A geocoder that knows the one street of the fed fix. */
    @Implements(Geocoder.class)
    public static class KnownStreet {
        /**
         * Returns the same single address whatever the coordinates and max are; its locality fills
         * tvCityName and the thoroughfare plus house number are joined as "Buyukdere Cd., 118".
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setLocality("Istanbul");
            address.setThoroughfare("Buyukdere Cd.");
            address.setSubThoroughfare("118");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = KnownStreet.class)
    public void fixListsBranchesNearestFirstAndPickingOneOpensHome() {
        Screens.grantLocation();
        NearestBranchesActivity activity = branches(true);
        RecyclerView list = feedFix(activity);

        // Branch rows show "<name> / <city>", sorted by distance from the fix, so Levent comes
        // before Besiktas.
        assertEquals("Levent / Istanbul", text(list.getChildAt(0), R.id.tvCity));
        assertEquals("Besiktas / Istanbul", text(list.getChildAt(1), R.id.tvCity));
        assertEquals("Istanbul", text(activity.getWindow().getDecorView(), R.id.tvCityName));
        assertEquals("Buyukdere Cd., 118", text(activity.getWindow().getDecorView(), R.id.tvAddress));
        // The loading dialog must be closed once the list is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A one-element array holds the result because the map callback's lambda can only capture
        // effectively final locals.
        LatLng[] marker = new LatLng[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(map -> marker[0] = map.getCameraPosition().target);
        idleUntil(() -> marker[0] != null);
        assertEquals(new LatLng(41.079, 29.010), marker[0]);

        list.getChildAt(0).findViewById(R.id.llRootButton).performClick();
        // peekNextStartedActivity leaves the intent in place, so follow() below can still pick it
        // up.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Only the two task flags are masked in, so other flags on the intent don't matter; both
        // set means home replaces the branch screen in the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        MainActivity main = follow(MainActivity.class);
        // Picking a row saves that branch in preferences; its id is "3", the same id the cart was
        // seeded with.
        assertEquals("3", new PreferencesHelper(main).getBranch().getBranchId());
        RecyclerView categories = main.findViewById(R.id.rvMainCategories);
        idleUntil(() -> categories.getAdapter().getItemCount() == 4 && categories.getChildCount() > 0);
        assertEquals("Burgers", text(categories.getChildAt(0), R.id.tvName));
        // The count "2" is the quantity sent in the cart request made in branches(true).
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.tvCartCount));
        // The home background plays a file under the app's files directory named background.mp4.
        assertTrue(shadowOf((VideoView) main.findViewById(R.id.videoView)).getVideoPath().endsWith("/files/background.mp4"));
    }

    @Test
    public void withoutPermissionTheBranchScreenShowsItsToast() {
        // No grantLocation() here, so the screen must ask for fine location itself.
        NearestBranchesActivity activity = branches(true);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is fed back with the request code the activity used, so it is handled as the
        // answer to its own request.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.nearest_branches_activity_location_permission_toast),
                ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        // After a denial no loading dialog is left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A geocoder whose match has a street and no house number. */
    @Implements(Geocoder.class)
    public static class StreetOnly {
        /**
         * Only a street is set: no locality and no house number.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setThoroughfare("Buyukdere Cd.");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = StreetOnly.class)
    public void aMissingHouseNumberAndServerErrorsLeaveEachScreenUsable() {
        Screens.grantLocation();
        NearestBranchesActivity activity = branches(true);
        feedFix(activity).getChildAt(0).findViewById(R.id.llRootButton).performClick();
        // With no house number the address is the street alone, with no trailing ", ".
        assertEquals("Buyukdere Cd.", text(activity.getWindow().getDecorView(), R.id.tvAddress));
        MainActivity main = follow(MainActivity.class);
        RecyclerView categories = main.findViewById(R.id.rvMainCategories);
        idleUntil(() -> categories.getAdapter().getItemCount() == 4 && categories.getChildCount() > 0);

        // From here the server's replies are errors; each screen below must still answer without
        // crashing.
        Screens.serverErrors();
        categories.getChildAt(0).findViewById(R.id.llRootButton).performClick();
        Screens.answered();
        // A failed product request leaves the grid empty rather than keeping stale items.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rvProducts)).getAdapter().getItemCount());
        Screens.assertNetworkError(main.findViewById(R.id.llContactButton)::performClick);
        main.findViewById(R.id.llMenuButton).performClick();
        Screens.answered();
        // Pressing the menu tab reloads the categories, and the failed reload empties the list.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rvMainCategories)).getAdapter().getItemCount());

        // A fresh branch screen built directly, so a fix is fed while replies fail; the loading
        // dialog must still close.
        NearestBranchesActivity branches = Robolectric.buildActivity(NearestBranchesActivity.class).setup().get();
        Screens.fix(branches, 41.079, 29.010);
        Screens.answered();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachTabShowsItsScreenAndHighlightAndTheMenuButtonGoesByTheSavedUser() {
        MainActivity main = home(true);
        int[] buttons = {R.id.llMenuButton, R.id.llFavoriteButton, R.id.llContactButton, R.id.llCartButton};
        int[] icons = {R.id.ivMenu, R.id.ivFavorite, R.id.ivContact, R.id.ivCart};
        Class<?>[] screens = {MainFragment.class, FavoritesFragment.class, ContactInfoFragment.class, CartFragment.class};
        // Each tab's reply is awaited before the next tab replaces it: the cart's 2 rows, the branches, the
        // empty favourites, the categories.
        int[] loaded = {R.id.rvMainCategories, R.id.llEmptyContent, R.id.rvBranches, R.id.rvCartProducts};
        // The loop runs backwards, from cart to menu, so the menu tab is loaded last and the home
        // screen ends on it.
        for (int tab = 3; tab >= 0; tab--) {
            main.findViewById(buttons[tab]).performClick();
            int shown = loaded[tab];
            // A list counts as loaded once it has a bound row; other content once it is visible.
            idleUntil(() -> {
                View content = main.findViewById(shown);
                return content instanceof RecyclerView ? ((RecyclerView) content).getChildCount() > 0
                        : content != null && content.getVisibility() == View.VISIBLE;
            });
            assertTrue(screens[tab].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.flContent)));
            // Only the active tab's icon is tinted black, every other icon white, both with
            // SRC_ATOP.
            for (int i = 0; i < icons.length; i++) {
                int color = ContextCompat.getColor(main, i == tab ? R.color.black : R.color.white);
                assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP),
                        ((ImageView) main.findViewById(icons[i])).getColorFilter());
            }
        }

        // The menu button opens profile settings while a user is saved; after removeUser() the
        // same button on the same screen opens Welcome, so the choice is made at each click from
        // preferences.
        main.findViewById(R.id.ibMenu).performClick();
        follow(ProfileSettingsActivity.class);
        new PreferencesHelper(main).removeUser();
        main.findViewById(R.id.ibMenu).performClick();
        follow(WelcomeActivity.class);
    }

    @Test
    public void catalogShowsThePickedPage() {
        // A guest reaches the catalog through the search button on home.
        home(false).findViewById(R.id.ibSearch).performClick();
        MenuActivity menu = follow(MenuActivity.class);
        RecyclerView pages = menu.findViewById(R.id.rvCatalog);
        idleUntil(() -> pages.getAdapter().getItemCount() == 4 && pages.getChildCount() > 1);
        // Each page row is labelled "<page> / <total>", so row 1 reads "2 / 4".
        assertEquals("2 / 4", text(pages.getChildAt(1), R.id.tvPage));
        pages.getChildAt(1).findViewById(R.id.flRootButton).performClick();
        WebView page = menu.findViewById(R.id.wvPage);
        // Tapping a page loads its HTML into the WebView with a base URL; the data is checked for
        // the page's marker.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("menu-sides"));
    }

    @Test
    public void contactTabShowsTheSavedBranchWithDirectionsAndOpensASocialLink() {
        MainActivity main = home(true);
        main.findViewById(R.id.llContactButton).performClick();
        View root = main.getWindow().getDecorView();
        // The contact tab is ready only once the mail text is filled and the branch list has a
        // row; tvMail is null until the fragment's view exists.
        idleUntil(() -> root.findViewById(R.id.tvMail) != null && text(root, R.id.tvMail).length() > 0
                && ((RecyclerView) root.findViewById(R.id.rvBranches)).getChildCount() > 0);
        RecyclerView list = root.findViewById(R.id.rvBranches);
        // The saved branch's address, mail and phone head the tab.
        assertEquals("Levent / Istanbul", text(root, R.id.tvAddress));
        assertEquals("levent@diner.example", text(root, R.id.tvMail));
        assertEquals("(212) 555-0303", text(root, R.id.tvPhone));

        list.getChildAt(0).findViewById(R.id.llDirectionButton).performClick();
        Intent directions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Directions use the navigation scheme with the row's shown address as the query.
        assertEquals("google.navigation:q=" + text(list.getChildAt(0), R.id.tvAddress), directions.getDataString());
        root.findViewById(R.id.ibInstagram).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A social button opens its link with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://social.example/instagram/diner", link.getDataString());
    }
}
