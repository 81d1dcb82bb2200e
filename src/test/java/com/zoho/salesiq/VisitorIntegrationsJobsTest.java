package com.zoho.salesiq;

import static com.zoho.salesiq.SignedInApp.await;
import static com.zoho.salesiq.SignedInApp.find;
import static com.zoho.salesiq.SignedInApp.idle;
import static com.zoho.salesiq.SignedInApp.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zoho.salesiq.pexhandlers.PortalMessageHandler;
import com.zoho.salesiq.stubs.CampaignsEndpoints;
import com.zoho.salesiq.stubs.VisitorsEndpoints;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import unnamed.ArticlesAndFaqsCache;

/**
 * A visitor's campaigns, from the app's start, signed in to a portal with the campaigns integration (id 6 in the
 * portal list's INTEGIDS; MailChimp, 10, in its own forms): the visitor history details get a campaigns tab listing
 * the campaigns sent to the visitor, and a campaign's row opens the campaign's mail, whose content the app fetches
 * over the real-time channel;
 * a live visitor whose tracking data carries its campaigns gets the details menu's campaigns row, which lists them
 * (MailChimp's too).
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the app's process-wide statics and scope), keyed by a package these tests do not run.
@Config(instrumentedPackages = {"com.zoho.salesiq.presentation.viewcampaign.di"})
public class VisitorIntegrationsJobsTest {

    private final VisitorsEndpoints visitors = new VisitorsEndpoints();
    private final CampaignsEndpoints campaigns = new CampaignsEndpoints("ZohoCampaign");
    private SignedInApp app;

    @Before
    public void startApp() throws Exception {
        app = new SignedInApp();
        app.appServer.add(visitors);
        app.wms.add(campaigns);
        app.portal.portals.get(SignedInApp.SCREEN).integrations.add("6");
    }

    @After
    public void stop() throws Exception {
        app.close();
        // The app keeps the campaigns' fetched content for the process.
        ArticlesAndFaqsCache.getInstance().pageData.clear();
    }

    @Test
    public void theCampaignsTabListsTheVisitorsCampaignsAndOneOpensItsMail() throws Exception {
        campaigns.campaign("c-7", "Spring sale", "open", 1_765_000_000_000L, "<p>Twenty percent off</p>");
        visitors.addView(11, "All visitors");
        visitors.addHistoryVisitor(11, 501, "uu-9", "Chitra", "chitra@acme.test");
        visitors.visitorDetails.get("uu-9").getAsJsonObject("vhinfo").add("zcampaign", campaigns.zcampaign());

        assertEquals("<p>Twenty percent off</p>", openMail(campaigns, "Spring sale", "open"));
        assertEquals("[c-7]", campaigns.calls.toString());
    }

    /** The portal with MailChimp (integration 10) as its only campaigns integration, answered over the channel. */
    private CampaignsEndpoints mailChimp() {
        CampaignsEndpoints mailChimp = new CampaignsEndpoints("MailChimp");
        app.wms.add(mailChimp);
        app.portal.portals.get(SignedInApp.SCREEN).integrations.clear();
        app.portal.portals.get(SignedInApp.SCREEN).integrations.add("10");
        return mailChimp;
    }

    @Test
    public void aMailChimpCampaignOpensItsMail() throws Exception {
        CampaignsEndpoints mailChimp = mailChimp();
        mailChimp.campaign("m-4", "Welcome series", "open", 1_765_000_000_000L, "<p>Welcome aboard</p>");
        visitors.addView(11, "All visitors");
        visitors.addHistoryVisitor(11, 501, "uu-9", "Chitra", "chitra@acme.test");
        visitors.visitorDetails.get("uu-9").getAsJsonObject("vhinfo").add("zcampaign", mailChimp.zcampaign());

        assertEquals("<p>Welcome aboard</p>", openMail(mailChimp, "Welcome series", "open"));
        assertEquals("[m-4]", mailChimp.calls.toString());
    }

    @Test
    public void aLiveVisitorsCampaignsMenuListsItsCampaigns() throws Exception {
        campaigns.campaign("c-8", "Autumn letter", "sent", 1_765_000_000_000L, "<p>News</p>");
        MainActivity activity = app.signIn().launch();
        RecyclerView rows = liveCampaigns(activity, campaigns);
        await(() -> texts(rows).contains("Autumn letter"), () -> "campaigns " + texts(rows));
        assertEquals(true, texts(rows).contains("sent"));
        rows.getChildAt(0).performClick();
        idle();
        assertEquals(R.id.viewCampaignFragment, activity.navController.getCurrentDestination().getId());
    }

    /** The same with MailChimp: its campaigns listed from the live visitor's MailChimp data; a row opens MailChimp's mail. */
    @Test
    public void aLiveVisitorsMailChimpCampaignsMenuListsItsCampaigns() throws Exception {
        CampaignsEndpoints mailChimp = mailChimp();
        mailChimp.campaign("m-5", "Welcome series", "open", 1_765_000_000_000L, "<p>Welcome aboard</p>");
        MainActivity activity = app.signIn().launch();
        RecyclerView rows = liveCampaigns(activity, mailChimp);
        await(() -> texts(rows).contains("Welcome series"), () -> "campaigns " + texts(rows));
        assertEquals(true, texts(rows).contains("open"));
        rows.getChildAt(0).performClick();
        idle();
        assertEquals(10, ((ViewCampaignFragment) app.current()).integid);
    }

    /**
     * A live visitor whose tracking data carries the area's campaigns, opened from the live list: the details menu's
     * campaigns row opens the campaigns screen; its list.
     */
    private RecyclerView liveCampaigns(MainActivity activity, CampaignsEndpoints area) throws Exception {
        // The start's live visitors sync stores the list the server gave then: landing later, it dropped this visitor.
        app.quiet();
        visitors.addLiveVisitor("uv-3", "uu-3", "Dev", "dev@acme.test", "https://acme.test/").add("integdata", area.integdata());
        new PortalMessageHandler().onMessage(700, visitors.newVisitorEvent("uv-3"));
        await(() -> unnamed.LiveVisitorUtil.getLiveVisitor("uv-3") != null, () -> "not stored");

        activity.listButton.performClick();
        idle();
        LiveVisitorsList list = (LiveVisitorsList) app.current();
        await(() -> list.visitorRecyclerView.getChildCount() == 1, () -> "list " + texts(list.requireView()));
        list.visitorRecyclerView.getChildAt(0).findViewById(R.id.item_view).performClick();
        idle();
        LiveVisitorsInfoFragment info = (LiveVisitorsInfoFragment) app.current();
        String campaignsRow = activity.getString(R.string.livechat_visitor_campaign);
        await(() -> info.menuNames.contains(campaignsRow), () -> "menu " + info.menuNames);
        shadowOf(activity).clickMenuItem(info.menuItems.get(info.menuNames.indexOf(campaignsRow)));
        idle();

        assertEquals(R.id.campaignsFragment, activity.navController.getCurrentDestination().getId());
        return find(app.current().requireView(), RecyclerView.class);
    }

    /**
     * Signs in, opens the history visitor's details and their campaigns tab, which lists this campaign with its
     * status; its row opens the campaign's mail: the mail's content shown.
     */
    private String openMail(CampaignsEndpoints area, String name, String status) throws Exception {
        MainActivity activity = app.signIn().launch();
        ViewPager tabs = VisitorCrmJobsTest.openDetails(app, activity);
        String campaignsTab = activity.getString(R.string.campaigns);
        await(() -> VisitorCrmJobsTest.tab(tabs, campaignsTab) >= 0, () -> "tabs " + VisitorCrmJobsTest.titles(tabs));
        tabs.setCurrentItem(VisitorCrmJobsTest.tab(tabs, campaignsTab));
        idle();
        // (each details update builds the tabs anew)
        await(() -> rows(tabs, campaignsTab) != null && texts(rows(tabs, campaignsTab)).contains(name),
                () -> "campaigns tab " + (rows(tabs, campaignsTab) == null ? "" : texts(rows(tabs, campaignsTab))));
        assertEquals(true, texts(rows(tabs, campaignsTab)).contains(status));

        // The campaign's content comes over the real-time channel.
        await(() -> unnamed.PexExecutor.connections.containsKey(SignedInApp.ZUID)
                        && ((unnamed.PexConnectionManager2) unnamed.PexExecutor.connections.get(SignedInApp.ZUID)).isConnected(),
                () -> "not connected " + app.wms.connects.size());
        rows(tabs, campaignsTab).getChildAt(0).performClick();
        idle();
        assertEquals(R.id.viewCampaignFragment, activity.navController.getCurrentDestination().getId());
        ViewCampaignFragment mail = (ViewCampaignFragment) app.current();
        ShadowWebView webView = shadowOf((WebView) mail.requireView().findViewById(R.id.campaign_webview));
        await(() -> webView.getLastLoadDataWithBaseURL() != null, () -> "campaigns asked " + area.calls + " wms " + app.wms.events);
        String shown = webView.getLastLoadDataWithBaseURL().data;
        return shown.substring(shown.indexOf("zsiq-prev-content\">") + "zsiq-prev-content\">".length(), shown.lastIndexOf("</div></div>"));
    }

    /** The list of the tab of this title (null before its screen is made). */
    private static RecyclerView rows(ViewPager tabs, String title) {
        View view = VisitorCrmJobsTest.tabView(tabs, title);
        return view == null ? null : find(view, RecyclerView.class);
    }
}
