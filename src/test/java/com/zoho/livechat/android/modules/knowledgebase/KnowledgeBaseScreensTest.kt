/*
 * Drives the knowledge-base screens under Robolectric with native graphics, against a
 * SalesIQRestStubServer seeded with the same three articles and two categories as the articles
 * test. setUp initialises ZohoSalesIQ against that server and deletes the stored articles. Every
 * activity a test opens goes through build, which keeps its controller so tearDown can close it.
 * Tests wait on the UI with waitUntil, which polls a check while idling the main looper and, on
 * timeout, reports the texts of every open screen. rows and row read a RecyclerView by the first
 * text of each row, and stats reads the server's counts for one article.
 */
package com.zoho.livechat.android.modules.knowledgebase

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.KnowledgeBaseBaseFragment
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import com.zoho.livechat.stubs.SalesIQRestStubServer
import com.zoho.salesiq.StartApp
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.Hashtable

/**
 * Jobs: the knowledge-base screens against the REST stand-in: the list of articles by category
 * and by search (KnowledgeBaseBaseFragment, as the library's home screen hosts it), an article
 * opened through ZohoSalesIQ.KnowledgeBase.open, an article liked and disliked on its screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = [35])
class KnowledgeBaseScreensTest {

    private lateinit var server: SalesIQRestStubServer
    /**
     * A getter over Robolectric's current application, read afresh at each use.
     */
    private val application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = SalesIQRestStubServer("appkey1", "accesskey1")
        server.addArticle("a1", "Reset your password", "d1", "c1", "Account")
        server.addArticle("a2", "Change your plan", "d1", "c2", "Billing")
        server.addArticle("a3", "Password rules", "d1", "c1", "Account")
        server.addCategory("c1", "Account", "d1", null)
        server.addCategory("c2", "Billing", "d1", null)
        server.start()
        // The URL is set before init, and the provider's held application is cleared first so that
        // this test's application is the one stored.
        System.setProperty("salesiq.service.url", server.serviceUrl())
        val held = MobilistenInitProvider::class.java.getDeclaredField("application")
        held.isAccessible = true
        held.set(null, null)
        MobilistenInitProvider.setApplicationIfAbsent(application)
        val results = mutableListOf<String>()
        ZohoSalesIQ.init(application, "appkey1", "accesskey1", null, object : InitListener {
            override fun onSuccess() { results.add("ok") }
            override fun onFailure(code: Int, message: String?) { results.add("failed $code") }
        })
        // Init's listener is called on the main looper; waitUntil idles the looper between checks
        // so the call can arrive.
        waitUntil("init") { results.isNotEmpty() }
        assertEquals(listOf("ok"), results)
        // The library's store is opened once per run: an article an earlier test rated would show rated here.
        runBlocking { DataModule.getDatabase().getArticlesDao().deleteAllArticles() }
    }

    /**
     * Every controller that build made, in order; tearDown pauses, stops and destroys each one.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * setup() takes the activity through create, start, resume and visible before it is returned.
     */
    private fun <T : android.app.Activity> build(controller: ActivityController<T>): T {
        controllers.add(controller)
        return controller.setup().get()
    }

    @After
    fun tearDown() {
        // The screens are closed, so none stays the library's activity in front for the next test.
        controllers.forEach { it.pause().stop().destroy() }
        System.clearProperty("salesiq.service.url")
        server.shutdown()
    }

    @Test
    fun articlesAreListedByCategoryAndBySearch() {
        // A bare FragmentActivity hosts the fragment. commitNow attaches the fragment at once,
        // before its list is read.
        val activity = build(Robolectric.buildActivity(FragmentActivity::class.java))
        val base = KnowledgeBaseBaseFragment()
        base.arguments = bundleOf("department_id" to "d1")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, base).commitNow()
        // A lambda, because the articles fragment and its list may not exist yet and may change;
        // rows(null) gives null until they do.
        val list = { base.findArticlesFragment()?.articlesView }
        // Categories first (in their order), then the articles (latest changed first).
        waitUntil("the department's categories and articles") {
            // The first two rows must be the categories in order; the three articles are compared
            // sorted, so the check does not depend on their change times.
            rows(list())?.take(2) == listOf("Account", "Billing") &&
                rows(list())?.drop(2)?.sorted() == listOf("Change your plan", "Password rules", "Reset your password")
        }
        screenshot(activity, "KnowledgeBaseArticles")

        // Tapping Account lists only its two articles. onBackPressed returns true and the list
        // goes back to 2 categories plus 3 articles, which makes 5 rows.
        row(list(), "Account").performClick()
        waitUntil("the category's articles") { rows(list())?.sorted() == listOf("Password rules", "Reset your password") }
        assertEquals(true, base.onBackPressed())
        waitUntil("the department again") { rows(list())?.size == 5 }

        // The SearchView needs an AppCompat theme. It is set as the action view of an item from a
        // PopupMenu's menu, so onMenuItemExpand can be called with it.
        val searchView = SearchView(ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light))
        val searchItem = PopupMenu(activity, activity.window.decorView).menu.add("Search").setActionView(searchView)
        base.onMenuItemExpand(searchItem)
        searchView.setQuery("plan", false)
        // Advances the main looper's clock by 600 ms, so any work the query posted with a delay
        // runs before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        waitUntil("the search's matches") { rows(list()) == listOf("Change your plan") }

        row(list(), "Change your plan").performClick()
        // Tapping an article starts ArticlesActivity; Robolectric records the intent instead of
        // opening it, and its article_id extra is a2.
        val opened = shadowOf(application).nextStartedActivity
        assertEquals(ArticlesActivity::class.java.name, opened.component?.className)
        assertEquals("a2", opened.getStringExtra("article_id"))
    }

    @Test
    fun knowledgeBaseOpenShowsTheArticleAndCountsTheView() {
        val results = mutableListOf<String>()
        // Records "ok" or "CODE MESSAGE", so one list assertion covers both outcomes.
        val listener = object : OpenResourceListener {
            override fun onSuccess() { results.add("ok") }
            override fun onFailure(code: Int, message: String) { results.add("$code $message") }
        }
        // On success, open starts ArticlesActivity; the intent it used is taken and used to build
        // that activity.
        ZohoSalesIQ.KnowledgeBase.open(ZohoSalesIQ.ResourceType.Articles, "a1", listener)
        waitUntil("the open") { results.isNotEmpty() }
        assertEquals(listOf("ok"), results)
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(ArticlesActivity::class.java.name, intent.component?.className)

        val activity = build(Robolectric.buildActivity(ArticlesActivity::class.java, intent))
        val title = activity.findViewById<TextView>(R.id.siq_article_title)
        waitUntil("the article's title") { title.text.toString() == "Reset your password" }
        // Waits for the server's stats for a1, not the screen, to record exactly one view.
        waitUntil("the view counted") { stats("a1")["viewed"] == 1 }
        // The view counted shows on the screen; not yet rated: the like and dislike row shows, not the thanks.
        val oneView = String.format(activity.getString(R.string.articles_views_one), 1)
        waitUntil("the view shown") { activity.findViewById<TextView>(R.id.siq_article_views).text.toString() == oneView }
        waitUntil("the feedback row") { activity.findViewById<View>(R.id.siq_article_feedback).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.siq_article_thanks).visibility)
        screenshot(activity, "ArticlesActivity")

        // An article the server does not know: the listener hears its error and nothing opens.
        results.clear()
        ZohoSalesIQ.KnowledgeBase.open(ZohoSalesIQ.ResourceType.Articles, "nope", listener)
        waitUntil("the refusal") { results.isNotEmpty() }
        assertEquals(listOf("1019 This article has been deleted or disabled."), results)
        // This is null only because the first open's intent was already taken by
        // nextStartedActivity above.
        assertNull(shadowOf(application).nextStartedActivity)
    }

    @Test
    fun anArticleIsLikedOrDislikedOnItsScreen() {
        val liked = openArticle("a1")
        // The like is counted on the server once the click's request arrives, and the screen then
        // swaps the feedback row for the thanks.
        liked.findViewById<View>(R.id.siq_article_like).performClick()
        waitUntil("the like counted") { stats("a1")["liked"] == 1 }
        waitUntil("the thanks shown") { liked.findViewById<View>(R.id.siq_article_thanks).visibility == View.VISIBLE }
        assertEquals(View.GONE, liked.findViewById<View>(R.id.siq_article_feedback).visibility)

        val disliked = openArticle("a2")
        disliked.findViewById<View>(R.id.siq_article_dislike).performClick()
        waitUntil("the dislike counted") { stats("a2")["disliked"] == 1 }
        // The server keeps a2's like count at 0, so the dislike was not sent as a like.
        assertEquals(0, stats("a2")["liked"])
    }

    /**
     * Builds ArticlesActivity directly from an intent with article_id, without the open call. It
     * returns only once the title is filled and the feedback row is visible, that is, once the
     * article has loaded and is not yet rated.
     */
    private fun openArticle(id: String): ArticlesActivity {
        val intent = Intent(application, ArticlesActivity::class.java).putExtra("article_id", id)
        val activity = build(Robolectric.buildActivity(ArticlesActivity::class.java, intent))
        val feedback = activity.findViewById<View>(R.id.siq_article_feedback)
        waitUntil("the article $id") { feedback.visibility == View.VISIBLE && activity.findViewById<TextView>(R.id.siq_article_title).text.isNotEmpty() }
        return activity
    }

    /**
     * The server's stats map for the article; the !! throws if the server has no article by that
     * id.
     */
    private fun stats(id: String) = server.articles[id]!!["stats"] as Hashtable<*, *>

    /** The first text of each row the list shows. */
    private fun rows(list: RecyclerView?): List<String>? {
        // A list that does not exist yet gives null, so a waitUntil check fails and retries.
        list ?: return null
        // Without a measure and a layout the RecyclerView has no child rows to read, so it is
        // given a fixed 1080 by 4000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // first() throws on a row that holds no TextView.
        return (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
    }

    /**
     * Returns the first row whose first text matches; it throws if the list is null or no row
     * matches.
     */
    private fun row(list: RecyclerView?, text: String): View =
        (0 until list!!.childCount).map { list.getChildAt(it) }.first { texts(it).firstOrNull() == text }

    /**
     * Collects texts depth first in child order, so a row's first text is its first TextView in
     * the view tree.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Gives each check up to 60 seconds. Between tries it sleeps 20 ms so background threads and
     * the server can move on, then idles the main looper so posted callbacks run.
     */
    private fun waitUntil(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 60000
        while (!check()) {
            // The failure names what was awaited and lists every open screen's texts, to show what
            // was there instead.
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; the screens show ${controllers.map { texts(it.get().window.decorView) }}")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The screen as shown: its view tree printed, its picture saved as target/screenshots/NAME.png. */
    private fun screenshot(activity: Activity, name: String) = StartApp.show(activity.window.decorView, name)
}
