package com.brirovex.johnnyrockets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.brirovex.johnnyrockets.activity.MainActivity;
import com.brirovex.johnnyrockets.activity.NearestBranchesActivity;
import com.brirovex.johnnyrockets.activity.SplashActivity;
import com.brirovex.johnnyrockets.activity.WelcomeActivity;
import com.brirovex.johnnyrockets.manager.api.ApiEndpoint;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.util.Base64;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import shopbackend.ShopServer;

/**
 * Test support: a runner that puts the backend replacement (stubs/backend) behind the app, and
 * helpers that follow the app from its launcher from one screen to the next, as Android would.
 */
public final class Screens {
    /** The client of the calls that serverErrors() sends astray. */
    private static OkHttpClient errors;

    private Screens() {
    }

    /**
     * The runner of the app's tests: before the App of each test is created, it starts the
     * backend replacement (once per JVM), points the base-URL setting at it, and lets Retrofit
     * see the runtime of a device, where it posts its callbacks to the main looper.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            synchronized (Runner.class) {
                if (System.getProperty("api.base.url") == null) {
                    int port = ShopServer.start(0).getAddress().getPort();
                    System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
                }
                String vm = System.getProperty("java.vm.name");
                System.setProperty("java.vm.name", "Dalvik");
                try {
                    Class.forName("retrofit2.Platform", true, sandbox.getRobolectricClassLoader());
                } finally {
                    System.setProperty("java.vm.name", vm);
                }
            }
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    /** Idles the main looper, letting the backend answer, until done holds or 10 s pass. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        assertTrue("condition not reached in 10 s", done.getAsBoolean());
    }

    /** The launcher activity of the manifest, created and run past its 2 s delay. */
    public static SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launcher);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return (SplashActivity) splash;
    }

    /** The activity that the app started last, checked to be of the expected class, created and resumed. */
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The value as the app sends it: Base64, trimmed, no newline. */
    public static String b64(String value) {
        return Base64.encode(value);
    }

    /** A mail address that no account has yet. */
    public static String newMail() {
        return "u" + System.nanoTime() + "@x.com";
    }

    /** A new account, Ada Lovelace of Istanbul, made through the app's own endpoint. */
    public static void newAccount(String mail, String password) {
        try {
            assertTrue(api().createNewAccountRequest(b64("Ada"), b64("Lovelace"), b64(mail), b64(password),
                    b64("(555) 123-4567"), b64("Istanbul"), b64("token"), b64("A"), "", "").execute().body().isSuccess());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new account, logged in through the app's own endpoint; the user that the log-in returns. */
    public static User newUser(String mail, String password) {
        newAccount(mail, password);
        try {
            return api().createLoginRequest(b64(mail), b64(password), b64("2"), "", "", "", "", b64("token"), b64("A"),
                    "", "", "", "", "", "").execute().body().getUser();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new user, saved as the app's user, which it returns. */
    public static User signUp(String mail, String password) {
        User user = newUser(mail, password);
        ((App) RuntimeEnvironment.getApplication()).getPreferencesHelper().saveUser(user);
        return user;
    }

    /** Grants the app the fine and the coarse location. */
    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Feeds one GPS fix through the screen's location manager, then idles the 3 s that the screens wait for it. */
    public static void fix(Activity screen, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Launcher (and Welcome's skip for a guest), the branch nearest a fix in Kadikoy, home once its categories show. */
    public static MainActivity home(boolean guest) {
        grantLocation();
        launch();
        if (guest) follow(WelcomeActivity.class).findViewById(R.id.bSkip).performClick();
        NearestBranchesActivity branches = follow(NearestBranchesActivity.class);
        idleUntil(() -> true);
        fix(branches, 40.99, 29.03);
        RecyclerView list = branches.findViewById(R.id.rvBranches);
        idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.llRootButton).performClick();
        MainActivity main = follow(MainActivity.class);
        RecyclerView categories = main.findViewById(R.id.rvMainCategories);
        idleUntil(() -> categories.getChildCount() > 0);
        return main;
    }

    /**
     * From now on the app's calls, set up as the app's own Retrofit sets them up, go to a folder of
     * the backend that holds no such file, so that each is answered with an HTTP error (404) and no
     * body.
     */
    public static void serverErrors() {
        errors = new OkHttpClient();
        try {
            Field retrofit = App.class.getDeclaredField("mRetrofit");
            retrofit.setAccessible(true);
            ApiEndpoint failing = ((Retrofit) retrofit.get(RuntimeEnvironment.getApplication())).newBuilder()
                    .baseUrl(System.getProperty("api.base.url") + "files/").client(errors).build().create(ApiEndpoint.class);
            Field endpoint = App.class.getDeclaredField("mApiEndpoint");
            endpoint.setAccessible(true);
            endpoint.set(RuntimeEnvironment.getApplication(), failing);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles until each call since serverErrors() is answered, then runs the callbacks that the answers posted. */
    public static void answered() {
        idleUntil(() -> errors.dispatcher().runningCallsCount() + errors.dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Does the action, waits for the answers to the calls it makes, and checks that the network error is shown. */
    public static void assertNetworkError(Runnable action) {
        ShadowToast.reset();
        action.run();
        answered();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    private static ApiEndpoint api() {
        return ((App) RuntimeEnvironment.getApplication()).getApiEndpoint();
    }
}
