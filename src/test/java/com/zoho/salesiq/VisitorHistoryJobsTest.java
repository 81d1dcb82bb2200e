package com.zoho.salesiq;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.zoho.salesiq.presentation.visitorhistory.fragments.PushNotificationFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2;
import com.zoho.salesiq.stubs.VisitorsEndpoints;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Visitor history from the app's start, against the visitors area of the app's server stand-in: the
 * saved view's visitors, a visitor's details, and a push notification sent to an SDK visitor.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorHistoryJobsTest {

    private final VisitorsEndpoints visitors = new VisitorsEndpoints();
    private VisitorsApp app;

    private MainActivity start() throws Exception {
        app = VisitorsApp.start(visitors);
        return app.activity;
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void browseTheHistoryOpenAVisitorAndSendAPush() throws Exception {
        visitors.addView(11, "All visitors");
        visitors.addHistoryVisitor(11, 501, "uu-501", "Anna", "anna@acme.test");
        visitors.addHistoryVisitor(11, 502, "uu-502", "Bala", "bala@acme.test");
        MainActivity activity = start();
        activity.navigateIfNotShowing(R.id.visitorHistoryFragmentV2, null, null);
        idle();
        VisitorHistoryFragmentV2 history = (VisitorHistoryFragmentV2) current(activity);
        RecyclerView list = find(history.requireView(), RecyclerView.class);
        waitFor(() -> texts(list).contains("Anna") && texts(list).contains("Bala"), () -> "history " + texts(history.requireView()));

        rowNamed(list, "Anna").performClick();
        idle();
        assertEquals(R.id.visitorHistoryInfoFragmentV2, nav(activity).getCurrentDestination().getId());
        VisitorHistoryInfoFragmentV2 info = (VisitorHistoryInfoFragmentV2) current(activity);
        View pushButton = info.requireView().findViewById(R.id.btn_push_notification);
        waitFor(() -> pushButton.getVisibility() == View.VISIBLE && texts(info.requireView()).contains("Anna"), () -> "info " + texts(info.requireView()));

        pushButton.performClick();
        idle();
        PushNotificationFragmentV2 push = (PushNotificationFragmentV2) current(activity);
        ((TextView) push.requireView().findViewById(R.id.title)).setText("Spring sale");
        ((TextView) push.requireView().findViewById(R.id.message)).setText("20% off today");
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_send);
        waitFor(() -> visitors.pushes.size() == 1, () -> "pushes " + visitors.pushes);
        JsonObject sent = visitors.pushes.get(0);
        assertEquals(501L, sent.get("visitor_id").getAsLong());
        assertEquals("uu-501", sent.get("uuid").getAsString());
        assertEquals("Spring sale", sent.get("title").getAsString());
        assertEquals("20% off today", sent.get("message").getAsString());
    }

    @Test
    public void aViewWithoutVisitorsShowsTheEmptyState() throws Exception {
        visitors.addView(12, "Empty view");
        MainActivity activity = start();
        activity.navigateIfNotShowing(R.id.visitorHistoryFragmentV2, null, null);
        idle();
        VisitorHistoryFragmentV2 history = (VisitorHistoryFragmentV2) current(activity);
        String empty = activity.getString(R.string.history_empty_title_visitor_exist_title);
        waitFor(() -> texts(history.requireView()).contains(empty), () -> "history " + texts(history.requireView()));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View rowNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    private static NavController nav(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i)));
        }
        return all.toString();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void waitFor(BooleanSupplier condition, Supplier<String> state) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError(state.get());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
