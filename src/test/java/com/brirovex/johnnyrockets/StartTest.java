/*
 * Checks where start-up leads. With no saved user, launch ends on Welcome, whose pager fills with
 * the three slides the server replacement sends, and whose Login, Signup and Skip buttons each
 * open their own screen. A device id that turns up after the splash's first check is still waited
 * for. A saved user with saved language "1" reaches home in Turkish.
 */
package com.brirovex.johnnyrockets;

import static com.brirovex.johnnyrockets.Screens.follow;
import static com.brirovex.johnnyrockets.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brirovex.johnnyrockets.activity.LoginActivity;
import com.brirovex.johnnyrockets.activity.MainActivity;
import com.brirovex.johnnyrockets.activity.NearestBranchesActivity;
import com.brirovex.johnnyrockets.activity.SignupActivity;
import com.brirovex.johnnyrockets.activity.SplashActivity;
import com.brirovex.johnnyrockets.activity.WelcomeActivity;
import com.brirovex.johnnyrockets.helper.PreferencesHelper;
import com.brirovex.johnnyrockets.manager.api.model.User;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 2: the start routes by the saved user, and Welcome shows the server's slides. */
@RunWith(Screens.Runner.class)
public class StartTest {
    @Test
    public void withoutUserStartsAtWelcomeWithSlidesAndItsButtons() {
        Screens.launch();
        // By the time launch returns, start-up has already stored a device id.
        assertFalse(AppConstants.device_id.isEmpty());
        WelcomeActivity welcome = follow(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        // The pager is filled later, so the test idles until the adapter holds all three slides
        // before it reads anything from the screen.
        idleUntil(() -> pager.getAdapter().getCount() == 3);
        assertEquals("1.0", ((TextView) welcome.findViewById(R.id.tvVersion)).getText().toString());

        // Each click goes to the same Welcome instance, and each follow expects the screen that
        // this button opens, so clicks and follows must stay paired in this order.
        welcome.findViewById(R.id.bLogin).performClick();
        follow(LoginActivity.class);
        welcome.findViewById(R.id.bSignup).performClick();
        follow(SignupActivity.class);
        welcome.findViewById(R.id.bSkip).performClick();
        follow(NearestBranchesActivity.class);
    }

    @Test
    public void aTokenLaterThanTheFirstCheckIsWaitedFor() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Clearing the id after setup makes the splash's first check find none. Two seconds of
        // main-looper time let the id arrive, and two more let the splash move on to Welcome.
        AppConstants.device_id = "";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(AppConstants.device_id.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        follow(WelcomeActivity.class);
    }

    @Test
    public void savedUserGoesToBranchChoiceInTheSavedLanguage() {
        PreferencesHelper preferences = new PreferencesHelper(RuntimeEnvironment.getApplication());
        User user = new User();
        user.setId("1");
        preferences.saveUser(user);
        // Language "1" is the saved choice that the assertions below expect to show as Turkish,
        // both in the locale and in the app's own labels.
        preferences.saveLanguage("1");

        // Through branch choice to home: the app's own tab label and the server's category in Turkish.
        MainActivity main = Screens.home(false);
        assertEquals("tr", main.getResources().getConfiguration().locale.getLanguage());
        assertEquals("Menü", main.findViewById(R.id.ivMenu).getContentDescription());
        RecyclerView categories = main.findViewById(R.id.rvMainCategories);
        assertEquals("Burgerler", ((TextView) categories.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }
}
