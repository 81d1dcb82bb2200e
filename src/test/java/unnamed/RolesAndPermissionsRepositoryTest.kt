/*
 * Runs RolesAndPermissionsRepository against a local MockWebServer. Retrofit with a Gson converter
 * points at the server's root, and each test queues one response. fetchRolesAndPermissions then
 * parses the returned role into a map of permissions keyed by category. The server starts in
 * setUp, before its URL is read, and shuts down after every test. runBlocking lets the suspending
 * fetch be called from an ordinary JUnit method.
 */
package unnamed

import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategoryActions
import com.zoho.salesiq.domain.common.entities.Portal
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The role-permissions step of MainViewModel.syncRolesAndPermissions against a local server. */
class RolesAndPermissionsRepositoryTest {

    private val server = MockWebServer()
    private lateinit var repository: RolesAndPermissionsRepository
    /**
     * The screen name becomes part of the request path.
     */
    private val portal = Portal(screenName = "acme", soid = 1L)

    @Before
    fun setUp() {
        // start() must come before server.url(), which needs the port the server has bound.
        server.start()
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // The repository is built over the real Retrofit service interface, so the request path
        // and the JSON parsing are both exercised.
        repository = RolesAndPermissionsRepository(retrofit.create(RolesAndPermissionsRepository.RolesApiService::class.java))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun roleTreeBecomesPermissionsPerCategory() = runBlocking {
        server.enqueue(MockResponse().setBody(ROLE))

        // The !! fails the test at once if the fetch returns null.
        val permissions = repository.fetchRolesAndPermissions(portal, "42")!!

        // takeRequest returns the recorded request, whose path is built from the portal's screen
        // name and the role id.
        assertEquals("/api/v2/acme/roles/42", server.takeRequest().path)
        // The unknown category is left out.
        assertEquals(setOf(PermissionsCategory.CONVERSATION, PermissionsCategory.NOTES), permissions.keys)
        val conversation = permissions.getValue(PermissionsCategory.CONVERSATION)
        assertEquals("42", conversation.roleId)
        // Conversation's sub_categories are split by their enabled flag, so assign_chats is
        // enabled and view_department_chats is disabled.
        assertEquals(listOf(PermissionsSubCategory.ASSIGN_CHATS), conversation.enabledSubCategories)
        assertEquals(listOf(PermissionsSubCategory.VIEW_DEPARTMENT_CHATS), conversation.disabledSubCategories)
        val notes = permissions.getValue(PermissionsCategory.NOTES)
        // The notes category carries actions instead of sub-categories, and the key add under
        // notes becomes NOTES_ADD.
        assertEquals(listOf(PermissionsSubCategoryActions.NOTES_ADD), notes.enabledSubCategoriesActions)
        assertEquals(listOf(PermissionsSubCategoryActions.NOTES_DELETE), notes.disabledSubCategoriesActions)
    }

    @Test
    fun failedRequestGivesNoPermissions() = runBlocking {
        // A 500 status leads the fetch to return null instead of throwing.
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))

        assertNull(repository.fetchRolesAndPermissions(portal, "42"))
    }

    private companion object {
        /**
         * The role holds one category with sub_categories, one with actions, and a key that
         * matches no PermissionsCategory.
         */
        const val ROLE = """{"url":"/api/v2/acme/roles/42","object":"role","data":{"id":"42","name":"Agent",
            "enabled":true,"categories":[
            {"key":"conversation","enabled":true,"sub_categories":[
                {"key":"assign_chats","enabled":true},{"key":"view_department_chats","enabled":false}]},
            {"key":"notes","enabled":true,"actions":[
                {"key":"add","enabled":true},{"key":"delete","enabled":false}]},
            {"key":"no_such_category","enabled":true}]}}"""
    }
}
