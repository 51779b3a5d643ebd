package com.brirovex.johnnyrockets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brirovex.johnnyrockets.activity.SplashActivity;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.Sandbox;

import shopbackend.ShopServer;

/**
 * Test support: a runner that puts the backend replacement (stubs/backend) behind the app, and
 * helpers that follow the app from its launcher from one screen to the next, as Android would.
 */
public final class Screens {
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
}
