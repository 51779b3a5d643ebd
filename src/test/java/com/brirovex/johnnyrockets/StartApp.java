package com.brirovex.johnnyrockets;

import static com.brirovex.johnnyrockets.Screens.follow;
import static com.brirovex.johnnyrockets.Screens.idleUntil;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.brirovex.johnnyrockets.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Starts the app as Android does, under Robolectric, against the backend replacement on this
 * machine: App, the launcher, then the first screen it opens, and prints what that screen shows.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(Screens.Runner.class)
public class StartApp {
    @Test
    public void start() {
        Screens.launch();
        WelcomeActivity welcome = follow(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        idleUntil(() -> pager.getAdapter().getCount() > 0);
        System.out.println("Screen shown: " + welcome.getClass().getSimpleName()
                + " (version " + ((TextView) welcome.findViewById(R.id.tvVersion)).getText() + ")");
        java.util.Set<String> slides = new java.util.LinkedHashSet<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            idleUntil(() -> true);
            for (int c = 0; c < pager.getChildCount(); c++) slides.add(texts(pager.getChildAt(c)));
        }
        for (String slide : slides) System.out.println("  slide: " + slide);
    }

    private static String texts(android.view.View view) {
        if (view instanceof TextView) return "\"" + ((TextView) view).getText() + "\" ";
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }
}
