/*
 * Drives ConversationsRemoteDataSource against a MockWebServer on the loopback address and checks
 * both sides of each call: the method, path and JSON body that the server records, and the
 * SiqResult that the data source returns. Each test queues one canned reply before calling.
 * takeRequest then hands back the recorded request, waiting for one if none has arrived yet. Two
 * helpers build the replies by wrapping a conversation object in the REST envelope. The last tests
 * cover the failure kinds: an error body, a stopped server, and arguments refused before any
 * request, where requestCount staying zero shows nothing was sent.
 */
package com.zoho.salesiq.data.conversations.datasources.remote

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.zoho.salesiq.data.common.remote.convertor.SiqRetrofitConverterFactory
import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService
import com.zoho.salesiq.data.conversations.datasources.remote.services.TranslationsApiService
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * The operator's conversation actions (pick up, join, close) through ConversationsRemoteDataSource
 * and the Retrofit service, against a server on 127.0.0.1 that answers in the app's REST envelope.
 * Retrofit is built as DataModule builds it (same Gson settings and converter factory); the
 * header and host interceptors are left out (they read the signed-in session).
 */
@RunWith(RobolectricTestRunner::class)
class ConversationsRemoteDataSourceTest {

    private lateinit var server: MockWebServer
    private lateinit var dataSource: ConversationsRemoteDataSource

    @Before
    fun setUp() {
        server = MockWebServer()
        // Port 0 lets the system choose a free port, and server.url then reports the one that was
        // bound.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        // IDENTITY naming keeps JSON keys as Gson derives them from the field names, unchanged.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .enableComplexMapKeySerialization().disableHtmlEscaping().create()
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(SiqRetrofitConverterFactory(gson))
            .client(OkHttpClient())
            .build()
        // Both services share one Retrofit, so translation calls reach the same server as
        // conversation calls.
        dataSource = ConversationsRemoteDataSource(
            retrofit.create(ConversationsApiService::class.java),
            retrofit.create(TranslationsApiService::class.java)
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Kotlin raw string template: conversationData(12, "connected", 3) gives id 12, chat_id ch12,
     * and a chat_status whose state and status_code are both 3. The newlines inside are only JSON
     * whitespace.
     */
    private fun conversationData(id: Long, status: String, state: Int) =
        """{"id":$id,"app_id":1,"chat_id":"ch$id","reference_id":7,"start_time":100,"last_modified_time":200,
            "status":"$status","type":"visitor","notes":false,"unread_chats":false,
            "chat_status":{"label":"$status","state":$state,"status_code":$state},
            "department":{"id":"3","name":"Sales"},
            "attender":{"email":"op@acme.test","id":34},
            "visitor":{"channel_name":"website","country_code":"in","id":9,"ip":"10.0.0.9","name":"Ann"}}"""

    /**
     * Wraps the conversation data in the envelope with url and object members, which is the shape
     * the converter reads.
     */
    private fun conversation(id: Long, status: String, state: Int) =
        """{"url":"/api/v2/acme/conversations/$id","object":"conversation","data":${conversationData(id, status, state)}}"""

    @Test
    fun pickUpAWaitingChat() = runBlocking {
        server.enqueue(MockResponse().setBody(conversation(12, "connected", 3)))

        val result: SiqResult<Conversation> = dataSource.pickupChat("acme", 12, 34)

        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/api/v2/acme/conversations/12/pickup", request.path)
        // The client has no interceptors, so this channel header is expected to come from the data
        // source or its service itself.
        assertEquals("android", request.getHeader("X-SIQ-Channel"))
        // For pickup the operator id goes in the body as attender_id; join, close and accept send
        // it as operator_id.
        assertEquals(34L, JSONObject(request.body.readUtf8()).getLong("attender_id"))
        assertTrue(result.isSuccess)
        val picked = result.getOrNull()!!
        assertEquals(12L, picked.id)
        // The status code 3 comes from the reply's chat_status object.
        assertEquals(3, picked.chatStatus!!.statusCode)
        assertEquals(34L, picked.attender!!.id)
    }

    @Test
    fun joinAConversationAsParticipant() = runBlocking {
        server.enqueue(MockResponse().setBody(conversation(15, "connected", 3)))

        val result = dataSource.joinConversation("acme", 15, 34)

        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/api/v2/acme/conversations/15/participants", request.path)
        assertEquals(34L, JSONObject(request.body.readUtf8()).getLong("operator_id"))
        // The name is read from the nested visitor object of the reply.
        assertEquals("Ann", result.getOrNull()!!.visitor.name)
    }

    @Test
    fun endAChat() = runBlocking {
        server.enqueue(MockResponse().setBody(conversation(12, "ended", 4)))

        val result = dataSource.closeConversation("acme", 12, 34)

        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/api/v2/acme/conversations/12/close", request.path)
        assertEquals(34L, JSONObject(request.body.readUtf8()).getLong("operator_id"))
        // The reply's status string, ended here, comes through unchanged.
        assertEquals("ended", result.getOrNull()!!.status)
    }

    @Test
    fun transferAChatToAnOperatorWithANote() = runBlocking {
        // This reply has no data member, and the transfer still counts as a success.
        server.enqueue(MockResponse().setBody("""{"url":"/api/v2/acme/conversations/12/transfer","object":"conversation"}"""))

        // The arguments are department 3, operator 56 and the note text, each checked in the body
        // below.
        val result = dataSource.transferChat("acme", 12, 3, 56, "VIP customer")

        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/api/v2/acme/conversations/12/transfer", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals(3L, body.getLong("department_id"))
        assertEquals(56L, body.getLong("operator_id"))
        assertEquals("VIP customer", body.getString("note"))
        assertTrue(result.isSuccess)
    }

    @Test
    fun transferToADepartmentSendsNoOperator() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"url":"/api/v2/acme/conversations/12/transfer","object":"conversation"}"""))

        // With null operator and note, both keys are left out of the body rather than sent as JSON
        // null, as the has checks require.
        dataSource.transferChat("acme", 12, 3, null, null)

        val body = JSONObject(server.takeRequest().body.readUtf8())
        assertEquals(3L, body.getLong("department_id"))
        assertTrue(!body.has("operator_id") && !body.has("note"))
    }

    @Test
    fun acceptAnIncomingTransfer() = runBlocking {
        server.enqueue(MockResponse().setBody(conversation(20, "connected", 3)))

        val result = dataSource.acceptTransfer("acme", 20, 34)

        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/api/v2/acme/conversations/20/accept", request.path)
        assertEquals(34L, JSONObject(request.body.readUtf8()).getLong("operator_id"))
        assertEquals(20L, result.getOrNull()!!.id)
    }

    @Test
    fun listOpenConversations() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"url":"/api/v2/acme/conversations","object":"conversation","data":[${conversationData(12, "connected", 3)}]}"""
        ))

        // Only the limit (25), the status and the last flag, sent as transfer_details, are checked
        // in the query.
        val result = dataSource.getConversations("acme", 25, 0, null, null, "open", null, true)

        val request = server.takeRequest()
        assertEquals("GET", request.method)
        // encodedPath is compared because request.path would also include the query string.
        assertEquals("/api/v2/acme/conversations", request.requestUrl!!.encodedPath)
        assertEquals("open", request.requestUrl!!.queryParameter("status"))
        assertEquals("25", request.requestUrl!!.queryParameter("limit"))
        assertEquals("true", request.requestUrl!!.queryParameter("transfer_details"))
        // Here data is an array, and it is read into a list of conversations whose ids are
        // compared.
        assertEquals(listOf(12L), result.getOrNull()!!.map { it.id })
    }

    @Test
    fun addANote() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"url":"/api/v2/acme/conversations/12/notes","object":"note","data":{"id":"n1"}}"""))

        // The arguments are portal, conversation 12, message id and note text; the body below
        // sends the text as notes.
        val result = dataSource.addNote("acme", 12, "m-3", "asked for a refund")

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/v2/acme/conversations/12/notes", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("asked for a refund", body.getString("notes"))
        assertEquals("m-3", body.getString("message_id"))
        // The note's data comes back as a JSON object and is read by key.
        assertEquals("n1", result.getOrNull()!!.get("id").asString)
    }

    @Test
    fun closeSeveralMissedChats() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"url":"/api/v2/acme/conversations/close","object":"conversation","data":[]}"""))

        dataSource.closeMultipleMissedConversation("acme", listOf(4L, 5L))

        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/api/v2/acme/conversations/close", request.path)
        val ids = JSONObject(request.body.readUtf8()).getJSONArray("ids")
        // The ids keep the order they were given: 4, then 5.
        assertEquals(listOf(4L, 5L), (0 until ids.length()).map { ids.getLong(it) })
    }

    @Test
    fun sendTypingStatus() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"url":"/x","object":"typing"}"""))

        dataSource.updateMessageTypingStatus("acme", 12, "typing")

        val request = server.takeRequest()
        assertEquals("/api/v2/acme/conversations/12/messagetypingstatus", request.path)
        assertEquals("typing", JSONObject(request.body.readUtf8()).getString("status"))
    }

    @Test
    fun detectTheVisitorsLanguage() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"url":"/api/v2/acme/translations","object":"translation","data":{"translation_support":true,"detected_language":"es"}}"""))

        val result = dataSource.detectLanguage("acme", "Hola")

        val request = server.takeRequest()
        assertEquals("/api/v2/acme/translations", request.path)
        val body = JSONObject(request.body.readUtf8())
        // Detection is requested with mode detect, and the result takes detected_language from the
        // reply's data.
        assertEquals("detect", body.getString("mode"))
        assertEquals("Hola", body.getString("text"))
        assertEquals("es", result.getOrNull()!!.detectedLanguage)
    }

    @Test
    fun updatingAVisitorSendsOnlyTheGivenFields() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"url":"/api/v2/acme/conversations/12/visitor","object":"visitor","data":{}}"""))

        // The two nulls are dropped from the body, and the check of last_name below shows that.
        dataSource.updateVisitorInfo("acme", 12, "Ada", null, "ada@example.com", null)

        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/api/v2/acme/conversations/12/visitor", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("Ada", body.getString("first_name"))
        assertEquals("ada@example.com", body.getString("email"))
        assertEquals(false, body.has("last_name"))
    }

    @Test
    fun updatingAVisitorWithNothingToSendMakesNoRequest() = runBlocking {
        // With every field null the call fails with InvalidRequest, and requestCount of 0 shows
        // that no request reached the server.
        val result = dataSource.updateVisitorInfo("acme", 12, null, null, null, null)

        assertEquals(SiqError.Type.InvalidRequest, result.errorOrNull()!!.type)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun refusedPickupGivesTheServersErrorCode() = runBlocking {
        // The 400 reply carries an error object, and SiqResult.errorCode extracts its code of
        // 1402.
        server.enqueue(
            MockResponse().setResponseCode(400)
                .setBody("""{"error":{"code":1402,"message":"chat already picked up"}}""")
        )

        val result = dataSource.pickupChat("acme", 12, 34)

        assertTrue(result.isFailure)
        assertEquals(SiqError.Type.ErrorResponse, result.errorOrNull()!!.type)
        assertEquals(1402, SiqResult.errorCode(result.errorOrNull()))
    }

    @Test
    fun serverDownIsANetworkError() = runBlocking {
        // The server is stopped before the call, so the connection fails and maps to NetworkError;
        // tearDown then calls shutdown a second time.
        server.shutdown()

        val result = dataSource.joinConversation("acme", 15, 34)

        assertEquals(SiqError.Type.NetworkError, result.errorOrNull()!!.type)
    }

    @Test
    fun noPortalIsAnInvalidRequest() = runBlocking {
        // A null portal is refused before any request is built.
        val result = dataSource.joinConversation(null, 15, 34)

        assertEquals(SiqError.Type.InvalidRequest, result.errorOrNull()!!.type)
        assertEquals(0, server.requestCount)
    }
}
