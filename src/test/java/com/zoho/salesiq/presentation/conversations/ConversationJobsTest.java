package com.zoho.salesiq.presentation.conversations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.EmailFragment;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SignedInApp;
import com.zoho.salesiq.domain.conversations.entities.Conversation;
import com.zoho.salesiq.domain.conversations.entities.DrawerItem;
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage;
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations;
import com.zoho.salesiq.integration.IntegUtil;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationInfoFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment;
import com.zoho.salesiq.notification.ui.ChatNotificationService;
import com.zoho.salesiq.notification.ui.FullScreenNotificationActivity;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragmentDirections;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel;
import com.zoho.salesiq.presentation.editVisitorInfo.viewmodel.UpdateVisitorDataViewModel;
import com.zoho.salesiq.presentation.resources.fragments.CannedCategoryFragment;
import com.zoho.salesiq.presentation.resources.fragments.CannedReplyFragment;
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet;
import com.zoho.salesiq.stubs.ConversationsEndpoints;
import com.zoho.salesiq.util.SalesIQCache;
import java.time.Duration;
import java.util.Hashtable;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import unnamed.ChatAction;
import unnamed.ConversationsAdapter;
import unnamed.DrawerItemViewHolder;

/**
 * The operator's conversation jobs from the app's signed-in start: the list opened from the drawer as MainActivity
 * does, a chat opened with the bundle its row builds, against the conversations area of the app's server stand-in (state in
 * {@link ConversationsEndpoints}). The chat screen's actions are run as its action sheet hands them on
 * ({@code ChatTranscriptFragment.onChatActionSelected}); real-time events come over the wms stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox: the app's process-wide scope stays cancelled in a shared sandbox once another test's background
// job has failed, and the chat screen's sends and actions run on it. A phone-sized screen, as the start driver's: the
// transcript shows the rows that fit above its composer.
@Config(instrumentedPackages = {"com.zoho.salesiq.presentation.tags"}, qualifiers = "w411dp-h891dp")
public class ConversationJobsTest {

    private final ConversationsEndpoints conversations = new ConversationsEndpoints();
    /** The portal's CRM, for the tests that give the portal the integration. */
    private final com.zoho.salesiq.stubs.CrmEndpoints crm = new com.zoho.salesiq.stubs.CrmEndpoints("ZohoCRM");
    private SignedInApp app;
    private MainActivity activity;
    private long operatorId;
    @Rule
    public final TestName test = new TestName();

    @Before
    public void setUp() throws Exception {
        // A new process: no real-time connection manager (and its handlers) and no cached lists are
        // left from an earlier test's start (the app keeps them statically).
        forgetLists();
        app = new SignedInApp();
        app.appServer.add(conversations);
        operatorId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id;
        // Ann gave her address (the list's chat actions offer a reply by e-mail).
        conversations.addChat(12, "Ann", "connected", 2, operatorId).visitorEmail = "ann@example.com";
        conversations.addVisitorMessage(12, "Hello there");
        conversations.addChat(13, "Ben", "waiting", 1, null);
        conversations.addTag("1", "Refund");
        conversations.addTag("2", "Priority");
        // The mail tests' portal settings, given before the start: its sync (StatusSyncCallable) has the portal's
        // configurations and, the real-time channel up, its integrations.
        if (test.getMethodName().startsWith("replyViaEmail")) {
            app.wms.add(conversations);
            app.portal.portals.get(SignedInApp.SCREEN).chatBar = PortalConfigurations.ChatBar.SALESIQ.getValue();
        }
        if (test.getMethodName().equals("theVisitorsTypingOverTheRealTimeChannelShowsInTheOpenChat")) {
            // The portal's chat window shows the visitor's text as typed (its configurations, synced at the start).
            app.portal.portals.get(SignedInApp.SCREEN).chatBar = PortalConfigurations.ChatBar.SALESIQ.getValue();
            app.portal.portals.get(SignedInApp.SCREEN).revealVisitorReply = true;
        }
        if (test.getMethodName().equals("theChatShowsItsMessagesInTimeOrderHoweverTheyCome")) {
            // The device's clock runs 5 minutes ahead of the server's (told at the real-time channel's start).
            app.wms.clockOffset = -5 * 60_000L;
        }
        if (test.getMethodName().equals("theListsSearchFindsAChatByItsVisitorsNameOrItsText")) {
            conversations.chats.get(12L).question = "Where is my refund?";
        }
        if (test.getMethodName().equals("replyViaEmailFromTheListMailsTheChatsVisitor")) {
            // Mails sent from the operator's own address.
            app.portal.portals.get(SignedInApp.SCREEN).email = new JSONObject().put("from_email", new JSONObject().put("type", "operator"));
        }
        if (test.getMethodName().equals("replyViaEmailWithTheDeskOffersTheDesksFromAddress")) {
            conversations.deskDepartments.put("301", new String[]{"Refunds", "refunds@desk.example"});
            app.portal.portals.get(SignedInApp.SCREEN).integrations.add("3");
            app.portal.portals.get(SignedInApp.SCREEN).email = new JSONObject().put("from_email", new JSONObject().put("type", "both")
                    .put("email_id", "help@vendor.example").put("display_name", "Vendor").put("confirmed", true));
        }
        if (test.getMethodName().equals("theChatActionsSheetListsThePermittedActionsAndItsTagsOpensTheTagsSheet")) {
            app.portal.portals.get(SignedInApp.SCREEN).roles.get("1").addAll(java.util.List.of("conversation/chat_transfer",
                    "conversation/invite_operator", "conversation/self_assign_chats", "chat_tool/chat_tags", "chat_tool/block_ip"));
        }
        if (test.getMethodName().equals("theChatActionsSheetsBlockIpBlocksTheVisitorsIpAndTheToastNamesThem")) {
            app.portal.portals.get(SignedInApp.SCREEN).roles.get("1").add("chat_tool/block_ip");
        }
        if (test.getMethodName().equals("aVisitorsMessageUpdatedToCrmReachesTheCrm")) {
            // The portal's CRM integration (id 2): the start's sync fetches its lead fields over the real-time channel.
            app.wms.add(crm);
            app.portal.portals.get(SignedInApp.SCREEN).integrations.add("2");
            crm.field(crm.leadFields, "Description", "Notes");
        }
        activity = app.signIn().launch();
        // The chat screen's actions send the signed-in operator's id, known once the start's operator sync stored it.
        SignedInApp.await(() -> unnamed.AppUtils.getLoggedInUserId() == operatorId);
        remakeMessageHelper();
        // The same for the process-wide translation helper (the typing processor stores through it).
        Object translations = field(unnamed.TranslationManager.class, "translationUtilLazy").get(null);
        field(translations.getClass(), "_value").set(translations, dagger.hilt.android.EntryPointAccessors.fromApplication(
                com.zoho.salesiq.SalesIQApplication.getAppContext(), com.zoho.salesiq.di.SiqSharedEntryPoint.class).translationUtil());
        if (java.util.List.of("aRefusedPickUpLeavesTheChatWithItsOperator", "aWaitingChatIsPickedUpWithTheSlideAndOnlyThenOffersTheComposer",
                "aNewChatPushPostsTheRequestAndItsPickUpOpensTheChat", "theChatActionsSheetListsThePermittedActionsAndItsTagsOpensTheTagsSheet")
                .contains(test.getMethodName())) {
            // Once signed in (the sign-in's waits only idle): a waiting chat's pick-up slide and the sheet's new-feature
            // star animate without end; frames run as the waits move the clock, not on and on within one idle (each
            // frame moves the clock itself).
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        }
        if (test.getMethodName().equals("theChatActionsSheetsBlockIpBlocksTheVisitorsIpAndTheToastNamesThem")) {
            // The sheet's new-feature star animates without end (as above).
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        }
    }

    @After
    public void tearDown() throws Exception {
        app.close();
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        // The portal's configurations the app keeps for the process (a test that syncs them).
        SalesIQCache.getInstance().currentPortalConfig = null;
        // The portal's integrations the app keeps for the process (a test that gives the desk).
        SalesIQCache.getInstance().currentPortalIntegrations = null;
    }

    @Test
    public void openingAChatShowsItsTranscript() {
        openChat(12);
        // The server has no older messages: the loading row goes once they show.
        waitFor(() -> shown("Hello there") != null && shown(activity.getString(R.string.chat_conversation_loading)) == null);
    }

    /** The chat's reopen line that names no operator (the server gave no operation user) shows with the stand-in name. */
    @Test
    public void aReopenInfoLineWithoutItsOperatorShowsInTheChat() throws Exception {
        ConversationsEndpoints.Chat chat = conversations.chats.get(12L);
        chat.messages.add(new JSONObject().put("id", "i-2").put("time", String.valueOf(chat.lastModifiedTime + 10))
                .put("sequence_id", String.valueOf(chat.messages.size() + 1)).put("type", "info")
                .put("message", new JSONObject().put("mode", "REOPEN")));
        openChat(12);
        waitFor(() -> shown("Hello there") != null && shown(activity.getString(R.string.chat_infomsg_reopened, "User")) != null);
    }

    /**
     * The list from the drawer shows the operator's chat; a click on its row opens it with its transcript, titled with
     * the visitor's name (the row passes no name: the screen takes it from the chat's conversation).
     */
    @Test
    public void aListRowOpensItsChat() {
        openList(activity);
        waitFor(() -> row("Ann") != null);
        row("Ann").itemView.performClick();
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.chatTranscriptFragment
                && shown("Hello there") != null);
        assertEquals(12L, transcript().chatDetails.cuid);
        waitFor(() -> "Ann".equals(((TextView) activity.findViewById(R.id.custom_title_text_view)).getText().toString()));
    }

    /**
     * The list's search (its toolbar's search item, the list's one filter control): a visitor's name leaves that chat
     * alone in the list, so does a word of a chat's text (its question); the search cleared lists both again.
     */
    @Test
    public void theListsSearchFindsAChatByItsVisitorsNameOrItsText() {
        openList(activity);
        waitFor(() -> row("Ann") != null && row("Ben") != null);
        activity.findViewById(R.id.ivSearch).performClick();
        idle();
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) ((androidx.appcompat.widget.Toolbar)
                activity.findViewById(R.id.searchToolbar)).getMenu().findItem(R.id.action_filter_search).getActionView();
        search.setQuery("Ben", false);
        waitFor(() -> row("Ben") != null && row("Ann") == null);
        search.setQuery("refund", false);
        waitFor(() -> row("Ann") != null && row("Ben") == null);
        search.setQuery("", false);
        waitFor(() -> row("Ann") != null && row("Ben") != null);
    }

    @Test
    public void aSentTextShowsAndTheServerHasIt() {
        openChat(12);
        type("Your order ships today");
        waitFor(() -> "Your order ships today".equals(lastText(12)) && newest("Your order ships today") != null);
    }

    /**
     * A text holding an emoji and a smiley code, sent as typed (the composer converts neither): the server has it
     * unchanged, and the chat shows it with the code drawn as its smiley (a smiley span over ":)").
     */
    @Test
    public void aTextWithAnEmojiAndASmileyCodeIsSentAndShownWithTheSmiley() {
        openChat(12);
        String text = "Thanks \uD83D\uDE00 see you :)";
        type(text);
        waitFor(() -> text.equals(lastText(12)) && newest(text) != null);
        android.text.Spanned shown = (android.text.Spanned) newest(text).getText();
        com.zoho.salesiq.smilies.SmileySpan[] smileys = shown.getSpans(0, shown.length(), com.zoho.salesiq.smilies.SmileySpan.class);
        assertEquals(1, smileys.length);
        assertEquals(":)", shown.subSequence(shown.getSpanStart(smileys[0]), shown.getSpanEnd(smileys[0])).toString());
    }

    /** A text with a dotted capital I (a longer lowercase form) before a smiley code: the code is drawn as its smiley. */
    @Test
    public void aTextWithADottedCapitalIIsShownWithItsSmiley() {
        openChat(12);
        String text = "See you in \u0130zmir :)";
        type(text);
        waitFor(() -> text.equals(lastText(12)) && newest(text) != null);
        android.text.Spanned shown = (android.text.Spanned) newest(text).getText();
        com.zoho.salesiq.smilies.SmileySpan[] smileys = shown.getSpans(0, shown.length(), com.zoho.salesiq.smilies.SmileySpan.class);
        assertEquals(1, smileys.length);
        assertEquals(":)", shown.subSequence(shown.getSpanStart(smileys[0]), shown.getSpanEnd(smileys[0])).toString());
    }

    /**
     * The composer's canned button opens the chat's canned replies; a category, then its reply, goes back to the chat
     * with the reply's text in the composer; sent, the server has it.
     */
    @Test
    public void aCannedReplyPickedFromItsCategoryFillsTheComposerAndIsSent() throws Exception {
        conversations.addCannedReply(1, "Your order ships today");
        conversations.cannedReplies.get(0).getJSONArray("categories").put(new JSONObject().put("id", 5).put("name", "Shipping"));
        ((com.zoho.salesiq.di.AppComponent) com.zoho.salesiq.SalesIQApplication.getAppContext().applicationInjector())
                .getConversationsJavaHelper().syncCannedReplies(99);
        openChat(12);
        activity.findViewById(R.id.canned_msg_btn).performClick();
        waitFor(() -> cannedRow(CannedCategoryFragment.class, "Shipping") != null);
        cannedRow(CannedCategoryFragment.class, "Shipping").performClick();
        waitFor(() -> cannedRow(CannedReplyFragment.class, "Your order ships today") != null);
        cannedRow(CannedReplyFragment.class, "Your order ships today").performClick();
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.chatTranscriptFragment
                && "Your order ships today".equals(((TextView) activity.findViewById(R.id.msgEditText)).getText().toString()));
        activity.findViewById(R.id.sendbutton).performClick();
        waitFor(() -> "Your order ships today".equals(lastText(12)));
    }

    /** Two "Billing" replies and one without a category: the canned screen lists Billing, and only the third reply. */
    @Test
    public void theCannedScreenListsACategorysRepliesUnderTheCategoryOnly() throws Exception {
        conversations.addCannedReply(1, "Your invoice is attached");
        conversations.addCannedReply(2, "Your refund is on its way");
        conversations.addCannedReply(3, "Thanks for waiting");
        for (int i = 0; i < 2; i++) conversations.cannedReplies.get(i).getJSONArray("categories").put(new JSONObject().put("id", 8).put("name", "Billing"));
        ((com.zoho.salesiq.di.AppComponent) com.zoho.salesiq.SalesIQApplication.getAppContext().applicationInjector())
                .getConversationsJavaHelper().syncCannedReplies(99);
        openChat(12);
        activity.findViewById(R.id.canned_msg_btn).performClick();
        waitFor(() -> cannedRow(CannedCategoryFragment.class, "Billing") != null && cannedRow(CannedCategoryFragment.class, "Thanks for waiting") != null);
        assertNull(cannedRow(CannedCategoryFragment.class, "Your invoice is attached"));
        assertNull(cannedRow(CannedCategoryFragment.class, "Your refund is on its way"));
    }

    /**
     * A canned reply with a percent sign before its placeholder: the canned screen shows its text whole, the placeholder
     * filled (with nothing: the chat holds no visitor details yet).
     */
    @Test
    public void aCannedReplyWithAPercentSignBeforeAPlaceholderKeepsItsText() throws Exception {
        conversations.addCannedReply(1, "Save 20% on your order %visitor.name%");
        ((com.zoho.salesiq.di.AppComponent) com.zoho.salesiq.SalesIQApplication.getAppContext().applicationInjector())
                .getConversationsJavaHelper().syncCannedReplies(99);
        openChat(12);
        activity.findViewById(R.id.canned_msg_btn).performClick();
        waitFor(() -> cannedRow(CannedCategoryFragment.class, "Save 20% on your order") != null);
    }

    /**
     * The server refuses a message the operator sends: its row shows it failed, and a tap on the failed row (the chat's
     * retry) sends it again under its own client id: the server has it and the row no longer shows failed.
     */
    @Test
    public void aRefusedMessageShowsFailedAndATapOnItsRowSendsItAgain() {
        openChat(12);
        conversations.refuseNext("POST", "/conversations/12/messages", 500, 1500, "try again later");
        type("Your order ships today");
        waitFor(() -> failedRow(activity, "Your order ships today") != null);
        assertEquals(1, conversations.messages(12).size());
        failedRow(activity, "Your order ships today").performClick();
        waitFor(() -> "Your order ships today".equals(lastText(12)) && failedRow(activity, "Your order ships today") == null
                && newest("Your order ships today") != null);
        assertEquals(2, conversations.messages(12).size());
    }

    /**
     * The chat's file button: the picker answers with an image, which opens in the preview screen; its send makes it
     * a file message: the server has it with the image's name and the bytes the preview sent (the image as cached and
     * compressed under the message's cache name), and the chat shows the image's row: the picture, its size in MB and
     * its time within the row.
     */
    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void anImagePickedWithTheFileButtonIsSentFromItsPreview() throws Exception {
        openChat(12);
        sendPickedImageFromPreview();
        waitFor(() -> "file".equals(conversations.messages(12).get(conversations.messages(12).size() - 1).optString("type")));
        JSONObject sent = conversations.messages(12).get(conversations.messages(12).size() - 1);
        assertEquals("receipt.png", sent.getJSONObject("message").getJSONObject("file").getString("name"));
        assertTrue(java.util.Arrays.equals(cachedImage(sent), conversations.chats.get(12L).files.get(sent.getString("id"))));
        // Its row gives its size in MB, as the app keeps it.
        waitFor(() -> imageRow() != null && ((TextView) imageRow().findViewById(R.id.image_size)).getText().toString().matches("[0-9.]+ MB"));
        // It draws the picture (its colour, as the app cached it), its size and time shown within its bubble.
        int picture = android.graphics.BitmapFactory.decodeByteArray(cachedImage(sent), 0, cachedImage(sent).length).getPixel(0, 0);
        waitFor(() -> centrePixel(((android.widget.ImageView) imageRow().findViewById(R.id.image_message)).getDrawable()) == picture);
        // (once the row is laid out again around the picture)
        waitFor(() -> shownWithin(imageRow().findViewById(R.id.image_size), imageRow().findViewById(R.id.image_message_parent))
                && shownWithin(imageRow().findViewById(R.id.text_time_default), imageRow().findViewById(R.id.image_message_parent)));
    }

    /**
     * The server refuses an image sent from the preview: its row shows it failed, and a tap on the row (the chat's
     * retry) sends the image again, with its file (cached under the name's extension): the server has the file.
     */
    @Test
    public void aRefusedImageShowsFailedAndATapOnItsRowSendsItsFile() throws Exception {
        openChat(12);
        conversations.refuseNext("POST", "/conversations/12/messages", 500, 1500, "try again later");
        int before = conversations.messages(12).size();
        sendPickedImageFromPreview();
        waitFor(() -> failedImageRow() != null);
        assertEquals(before, conversations.messages(12).size());
        failedImageRow().performClick();
        waitFor(() -> conversations.messages(12).size() == before + 1);
        JSONObject sent = conversations.messages(12).get(before);
        assertEquals("file", sent.optString("type"));
        assertEquals("receipt.png", sent.getJSONObject("message").getJSONObject("file").getString("name"));
        assertTrue(java.util.Arrays.equals(cachedImage(sent), conversations.chats.get(12L).files.get(sent.getString("id"))));
    }

    /**
     * The chat's file button, the picker answering with a small red PNG, which opens in the preview screen; the preview's
     * send (its image cached and compressed under the message's cache name), run until the preview is done.
     */
    private void sendPickedImageFromPreview() throws Exception {
        activity.findViewById(R.id.file_btn).performClick();
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(activity);
        android.content.Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File image = new java.io.File(java.nio.file.Files.createTempDirectory("picked").toFile(), "receipt.png");
        java.nio.file.Files.write(image.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mN4YGAAAAM0AUGG6zE/AAAAAElFTkSuQmCC"));
        shadow.receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(image)));
        idle();
        android.content.Intent upload = shadow.getNextStartedActivityForResult().intent;
        assertEquals(com.zoho.salesiq.presentation.fileUpload.FileUploadActivity.class.getName(), upload.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<com.zoho.salesiq.presentation.fileUpload.FileUploadActivity> preview =
                org.robolectric.Robolectric.buildActivity(com.zoho.salesiq.presentation.fileUpload.FileUploadActivity.class, upload).setup();
        ViewRootForTest editor = composeRoot(preview.get().findViewById(R.id.editor_layout));
        editor.measureAndLayoutForTest();
        // The send button is the editor's last clickable node (under its caption field). Its progress spinner runs
        // without end, so the main looper is not run until the screen, done sending, is gone.
        SemanticsConfigurationKt.getOrNull(lastClickable(editor.getSemanticsOwner().getUnmergedRootSemanticsNode()).getConfig(),
                androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        for (int i = 0; i < 400 && !preview.get().isFinishing(); i++) Thread.sleep(50);
        assertTrue(preview.get().isFinishing());
        preview.pause().stop().destroy();
    }

    /** The colour at the centre of a bitmap drawable, 0 for no drawable or another kind. */
    private static int centrePixel(android.graphics.drawable.Drawable drawable) {
        if (!(drawable instanceof android.graphics.drawable.BitmapDrawable)) return 0;
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Whether the view shows, wholly within the other (on the window). */
    private static boolean shownWithin(View view, View outer) {
        int[] at = new int[2];
        int[] outerAt = new int[2];
        view.getLocationInWindow(at);
        outer.getLocationInWindow(outerAt);
        return view.isShown() && at[0] >= outerAt[0] && at[1] >= outerAt[1] && at[0] + view.getWidth() <= outerAt[0] + outer.getWidth()
                && at[1] + view.getHeight() <= outerAt[1] + outer.getHeight();
    }

    /** The bytes of the sent image message's file as the app cached it (its cache name, with the name's extension). */
    private byte[] cachedImage(JSONObject sent) throws Exception {
        java.io.File cached = new java.io.File(activity.getExternalCacheDir() == null ? activity.getCacheDir() : activity.getExternalCacheDir(),
                "file_" + sent.getString("client_message_id") + ".png");
        return java.nio.file.Files.readAllBytes(cached.toPath());
    }

    /** The last node (depth first) that takes clicks, null when none does. */
    public static SemanticsNode lastClickable(SemanticsNode node) {
        SemanticsNode found = SemanticsConfigurationKt.getOrNull(node.getConfig(),
                androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()) != null ? node : null;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode last = lastClickable(child);
            if (last != null) found = last;
        }
        return found;
    }

    /** The transcript's image row, null while none shows. */
    private View imageRow() {
        RecyclerView transcript = activity.findViewById(R.id.RecyclerView);
        transcript.scrollToPosition(0);
        idle();
        for (int i = 0; i < transcript.getChildCount(); i++) {
            if (transcript.getChildViewHolder(transcript.getChildAt(i)) instanceof unnamed.ImageMessageViewHolder) return transcript.getChildAt(i);
        }
        return null;
    }

    /** The transcript's image row showing its send failed (the row's click target), null while none does. */
    private View failedImageRow() {
        View row = imageRow();
        TextView failed = row == null ? null : row.findViewById(R.id.failed_message_text);
        return failed != null && failed.getVisibility() == View.VISIBLE
                && activity.getString(R.string.chat_send_failed).equals(failed.getText().toString()) ? row.findViewById(R.id.chat_message_parent) : null;
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        openChat(12);
        int before = conversations.messages(12).size();
        type("   ");
        idle();
        assertEquals(before, conversations.messages(12).size());
        // Not sent: the composer, cleared only by a send, still holds the blank text.
        assertEquals("   ", ((TextView) activity.findViewById(R.id.msgEditText)).getText().toString());
    }

    /**
     * Another operator picked the waiting chat up first: the server refuses the slide's pick-up (400), the chat stays
     * theirs and the operator is told it was taken.
     */
    @Test
    public void aRefusedPickUpLeavesTheChatWithItsOperator() {
        conversations.chats.get(13L).attenderId = 99L;
        openChat(13);
        slideToPickUp();
        String taken = activity.getString(R.string.notification_taken);
        waitFor(() -> taken.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(conversations.calls.contains("PUT /conversations/13/pickup"));
        assertEquals(Long.valueOf(99L), conversations.chats.get(13L).attenderId);
        assertEquals("waiting", conversations.chats.get(13L).status);
    }

    /**
     * A waiting chat's screen offers the pick-up slide, and no composer to reply with, until the chat is picked up: the
     * arrow slid to the end picks it up on the server, and the composer takes the slide's place.
     */
    @Test
    public void aWaitingChatIsPickedUpWithTheSlideAndOnlyThenOffersTheComposer() {
        openChat(13);
        waitFor(() -> activity.findViewById(R.id.pickup_chat_slide_parent).isShown());
        assertTrue(!activity.findViewById(R.id.msgEditText).isShown());
        slideToPickUp();
        waitFor(() -> "connected".equals(conversations.chats.get(13L).status) && activity.findViewById(R.id.msgEditText).isShown()
                && !activity.findViewById(R.id.pickup_chat_slide_parent).isShown());
        assertEquals(Long.valueOf(operatorId), conversations.chats.get(13L).attenderId);
    }

    /** The operator drags the pick-up slide's arrow across the screen, slowly (no fling), once the slide shows. */
    private void slideToPickUp() {
        waitFor(() -> activity.findViewById(R.id.pickup_chat_slide_parent).isShown());
        idle();
        View arrow = activity.findViewById(R.id.swipe_arrow);
        float width = activity.getResources().getDisplayMetrics().widthPixels;
        long start = android.os.SystemClock.uptimeMillis();
        arrow.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            arrow.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 100, android.view.MotionEvent.ACTION_MOVE, 10 + i * width / 10, 10, 0));
        }
        arrow.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 1100, android.view.MotionEvent.ACTION_UP, 10 + width, 10, 0));
        idle();
    }

    @Test
    public void endingAChatClosesItOnTheServer() {
        openChat(12);
        transcript().onChatActionSelected(ChatAction.Close);
        waitFor(() -> "end".equals(conversations.chats.get(12L).status));
    }

    /**
     * The chat screen's chat actions item opens its action sheet with the chat's actions by the conversation list's
     * rules: a connected chat the operator attends offers ending it, not a missed chat's close (the stand-in's role
     * grants no notes action: no note); the sheet's "End now" ends the chat on the server.
     */
    @Test
    public void theChatActionsItemOpensTheSheetWhoseEndNowEndsTheChat() {
        // Connected as the app reads the server's state (2).
        conversations.addChat(14, "Cara", "connected", 2, operatorId);
        openChat(14);
        waitFor(() -> ChatTranscriptFragment.getViewModel(transcript()).getConversation().getValue() != null);
        Shadows.shadowOf(activity).clickMenuItem(R.id.chat_actions);
        String endNow = activity.getString(R.string.mobilisten_chat_actions_end_now);
        waitFor(() -> semantics(actionSheet(), endNow) != null);
        assertEquals(null, semantics(actionSheet(), activity.getString(R.string.mobilisten_chat_actions_close_chat)));
        click(semantics(actionSheet(), endNow));
        waitFor(() -> "end".equals(conversations.chats.get(14L).status) && actionSheet() == null);
    }

    /**
     * The operator's role grants transfer, invite, reassign, tags and block IP: the chat screen's action sheet lists each
     * for the chat the operator attends, and its tags action opens the chat's tags sheet.
     */
    @Test
    public void theChatActionsSheetListsThePermittedActionsAndItsTagsOpensTheTagsSheet() {
        tagsSynced();
        openChat(12);
        waitFor(() -> ChatTranscriptFragment.getViewModel(transcript()).getConversation().getValue() != null);
        Shadows.shadowOf(activity).clickMenuItem(R.id.chat_actions);
        int[] permitted = {R.string.mobilisten_chat_actions_transfer_chat, R.string.mobilisten_chat_actions_invite,
                R.string.mobilisten_chat_actions_reassign, R.string.mobilisten_conversation_tags_title, R.string.mobilisten_chat_actions_block_visitor_ip};
        waitFor(() -> java.util.Arrays.stream(permitted).allMatch(label -> semantics(actionSheet(), activity.getString(label)) != null));
        // A card's label lies beside its clickable icon; a list row is clickable as a whole.
        SemanticsNode tags = semantics(actionSheet(), activity.getString(R.string.mobilisten_conversation_tags_title));
        click(SemanticsConfigurationKt.getOrNull(tags.getConfig(), androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()) != null
                ? tags : lastClickable(tags.getParent()));
        waitFor(() -> semantics(tagsSheet(), "Refund") != null && actionSheet() == null);
    }

    /** A missed chat's action sheet offers the missed list's close, and no end. */
    @Test
    public void aMissedChatsActionSheetOffersCloseAndNoEnd() {
        // Missed as the app reads the server's state (3).
        conversations.addChat(15, "Dev", "missed", 3, null);
        openChat(15);
        waitFor(() -> ChatTranscriptFragment.getViewModel(transcript()).getConversation().getValue() != null);
        Shadows.shadowOf(activity).clickMenuItem(R.id.chat_actions);
        waitFor(() -> semantics(actionSheet(), activity.getString(R.string.mobilisten_chat_actions_close_chat)) != null);
        assertEquals(null, semantics(actionSheet(), activity.getString(R.string.mobilisten_chat_actions_end_now)));
    }

    /**
     * The visitor's message comes over the real-time channel while the chat is open: the server's text frame (mtype 12,
     * a service chat's ctype 4) goes through the connection's dispatch to the chat handler, and the open chat shows it.
     */
    @Test
    public void aVisitorMessageOverTheRealTimeChannelShowsInTheOpenChat() throws Exception {
        openChat(12);
        JSONObject sent = conversations.addVisitorMessage(12, "I need a refund");
        app.wms.push(12, frame(12, sent.getString("id"), sent.getString("time"), "I need a refund"));
        waitFor(() -> shown("I need a refund") != null);
    }

    /**
     * The chat shows its messages in time order however they come: the chat's sync answered newest first (the app asks
     * for no order; its store orders by time), the operator's text stored as sent, then the visitor's reply over the
     * real-time channel. The device's clock is ahead of the server's: the text takes the server's time, as the others.
     */
    @Test
    public void theChatShowsItsMessagesInTimeOrderHoweverTheyCome() throws Exception {
        conversations.addVisitorMessage(12, "First");
        conversations.addVisitorMessage(12, "Second");
        java.util.Collections.reverse(conversations.chats.get(12L).messages);
        openChat(12);
        waitFor(() -> shownInOrder().size() == 3);
        type("Your order ships today");
        waitFor(() -> "sent".equals(status(activity, "Your order ships today")));
        app.wms.push(12, frame(12, "v-order-1", String.valueOf(System.currentTimeMillis() + app.wms.clockOffset), "Thanks"));
        waitFor(() -> shownInOrder().contains("Thanks"));
        assertEquals(java.util.List.of("Hello there", "First", "Second", "Your order ships today", "Thanks"), shownInOrder());
    }

    /** The texts of the chat's messages in the transcript's adapter, oldest first (its rows come newest first). */
    private java.util.List<String> shownInOrder() {
        RecyclerView transcript = activity.findViewById(R.id.RecyclerView);
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (transcript == null) return texts;
        for (Object item : ((unnamed.ChatMessageAdapter) transcript.getAdapter()).getCurrentList()) {
            if (item instanceof TranscriptMessage.Message && ((TranscriptMessage.Message) item).getText() != null) {
                texts.add(0, ((TranscriptMessage.Message) item).getText());
            }
        }
        return texts;
    }

    /**
     * The visitor types while the chat is open: the server's typing frame over the real-time channel (mtype 112, its
     * {@code msg} the chat id, the visitor and the text typed so far) goes through the connection's dispatch to the
     * typing processor, and the open chat shows the text typed so far (the portal's chat window reveals the visitor's
     * reply) in its typing row, the text followed by "....", not as a message the visitor sent.
     */
    @Test
    public void theVisitorsTypingOverTheRealTimeChannelShowsInTheOpenChat() throws Exception {
        openChat(12);
        waitFor(() -> shown("Hello there") != null);
        SignedInApp.await(() -> app.wms.openCount() > 0, () -> "no real-time connection");
        // The start's sync has the portal's configurations (set in setUp): its chat window reveals the visitor's reply.
        SignedInApp.await(() -> SalesIQCache.getInstance().currentPortalConfig != null, () -> "calls " + app.portal.calls);
        Hashtable<String, Object> typing = new Hashtable<>();
        typing.put("chid", conversations.chats.get(12L).chatId);
        typing.put("sender", conversations.chats.get(12L).uvid);
        typing.put("dname", "Ann");
        typing.put("msg", "I need a ref");
        Hashtable<String, Object> event = new Hashtable<>();
        event.put("msg", typing);
        app.wms.push(112, event);
        waitFor(() -> {
            View row = newest("I need a ref....");
            while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row != null && ((RecyclerView) row.getParent()).getChildViewHolder(row) instanceof unnamed.TypingMessageViewHolder;
        });
    }

    /**
     * A file the visitor sent comes over the real-time channel while the chat is open: the server's attachment frame
     * (mtype 20) goes through the connection's dispatch to the chat handler's onAttachment, and the open chat shows the
     * file's row with its name.
     */
    @Test
    public void aVisitorsFileOverTheRealTimeChannelShowsInTheOpenChatAsAFileRow() throws Exception {
        openChat(12);
        Hashtable<String, Object> file = new Hashtable<>();
        file.put("fileId", "f-1");
        file.put("fName", "invoice.pdf");
        file.put("content", "application/pdf");
        file.put("size", "2048");
        file.put("url", "/files/invoice.pdf");
        app.wms.push(20, frame(12, "v-file-1", String.valueOf(System.currentTimeMillis()), file));
        waitFor(() -> {
            TextView name = newest("invoice.pdf");
            return name != null && name.getId() == R.id.file_name;
        });
    }

    /**
     * Another operator joins the chat opened from the list: the server's info frame over the real-time channel (mtype
     * 113, ctype 4, its {@code msg} the join's mode, time and operator) goes through the connection's dispatch to the
     * info-message processor (for a chat the list stored), and the open chat shows the info row with the app's text for
     * another operator's join.
     */
    @Test
    // A sandbox of its own: in a sandbox that ran earlier tests of this class, the list opened from the drawer stayed
    // empty (it asked the server for bots only), so the chat was never stored.
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.tags", "com.zoho.salesiq.pexhandlers"})
    public void anOperatorJoiningOverTheRealTimeChannelShowsAsAnInfoRowInTheOpenChat() throws Exception {
        openList(activity);
        waitFor(() -> row("Ann") != null);
        row("Ann").itemView.performClick();
        waitFor(() -> shown("Hello there") != null);
        Hashtable<String, Object> operator = new Hashtable<>();
        operator.put("lsuid", "77");
        operator.put("dname", "Carl");
        Hashtable<String, Object> join = new Hashtable<>();
        join.put("mode", "JOINSUPPORT");
        join.put("time", String.valueOf(System.currentTimeMillis()));
        join.put("opruser", operator);
        app.wms.push(113, frame(12, "v-info-1", (String) join.get("time"), join));
        waitFor(() -> {
            RecyclerView transcript = activity.findViewById(R.id.RecyclerView);
            transcript.scrollToPosition(0);
            idle();
            for (int i = 0; i < transcript.getChildCount(); i++) {
                RecyclerView.ViewHolder row = transcript.getChildViewHolder(transcript.getChildAt(i));
                if (row instanceof unnamed.ChatInfoViewHolder && ((unnamed.ChatInfoViewHolder) row).getInfoView().getText().toString()
                        .equals(activity.getString(R.string.chat_infomsg_bot_takeover, "Carl"))) return true;
            }
            return false;
        });
    }

    /**
     * The visitor reads the operator's text: the server's read frame over the real-time channel (mtype 71, its
     * {@code msg} the chat id) marks the chat's stored messages up to its time read, and the open chat shows the
     * text's read tick. (Nothing in the app marks a conversation read on the server, {@code markConversationAsRead}.)
     */
    @Test
    public void theVisitorReadingTheOperatorsTextOverTheRealTimeChannelShowsItRead() throws Exception {
        openChat(12);
        // The chat's opening sync has landed (its transcript shown): a later one stores the server's unread copy.
        waitFor(() -> shown("Hello there") != null);
        type("Your order ships today");
        waitFor(() -> "sent".equals(status(activity, "Your order ships today")));
        Hashtable<String, Object> read = new Hashtable<>();
        read.put("chid", conversations.chats.get(12L).chatId);
        app.wms.push(71, frame(12, "v-read-1", String.valueOf(System.currentTimeMillis()), read));
        waitFor(() -> "read".equals(status(activity, "Your order ships today")));
    }

    /**
     * The server's unread chats (mtype 57, {@code uc} their chat ids) arrive over the real-time channel, then a queued
     * chat among them is stored from its event (module chat_queue): it is stored unread (status and count 1).
     */
    @Test
    public void aChatTheServerListsAsUnreadIsStoredUnread() throws Exception {
        app.quiet();
        SignedInApp.await(() -> app.wms.openCount() > 0);
        Hashtable<String, Object> unread = new Hashtable<>();
        unread.put("uc", "ch14");
        app.wms.push(57, unread);
        Hashtable<String, Object> visitor = new Hashtable<>();
        visitor.put("VISITORID", "14");
        visitor.put("CCODE", "de");
        visitor.put("IP", "127.0.0.1");
        visitor.put("CHANNEL", "1");
        visitor.put("TYPE", "1");
        Hashtable<String, Object> info = new Hashtable<>();
        info.put("VISITORDETAILS", visitor);
        Hashtable<String, Object> event = new Hashtable<>();
        event.put("module", "chat_queue");
        event.put("info", info);
        event.put("cuid", "14");
        event.put("chid", "ch14");
        event.put("visitid", "140");
        event.put("lsid", "1");
        event.put("uvid", "uv14");
        event.put("wmsid", "v14");
        event.put("name", "Cara");
        event.put("status", "17");
        event.put("deptid", "3");
        event.put("departmentname", "Sales");
        event.put("intime", String.valueOf(System.currentTimeMillis()));
        event.put("embedwtime", "30");
        event.put("question", "Is anyone there?");
        app.wms.push(2, event);
        waitFor(() -> "Cara".equals(storedVisitorName(14)));
        assertEquals("1", stored(14, "unread_status"));
        assertEquals("1", stored(14, "unread_count"));
    }

    /** The shown status (its icon's description) of the newest row showing the text, null while none does. */
    public static CharSequence status(MainActivity activity, String text) {
        View row = newest(activity, text);
        while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        View icon = row == null ? null : row.findViewById(R.id.image_message_status_indication);
        return icon == null || icon.getVisibility() != View.VISIBLE ? null : icon.getContentDescription();
    }

    /** The server's frame of a message the visitor sent in a conversation (a service chat, ctype 4): its uid, time and content. */
    private Hashtable<String, Object> frame(long conversationId, String uid, String time, Object content) {
        SignedInApp.await(() -> app.wms.openCount() > 0, () -> "no real-time connection");
        Hashtable<String, Object> frame = new Hashtable<>();
        frame.put("ctype", "4");
        frame.put("chid", conversations.chats.get(conversationId).chatId);
        frame.put("sender", conversations.chats.get(conversationId).uvid);
        frame.put("dname", conversations.chats.get(conversationId).visitorName);
        frame.put("msg", content);
        frame.put("msgid", time);
        frame.put("msguid", uid);
        frame.put("time", time);
        return frame;
    }

    /**
     * The chat's translation: the server holds a translation of the visitor's message; the translate action fetches the
     * chat's translations and the open chat shows the message in the operator's language ("en", the app's default when the
     * operator has none); viewing the original shows it as written.
     */
    @Test
    public void theTranslateActionShowsTheVisitorsMessageInTheOperatorsLanguageAndTheOriginalAgain() throws Exception {
        JSONObject sent = conversations.addVisitorMessage(12, "Necesito un reembolso");
        conversations.chats.get(12L).translations.put(sent.getString("id"),
                new JSONObject().put("es", "Necesito un reembolso").put("en", "I need a refund"));
        openChat(12);
        waitFor(() -> shown("Necesito un reembolso") != null);
        transcript().onChatActionSelected(ChatAction.Translation);
        waitFor(() -> shown("I need a refund") != null && shown("Necesito un reembolso") == null);
        transcript().onChatActionSelected(ChatAction.ViewOriginalMessage);
        waitFor(() -> shown("Necesito un reembolso") != null && shown("I need a refund") == null);
    }

    /**
     * The chat screen's info action opens the chat's visitor info: the question and department the server gives. The
     * first fetch refused, the screen's first value is surely "none stored"; back on the screen, it fetches again.
     */
    @Test
    public void theInfoActionShowsTheChatsVisitorDetails() {
        conversations.chats.get(12L).question = "Where is my parcel?";
        conversations.refuseNext("GET", "/conversations/12/visitor", 500, 1500, "try again later");
        openChat(12);
        transcript().onChatActionSelected(ChatAction.ConversationInfo);
        waitFor(() -> host().getChildFragmentManager().getPrimaryNavigationFragment() instanceof ConversationInfoFragment
                && new ViewModelProvider(host().getChildFragmentManager().getPrimaryNavigationFragment())
                        .get(ConversationInfoViewModel.class).getConversationVisitorInfo().isInitialized());
        app.controller.pause().resume();
        waitFor(() -> shown("Where is my parcel?") != null && shown("Sales") != null);
    }

    /**
     * The chat screen's menu opens the visitor update screen with the chat's visitor's details; her first and last
     * names, e-mail and phone changed and saved: the server holds them and the chat, back on screen, shows her name.
     */
    @Test
    // A sandbox of its own, as the sheet tests (compose content recomposes after input only in a fresh sandbox).
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.tags", "com.zoho.salesiq.presentation.editVisitorInfo"})
    public void theVisitorsDetailsAreUpdatedFromTheChat() {
        openChat(12);
        waitFor(() -> ChatTranscriptFragment.getViewModel(transcript()).getConversation().getValue() != null);
        Shadows.shadowOf(activity).clickMenuItem(R.id.updateVisitorData);
        waitFor(() -> semantics(updateScreen(), activity.getString(R.string.salesiq_firstname)) != null);
        enter(R.string.salesiq_firstname, "Ann");
        enter(R.string.salesiq_lastname, "Lee");
        enter(R.string.salesiq_add_visitors_email, "ann.lee@example.com");
        enter(R.string.salesiq_add_visitors_phone_number, "+44 20 7946 0958");
        save();
        ConversationsEndpoints.Chat ann = conversations.chats.get(12L);
        waitFor(() -> "Ann Lee".equals(ann.visitorName) && "ann.lee@example.com".equals(ann.visitorEmail)
                && "+44 20 7946 0958".equals(ann.visitorPhone)
                && host().getNavController().getCurrentDestination().getId() == R.id.chatTranscriptFragment && shown("Ann Lee") != null);
    }

    /** A stored e-mail cleared on the update screen: the save is refused (the e-mail field in error), nothing is sent. */
    @Test
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.tags", "com.zoho.salesiq.presentation.editVisitorInfo"})
    public void theUpdateScreenRefusesToClearAStoredEmail() {
        openChat(12);
        waitFor(() -> ChatTranscriptFragment.getViewModel(transcript()).getConversation().getValue() != null);
        Shadows.shadowOf(activity).clickMenuItem(R.id.updateVisitorData);
        // The screen opens with her stored e-mail.
        waitFor(() -> semantics(updateScreen(), activity.getString(R.string.salesiq_add_visitors_email)) != null);
        assertEquals("ann@example.com", SemanticsConfigurationKt.getOrNull(semantics(updateScreen(),
                activity.getString(R.string.salesiq_add_visitors_email)).getConfig(), SemanticsProperties.INSTANCE.getEditableText()).getText());
        enter(R.string.salesiq_lastname, "Lee");
        enter(R.string.salesiq_add_visitors_email, "");
        save();
        waitFor(() -> SemanticsConfigurationKt.getOrNull(semantics(updateScreen(), activity.getString(R.string.salesiq_add_visitors_email))
                .getConfig(), SemanticsProperties.INSTANCE.getError()) != null);
        assertTrue(conversations.calls.toString(), conversations.calls.stream().noneMatch(call -> call.startsWith("PUT /conversations/12/visitor")));
        assertEquals("ann@example.com", conversations.chats.get(12L).visitorEmail);
    }

    /**
     * The server refuses the update: the update screen stays with its save button back (no longer loading), no success
     * is told, and the server keeps her name.
     */
    @Test
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.tags", "com.zoho.salesiq.presentation.editVisitorInfo"})
    public void aRefusedUpdateKeepsTheUpdateScreen() {
        conversations.refuseNext("PUT", "/conversations/12/visitor", 500, 1500, "try again later");
        openChat(12);
        waitFor(() -> ChatTranscriptFragment.getViewModel(transcript()).getConversation().getValue() != null);
        Shadows.shadowOf(activity).clickMenuItem(R.id.updateVisitorData);
        waitFor(() -> semantics(updateScreen(), activity.getString(R.string.salesiq_lastname)) != null);
        enter(R.string.salesiq_lastname, "Lee");
        UpdateVisitorDataViewModel update = new ViewModelProvider(host().getChildFragmentManager().getPrimaryNavigationFragment())
                .get(UpdateVisitorDataViewModel.class);
        save();
        waitFor(() -> update.getUpdateResult().getValue() != null);
        waitFor(() -> semantics(updateScreen(), activity.getString(R.string.salesiq_save)) != null);
        assertTrue(!ShadowToast.showedToast(activity.getString(R.string.restart_salesiq)));
        assertEquals("Ann", conversations.chats.get(12L).visitorName);
    }

    @Test
    public void aNoteIsAddedToTheChat() {
        openChat(12);
        transcript().onChatActionSelected(ChatAction.AddNote);
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.addViewNotesFragment);
        idle();
        ((TextView) activity.findViewById(R.id.editnotes)).setText("Wants a refund by Friday");
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_save_note);
        waitFor(() -> conversations.chats.get(12L).notes.size() == 1);
        assertEquals("Wants a refund by Friday", conversations.chats.get(12L).notes.get(0).optString("notes"));
    }

    /** The chat's tags sheet (the chat action sheet's tags action) lists the portal's tags, synced at the start. */
    @Test
    public void theTagsSheetListsThePortalsTags() {
        tagsSynced();
        openChat(12);
        transcript().onChatActionSelected(ChatAction.ConversationTags);
        waitFor(() -> semantics(tagsSheet(), "Refund") != null && semantics(tagsSheet(), "Priority") != null);
    }

    /** Tags picked in the chat's tags sheet and saved: the server has them and the chat's sheet shows them selected. */
    @Test
    // A sandbox of its own: in a sandbox that ran an earlier test of this class, the sheet's content did not recompose
    // after the tag click (its save stayed disabled and made no call, however often tapped).
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.tags", "com.zoho.salesiq.domain.tags"})
    public void savedTagsReachTheServerAndTheChatShowsThem() {
        tagsSynced();
        openChat(12);
        transcript().onChatActionSelected(ChatAction.ConversationTags);
        waitFor(() -> semantics(tagsSheet(), "Priority") != null);
        click(semantics(tagsSheet(), "Priority"));
        waitFor(() -> tagsSheetFragment().viewModel.getSelectedTagIds().getValue().contains("2"));
        click(semantics(tagsSheet(), activity.getString(R.string.salesiq_string_report_save_title)));
        waitFor(() -> conversations.chats.get(12L).tagIds.equals(java.util.List.of("2")) && tagsSheet() == null);
        transcript().onChatActionSelected(ChatAction.ConversationTags);
        waitFor(() -> tagsSheet() != null && tagsSheetFragment().viewModel.getSelectedTagIds().getValue().equals(java.util.List.of("2")));
    }

    /**
     * The chat transferred from its screen (the chat action sheet's transfer action) to another operator of its
     * department, with a note: the sheet lists the portal's departments, then the department's operators; the
     * confirmation sends the transfer and the server gives the chat to that operator.
     */
    @Test
    // A sandbox of its own: in a sandbox that ran an earlier test of this class, the sheet's content did not recompose
    // after the department click (its operators page never showed).
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.tags", "com.zoho.salesiq.presentation.transferChat"})
    public void aChatIsTransferredToAnotherOperatorOfItsDepartment() {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar").id;
        departmentsAndOperatorsSynced(other);
        openChat(12);
        transcript().onChatActionSelected(ChatAction.TransferChat);
        waitFor(() -> semantics(transferSheet(), "Sales") != null);
        click(semantics(transferSheet(), "Sales"));
        waitFor(() -> semantics(transferSheet(), "ravi@vendor.example") != null);
        click(semantics(transferSheet(), "ravi@vendor.example"));
        waitFor(() -> semantics(latestDialog(), activity.getString(R.string.transfer)) != null);
        ((TextView) findEditText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())).setText("Billing question");
        click(semantics(latestDialog(), activity.getString(R.string.transfer)));
        waitFor(() -> Long.valueOf(other).equals(conversations.chats.get(12L).attenderId) && transferSheet() == null);
        assertEquals(3L, conversations.chats.get(12L).departmentId);
        assertEquals("Billing question", conversations.chats.get(12L).notes.get(0).optString("notes"));
    }

    /** The transfer confirmation cancelled: the transfer sheet stays open on the operators and the chat stays with its operator. */
    @Test
    // A sandbox of its own, as the other sheet tests (the sheet's content recomposes only in a fresh sandbox).
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.tags", "com.zoho.salesiq.presentation.transferChat"})
    public void aCancelledTransferConfirmationKeepsTheTransferSheet() {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar").id;
        departmentsAndOperatorsSynced(other);
        openChat(12);
        Long attender = conversations.chats.get(12L).attenderId;
        transcript().onChatActionSelected(ChatAction.TransferChat);
        waitFor(() -> semantics(transferSheet(), "Sales") != null);
        click(semantics(transferSheet(), "Sales"));
        waitFor(() -> semantics(transferSheet(), "ravi@vendor.example") != null);
        click(semantics(transferSheet(), "ravi@vendor.example"));
        waitFor(() -> semantics(latestDialog(), activity.getString(R.string.siq_common_cancel)) != null);
        click(semantics(latestDialog(), activity.getString(R.string.siq_common_cancel)));
        idle();
        assertNotNull(transferSheet());
        assertNotNull(semantics(transferSheet(), "ravi@vendor.example"));
        assertEquals(attender, conversations.chats.get(12L).attenderId);
    }

    /**
     * The chat transferred from its screen to a department alone (the operators page's first row, "any operator" of the
     * department): the transfer names the department and no operator, and the server leaves the chat to that department.
     */
    @Test
    // A sandbox of its own, as the other sheet tests (the sheet's content recomposes only in a fresh sandbox).
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.tags", "com.zoho.salesiq.presentation.transferChat",
            "com.zoho.salesiq.presentation.reassignChat"})
    public void aChatIsTransferredToAnyOperatorOfADepartment() throws Exception {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar").id;
        conversations.addDepartment(4, "Support", other);
        departmentsAndOperatorsSynced(other);
        waitFor(() -> storedCount("SELECT COUNT(*) FROM SIQ_DEPTS WHERE DEPTARTMENTID = 4") == 1);
        openChat(12);
        transcript().onChatActionSelected(ChatAction.TransferChat);
        waitFor(() -> semantics(transferSheet(), "Support") != null);
        click(semantics(transferSheet(), "Support"));
        waitFor(() -> semantics(transferSheet(), activity.getString(R.string.siq_any_operator_in_department)) != null);
        click(semantics(transferSheet(), activity.getString(R.string.siq_any_operator_in_department)));
        waitFor(() -> semantics(latestDialog(), activity.getString(R.string.transfer)) != null);
        click(semantics(latestDialog(), activity.getString(R.string.transfer)));
        waitFor(() -> conversations.chats.get(12L).departmentId == 4 && transferSheet() == null);
        assertEquals(null, conversations.chats.get(12L).attenderId);
    }

    /**
     * The chat reassigned from its screen (the chat action sheet's reassign action) to another operator: the sheet
     * lists the portal's departments, then the department's operators; the confirmation reassigns the chat through the
     * transfer (department and operator) and the server gives the chat to that operator.
     */
    @Test
    // A sandbox of its own, as the other sheet tests (the sheet's content recomposes only in a fresh sandbox).
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.tags", "com.zoho.salesiq.presentation.reassignChat"})
    public void aChatIsReassignedToAnotherOperator() {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar").id;
        departmentsAndOperatorsSynced(other);
        openChat(12);
        transcript().onChatActionSelected(ChatAction.ReassignChat);
        waitFor(() -> semantics(reassignSheet(), "Sales") != null);
        click(semantics(reassignSheet(), "Sales"));
        waitFor(() -> semantics(reassignSheet(), "ravi@vendor.example") != null);
        click(semantics(reassignSheet(), "ravi@vendor.example"));
        waitFor(() -> semantics(latestDialog(), activity.getString(R.string.reassign)) != null);
        click(semantics(latestDialog(), activity.getString(R.string.reassign)));
        waitFor(() -> Long.valueOf(other).equals(conversations.chats.get(12L).attenderId) && reassignSheet() == null);
        assertEquals(3L, conversations.chats.get(12L).departmentId);
    }

    /**
     * An operator invited from the chat's invite screen (the chat action sheet's invite action): the screen lists the
     * other operators of the chat's department; the one picked shows in the screen's confirmation bar (the invite's texts), whose button
     * sends the invite: the server has the operator invited and the chat shows again.
     */
    @Test
    public void anOperatorInvitedFromTheChatsInviteScreenIsInvitedOnTheServer() {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar").id;
        departmentsAndOperatorsSynced(other);
        // What the app's start does for an operator already signed in (here the sign-in came after the start): the
        // call module, whose call state the confirmation bar's text follows.
        com.zoho.salesiq.SalesIQApplication.initZSIQAV();
        try {
            openChat(12);
            transcript().onChatActionSelected(ChatAction.InviteOperator);
            waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.inviteUserFragment && inviteRow("Ravi Kumar") != null);
            inviteRow("Ravi Kumar").performClick();
            waitFor(() -> shown("Invite Ravi Kumar to this chat?") != null);
            assertEquals("Invite user", ((TextView) activity.findViewById(R.id.invitebutton)).getText().toString());
            activity.findViewById(R.id.invitebutton).performClick();
            waitFor(() -> conversations.chats.get(12L).invitedOperatorIds.equals(java.util.List.of(other))
                    && host().getNavController().getCurrentDestination().getId() == R.id.chatTranscriptFragment);
        } finally {
            // The later tests of this sandbox start without it, as before.
            unnamed.CallStateHolder.setOngoingCall(null);
        }
    }

    /** The invite screen's row that shows the operator's name (the list scrolled to it), null while none does. */
    private View inviteRow(String name) {
        RecyclerView list = host().getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.RecyclerView);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && find(holder.itemView, name) != null) return holder.itemView;
        }
        return null;
    }

    /**
     * The list's "Reply via email" chat action (as the list's action popup hands it on; offered when the visitor has an
     * address) opens the e-mail screen addressed to the chat's visitor; a mail without a message is refused (the one
     * field a chat mail needs); the mail sent reaches the server over the real-time channel with the visitor's id,
     * subject, message and the operator's address (the portal's mail settings send from the operator), and the sent
     * mail closes the screen.
     */
    @Test
    // A sandbox of its own: PortalsUtil's one instance and scope stay with the first app of a shared sandbox.
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.tags", "com.zoho.salesiq.presentation.portal.utils"})
    public void replyViaEmailFromTheListMailsTheChatsVisitor() throws Exception {
        // The start's sync has the portal's configurations (set in setUp): its chat bar, mails from the operator.
        SignedInApp.await(() -> SalesIQCache.getInstance().currentPortalConfig != null, () -> "calls " + app.portal.calls);
        SignedInApp.await(() -> app.wms.openCount() > 0, () -> "no real-time connection");
        EmailFragment mail = replyViaEmailToAnn();
        assertEquals("Ann <ann@example.com>", ((TextView) mail.requireView().findViewById(R.id.email_totext)).getText().toString());
        ((TextView) mail.requireView().findViewById(R.id.subject_text)).setText("Your refund");
        // Without a message the mail is refused and nothing is sent.
        mail.onOptionsItemSelected(new RoboMenuItem(R.id.action_send_mail));
        idle();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.salesiq_email_compose_edit_blank_error)));
        assertTrue(conversations.mails.isEmpty());
        ((TextView) mail.requireView().findViewById(R.id.compose_text)).setText("It is on its way");
        mail.onOptionsItemSelected(new RoboMenuItem(R.id.action_send_mail));
        SignedInApp.await(() -> conversations.mails.size() == 1, () -> "mails " + conversations.mails + " wms " + app.wms.events);
        Hashtable<?, ?> sent = conversations.mails.get(0);
        assertEquals("5012", sent.get("visitorid"));
        assertEquals("Your refund", sent.get("subject"));
        assertEquals("It is on its way", sent.get("desc"));
        assertEquals("Ann", sent.get("dname"));
        assertEquals(SignedInApp.EMAIL, sent.get("fromaddress"));
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.conversationsFragment);
    }

    /**
     * With the support desk (integration 3) and mails sent from company and operator, the e-mail screen asks the desk
     * for its from-addresses over the real-time channel, stores them and offers them in its from spinner beside the
     * company's and the operator's; the mail sent from the company's label carries the company's address.
     */
    @Test
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.tags", "com.zoho.salesiq.presentation.portal.utils"})
    public void replyViaEmailWithTheDeskOffersTheDesksFromAddress() throws Exception {
        // The start's sync has the portal's configurations and its integrations (set in setUp): the desk's departments are stored.
        SignedInApp.await(() -> SalesIQCache.getInstance().currentPortalConfig != null, () -> "calls " + app.portal.calls);
        SignedInApp.await(() -> !IntegUtil.getSupportDepartment(3).isEmpty(), () -> "wms " + app.wms.events);
        EmailFragment mail = replyViaEmailToAnn();
        Spinner from = mail.requireView().findViewById(R.id.spinner);
        waitFor(() -> from.getAdapter() != null && from.getAdapter().getCount() == 3);
        int desk = -1, company = -1;
        for (int i = 0; i < from.getAdapter().getCount(); i++) {
            if ("refunds@desk.example".equals(from.getAdapter().getItem(i))) desk = i;
            if ("Vendor <help@vendor.example>".equals(from.getAdapter().getItem(i))) company = i;
        }
        assertTrue(desk >= 0 && company >= 0);
        // The label picked gives the address sent (labels and bare addresses are kept apart, read by one position).
        from.setSelection(company);
        ((TextView) mail.requireView().findViewById(R.id.compose_text)).setText("It is on its way");
        mail.onOptionsItemSelected(new RoboMenuItem(R.id.action_send_mail));
        SignedInApp.await(() -> conversations.mails.size() == 1, () -> "mails " + conversations.mails + " wms " + app.wms.events);
        assertEquals("help@vendor.example", conversations.mails.get(0).get("fromaddress"));
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.conversationsFragment);
    }

    /** Opens the e-mail screen by the list's "Reply via email" on Ann's chat (as the list's action popup hands it on). */
    private EmailFragment replyViaEmailToAnn() {
        openList(activity);
        waitFor(() -> row("Ann") != null);
        ConversationsFragment list = (ConversationsFragment) host().getChildFragmentManager().getPrimaryNavigationFragment();
        Conversation ann = null;
        for (Conversation shown : ((ConversationsAdapter) ((RecyclerView) activity.findViewById(R.id.rc_view_conversation_list)).getAdapter()).getCurrentList()) {
            if (shown != null && shown.getConversationId() == 12L) ann = shown;
        }
        assertTrue(list.getChatActions(ann, ConversationsFragment.ChatStatus.ACTIVE).contains(ChatAction.ReplyViaEmail));
        list.onChatActionSelected(ann, ChatAction.ReplyViaEmail);
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.emailFragment);
        return (EmailFragment) host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A new waiting chat announced over the real-time channel: the app fetches it from the server and stores it. */
    @Test
    public void aNewChatPushedOverWmsIsFetchedAndStored() throws Exception {
        openList(activity);
        SignedInApp.await(() -> app.wms.openCount() > 0);
        conversations.addChat(14, "Cara", "waiting", 1, null);
        Hashtable<String, Object> event = new Hashtable<>();
        event.put("module", "addvisitor");
        event.put("cuid", "14");
        event.put("status", "2");
        app.wms.push(2, event);
        waitFor(() -> conversations.calls.contains("GET /conversations/14") && "Cara".equals(storedVisitorName(14)));
    }

    /**
     * A missed chat the server has and the app has not stored (the active list it opens over does not fetch it), opened
     * by its conversation id as its notification opens MainActivity (NotificationUtil.chatMissedNotification's extras:
     * status -1 for a chat not stored): the chat screen fetches the conversation, titles the chat with the visitor's
     * name and shows its messages (the chat id comes from the fetched conversation). A list sync running then may store
     * the chat first (seen in the full suite), so the test does not ask which of the two fetched it.
     */
    @Test
    public void aChatNotStoredOpenedFromItsNotificationIsFetchedWithItsTitleAndMessages() throws Exception {
        conversations.addChat(15, "Dana", "missed", 3, null);
        conversations.addVisitorMessage(15, "Is my refund through?");
        assertEquals(null, storedVisitorName(15));
        android.content.Intent tap = new android.content.Intent(activity, MainActivity.class);
        tap.putExtra("notificationType", 4);
        tap.putExtra("pos", 2);
        tap.putExtra("type", 1);
        tap.putExtra("cuid", 15L);
        tap.putExtra("status", -1);
        tap.putExtra("id", 1);
        tap.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        app.controller.newIntent(tap);
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.chatTranscriptFragment
                && shown("Is my refund through?") != null);
        assertEquals(15L, transcript().chatDetails.cuid);
        waitFor(() -> "Dana".equals(((TextView) activity.findViewById(R.id.custom_title_text_view)).getText().toString()));
    }

    /**
     * A missed chat the server has and the app has not stored (the active list it opens over does not fetch it): its
     * push, delivered to the app's messaging service as Firebase hands it on (normal priority), posts the missed-chat
     * notification with its title and the question; a tap on it (its content intent, MainActivity with the chat's
     * conversation id alone, handed to the running MainActivity as the system does for its CLEAR_TOP) opens that chat,
     * titled with the visitor's name, with its messages. (The push's list refresh may store the chat before the tap; a
     * chat still not stored is fetched by the screen.)
     */
    @Test
    public void aMissedChatPushPostsItsNotificationAndATapOpensTheChatNotStored() throws Exception {
        conversations.addChat(15, "Dana", "missed", 3, null);
        conversations.addVisitorMessage(15, "Is my refund through?");
        assertEquals(null, storedVisitorName(15));
        Shadows.shadowOf(app.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        android.os.Bundle data = new android.os.Bundle();
        data.putString("addInfo", new JSONObject().put("module", "missedchat").put("soid", unnamed.AppUtils.getDefaultSoid())
                .put("cuid", 15L).put("question", "Is my refund through?").toString());
        data.putString("google.delivered_priority", "normal");
        data.putString("google.original_priority", "normal");
        org.robolectric.Robolectric.buildService(com.zoho.salesiq.gcm.SalesIQFirebaseMessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
        String title = app.app.getString(R.string.notification_missedchat);
        waitFor(() -> missedNotification(title) != null);
        android.app.Notification missed = missedNotification(title);
        assertEquals("Is my refund through?", missed.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());

        missed.contentIntent.send();
        idle();
        android.content.Intent tap = Shadows.shadowOf(app.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(15L, tap.getLongExtra("cuid", 0));
        app.controller.newIntent(tap);
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.chatTranscriptFragment
                && shown("Is my refund through?") != null);
        assertEquals(15L, transcript().chatDetails.cuid);
        waitFor(() -> "Dana".equals(((TextView) activity.findViewById(R.id.custom_title_text_view)).getText().toString()));
    }

    /**
     * A visitor's new chat request pushed while the operator is out of the app (the service skips it in the
     * foreground): its notification shows the visitor's question. It sets no content intent: its pick-up action is the
     * tap into the app, which opens MainActivity with the chat's conversation id; back in the app, the chat is shown.
     */
    @Test
    public void aNewChatPushPostsTheRequestAndItsPickUpOpensTheChat() throws Exception {
        inTheBackground();
        push(new JSONObject().put("module", "newchat").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 13L)
                .put("name", "Ben").put("question", "Can I change my plan?").put("status", 2), null);
        waitFor(() -> postedWith("Can I change my plan?") != null);
        android.app.Notification request = postedWith("Can I change my plan?");
        assertEquals(String.format(app.app.getString(R.string.notification_incomingchatfrom), "Ben"),
                request.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());

        action(request, R.string.chatreq_pickup).actionIntent.send();
        idle();
        android.content.Intent tap = Shadows.shadowOf(app.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        app.controller.restart();
        app.controller.newIntent(tap);
        app.controller.resume();
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.chatTranscriptFragment
                && transcript().chatDetails.cuid == 13L);
        waitFor(() -> "Ben".equals(((TextView) activity.findViewById(R.id.custom_title_text_view)).getText().toString()));
        app.quiet();
    }

    /**
     * A visitor's reply to the operator's chat, pushed (module visitorreply, the app out of sight) posts its notification
     * with the visitor's text, and stores the chat with the operator among its participants; the visitor's next
     * message, pushed as a chat message, posts the message notification with a reply action, and the operator's reply
     * typed there (NotificationReplyReceiver) reaches the server as the chat's newest message.
     */
    @Test
    public void aVisitorReplyPushPostsItsNotificationAndAReplyFromTheMessageNotificationReachesTheServer() throws Exception {
        String chatId = conversations.chats.get(12L).chatId;
        inTheBackground();
        push(new JSONObject().put("module", "visitorreply").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 12L)
                .put("chid", chatId).put("wmsid", "v12").put("name", "Ann").put("question", "Are you still there?").put("status", 3), null);
        waitFor(() -> postedWith("Are you still there?") != null);
        assertEquals(String.format(app.app.getString(R.string.notification_incomingchatfrom), "Ann"),
                postedWith("Are you still there?").extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());

        push(new JSONObject().put("sender", "v12").put("dname", "Ann").put("rmsg", "Hello, anyone?").put("t", 1_700_000_000_000L)
                .put("lt", 1_699_999_000_000L).put("msguid", "1700000000000_3"), new JSONObject().put("chid", chatId).toString());
        waitFor(() -> postedWith("Hello, anyone?") != null && postedWith("Hello, anyone?").actions != null);
        android.app.Notification.Action reply = action(postedWith("Hello, anyone?"), R.string.notification_reply);
        android.os.Bundle typed = new android.os.Bundle();
        typed.putCharSequence(com.zoho.salesiq.notification.NotificationUtil.MESSAGE_REPLY, "Yes, checking now");
        android.content.Intent answer = new android.content.Intent();
        android.app.RemoteInput.addResultsToIntent(reply.getRemoteInputs(), answer, typed);
        reply.actionIntent.send(app.app, 0, answer);
        waitFor(() -> "Yes, checking now".equals(lastText(12)));
    }

    /**
     * A chat transferred to the operator, pushed while the app is out of sight: the transfer notification is titled
     * with the sending operator's name over the visitor's question; its accept action opens MainActivity with the chat.
     */
    @Test
    public void aChatTransferPushPostsTheTransferNotificationAndItsAcceptOpensTheChat() throws Exception {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar").id;
        departmentsAndOperatorsSynced(other);
        inTheBackground();
        push(new JSONObject().put("module", "chattransfer").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 13L)
                .put("sender", other).put("question", "Can I change my plan?"), null);
        waitFor(() -> postedWith("Can I change my plan?") != null);
        android.app.Notification transfer = postedWith("Can I change my plan?");
        assertEquals(String.format(app.app.getString(R.string.notification_chat_transferred_by), "Ravi Kumar"),
                transfer.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());

        action(transfer, R.string.notification_alert_accept).actionIntent.send();
        idle();
        android.content.Intent accept = Shadows.shadowOf(app.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), accept.getComponent().getClassName());
        assertEquals(13L, accept.getLongExtra("cuid", 0));
        assertTrue(accept.getBooleanExtra("chatAccepted", false));
    }

    /**
     * A missed chat assigned to the operator, pushed while the app is out of sight (module missedassign, the push's
     * msg as text): its notification is titled as a missed assignment; a tap on it opens MainActivity with the chat,
     * and back in the app the chat screen shows it.
     */
    @Test
    public void aMissedAssignPushPostsItsNotificationAndATapOpensTheChat() throws Exception {
        conversations.addChat(15, "Dana", "missed", 3, operatorId);
        conversations.addVisitorMessage(15, "Is my refund through?");
        inTheBackground();
        push(new JSONObject().put("module", "missedassign").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 15L)
                .put("attender", operatorId), null, "Dana: Is my refund through?");
        String title = app.app.getString(R.string.service_missedchat_assigned);
        waitFor(() -> missedNotification(title) != null);
        assertEquals("Dana: Is my refund through?", missedNotification(title).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());

        missedNotification(title).contentIntent.send();
        idle();
        android.content.Intent tap = Shadows.shadowOf(app.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(15L, tap.getLongExtra("cuid", 0));
        app.controller.restart();
        app.controller.newIntent(tap);
        app.controller.resume();
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.chatTranscriptFragment
                && transcript().chatDetails.cuid == 15L);
        app.quiet();
    }

    /**
     * A missed chat already notified (its push row, type 4), then assigned to the operator (module missedassign): the
     * same row is retyped to 15, and under its id the missed-chat notification gives way to the missed assignment with
     * the push's msg.
     */
    @Test
    public void aMissedAssignPushOverAnEarlierPushRetypesItsRowAndPostsUnderItsId() throws Exception {
        conversations.addChat(15, "Dana", "missed", 3, operatorId);
        inTheBackground();
        push(new JSONObject().put("module", "missedchat").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 15L)
                .put("question", "Is my refund through?"), null);
        waitFor(() -> missedNotification(app.app.getString(R.string.notification_missedchat)) != null);
        int id = storedCount("SELECT _id FROM SIQ_PUSHNOTIFICATION WHERE UNIQUEID = '15'");
        push(new JSONObject().put("module", "missedassign").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 15L)
                .put("attender", operatorId), null, "Dana: Is my refund through?");
        waitFor(() -> storedCount("SELECT TYPE FROM SIQ_PUSHNOTIFICATION WHERE _id = " + id) == 15);
        assertEquals(1, storedCount("SELECT COUNT(*) FROM SIQ_PUSHNOTIFICATION WHERE UNIQUEID = '15'"));
        android.app.Notification assigned = Shadows.shadowOf((android.app.NotificationManager) app.app
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getNotification(id);
        assertEquals(app.app.getString(R.string.notification_missedassign), assigned.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals("Dana: Is my refund through?", assigned.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        assertEquals(null, missedNotification(app.app.getString(R.string.notification_missedchat)));
    }

    /** The same missed chat assigned to another operator: the chat's missed-chat notification is cancelled, none posted. */
    @Test
    public void aMissedAssignPushForAnotherOperatorCancelsTheChatsNotification() throws Exception {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar").id;
        conversations.addChat(15, "Dana", "missed", 3, other);
        inTheBackground();
        push(new JSONObject().put("module", "missedchat").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 15L)
                .put("question", "Is my refund through?"), null);
        waitFor(() -> missedNotification(app.app.getString(R.string.notification_missedchat)) != null);
        push(new JSONObject().put("module", "missedassign").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 15L)
                .put("attender", other), null, "Dana: Is my refund through?");
        waitFor(() -> missedNotification(app.app.getString(R.string.notification_missedchat)) == null);
        assertEquals(null, missedNotification(app.app.getString(R.string.notification_missedassign)));
    }

    /**
     * Another operator picked up the chat whose request the operator was shown (module pickupchat): the request
     * notification is removed and the stored chat is connected with that operator as its attender.
     */
    @Test
    public void aPickUpPushRemovesTheRequestAndStoresTheAttender() throws Exception {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar").id;
        inTheBackground();
        push(new JSONObject().put("module", "newchat").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 13L)
                .put("name", "Ben").put("question", "Can I change my plan?").put("status", 2), null);
        waitFor(() -> postedWith("Can I change my plan?") != null && storedVisitorName(13) != null);
        // The new chat's own fetch ends first (its answer, still waiting, was once stored after the pick-up's).
        app.quiet();
        push(new JSONObject().put("module", "pickupchat").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 13L)
                .put("attender", other).put("chid", conversations.chats.get(13L).chatId), null);
        waitFor(() -> postedWith("Can I change my plan?") == null && stored(13, "conversation_status").contains("Connected")
                && stored(13, "attender").contains(String.valueOf(other)));
    }

    /**
     * The visitor left the operator's chat (module leavesupport): the chat's notification is removed and the stored
     * chat is marked attended (status 1, as the service's history sync sets it).
     */
    @Test
    public void aLeaveSupportPushRemovesTheChatsNotificationAndStoresItAttended() throws Exception {
        String chatId = conversations.chats.get(12L).chatId;
        inTheBackground();
        push(new JSONObject().put("module", "visitorreply").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 12L)
                .put("chid", chatId).put("wmsid", "v12").put("name", "Ann").put("question", "Are you still there?").put("status", 3), null);
        waitFor(() -> postedWith("Are you still there?") != null && conversations.calls.contains("GET /conversations/12"));
        app.quiet();
        push(new JSONObject().put("module", "leavesupport").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 12L)
                .put("chid", chatId), null);
        waitFor(() -> postedWith("Are you still there?") == null && stored(12, "conversation_status").contains("Attended Online"));
    }

    /** The transfer the operator was offered was closed (module closetransfer): its notification is removed. */
    @Test
    public void aCloseTransferPushRemovesTheTransferNotification() throws Exception {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar").id;
        departmentsAndOperatorsSynced(other);
        inTheBackground();
        push(new JSONObject().put("module", "chattransfer").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 13L)
                .put("sender", other).put("question", "Can I change my plan?"), null);
        waitFor(() -> postedWith("Can I change my plan?") != null);
        push(new JSONObject().put("module", "closetransfer").put("cuid", 13L), null);
        waitFor(() -> postedWith("Can I change my plan?") == null);
    }

    /**
     * Another operator invited the operator to a chat (module inviteuser): the invite notification is titled with the
     * inviter's name over the notes; its join action opens MainActivity with the chat.
     */
    @Test
    public void anInvitePushPostsTheInviteAndItsJoinOpensTheChat() throws Exception {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar").id;
        departmentsAndOperatorsSynced(other);
        inTheBackground();
        push(new JSONObject().put("module", "inviteuser").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 12L)
                .put("creator", other).put("question", "Hello there").put("notes", "Please help with the refund"), null);
        waitFor(() -> postedWith("Please help with the refund") != null);
        android.app.Notification invite = postedWith("Please help with the refund");
        assertEquals(String.format(app.app.getString(R.string.invite_alert_from), "Ravi Kumar"),
                invite.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());

        action(invite, R.string.invite_alert_join).actionIntent.send();
        idle();
        android.content.Intent join = Shadows.shadowOf(app.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(12L, join.getLongExtra("cuid", 0));
    }

    /**
     * A waiting chat forwarded to the operator by the bot (module forwardsupport): the forward notification is titled
     * with the attender's name over the question, and the stored chat is connected with the operator as its attender.
     */
    @Test
    public void aForwardSupportPushPostsTheForwardAndStoresTheAttender() throws Exception {
        // The waiting chat is stored (as the list's sync stores it); the forward updates a stored chat only.
        ((com.zoho.salesiq.di.AppComponent) com.zoho.salesiq.SalesIQApplication.getAppContext().applicationInjector())
                .getConversationsJavaHelper().syncConversation(13);
        waitFor(() -> stored(13, "conversation_status").contains("Waiting"));
        inTheBackground();
        push(new JSONObject().put("module", "forwardsupport").put("cuid", 13L).put("attender_id", operatorId)
                .put("department_id", 3).put("attender_name", "Ravi Kumar").put("question", "Can I change my plan?"), null);
        waitFor(() -> postedWith("Can I change my plan?") != null);
        assertEquals(String.format(app.app.getString(R.string.notification_chat_transferred_by), "Ravi Kumar"),
                postedWith("Can I change my plan?").extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        waitFor(() -> stored(13, "conversation_status").contains("Connected") && stored(13, "attender").contains(String.valueOf(operatorId)));
    }

    /**
     * A chat auto-assigned to the operator, pushed while the app is out of sight (module auto_pickup, status 3): its
     * notification is titled as an assigned chat from the visitor over the question; its view action opens MainActivity
     * with the chat, marked auto-assigned.
     */
    @Test
    public void anAutoPickUpPushPostsTheAssignedChatAndItsViewOpensTheChat() throws Exception {
        inTheBackground();
        push(new JSONObject().put("module", "auto_pickup").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 13L)
                .put("name", "Ben").put("question", "Can I change my plan?").put("status", 3).put("attender", operatorId), null);
        waitFor(() -> postedWith("Can I change my plan?") != null);
        android.app.Notification assigned = postedWith("Can I change my plan?");
        assertEquals(String.format(app.app.getString(R.string.notification_autoassignedchat), "Ben"),
                assigned.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());

        action(assigned, R.string.chatreq_view).actionIntent.send();
        idle();
        android.content.Intent view = Shadows.shadowOf(app.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(13L, view.getLongExtra("cuid", 0));
        assertTrue(view.getBooleanExtra("isautoassign", false));
    }

    /**
     * A chat the bot handed to the operator, pushed while the app is out of sight (module auto_accept, the push's msg
     * as text): its notification is titled as forwarded by the bot; its view action opens MainActivity with the chat.
     */
    @Test
    public void anAutoAcceptPushPostsTheBotForwardAndItsViewOpensTheChat() throws Exception {
        inTheBackground();
        push(new JSONObject().put("module", "auto_accept").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 13L),
                null, "Can I change my plan?");
        waitFor(() -> postedWith("Can I change my plan?") != null);
        android.app.Notification forward = postedWith("Can I change my plan?");
        assertEquals(app.app.getString(R.string.service_chat_forwarded_by_bot),
                forward.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());

        action(forward, R.string.chatreq_view).actionIntent.send();
        idle();
        android.content.Intent view = Shadows.shadowOf(app.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(13L, view.getLongExtra("cuid", 0));
    }

    /** The transfer the operator was offered was accepted (module accepttransfer, the chat as visitorid): its notification is removed. */
    @Test
    public void anAcceptTransferPushRemovesTheTransferNotification() throws Exception {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar").id;
        departmentsAndOperatorsSynced(other);
        inTheBackground();
        push(new JSONObject().put("module", "chattransfer").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 13L)
                .put("sender", other).put("question", "Can I change my plan?"), null);
        waitFor(() -> postedWith("Can I change my plan?") != null);
        push(new JSONObject().put("module", "accepttransfer").put("visitorid", 13L), null);
        waitFor(() -> postedWith("Can I change my plan?") == null);
    }

    /**
     * A visitor's new chat pushed at high priority while the operator is away, the remote config naming the foreground
     * service as the chat notification handler (the request's setting is a popup, so not heads-up): the request goes to
     * ChatNotificationService, which posts it with its full-screen intent; that screen shows the visitor and question,
     * and a swipe to pick up opens the chat (MainActivity with its cuid) and picks it up on the server.
     */
    @Test
    public void aHighPriorityNewChatPushRingsFullScreenAndItsPickUpTakesTheChat() throws Exception {
        org.robolectric.android.controller.ActivityController<FullScreenNotificationActivity> screen = fullScreenRequest();
        try {
            assertEquals("Ben", screen.get().binding.textViewVisitorName.getText().toString());
            assertEquals("Can I change my plan?", screen.get().binding.textViewVisitorQuestion.getText().toString());

            swipe(screen.get().binding.textViewPickup, 10, 300);
            android.content.Intent chat = Shadows.shadowOf(app.app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals(13L, chat.getLongExtra("cuid", 0));
            waitFor(() -> "connected".equals(conversations.chats.get(13L).status));
            assertEquals(Long.valueOf(operatorId), conversations.chats.get(13L).attenderId);
            waitFor(() -> postedWith("Can I change my plan?") == null);
        } finally {
            notificationHandler(null);
        }
    }

    /** The same request swiped the other way: the screen closes, the service stops ringing and removes the request. */
    @Test
    public void aFullScreenRequestIgnoredRemovesTheRequest() throws Exception {
        org.robolectric.android.controller.ActivityController<FullScreenNotificationActivity> screen = fullScreenRequest();
        try {
            swipe(screen.get().binding.imageViewIgnore, 300, 10);
            assertTrue(screen.get().isFinishing());
            waitFor(() -> postedWith("Can I change my plan?") == null);
            assertEquals("waiting", conversations.chats.get(13L).status);
        } finally {
            notificationHandler(null);
        }
    }

    /**
     * The push carries no waiting time: the service rings for the portal's (none stored: the 30 s default), then stops
     * and removes the request.
     */
    @Test
    public void aFullScreenRequestEndsWhenItsWaitingTimeIsOver() throws Exception {
        try {
            ChatNotificationService service = ringing();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
            assertEquals(null, postedWith("Can I change my plan?"));
        } finally {
            notificationHandler(null);
        }
    }

    /**
     * The push gives the chat's start (intime) 20 s back and 30 s to wait, the remote config capping rings at 60 s: the
     * service counts the waiting time from intime (the table the app hands it carries it as a number), so it stops and
     * removes the request about 10 s after it started, not 30 s.
     */
    @Test
    public void aFullScreenRequestCountsItsWaitingTimeFromTheChatsStart() throws Exception {
        try {
            ringCap("60000");
            ChatNotificationService service = ringing(newChat().put("intime", unnamed.AppUtils.getServerTime() - 20000).put("embedwtime", 30));
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
            assertEquals(null, postedWith("Can I change my plan?"));
        } finally {
            notificationHandler(null);
            ringCap(null);
        }
    }

    /**
     * The push gives the chat's start (intime) and 10 s to wait: the screen shows the time left (less what passed before
     * it opened), counts it down each second and closes itself at zero.
     */
    @Test
    public void aFullScreenRequestCountsItsWaitingTimeDownAndClosesAtZero() throws Exception {
        org.robolectric.android.controller.ActivityController<FullScreenNotificationActivity> screen =
                fullScreenRequest(newChat().put("intime", unnamed.AppUtils.getServerTime()).put("embedwtime", 10));
        TextView timer = screen.get().binding.textViewTimer;
        try {
            assertEquals(View.VISIBLE, screen.get().binding.groupTimer.getVisibility());
            waitFor(() -> timer.getText().toString().matches("00:(0[1-9]|10)"));
            String next = String.format("00:%02d", Integer.parseInt(timer.getText().toString().substring(3)) - 1);
            waitFor(() -> next.equals(timer.getText().toString()));
            waitFor(() -> screen.get().isFinishing());
            // Closed at zero, its countdown ends (it went on calling finish() until the screen was destroyed).
            kotlinx.coroutines.Job countdown = (kotlinx.coroutines.Job) field(FullScreenNotificationActivity.class, "countDownTimerJob").get(screen.get());
            waitFor(() -> !countdown.isActive());
        } finally {
            // Else its countdown runs until the screen is destroyed.
            screen.pause().stop().destroy();
            notificationHandler(null);
        }
    }

    /** The same push with lsid 0 (a number, as the push's JSON gives it): the screen shows no time left. */
    @Test
    public void aFullScreenRequestWithLsidZeroShowsNoTimeLeft() throws Exception {
        org.robolectric.android.controller.ActivityController<FullScreenNotificationActivity> screen =
                fullScreenRequest(newChat().put("intime", unnamed.AppUtils.getServerTime()).put("embedwtime", 10).put("lsid", 0));
        try {
            assertEquals(View.GONE, screen.get().binding.groupTimer.getVisibility());
        } finally {
            screen.pause().stop().destroy();
            notificationHandler(null);
        }
    }

    /**
     * A chat transferred to the operator, pushed at high priority (module chattransfer): the service rings the transfer,
     * whose full-screen screen names the sending operator and the question; a swipe to accept opens the chat, the
     * transfer is accepted on the server, and the service removes the request.
     */
    @Test
    public void aHighPriorityTransferPushRingsFullScreenAndItsAcceptTakesTheChat() throws Exception {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar").id;
        departmentsAndOperatorsSynced(other);
        org.robolectric.android.controller.ActivityController<FullScreenNotificationActivity> screen = fullScreenRequest(new JSONObject()
                .put("module", "chattransfer").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 13L).put("sender", other)
                .put("question", "Can I change my plan?"));
        try {
            assertTrue(screen.get().binding.textViewNotificationTitle.getText().toString().contains("Ravi Kumar"));
            assertEquals("Can I change my plan?", screen.get().binding.textViewVisitorQuestion.getText().toString());

            swipe(screen.get().binding.textViewPickup, 10, 300);
            assertEquals(13L, Shadows.shadowOf(app.app).getNextStartedActivity().getLongExtra("cuid", 0));
            waitFor(() -> conversations.calls.contains("PUT /conversations/13/accept"));
            assertEquals(Long.valueOf(operatorId), conversations.chats.get(13L).attenderId);
            waitFor(() -> postedWith("Can I change my plan?") == null);
        } finally {
            notificationHandler(null);
        }
    }

    /**
     * A waiting chat the bot forwards to the operator, pushed at high priority (module forwardsupport): its full-screen
     * screen names the attender; swiped away, the forward is rejected on the server and the service removes the request.
     */
    @Test
    public void aHighPriorityBotForwardPushRingsFullScreenAndItsIgnoreRejectsIt() throws Exception {
        org.robolectric.android.controller.ActivityController<FullScreenNotificationActivity> screen = fullScreenRequest(new JSONObject()
                .put("module", "forwardsupport").put("cuid", 13L).put("attender_id", operatorId).put("department_id", 3)
                .put("attender_name", "Ravi Kumar").put("question", "Can I change my plan?"));
        try {
            assertTrue(screen.get().binding.textViewNotificationTitle.getText().toString().contains("Ravi Kumar"));

            swipe(screen.get().binding.imageViewIgnore, 300, 10);
            assertTrue(screen.get().isFinishing());
            waitFor(() -> conversations.calls.contains("PUT /conversations/13/reject"));
            waitFor(() -> postedWith("Can I change my plan?") == null);
        } finally {
            notificationHandler(null);
        }
    }

    /**
     * A new chat pushed with its chat id (chid) rings through the service; the visitor leaving that chat (module
     * leavesupport with the same chid) stops the service at once and removes the request.
     */
    @Test
    public void aFullScreenRequestWithItsChatIdStopsWhenTheVisitorLeavesThatChat() throws Exception {
        try {
            ChatNotificationService service = ringing(newChat().put("chid", "ch13"));
            push(new JSONObject().put("module", "leavesupport").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 13L)
                    .put("chid", "ch13"), null);
            idle();
            // Within the service's 10 s check for a cancelled request: the chat id's match stopped it.
            assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
            assertEquals(null, postedWith("Can I change my plan?"));
        } finally {
            notificationHandler(null);
        }
    }

    /**
     * The visitor ends Ann's connected chat (module endsupport over wms) while it is open over the list, with her
     * reply's notification posted: the chat is closed (the app closes it on the server too) and stored closed, its
     * notification is removed, the open screen's conversation is the closed one, and the list drops it.
     */
    @Test
    public void theVisitorEndingTheOpenChatOverWmsClosesItAndClearsItsNotification() throws Exception {
        Shadows.shadowOf(app.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        push(new JSONObject().put("module", "visitorreply").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 12L)
                .put("chid", "ch12").put("wmsid", "v12").put("name", "Ann").put("question", "Are you still there?").put("status", 3), null);
        openList(activity);
        waitFor(() -> postedWith("Are you still there?") != null && row("Ann") != null);
        row("Ann").itemView.performClick();
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.chatTranscriptFragment
                && ChatTranscriptFragment.getViewModel(transcript()).getConversation().getValue() != null);
        SignedInApp.await(() -> app.wms.openCount() > 0);
        Hashtable<String, Object> event = new Hashtable<>();
        event.put("module", "endsupport");
        event.put("visitorid", "12");
        event.put("chid", "ch12");
        app.wms.push(2, event);
        waitFor(() -> "end".equals(conversations.chats.get(12L).status) && postedWith("Are you still there?") == null
                && ChatTranscriptFragment.getViewModel(transcript()).getConversation().getValue().getChatStatus().getState() == 4);
        activity.onBackPressed();
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.conversationsFragment && row("Ann") == null);
    }

    /**
     * Ben's chat of a department the operator is not in, transferred to them over wms (module transchat): the transfer
     * notification is posted with his question.
     */
    @Test
    public void aChatOfAnotherDepartmentTransferredOverWmsPostsTheTransferNotification() throws Exception {
        Shadows.shadowOf(app.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        SignedInApp.await(() -> app.wms.openCount() > 0);
        Hashtable<String, Object> event = new Hashtable<>();
        event.put("module", "transchat");
        event.put("visitorid", "13");
        event.put("chid", "ch13");
        event.put("deptid", "9");
        event.put("sender", "1002");
        event.put("question", "Can I change my plan?");
        app.wms.push(2, event);
        try {
            waitFor(() -> postedWith("Can I change my plan?") != null);
        } finally {
            ringEnded(13);
        }
    }

    /** Ben's ringing request, his chat reassigned to an operator of a department this operator is not in. */
    @Test
    public void aChatRequestReassignedOverWmsToAnotherDepartmentIsRemoved() throws Exception {
        endedWhileRinging(reassign(13, "9", "1002"));
    }

    /** Ben's ringing request, his chat reassigned to this operator in their department. */
    @Test
    public void aChatRequestReassignedOverWmsToTheOperatorIsRemoved() throws Exception {
        departmentsAndOperatorsSynced(operatorId);
        endedWhileRinging(reassign(13, "3", String.valueOf(operatorId)));
    }

    /** Ben's ringing request, his chat reassigned to another operator of this operator's department. */
    @Test
    public void aChatRequestReassignedOverWmsToAnotherOperatorOfTheDepartmentIsRemoved() throws Exception {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar").id;
        departmentsAndOperatorsSynced(other);
        endedWhileRinging(reassign(13, "3", String.valueOf(other)));
    }

    /** Ben's ringing request missed (module missedvisitor): it gives way to the missed-chat notification. */
    @Test
    public void aChatRequestMissedOverWmsIsRemoved() throws Exception {
        Hashtable<String, Object> missed = new Hashtable<>();
        missed.put("module", "missedvisitor");
        missed.put("visitorid", "13");
        missed.put("time", String.valueOf(System.currentTimeMillis()));
        missed.put("question", "Can I change my plan?");
        endedWhileRinging(missed);
        waitFor(() -> missedNotification(app.app.getString(R.string.notification_missedchat)) != null);
    }

    /**
     * Incoming chat notifications off (setting 3, which also posts the missed-chat notification), chats forwarded by the
     * bot on: Ben's forwarded chat (5 min to wait), pushed at high priority while the operator is out of the app, rung
     * by the worker; its missed-chat push removes the request and stops its ring.
     */
    @Test
    public void aBotForwardMissedByPushStopsRingingWithIncomingChatNotificationsOff() throws Exception {
        com.zoho.salesiq.model.NotificationSetting incoming = unnamed.NotificationSettingsDao.querySetting(3, true);
        incoming.setStatus(false);
        com.zoho.salesiq.provider.CursorUtility.INSTANCE.updateNotificationSettings(3, incoming);
        inTheBackground();
        push(new JSONObject().put("module", "forwardsupport").put("cuid", 13L).put("attender_id", operatorId).put("department_id", 3)
                .put("attender_name", "Ravi Kumar").put("question", "Can I change my plan?").put("embedwtime", 300), null, null, "high");
        waitFor(() -> postedWith("Can I change my plan?") != null && vibrating());
        push(new JSONObject().put("module", "missedchat").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 13L)
                .put("question", "Can I change my plan?"), null, null);
        waitFor(() -> postedWith("Can I change my plan?") == null && ringStopped(13));
    }

    /**
     * Ben's request (5 min to wait) pushed at high priority while the operator was out of the app, rung by the worker;
     * back in the app, the given message over wms: the request (its notification, under its push's id) is removed and
     * its ring stops (the worker ends, the phone no longer vibrates).
     */
    private void endedWhileRinging(Hashtable<String, Object> event) throws Exception {
        inTheBackground();
        push(newChat().put("embedwtime", 300), null, null, "high");
        waitFor(() -> postedWith("Can I change my plan?") != null && vibrating());
        int request = storedCount("SELECT _id FROM SIQ_PUSHNOTIFICATION WHERE UNIQUEID = '13'");
        // Back in the app, its held connection is taken up again.
        SignedInApp.await(() -> app.wms.openCount() == 0);
        app.controller.restart().resume();
        SignedInApp.await(() -> app.wms.openCount() > 0);
        app.wms.push(2, event);
        waitFor(() -> Shadows.shadowOf((android.app.NotificationManager) app.app
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getNotification(request) == null);
        waitFor(() -> ringStopped(13));
    }

    /** The request rings: the phone vibrates. */
    private boolean vibrating() {
        return Shadows.shadowOf((android.os.Vibrator) app.app.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating();
    }

    /** The request's ring (the chat notification worker) for the visitor stopped by the app: no vibration, its work finished. */
    private boolean ringStopped(long visitorId) {
        try {
            return !vibrating() && androidx.work.WorkManager.getInstance(app.app).getWorkInfosForUniqueWork(String.valueOf(visitorId)).get()
                    .stream().allMatch(work -> work.getState().isFinished());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The request's ring (the chat notification worker) for the visitor stopped, as the worker stops itself, and done. */
    private void ringEnded(long visitorId) throws Exception {
        androidx.work.WorkManager.getInstance(app.app).cancelUniqueWork(String.valueOf(visitorId));
        SignedInApp.await(() -> {
            try {
                return androidx.work.WorkManager.getInstance(app.app).getWorkInfosForUniqueWork(String.valueOf(visitorId)).get()
                        .stream().allMatch(work -> work.getState().isFinished());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The server's reassign of the chat to the attender in the department, sent by another operator. */
    static Hashtable<String, Object> reassign(long conversationId, String departmentId, String attender) {
        Hashtable<String, Object> owner = new Hashtable<>();
        owner.put("id", attender);
        owner.put("name", "Ravi");
        Hashtable<String, Object> conversation = new Hashtable<>();
        conversation.put("owner", owner);
        Hashtable<String, Object> opruser = new Hashtable<>();
        opruser.put("lsuid", "1003");
        opruser.put("dname", "Mia");
        Hashtable<String, Object> event = new Hashtable<>();
        event.put("module", "reassign");
        event.put("conversation_id", String.valueOf(conversationId));
        event.put("chat_id", "ch" + conversationId);
        event.put("department_id", departmentId);
        event.put("attender", attender);
        event.put("conversation", conversation);
        event.put("opruser", opruser);
        return event;
    }

    /**
     * Ben's new chat pushed at high priority, the app in the background and the remote config's handler the foreground
     * service: the service the app starts is run with the intent it was given, and the full-screen screen is started
     * from the intent of the posted request's full-screen intent.
     */
    private org.robolectric.android.controller.ActivityController<FullScreenNotificationActivity> fullScreenRequest() throws Exception {
        return fullScreenRequest(newChat());
    }

    /** The same for the given push (its text the question). */
    private org.robolectric.android.controller.ActivityController<FullScreenNotificationActivity> fullScreenRequest(JSONObject chatPush) throws Exception {
        ringing(chatPush);
        android.app.Notification request = postedWith("Can I change my plan?");
        android.content.Intent fullScreen = Shadows.shadowOf(request.fullScreenIntent).getSavedIntent();
        assertEquals(FullScreenNotificationActivity.class.getName(), fullScreen.getComponent().getClassName());
        // The screen's arrows animate without end: frames run only as the test's clock moves (Robolectric resets this).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        return org.robolectric.Robolectric.buildActivity(FullScreenNotificationActivity.class, fullScreen).setup();
    }

    /**
     * The same push (a waiting chat's: no chat id); the service the app starts, run with the intent it was given.
     * Without the chat id the service's start had put a null into the push's table and fallen back to the worker.
     */
    private ChatNotificationService ringing() throws Exception {
        return ringing(newChat());
    }

    private ChatNotificationService ringing(JSONObject chatPush) throws Exception {
        inTheBackground();
        notificationHandler("foreground_service");
        push(chatPush, null, null, "high");
        waitFor(() -> Shadows.shadowOf(app.app).peekNextStartedService() != null);
        android.content.Intent started = Shadows.shadowOf(app.app).getNextStartedService();
        assertEquals(ChatNotificationService.class.getName(), started.getComponent().getClassName());
        return org.robolectric.Robolectric.buildService(ChatNotificationService.class, started).create().startCommand(0, 1).get();
    }

    /** Ben's new chat request as the server pushes it. */
    private static JSONObject newChat() throws Exception {
        return new JSONObject().put("module", "newchat").put("soid", unnamed.AppUtils.getDefaultSoid()).put("cuid", 13L)
                .put("name", "Ben").put("question", "Can I change my plan?").put("status", 2);
    }

    /**
     * The same push with the remote config's default handler: the chat notification worker, run by WorkManager as the
     * app makes it (its configuration), posts the request and rings; the push's waiting time (1 s) over, it removes it.
     */
    @Test
    public void aFullScreenRequestFromTheWorkerEndsWhenItsWaitingTimeIsOver() throws Exception {
        inTheBackground();
        push(newChat().put("embedwtime", 1), null, null, "high");
        waitFor(() -> postedWith("Can I change my plan?") != null);
        waitFor(() -> postedWith("Can I change my plan?") == null);
    }

    /** The worker's request (5 min to wait) ignored on its full-screen screen: the worker stops and removes the request. */
    @Test
    public void aFullScreenRequestFromTheWorkerIgnoredRemovesTheRequest() throws Exception {
        ignoredFromTheWorker(newChat());
    }

    /**
     * A transfer pushed at high priority with the default handler, ignored on its full-screen screen: the transfer is
     * rejected on the server, and the worker (a transfer's ends on any dismissal naming its visitor) removes the request.
     */
    @Test
    public void aTransferFromTheWorkerIgnoredIsRejectedAndRemoved() throws Exception {
        long other = app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar").id;
        departmentsAndOperatorsSynced(other);
        ignoredFromTheWorker(new JSONObject().put("module", "chattransfer").put("soid", unnamed.AppUtils.getDefaultSoid())
                .put("cuid", 13L).put("sender", other).put("question", "Can I change my plan?"));
        waitFor(() -> conversations.calls.contains("PUT /conversations/13/reject"));
    }

    /**
     * A waiting chat's request pushed with its start (intime), the remote config's ring cap as shipped (-1, none): the
     * worker rings it without end; picked up on its full-screen screen, the chat is taken, the worker ends, its ring
     * stops and the request is removed. While it rings no thread spins (it had kept itself alive with an empty loop).
     */
    @Test
    public void aRequestWithoutEndFromTheWorkerRingsUntilItIsPickedUp() throws Exception {
        inTheBackground();
        push(newChat().put("intime", unnamed.AppUtils.getServerTime()), null, null, "high");
        android.os.Vibrator vibrator = (android.os.Vibrator) app.app.getSystemService(android.content.Context.VIBRATOR_SERVICE);
        waitFor(() -> Shadows.shadowOf(vibrator).isVibrating() && postedWith("Can I change my plan?") != null);
        java.util.Map.Entry<String, Long> busiest = busiestThread(2000);
        assertTrue("spinning while it rings: " + busiest, busiest.getValue() < 400_000_000L);
        assertTrue(Shadows.shadowOf(vibrator).isVibrating());

        android.content.Intent fullScreen = Shadows.shadowOf(postedWith("Can I change my plan?").fullScreenIntent).getSavedIntent();
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        swipe(org.robolectric.Robolectric.buildActivity(FullScreenNotificationActivity.class, fullScreen).setup().get()
                .binding.textViewPickup, 10, 300);
        waitFor(() -> "connected".equals(conversations.chats.get(13L).status));
        waitFor(() -> {
            try {
                return postedWith("Can I change my plan?") == null && !Shadows.shadowOf(vibrator).isVibrating()
                        && androidx.work.WorkManager.getInstance(app.app).getWorkInfosForUniqueWork("13").get().get(0).getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * The thread (name) that took the most CPU time (ns) over the given real time (ms) after a second's lead-in, the
     * test's own left out; the main thread's queue is run all along (the worker's ring is set up on it).
     */
    private static java.util.Map.Entry<String, Long> busiestThread(long millis) throws InterruptedException {
        java.lang.management.ThreadMXBean threads = java.lang.management.ManagementFactory.getThreadMXBean();
        java.util.Map<Long, Long> before = new java.util.HashMap<>();
        for (long end = System.currentTimeMillis() + 1000 + millis, start = end - millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (before.isEmpty() && System.currentTimeMillis() >= start) {
                for (long id : threads.getAllThreadIds()) before.put(id, threads.getThreadCpuTime(id));
            }
        }
        java.util.Map.Entry<String, Long> busiest = java.util.Map.entry("none", 0L);
        for (long id : threads.getAllThreadIds()) {
            Long was = before.get(id);
            long now = threads.getThreadCpuTime(id);
            java.lang.management.ThreadInfo info = threads.getThreadInfo(id);
            if (id == Thread.currentThread().getId() || was == null || was < 0 || now < 0 || info == null) continue;
            if (now - was > busiest.getValue()) busiest = java.util.Map.entry(info.getThreadName(), now - was);
        }
        return busiest;
    }

    /** The push (5 min to wait) rung by the worker, then ignored on its full-screen screen: the request is removed. */
    private void ignoredFromTheWorker(JSONObject chatPush) throws Exception {
        inTheBackground();
        push(chatPush.put("embedwtime", 300), null, null, "high");
        // It rings (asks for the ring stream) once it listens for the screen's answer.
        waitFor(() -> Shadows.shadowOf((android.media.AudioManager) app.app.getSystemService(android.content.Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest() != null && postedWith("Can I change my plan?") != null);
        android.content.Intent fullScreen = Shadows.shadowOf(postedWith("Can I change my plan?").fullScreenIntent).getSavedIntent();
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        swipe(org.robolectric.Robolectric.buildActivity(FullScreenNotificationActivity.class, fullScreen).setup().get()
                .binding.imageViewIgnore, 300, 10);
        waitFor(() -> postedWith("Can I change my plan?") == null);
    }

    /** The remote config's chat notification handler as the app's fetch takes it (null: none, the default). */
    private void notificationHandler(String handler) {
        com.zoho.apptics.remoteconfig.RemoteConfigModuleImpl.INSTANCE.setSessionCache(handler == null ? null : new kotlin.Pair<>(
                new java.util.HashMap<>(java.util.Map.of("chat_notification_handler", new com.zoho.apptics.remoteconfig.RemoteConfigParam("1", "chat_notification_handler", handler))),
                new java.util.HashMap<>()));
        com.zoho.salesiq.RemoteConfig.refreshRemoteConfig();
        waitFor(() -> com.zoho.salesiq.RemoteConfig.getChatNotificationHandler().equals(handler == null ? "work_manager" : handler));
    }

    /** The remote config's ring cap for waiting chats (ms) as the app's feature flags fetch it (null: the default, -1). */
    private void ringCap(String cap) {
        com.zoho.apptics.remoteconfig.RemoteConfigModuleImpl.INSTANCE.setSessionCache(cap == null ? null : new kotlin.Pair<>(
                new java.util.HashMap<>(java.util.Map.of("ring_duration_for_infinite_waiting", new com.zoho.apptics.remoteconfig.RemoteConfigParam("2", "ring_duration_for_infinite_waiting", cap))),
                new java.util.HashMap<>()));
        unnamed.FeatureFlags2.fetchRemoteConfig(null);
        waitFor(() -> unnamed.FeatureFlags2.getRingDurationForInfiniteWaiting() == (cap == null ? -1 : Long.parseLong(cap)));
    }

    /** A finger put down on the view at x, moved to toX and lifted. */
    private static void swipe(View view, float x, float toX) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_UP, toX, 10, 0));
        idle();
    }

    /** The operator allowed notifications and left the app once the start's calls landed. */
    private void inTheBackground() throws Exception {
        app.quiet();
        Shadows.shadowOf(app.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        app.toBackground();
    }

    /** A data push (addInfo, and a chat message's rfid) as Firebase hands it to the app's messaging service. */
    public static void push(JSONObject addInfo, String rfid) {
        push(addInfo, rfid, null);
    }

    /** The same, with the push's own text (msg). */
    private static void push(JSONObject addInfo, String rfid, String msg) {
        push(addInfo, rfid, msg, "normal");
    }

    /** The same, delivered at the given priority. */
    private static void push(JSONObject addInfo, String rfid, String msg, String priority) {
        android.os.Bundle data = new android.os.Bundle();
        data.putString("addInfo", addInfo.toString());
        if (rfid != null) data.putString("rfid", rfid);
        if (msg != null) data.putString("msg", msg);
        data.putString("google.delivered_priority", priority);
        data.putString("google.original_priority", priority);
        org.robolectric.Robolectric.buildService(com.zoho.salesiq.gcm.SalesIQFirebaseMessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
    }

    private android.app.Notification postedWith(String text) {
        for (android.app.Notification posted : Shadows.shadowOf((android.app.NotificationManager) app.app
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            CharSequence postedText = posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
            if (postedText != null && postedText.toString().contains(text)) return posted;
        }
        return null;
    }

    private android.app.Notification.Action action(android.app.Notification posted, int title) {
        for (android.app.Notification.Action action : posted.actions) {
            if (app.app.getString(title).equals(action.title.toString())) return action;
        }
        throw new AssertionError("no action " + app.app.getString(title));
    }

    private android.app.Notification missedNotification(String title) {
        for (android.app.Notification posted : Shadows.shadowOf((android.app.NotificationManager) app.app
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            CharSequence postedTitle = posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE);
            if (postedTitle != null && title.equals(postedTitle.toString())) return posted;
        }
        return null;
    }

    // --- helpers ---

    /**
     * A new process for the lists: no real-time connection manager (and its handlers) and no cached lists are left
     * from an earlier test's start (the app keeps them statically). Other classes that open the list call it too.
     */
    public static void forgetLists() throws Exception {
        unnamed.PexConnectionManager.instance = null;
        ((java.util.Map<?, ?>) field(com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment.class, "conversationListCache").get(null)).clear();
        field(com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment.class, "cacheScope").set(null, null);
    }

    /**
     * Each test is a new start of the app: the process-wide message helper is made again from this start's component
     * (on a device, one process holds one; here the tests share the JVM).
     */
    public static void remakeMessageHelper() throws Exception {
        Object helper = field(com.zoho.salesiq.presentation.messages.utils.MessagesUtil.class, "messagesUtil$delegate").get(null);
        field(helper.getClass(), "_value").set(helper, new com.zoho.salesiq.presentation.messages.utils.MessagesUtil());
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Opens the conversations list from the drawer (as MainActivity does). */
    /** Opens the conversations list from the drawer's row, as the operator does (the other jobs' tests start here too). */
    public static void openList(MainActivity activity) {
        openList(activity, DrawerItem.Active);
    }

    static void openList(MainActivity activity, DrawerItem item) {
        activity.mDrawerLayout.openDrawer(Gravity.START);
        idle();
        RecyclerView drawer = activity.findViewById(R.id.drawer_list);
        int position = activity.drawerListAdapter.items.indexOf(item);
        drawer.scrollToPosition(position);
        idle();
        ((DrawerItemViewHolder) drawer.findViewHolderForAdapterPosition(position)).itemContainer.performClick();
        idle();
        assertEquals(R.id.conversationsFragment, ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController().getCurrentDestination().getId());
    }

    /**
     * Opens the conversations list from the drawer, then the chat with the bundle the list's row builds
     * (ConversationsFragment.openChatScreen).
     */
    private void openChat(long conversationId) {
        openList(activity);
        navigateToChat(host(), conversations.chats.get(conversationId));
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.chatTranscriptFragment);
    }

    /** Navigates to the chat with the bundle the list's row builds (ConversationsFragment.openChatScreen). */
    static void navigateToChat(NavHostFragment host, ConversationsEndpoints.Chat chat) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("type", 1);
        bundle.putString("uvid", chat.uvid);
        bundle.putString("chat_id", chat.chatId);
        bundle.putLong("cuid", chat.id);
        bundle.putLong("deptid", chat.departmentId);
        bundle.putInt("status", chat.statusCode());
        bundle.putLong("liveintime", chat.lastModifiedTime);
        bundle.putBoolean("isprevious", false);
        host.getNavController().navigate(ConversationsFragmentDirections.openTranscript().getActionId(), bundle);
    }

    /** The portal's tags synced as the start's sync sequence does (ConversationsJavaHelper.syncTags), and stored. */
    private void tagsSynced() {
        ((com.zoho.salesiq.di.AppComponent) com.zoho.salesiq.SalesIQApplication.getAppContext().applicationInjector())
                .getConversationsJavaHelper().syncTags();
        waitFor(() -> storedTagCount() == 2);
    }

    private static int storedTagCount() {
        android.database.Cursor stored = ((com.zoho.salesiq.di.AppComponent) com.zoho.salesiq.SalesIQApplication.getAppContext()
                .applicationInjector()).getRoomDb().getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM tags");
        try {
            return stored.moveToFirst() ? stored.getInt(0) : 0;
        } finally {
            stored.close();
        }
    }

    /**
     * The portal's departments and operators synced as the start's sync sequence does (ConversationsJavaHelper), and
     * stored, after the start's own syncs of them (StatusSyncCallable): a departments answer of theirs from before the
     * new department, stored after this sync, deletes the department again (the wait below timed out once in a CI).
     */
    private void departmentsAndOperatorsSynced(long operatorId) {
        com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper helper = ((com.zoho.salesiq.di.AppComponent)
                com.zoho.salesiq.SalesIQApplication.getAppContext().applicationInjector()).getConversationsJavaHelper();
        try {
            SignedInApp.await(() -> conversations.calls.contains("GET /departments")
                    && app.portal.calls.contains("GET /api/v2/" + SignedInApp.SCREEN + "/operators"));
            app.quiet();
            conversations.addDepartment(3, "Sales", operatorId, this.operatorId);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        helper.syncDepartments();
        helper.syncOperators();
        waitFor(() -> storedCount("SELECT COUNT(*) FROM SIQ_DEPTS WHERE DEPTARTMENTID = 3") == 1
                && storedCount("SELECT COUNT(*) FROM SIQ_USERS WHERE LSUID = " + operatorId) == 1);
    }

    private static int storedCount(String query) {
        android.database.Cursor stored = com.zoho.salesiq.provider.SalesIQContentProvider.dbHelper.getReadableDatabase().rawQuery(query, null);
        try {
            return stored.moveToFirst() ? stored.getInt(0) : 0;
        } finally {
            stored.close();
        }
    }

    /** The transfer sheet the chat screen shows (its dialog's views), null while none is shown. */
    private View transferSheet() {
        for (Fragment child : transcript().getChildFragmentManager().getFragments()) {
            if (child instanceof com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
                    && ((com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet) child).getDialog() != null) {
                return ((com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet) child).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The reassign sheet the chat screen shows (its dialog's views), null while none is shown. */
    private View reassignSheet() {
        for (Fragment child : transcript().getChildFragmentManager().getFragments()) {
            if (child instanceof com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
                    && ((com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet) child).getDialog() != null) {
                return ((com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet) child).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The views of the dialog shown last (a Compose dialog has its own window), null while none is shown. */
    private static View latestDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    private static View findEditText(View view) {
        if (view instanceof android.widget.EditText) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The chat action sheet the chat screen shows (its dialog's views), null while none is shown. */
    private View actionSheet() {
        android.app.Dialog dialog = transcript().chatActionBottomSheetFragment.getDialog();
        return transcript().chatActionBottomSheetFragment.isAdded() && dialog != null ? dialog.getWindow().getDecorView() : null;
    }

    /** The tags sheet the chat screen shows (its dialog's views), null while none is shown. */
    /** A tag created from the chat's tags sheet reaches the server with the color picked for it. */
    @Test
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.tags", "com.zoho.salesiq.domain.tags"})
    public void aTagCreatedFromTheTagsSheetReachesTheServerWithItsColor() throws Exception {
        tagsSynced();
        openChat(12);
        transcript().onChatActionSelected(ChatAction.ConversationTags);
        waitFor(() -> tagsSheet() != null);
        tagsSheetFragment().viewModel.insertConversationTag("VIP", "#e06666", "conversations");
        waitFor(() -> conversations.tags.containsKey("3"));
        assertEquals("#e06666", conversations.tags.get("3").getString("color"));
    }

    private View tagsSheet() {
        for (Fragment child : transcript().getChildFragmentManager().getFragments()) {
            if (child instanceof ConversationTagsBottomSheet && ((ConversationTagsBottomSheet) child).getDialog() != null) {
                return ((ConversationTagsBottomSheet) child).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    private ConversationTagsBottomSheet tagsSheetFragment() {
        for (Fragment child : transcript().getChildFragmentManager().getFragments()) {
            if (child instanceof ConversationTagsBottomSheet) return (ConversationTagsBottomSheet) child;
        }
        return null;
    }

    /** Clicks the node, or the nearest node above it that takes clicks (as a tap on it does). */
    public static void click(SemanticsNode node) {
        for (SemanticsNode one = node; one != null; one = one.getParent()) {
            androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> onClick =
                    SemanticsConfigurationKt.getOrNull(one.getConfig(), androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick());
            if (onClick != null) {
                onClick.getAction().invoke();
                idle();
                return;
            }
        }
        throw new AssertionError("no click on " + node);
    }

    /**
     * The composed node in the view's compose content that shows the text, null while none does. Pending measure and
     * layout run first: Compose lays out a changed node when its view draws, and no view draws under Robolectric.
     */
    public static SemanticsNode semantics(View view, String text) {
        ViewRootForTest root = composeRoot(view);
        if (root != null && root.getHasPendingMeasureOrLayout()) root.measureAndLayoutForTest();
        return root == null ? null : semantics(root.getSemanticsOwner().getRootSemanticsNode(), text);
    }

    public static SemanticsNode semantics(SemanticsNode node, String text) {
        java.util.List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null) for (AnnotatedString one : texts) if (text.equals(one.getText())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = semantics(child, text);
            if (found != null) return found;
        }
        return null;
    }

    public static ViewRootForTest composeRoot(View view) {
        if (view == null) return null;
        if (view instanceof ViewRootForTest) return (ViewRootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list's row that shows the visitor's name, null while none does. */
    private RecyclerView.ViewHolder row(String visitorName) {
        RecyclerView list = activity.findViewById(R.id.rc_view_conversation_list);
        if (list == null || list.getVisibility() != View.VISIBLE || list.getAdapter() == null) return null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && find(holder.itemView, visitorName) != null) return holder;
        }
        return null;
    }

    /** What the app stored (conversations and tags) and what the tags sheet holds, for a failure's message. */
    private String storedRows() {
        android.database.Cursor stored = ((com.zoho.salesiq.di.AppComponent) com.zoho.salesiq.SalesIQApplication.getAppContext()
                .applicationInjector()).getRoomDb().getOpenHelper().getReadableDatabase()
                .query("SELECT conv_id, conversation_status, tags FROM conversations UNION ALL SELECT id, name, tag_id || '/' || soid || '/' || module || '/' || archived FROM tags");
        StringBuilder rows = new StringBuilder();
        try {
            while (stored.moveToNext()) {
                for (int i = 0; i < stored.getColumnCount(); i++) rows.append(stored.getString(i)).append('/');
                rows.append("; ");
            }
        } finally {
            stored.close();
        }
        View sheet = null;
        try {
            sheet = tagsSheet();
            for (Fragment child : transcript().getChildFragmentManager().getFragments()) {
                if (child instanceof ConversationTagsBottomSheet) rows.append(" selected ").append(((ConversationTagsBottomSheet) child).viewModel.getSelectedTagIds().getValue())
                        .append(" limit ").append(((ConversationTagsBottomSheet) child).viewModel.getTagsLimit())
                        .append(" saved ").append(((ConversationTagsBottomSheet) child).viewModel.getSaveResult().getValue());
            }
            rows.append(" sheet ").append(sheet).append(" compose ").append(composeRoot(sheet));
            if (composeRoot(sheet) != null) rows.append(" nodes ").append(allTexts(composeRoot(sheet).getSemanticsOwner().getRootSemanticsNode()));
            if (sheet != null) rows.append(" views ").append(texts(sheet));
            if (composeRoot(transferSheet()) != null) rows.append(" transfer sheet ").append(allTexts(composeRoot(transferSheet()).getSemanticsOwner().getRootSemanticsNode()));
        } catch (Throwable e) {
            rows.append(" sheet? ").append(e);
        }
        return rows.toString();
    }

    public static String allTexts(SemanticsNode node) {
        StringBuilder all = new StringBuilder(String.valueOf(SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText())));
        for (SemanticsNode child : node.getChildren()) all.append(',').append(allTexts(child));
        return all.toString();
    }

    /** The visitor's name in the app's stored conversation, null while it is not stored. */
    private static String storedVisitorName(long conversationId) {
        android.database.Cursor stored = ((com.zoho.salesiq.di.AppComponent) com.zoho.salesiq.SalesIQApplication.getAppContext()
                .applicationInjector()).getRoomDb().getOpenHelper().getReadableDatabase()
                .query("SELECT visitor FROM conversations WHERE conv_id = ?", new Object[]{conversationId});
        try {
            return stored.moveToFirst() ? new org.json.JSONObject(stored.getString(0)).optString("name") : null;
        } catch (org.json.JSONException e) {
            return null;
        } finally {
            stored.close();
        }
    }

    /** A column of the app's stored conversation, "" while it is not stored. */
    private static String stored(long conversationId, String column) {
        android.database.Cursor stored = ((com.zoho.salesiq.di.AppComponent) com.zoho.salesiq.SalesIQApplication.getAppContext()
                .applicationInjector()).getRoomDb().getOpenHelper().getReadableDatabase()
                .query("SELECT " + column + " FROM conversations WHERE conv_id = ?", new Object[]{conversationId});
        try {
            return stored.moveToFirst() && stored.getString(0) != null ? stored.getString(0) : "";
        } finally {
            stored.close();
        }
    }

    private ChatTranscriptFragment transcript() {
        Fragment shown = host().getChildFragmentManager().getPrimaryNavigationFragment();
        return (ChatTranscriptFragment) shown;
    }

    /** The canned replies screen's row (of the list the given screen shows in it) that shows the text, null while none does. */
    private View cannedRow(Class<? extends Fragment> list, String text) {
        Fragment shown = host().getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().findFragmentById(R.id.canned_frame);
        TextView row = list.isInstance(shown) && shown.getView() != null ? find(shown.getView(), text) : null;
        return row == null ? null : ((View) row.getParent()).findViewById(R.id.item_container);
    }

    private void type(String text) {
        TextView input = activity.findViewById(R.id.msgEditText);
        input.setText(text);
        activity.findViewById(R.id.sendbutton).performClick();
    }

    private String lastText(long conversationId) {
        java.util.List<JSONObject> messages = conversations.messages(conversationId);
        return messages.get(messages.size() - 1).optJSONObject("message").optString("text");
    }

    /** The visitor update screen's view, null while another screen is shown. */
    private View updateScreen() {
        Fragment shown = host().getChildFragmentManager().getPrimaryNavigationFragment();
        return shown instanceof com.zoho.salesiq.UpdateVisitorDataFragment ? shown.getView() : null;
    }

    /** The update screen's field with the label given the text, as typed. */
    private void enter(int label, String text) {
        SemanticsNode field = semantics(updateScreen(), activity.getString(label));
        SemanticsConfigurationKt.getOrNull(field.getConfig(), androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getSetText())
                .getAction().invoke(new AnnotatedString(text, java.util.List.of(), java.util.List.of()));
        idle();
    }

    /** The update screen's save, once the input made it active. */
    private void save() {
        String save = activity.getString(R.string.salesiq_save);
        waitFor(() -> SemanticsConfigurationKt.getOrNull(semantics(updateScreen(), save).getConfig(), SemanticsProperties.INSTANCE.getDisabled()) == null);
        click(semantics(updateScreen(), save));
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** The transcript scrolled to its newest message (as the operator scrolls down), then the text's view. */
    private TextView newest(String text) {
        return newest(activity, text);
    }

    private static TextView newest(MainActivity activity, String text) {
        RecyclerView transcript = activity.findViewById(R.id.RecyclerView);
        transcript.scrollToPosition(0);
        idle();
        return find(transcript, text);
    }

    /** The transcript's row that shows the text and that it failed to send (its clickable part), null while none does. */
    public static View failedRow(MainActivity activity, String text) {
        RecyclerView transcript = activity.findViewById(R.id.RecyclerView);
        transcript.scrollToPosition(0);
        idle();
        for (int i = 0; i < transcript.getChildCount(); i++) {
            View row = transcript.getChildAt(i);
            TextView failed = row.findViewById(R.id.failed_message_text);
            if (find(row, text) != null && failed != null && failed.getVisibility() == View.VISIBLE
                    && activity.getString(R.string.chat_send_failed).equals(failed.getText().toString())) {
                return row.findViewById(R.id.chat_message_parent);
            }
        }
        return null;
    }

    /** The text's view, the transcript scrolled to its message first (as the operator scrolls) when it is out of view. */
    private TextView shown(String text) {
        TextView found = find(activity.getWindow().getDecorView(), text);
        RecyclerView transcript = activity.findViewById(R.id.RecyclerView);
        if (found != null || transcript == null || !(transcript.getAdapter() instanceof unnamed.ChatMessageAdapter)) return found;
        java.util.List<?> items = ((unnamed.ChatMessageAdapter) transcript.getAdapter()).getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof TranscriptMessage.Message && (text.equals(((TranscriptMessage.Message) items.get(i)).getText())
                    || text.equals(((TranscriptMessage.Message) items.get(i)).getTextToDisplay()))) {
                transcript.scrollToPosition(i);
                idle();
                return find(transcript, text);
            }
        }
        return null;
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

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            if (view instanceof RecyclerView) all.append("[list ").append(((RecyclerView) view).getChildCount()).append(" of ")
                    .append(((RecyclerView) view).getAdapter() == null ? 0 : ((RecyclerView) view).getAdapter().getItemCount()).append("]");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * The app works on its own threads (IO dispatcher, Room): waits for the shown or stored result, 60 s at least. The
     * main clock moves 50 ms a turn for the first 1000 turns only (50 s: short of the app's own timeouts, as a request's
     * 5 min), then the wait only idles.
     */
    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        for (int i = 0; i < 1000 || System.currentTimeMillis() < end; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i < 1000 ? 50 : 0));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not seen in time; stored " + storedRows() + " the server answered " + conversations.calls + " shown " + texts(activity.getWindow().getDecorView()), condition.getAsBoolean());
    }

    /**
     * The chat actions sheet's Block IP (the operator's role grants it) blocks the chat's visitor's IP address on the
     * server, and the toast names the visitor and the address.
     */
    @Test
    public void theChatActionsSheetsBlockIpBlocksTheVisitorsIpAndTheToastNamesThem() {
        openChat(12);
        waitFor(() -> ChatTranscriptFragment.getViewModel(transcript()).getConversation().getValue() != null);
        Shadows.shadowOf(activity).clickMenuItem(R.id.chat_actions);
        String blockIp = activity.getString(R.string.mobilisten_chat_actions_block_visitor_ip);
        waitFor(() -> semantics(actionSheet(), blockIp) != null);
        // A card's label lies beside its clickable icon; a list row is clickable as a whole.
        SemanticsNode block = semantics(actionSheet(), blockIp);
        click(SemanticsConfigurationKt.getOrNull(block.getConfig(), androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()) != null
                ? block : lastClickable(block.getParent()));
        String ip = conversations.chats.get(12L).visitorIp;
        waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.visitorchat_blockip, "Ann", ip)));
        assertEquals(java.util.List.of(ip), conversations.blockedIps);
    }

    /**
     * A long press on the visitor's message opens the message options sheet with its Copy row (a word, a row's height)
     * and no Delete or Resend (the message is neither the operator's nor failed); Copy puts the text on the clipboard.
     */
    @Test
    public void aLongPressedMessagesCopyPutsItsTextOnTheClipboard() throws Exception {
        openChat(12);
        waitFor(() -> shown("Hello there") != null);
        shown("Hello there").performLongClick();
        waitFor(() -> latestDialog() != null && find(latestDialog(), activity.getString(R.string.mobilisten_chat_actions_copy)) != null);
        View copy = (View) find(latestDialog(), activity.getString(R.string.mobilisten_chat_actions_copy)).getParent();
        assertTrue(copy.getHeight() > 0);
        assertNull(find(latestDialog(), activity.getString(R.string.mobilisten_chat_actions_delete)));
        assertNull(find(latestDialog(), activity.getString(R.string.mobilisten_wichat_actions_resend)));
        copy.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        waitFor(() -> clipboard.hasPrimaryClip() && "Hello there".contentEquals(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    /**
     * The operator's sent text, once the chat opened again has synced its server id: a long press, then Delete, deletes
     * it on the server (which keeps it marked deleted) and the chat no longer shows its text.
     */
    @Test
    public void aLongPressedOwnMessageIsDeletedFromTheChatAndTheServer() throws Exception {
        openChat(12);
        type("Your order ships today");
        waitFor(() -> "Your order ships today".equals(lastText(12)));
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.conversationsFragment);
        navigateToChat(host(), conversations.chats.get(12L));
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.chatTranscriptFragment
                && listed("Your order ships today") != null && listed("Your order ships today").getUid() != null
                && shown("Your order ships today") != null);
        shown("Your order ships today").performLongClick();
        String delete = activity.getString(R.string.mobilisten_chat_actions_delete);
        waitFor(() -> latestDialog() != null && find(latestDialog(), delete) != null);
        ((View) find(latestDialog(), delete).getParent()).performClick();
        java.util.List<JSONObject> kept = conversations.messages(12);
        waitFor(() -> conversations.messages(12).get(kept.size() - 1).optBoolean("deleted") && shown("Your order ships today") == null);
    }

    /**
     * With the portal's CRM integration: a long press on the visitor's message, then Update to CRM, opens the update
     * screen with the text under the first lead field; its save sends the field's id and the text for the chat to the
     * CRM.
     */
    @Test
    public void aVisitorsMessageUpdatedToCrmReachesTheCrm() throws Exception {
        waitFor(() -> !unnamed.CrmIntegrationDb.getIntegrationValues("LEAD_FIELD").isEmpty());
        openChat(12);
        waitFor(() -> shown("Hello there") != null);
        shown("Hello there").performLongClick();
        String update = activity.getString(R.string.title_updatetocrm);
        waitFor(() -> latestDialog() != null && find(latestDialog(), update) != null);
        ((View) find(latestDialog(), update).getParent()).performClick();
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.updateToCrmFragment
                && find(activity.getWindow().getDecorView(), "Hello there") != null && activity.findViewById(R.id.img_tick) != null);
        activity.findViewById(R.id.img_tick).performClick();
        waitFor(() -> !crm.actions.isEmpty());
        Hashtable action = crm.actions.get(0);
        assertEquals("CRMFieldUpdate", action.get("oprtype"));
        assertEquals("12", action.get("visitorid"));
        Hashtable field = (Hashtable) com.zoho.wms.common.HttpDataWraper.getObject(String.valueOf(action.get("data")));
        assertEquals("Description", field.get("fieldname"));
        assertEquals("Hello there", field.get("fieldvalue"));
    }

    /** The transcript's message with this text, as the chat's list holds it, null while it holds none. */
    private TranscriptMessage.Message listed(String text) {
        RecyclerView transcript = activity.findViewById(R.id.RecyclerView);
        if (transcript == null || !(transcript.getAdapter() instanceof unnamed.ChatMessageAdapter)) return null;
        for (Object item : ((unnamed.ChatMessageAdapter) transcript.getAdapter()).getCurrentList()) {
            if (item instanceof TranscriptMessage.Message && text.equals(((TranscriptMessage.Message) item).getText())) return (TranscriptMessage.Message) item;
        }
        return null;
    }

    /**
     * A text just sent: the server tells the operator's clients of it over the real-time channel with its id, so a long
     * press on it, the chat not reopened, offers Delete, which deletes it on the server and the chat no longer shows it.
     */
    @Test
    public void aTextJustSentIsDeletedWithALongPressWithoutReopeningTheChat() throws Exception {
        conversations.wms = app.wms;
        conversations.operator = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID);
        openChat(12);
        SignedInApp.await(() -> app.wms.openCount() > 0, () -> "no real-time connection");
        type("Your order ships today");
        waitFor(() -> listed("Your order ships today") != null && listed("Your order ships today").getUid() != null
                && shown("Your order ships today") != null);
        shown("Your order ships today").performLongClick();
        String delete = activity.getString(R.string.mobilisten_chat_actions_delete);
        waitFor(() -> latestDialog() != null && find(latestDialog(), delete) != null);
        ((View) find(latestDialog(), delete).getParent()).performClick();
        java.util.List<JSONObject> kept = conversations.messages(12);
        waitFor(() -> conversations.messages(12).get(kept.size() - 1).optBoolean("deleted") && shown("Your order ships today") == null);
    }

    /**
     * Two images sent one after the other from the preview, the server slow to answer the second: its row shows it
     * sending, then, sent, gives its size in MB as the chat keeps it, without the chat opened again.
     */
    @Test
    public void theNewerOfTwoSentImagesShowsItsSizeOnceSent() throws Exception {
        openChat(12);
        int before = conversations.messages(12).size();
        sendPickedImageFromPreview();
        waitFor(() -> conversations.messages(12).size() == before + 1 && imageRows().size() == 1);
        conversations.holdFile = new java.util.concurrent.CountDownLatch(1);
        sendPickedImageFromPreview();
        waitFor(() -> imageRows().size() == 2);
        conversations.holdFile.countDown();
        waitFor(() -> conversations.messages(12).size() == before + 2);
        waitFor(() -> imageRows().get(0).findViewById(R.id.image_size).isShown()
                && ((TextView) imageRows().get(0).findViewById(R.id.image_size)).getText().toString().matches("[0-9.]+ MB"));
    }

    /**
     * The visitor's image, not yet on the device: its download started from its row, the chat left and opened again
     * while the file still comes (the server holds it), the row shows the download running (its spinner, in the
     * control that cancels it).
     */
    @Test
    public void aVisitorsImageStillDownloadingShowsItsProgressWhenTheChatIsOpenedAgain() throws Exception {
        JSONObject image = conversations.addVisitorMessage(12, null);
        image.put("type", "file");
        image.getJSONObject("message").put("file", new JSONObject().put("id", "f-1").put("name", "photo.png")
                .put("type", "image/png").put("size", "68").put("url", "userimg/photo"));
        app.portal.holdPhoto = new java.util.concurrent.CountDownLatch(1);
        try {
            openChat(12);
            waitFor(() -> imageRow() != null && imageRow().findViewById(R.id.image_progress_parent).isShown());
            imageRow().findViewById(R.id.image_progress_parent).performClick();
            waitFor(() -> app.portal.photoDownloads.contains("userimg/photo"));
            activity.getOnBackPressedDispatcher().onBackPressed();
            waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.conversationsFragment);
            navigateToChat(host(), conversations.chats.get(12L));
            waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.chatTranscriptFragment
                    && imageRow() != null && imageRow().findViewById(R.id.image_progress_parent).isShown()
                    && imageRow().findViewById(R.id.indeterminate_progress_bar).isShown());
        } finally {
            app.portal.holdPhoto.countDown();
        }
    }

    /** The transcript's image rows, the newest first (the list runs from its newest row). */
    private java.util.List<View> imageRows() {
        RecyclerView transcript = activity.findViewById(R.id.RecyclerView);
        transcript.scrollToPosition(0);
        idle();
        java.util.List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < transcript.getChildCount(); i++) {
            if (transcript.getChildViewHolder(transcript.getChildAt(i)) instanceof unnamed.ImageMessageViewHolder) rows.add(transcript.getChildAt(i));
        }
        rows.sort(java.util.Comparator.comparingInt(transcript::getChildAdapterPosition));
        return rows;
    }

    /**
     * Without the portal's mail settings (no from-address configured), the mail sent from the list's "Reply via email"
     * goes out from the operator's own address.
     */
    @Test
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.tags", "com.zoho.salesiq.presentation.portal.utils"})
    public void replyViaEmailWithoutMailSettingsSendsFromTheOperator() throws Exception {
        SignedInApp.await(() -> SalesIQCache.getInstance().currentPortalConfig != null, () -> "calls " + app.portal.calls);
        SignedInApp.await(() -> app.wms.openCount() > 0, () -> "no real-time connection");
        EmailFragment mail = replyViaEmailToAnn();
        ((TextView) mail.requireView().findViewById(R.id.compose_text)).setText("It is on its way");
        mail.onOptionsItemSelected(new RoboMenuItem(R.id.action_send_mail));
        SignedInApp.await(() -> conversations.mails.size() == 1, () -> "mails " + conversations.mails + " wms " + app.wms.events);
        assertEquals(SignedInApp.EMAIL, conversations.mails.get(0).get("fromaddress"));
        waitFor(() -> host().getNavController().getCurrentDestination().getId() == R.id.conversationsFragment);
    }

    /** Billing (category 1) and Shipping (category 12): opened, Billing lists its reply and not Shipping's. */
    @Test
    public void aCategoryListsItsOwnRepliesNotThoseOfACategoryWithALongerId() throws Exception {
        conversations.addCannedReply(1, "Your invoice is attached");
        conversations.addCannedReply(2, "Your order ships today");
        conversations.cannedReplies.get(0).getJSONArray("categories").put(new JSONObject().put("id", 1).put("name", "Billing"));
        conversations.cannedReplies.get(1).getJSONArray("categories").put(new JSONObject().put("id", 12).put("name", "Shipping"));
        ((com.zoho.salesiq.di.AppComponent) com.zoho.salesiq.SalesIQApplication.getAppContext().applicationInjector())
                .getConversationsJavaHelper().syncCannedReplies(99);
        openChat(12);
        activity.findViewById(R.id.canned_msg_btn).performClick();
        waitFor(() -> cannedRow(CannedCategoryFragment.class, "Billing") != null && cannedRow(CannedCategoryFragment.class, "Shipping") != null);
        cannedRow(CannedCategoryFragment.class, "Billing").performClick();
        waitFor(() -> cannedRow(CannedReplyFragment.class, "Your invoice is attached") != null);
        assertNull(cannedRow(CannedReplyFragment.class, "Your order ships today"));
    }
}
