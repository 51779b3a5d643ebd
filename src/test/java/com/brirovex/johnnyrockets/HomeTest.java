package com.brirovex.johnnyrockets;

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
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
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
import com.brirovex.johnnyrockets.manager.api.ApiEndpoint;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.util.Base64;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        if (user) {
            ApiEndpoint api = ((App) RuntimeEnvironment.getApplication()).getApiEndpoint();
            String mail = "h" + System.nanoTime() + "@x.com";
            try {
                api.createNewAccountRequest(b64("Ada"), b64("Lovelace"), b64(mail), b64("secret"), b64("5551234567"),
                        b64("Istanbul"), "", b64("A"), "", "").execute();
                User saved = api.createLoginRequest(b64(mail), b64("secret"), b64("2"), "", "", "", "", "", b64("A"),
                        "", "", "", "", "", "").execute().body().getUser();
                api.createSendCartListRequest(saved.getIdInBase64(), b64("101"), b64("3"), b64("2"), "", b64("1"),
                        b64("2")).execute();
                new PreferencesHelper(RuntimeEnvironment.getApplication()).saveUser(saved);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        Screens.launch();
        if (!user) follow(WelcomeActivity.class).findViewById(R.id.bSkip).performClick();
        return follow(NearestBranchesActivity.class);
    }

    private static String b64(String text) {
        return Base64.encode(text);
    }

    /** Feeds one fix near Levent and waits for the list of branches. */
    private static RecyclerView feedFix(NearestBranchesActivity activity) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.079);
        fix.setLongitude(29.010);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = activity.findViewById(R.id.rvBranches);
        idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1);
        return list;
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The home screen after the nearest branch is picked. */
    private static MainActivity home(boolean user) {
        grant();
        NearestBranchesActivity activity = branches(user);
        feedFix(activity).getChildAt(0).findViewById(R.id.llRootButton).performClick();
        MainActivity main = follow(MainActivity.class);
        RecyclerView categories = main.findViewById(R.id.rvMainCategories);
        idleUntil(() -> categories.getAdapter().getItemCount() == 4);
        assertEquals("Levent", text(main.getWindow().getDecorView(), R.id.tvCity));
        return main;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A geocoder that knows the one street of the fed fix. */
    @Implements(Geocoder.class)
    public static class KnownStreet {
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
        grant();
        NearestBranchesActivity activity = branches(true);
        RecyclerView list = feedFix(activity);

        assertEquals("Levent / Istanbul", text(list.getChildAt(0), R.id.tvCity));
        assertEquals("Besiktas / Istanbul", text(list.getChildAt(1), R.id.tvCity));
        assertEquals("Istanbul", text(activity.getWindow().getDecorView(), R.id.tvCityName));
        assertEquals("Buyukdere Cd., 118", text(activity.getWindow().getDecorView(), R.id.tvAddress));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        LatLng[] marker = new LatLng[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(map -> marker[0] = map.getCameraPosition().target);
        idleUntil(() -> marker[0] != null);
        assertEquals(new LatLng(41.079, 29.010), marker[0]);

        list.getChildAt(0).findViewById(R.id.llRootButton).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        MainActivity main = follow(MainActivity.class);
        assertEquals("3", new PreferencesHelper(main).getBranch().getBranchId());
        RecyclerView categories = main.findViewById(R.id.rvMainCategories);
        idleUntil(() -> categories.getAdapter().getItemCount() == 4 && categories.getChildCount() > 0);
        assertEquals("Burgers", text(categories.getChildAt(0), R.id.tvName));
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.tvCartCount));
        assertTrue(shadowOf((VideoView) main.findViewById(R.id.videoView)).getVideoPath().endsWith("/files/background.mp4"));
    }

    @Test
    public void withoutPermissionTheBranchScreenShowsItsToast() {
        NearestBranchesActivity activity = branches(true);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(132, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.nearest_branches_activity_location_permission_toast),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachTabShowsItsScreenAndHighlightAndTheMenuButtonGoesByTheSavedUser() {
        MainActivity main = home(true);
        int[] buttons = {R.id.llMenuButton, R.id.llFavoriteButton, R.id.llContactButton, R.id.llCartButton};
        int[] icons = {R.id.ivMenu, R.id.ivFavorite, R.id.ivContact, R.id.ivCart};
        Class<?>[] screens = {MainFragment.class, FavoritesFragment.class, ContactInfoFragment.class, CartFragment.class};
        for (int tab = 3; tab >= 0; tab--) {
            main.findViewById(buttons[tab]).performClick();
            idleUntil(() -> true);
            assertTrue(screens[tab].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.flContent)));
            for (int i = 0; i < icons.length; i++) {
                int color = ContextCompat.getColor(main, i == tab ? R.color.black : R.color.white);
                assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP),
                        ((ImageView) main.findViewById(icons[i])).getColorFilter());
            }
        }

        main.findViewById(R.id.ibMenu).performClick();
        follow(ProfileSettingsActivity.class);
        new PreferencesHelper(main).removeUser();
        main.findViewById(R.id.ibMenu).performClick();
        follow(WelcomeActivity.class);
    }

    @Test
    public void catalogShowsThePickedPage() {
        home(false).findViewById(R.id.ibSearch).performClick();
        MenuActivity menu = follow(MenuActivity.class);
        RecyclerView pages = menu.findViewById(R.id.rvCatalog);
        idleUntil(() -> pages.getAdapter().getItemCount() == 4 && pages.getChildCount() > 1);
        assertEquals("2 / 4", text(pages.getChildAt(1), R.id.tvPage));
        pages.getChildAt(1).findViewById(R.id.flRootButton).performClick();
        WebView page = menu.findViewById(R.id.wvPage);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("menu-sides"));
    }

    @Test
    public void contactTabShowsTheSavedBranchWithDirectionsAndOpensASocialLink() {
        MainActivity main = home(true);
        main.findViewById(R.id.llContactButton).performClick();
        View root = main.getWindow().getDecorView();
        idleUntil(() -> root.findViewById(R.id.tvMail) != null && text(root, R.id.tvMail).length() > 0
                && ((RecyclerView) root.findViewById(R.id.rvBranches)).getChildCount() > 0);
        RecyclerView list = root.findViewById(R.id.rvBranches);
        assertEquals("Levent / Istanbul", text(root, R.id.tvAddress));
        assertEquals("levent@diner.example", text(root, R.id.tvMail));
        assertEquals("(212) 555-0303", text(root, R.id.tvPhone));

        list.getChildAt(0).findViewById(R.id.llDirectionButton).performClick();
        Intent directions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("google.navigation:q=" + text(list.getChildAt(0), R.id.tvAddress), directions.getDataString());
        root.findViewById(R.id.ibInstagram).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://social.example/instagram/diner", link.getDataString());
    }
}
