/*
 * Checks MessageRemoteDataSource's chat calls against a MockWebServer on the loopback address.
 * Each test queues a canned answer, calls the data source, then reads the recorded request to
 * check its method, path, headers and body, and checks the SiqResult that came back. setUp builds
 * a new server and Retrofit stack before every test, and tearDown shuts the server down, so queued
 * answers and request counts never carry over from one test to the next. The server replays its
 * queue in order, one answer per request.
 */
package com.zoho.salesiq.data.messages.datasource.remote

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.zoho.salesiq.data.common.remote.convertor.SiqRetrofitConverterFactory
import com.zoho.salesiq.data.messages.datasource.remote.services.MessageApiService
import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * Sending in an open chat (text, canned reply, attachment, reply to a message) through
 * MessageRemoteDataSource and the Retrofit service, against a server on 127.0.0.1 that answers in
 * the app's REST envelope. Retrofit is built with DataModule's Gson settings and converter factory.
 */
@RunWith(RobolectricTestRunner::class)
class MessageRemoteDataSourceTest {

    private lateinit var server: MockWebServer
    private lateinit var dataSource: MessageRemoteDataSource

    @Before
    fun setUp() {
        server = MockWebServer()
        // Port 0 lets the system pick a free port, and server.url("/") below puts that port into
        // the base URL.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        // With IDENTITY naming, a field that has no serialized name keeps its declared name in the
        // JSON.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .enableComplexMapKeySerialization().disableHtmlEscaping().create()
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(SiqRetrofitConverterFactory(gson))
            .client(OkHttpClient())
            .build()
        dataSource = MessageRemoteDataSource(retrofit.create(MessageApiService::class.java))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * This envelope has url and object but no data, which is enough for calls whose result is
     * SiqResult<Unit>.
     */
    private fun accepted() = MockResponse().setBody("""{"url":"/api/v2/acme/conversations/12/messages","object":"message"}""")

    /**
     * Fixes portal "acme", conversation 12 and client id "c-1", so tests vary only text, canned
     * id, file, progress callback and reply target. The mime type is "image/png" only when a file
     * is given, and the file's own name is sent. runBlocking finishes the call before the test
     * reads the request.
     */
    private fun send(
        text: String?, cannedReplyId: Long? = null, file: File? = null, callBack: UploadProgressCallBack? = null,
        replyTo: String? = null
    ): SiqResult<Unit> = runBlocking {
        dataSource.sendMessage(
            "acme", 12, "c-1", text, file, file?.name, if (file != null) "image/png" else null, callBack,
            cannedReplyId, replyMessageUid = replyTo
        )
    }

    @Test
    fun sendText() {
        // Queue the answer before calling, because the server answers each request from its queue.
        server.enqueue(accepted())

        val result = send("Hello Ann")

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/v2/acme/conversations/12/messages", request.path)
        assertEquals("android", request.getHeader("X-SIQ-Channel"))
        val body = JSONObject(request.body.readUtf8())
        assertEquals("Hello Ann", body.getString("text"))
        assertEquals("c-1", body.getString("client_message_id"))
        // Without a cannedReplyId, the body has no canned_message key at all.
        assertFalse(body.has("canned_message"))
        assertTrue(result.isSuccess)
    }

    @Test
    fun sendCannedReply() {
        server.enqueue(accepted())

        send("Thanks for waiting", cannedReplyId = 44)

        // A canned reply adds a nested object whose type is "canned_message" and whose canned_id
        // is the id passed in, here 44.
        val canned = JSONObject(server.takeRequest().body.readUtf8()).getJSONObject("canned_message")
        assertEquals("canned_message", canned.getString("type"))
        assertEquals(44L, canned.getLong("canned_id"))
    }

    @Test
    fun sendAttachmentReportsUploadProgress() {
        server.enqueue(accepted())
        // A 64 KiB temp file (65536 bytes, filled with byte values 0 to 255 over and over) to
        // upload.
        val file = File.createTempFile("shot", ".png").apply { writeBytes(ByteArray(64 * 1024) { it.toByte() }) }
        val progress = mutableListOf<Int>()

        val result = send("see this", file = file, callBack = object : UploadProgressCallBack {
            override fun uploadProgress(total: Int) { progress.add(total) }
        })

        val request = server.takeRequest()
        // With a file, the body changes from JSON to a multipart form.
        assertTrue(request.getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        val body = request.body.readUtf8()
        assertTrue(body.contains("name=\"client_message_id\""))
        // In the form, the text goes in a part named "comment", not "text".
        assertTrue(body.contains("name=\"comment\""))
        assertTrue(body.contains("name=\"file\"; filename=\"${file.name}\""))
        assertTrue(result.isSuccess)
        // Only the last progress value is checked, and it must be 100.
        assertEquals(100, progress.last())
    }

    @Test
    fun replyToAMessageGoesToTheReplyPath() {
        server.enqueue(accepted())

        send("yes", replyTo = "m-7")

        // replyMessageUid adds "/m-7/reply" after the messages path.
        assertEquals("/api/v2/acme/conversations/12/messages/m-7/reply", server.takeRequest().path)
    }

    @Test
    fun loadTheTranscriptPageByPage() = runBlocking {
        // The X-Page header checks that response headers are passed through to the returned page.
        server.enqueue(MockResponse().addHeader("X-Page", "1").setBody(
            """{"url":"/api/v2/acme/conversations/12/messages","object":"message","more_data_available":true,"data":[
                {"id":"m1","sequence_id":"1","time":"100","type":"text"},{"id":"m2","sequence_id":"2","time":"200","type":"text"}]}"""
        ))

        // Limit 2 and to_time 300 must show up as query parameters. encodedPath is compared below
        // because the path now carries a query.
        val result = dataSource.getMessages("acme", 12, 2, null, 300, null, null)

        val request = server.takeRequest()
        assertEquals("/api/v2/acme/conversations/12/messages", request.requestUrl!!.encodedPath)
        assertEquals("2", request.requestUrl!!.queryParameter("limit"))
        assertEquals("300", request.requestUrl!!.queryParameter("to_time"))
        val page = result.getOrNull()!!
        // Each message's "id" is read into uid, and the page keeps the server's order.
        assertEquals(listOf("m1", "m2"), page.map { it.uid })
        assertTrue(page.moreDataAvailable)
        assertEquals("1", page.headers!!["X-Page"])
    }

    @Test
    fun startAProactiveChat() = runBlocking {
        server.enqueue(accepted())

        dataSource.startProactiveConversation("acme", "uv-3", 3, "c-9", "Can I help?")

        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/api/v2/acme/conversations/proactive", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("uv-3", body.getString("uvid"))
        assertEquals(3L, body.getLong("department_id"))
        assertEquals("Can I help?", body.getString("message"))
    }

    @Test
    fun markMessagesReadUpToOne() = runBlocking {
        server.enqueue(accepted())

        // Marks the conversation read up to m2 with a PUT on that message's read path.
        dataSource.readConversationMessages("acme", 12, "m2")

        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/api/v2/acme/conversations/12/messages/m2/read", request.path)
    }

    @Test
    fun editAndDeleteAMessage() = runBlocking {
        // Two answers are queued in order: the first, which carries data with id m2, answers the
        // edit, and the second answers the delete.
        server.enqueue(MockResponse().setBody("""{"url":"/x","object":"message","data":{"id":"m2","type":"text"}}"""))
        server.enqueue(accepted())

        val edited = dataSource.editMessage("acme", 12, "m2", "Hello again", null, null, null, null, false)
        val deleted = dataSource.deleteMessage("acme", 12, "m2")

        val edit = server.takeRequest()
        assertEquals("PUT", edit.method)
        assertEquals("/api/v2/acme/conversations/12/messages/m2", edit.path)
        assertEquals("Hello again", JSONObject(edit.body.readUtf8()).getString("text"))
        assertEquals("m2", edited.getOrNull()!!.uid)
        val delete = server.takeRequest()
        assertEquals("DELETE", delete.method)
        assertEquals("/api/v2/acme/conversations/12/messages/m2", delete.path)
        assertTrue(deleted.isSuccess)
    }

    @Test
    fun failedSendCarriesTheServersErrorAndCanBeRetried() {
        // A 500 whose body holds error code 1200 comes back as an ErrorResponse that carries that
        // code.
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"error":{"code":1200,"message":"chat ended"}}"""))
        server.enqueue(accepted())

        val failed = send("Hello")
        assertEquals(SiqError.Type.ErrorResponse, failed.errorOrNull()!!.type)
        assertEquals(1200, SiqResult.errorCode(failed.errorOrNull()))

        assertTrue(send("Hello").isSuccess)
        // A count of 2 after two sends means the failed send made one request and was not
        // repeated.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun emptyMessageIsNotSent() {
        // With null text and no file, sendMessage throws NullPointerException instead of returning
        // an error result, and no request reaches the server.
        try {
            send(null)
            fail("a message with neither text nor file has no body to send")
        } catch (expected: NullPointerException) {
        }
        assertEquals(0, server.requestCount)
    }
}
