package com.zoho.salesiq.presentation.conversations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.domain.conversations.entities.DrawerItem;
import com.zoho.salesiq.pexhandlers.MyPresenceGroupHandler;
import com.zoho.salesiq.pexhandlers.MyServiceChatHandler;
import com.zoho.salesiq.stubs.ConversationsEndpoints;
import java.time.Duration;
import java.util.Hashtable;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The operator's conversation jobs, run through the screens as MainActivity's drawer opens them, signed in, against
 * the conversations area of the app's server stand-in (state in {@link ConversationsEndpoints}). Real-time events
 * go to the handler the wms channel calls, with the payload the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationJobsTest {

    private final ConversationsEndpoints conversations = new ConversationsEndpoints();
    private SignedIn app;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        conversations.addChat(12, "Ann", "connected", 3, SignedIn.OPERATOR_ID);
        conversations.addVisitorMessage(12, "Hello there");
        conversations.addChat(13, "Ben", "waiting", 2, null);
        conversations.addChat(14, "Cara", "missed", 5, null);
        app = SignedIn.start(conversations);
        activity = app.activity;
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void activeChatsAreListed() {
        MainActivity.selectDrawerItem(activity, DrawerItem.Active);
        waitFor(() -> shown("Ann") != null && shown("Ben") != null);
        assertNull(shown("Cara"));
    }

    @Test
    public void missedChatsAreListed() {
        MainActivity.selectDrawerItem(activity, DrawerItem.Missed);
        waitFor(() -> shown("Cara") != null);
        assertNull(shown("Ann"));
    }

    @Test
    public void openingAChatShowsItsTranscript() {
        openChat(12);
        waitFor(() -> shown("Hello there") != null);
    }

    @Test
    public void sendText() throws Exception {
        openChat(12);
        type("Hi Ann, how can I help?");
        waitFor(() -> lastText(12).equals("Hi Ann, how can I help?"));
        waitFor(() -> shown("Hi Ann, how can I help?") != null);
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        openChat(12);
        int before = conversations.chats.get(12L).messages.size();
        type("   ");
        idle();
        assertEquals(before, conversations.chats.get(12L).messages.size());
    }

    @Test
    public void aRefusedSendIsSentAgainFromItsRow() throws Exception {
        openChat(12);
        conversations.refuseNext("POST", "/conversations/12/messages", 500, 1500, "try later");
        type("Are you there?");
        waitFor(() -> shown("Are you there?") != null && app.requests("POST", "/conversations/12/messages") == 1);
        assertEquals("Hello there", lastText(12));
        shown("Are you there?").performClick();
        waitFor(() -> lastText(12).equals("Are you there?"));
    }

    @Test
    public void aVisitorMessageArrivesInTheOpenChat() throws Exception {
        openChat(12);
        JSONObject sent = conversations.addVisitorMessage(12, "I need a refund");
        new MyServiceChatHandler(new MyPresenceGroupHandler()).onMessage("ch12", "uv12", "Ann", "false",
                "I need a refund", "2", sent.getString("id"), sent.getString("time"), true, null, null, null, new Hashtable<>());
        waitFor(() -> shown("I need a refund") != null);
    }

    // --- helpers ---

    /** Opens a chat the way the list's row does (ConversationsFragment.openChatScreen's bundle). */
    private void openChat(long conversationId) {
        ConversationsEndpoints.Chat chat = conversations.chats.get(conversationId);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("type", 1);
        bundle.putString("uvid", chat.uvid);
        bundle.putString("chat_id", chat.chatId);
        bundle.putLong("cuid", chat.id);
        bundle.putLong("deptid", chat.departmentId);
        bundle.putInt("status", chat.state);
        bundle.putLong("liveintime", chat.lastModifiedTime);
        bundle.putBoolean("isprevious", false);
        activity.navigateIfNotShowing(R.id.chatTranscriptFragment, bundle);
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.chatTranscriptFragment);
    }

    private void type(String text) {
        TextView input = activity.findViewById(R.id.msgEditText);
        input.setText(text);
        activity.findViewById(R.id.sendbutton).performClick();
    }

    private String lastText(long conversationId) {
        java.util.List<JSONObject> messages = conversations.chats.get(conversationId).messages;
        return messages.get(messages.size() - 1).optJSONObject("message").optString("text");
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private View rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private TextView shown(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The app works on its own threads (IO dispatcher, Room): waits for the shown or stored result. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (System.getProperty("conv.debug") != null) {
            for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                StringBuilder sb = new StringBuilder("THREAD " + e.getKey().getName() + " " + e.getKey().getState());
                for (int i = 0; i < Math.min(e.getValue().length, 30); i++) sb.append("\n   ").append(e.getValue()[i]);
                if (sb.indexOf("zoho") > 0 || sb.indexOf("unnamed") > 0 || sb.indexOf("okhttp") > 0) System.out.println(sb);
            }
        }
        assertTrue("not seen in time", condition.getAsBoolean());
    }
}
