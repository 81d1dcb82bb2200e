/*
 * Robolectric test that opens a chat's summary sheet in the signed-in app against a stub
 * conversations server and checks what the sheet loaded and shows. Each test builds a fresh app,
 * registers the stub, seeds chat 12 with one ended thread that carries a summary, and closes the
 * app afterwards. The test opens the chat from the list and calls the transcript's show-summary
 * handler. It then waits until the sheet's dialog is showing and its view model holds threads. It
 * asserts the first thread's ids, state and text, and that the text reached the sheet's Compose
 * semantics tree.
 */
package com.zoho.salesiq.presentation.conversations;

import static com.zoho.salesiq.SignedInApp.await;
import static com.zoho.salesiq.SignedInApp.idle;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SignedInApp;
import com.zoho.salesiq.domain.conversations.entities.ConversationThread;
import com.zoho.salesiq.domain.conversations.entities.SummaryState;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.BottomSheetFragment;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationSummaryViewModel;
import com.zoho.salesiq.stubs.ConversationsEndpoints;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A chat's summary from the app's signed-in start: the chat screen's "show summary" (its info message's link,
 * ChatTranscriptFragment.onShowSummaryClickedInInfoMessage) opens the summary sheet, which syncs the conversation's
 * threads with their summaries from the server and shows them.
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the app's process-wide statics and scope), keyed by a package this test does not run.
@Config(instrumentedPackages = {"com.zoho.salesiq.presentation.conversations.di"})
public class ConversationSummaryJobsTest {

    private final ConversationsEndpoints conversations = new ConversationsEndpoints();
    private SignedInApp app;

    @Before
    public void startApp() throws Exception {
        app = new SignedInApp();
        app.appServer.add(conversations);
        // Chat 12 is attended by the signed-in operator's id, as the portal stub reports it.
        conversations.addChat(12, "Ann", "connected", 2, app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id);
        // The thread spans 600000 ms, ten minutes of epoch-millisecond strings, and its summary
        // text is what the later assertions expect back.
        conversations.chats.get(12L).threads.add(new JSONObject().put("thread_id", "t1").put("attender", "Operator")
                .put("status", "end").put("from_time", "1765000000000").put("to_time", "1765000600000")
                .put("summary", "Ann asked for a refund of her order; it was sent."));
    }

    @After
    public void stop() throws Exception {
        app.close();
    }

    @Test
    public void theChatsShowSummaryOpensTheSheetWithTheConversationsSummary() throws Exception {
        MainActivity activity = app.signIn().launch();
        // The chat opens from the conversations list, with the bundle its row builds (ConversationsFragment.openChatScreen).
        ConversationJobsTest.openList(activity);
        ConversationJobsTest.navigateToChat((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment),
                conversations.chats.get(12L));
        await(() -> app.current() instanceof ChatTranscriptFragment, () -> "shown " + app.current());

        ((ChatTranscriptFragment) app.current()).onShowSummaryClickedInInfoMessage();
        // Runs pending work so the sheet's opening can proceed before the polling wait.
        idle();

        // The null checks short-circuit before getDialog() is called, and the non-empty check
        // keeps get(0) below from throwing.
        await(() -> summarySheet(activity) != null && summarySheet(activity).getDialog() != null
                && summarySheet(activity).getDialog().isShowing() && threads(activity) != null && !threads(activity).isEmpty(),
                () -> "summary sheet " + summarySheet(activity));
        ConversationThread thread = threads(activity).get(0);
        // The cast unboxes a Long id for assertEquals(long, long), so a null id would throw rather
        // than fail the assertion.
        assertEquals(12L, (long) thread.getConversationId());
        assertEquals("t1", thread.getThreadId());
        assertEquals(SummaryState.Success, thread.getSummary().getState());
        assertEquals("Ann asked for a refund of her order; it was sent.", thread.getSummary().getContent());
        // The second supplier only builds the failure message, listing every text in the sheet's
        // semantics tree.
        await(() -> ConversationJobsTest.semantics(summarySheet(activity).requireView(), "Ann asked for a refund of her order; it was sent.") != null,
                () -> "summary sheet shows " + ConversationJobsTest.allTexts(ConversationJobsTest.composeRoot(summarySheet(activity).requireView())
                        .getSemanticsOwner().getRootSemanticsNode()));
    }

    private static DialogFragment summarySheet(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Returns null until the sheet's transaction has added it under this tag in the nav host's
        // child manager.
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(BottomSheetFragment.Tag.ConversationSummary);
    }

    private static List<ConversationThread> threads(MainActivity activity) {
        // The provider is scoped to the sheet, so it returns the view model the sheet uses, and
        // getValue() is null until threads are posted.
        return new ViewModelProvider(summarySheet(activity)).get(ConversationSummaryViewModel.class).getConversationThreads().getValue();
    }
}
