/*
 * Checks OperatorConversationsRemoteDataSource for operator-to-operator chats against a loopback
 * MockWebServer, using the same Retrofit and Gson setup as the message tests. Starting a chat
 * sends a different body for one operator than for several. An empty operator list, or a message
 * with neither text nor file, is refused with InvalidRequest before any request is made. Text
 * messages go as JSON and files as a multipart form. The last test goes through
 * OperatorConversationsRepository with an in-memory Room database to check how a refused request
 * is reported.
 */
package com.zoho.salesiq.data.operators.datasources.remote

import androidx.room.Room
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.data.common.remote.convertor.SiqRetrofitConverterFactory
import com.zoho.salesiq.data.messages.datasource.local.MessagesLocalDataSource
import com.zoho.salesiq.data.operators.repository.OperatorConversationsRepository
import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorConversationsApiService
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * Operator-to-operator chat: starting a chat with one or more operators and writing in it, through
 * OperatorConversationsRemoteDataSource against a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class OperatorChatRemoteTest {

    private lateinit var server: MockWebServer
    private lateinit var dataSource: OperatorConversationsRemoteDataSource

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .enableComplexMapKeySerialization().disableHtmlEscaping().create()
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(SiqRetrofitConverterFactory(gson))
            .client(OkHttpClient())
            .build()
        dataSource = OperatorConversationsRemoteDataSource(retrofit.create(OperatorConversationsApiService::class.java))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Builds a chat envelope whose chat_id is "oc" plus the id, so chat("81") gives chatId "oc81".
     */
    private fun chat(id: String) = MockResponse().setBody(
        """{"url":"/api/v2/acme/operatorchats","object":"operatorchat","data":{"chat_id":"oc$id","created_time":"5","id":"$id","title":"Ravi"}}"""
    )

    @Test
    fun startAChatWithOneOperator() = runBlocking {
        server.enqueue(chat("81"))

        val result = dataSource.createOperatorConversation("acme", listOf(7L))

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/v2/acme/operatorchats", request.path)
        // The body is compared as an exact string, so any change in its spacing or quoting fails
        // this test.
        assertEquals("{operator_id : 7}", request.body.readUtf8())
        assertEquals("oc81", result.getOrNull()!!.chatId)
    }

    @Test
    fun startAGroupChat() = runBlocking {
        server.enqueue(chat("82"))

        dataSource.createOperatorConversation("acme", listOf(7L, 9L))

        // Two or more ids go under operator_ids as an array, not under operator_id.
        assertEquals("{operator_ids : [7,9]}", server.takeRequest().body.readUtf8())
    }

    @Test
    fun noOperatorsIsRefusedBeforeAnyRequest() = runBlocking {
        // Nothing is queued here: the result must be InvalidRequest, and requestCount 0 shows no
        // call reached the server.
        val result = dataSource.createOperatorConversation("acme", emptyList())

        assertEquals(SiqError.Type.InvalidRequest, result.errorOrNull()!!.type)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun writeInTheChat() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"url":"/api/v2/acme/operatorchats/81/messages","object":"message"}"""))

        // "s-1" is sent as session_id and "c-5" as client_message_id.
        val result = dataSource.sendMessageToOperatorConversation("acme", 81, "s-1", "c-5", "lunch?", null, null, null, null)

        val request = server.takeRequest()
        assertEquals("/api/v2/acme/operatorchats/81/messages", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("lunch?", body.getString("text"))
        assertEquals("c-5", body.getString("client_message_id"))
        assertEquals("s-1", body.getString("session_id"))
        assertEquals(true, result.isSuccess)

        // A file goes up as a form upload.
        server.enqueue(MockResponse().setBody("""{"url":"/api/v2/acme/operatorchats/81/messages","object":"message"}"""))
        val file = java.io.File.createTempFile("menu", ".txt").apply { writeText("soup") }
        dataSource.sendMessageToOperatorConversation("acme", 81, "s-1", "c-6", null, file, file.name, "text/plain", null)
        // substringBefore(";") drops the boundary parameter, which changes from request to
        // request.
        assertEquals("multipart/form-data", server.takeRequest().getHeader("Content-Type")!!.substringBefore(";"))
    }

    @Test
    fun anEmptyMessageIsRefused() = runBlocking {
        // Neither text nor file is given, so the call returns InvalidRequest and sends nothing.
        val result = dataSource.sendMessageToOperatorConversation("acme", 81, "s-1", "c-5", null, null, null, null, null)

        assertEquals(SiqError.Type.InvalidRequest, result.errorOrNull()!!.type)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun removeAnOperatorFromTheChat() = runBlocking {
        server.enqueue(chat("81"))

        val result = dataSource.removeParticipantFromOperatorConversation("acme", 81, listOf(7L))

        // This takeRequest waits up to 5 seconds and returns null if no request arrives. The !!
        // then fails the test.
        val request = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)!!
        assertEquals("DELETE", request.method)
        assertEquals("/api/v2/acme/operatorchats/81/participants", request.path)
        // Only checks that the operator id appears somewhere in the DELETE body.
        assertEquals(true, request.body.readUtf8().contains("7"))
        assertEquals(true, result.isSuccess)
    }

    @Test
    fun aRefusedAddOfAnOperatorIsReported() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"error":{"code":1003,"message":"no permission"}}"""))
        // The repository needs a local messages source, so a throwaway in-memory Room database
        // built on the Robolectric application supplies its DAO.
        val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SiqDatabase::class.java).build().messagesDao()
        val repository = OperatorConversationsRepository(dataSource, MessagesLocalDataSource(dao), Gson())

        val result = repository.addParticipantToOperatorConversation(Portal("acme", 1L), 81, listOf(7L))

        // A 403 with an error body must come back as ErrorResponse. The safe call makes a
        // successful result fail the assertion instead of throwing.
        assertEquals(SiqError.Type.ErrorResponse, result.errorOrNull()?.type)
    }
}
