package com.zoho.salesiq;

import static com.zoho.salesiq.SignedInApp.await;
import static com.zoho.salesiq.SignedInApp.find;
import static com.zoho.salesiq.SignedInApp.idle;
import static com.zoho.salesiq.SignedInApp.texts;
import static com.zoho.salesiq.presentation.conversations.ConversationJobsTest.failedRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.livechat.stubs.WmsStubServer;
import com.zoho.salesiq.domain.conversations.entities.DrawerItem;
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations;
import com.zoho.salesiq.pexhandlers.JoinPortalHandler;
import com.zoho.salesiq.presentation.conversations.ConversationJobsTest;
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil;
import com.zoho.salesiq.stubs.PortalEndpoints;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.wms.common.pex.PEXResponse;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.stream.Collectors;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import unnamed.DrawerItemViewHolder;
import unnamed.UserChatViewHolder;

/**
 * The operators list from the app's start, signed in, against the portal area of the app's server stand-in: the
 * operator chats sync stores the operator's chats with the portal's other operators, and the drawer's operators row
 * opens the list, which shows them; a chat's row opens the chat screen on that chat (titled with the other operator's
 * name and the operator's own earlier message shown as theirs), from which a text and a file reach the server, and
 * where the other operator's message over the real-time channel shows; the list's start-chat button opens the start-chat
 * screen, where choosing an operator starts a chat with them (its text shown with no loading row above it), and the
 * menu's tick one with the operators long-pressed; a message board push notifies, and its reply reaches the board; the
 * drawer's message board row shows the board's messages (on an empty board, a posted text with no loading row above
 * it); a refused text and a refused file are sent again
 * from their rows; a portal without operator chats shows the list's empty state; without the chat bar, an operator's
 * profile opens from the start-chat screen, and its photo (fetched on the server's real-time photo message) opens full
 * size; a photo named only by the operators sync is fetched by the operator's start-chat row and shows on their profile,
 * and a row drawn again while that photo downloads does not download it again; another operator's status change over the
 * real-time channel reaches their start-chat row.
 */
@RunWith(RobolectricTestRunner.class)
// A phone-sized screen, as the start driver's: the chat screen shows the rows that fit above its composer.
@Config(qualifiers = "w411dp-h891dp")
public class OperatorsJobsTest {

    private SignedInApp app;

    @Before
    public void startApp() throws Exception {
        app = new SignedInApp();
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @After
    public void stop() throws Exception {
        app.close();
        // The portal's configurations the app keeps for the process (a test that syncs them).
        SalesIQCache.getInstance().currentPortalConfig = null;
        // The operator chats synced (the start's sync sets it for the process).
        SalesIQCache.getInstance().isUserChatListUpdated = false;
    }

    @Test
    public void theDrawersOperatorsRowListsTheChatsWithThePortalsOperators() throws Exception {
        app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        app.portal.addOperatorChat(SignedInApp.SCREEN, SignedInApp.ZUID, "1002");
        MainActivity main = app.signIn().launch();
        RecyclerView list = openOperatorsList(main);

        // The operator's chat, named after the other operator.
        await(() -> texts(list).contains("Ravi Kumar"), () -> "operators " + texts(list));
    }

    @Test
    public void aChatsRowOpensItsMessagesAndASentTextReachesTheServer() throws Exception {
        app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        PortalEndpoints.OperatorChat chat = app.portal.addOperatorChat(SignedInApp.SCREEN, SignedInApp.ZUID, "1002");
        app.portal.addOperatorChatMessage(SignedInApp.SCREEN, chat, "1002", "Shall we split the queue today?");
        MainActivity main = app.signIn().launch();

        // The row opens the chat screen on that chat (type 2), titled with the other operator's name, which shows the
        // chat's messages from the server.
        ChatTranscriptFragment transcript = openChat(main, chat);
        assertEquals("Ravi Kumar", ((TextView) main.findViewById(R.id.custom_title_text_view)).getText().toString());
        await(() -> texts(transcript.requireView()).contains("Shall we split the queue today?"),
                () -> "transcript " + texts(transcript.requireView()) + ", calls " + app.portal.calls);

        // A text sent there goes to the operator chat on the server, from the signed-in operator.
        ((TextView) main.findViewById(R.id.msgEditText)).setText("Yes, I take the first half");
        main.findViewById(R.id.sendbutton).performClick();
        await(() -> app.portal.messages(chat).size() == 2, () -> "server has " + app.portal.messages(chat));
        JSONObject sent = app.portal.messages(chat).get(1);
        assertEquals("Yes, I take the first half", sent.getJSONObject("message").getString("text"));
        assertEquals(String.valueOf(app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id), sent.getJSONObject("sender").getString("id"));
    }

    /**
     * The other operator's message arrives over the real-time channel while the chat is open: the connection hands it to
     * its chat handler (MyServiceChatHandler.onMessage), which stores it, and the open chat shows it.
     */
    @Test
    public void anOperatorsMessageOverTheRealTimeChannelShowsInTheOpenChat() throws Exception {
        PortalEndpoints.Operator ravi = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        PortalEndpoints.OperatorChat chat = app.portal.addOperatorChat(SignedInApp.SCREEN, SignedInApp.ZUID, "1002");
        MainActivity main = app.signIn().launch();
        ChatTranscriptFragment transcript = openChat(main, chat);
        app.quiet();

        // The server's text frame (mtype 12) of a service chat (ctype 4).
        String time = String.valueOf(System.currentTimeMillis());
        Hashtable<String, Object> message = new Hashtable<>();
        message.put("ctype", "4");
        message.put("chid", chat.chatId);
        message.put("sender", ravi.wmsId);
        message.put("dname", "Ravi Kumar");
        message.put("msg", "Can you take the next chat?");
        message.put("msgid", time);
        message.put("msguid", chat.id + "-1");
        message.put("time", time);
        app.wms.push(12, message);
        await(() -> texts(transcript.requireView()).contains("Can you take the next chat?"),
                () -> "transcript " + texts(transcript.requireView()));
    }

    /**
     * A tap on an operator chat's notification opens that chat: the other operator's message over the real-time channel,
     * while the operators list shows, posts the message notification; its content intent, delivered to the running main
     * screen (singleTask: a new intent), opens the chat screen on the chat, titled with the other operator's name.
     */
    @Test
    public void anOperatorChatsNotificationOpensTheChat() throws Exception {
        PortalEndpoints.Operator ravi = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        PortalEndpoints.OperatorChat chat = app.portal.addOperatorChat(SignedInApp.SCREEN, SignedInApp.ZUID, "1002");
        MainActivity main = app.signIn().launch();
        Shadows.shadowOf(app.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        RecyclerView list = openOperatorsList(main);
        await(() -> texts(list).contains("Ravi Kumar"), () -> "operators " + texts(list));
        Object helper = field(MessagesUtil.class, "messagesUtil$delegate").get(null);
        field(helper.getClass(), "_value").set(helper, new MessagesUtil());

        String time = String.valueOf(System.currentTimeMillis());
        Hashtable<String, Object> message = new Hashtable<>();
        message.put("ctype", "4");
        message.put("chid", chat.chatId);
        message.put("sender", ravi.wmsId);
        message.put("dname", "Ravi Kumar");
        message.put("msg", "Can you take the next chat?");
        message.put("msgid", time);
        message.put("msguid", chat.id + "-1");
        message.put("time", time);
        app.wms.push(12, message);
        android.app.NotificationManager notifications = (android.app.NotificationManager) app.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        await(() -> Shadows.shadowOf(notifications).getAllNotifications().stream().anyMatch(posted -> posted.contentIntent != null),
                () -> "posted " + Shadows.shadowOf(notifications).getAllNotifications());
        android.app.Notification posted = Shadows.shadowOf(notifications).getAllNotifications().stream()
                .filter(notification -> notification.contentIntent != null).findFirst().get();

        app.controller.newIntent(Shadows.shadowOf(posted.contentIntent).getSavedIntent());
        idle();
        assertEquals(R.id.chatTranscriptFragment, main.navController.getCurrentDestination().getId());
        assertEquals(chat.chatId, ((ChatTranscriptFragment) app.current()).chatDetails.chid);
        assertEquals("Ravi Kumar", ((TextView) main.findViewById(R.id.custom_title_text_view)).getText().toString());
    }

    /**
     * The chat screen's file button in an operator chat: a picked file (not an image: sent at once, without the
     * preview) goes to the operator chat on the server as a file message with the file's name and bytes.
     */
    @Test
    public void aFilePickedInAnOperatorChatReachesTheServer() throws Exception {
        app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        PortalEndpoints.OperatorChat chat = app.portal.addOperatorChat(SignedInApp.SCREEN, SignedInApp.ZUID, "1002");
        MainActivity main = app.signIn().launch();
        openChat(main, chat);

        main.findViewById(R.id.file_btn).performClick();
        ShadowActivity shadow = Shadows.shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        File picked = new File(Files.createTempDirectory("picked").toFile(), "queue-plan.txt");
        byte[] bytes = "first half: Ravi".getBytes(StandardCharsets.UTF_8);
        Files.write(picked.toPath(), bytes);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(() -> app.portal.messages(chat).size() == 1, () -> "calls " + app.portal.calls);
        JSONObject sent = app.portal.messages(chat).get(0);
        assertEquals("file", sent.getString("type"));
        assertEquals("queue-plan.txt", sent.getJSONObject("message").getJSONObject("file").getString("name"));
        assertArrayEquals(bytes, chat.files.get(sent.getString("id")));
    }

    @Test
    // A sandbox of its own: PortalsUtil's one instance and scope stay with the first app of a shared sandbox.
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.portal.utils"})
    public void theStartChatScreenStartsAChatWithAnOperatorAndOpensIt() throws Exception {
        app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        // The portal's operators chat in the app (its configurations' chat bar).
        app.portal.portals.get(SignedInApp.SCREEN).chatBar = PortalConfigurations.ChatBar.SALESIQ.getValue();
        MainActivity main = app.signIn().launch();
        StartUserChatFragment start = openStartChat(main);

        // Choosing the operator starts a chat with them on the server and opens the chat screen on it.
        start.mrecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> main.navController.getCurrentDestination().getId() == R.id.chatTranscriptFragment, () -> "calls " + app.portal.calls);
        assertTrue("calls " + app.portal.calls, app.portal.calls.contains("POST /api/v2/" + SignedInApp.SCREEN + "/operatorchats"));
        List<PortalEndpoints.OperatorChat> chats = app.portal.portals.get(SignedInApp.SCREEN).operatorChats;
        assertEquals(1, chats.size());
        assertEquals(Arrays.asList(SignedInApp.ZUID, "1002"), chats.get(0).participants.stream().map(operator -> operator.zuid).collect(Collectors.toList()));
        idle();
        assertEquals(chats.get(0).chatId, ((ChatTranscriptFragment) app.current()).chatDetails.chid);
        // The start-chat screen is left behind: back goes to the operators list.
        assertEquals(R.id.userChatFragment, main.navController.getPreviousBackStackEntry().getDestination().getId());
    }

    /**
     * The start-chat screen's multi-selection: a long press selects an operator, a second one the other; the menu's tick
     * starts one chat with both on the server and opens it, titled as a chat (not after one operator).
     */
    @Test
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.portal.utils"})
    public void theStartChatScreensTickStartsAChatWithTheOperatorsLongPressedAndOpensIt() throws Exception {
        app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        app.portal.addOperator(SignedInApp.SCREEN, "1003", "mia@vendor.example", "Mia Lopez");
        app.portal.portals.get(SignedInApp.SCREEN).chatBar = PortalConfigurations.ChatBar.SALESIQ.getValue();
        MainActivity main = app.signIn().launch();
        StartUserChatFragment start = openStartChat(main);
        assertTrue("users " + texts(start.mrecyclerView), texts(start.mrecyclerView).contains("Mia Lopez"));

        start.mrecyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        start.mrecyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        idle();
        ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_add_user).getActionView().performClick();
        await(() -> main.navController.getCurrentDestination().getId() == R.id.chatTranscriptFragment, () -> "calls " + app.portal.calls);
        List<PortalEndpoints.OperatorChat> chats = app.portal.portals.get(SignedInApp.SCREEN).operatorChats;
        assertEquals(1, chats.size());
        assertEquals(new java.util.HashSet<>(Arrays.asList(SignedInApp.ZUID, "1002", "1003")),
                chats.get(0).participants.stream().map(operator -> operator.zuid).collect(Collectors.toSet()));
        idle();
        assertEquals(chats.get(0).chatId, ((ChatTranscriptFragment) app.current()).chatDetails.chid);
        assertEquals(app.app.getString(R.string.siq_chat), ((TextView) main.findViewById(R.id.custom_title_text_view)).getText().toString());
    }

    /**
     * A message on the portal's message board (the chat id the portal's real-time join gives, msgboardid), pushed while
     * the app is out of sight, posts its notification in the message board's channel, titled with the sender; the reply
     * typed there goes to the message board on the server, from the signed-in operator; a tap on the notification opens the
     * chat screen on the board, titled as the board.
     */
    @Test
    public void aMessageBoardPushPostsItsNotificationAndItsReplyReachesTheBoard() throws Exception {
        PortalEndpoints.Operator ravi = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        app.signIn().launch();
        await(() -> !SalesIQApplication.getSharedPref().getString("msgboardid", "").isEmpty(), () -> "no message board joined");
        Object helper = field(MessagesUtil.class, "messagesUtil$delegate").get(null);
        field(helper.getClass(), "_value").set(helper, new MessagesUtil());
        app.quiet();
        Shadows.shadowOf(app.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        app.toBackground();

        long time = System.currentTimeMillis();
        ConversationJobsTest.push(new JSONObject().put("sender", ravi.wmsId).put("dname", "Ravi Kumar").put("rmsg", "Standup moves to ten")
                .put("t", time).put("lt", time - 1000).put("msguid", time + "_1"),
                new JSONObject().put("chid", SalesIQApplication.getSharedPref().getString("msgboardid", "")).toString());
        android.app.NotificationManager notifications = (android.app.NotificationManager) app.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        java.util.function.Supplier<android.app.Notification> posted = () -> Shadows.shadowOf(notifications).getAllNotifications().stream()
                .filter(one -> "Standup moves to ten".equals(String.valueOf(one.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)))).findFirst().orElse(null);
        await(() -> posted.get() != null, () -> "posted " + Shadows.shadowOf(notifications).getAllNotifications());
        assertEquals("MSG_BOARD_CHAT", posted.get().getChannelId());
        assertEquals("Ravi Kumar", posted.get().extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        Intent tap = Shadows.shadowOf(posted.get().contentIntent).getSavedIntent();

        android.app.Notification.Action reply = Arrays.stream(posted.get().actions)
                .filter(action -> app.app.getString(R.string.notification_reply).equals(action.title.toString())).findFirst().get();
        android.os.Bundle typed = new android.os.Bundle();
        typed.putCharSequence(com.zoho.salesiq.notification.NotificationUtil.MESSAGE_REPLY, "Fine by me");
        Intent answer = new Intent();
        android.app.RemoteInput.addResultsToIntent(reply.getRemoteInputs(), answer, typed);
        reply.actionIntent.send(app.app, 0, answer);
        List<JSONObject> board = app.portal.portals.get(SignedInApp.SCREEN).messageBoard;
        await(() -> board.size() == 1, () -> "calls " + app.portal.calls);
        assertEquals("Fine by me", board.get(0).getString("text"));
        assertEquals(SignedInApp.ZUID, board.get(0).getString("sender"));

        // A tap on the notification (type 3, no chat id) opens the chat screen on the board, titled as the board.
        app.controller.restart();
        app.controller.newIntent(tap);
        app.controller.resume();
        idle();
        ChatTranscriptFragment screen = (ChatTranscriptFragment) app.current();
        assertEquals(SalesIQApplication.getSharedPref().getString("msgboardid", ""), screen.chatDetails.chid);
        assertEquals(3, screen.chatDetails.type);
        assertEquals(app.app.getString(R.string.chat_title_msgboard),
                ((TextView) app.controller.get().findViewById(R.id.custom_title_text_view)).getText().toString());
    }

    /** An error reply to the portal's real-time join stores no message board (and throws nothing). */
    @Test
    public void anErrorReplyToThePortalsJoinStoresNoMessageBoard() {
        Hashtable<String, Object> reply = new Hashtable<>();
        reply.put("d", WmsStubServer.result("error", "Portal not found"));
        new JoinPortalHandler().onComplete(new PEXResponse(reply), true);
        assertEquals("", SalesIQApplication.getSharedPref().getString("msgboardid", ""));
    }

    /**
     * The drawer's message board row opens the chat screen on the board (type 3, the chat id the portal's real-time join
     * gives, msgboardid), which shows the board's messages from the server; a text typed there reaches the board, and
     * one the board refuses shows failed and is sent again from its row; opened again, the board shows each text once.
     */
    @Test
    public void theDrawersMessageBoardRowShowsTheBoardsMessages() throws Exception {
        app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        app.portal.portals.get(SignedInApp.SCREEN).messageBoard.add(new JSONObject().put("sender", "1002")
                .put("text", "Standup moves to ten").put("time", String.valueOf(System.currentTimeMillis())));
        MainActivity main = app.signIn().launch();
        await(() -> !SalesIQApplication.getSharedPref().getString("msgboardid", "").isEmpty(), () -> "no message board joined");
        app.quiet();
        // The process-wide message helper from this start (as openChat): the send's status goes to this start's store.
        Object helper = field(MessagesUtil.class, "messagesUtil$delegate").get(null);
        field(helper.getClass(), "_value").set(helper, new MessagesUtil());

        tapDrawerRow(main, main.drawerListAdapter.items.indexOf(DrawerItem.MessageBoard));
        assertEquals(R.id.chatTranscriptFragment, main.navController.getCurrentDestination().getId());
        ChatTranscriptFragment board = (ChatTranscriptFragment) app.current();
        assertEquals(SalesIQApplication.getSharedPref().getString("msgboardid", ""), board.chatDetails.chid);
        await(() -> texts(board.requireView()).contains("Standup moves to ten"),
                () -> "board " + texts(board.requireView()) + ", calls " + app.portal.calls);

        // The server stamps a text as it takes it, after the device stamped its own row (by its estimate of the server's
        // clock): here the clocks stand still, so the estimate is set a second behind.
        SalesIQApplication.getSharedPref().edit().putLong("SERVERTIMEDELTA", -1000).commit();
        // A text typed there goes to the board on the server, from the signed-in operator.
        ((TextView) main.findViewById(R.id.msgEditText)).setText("Fine by me");
        main.findViewById(R.id.sendbutton).performClick();
        List<JSONObject> onServer = app.portal.portals.get(SignedInApp.SCREEN).messageBoard;
        await(() -> onServer.size() == 2, () -> "board " + onServer + ", calls " + app.portal.calls);
        assertEquals("Fine by me", onServer.get(1).getString("text"));
        assertEquals(SignedInApp.ZUID, onServer.get(1).getString("sender"));

        // A text the board refuses shows failed; a tap on its row sends it to the board again.
        app.portal.portals.get(SignedInApp.SCREEN).refuseNextBoardText = true;
        ((TextView) main.findViewById(R.id.msgEditText)).setText("Ten is fine");
        main.findViewById(R.id.sendbutton).performClick();
        await(() -> failedRow(main, "Ten is fine") != null, () -> "board " + onServer + ", calls " + app.portal.calls);
        assertEquals(2, onServer.size());
        failedRow(main, "Ten is fine").performClick();
        await(() -> onServer.size() == 3, () -> "board " + onServer + ", calls " + app.portal.calls);
        assertEquals("Ten is fine", onServer.get(2).getString("text"));

        // Opened again after another screen, the board shows each of the operator's texts once: the server's copy is
        // the one already shown, not another operator's.
        long reads = app.portal.calls.stream().filter(call -> call.startsWith("GET") && call.contains("messageboard")).count();
        tapDrawerRow(main, main.drawerListAdapter.items.indexOf(DrawerItem.OperatorChats));
        tapDrawerRow(main, main.drawerListAdapter.items.indexOf(DrawerItem.MessageBoard));
        ChatTranscriptFragment again = (ChatTranscriptFragment) app.current();
        await(() -> app.portal.calls.stream().filter(call -> call.startsWith("GET") && call.contains("messageboard")).count() > reads,
                () -> "calls " + app.portal.calls);
        app.quiet();
        String shown = texts(again.requireView());
        assertEquals(shown, 1, shown.split("Fine by me\n", -1).length - 1);
        assertEquals(shown, 1, shown.split("Ten is fine\n", -1).length - 1);
    }

    /** With an operator chat open, the drawer's message board row opens the chat screen on the board. */
    @Test
    public void theDrawersMessageBoardRowOpensTheBoardOverAnOpenOperatorChat() throws Exception {
        app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        PortalEndpoints.OperatorChat chat = app.portal.addOperatorChat(SignedInApp.SCREEN, SignedInApp.ZUID, "1002");
        MainActivity main = app.signIn().launch();
        await(() -> !SalesIQApplication.getSharedPref().getString("msgboardid", "").isEmpty(), () -> "no message board joined");
        openChat(main, chat);
        tapDrawerRow(main, main.drawerListAdapter.items.indexOf(DrawerItem.MessageBoard));
        assertEquals(SalesIQApplication.getSharedPref().getString("msgboardid", ""), ((ChatTranscriptFragment) app.current()).chatDetails.chid);
    }

    /** The drawer's operators row ("Users") opens the operators screen, which lists the portal's operators. */
    @Test
    public void theDrawersOperatorsRowOpensTheOperatorsScreen() throws Exception {
        app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        MainActivity main = app.signIn().launch();
        await(() -> app.portal.calls.stream().anyMatch(call -> call.endsWith("/operatorchats")), () -> "calls " + app.portal.calls);
        app.quiet();
        tapDrawerRow(main, main.drawerListAdapter.items.indexOf(DrawerItem.Operators));
        assertEquals(R.id.startUserChatFragment, main.navController.getCurrentDestination().getId());
        StartUserChatFragment start = (StartUserChatFragment) app.current();
        await(() -> texts(start.mrecyclerView).contains("Ravi Kumar"), () -> "users " + texts(start.mrecyclerView));
    }

    /**
     * Another operator's new photo: the server's real-time photoupload message has the app fetch it (the download url of
     * its image key) into the photo cache. Without the chat bar, a tap on that operator in the start-chat screen opens
     * their profile, where a tap on the photo opens the full-size view, which shows the photo.
     */
    @Test
    public void anOperatorsPhotoOnTheirProfileOpensFullSize() throws Exception {
        PortalEndpoints.Operator ravi = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        // The operator's role lets them see other operators' profiles (the general category's operator sub-category).
        app.portal.portals.get(SignedInApp.SCREEN).roles.get("1").add("general/operator");
        MainActivity main = app.signIn().launch();
        openOperatorsList(main);
        // The start's syncs end before the photo is kept: an operators list answered after it names its key, and a push with
        // a known key fetches nothing (in the full suite the photo was once not fetched).
        app.quiet();
        byte[] photo = ProfilePhotoJobsTest.jpeg(android.graphics.Color.BLUE);
        app.portal.photos.put(String.valueOf(ravi.id), photo);
        // The stand-in sends only to the connections open then.
        SignedInApp.await(() -> app.wms.openCount() > 0);
        app.wms.push(700, photoUploaded(ravi));
        File cached = new File(app.app.getExternalCacheDir() != null ? app.app.getExternalCacheDir() : app.app.getCacheDir(), String.valueOf(ravi.id));
        // The profile reads the cached file once: it opens after the syncs have ended and no fetch rewrites the file.
        app.quiet();
        await(() -> com.zoho.salesiq.util.ImageUtil.downloadList.isEmpty() && Arrays.equals(photo, ProfilePhotoJobsTest.bytes(cached)),
                () -> "no photo fetched; calls " + app.portal.calls);

        main.findViewById(R.id.fab).performClick();
        idle();
        StartUserChatFragment start = (StartUserChatFragment) app.current();
        await(() -> texts(start.mrecyclerView).contains("Ravi Kumar"), () -> "users " + texts(start.mrecyclerView));
        start.mrecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(R.id.operatorProfileFragment, main.navController.getCurrentDestination().getId());
        View profile = app.current().requireView();
        java.util.function.Predicate<SemanticsNode> picture = node -> Arrays.asList("Profile picture").equals(
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription()));
        await(() -> ProfilePhotoJobsTest.node(profile, picture) != null, () -> "the profile shows no photo; cached " + cached.length() + " bytes");

        ProfilePhotoJobsTest.click(ProfilePhotoJobsTest.node(profile, picture));
        assertEquals(R.id.viewProfileImageFragment, main.navController.getCurrentDestination().getId());
        ViewProfileImageFragment full = (ViewProfileImageFragment) app.current();
        assertEquals(ravi.id, full.getUserid());
        Bitmap shown = ((BitmapDrawable) full.zoomableImageView.getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeByteArray(photo, 0, photo.length)));
    }

    /**
     * Another operator's photo named only by the operators sync (its image key), with no real-time photo message: their
     * row in the start-chat screen fetches it into the photo cache, and their profile, opened from that row, shows it.
     */
    @Test
    public void anOperatorsSyncedPhotoIsFetchedByTheirRowAndShownOnTheirProfile() throws Exception {
        PortalEndpoints.Operator ravi = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        byte[] photo = ProfilePhotoJobsTest.jpeg(android.graphics.Color.BLUE);
        app.portal.photos.put(String.valueOf(ravi.id), photo);
        app.portal.portals.get(SignedInApp.SCREEN).roles.get("1").add("general/operator");
        MainActivity main = app.signIn().launch();
        openOperatorsList(main);

        main.findViewById(R.id.fab).performClick();
        idle();
        StartUserChatFragment start = (StartUserChatFragment) app.current();
        await(() -> texts(start.mrecyclerView).contains("Ravi Kumar"), () -> "users " + texts(start.mrecyclerView));
        File cached = new File(app.app.getExternalCacheDir() != null ? app.app.getExternalCacheDir() : app.app.getCacheDir(), String.valueOf(ravi.id));
        // The profile reads the cached file once: it opens after the syncs have ended and no fetch rewrites the file.
        app.quiet();
        await(() -> com.zoho.salesiq.util.ImageUtil.downloadList.isEmpty() && Arrays.equals(photo, ProfilePhotoJobsTest.bytes(cached)),
                () -> "no photo fetched; calls " + app.portal.calls);
        start.mrecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(R.id.operatorProfileFragment, main.navController.getCurrentDestination().getId());
        View profile = app.current().requireView();
        await(() -> ProfilePhotoJobsTest.node(profile, node -> Arrays.asList("Profile picture").equals(
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription()))) != null,
                () -> "the profile shows no photo; cached " + cached.length() + " bytes");
    }

    /**
     * Another operator's row drawn again (the search's reload of the start-chat list) while their photo's download into
     * the photo cache is under way: the app does not download it again. Another operator's photo, fetched after it (one
     * download at a time) on the server's real-time photo message, marks the end of the downloads the rows started.
     */
    @Test
    public void anOperatorsRowDrawnAgainWhileTheirPhotoDownloadsFetchesItOnce() throws Exception {
        PortalEndpoints.Operator ravi = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        PortalEndpoints.Operator meena = app.portal.addOperator(SignedInApp.SCREEN, "1003", "meena@vendor.example", "Meena Iyer");
        byte[] photo = ProfilePhotoJobsTest.jpeg(android.graphics.Color.BLUE);
        app.portal.photos.put(String.valueOf(ravi.id), photo);
        MainActivity main = app.signIn().launch();
        openOperatorsList(main);

        // The stand-in answers the photo's download only once this is counted down.
        java.util.concurrent.CountDownLatch download = new java.util.concurrent.CountDownLatch(1);
        app.portal.holdPhoto = download;
        main.findViewById(R.id.fab).performClick();
        idle();
        StartUserChatFragment start = (StartUserChatFragment) app.current();
        await(() -> texts(start.mrecyclerView).contains("Ravi Kumar"), () -> "users " + texts(start.mrecyclerView));
        String key = "userimg/" + ravi.id;
        await(() -> app.portal.photoDownloads.contains(key), () -> "downloads " + app.portal.photoDownloads);
        // Typed in the search: the list's reload draws the row again, its download still held.
        start.onQueryTextChange("Ravi");
        idle();
        assertTrue(texts(start.mrecyclerView), texts(start.mrecyclerView).contains("Ravi Kumar") && !texts(start.mrecyclerView).contains("Meena Iyer"));
        download.countDown();

        // The other operator's new photo: its download comes after any the rows queued.
        app.portal.photos.put(String.valueOf(meena.id), photo);
        app.wms.push(700, photoUploaded(meena));
        File dir = app.app.getExternalCacheDir() != null ? app.app.getExternalCacheDir() : app.app.getCacheDir();
        await(() -> Arrays.equals(photo, ProfilePhotoJobsTest.bytes(new File(dir, String.valueOf(meena.id)))), () -> "downloads " + app.portal.photoDownloads);
        assertArrayEquals(photo, ProfilePhotoJobsTest.bytes(new File(dir, String.valueOf(ravi.id))));
        assertEquals(app.portal.photoDownloads.toString(), 1, java.util.Collections.frequency(app.portal.photoDownloads, key));
    }

    /** The server's real-time message of the operator's new photo (module photoupload). */
    private static Hashtable<String, Object> photoUploaded(PortalEndpoints.Operator operator) {
        Hashtable<String, Object> upload = new Hashtable<>();
        upload.put("module", "photoupload");
        upload.put("userid", String.valueOf(operator.id));
        upload.put("fkey", "userimg/" + operator.id);
        upload.put("type", "user");
        Hashtable<String, Object> event = new Hashtable<>();
        event.put("msg", upload);
        return event;
    }

    /**
     * The server refuses a text sent in an operator chat: its row shows it failed, and a tap on the row (the chat's
     * retry) sends it again on the operator chat's route: the server has it.
     */
    @Test
    public void aRefusedTextInAnOperatorChatIsSentAgainFromItsRow() throws Exception {
        app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        PortalEndpoints.OperatorChat chat = app.portal.addOperatorChat(SignedInApp.SCREEN, SignedInApp.ZUID, "1002");
        MainActivity main = app.signIn().launch();
        openChat(main, chat);
        app.quiet();

        chat.refuseNextText = true;
        ((TextView) main.findViewById(R.id.msgEditText)).setText("I take the first half");
        main.findViewById(R.id.sendbutton).performClick();
        await(() -> failedRow(main, "I take the first half") != null, () -> "calls " + app.portal.calls);
        assertEquals(0, app.portal.messages(chat).size());
        failedRow(main, "I take the first half").performClick();
        await(() -> app.portal.messages(chat).size() == 1, () -> "calls " + app.portal.calls);
        assertEquals("I take the first half", app.portal.messages(chat).get(0).getJSONObject("message").getString("text"));
    }

    /**
     * The server refuses a file picked in an operator chat: its row shows it failed, and a tap on the row (the chat's
     * retry, with the row's cached file and the chat's type) sends the file again on the operator chat's route: the
     * server has it as a file message with its name and bytes.
     */
    @Test
    public void aRefusedFileInAnOperatorChatIsSentAgainFromItsRow() throws Exception {
        app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        PortalEndpoints.OperatorChat chat = app.portal.addOperatorChat(SignedInApp.SCREEN, SignedInApp.ZUID, "1002");
        MainActivity main = app.signIn().launch();
        openChat(main, chat);
        app.quiet();

        chat.refuseNextFile = true;
        main.findViewById(R.id.file_btn).performClick();
        ShadowActivity shadow = Shadows.shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        File picked = new File(Files.createTempDirectory("picked").toFile(), "queue-plan.txt");
        byte[] bytes = "first half: Ravi".getBytes(StandardCharsets.UTF_8);
        Files.write(picked.toPath(), bytes);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(() -> failedRow(main, "queue-plan.txt") != null, () -> "calls " + app.portal.calls);
        assertEquals(0, app.portal.messages(chat).size());
        failedRow(main, "queue-plan.txt").performClick();
        await(() -> app.portal.messages(chat).size() == 1, () -> "calls " + app.portal.calls);
        JSONObject sent = app.portal.messages(chat).get(0);
        assertEquals("file", sent.getString("type"));
        assertEquals("queue-plan.txt", sent.getJSONObject("message").getJSONObject("file").getString("name"));
        assertArrayEquals(bytes, chat.files.get(sent.getString("id")));
    }

    /** A portal with no chats between operators: once the operator chats are synced, the list shows its empty state. */
    @Test
    public void anOperatorsListWithNoChatsShowsItsEmptyStateAfterTheSync() throws Exception {
        MainActivity main = app.signIn().launch();
        openOperatorsList(main);
        UserChatFragment operators = (UserChatFragment) app.current();
        await(() -> operators.emptyState.getVisibility() == View.VISIBLE, () -> "calls " + app.portal.calls);
        assertEquals(View.VISIBLE, operators.emptyView.getVisibility());
    }

    /**
     * Another operator's status in the start-chat screen's operators list: after the start's sync their row's status dot
     * shows them available; the server's change of their status over the real-time channel (module setstatus) reaches
     * the row, which then shows them busy.
     */
    @Test
    public void anotherOperatorsStatusChangePushedOverTheRealTimeChannelReachesTheirRow() throws Exception {
        PortalEndpoints.Operator ravi = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        MainActivity main = app.signIn().launch();
        openOperatorsList(main);
        main.findViewById(R.id.fab).performClick();
        idle();
        StartUserChatFragment start = (StartUserChatFragment) app.current();
        await(() -> texts(start.mrecyclerView).contains("Ravi Kumar"), () -> "users " + texts(start.mrecyclerView));
        assertEquals(app.app.getColor(R.color.sea_green_dark), statusColor(start));

        // The server's state changes (a later sync reads it), then it pushes the change.
        ravi.status = 3;
        Hashtable<String, Object> status = new Hashtable<>();
        status.put("module", "setstatus");
        status.put("userid", String.valueOf(ravi.id));
        status.put("scode", "3");
        Hashtable<String, Object> event = new Hashtable<>();
        event.put("msg", status);
        app.wms.push(700, event);
        await(() -> statusColor(start) == app.app.getColor(R.color.persian_red_light), () -> "status colour " + Integer.toHexString(statusColor(start)));
    }

    /** The colour of the status dot of the start-chat screen's first operator row. */
    private static int statusColor(StartUserChatFragment start) {
        View dot = ((unnamed.UserGroupItemViewHolder) start.mrecyclerView.findViewHolderForAdapterPosition(0)).statusDot;
        return ((android.graphics.drawable.GradientDrawable) dot.getBackground()).getColor().getDefaultColor();
    }

    /**
     * From the drawer's operators list, once it shows the other operator, the chat's row (the list's first) opens the
     * chat screen on that chat (type 2).
     */
    private ChatTranscriptFragment openChat(MainActivity main, PortalEndpoints.OperatorChat chat) throws Exception {
        RecyclerView list = openOperatorsList(main);
        await(() -> texts(list).contains("Ravi Kumar"), () -> "operators " + texts(list));
        // The screen's messages go through the process-wide message helper: made from this start's component, as in a
        // new process (the tests share the JVM; ConversationJobsTest does the same).
        Object helper = field(MessagesUtil.class, "messagesUtil$delegate").get(null);
        field(helper.getClass(), "_value").set(helper, new MessagesUtil());
        ((UserChatViewHolder) list.findViewHolderForAdapterPosition(0)).mainItem.performClick();
        idle();
        assertEquals(R.id.chatTranscriptFragment, main.navController.getCurrentDestination().getId());
        ChatTranscriptFragment transcript = (ChatTranscriptFragment) app.current();
        assertEquals(chat.chatId, transcript.chatDetails.chid);
        return transcript;
    }

    /**
     * With the chat bar, from the operators list, once the start's sync has the portal's operators and configurations:
     * the list's start-chat button opens the start-chat screen, which lists the portal's other operators.
     */
    private StartUserChatFragment openStartChat(MainActivity main) throws Exception {
        openOperatorsList(main);
        await(() -> SalesIQCache.getInstance().currentPortalConfig != null, () -> "calls " + app.portal.calls);
        app.quiet();
        main.findViewById(R.id.fab).performClick();
        idle();
        assertEquals(R.id.startUserChatFragment, main.navController.getCurrentDestination().getId());
        StartUserChatFragment start = (StartUserChatFragment) app.current();
        await(() -> texts(start.mrecyclerView).contains("Ravi Kumar"), () -> "users " + texts(start.mrecyclerView));
        return start;
    }

    /** Signed in, the operator chats synced, the drawer's operator chats row opens the operators list: its list view. */
    private RecyclerView openOperatorsList(MainActivity main) throws Exception {
        await(() -> app.wms.openCount() > 0, () -> "no real-time connection");
        // The start's sync (StatusSyncCallable) has these chats.
        await(() -> app.portal.calls.stream().anyMatch(call -> call.endsWith("/operatorchats")), () -> "calls " + app.portal.calls);
        app.quiet();

        // The drawer's operator chats row.
        tapDrawerRow(main, main.drawerListAdapter.items.indexOf(DrawerItem.OperatorChats));
        assertEquals(R.id.userChatFragment, main.navController.getCurrentDestination().getId());
        UserChatFragment operators = (UserChatFragment) app.current();
        return find(operators.requireView(), RecyclerView.class);
    }

    /** The drawer's row at position (of its items), tapped with the drawer open. */
    private void tapDrawerRow(MainActivity main, int position) {
        assertTrue("drawer " + main.drawerListAdapter.items, position >= 0);
        main.mDrawerLayout.openDrawer(Gravity.START);
        idle();
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        drawer.scrollToPosition(position);
        idle();
        ((DrawerItemViewHolder) drawer.findViewHolderForAdapterPosition(position)).itemContainer.performClick();
        idle();
    }

    /**
     * The operators list's start-chat button: once the start's sync has stored the portal's other operators (with the
     * display names the list's operators query looks them up by), the button shows, and its tap opens the start-chat
     * screen, which lists them.
     */
    @Test
    public void theOperatorsListShowsItsStartChatButtonWhichOpensTheStartChatScreen() throws Exception {
        app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        MainActivity main = app.signIn().launch();
        await(() -> app.portal.calls.contains("GET /api/v2/" + SignedInApp.SCREEN + "/operators"), () -> "calls " + app.portal.calls);
        openOperatorsList(main);
        UserChatFragment operators = (UserChatFragment) app.current();
        assertEquals(View.VISIBLE, operators.floatingActionButton.getVisibility());

        operators.floatingActionButton.performClick();
        idle();
        assertEquals(R.id.startUserChatFragment, main.navController.getCurrentDestination().getId());
        StartUserChatFragment start = (StartUserChatFragment) app.current();
        await(() -> texts(start.mrecyclerView).contains("Ravi Kumar"), () -> "users " + texts(start.mrecyclerView));
    }

    /**
     * A chat started with an operator from the start-chat screen (the server has no messages of it), a text sent there:
     * once the chat has loaded, the text shows and no "Loading conversation..." row stays above it.
     */
    @Test
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.portal.utils"})
    public void aChatStartedWithAnOperatorShowsNoLoadingRowAboveASentText() throws Exception {
        app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        app.portal.portals.get(SignedInApp.SCREEN).chatBar = PortalConfigurations.ChatBar.SALESIQ.getValue();
        MainActivity main = app.signIn().launch();
        StartUserChatFragment start = openStartChat(main);
        // The screen's messages go through the process-wide message helper: made from this start's component (as openChat).
        Object helper = field(MessagesUtil.class, "messagesUtil$delegate").get(null);
        field(helper.getClass(), "_value").set(helper, new MessagesUtil());
        start.mrecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> main.navController.getCurrentDestination().getId() == R.id.chatTranscriptFragment, () -> "calls " + app.portal.calls);
        PortalEndpoints.OperatorChat chat = app.portal.portals.get(SignedInApp.SCREEN).operatorChats.get(0);
        await(() -> app.portal.calls.contains("GET /api/v2/" + SignedInApp.SCREEN + "/operatorchats/" + chat.id + "/messages"), () -> "calls " + app.portal.calls);
        app.quiet();
        ChatTranscriptFragment transcript = (ChatTranscriptFragment) app.current();

        ((TextView) main.findViewById(R.id.msgEditText)).setText("Shall we split the queue today?");
        main.findViewById(R.id.sendbutton).performClick();
        await(() -> app.portal.messages(chat).size() == 1, () -> "calls " + app.portal.calls);
        app.quiet();
        await(() -> texts(transcript.requireView()).contains("Shall we split the queue today?"), () -> "transcript " + texts(transcript.requireView()));
        String loading = app.app.getString(R.string.chat_conversation_loading);
        assertFalse("transcript " + texts(transcript.requireView()), texts(transcript.requireView()).contains(loading));
    }

    /**
     * The drawer's message board row on an empty board (the server has no messages on it), a text posted there: once it
     * has reached the board, the text shows and no "Loading conversation..." row stays above it.
     */
    @Test
    public void anEmptyMessageBoardShowsNoLoadingRowAboveAPostedText() throws Exception {
        MainActivity main = app.signIn().launch();
        await(() -> !SalesIQApplication.getSharedPref().getString("msgboardid", "").isEmpty(), () -> "no message board joined");
        app.quiet();
        // The process-wide message helper from this start (as openChat): the send's status goes to this start's store.
        Object helper = field(MessagesUtil.class, "messagesUtil$delegate").get(null);
        field(helper.getClass(), "_value").set(helper, new MessagesUtil());
        tapDrawerRow(main, main.drawerListAdapter.items.indexOf(DrawerItem.MessageBoard));
        ChatTranscriptFragment board = (ChatTranscriptFragment) app.current();
        await(() -> app.portal.calls.stream().anyMatch(call -> call.startsWith("GET") && call.contains("messageboard")), () -> "calls " + app.portal.calls);
        app.quiet();

        ((TextView) main.findViewById(R.id.msgEditText)).setText("Fine by me");
        main.findViewById(R.id.sendbutton).performClick();
        List<JSONObject> onServer = app.portal.portals.get(SignedInApp.SCREEN).messageBoard;
        await(() -> onServer.size() == 1, () -> "board " + onServer + ", calls " + app.portal.calls);
        app.quiet();
        await(() -> texts(board.requireView()).contains("Fine by me"), () -> "board " + texts(board.requireView()));
        String loading = app.app.getString(R.string.chat_conversation_loading);
        assertFalse("board " + texts(board.requireView()), texts(board.requireView()).contains(loading));
    }

    /**
     * An operator chat whose history on the server holds a message from the other operator and one from the signed-in
     * operator: opened from the operators list, the signed-in operator's message shows as their own (on the right, as
     * "You"), the other's as the other operator's (on the left, under their name).
     */
    @Test
    public void theOperatorsOwnMessageInAChatsHistoryShowsAsTheirOwn() throws Exception {
        app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        PortalEndpoints.OperatorChat chat = app.portal.addOperatorChat(SignedInApp.SCREEN, SignedInApp.ZUID, "1002");
        app.portal.addOperatorChatMessage(SignedInApp.SCREEN, chat, "1002", "Shall we split the queue today?");
        app.portal.addOperatorChatMessage(SignedInApp.SCREEN, chat, SignedInApp.ZUID, "Yes, I take the first half");
        MainActivity main = app.signIn().launch();
        ChatTranscriptFragment transcript = openChat(main, chat);
        RecyclerView messages = transcript.requireView().findViewById(R.id.RecyclerView);
        await(() -> row(messages, "Yes, I take the first half") != null && row(messages, "Shall we split the queue today?") != null,
                () -> "transcript " + texts(transcript.requireView()));
        View own = row(messages, "Yes, I take the first half");
        View others = row(messages, "Shall we split the queue today?");
        assertEquals(texts(own), Gravity.END, side(own));
        assertTrue(texts(own), texts(own).contains(app.app.getString(R.string.chat_you)));
        assertEquals(texts(others), Gravity.START, side(others));
        assertTrue(texts(others), texts(others).contains("Ravi Kumar"));
    }

    /** The shown row of the list whose texts hold the text (null: none). */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The side a message row's bubble sits on (Gravity.START or Gravity.END). */
    private static int side(View row) {
        return ((android.widget.LinearLayout) row.findViewById(R.id.base_message_container)).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
    }
}
