/*
 * Checks replyVisitor, which e-mails a visitor through a legacy form post, against a loopback
 * MockWebServer. Its answer comes as an array with one element in the legacy envelope. The first
 * test checks the path, every form field and the decoded info. The second shows that a 200 answer
 * without a status is still reported as InvalidResponse.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.remote

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.zoho.salesiq.data.common.remote.convertor.SiqRetrofitConverterFactory
import com.zoho.salesiq.data.visitorhistory.datasources.remote.services.VisitorHistoryApiService
import com.zoho.salesiq.domain.common.result.SiqError
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * E-mailing a visitor: the legacy `replyvisitor.int` form post through VisitorHistoryRemoteDataSource,
 * answered by a server on 127.0.0.1 in the legacy envelope (`[{objString, module, objType}]`).
 */
@RunWith(RobolectricTestRunner::class)
class ReplyVisitorRemoteTest {

    private lateinit var server: MockWebServer
    private lateinit var dataSource: VisitorHistoryRemoteDataSource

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
        dataSource = VisitorHistoryRemoteDataSource(retrofit.create(VisitorHistoryApiService::class.java))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Fixes portal "acme", visitor "u-9", subject, cc and from addresses, so only the content
     * changes between tests.
     */
    private fun reply(content: String) = runBlocking {
        dataSource.replyVisitor("acme", "u-9", "Your order", "boss@acme.test", content, "support@acme.test")
    }

    @Test
    fun emailTheVisitor() {
        // The reply's details sit under objString.info. The test checks datakey and sender_name.
        server.enqueue(MockResponse().setBody("""[{"objString":{"status":"success","uuid":"u-9","action":"replyvisitor",
            "info":{"datakey":"d-1","sender":34,"sender_name":"Ravi"}},"module":"replyvisitor","objType":"object"}]"""))

        val result = reply("It ships today")

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        // The legacy path has no /api/vN prefix. It goes straight under the portal name.
        assertEquals("/acme/replyvisitor.int", request.path)
        // The form body is URL-encoded, so decoding turns "+" back into spaces and "%40" back into
        // "@" before the plain-text checks.
        val form = URLDecoder.decode(request.body.readUtf8(), "UTF-8")
        assertTrue(form.contains("uuid=u-9"))
        assertTrue(form.contains("subject=Your order"))
        assertTrue(form.contains("ccemails=boss@acme.test"))
        assertTrue(form.contains("content=It ships today"))
        assertTrue(form.contains("fromaddress=support@acme.test"))
        val sent = result.getOrNull()!!
        // datakey is read into dataKey, and sender_name into senderName.
        assertEquals("d-1", sent.info!!.dataKey)
        assertEquals("Ravi", sent.info!!.senderName)
    }

    @Test
    fun aReplyWithoutStatusIsAnInvalidResponse() {
        // objString has no status field. Even with HTTP 200, this must come back as
        // InvalidResponse.
        server.enqueue(MockResponse().setBody("""[{"objString":{"uuid":"u-9"},"module":"replyvisitor","objType":"object"}]"""))

        val result = reply("It ships today")

        assertEquals(SiqError.Type.InvalidResponse, result.errorOrNull()!!.type)
    }
}
