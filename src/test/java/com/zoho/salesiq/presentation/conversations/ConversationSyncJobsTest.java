package com.zoho.salesiq.presentation.conversations;

import android.view.Gravity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SignedInApp;
import com.zoho.salesiq.domain.conversations.entities.DrawerItem;
import com.zoho.salesiq.stubs.ConversationsEndpoints;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.DrawerItemViewHolder;

/**
 * The start's conversation sync by ConversationsJavaHelper (SessionManager.syncAllData -> StatusSyncCallable, ApiUtil.syncAllData;
 * its tab flags and counts are SalesIQCache's) as the lists and the drawer show it, for an operator with no custom role
 * (the main screen's role sync then syncs no conversations).
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationSyncJobsTest {

    private final ConversationsEndpoints conversations = new ConversationsEndpoints();
    private SignedInApp app;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ConversationJobsTest.forgetLists();
        // A new process: the copy of the session holder starts empty (an earlier test's start leaves its flags set).
        unnamed.ArticlesAndFaqsCache.instance = null;
        app = new SignedInApp();
        app.appServer.add(conversations);
        app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).roleId = null;
        long operatorId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id;
        conversations.addChat(12, "Ann", "connected", 2, operatorId);
        conversations.addChat(13, "Ben", "waiting", 1, null);
        conversations.addChat(15, "Dev", "missed", 3, null);
        activity = app.signIn().launch();
        app.quiet();
        // The counts and the lists synced as the start's sync sequence does (StatusSyncCallable, ApiUtil.syncAllData).
        com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper helper = ((com.zoho.salesiq.di.AppComponent)
                com.zoho.salesiq.SalesIQApplication.getAppContext().applicationInjector()).getConversationsJavaHelper();
        helper.getConversationsCounts();
        helper.syncConversations();
        app.quiet();
    }

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    /** The missed list shows its loader until the missed sync completed, then the missed chat. */
    @Test
    public void theMissedListShowsItsChatOnceItsSyncCompleted() {
        ConversationJobsTest.openList(activity, DrawerItem.Missed);
        View list = activity.findViewById(R.id.rc_view_conversation_list);
        SignedInApp.await(() -> list.getVisibility() == View.VISIBLE && SignedInApp.texts(list).contains("Dev")
                && activity.findViewById(R.id.prog_conversations).getVisibility() != View.VISIBLE,
                () -> "shown " + SignedInApp.texts(activity.getWindow().getDecorView()) + " served " + conversations.calls);
    }

    /** The drawer counts the open chats (Ann's connected, Ben's waiting) and the missed one the sync stored. */
    @Test
    public void theDrawerShowsTheCountsTheSyncStored() {
        // As a user would: the drawer opened once the counts sync stored its counts; its open callback
        // (MainDrawerListener.onDrawerOpened) rebinds the rows, bound before the counts landed. Opened without the
        // slide, which Robolectric never draws to its end (the callback then never comes).
        com.zoho.salesiq.util.SalesIQCache cache = com.zoho.salesiq.util.SalesIQCache.getInstance();
        SignedInApp.await(() -> cache.activeChatCount == 2 && cache.missedChatCount == 1,
                () -> "stored " + cache.activeChatCount + "/" + cache.missedChatCount + " served " + conversations.calls);
        activity.mDrawerLayout.openDrawer(Gravity.START, false);
        RecyclerView drawer = activity.findViewById(R.id.drawer_list);
        SignedInApp.await(() -> "2".equals(badge(drawer, DrawerItem.Active)) && "1".equals(badge(drawer, DrawerItem.Missed)),
                () -> "badges " + badge(drawer, DrawerItem.Active) + "/" + badge(drawer, DrawerItem.Missed) + " served " + conversations.calls);
    }

    /** The visitor ends Ann's chat (module endsupport over the real-time channel): the open drawer counts one open chat. */
    @Test
    public void aChatTheVisitorEndsLeavesTheDrawersCount() {
        com.zoho.salesiq.util.SalesIQCache cache = com.zoho.salesiq.util.SalesIQCache.getInstance();
        SignedInApp.await(() -> cache.activeChatCount == 2 && app.wms.openCount() > 0,
                () -> "stored " + cache.activeChatCount + " served " + conversations.calls);
        activity.mDrawerLayout.openDrawer(Gravity.START, false);
        RecyclerView drawer = activity.findViewById(R.id.drawer_list);
        SignedInApp.await(() -> "2".equals(badge(drawer, DrawerItem.Active)), () -> "badge " + badge(drawer, DrawerItem.Active));
        java.util.Hashtable<String, Object> event = new java.util.Hashtable<>();
        event.put("module", "endsupport");
        event.put("visitorid", "12");
        event.put("chid", "ch12");
        app.wms.push(2, event);
        SignedInApp.await(() -> "1".equals(badge(drawer, DrawerItem.Active)),
                () -> "badge " + badge(drawer, DrawerItem.Active) + " stored " + cache.activeChatCount);
    }

    /**
     * Cy's waiting chat, which this operator never had (not stored here), reassigned to them in their department over
     * wms (module reassign): the drawer, opened after it, counts it.
     */
    @Test
    public void aChatNotStoredReassignedOverWmsToTheOperatorIsCountedInTheDrawer() throws Exception {
        com.zoho.salesiq.util.SalesIQCache cache = com.zoho.salesiq.util.SalesIQCache.getInstance();
        long operatorId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id;
        SignedInApp.await(() -> cache.activeChatCount == 2 && app.wms.openCount() > 0 && conversations.calls.contains("GET /departments"),
                () -> "stored " + cache.activeChatCount + " served " + conversations.calls);
        conversations.addDepartment(3, "Sales", operatorId);
        ((com.zoho.salesiq.di.AppComponent) com.zoho.salesiq.SalesIQApplication.getAppContext().applicationInjector())
                .getConversationsJavaHelper().syncDepartments();
        SignedInApp.await(() -> unnamed.AppUtils.isOperatorInDepartment(operatorId, 3), () -> "served " + conversations.calls);
        conversations.addChat(14, "Cy", "waiting", 1, null);
        app.wms.push(2, ConversationJobsTest.reassign(14, "3", String.valueOf(operatorId)));
        SignedInApp.await(() -> cache.activeChatCount == 3, () -> "stored " + cache.activeChatCount + " served " + conversations.calls);
        activity.mDrawerLayout.openDrawer(Gravity.START, false);
        RecyclerView drawer = activity.findViewById(R.id.drawer_list);
        SignedInApp.await(() -> "3".equals(badge(drawer, DrawerItem.Active)), () -> "badge " + badge(drawer, DrawerItem.Active));
    }

    /**
     * Cy's chat, attended by another operator, is supervised by this one: the start's sync sequence (as the setup runs it)
     * stores it with its supervisors, and the drawer's Monitored list shows it, and not the chats the operator does not
     * supervise.
     */
    @Test
    public void theMonitoredListShowsTheChatTheOperatorSupervises() {
        conversations.addChat(14, "Cy", "connected", 2, 2002L).supervisorIds.add(app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id);
        ((com.zoho.salesiq.di.AppComponent) com.zoho.salesiq.SalesIQApplication.getAppContext().applicationInjector())
                .getConversationsJavaHelper().syncConversations();
        ConversationJobsTest.openList(activity, DrawerItem.Monitored);
        View list = activity.findViewById(R.id.rc_view_conversation_list);
        SignedInApp.await(() -> list.getVisibility() == View.VISIBLE && SignedInApp.texts(list).contains("Cy")
                && !SignedInApp.texts(list).contains("Ann") && !SignedInApp.texts(list).contains("Ben"),
                () -> "shown " + SignedInApp.texts(activity.getWindow().getDecorView()) + " served " + conversations.calls);
    }

    private String badge(RecyclerView drawer, DrawerItem item) {
        drawer.scrollToPosition(activity.drawerListAdapter.items.indexOf(item));
        SignedInApp.idle();
        DrawerItemViewHolder row = (DrawerItemViewHolder) drawer.findViewHolderForAdapterPosition(activity.drawerListAdapter.items.indexOf(item));
        return row == null ? null : row.itemNumber.getText().toString();
    }
}
