/*
 * Drives the account screens in Robolectric, starting from the launcher and the welcome screen. It
 * covers sign-up with phone checks, a city choice and a location update, log-in checks and a
 * network failure, password recovery, and the server refusing a mail that is already used. Most
 * tests reach their screen by clicking as a user would, through fromWelcome and follow. Two build
 * DoneSignupActivity straight from an Intent that carries the sign-up extras. The helpers type one
 * character at a time, drain the main looper after each click, and read errors from the
 * TextInputLayout, so watchers and posted work have run before each assertion.
 */
package com.brirovex.johnnyrockets;

import static com.brirovex.johnnyrockets.Screens.follow;
import static com.brirovex.johnnyrockets.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;

import com.brirovex.johnnyrockets.activity.DoneSignupActivity;
import com.brirovex.johnnyrockets.activity.ForgotPasswordActivity;
import com.brirovex.johnnyrockets.activity.LoginActivity;
import com.brirovex.johnnyrockets.activity.NearestBranchesActivity;
import com.brirovex.johnnyrockets.activity.SignupActivity;
import com.brirovex.johnnyrockets.activity.WelcomeActivity;
import com.brirovex.johnnyrockets.helper.PreferencesHelper;
import com.brirovex.johnnyrockets.manager.api.model.City;
import com.brirovex.johnnyrockets.manager.api.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4 and 5: sign-up, log-in and password recovery from the app's start. */
@RunWith(Screens.Runner.class)
public class AccountTest {
    @Test
    public void signUpWithCityAndFixEndsLoggedInOnBranchChoice() {
        // Uses a new mail because a mail that already has an account is refused on sign-up, as
        // signUpAsksForLocationAndShowsTheServersRefusalOfAUsedMail shows.
        String mail = Screens.newMail();
        SignupActivity signup = fromWelcome(R.id.bSignup, SignupActivity.class);
        type(signup, R.id.etName, "Ada");
        type(signup, R.id.etSurname, "Lovelace");
        click(signup, R.id.bContinue);
        type(signup, R.id.etMail, mail);
        ((EditText) signup.findViewById(R.id.etPhone)).setText("55512345678901");
        click(signup, R.id.bContinue);
        assertEquals(signup.getString(R.string.account_information_activity_phone_validate), error(signup, R.id.tilPhone));
        type(signup, R.id.etPhone, "5551234567");
        // The ten typed digits are read back grouped 3, 3 and 4, as (555) 123-4567. The field
        // formats the number as it is typed, which is why type adds one character at a time.
        assertEquals("(555) 123-4567", text(signup, R.id.etPhone));
        type(signup, R.id.etPassword, "secret");
        click(signup, R.id.bContinue);
        ListView cities = signup.findViewById(R.id.listView);
        // The city list fills in later, so the first row is clicked only once it has a child view.
        // That row is the city that is later saved as Istanbul.
        idleUntil(() -> cities.getChildCount() > 0);
        cities.getChildAt(0).performClick();

        // Location permission is granted before the next screen opens, so that screen can receive
        // the location update sent by fix below.
        Screens.grantLocation();
        DoneSignupActivity done = follow(DoneSignupActivity.class);
        // Done stays disabled until a location update arrives and the wait inside fix has passed.
        assertFalse(done.findViewById(R.id.bDone).isEnabled());
        fix(done);
        assertTrue(done.findViewById(R.id.bDone).isEnabled());
        click(done, R.id.bDone);
        // Sign-up ends by starting the nearest branches screen. peekNext reads the next started
        // intent without taking it off the queue, so idleUntil can keep polling until it appears.
        idleUntil(() -> peekNext(NearestBranchesActivity.class));

        // The mail that was typed and the first city row must both have reached the user saved in
        // preferences.
        User user = new PreferencesHelper(done).getUser();
        assertEquals(mail, user.getEmail());
        assertEquals("Istanbul", user.getCity());
    }

    @Test
    public void logInWithTheAccountSavesTheUser() throws Exception {
        // account() creates the user through the endpoint, so this test covers log-in only.
        String mail = account();
        LoginActivity login = fromWelcome(R.id.bLogin, LoginActivity.class);
        type(login, R.id.etMail, mail);
        type(login, R.id.etPassword, "secret");
        click(login, R.id.bLogin);
        idleUntil(() -> peekNext(NearestBranchesActivity.class));
        assertEquals(mail, new PreferencesHelper(login).getUser().getEmail());
    }

    @Test
    public void logInBadInputSendsNothingAndRefusalShowsNetworkError() {
        LoginActivity login = fromWelcome(R.id.bLogin, LoginActivity.class);
        type(login, R.id.etMail, "not-a-mail");
        type(login, R.id.etPassword, "secret");
        click(login, R.id.bLogin);
        // not-a-mail fails the mail check. The message sits on the TextInputLayout, which error()
        // reads.
        assertEquals(login.getString(R.string.account_information_activity_mail_validate), error(login, R.id.tilMail));

        type(login, R.id.etMail, Screens.newMail());
        // A password of three spaces counts as empty. The password error shows and the mail error
        // goes back to empty, because the mail is now valid.
        type(login, R.id.etPassword, "   ");
        click(login, R.id.bLogin);
        assertEquals(login.getString(R.string.login_activity_password_validate), error(login, R.id.tilPassword));
        assertEquals("", error(login, R.id.tilMail));
        // No fragment is added after the two rejected attempts. The test takes an added fragment
        // as the sign that a request was sent.
        assertTrue("a request was sent", login.getSupportFragmentManager().getFragments().isEmpty());

        type(login, R.id.etPassword, "secret");
        ShadowToast.reset();
        // The input is now valid, but the mail has no account. The server's refusal shows the
        // generic network error toast, and no screen is started.
        click(login, R.id.bLogin);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void recoveryShowsTheServersMessage() throws Exception {
        String mail = account();
        LoginActivity login = fromWelcome(R.id.bLogin, LoginActivity.class);
        click(login, R.id.bForgotPassword);
        ForgotPasswordActivity forgot = follow(ForgotPasswordActivity.class);
        type(forgot, R.id.etMail, "nobody");
        click(forgot, R.id.bSend);
        // This screen puts the error on the EditText itself, not on a TextInputLayout, so the
        // error() helper is not used here.
        assertEquals(forgot.getString(R.string.account_information_activity_mail_validate),
                ((EditText) forgot.findViewById(R.id.etMail)).getError().toString());

        type(forgot, R.id.etMail, mail);
        ShadowToast.reset();
        click(forgot, R.id.bSend);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The toast shows the server's own message with the mail inside it, and the field's error
        // is cleared.
        assertEquals("Instructions to reset your password were sent to " + mail + ".", ShadowToast.getTextOfLatestToast());
        assertNull(((EditText) forgot.findViewById(R.id.etMail)).getError());
    }

    @Test
    public void signUpAsksForLocationAndShowsTheServersRefusalOfAUsedMail() throws Exception {
        String mail = account();
        // Builds the screen with the extras that sign-up would pass. The mail already has an
        // account, and the city is Ankara from city().
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoneSignupActivity.class)
                .putExtra(DoneSignupActivity.EXTRA_NAME, "Ada").putExtra(DoneSignupActivity.EXTRA_SURNAME, "Byron")
                .putExtra(DoneSignupActivity.EXTRA_MAIL, mail).putExtra(DoneSignupActivity.EXTRA_PHONE, "(555) 123-4567")
                .putExtra(DoneSignupActivity.EXTRA_PASSWORD, "other").putExtra(DoneSignupActivity.EXTRA_CITY, city());
        // Permission has not been granted yet, so answering with the current denied state makes
        // the screen show its permission toast.
        DoneSignupActivity denied = Robolectric.buildActivity(DoneSignupActivity.class, intent).setup().get();
        answerPermission(denied);
        assertEquals(denied.getString(R.string.done_signup_activity_location_permission_toast), ShadowToast.getTextOfLatestToast());

        // A second instance of the screen, this time with the permission granted, so the location
        // update and the Done click can go ahead.
        DoneSignupActivity done = Robolectric.buildActivity(DoneSignupActivity.class, intent).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        answerPermission(done);
        fix(done);
        ShadowToast.reset();
        click(done, R.id.bDone);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The server refuses the used mail with its own text, and no user is saved to preferences.
        assertEquals("This e-mail address is already registered.", ShadowToast.getTextOfLatestToast());
        assertNull(new PreferencesHelper(done).getUser());

        // The screen is left within the 3 s after a fix: the fix is kept for the return.
        ActivityController<DoneSignupActivity> left = Robolectric.buildActivity(DoneSignupActivity.class, intent).setup();
        // Drains the looper so the screen's start-up work runs before the location update arrives.
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.04);
        fix.setLongitude(29.01);
        shadowOf((LocationManager) left.get().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        left.pause().stop();
        // The 3 s wait runs out while the screen is stopped. After start and resume, Done must
        // already be enabled, so the position received before leaving still counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        left.start().resume();
        assertTrue(left.get().findViewById(R.id.bDone).isEnabled());
    }

    @Test
    public void serverErrorsShowTheNetworkErrorOnEachScreen() {
        // From here on, every server reply is an error. The log-in, recovery, city list and final
        // sign-up requests are each expected to end in the network error toast.
        Screens.serverErrors();
        Screens.launch();
        WelcomeActivity welcome = follow(WelcomeActivity.class);
        Screens.answered();
        click(welcome, R.id.bLogin);
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.etMail, Screens.newMail());
        type(login, R.id.etPassword, "secret");
        Screens.assertNetworkError(() -> click(login, R.id.bLogin));
        click(login, R.id.bForgotPassword);
        ForgotPasswordActivity forgot = follow(ForgotPasswordActivity.class);
        type(forgot, R.id.etMail, Screens.newMail());
        Screens.assertNetworkError(() -> click(forgot, R.id.bSend));

        // The welcome instance from the start of the test is clicked again to begin the sign-up
        // path.
        click(welcome, R.id.bSignup);
        SignupActivity signup = follow(SignupActivity.class);
        type(signup, R.id.etName, "Ada");
        type(signup, R.id.etSurname, "Lovelace");
        click(signup, R.id.bContinue);
        type(signup, R.id.etMail, Screens.newMail());
        type(signup, R.id.etPhone, "5551234567");
        type(signup, R.id.etPassword, "secret");
        click(signup, R.id.bContinue);
        Screens.answered();
        // The city request failed, so the list shows no rows to pick from.
        assertEquals(0, ((ListView) signup.findViewById(R.id.listView)).getChildCount());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoneSignupActivity.class)
                .putExtra(DoneSignupActivity.EXTRA_NAME, "Ada").putExtra(DoneSignupActivity.EXTRA_SURNAME, "Byron")
                .putExtra(DoneSignupActivity.EXTRA_MAIL, Screens.newMail()).putExtra(DoneSignupActivity.EXTRA_PHONE, "(555) 123-4567")
                .putExtra(DoneSignupActivity.EXTRA_PASSWORD, "other").putExtra(DoneSignupActivity.EXTRA_CITY, city());
        Screens.grantLocation();
        DoneSignupActivity done = Robolectric.buildActivity(DoneSignupActivity.class, intent).setup().get();
        fix(done);
        Screens.assertNetworkError(() -> click(done, R.id.bDone));
    }

    /** The system's answer to the screen's location permission request, as the grant state now is. */
    private static void answerPermission(Activity activity) {
        // The test answers the request by hand with the state that checkSelfPermission reports, so
        // the denied run and the granted run take the same path.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The screen must have asked for fine location as its first requested permission.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        int granted = activity.checkSelfPermission(request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted});
        // Drains the looper so the screen's response to the answer, such as its toast, has run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T fromWelcome(int button, Class<T> next) {
        // Launches the app, follows it to the welcome screen, clicks the given button and returns
        // the screen that the click opens.
        Screens.launch();
        click(follow(WelcomeActivity.class), button);
        return follow(next);
    }

    /** An account made through the app's own endpoint, password "secret". */
    private static String account() {
        String mail = Screens.newMail();
        Screens.newAccount(mail, "secret");
        return mail;
    }

    private static City city() {
        // Only the name is set. Ankara differs from Istanbul, the first row of the city list that
        // the sign-up test picks.
        City city = new City();
        city.setName("Ankara");
        return city;
    }

    /** One fix through the location manager, then the screen's 3 s wait. */
    private static void fix(Activity activity) {
        // Drains the looper before the update so the screen has started listening for locations.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.fix(activity, 41.04, 29.01);
    }

    private static boolean peekNext(Class<? extends Activity> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Returns false while nothing has been started. It does not take the intent off the queue,
        // so later checks still see it.
        return next != null && next.getComponent().getClassName().equals(expected.getName());
    }

    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Clears the field, then appends one character at a time, so text watchers such as the
        // phone formatter see each keystroke.
        field.setText("");
        for (char c : text.toCharArray()) field.getText().append(c);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        // A missing error comes back as an empty string, so assertEquals("", ...) checks that no
        // error is shown.
        return error == null ? "" : error.toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Drains the main looper so whatever the click posted has run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
