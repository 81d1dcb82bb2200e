package com.zoho.salesiq;

import static com.zoho.salesiq.SignedInApp.await;
import static com.zoho.salesiq.SignedInApp.find;
import static com.zoho.salesiq.SignedInApp.idle;
import static com.zoho.salesiq.SignedInApp.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.zoho.salesiq.integration.IntegUtil;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2;
import com.zoho.salesiq.stubs.CrmEndpoints;
import com.zoho.salesiq.stubs.VisitorsEndpoints;
import com.zoho.salesiq.util.ApiUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.CrmIntegrationDb;

/**
 * A visitor's CRM record, from the app's start, signed in to a portal with the CRM integration (id 2 in the
 * portal list's INTEGIDS): the app fetches the CRM configuration and fields over the real-time channel, and the
 * visitor history details' CRM tab shows the record's fields that the configuration names, under their labels.
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the app's process-wide statics and scope), keyed by a package these tests do not run.
@Config(instrumentedPackages = {"com.zoho.salesiq.presentation.livecrminfo.di"})
public class VisitorCrmJobsTest {

    private final VisitorsEndpoints visitors = new VisitorsEndpoints();
    private final CrmEndpoints crm = new CrmEndpoints("ZohoCRM");
    private SignedInApp app;

    @Before
    public void startApp() throws Exception {
        app = new SignedInApp();
        app.appServer.add(visitors);
        app.wms.add(crm);
        app.portal.portals.get(SignedInApp.SCREEN).integrations.add("2");
        crm.field(crm.contactFields, "Full Name", "Contact Name").field(crm.contactFields, "Email", "Email")
                .field(crm.contactFields, "Phone", "Phone");
    }

    @After
    public void stop() throws Exception {
        app.close();
    }

    @Test
    public void theCrmTabShowsTheVisitorsCrmRecord() throws Exception {
        visitors.addView(11, "All visitors");
        visitors.addHistoryVisitor(11, 501, "uu-9", "Chitra", "chitra@acme.test");
        JsonObject record = new JsonObject();
        record.addProperty("Full Name", "Chitra Raman");
        record.addProperty("Email", "chitra@acme.test");
        record.addProperty("Lead Source", "Chat");
        record.addProperty("CONTACTID", 7001);
        visitors.setCrmRecord("uu-9", "Contact", record);
        MainActivity activity = app.signIn().launch();
        // The app syncs its integrations in ApiUtil.syncAllData, which runs that step only while the real-time
        // channel is not yet connected (ApiUtil.fetchPortalUsers); from this start the channel is up first, so the
        // test runs the step once the app has joined the portal over the channel.
        await(() -> app.wms.events.stream().anyMatch(event -> String.valueOf(event.get("o")).endsWith("/joinportal.int")),
                () -> "not joined " + app.wms.events);
        ApiUtil.syncIntegServices();
        // The portal's CRM configuration and contact fields (with their labels) arrive over the real-time channel.
        await(() -> IntegUtil.getConfigContactFields() != null
                        && "Contact Name".equals(CrmIntegrationDb.getContactFieldLabels(IntegUtil.getConfigContactFields()).get("Full Name")),
                () -> "crm " + crm.calls + " portal " + app.portal.calls + " wms " + app.wms.events);

        ViewPager tabs = openDetails(activity);
        String crmTab = activity.getString(R.string.crm_liveinfo);
        await(() -> tab(tabs, crmTab) >= 0, () -> "tabs " + titles(tabs));
        tabs.setCurrentItem(tab(tabs, crmTab));
        idle();

        // (each details update builds the tabs anew)
        await(() -> shown(tabs, crmTab).contains("Chitra Raman"), () -> "crm tab " + shown(tabs, crmTab));
        String shownTexts = shown(tabs, crmTab);
        assertEquals(shownTexts, true, shownTexts.contains("Contact Name") && shownTexts.contains("chitra@acme.test"));
        // A field the configuration does not name is not shown.
        assertEquals(shownTexts, false, shownTexts.contains("Lead Source"));
    }

    @Test
    public void withoutTheCrmIntegrationTheDetailsHaveNoCrmTab() throws Exception {
        app.portal.portals.get(SignedInApp.SCREEN).integrations.clear();
        visitors.addView(11, "All visitors");
        visitors.addHistoryVisitor(11, 501, "uu-9", "Chitra", "chitra@acme.test");
        JsonObject record = new JsonObject();
        record.addProperty("Full Name", "Chitra Raman");
        visitors.setCrmRecord("uu-9", "Contact", record);
        MainActivity activity = app.signIn().launch();

        ViewPager tabs = openDetails(activity);
        VisitorHistoryInfoFragmentV2 details = (VisitorHistoryInfoFragmentV2) app.current();
        TextView name = details.requireView().findViewById(R.id.txt_visitor_name);
        await(() -> "Chitra".contentEquals(name.getText()) && tabs.getAdapter() != null && tabs.getAdapter().getCount() >= 2,
                () -> "details " + texts(details.requireView()) + " tabs " + titles(tabs));
        idle();
        assertEquals(titles(tabs), -1, tab(tabs, activity.getString(R.string.crm_liveinfo)));
    }

    /** Opens the history's only view and its visitor's details: the details' tabs. */
    private ViewPager openDetails(MainActivity activity) {
        activity.navigateIfNotShowing(R.id.visitorHistoryFragmentV2, null, null);
        idle();
        VisitorHistoryFragmentV2 history = (VisitorHistoryFragmentV2) app.current();
        Spinner views = activity.findViewById(R.id.toolbar_spinner);
        await(() -> views.getCount() == 1, () -> "views " + views.getCount());
        RecyclerView list = find(history.requireView(), RecyclerView.class);
        await(() -> texts(list).contains("Chitra"), () -> "history " + texts(history.requireView()));
        list.getChildAt(0).performClick();
        idle();
        VisitorHistoryInfoFragmentV2 details = (VisitorHistoryInfoFragmentV2) app.current();
        return details.requireView().findViewById(R.id.visitor_info_viewpager);
    }

    /** What the tab of this title shows ("" before its screen is made). */
    private static String shown(ViewPager tabs, String title) {
        int tab = tab(tabs, title);
        View view = tab < 0 ? null : ((VisitorHistoryInfoFragmentV2.ViewPagerAdapter) tabs.getAdapter()).getItem(tab).getView();
        return view == null ? "" : texts(view);
    }

    private static int tab(ViewPager tabs, String title) {
        if (tabs.getAdapter() == null) return -1;
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            if (title.contentEquals(tabs.getAdapter().getPageTitle(i))) return i;
        }
        return -1;
    }

    private static String titles(ViewPager tabs) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; tabs.getAdapter() != null && i < tabs.getAdapter().getCount(); i++) titles.append(tabs.getAdapter().getPageTitle(i)).append(',');
        return titles.toString();
    }
}
