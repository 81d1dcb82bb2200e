/*
 * Runs the knowledge base's use cases against a SalesIQRestStubServer seeded with three articles
 * and two categories, all in department d1. setUp starts the server and sets its URL as the
 * salesiq.service.url system property before init. It then resets MobilistenInitProvider's held
 * application, initialises ZohoSalesIQ, waits for the init listener and empties the article store.
 * Each test therefore starts with nothing stored and must sync before it lists anything. The
 * repository is fetched through ArticlesRepository.getInstance() at each use, and tearDown clears
 * the property and stops the server.
 */
package com.zoho.livechat.android.modules.knowledgebase

import android.os.Looper
import com.zoho.livechat.android.R
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.Companion.getErrorData
import com.zoho.livechat.android.modules.knowledgebase.data.repositories.ArticlesRepository
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.ArticleActionUseCase
import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.GetArticleCategoriesUseCase
import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.GetArticlesUseCase
import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.SyncArticleCategoriesUseCase
import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.SyncArticlesUseCase
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.stubs.SalesIQRestStubServer
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Hashtable

/**
 * Jobs: the visitor's knowledge base, through its use cases and ArticlesRepository against the
 * REST stand-in: articles and categories synced into the library's store and listed from it, an
 * article liked, an unknown article refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class KnowledgeBaseArticlesTest {

    private lateinit var server: SalesIQRestStubServer
    /**
     * A getter rather than a stored value: every read calls getInstance() afresh, after setUp's
     * init has run.
     */
    private val repository get() = ArticlesRepository.getInstance()

    @Before
    fun setUp() {
        // The same key pair is passed to ZohoSalesIQ.init below.
        server = SalesIQRestStubServer("appkey1", "accesskey1")
        // Two articles sit in category c1 (Account) and one in c2 (Billing). These give the counts
        // 2 and 1 checked in the category assertions.
        server.addArticle("a1", "Reset your password", "d1", "c1", "Account")
        server.addArticle("a2", "Change your plan", "d1", "c2", "Billing")
        server.addArticle("a3", "Password rules", "d1", "c1", "Account")
        server.addCategory("c1", "Account", "d1", null)
        server.addCategory("c2", "Billing", "d1", null)
        // The server is started before its URL is read, and the property is set before init is
        // called.
        server.start()
        System.setProperty("salesiq.service.url", server.serviceUrl())
        // Clears the provider's static application field by reflection, so that
        // setApplicationIfAbsent below stores this test's Robolectric application rather than
        // keeping one from an earlier test.
        val held = MobilistenInitProvider::class.java.getDeclaredField("application")
        held.isAccessible = true
        held.set(null, null)
        val application = RuntimeEnvironment.getApplication()
        MobilistenInitProvider.setApplicationIfAbsent(application)
        val results = mutableListOf<String>()
        // Init answers through its listener; results collects "ok" or "failed CODE", so the loop
        // can wait on it and the assertion shows which one came.
        ZohoSalesIQ.init(application, "appkey1", "accesskey1", null, object : InitListener {
            override fun onSuccess() { results.add("ok") }
            override fun onFailure(code: Int, message: String?) { results.add("failed $code") }
        })
        // Polls for up to 60 seconds, sleeping 20 ms each round and then idling the Robolectric
        // main looper. Callbacks posted to the main thread only run when the looper is idled.
        val end = System.currentTimeMillis() + 60000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Exactly one "ok" is required; a failure code or a second callback fails setUp here.
        assertEquals(listOf("ok"), results)
        // Empties the store, so articles or ratings from an earlier test do not show in this one.
        runBlocking { repository.clearAllArticlesAndCategories() }
    }

    @After
    fun tearDown() {
        // Cleared so that no later test reads the URL of this server once it has stopped.
        System.clearProperty("salesiq.service.url")
        server.shutdown()
    }

    @Test
    fun articlesAreSyncedAndListedByCategoryAndSearch() = runBlocking {
        // Pulls department d1's articles into the store; the listing calls below depend on this
        // sync having succeeded.
        val sync = SyncArticlesUseCase(repository)(departmentId = "d1")
        assertTrue(sync.isSuccess)
        val getArticles = GetArticlesUseCase(repository)
        // data is a flow, and first() takes its current list. Category c1 holds a1 and a3,
        // compared as a set so the check does not depend on their order.
        val inAccount = getArticles(departmentId = "d1", categoryId = "c1", shouldSearchFromAll = false).data!!.first()
        assertEquals(setOf("a1", "a3"), inAccount.map { it.id }.toSet())
        assertEquals("Account", inAccount[0].category?.name)
        // With shouldSearchFromAll true no category is given; of the three titles only "Change
        // your plan" contains "plan".
        val searched = getArticles(departmentId = "d1", searchKey = "plan", shouldSearchFromAll = true).data!!.first()
        assertEquals(listOf("Change your plan"), searched.map { it.title })

        assertTrue(SyncArticleCategoriesUseCase(repository)(departmentId = "d1", parentCategoryId = null, hasNoArticles = false).isSuccess)
        val categories = GetArticleCategoriesUseCase(repository)(parentCategoryId = null, departmentId = "d1", searchKey = null).data!!.first()
        // Each category's articlesCount matches the seeded articles: c1 has a1 and a3, giving 2,
        // and c2 has a2, giving 1.
        assertEquals(listOf("Account" to 2, "Billing" to 1), categories.map { it.name to it.articlesCount })
    }

    @Test
    fun likingAnArticleIsSentOnceAndKept() = runBlocking {
        // The sync puts a1 and a2 in the store, where the rating and the stats are read back
        // below.
        SyncArticlesUseCase(repository)(departmentId = "d1")
        val action = ArticleActionUseCase(repository)
        assertTrue(action.perform("a1", "en", ArticleAction.Liked).isSuccess)
        // The visitor has rated it: a second like is not sent again.
        assertTrue(action.perform("a1", "en", ArticleAction.Liked).isSuccess)
        // server.articles keeps each article as a map whose "stats" entry is a Hashtable of
        // counts. After two performs, liked is 1.
        assertEquals(1, (server.articles["a1"]!!["stats"] as Hashtable<*, *>)["liked"])

        // The stored a1 carries both the visitor's rating and the updated like count, while a2,
        // never rated, has a null ratedType.
        val stored = GetArticlesUseCase(repository).single("a1").data!!.first()
        assertEquals(Resource.ArticleAction.Liked, stored.ratedType)
        assertEquals(1, stored.stats?.liked)
        assertNull(GetArticlesUseCase(repository).single("a2").data!!.first().ratedType)
    }

    @Test
    fun anUnknownArticleIsRefusedWithTheServersError() = runBlocking {
        // fetchFromRemoteIfNotExists asks the server when the id is not stored; the server has no
        // "nope", so the result is a failure.
        val result = GetArticlesUseCase(repository).single("nope", fetchFromRemoteIfNotExists = true)
        assertTrue(result.isFailure)
        // getErrorData maps the failure's code to the knowledge-base module's error type, which
        // carries its string resource.
        val error = (result.error as SalesIQResult.Error).getErrorData(SalesIQError.Module.KnowledgeBase)
        assertTrue(error is SalesIQError.KnowledgeBase.InvalidResource)
        assertEquals(R.string.mobilisten_article_has_been_deleted_or_disabled, error.stringResourceId)
        // An error code the module does not list gives the module's general error.
        val other = SalesIQResult.Error("x", 6404).getErrorData(SalesIQError.Module.KnowledgeBase)
        assertTrue(other is SalesIQError.KnowledgeBase.General)
    }
}
