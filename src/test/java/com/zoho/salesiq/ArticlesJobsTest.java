package com.zoho.salesiq;

import static com.zoho.salesiq.SignedInApp.await;
import static com.zoho.salesiq.presentation.conversations.ConversationJobsTest.composeRoot;
import static com.zoho.salesiq.presentation.conversations.ConversationJobsTest.semantics;
import static com.zoho.salesiq.SignedInApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.zoho.salesiq.domain.articles.entities.Article;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticleAndFaqBottomSheetFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticlesAndFaqsFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.viewmodel.ArticlesAndFaqsViewModel;
import com.zoho.salesiq.presentation.conversations.ConversationJobsTest;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragmentDirections;
import com.zoho.salesiq.stubs.ConversationsEndpoints;
import com.zoho.salesiq.stubs.VisitorsEndpoints;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The portal's articles and FAQs, from the app's start, signed in: the chat screen's articles button opens the
 * articles and FAQs screen for that chat, which lists the articles the app synced from its server; an article's row
 * opens the article's sheet, which shows the article; the FAQs tab's row opens the FAQ's sheet, whose "Insert" sends the
 * FAQ into the chat.
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the app's process-wide statics and scope; Compose content of a shared sandbox does not recompose),
// keyed by a package these tests do not run.
@Config(instrumentedPackages = {"com.zoho.salesiq.presentation.articlesandfaqs.di"})
public class ArticlesJobsTest {

    private final VisitorsEndpoints visitors = new VisitorsEndpoints();
    private final ConversationsEndpoints conversations = new ConversationsEndpoints();
    private SignedInApp app;

    @Before
    public void startApp() throws Exception {
        app = new SignedInApp();
        app.appServer.add(visitors);
        app.appServer.add(conversations);
        app.portal.portals.get(SignedInApp.SCREEN).articlesAndFaqs = true;
        conversations.addChat(12, "Ann", "connected", 2, app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id);
    }

    @After
    public void stop() throws Exception {
        app.close();
    }

    /**
     * The app syncs articles and FAQs once the portal's plan and configurations allow them: the start's sync
     * (StatusSyncCallable, ConversationsJavaHelper.syncConfigurationsAndPortalPlans), whose articles the screen lists.
     */
    @Test
    public void theChatsArticlesButtonListsThePortalsArticles() throws Exception {
        visitors.addArticle("301", "Reset your password", "<p>Open the settings, then reset it.</p>");
        visitors.addFaq(401, "How do I pay?", "By card.");
        MainActivity activity = app.signIn().launch();
        Fragment articles = openArticles(activity);
        await(() -> semantics(articles.requireView(), "Reset your password") != null,
                () -> "articles screen " + allTexts(articles.requireView()));
        assertEquals(12L, (long) new ViewModelProvider(activity).get(ArticlesAndFaqsViewModel.class).getConversationId().getValue());

        // The article's row opens the article's sheet, which fetches the article and shows its content in its web view.
        ConversationJobsTest.click(semantics(articles.requireView(), "Reset your password"));
        await(() -> articleSheet(activity) != null && articleSheet(activity).getDialog() != null && articleSheet(activity).getDialog().isShowing()
                && articlePage(articleSheet(activity)) != null, () -> "article sheet " + articleSheet(activity));
        assertEquals("Reset your password", ((Article) articleSheet(activity).sheetContent.getValue()).getTitle());
        assertTrue(articlePage(articleSheet(activity)), articlePage(articleSheet(activity)).contains("<p>Open the settings, then reset it.</p>"));
    }

    @Test
    // A sandbox of its own, as the class has (after the other test in the same sandbox, this start listed no article
    // or FAQ: the app's process-wide statics), keyed by one more package.
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.articlesandfaqs.di", "com.zoho.salesiq.domain.faqs.usecase"})
    public void theFaqSheetsInsertSendsTheFaqIntoTheChat() throws Exception {
        visitors.addArticle("301", "Reset your password", "<p>Open the settings, then reset it.</p>");
        visitors.addFaq(401, "How do I pay?", "By card.");
        MainActivity activity = app.signIn().launch();
        Fragment articles = openArticles(activity);

        // The FAQs tab lists the FAQ; its row opens the FAQ's sheet, whose "Insert" sends the FAQ into the chat.
        await(() -> semantics(articles.requireView(), "FAQs") != null, () -> "articles screen " + allTexts(articles.requireView()));
        ConversationJobsTest.click(semantics(articles.requireView(), "FAQs"));
        await(() -> semantics(articles.requireView(), "How do I pay?") != null, () -> "articles screen " + allTexts(articles.requireView()));
        ConversationJobsTest.click(semantics(articles.requireView(), "How do I pay?"));
        await(() -> faqSheet(activity) != null && faqSheet(activity).getDialog() != null && faqSheet(activity).getDialog().isShowing()
                && semantics(faqSheet(activity).requireView(), "Insert") != null, () -> "faq sheet " + faqSheet(activity));
        ConversationJobsTest.click(semantics(faqSheet(activity).requireView(), "Insert"));

        await(() -> conversations.messages(12).size() == 1, () -> "server has " + conversations.messages(12));
        JSONObject sent = conversations.messages(12).get(0);
        assertEquals("How do I pay?", sent.getJSONObject("message").getString("text"));
        assertEquals("faq", sent.getJSONObject("resource").getString("type"));
        assertEquals("401", sent.getJSONObject("resource").getString("id"));
        await(() -> faqSheet(activity) == null, () -> "faq sheet still shown");
    }

    @Test
    // A sandbox of its own, as the other tests have, keyed by one more package.
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.articlesandfaqs.di", "com.zoho.salesiq.domain.articles.usecase"})
    public void theSearchShowsTheMatchingArticles() throws Exception {
        visitors.addArticle("301", "Reset your password", "<p>Open the settings, then reset it.</p>");
        visitors.addArticle("302", "Pay by card", "<p>Add a card.</p>");
        MainActivity activity = app.signIn().launch();
        Fragment articles = openArticles(activity);
        // The list is lazy (only the rows in the window are drawn): the rows it holds are both articles, the newest first.
        ArticlesAndFaqsViewModel listed = new ViewModelProvider(activity).get(ArticlesAndFaqsViewModel.class);
        await(() -> semantics(articles.requireView(), "Pay by card") != null, () -> "articles screen " + allTexts(articles.requireView()));
        assertEquals(java.util.List.of("Pay by card", "Reset your password"), titles(listed));

        // The app bar's search: a query keeps the articles whose title holds it.
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        search.setQuery("pass", false);
        await(() -> semantics(articles.requireView(), "Reset your password") != null && semantics(articles.requireView(), "Pay by card") == null,
                () -> "articles screen " + allTexts(articles.requireView()));
        assertEquals(java.util.List.of("Reset your password"), titles(listed));
    }

    @Test
    // A sandbox of its own, as the other tests have, keyed by one more package.
    @Config(instrumentedPackages = {"com.zoho.salesiq.presentation.articlesandfaqs.di", "com.zoho.salesiq.domain.articles.repositories"})
    public void aSearchNoTitleHoldsShowsTheEmptySearchState() throws Exception {
        visitors.addArticle("301", "Reset your password", "<p>Open the settings, then reset it.</p>");
        MainActivity activity = app.signIn().launch();
        Fragment articles = openArticles(activity);
        await(() -> semantics(articles.requireView(), "Reset your password") != null, () -> "articles screen " + allTexts(articles.requireView()));

        // A query no title holds: no article row, and the screen's empty-search state.
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((androidx.appcompat.widget.SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("invoice", false);
        String none = activity.getString(R.string.articles_and_faqs_empty_search_state);
        await(() -> semantics(articles.requireView(), none) != null && semantics(articles.requireView(), "Reset your password") == null,
                () -> "articles screen " + allTexts(articles.requireView()));
    }

    /** The chat with Ann opened from the conversations list: its articles button's screen. */
    private Fragment openArticles(MainActivity activity) throws Exception {
        Bundle chat = new Bundle();
        ConversationsEndpoints.Chat ann = conversations.chats.get(12L);
        chat.putInt("type", 1);
        chat.putString("uvid", ann.uvid);
        chat.putString("chat_id", ann.chatId);
        chat.putLong("cuid", ann.id);
        chat.putLong("deptid", ann.departmentId);
        // The chat opens from the conversations list, with the bundle its row builds (ConversationsFragment.openChatScreen).
        ConversationJobsTest.openList(activity);
        activity.navController.navigate(ConversationsFragmentDirections.openTranscript().getActionId(), chat);
        idle();
        await(() -> app.current() instanceof ChatTranscriptFragment, () -> "shown " + app.current());
        app.current().requireView().findViewById(R.id.articles_and_faqs).performClick();
        idle();

        assertEquals(R.id.articlesAndFaqsFragment, activity.navController.getCurrentDestination().getId());
        Fragment articles = app.current();
        assertEquals(ArticlesAndFaqsFragment.class, articles.getClass());
        return articles;
    }

    private static java.util.List<String> titles(ArticlesAndFaqsViewModel listed) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (Article article : listed.getArticles().getValue()) titles.add(article.getTitle());
        return titles;
    }

    /** The page the sheet's web view shows, null while it shows none. */
    private static String articlePage(ArticleAndFaqBottomSheetFragment sheet) {
        // Pending measure and layout first (no view draws under Robolectric), as ConversationJobsTest.semantics does.
        ViewRootForTest root = composeRoot(sheet.requireView());
        if (root != null && root.getHasPendingMeasureOrLayout()) root.measureAndLayoutForTest();
        WebView page = sheet.requireView().findViewById(R.id.articleWebView);
        return page == null || shadowOf(page).getLastLoadDataWithBaseURL() == null ? null : shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    private static ArticleAndFaqBottomSheetFragment faqSheet(MainActivity activity) {
        return (ArticleAndFaqBottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag(ArticleAndFaqBottomSheetFragment.Tag.Faq);
    }

    private static ArticleAndFaqBottomSheetFragment articleSheet(MainActivity activity) {
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(ArticleAndFaqBottomSheetFragment.Tag.Article);
        return (ArticleAndFaqBottomSheetFragment) sheet;
    }

    private static String allTexts(View view) {
        ViewRootForTest root = composeRoot(view);
        return root == null ? "(no compose)" : ConversationJobsTest.allTexts(root.getSemanticsOwner().getRootSemanticsNode());
    }
}
