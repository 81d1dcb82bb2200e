package com.zoho.salesiq;

import static com.zoho.salesiq.SignedInApp.await;
import static com.zoho.salesiq.SignedInApp.find;
import static com.zoho.salesiq.SignedInApp.idle;
import static com.zoho.salesiq.SignedInApp.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.zoho.salesiq.integration.IntegUtil;
import com.zoho.salesiq.pexhandlers.PortalMessageHandler;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2;
import com.zoho.salesiq.stubs.CrmEndpoints;
import com.zoho.salesiq.stubs.VisitorsEndpoints;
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
 * visitor history details' CRM tab, and the CRM info that a live visitor's CRM actions row opens, show the
 * record's fields that the configuration names, under their labels; without the integration there is no CRM tab.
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
        syncCrm(app, crm);

        ViewPager tabs = openDetails(app, activity);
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

        ViewPager tabs = openDetails(app, activity);
        VisitorHistoryInfoFragmentV2 details = (VisitorHistoryInfoFragmentV2) app.current();
        TextView name = details.requireView().findViewById(R.id.txt_visitor_name);
        await(() -> "Chitra".contentEquals(name.getText()) && tabs.getAdapter() != null && tabs.getAdapter().getCount() >= 2,
                () -> "details " + texts(details.requireView()) + " tabs " + titles(tabs));
        idle();
        assertEquals(titles(tabs), -1, tab(tabs, activity.getString(R.string.crm_liveinfo)));
    }

    @Test
    public void aLiveVisitorsCrmActionsShowItsCrmRecord() throws Exception {
        JsonObject contact = new JsonObject();
        contact.addProperty("Full Name", "Dev Anand");
        contact.addProperty("Email", "dev@acme.test");
        contact.addProperty("Lead Source", "Chat");
        JsonObject zohoCrm = new JsonObject();
        zohoCrm.add("Contact", contact);
        JsonObject integrations = new JsonObject();
        integrations.add("ZohoCRM", zohoCrm);
        MainActivity activity = app.signIn().launch();
        syncCrm(app, crm);
        // The start's live visitors sync stores the list the server gave then: landing later, it dropped this visitor.
        app.quiet();
        visitors.addLiveVisitor("uv-3", "uu-3", "Dev", "dev@acme.test", "https://acme.test/").add("integdata", integrations);
        new PortalMessageHandler().onMessage(700, visitors.newVisitorEvent("uv-3"));
        await(() -> unnamed.LiveVisitorUtil.getLiveVisitor("uv-3") != null, () -> "not stored");

        activity.listButton.performClick();
        idle();
        LiveVisitorsList list = (LiveVisitorsList) app.current();
        await(() -> list.visitorRecyclerView.getChildCount() == 1, () -> "list " + texts(list.requireView()));
        list.visitorRecyclerView.getChildAt(0).findViewById(R.id.item_view).performClick();
        idle();
        LiveVisitorsInfoFragment info = (LiveVisitorsInfoFragment) app.current();
        String crmActions = activity.getString(R.string.general_label_crmactions);
        RecyclerView rows = find(info.requireView(), RecyclerView.class);
        await(() -> row(rows, crmActions) != null, () -> "info " + texts(info.requireView()));
        row(rows, crmActions).performClick();
        idle();

        assertEquals(R.id.liveCrmInfoFragment, activity.navController.getCurrentDestination().getId());
        LiveCrmInfoFragment crmInfo = (LiveCrmInfoFragment) app.current();
        await(() -> texts(crmInfo.requireView()).contains("Dev Anand"), () -> "crm info " + texts(crmInfo.requireView()));
        String shownTexts = texts(crmInfo.requireView());
        assertEquals(shownTexts, true, shownTexts.contains("Contact Name") && shownTexts.contains("dev@acme.test"));
        assertEquals(shownTexts, false, shownTexts.contains("Lead Source"));
    }

    /**
     * The start's sync (StatusSyncCallable) syncs the portal's integrations once the real-time channel is connected:
     * the portal's CRM configuration and contact fields (with their labels) then arrive over the channel.
     */
    private static void syncCrm(SignedInApp app, CrmEndpoints crm) {
        await(() -> IntegUtil.getConfigContactFields() != null
                        && "Contact Name".equals(CrmIntegrationDb.getContactFieldLabels(IntegUtil.getConfigContactFields()).get("Full Name")),
                () -> "crm " + crm.calls + " portal " + app.portal.calls + " wms " + app.wms.events);
    }

    /** The row of this list that shows this text, scrolled into view. */
    private static View row(RecyclerView rows, String text) {
        for (int position = 0; rows.getAdapter() != null && position < rows.getAdapter().getItemCount(); position++) {
            rows.scrollToPosition(position);
            idle();
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the history's only view and its visitor's details: the details' tabs. */
    static ViewPager openDetails(SignedInApp app, MainActivity activity) {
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

    /**
     * What the tab of this title shows ("" before its screen is made): the screen the pager's fragment manager keeps
     * for that tab (the pager adapter names it by the pager and tab; a details update's new adapter reuses a kept
     * screen, and the screen that adapter made for that tab is never shown).
     */
    private static String shown(ViewPager tabs, String title) {
        View view = tabView(tabs, title);
        return view == null ? "" : texts(view);
    }

    /** The view of the screen the pager's fragment manager keeps for the tab of this title (see shown). */
    static View tabView(ViewPager tabs, String title) {
        int tab = tab(tabs, title);
        Fragment screen = tab < 0 ? null : FragmentManager.findFragment(tabs).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + tabs.getId() + ":" + ((VisitorHistoryInfoFragmentV2.ViewPagerAdapter) tabs.getAdapter()).getItemId(tab));
        return screen == null ? null : screen.getView();
    }

    static int tab(ViewPager tabs, String title) {
        if (tabs.getAdapter() == null) return -1;
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            if (title.contentEquals(tabs.getAdapter().getPageTitle(i))) return i;
        }
        return -1;
    }

    static String titles(ViewPager tabs) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; tabs.getAdapter() != null && i < tabs.getAdapter().getCount(); i++) titles.append(tabs.getAdapter().getPageTitle(i)).append(',');
        return titles.toString();
    }
}
