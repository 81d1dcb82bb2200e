package com.zoho.salesiq;

import static com.zoho.salesiq.SignedInApp.await;
import static com.zoho.salesiq.SignedInApp.idle;
import static com.zoho.salesiq.SignedInApp.texts;
import static com.zoho.salesiq.presentation.conversations.ConversationJobsTest.remakeMessageHelper;
import static com.zoho.salesiq.presentation.conversations.ConversationJobsTest.status;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.salesiq.pexhandlers.PortalMessageHandler;
import com.zoho.salesiq.stubs.ConversationsEndpoints;
import com.zoho.salesiq.stubs.VisitorsEndpoints;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Live visitors from the app's start: visitors the tracking server announces over the real-time channel
 * (the portal message handler fed the server's {@code uts} payloads) are counted in the rings, show in the list with its search
 * filter and leave it when they leave the site (with nobody on the site, once the start's sync has loaded the
 * tracking list, the list shows its empty state); a visitor's details open from the list, the proactive
 * chat button opens the chat screen with that visitor (the first message sent there starts the chat on the server, the
 * second goes to the conversation the server pushes),
 * and the details' menu opens the visitor's footpath, advanced, company and Clearbit visitor info.
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox: the app's process-wide scope (SalesIQApplication.applicationScope, a plain Job) stays cancelled
// in a shared sandbox once another test's background job has failed, and the visitors are stored on it. A phone-sized
// screen, as the start driver's: the chat screen shows the rows that fit above its composer.
@Config(instrumentedPackages = {"com.zoho.salesiq.pexhandlers"}, qualifiers = "w411dp-h891dp")
public class LiveVisitorsJobsTest {

    private final VisitorsEndpoints visitors = new VisitorsEndpoints();
    private final ConversationsEndpoints conversations = new ConversationsEndpoints();
    private SignedInApp app;
    private MainActivity activity;

    @Before
    public void startApp() throws Exception {
        app = new SignedInApp();
        app.appServer.add(visitors);
        // Clearbit (16) among the portal's integrations: the details menu offers a visitor's company from its data.
        app.portal.portals.get(SignedInApp.SCREEN).integrations.add("16");
        activity = app.signIn().launch();
        remakeMessageHelper();
        // The start's live visitors sync (after the tracking filters) stores the list the server gave then: it drops
        // every stored visitor that list lacks. Landing after a test's visitor had arrived, it dropped that visitor.
        app.quiet();
        idle();
    }

    @After
    public void stop() throws Exception {
        app.close();
    }

    @Test
    public void arrivingVisitorsShowInTheRingsAndTheFilteredList() {
        // The rings (the start screen) count a visitor arriving while they are shown.
        assertEquals(R.id.liveVisitorsRings, nav().getCurrentDestination().getId());
        LiveVisitorsRings rings = (LiveVisitorsRings) app.current();
        arrive("uv-1", "uu-1", "Anna", "anna@acme.test", "https://acme.test/pricing");
        await(() -> ringsCount(rings) == 1, () -> "rings " + ringsCount(rings));

        activity.listButton.performClick();
        idle();
        assertEquals(R.id.liveVisitorsList, nav().getCurrentDestination().getId());
        LiveVisitorsList list = (LiveVisitorsList) app.current();
        await(() -> names(list.visitorRecyclerView).equals("Anna"), () -> "list " + names(list.visitorRecyclerView));
        // The list shows a visitor arriving while it is shown.
        arrive("uv-2", "uu-2", "Bala", "bala@acme.test", "https://acme.test/");
        await(() -> names(list.visitorRecyclerView).equals("Anna,Bala") || names(list.visitorRecyclerView).equals("Bala,Anna"),
                () -> "list " + names(list.visitorRecyclerView));

        list.onQueryTextChange("ann");
        await(() -> names(list.visitorRecyclerView).equals("Anna"), () -> "search " + names(list.visitorRecyclerView));
        // A search that matches nobody empties the list.
        list.onQueryTextChange("zed");
        await(() -> list.visitorRecyclerView.getVisibility() == View.GONE, () -> "no match " + names(list.visitorRecyclerView));

        // A visitor leaving the site drops out of the list.
        list.onQueryTextChange("");
        new PortalMessageHandler().onMessage(700, visitors.visitorLeftEvent("uv-1"));
        await(() -> names(list.visitorRecyclerView).equals("Bala"), () -> "after leaving " + names(list.visitorRecyclerView));
    }

    /**
     * The portal's four priority filters: the levels of time on the site between 60 seconds and no upper bound match
     * nobody, and an arriving visitor is still put in the second level, whose filter is their name.
     */
    @Test
    public void aTimeRangeFilterWithNoUpperBoundLeavesTheNextLevelSortingVisitors() {
        java.util.Hashtable<String, Object> filters = new java.util.Hashtable<>();
        for (int level = 1; level <= 4; level++) {
            filters.put("" + level, com.zoho.wms.common.HttpDataWraper.getObject(level == 2
                    ? "{\"datatype\":\"string\",\"criteria\":\"1\",\"compkey\":\"name\",\"value\":\"Anna\"}"
                    : "{\"datatype\":\"time\",\"criteria\":\"2\",\"value\":\"60\"}"));
        }
        com.zoho.salesiq.provider.CursorUtility.INSTANCE.syncTrackingFilters(app.app.getContentResolver(), filters);
        arrive("uv-1", "uu-1", "Anna", "anna@acme.test", "https://acme.test/pricing");
        await(() -> unnamed.LiveVisitorUtil.getLiveVisitor("uv-1").getPriority() == 2, () -> "priority " + unnamed.LiveVisitorUtil.getLiveVisitor("uv-1").getPriority());
    }

    @Test
    public void withNoVisitorsTheListShowsItsEmptyStateOnceTheStartsSyncHasLoaded() {
        activity.listButton.performClick();
        idle();
        LiveVisitorsList list = (LiveVisitorsList) app.current();
        await(() -> list.emptyState.getVisibility() == View.VISIBLE && list.emptyStateProgressBar.getVisibility() == View.GONE,
                () -> "empty state " + list.emptyState.getVisibility() + ", loader " + list.emptyStateProgressBar.getVisibility());
    }

    @Test
    public void aVisitorsDetailsAndProactiveChat() throws Exception {
        visitors.addLiveVisitor("uv-1", "uu-1", "Anna", "anna@acme.test", "https://acme.test/pricing").addProperty("department", "7");
        new PortalMessageHandler().onMessage(700, visitors.newVisitorEvent("uv-1"));
        await(() -> unnamed.LiveVisitorUtil.getLiveVisitor("uv-1") != null, () -> "not stored");
        activity.listButton.performClick();
        idle();
        LiveVisitorsList list = (LiveVisitorsList) app.current();
        await(() -> names(list.visitorRecyclerView).equals("Anna"), () -> "list " + names(list.visitorRecyclerView) + " adapter " + list.priorityListAdapter.visitors
                + " shown " + list.visitorRecyclerView.getVisibility() + " " + list.visitorRecyclerView.getChildCount() + " " + list.visitorRecyclerView.getHeight());

        list.visitorRecyclerView.getChildAt(0).findViewById(R.id.item_view).performClick();
        idle();
        assertEquals(R.id.liveVisitorsInfoFragment, nav().getCurrentDestination().getId());
        LiveVisitorsInfoFragment info = (LiveVisitorsInfoFragment) app.current();
        await(() -> texts(info.requireView()).contains("anna@acme.test"), () -> "info " + texts(info.requireView()));

        // Proactive chat: the button opens the chat screen with the visitor, in the visitor's department.
        LiveVisitorsInfoFragment shown = (LiveVisitorsInfoFragment) app.current();
        assertEquals(View.VISIBLE, shown.proactiveChatButton.getVisibility());
        shown.proactiveChatButton.performClick();
        assertEquals(R.id.chatTranscriptFragment, nav().getCurrentDestination().getId());
        assertEquals("uv-1", nav().getCurrentBackStackEntry().getArguments().getString("uvid"));
        assertEquals(7L, nav().getCurrentBackStackEntry().getArguments().getLong("deptid"));

        // The first message sent there starts the chat on the server: a new conversation with the visitor, holding the text.
        app.appServer.add(conversations);
        conversations.wms = app.wms;
        conversations.visitors = visitors;
        conversations.operator = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID);
        await(() -> app.wms.openCount() > 0, () -> "no real-time channel");
        idle();
        ((TextView) activity.findViewById(R.id.msgEditText)).setText("Hello Anna, can I help?");
        activity.findViewById(R.id.sendbutton).performClick();
        await(() -> proactiveText(conversations, "uv-1").equals("Hello Anna, can I help?"),
                () -> "server's conversations " + conversations.chats.keySet() + ", calls " + conversations.calls);

        // The server pushes the started chat; the open screen takes its conversation, so the next message goes there.
        ChatTranscriptFragment chat = (ChatTranscriptFragment) app.current();
        long id = conversations.chats.keySet().iterator().next();
        await(() -> chat.chatDetails.cuid == id, () -> "screen's conversation " + chat.chatDetails.cuid + ", calls " + conversations.calls);
        // Titled with the visitor's name; the first message shows as the operator's own, not another's named "operator".
        TextView title = activity.findViewById(R.id.custom_title_text_view);
        await(() -> "Anna".equals(title.getText().toString()), () -> "title " + title.getText());
        assertEquals(false, java.util.Arrays.asList(texts(chat.requireView()).split("\n")).contains("operator"));
        ((TextView) activity.findViewById(R.id.msgEditText)).setText("Are you looking at the plans?");
        activity.findViewById(R.id.sendbutton).performClick();
        await(() -> conversations.calls.contains("POST /conversations/" + id + "/messages"), () -> "calls " + conversations.calls);
        assertEquals(2, conversations.messages(id).size());
        assertEquals("Are you looking at the plans?", conversations.messages(id).get(1).getJSONObject("message").getString("text"));
        assertEquals("[" + id + "]", String.valueOf(conversations.chats.keySet()));
    }

    /**
     * A proactive chat's first message, opened as the details' chat button opens it (the server pushing nothing of the
     * start): the start's answer marks its row sent.
     */
    @Test
    public void aProactiveChatsFirstMessageShowsSentOnceTheServerStartsTheChat() {
        app.appServer.add(conversations);
        android.os.Bundle chat = new android.os.Bundle();
        chat.putInt("type", 1);
        chat.putInt("status", -3);
        chat.putString("uvid", "uv-1");
        chat.putLong("deptid", 7);
        nav().navigate(R.id.chatTranscriptFragment, chat);
        idle();
        ((TextView) activity.findViewById(R.id.msgEditText)).setText("Hello Anna, can I help?");
        activity.findViewById(R.id.sendbutton).performClick();
        await(() -> "sent".equals(status(activity, "Hello Anna, can I help?")), () -> "calls " + conversations.calls
                + ", shown " + status(activity, "Hello Anna, can I help?"));
    }

    @Test
    public void aVisitorsFootpathShowsThePagesTheServerGives() {
        arrive("uv-1", "uu-1", "Anna", "anna@acme.test", "https://acme.test/pricing");
        visitors.addFootprint("uu-1", "navigated", "https://acme.test/signup", "https://acme.test/signup");
        activity.listButton.performClick();
        idle();
        LiveVisitorsList list = (LiveVisitorsList) app.current();
        await(() -> names(list.visitorRecyclerView).equals("Anna"), () -> "list " + names(list.visitorRecyclerView));
        list.visitorRecyclerView.getChildAt(0).findViewById(R.id.item_view).performClick();
        idle();
        LiveVisitorsInfoFragment info = (LiveVisitorsInfoFragment) app.current();
        await(() -> texts(info.requireView()).contains("anna@acme.test"), () -> "info " + texts(info.requireView()));

        // The details' options menu opens the footpath, which fetches the visitor's pages and lists them newest first.
        shadowOf(activity).clickMenuItem(1);
        idle();
        assertEquals(R.id.footPathFragment, nav().getCurrentDestination().getId());
        FootPathFragment footpath = (FootPathFragment) app.current();
        await(() -> {
            String shown = texts(footpath.requireView());
            return shown.contains("https://acme.test/signup") && shown.contains("https://acme.test/pricing")
                    && shown.indexOf("https://acme.test/signup") < shown.indexOf("https://acme.test/pricing");
        }, () -> "footpath " + texts(footpath.requireView()));
    }

    @Test
    public void theDetailsMenusAdvancedInfoShowsTheVisitorsRows() {
        com.google.gson.JsonObject visitor = visitors.addLiveVisitor("uv-1", "uu-1", "Anna", "anna@acme.test", "https://acme.test/pricing");
        visitor.addProperty("browser", "Firefox");
        visitor.addProperty("os", "Linux");
        visitor.addProperty("utm_source", "newsletter");
        new PortalMessageHandler().onMessage(700, visitors.newVisitorEvent("uv-1"));
        await(() -> unnamed.LiveVisitorUtil.getLiveVisitor("uv-1") != null, () -> "not stored");
        activity.listButton.performClick();
        idle();
        LiveVisitorsList list = (LiveVisitorsList) app.current();
        await(() -> names(list.visitorRecyclerView).equals("Anna"), () -> "list " + names(list.visitorRecyclerView));
        list.visitorRecyclerView.getChildAt(0).findViewById(R.id.item_view).performClick();
        idle();
        LiveVisitorsInfoFragment info = (LiveVisitorsInfoFragment) app.current();
        await(() -> texts(info.requireView()).contains("anna@acme.test"), () -> "info " + texts(info.requireView()));

        // The menu's advanced entry (always there) lists the visitor's address, browser, system and utm source.
        shadowOf(activity).clickMenuItem(4);
        idle();
        assertEquals(R.id.liveAdvanceFragment, nav().getCurrentDestination().getId());
        LiveAdvanceFragment advanced = (LiveAdvanceFragment) app.current();
        await(() -> texts(advanced.requireView()).contains("127.0.0.1") && texts(advanced.requireView()).contains("Firefox")
                && texts(advanced.requireView()).contains("Linux") && texts(advanced.requireView()).contains("newsletter"),
                () -> "advanced " + texts(advanced.requireView()));
    }

    @Test
    public void tappingTheAdvancedInfosPhoneOnADeviceWithNoDialerKeepsTheScreen() {
        visitors.addLiveVisitor("uv-1", "uu-1", "Anna", "anna@acme.test", "https://acme.test/pricing").addProperty("phone", "5550100");
        new PortalMessageHandler().onMessage(700, visitors.newVisitorEvent("uv-1"));
        await(() -> unnamed.LiveVisitorUtil.getLiveVisitor("uv-1") != null, () -> "not stored");
        activity.listButton.performClick();
        idle();
        LiveVisitorsList list = (LiveVisitorsList) app.current();
        await(() -> names(list.visitorRecyclerView).equals("Anna"), () -> "list " + names(list.visitorRecyclerView));
        list.visitorRecyclerView.getChildAt(0).findViewById(R.id.item_view).performClick();
        idle();
        LiveVisitorsInfoFragment info = (LiveVisitorsInfoFragment) app.current();
        await(() -> texts(info.requireView()).contains("anna@acme.test"), () -> "info " + texts(info.requireView()));

        // A device with telephony but no app that takes the dial intent.
        shadowOf(activity.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(4);
        idle();
        LiveAdvanceFragment advanced = (LiveAdvanceFragment) app.current();
        await(() -> texts(advanced.requireView()).contains("5550100"), () -> "advanced " + texts(advanced.requireView()));
        advanced.requireView().findViewById(R.id.actioniconLayout).performClick();
        assertEquals(R.id.liveAdvanceFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void theDetailsMenusClearbitItemsShowTheVisitorsCompanyAndPerson() {
        com.google.gson.JsonObject visitor = visitors.addLiveVisitor("uv-1", "uu-1", "Anna", "anna@acme.test", "https://acme.test/pricing");
        visitor.add("integdata", com.google.gson.JsonParser.parseString(
                "{\"Clearbit\":{\"Reveal\":{\"name\":\"Acme\",\"description\":\"Rockets and anvils\",\"industry\":\"Aerospace\"},"
                        + "\"Enrichment\":{\"fullName\":\"Anna Lee\",\"location\":\"Lisbon, Portugal\"}}}"));
        new PortalMessageHandler().onMessage(700, visitors.newVisitorEvent("uv-1"));
        await(() -> unnamed.LiveVisitorUtil.getLiveVisitor("uv-1") != null, () -> "not stored");
        activity.listButton.performClick();
        idle();
        LiveVisitorsList list = (LiveVisitorsList) app.current();
        await(() -> names(list.visitorRecyclerView).equals("Anna"), () -> "list " + names(list.visitorRecyclerView));
        list.visitorRecyclerView.getChildAt(0).findViewById(R.id.item_view).performClick();
        idle();
        LiveVisitorsInfoFragment info = (LiveVisitorsInfoFragment) app.current();
        await(() -> texts(info.requireView()).contains("anna@acme.test"), () -> "info " + texts(info.requireView()));

        shadowOf(activity).clickMenuItem(6);
        idle();
        assertEquals(R.id.companyInfoFragment, nav().getCurrentDestination().getId());
        CompanyInfoFragment company = (CompanyInfoFragment) app.current();
        await(() -> texts(company.requireView()).contains("Rockets and anvils") && texts(company.requireView()).contains("Aerospace"),
                () -> "company " + texts(company.requireView()));

        // Back on the details, item 7 (a person with more than a name) opens the visitor's Clearbit rows.
        nav().popBackStack();
        idle();
        shadowOf(activity).clickMenuItem(7);
        idle();
        assertEquals(R.id.clearbitVisitorInfoFragment, nav().getCurrentDestination().getId());
        ClearbitVisitorInfoFragment person = (ClearbitVisitorInfoFragment) app.current();
        await(() -> texts(person.requireView()).contains("Anna Lee") && texts(person.requireView()).contains("Lisbon, Portugal"), () -> "person " + texts(person.requireView()));
    }

    @Test
    public void aCompanyDescriptionOfManyShortLinesIsCutToFiveWithAViewMoreLink() {
        // Seven one-character lines: the five shown hold fewer characters than the link's text.
        com.google.gson.JsonObject visitor = visitors.addLiveVisitor("uv-1", "uu-1", "Anna", "anna@acme.test", "https://acme.test/pricing");
        visitor.add("integdata", com.google.gson.JsonParser.parseString(
                "{\"Clearbit\":{\"Reveal\":{\"name\":\"Acme\",\"description\":\"1\\n2\\n3\\n4\\n5\\n6\\n7\",\"industry\":\"Aerospace\"},"
                        + "\"Enrichment\":{\"fullName\":\"Anna Lee\",\"location\":\"Lisbon, Portugal\"}}}"));
        new PortalMessageHandler().onMessage(700, visitors.newVisitorEvent("uv-1"));
        await(() -> unnamed.LiveVisitorUtil.getLiveVisitor("uv-1") != null, () -> "not stored");
        activity.listButton.performClick();
        idle();
        LiveVisitorsList list = (LiveVisitorsList) app.current();
        await(() -> names(list.visitorRecyclerView).equals("Anna"), () -> "list " + names(list.visitorRecyclerView));
        list.visitorRecyclerView.getChildAt(0).findViewById(R.id.item_view).performClick();
        idle();
        LiveVisitorsInfoFragment info = (LiveVisitorsInfoFragment) app.current();
        await(() -> texts(info.requireView()).contains("anna@acme.test"), () -> "info " + texts(info.requireView()));

        shadowOf(activity).clickMenuItem(6);
        idle();
        CompanyInfoFragment company = (CompanyInfoFragment) app.current();
        await(() -> texts(company.requireView()).contains("...  View more"), () -> "company " + texts(company.requireView()));
    }

    private void arrive(String uvid, String uuid, String name, String email, String page) {
        visitors.addLiveVisitor(uvid, uuid, name, email, page);
        new PortalMessageHandler().onMessage(700, visitors.newVisitorEvent(uvid));
        // The handler stores the visitor on the app's background scope.
        await(() -> unnamed.LiveVisitorUtil.getLiveVisitor(uvid) != null,
                () -> uvid + " not stored; the app's scope " + kotlinx.coroutines.JobKt.getJob(SalesIQApplication.applicationScope.getCoroutineContext()));
    }

    /** The text of the first message in the server's conversation with the visitor, "" when none. */
    private static String proactiveText(ConversationsEndpoints conversations, String uvid) {
        synchronized (conversations) {
            for (ConversationsEndpoints.Chat chat : conversations.chats.values()) {
                if (chat.uvid.equals(uvid) && !chat.messages.isEmpty()) {
                    return chat.messages.get(0).optJSONObject("message").optString("text");
                }
            }
        }
        return "";
    }

    /** The visitors the rings show, all rings together. */
    private static int ringsCount(LiveVisitorsRings rings) {
        int count = 0;
        for (com.zoho.salesiq.customview.CustomCircleView circle : rings.circles_container.circlesArray) count += circle.getCount();
        return count;
    }

    private NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    /** The names the list's visitor rows show, in order. */
    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.visitname);
            if (name != null && name.getVisibility() == View.VISIBLE && list.getChildAt(i).findViewById(R.id.item_view).getVisibility() == View.VISIBLE) {
                names.append(names.length() > 0 ? "," : "").append(name.getText());
            }
        }
        return names.toString();
    }

    /**
     * The main screen's floating button shows over the live visitors list alone: scrolled back up, the list shows it; a
     * visitor's details opened from the list, and the chat with the visitor opened from them (whose send button it
     * covered), show it no more; back on the list, scrolled back up, it shows again.
     */
    @Test
    public void theMainFloatingButtonShowsOverTheLiveVisitorsListAlone() {
        // In the operator's department: the details' chat button opens the chat with them.
        for (int i = 1; i <= 16; i++) {
            visitors.addLiveVisitor("uv-" + i, "uu-" + i, "Visitor " + i, "v" + i + "@acme.test", "https://acme.test/").addProperty("department", "7");
            new PortalMessageHandler().onMessage(700, visitors.newVisitorEvent("uv-" + i));
        }
        await(() -> unnamed.LiveVisitorUtil.getLiveVisitor("uv-16") != null, () -> "not stored");
        activity.listButton.performClick();
        idle();
        LiveVisitorsList list = (LiveVisitorsList) app.current();
        await(() -> names(list.visitorRecyclerView).contains("Visitor"), () -> "list " + names(list.visitorRecyclerView));
        View fab = ((android.view.ViewGroup) activity.findViewById(R.id.nav_host_fragment).getParent()).getChildAt(1);
        assertEquals(R.id.fab, fab.getId());
        list.visitorRecyclerView.scrollBy(0, 400);
        list.visitorRecyclerView.scrollBy(0, -400);
        await(() -> fab.getVisibility() == View.VISIBLE, () -> "fab " + fab.getVisibility());

        list.visitorRecyclerView.getChildAt(0).findViewById(R.id.item_view).performClick();
        idle();
        assertEquals(R.id.liveVisitorsInfoFragment, nav().getCurrentDestination().getId());
        await(() -> fab.getVisibility() != View.VISIBLE, () -> "fab over the details " + fab.getVisibility());
        LiveVisitorsInfoFragment info = (LiveVisitorsInfoFragment) app.current();
        await(() -> info.proactiveChatButton.getVisibility() == View.VISIBLE, () -> "info " + texts(info.requireView()));
        info.proactiveChatButton.performClick();
        idle();
        assertEquals(R.id.chatTranscriptFragment, nav().getCurrentDestination().getId());
        assertEquals(View.GONE, fab.getVisibility());

        nav().popBackStack(R.id.liveVisitorsList, false);
        idle();
        LiveVisitorsList back = (LiveVisitorsList) app.current();
        await(() -> names(back.visitorRecyclerView).contains("Visitor"), () -> "list " + names(back.visitorRecyclerView));
        back.visitorRecyclerView.scrollBy(0, 400);
        back.visitorRecyclerView.scrollBy(0, -400);
        await(() -> fab.getVisibility() == View.VISIBLE, () -> "fab back on the list " + fab.getVisibility());
    }
}
