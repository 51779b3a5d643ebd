/*
 * Robolectric tests that drive the profile settings screen and the screens it opens against the
 * backend replacement started by Screens.Runner. Every test except the push test first calls
 * profile(), which makes a fresh account, saves it as the app's user, walks from the launcher to
 * home and opens the settings menu; it also sets the mail and user fields that later assertions
 * read. Navigation then goes through menu() or a button click followed by follow(), which takes
 * the next started intent from the application's queue and builds that activity, so each start
 * must be consumed in order. Backend answers arrive asynchronously, so results are awaited with
 * idleUntil(), which idles the main looper until a condition holds.
 */
package com.brirovex.johnnyrockets;

import static com.brirovex.johnnyrockets.Screens.b64;
import static com.brirovex.johnnyrockets.Screens.follow;
import static com.brirovex.johnnyrockets.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brirovex.johnnyrockets.activity.AccountInformationActivity;
import com.brirovex.johnnyrockets.activity.AddressInformationActivity;
import com.brirovex.johnnyrockets.activity.ChangePasswordActivity;
import com.brirovex.johnnyrockets.activity.LoginActivity;
import com.brirovex.johnnyrockets.activity.MyAddressesActivity;
import com.brirovex.johnnyrockets.activity.NotificationsActivity;
import com.brirovex.johnnyrockets.activity.OrderHistoryActivity;
import com.brirovex.johnnyrockets.activity.ProfileSettingsActivity;
import com.brirovex.johnnyrockets.activity.QrCodeActivity;
import com.brirovex.johnnyrockets.activity.SelectAddressActivity;
import com.brirovex.johnnyrockets.activity.SplashActivity;
import com.brirovex.johnnyrockets.dialog.AlertDialog;
import com.brirovex.johnnyrockets.dialog.ChooseLanguageDialog;
import com.brirovex.johnnyrockets.helper.PreferencesHelper;
import com.brirovex.johnnyrockets.manager.api.ApiEndpoint;
import com.brirovex.johnnyrockets.manager.api.model.User;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 15 to 22: profile settings and the screens it opens, from the launcher with a logged-in user; the push message. */
@RunWith(Screens.Runner.class)
public class ProfileTest {
    /**
     * Used for every sign-up in profile() and as the old password in the password tests; the
     * change test also sends it as the new password to get a rejection.
     */
    private static final String PASSWORD = "secret1";
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, so a later Screens.serverErrors() swap of the
     * App's endpoint does not reach this field, and direct calls through it keep hitting the
     * working backend.
     */
    private final ApiEndpoint api = app.getApiEndpoint();
    private final PreferencesHelper preferences = app.getPreferencesHelper();
    /**
     * Set by profile(); null until it runs, so helpers that read user, such as addressId(), need
     * profile() first.
     */
    private String mail;
    private User user;

    @Test
    public void settingsMenuOpensEachScreenChangesLanguageAndLogsOut() {
        ProfileSettingsActivity profile = profile();
        assertEquals("Ada Lovelace", text(profile, R.id.tvFullname));
        assertEquals(mail, text(profile, R.id.tvMail));
        menu(profile, "Account information");
        follow(AccountInformationActivity.class);
        menu(profile, "My orders");
        follow(OrderHistoryActivity.class);
        menu(profile, "Notifications");
        follow(NotificationsActivity.class);
        menu(profile, "My QR code");
        follow(QrCodeActivity.class);
        menu(profile, "Device settings");
        // The device settings entry opens a system screen rather than an app activity, so its
        // intent is read straight from the queue and checked by its action and package URI instead
        // of through follow().
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        menu(profile, "Language");
        // Choosing Turkish stores the language preference as "1" at once, before the restart
        // prompt is answered.
        click(dialog(profile, ChooseLanguageDialog.class), R.id.rbTurkish);
        assertEquals("1", preferences.getLanguage());
        click(dialog(profile, AlertDialog.class), R.id.bPositive);
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The mask keeps only the clear-task bit, so the check holds whatever other flags the
        // restart intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        menu(profile, "Sign out");
        // Answering no keeps the saved user; only the second, confirmed sign-out clears it and
        // finishes the profile screen.
        click(dialog(profile, AlertDialog.class), R.id.bNegative);
        assertNotNull(preferences.getUser());
        menu(profile, "Sign out");
        click(dialog(profile, AlertDialog.class), R.id.bPositive);
        assertNull(preferences.getUser());
        assertTrue(profile.isFinishing());
    }

    @Test
    @Config(qualifiers = "tr-rTR")
    public void accountIsValidatedSavedAndItsPhotoUploaded() throws Exception {
        ProfileSettingsActivity profile = profile();
        menu(profile, "Account information");
        AccountInformationActivity account = follow(AccountInformationActivity.class);
        // The phone shows in its formatted form, as it was sent at sign-up by Screens.newAccount.
        assertEquals("(555) 123-4567", text(account, R.id.etPhoneNumber));
        EditText name = account.findViewById(R.id.etName);
        EditText phone = account.findViewById(R.id.etPhoneNumber);
        name.setText("Grace");
        phone.setText("");
        // Digits are appended one by one rather than set at once, so the field formats them as
        // typed; six digits are too short, and the save puts an error on the phone field only.
        for (char digit : "555987".toCharArray()) phone.getText().append(digit);
        account.findViewById(R.id.bSave).performClick();
        assertNotNull(phone.getError());
        assertNull(name.getError());
        phone.setText("55598765430000");
        // The old error is cleared first, so the next assertion proves that a fourteen-digit
        // number is rejected on its own.
        phone.setError(null);
        account.findViewById(R.id.bSave).performClick();
        assertNotNull(phone.getError());
        phone.setText("");
        for (char digit : "555987".toCharArray()) phone.getText().append(digit);

        // Ten digits in all: "555987" plus "6543" is formatted to "(555) 987-6543".
        for (char digit : "6543".toCharArray()) phone.getText().append(digit);
        assertEquals("(555) 987-6543", phone.getText().toString());
        View city = account.findViewById(R.id.llCityButton);
        // The city button is disabled until the city list has been answered; the server-error test
        // checks that it stays disabled when that call fails.
        idleUntil(city::isEnabled);
        city.performClick();
        android.support.v7.app.AlertDialog cities = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second city in the list, which the next line expects to be Ankara.
        cities.getListView().performItemClick(null, 1, 1);
        assertEquals("Ankara", text(account, R.id.tvCityName));
        account.findViewById(R.id.bSave).performClick();
        assertNull(phone.getError());
        // Saving is asynchronous, so the test waits for the stored user's name to change before
        // checking the other stored fields.
        idleUntil(() -> "Grace".equals(preferences.getUser().getName()));
        assertEquals("(555) 987-6543", preferences.getUser().getMobile());
        assertEquals("Ankara", preferences.getUser().getCity());

        pickPhoto(account);
        ImageView avatar = account.findViewById(R.id.ivAvatar);
        // Width 7 matches the 7 x 5 bitmap made by pickPhoto(), so the wait ends only once the
        // picked image, not an earlier one, is shown.
        idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 7);
        assertTrue(preferences.getUser().getPhoto().endsWith(".png"));
    }

    @Test
    public void passwordChangedLogsOutAndTheNewOneLogsIn() {
        ProfileSettingsActivity profile = profile();
        menu(profile, "Account information");
        follow(AccountInformationActivity.class).findViewById(R.id.bChangePassword).performClick();
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        EditText newPassword = change.findViewById(R.id.etNewPassword);
        ((EditText) change.findViewById(R.id.etOldPassword)).setText(PASSWORD);
        newPassword.setText(PASSWORD);
        change.findViewById(R.id.bSend).performClick();
        // A new password equal to the old one is refused with an error on the new-password field,
        // and no request is awaited.
        assertNotNull(newPassword.getError());

        newPassword.setText("better2");
        change.findViewById(R.id.bSend).performClick();
        // A successful change clears the saved user and starts the login screen, which follow()
        // then builds.
        idleUntil(() -> preferences.getUser() == null);
        LoginActivity login = follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etMail)).setText(mail);
        ((EditText) login.findViewById(R.id.etPassword)).setText("better2");
        login.findViewById(R.id.bLogin).performClick();
        idleUntil(() -> preferences.getUser() != null);
        // Logging in with the new password restores the same account, matched by id.
        assertEquals(user.getId(), preferences.getUser().getId());
    }

    @Test
    public void addressAddedEditedAndDeleted() {
        // Only the signed-in user is needed here; the address screens are built directly rather
        // than reached through the menu.
        profile();
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        select.findViewById(R.id.llAddAddressButton).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAddressesActivity.class.getName(), next.getComponent().getClassName());
        // The controller is kept so the list screen can later be paused and resumed.
        ActivityController<MyAddressesActivity> screen = Robolectric.buildActivity(MyAddressesActivity.class, next).setup();
        MyAddressesActivity addresses = screen.get();
        ListView list = addresses.findViewById(R.id.lvAddresses);
        addresses.findViewById(R.id.ibAdd).performClick();
        AddressInformationActivity add = follow(AddressInformationActivity.class);
        fill(add, R.id.etTitle, "Home");
        fill(add, R.id.etLine1, "Moda Cd. 1");
        add.findViewById(R.id.ibSave).performClick();
        assertNotNull(((EditText) add.findViewById(R.id.etLine2)).getError());
        assertNull(((EditText) add.findViewById(R.id.etCity)).getError());
        idleUntil(() -> true); // the save button takes one click per frame
        fill(add, R.id.etLine2, "Flat 2");
        fill(add, R.id.etCity, "Istanbul");
        fill(add, R.id.etSubCity, "Kadikoy");
        add.findViewById(R.id.ibSave).performClick();
        idleUntil(add::isFinishing);
        // Pausing and resuming the list screen is what makes it show the saved address; the test
        // relies on it being read again on resume.
        screen.pause().resume();
        idleUntil(() -> list.getAdapter().getCount() == 1);
        // The row's district view shows the address title.
        assertEquals("Home", text(row(list, 0), R.id.tvDistrict));

        row(list, 0).findViewById(R.id.llRootButton).performClick();
        AddressInformationActivity edit = follow(AddressInformationActivity.class);
        // The edit screen opens filled with the stored address.
        assertEquals("Flat 2", text(edit, R.id.etLine2));
        fill(edit, R.id.etTitle, "Work");
        edit.findViewById(R.id.ibSave).performClick();
        idleUntil(edit::isFinishing);
        screen.pause().resume();
        // Editing replaces the title in place: the next check confirms there is still one row.
        idleUntil(() -> "Work".equals(text(row(list, 0), R.id.tvDistrict)));
        assertEquals(1, list.getAdapter().getCount());

        // Clicking the swipe delete button removes the address without a confirmation step.
        row(list, 0).findViewById(R.id.flSwipeDeleteButton).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void orderHistoryListsTheUsersOrder() throws Exception {
        ProfileSettingsActivity profile = profile();
        // Encoded parameters are built with b64(), as the app sends them; "2" is the same language
        // value that Screens.newUser sends.
        String lang = b64("2");
        api.createAddAddressRequest(b64("Home"), b64("Moda Cd. 1"), b64("Flat 2"), "", b64("Istanbul"), b64("Kadikoy"), b64(""),
                user.getIdInBase64(), lang).execute();
        api.createSendCartListRequest(user.getIdInBase64(), b64("101"), b64("1"), b64("2"), "", b64("1"), lang).execute();
        // The order's reference comes back as the message of the send-order response; it needs the
        // id of the address added just above.
        String ref = api.createSendOrderRequest(user.getIdInBase64(), b64("1"), b64(addressId()), b64("1"), lang).execute()
                .body().getMessage();
        menu(profile, "My orders");
        OrderHistoryActivity orders = follow(OrderHistoryActivity.class);
        ListView list = orders.findViewById(R.id.lvOrders);
        idleUntil(() -> list.getAdapter().getCount() == 1);
        // The row shows the order code as part of the reference, which is also used as the failure
        // message.
        assertTrue(ref, ref.contains(text(row(list, 0), R.id.tvOrderCode)));
        assertEquals("Cash on delivery", text(row(list, 0), R.id.tvPaymentType));
    }

    @Test
    public void notificationRemovedInEditModeAndBadgeReset() {
        ProfileSettingsActivity profile = profile();
        // A non-zero badge is stored first, so opening the screen can be seen to reset it to 0.
        preferences.saveBadgeCount(3);
        menu(profile, "Notifications");
        NotificationsActivity notifications = follow(NotificationsActivity.class);
        assertEquals(0, preferences.getBadgeCount());
        ListView list = notifications.findViewById(R.id.lvNotifications);
        // The backend replacement answers a new user with two notifications.
        idleUntil(() -> list.getAdapter().getCount() == 2);
        // The remove button stays hidden until edit mode is turned on.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ibRemove).getVisibility());
        notifications.findViewById(R.id.bEdit).performClick();
        String removed = text(row(list, 0), R.id.tvTitle);
        row(list, 0).findViewById(R.id.ibRemove).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 1);
        // After removal, the first row holds the other notification, so its title differs.
        assertNotEquals(removed, text(row(list, 0), R.id.tvTitle));
        row(list, 0).findViewById(R.id.ibRemove).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void qrCodeDrawnAndRenewedEveryMinute() {
        ProfileSettingsActivity profile = profile();
        menu(profile, "My QR code");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), next.getComponent().getClassName());
        // Built with its own controller, rather than through follow(), so the screen can be
        // destroyed at the end.
        ActivityController<QrCodeActivity> screen = Robolectric.buildActivity(QrCodeActivity.class, next).setup();
        QrCodeActivity qr = screen.get();
        ImageView code = qr.findViewById(R.id.ivCode);
        idleUntil(() -> code.getDrawable() != null);
        assertTrue(text(qr, R.id.tvExp).contains("60 seconds"));
        Bitmap first = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // Halfway through the 60-second period the ring shows 30, within a delta of 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(30, ((io.netopen.hotbitmapgg.library.view.RingProgressBar) qr.findViewById(R.id.progressBar)).getProgress(), 1);
        // Another 31 seconds, 61 in all, passes the 60-second mark, so a new code is drawn into a
        // different bitmap with different pixels.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        idleUntil(() -> ((BitmapDrawable) code.getDrawable()).getBitmap() != first);
        assertFalse(first.sameAs(((BitmapDrawable) code.getDrawable()).getBitmap()));

        // Closed, the screen counts down no more.
        screen.pause().stop().destroy();
        io.netopen.hotbitmapgg.library.view.RingProgressBar ring = qr.findViewById(R.id.progressBar);
        // The progress is read after destroy; ten more idle seconds must leave it unchanged.
        int left = ring.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(left, ring.getProgress());
    }

    @Test
    public void serverErrorsShowTheNetworkErrorOrAnEmptyScreen() throws Exception {
        ProfileSettingsActivity profile = profile();
        // From here the App's endpoint answers every call with a 404 and no body.
        Screens.serverErrors();
        // A second settings screen is built so its own calls go through the failing endpoint;
        // answered() then runs their callbacks.
        Robolectric.buildActivity(ProfileSettingsActivity.class).setup();
        Screens.answered();

        menu(profile, "Account information");
        AccountInformationActivity account = follow(AccountInformationActivity.class);
        Screens.answered();
        assertFalse(account.findViewById(R.id.llCityButton).isEnabled());
        Screens.assertNetworkError(account.findViewById(R.id.bSave)::performClick);
        // Both saving the account and uploading a photo end in the network error toast.
        Screens.assertNetworkError(() -> pickPhoto(account));

        account.findViewById(R.id.bChangePassword).performClick();
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        fill(change, R.id.etOldPassword, PASSWORD);
        fill(change, R.id.etNewPassword, "better2");
        Screens.assertNetworkError(change.findViewById(R.id.bSend)::performClick);

        MyAddressesActivity addresses = Robolectric.buildActivity(MyAddressesActivity.class).setup().get();
        Screens.answered();
        assertEquals(0, ((ListView) addresses.findViewById(R.id.lvAddresses)).getAdapter().getCount());
        AddressInformationActivity add = Robolectric.buildActivity(AddressInformationActivity.class).setup().get();
        // Every field is filled so validation passes and the save call is actually sent.
        for (int field : new int[]{R.id.etTitle, R.id.etLine1, R.id.etLine2, R.id.etCity, R.id.etSubCity}) fill(add, field, "Moda");
        Screens.assertNetworkError(add.findViewById(R.id.ibSave)::performClick);

        menu(profile, "Notifications");
        NotificationsActivity notifications = follow(NotificationsActivity.class);
        Screens.answered();
        // A failed load stops the refresh indicator.
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) notifications.findViewById(R.id.swipeRefresh)).isRefreshing());
        menu(profile, "My QR code");
        QrCodeActivity qr = follow(QrCodeActivity.class);
        Screens.answered();
        // With no code from the backend, nothing is drawn.
        assertNull(((ImageView) qr.findViewById(R.id.ivCode)).getDrawable());
    }

    @Test
    public void pushMessageShownAsNotificationThatOpensNotifications() {
        // The push arrives as a start intent with a JSON "message" extra, whose title and body
        // become the notification's title and text.
        Intent push = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("message", "{\"title\":\"Order ready\",\"body\":\"Your burger is ready.\",\"sound\":\"default\",\"click_action\":\"x\"}");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Order ready", shadowOf(shown).getContentTitle().toString());
        assertEquals("Your burger is ready.", shadowOf(shown).getContentText().toString());
        // Tapping the notification opens the notifications screen.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationsActivity.class.getName(), tap.getComponent().getClassName());

        // A push without a message is shown without a title.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("sound", "default")).create().startCommand(0, 2);
        assertEquals("", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle().toString());
    }

    /** A new account, logged in through the app's calls and saved; the launcher, a branch, home and its menu button. */
    private ProfileSettingsActivity profile() {
        mail = Screens.newMail();
        user = Screens.signUp(mail, PASSWORD);
        Screens.home(false).findViewById(R.id.ibMenu).performClick();
        ProfileSettingsActivity profile = follow(ProfileSettingsActivity.class);
        RecyclerView menu = profile.findViewById(R.id.rvSettings);
        // Waits until all 7 settings entries are loaded, since menu() searches only the rows that
        // are present.
        idleUntil(() -> menu.getAdapter().getItemCount() == 7);
        return profile;
    }

    private String addressId() throws java.io.IOException {
        // Takes the first address in the user's list; in the order test it is the only one.
        return api.createGetAddressListRequest(user.getIdInBase64()).execute().body().getAddressList().get(0).getId();
    }

    /** Taps the camera button and answers the picker with a new 7 x 5 PNG. */
    private void pickPhoto(AccountInformationActivity account) {
        account.findViewById(R.id.ivCameraButton).performClick();
        // The camera button starts a picker for a result; its intent is needed to send the result
        // back.
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The 7 x 5 size is what the avatar check in the account test looks for.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The picker's answer carries a file URI to the PNG in the cache folder.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Clicks the settings row with this label. */
    private static void menu(ProfileSettingsActivity profile, String label) {
        RecyclerView menu = profile.findViewById(R.id.rvSettings);
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // on a tall 1080 x 8000 area to make every entry a child that can be found by its label.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 8000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (label.equals(text(menu.getChildAt(i), R.id.tvName))) {
                menu.getChildAt(i).findViewById(R.id.llRootButton).performClick();
                // Idles once so the work posted by the click runs before the caller follows the
                // started screen.
                idleUntil(() -> true);
                return;
            }
        }
        // No row's label matched, which also happens if the list was not yet loaded.
        throw new AssertionError("no menu entry " + label);
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T dialog(AppCompatActivity activity, Class<T> type) {
        // Idles first so that a dialog fragment committed by the last click is attached.
        idleUntil(() -> true);
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving()) return (T) f;
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static void click(DialogFragment dialog, int id) {
        // The button is found in the dialog's own view; the idle after it lets the click's
        // follow-up work run.
        dialog.getView().findViewById(id).performClick();
        idleUntil(() -> true);
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row from the adapter's current data, without a recycled view, so rows can
        // be read without laying out the list.
        return list.getAdapter().getView(position, null, list);
    }

    private static void fill(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Reads a text view of the whole screen; the overload below reads one inside a given row.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
