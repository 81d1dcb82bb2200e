/*
 * Each test starts the account chooser or the data-centre receiver, takes the intent it queued on
 * the application, and builds the named activity from it with an ActivityController so lifecycle
 * steps can be driven one at a time. Outcomes are read from the Result callback, the activity's
 * finishing flag and the next started intent.
 */
package com.zoho.accounts.zohoaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The library's screens: the Custom Tab host, its menu actions and the data-centre choice. */
@RunWith(RobolectricTestRunner.class)
public class AccountsScreensTest extends AccountsTestBase {

    /**
     * Robolectric does not launch the queued host activity, so it is built from the queued intent
     * here; its setup opens the tab as the next started activity.
     */
    private ActivityController<ChromeTabActivity> openSignInPage(Result result) {
        sdk.presentAccountChooser(activity(), result);
        Intent host = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ChromeTabActivity.class, host).setup();
    }

    @Test
    public void signInPageOpensInACustomTab() {
        openSignInPage(new Result());
        Intent tab = shadowOf(app).getNextStartedActivity();
        // The tab is an ACTION_VIEW on the authorization path, and its scheme plus authority must
        // equal the server's base URL.
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("/oauth/v2/auth", tab.getData().getPath());
        assertEquals(server.url(), tab.getData().getScheme() + "://" + tab.getData().getAuthority());
    }

    @Test
    public void closingTheSignInPageReportsUserCancelled() {
        Result result = new Result();
        ActivityController<ChromeTabActivity> page = openSignInPage(result);
        // Pausing for the tab and resuming with no redirect in between counts as the user closing
        // it.
        page.pause().resume();
        assertEquals(IAMErrorCodes.user_cancelled, result.error);
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void feedbackActionOfTheTabMenuClosesThePage() {
        Result result = new Result();
        ActivityController<ChromeTabActivity> page = openSignInPage(result);
        // The receiver is called directly with the feedback extra, as the tab's menu would send
        // it.
        new CustomTabReceiver().onReceive(app, new Intent().putExtra("feedback", true));
        assertEquals(IAMErrorCodes.user_feedback, result.error);
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void dataCentreChoiceSendsTheSignInToTheChosenCentre() {
        // With the URL override cleared, the final tab's host comes from the chosen data centre.
        System.clearProperty("iam.accounts.url");
        // url_for 0 makes the receiver start the bottom-sheet host that shows the data-centre
        // sheet.
        new CustomTabReceiver().onReceive(app, new Intent().putExtra("com.zoho.accounts.url_for", 0));
        Intent hostIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(BottomSheetHostActivity.class.getName(), hostIntent.getComponent().getClassName());
        BottomSheetHostActivity host = Robolectric.buildActivity(BottomSheetHostActivity.class, hostIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DCSwitchBottomSheet sheet = (DCSwitchBottomSheet) host.getSupportFragmentManager().findFragmentByTag("dc_switch_bottom_sheet");
        assertNotNull(sheet);
        RecyclerView list = sheet.getView().findViewById(R.id.recyclerViewItems);
        // Measuring and laying out at 1080 by 1920 makes the list create its rows so getChildAt
        // can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // One row per data centre set in the base class; the first, the current one, shows the
        // selection mark.
        assertEquals(2, list.getAdapter().getItemCount());
        View current = list.getChildAt(0);
        assertEquals(View.VISIBLE, current.findViewById(R.id.iv_selection).getVisibility());
        // Tapping the second row switches to CN and starts a new Custom Tab host, whose tab must
        // open on that centre's host.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ZIAMDC.CN, IAMConfig.getInstance().getCurrentZIAMModel().getZiamdc());
        Intent chromeIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChromeTabActivity.class.getName(), chromeIntent.getComponent().getClassName());
        Robolectric.buildActivity(ChromeTabActivity.class, chromeIntent).setup();
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals("accounts.vendor-cn.example", tab.getData().getHost());
    }

    @Test
    public void closingTheSignInPageAfterItWasRecreatedReportsUserCancelled() {
        Result result = new Result();
        sdk.presentAccountChooser(activity(), result);
        Intent hostIntent = shadowOf(app).getNextStartedActivity();
        ActivityController<ChromeTabActivity> page = Robolectric.buildActivity(ChromeTabActivity.class, hostIntent).setup();
        // The tab covers the page, and the system recreates the page meanwhile (a configuration change).
        Bundle saved = new Bundle();
        page.pause().stop().saveInstanceState(saved).destroy();
        // The new instance rebuilds from the same intent and the saved bundle, so the pending
        // sign-in must survive in that bundle for resume to report user_cancelled.
        ActivityController<ChromeTabActivity> again = Robolectric.buildActivity(ChromeTabActivity.class, hostIntent)
                .create(saved).start().restoreInstanceState(saved).postCreate(saved);
        // The user closes the tab without signing in.
        again.resume();
        assertEquals(IAMErrorCodes.user_cancelled, result.error);
        assertTrue(again.get().isFinishing());
    }
}
