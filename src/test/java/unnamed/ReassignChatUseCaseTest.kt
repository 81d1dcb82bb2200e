package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** ReassignChatViewModel.reassignChat's request against a local server. */
class ReassignChatUseCaseTest {

    private val server = MockWebServer()
    private lateinit var reassignChat: ReassignChatUseCase
    private val portal = Portal(screenName = "acme", soid = 1L)

    @Before
    fun setUp() {
        server.start()
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        reassignChat = ReassignChatUseCase(retrofit.create(ReassignChatUseCase.ReassignApiService::class.java))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun reassignsToDepartmentAndOperator() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"url":"","object":"conversation","data":null}"""))

        val result = reassignChat(portal, 7L, 5L, 3L)

        assertTrue(result.isSuccess)
        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/api/v2/acme/conversations/7/reassign", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals(5L, body.getLong("department_id"))
        assertEquals(3L, body.getLong("operator_id"))
    }

    @Test
    fun departmentOnlyWithoutOperatorAndServerErrorIsFailure() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"error":{"code":1001}}"""))

        val result = reassignChat(portal, 7L, 5L, null)

        assertTrue(result.isFailure)
        assertEquals(SiqError.Type.ErrorResponse, result.errorOrNull()!!.type)
        assertFalse(JSONObject(server.takeRequest().body.readUtf8()).has("operator_id"))
    }
}
