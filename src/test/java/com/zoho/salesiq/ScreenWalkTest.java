/*
 * Walks the app's first screens through real touch events rather than performClick, so a control
 * passes only if layout and hit-testing deliver a touch to it. touch() checks that a view is
 * shown, sized and wholly inside the window, presses its centre through the decor view, then finds
 * the pressed view among the target and its ancestors. It ends with a release or a cancel. text()
 * searches the live hierarchy for a shown TextView by exact text. The signed-out launch runs
 * before the SignedInApp block, because signIn() changes the state the launcher screen reads.
 */
package com.zoho.salesiq;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch: the sign-in screen's buttons, then, signed in,
 * the live visitors' toggles and the drawer's screens. Each control must have a size, lie on the screen and be the
 * view that a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkTest {

    @Test
    public void theScreensWithinThreeTouchesOfTheStartAreReachedByTouch() throws Exception {
        SalesIQApplication app = (SalesIQApplication) RuntimeEnvironment.getApplication();
        // Providers and a fresh accounts library come first, so the launcher intent opens the
        // signed-out sign-in screen.
        SignedInApp.createProviders(app);
        SignedInApp.freshAccountsLibrary(app);
        MainActivity start = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        SignedInApp.idle();
        View window = start.getWindow().getDecorView();
        // A cancelled press checks that the touch arrives without starting sign-in or sign-up, so
        // the screen stays put for the next button.
        touch(window, start.findViewById(R.id.loginButton), false);
        touch(window, start.findViewById(R.id.signupButton), false);
        start.finish();

        // try-with-resources closes the SignedInApp servers even when an assertion fails.
        try (SignedInApp signedIn = new SignedInApp()) {
            MainActivity activity = signedIn.signIn().launch();
            window = activity.getWindow().getDecorView();
            touch(window, activity.findViewById(R.id.ring_button), false);
            touch(window, activity.findViewById(R.id.list_button), false);
            activity.mDrawerLayout.openDrawer(android.view.Gravity.START, false);
            SignedInApp.idle();
            // Each drawer row is only pressed and cancelled, so the drawer stays open and the next
            // label can still be touched.
            for (String screen : new String[] {"Live Visitors", "Active", "Operator Chats", "Settings"}) {
                touch(window, text(window, screen), false);
            }
            // This touch ends in ACTION_UP and so is a real tap; the await below then checks that
            // it led to the conversations screen.
            touch(window, text(window, "Active"), true);
            androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment)
                    activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            SignedInApp.await(() -> host.getNavController().getCurrentDestination().getId() == R.id.conversationsFragment);
        }
    }

    /** Touches the middle of the view (a tap, or a press let go) and checks that the press reached it. */
    private static void touch(View window, View view, boolean tap) {
        assertTrue(view + " is not shown", view != null && view.isShown());
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false for a view clipped away entirely, which fails here
        // before any touch is sent.
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(shown));
        // A visible rectangle the same size as the view means no parent clips it.
        assertTrue(view + " is not whole on the screen: " + shown, shown.width() == view.getWidth() && shown.height() == view.getHeight()
                && shown.bottom <= window.getHeight() && shown.right <= window.getWidth());
        long now = SystemClock.uptimeMillis();
        // Coordinates are in the decor view's frame, so the event goes through normal dispatch
        // from the top of the window.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        SignedInApp.idle();
        View pressed = view;
        while (!pressed.isPressed() && pressed.getParent() instanceof View) pressed = (View) pressed.getParent();
        assertTrue(view + " is not reached by a touch", pressed.isPressed());
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, tap ? MotionEvent.ACTION_UP : MotionEvent.ACTION_CANCEL,
                shown.exactCenterX(), shown.exactCenterY(), 0));
        SignedInApp.idle();
    }

    private static View text(View view, String text) {
        // Hidden views are skipped, so a label in a closed part of the screen is not returned; the
        // search is depth-first and returns the first match in child order, or null, which touch()
        // reports as not shown.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = text(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
