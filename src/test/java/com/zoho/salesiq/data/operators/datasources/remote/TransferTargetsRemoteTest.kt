/*
 * Checks the two lists the transfer sheet reads, operators from the v2 API and departments from
 * the v3 API, each through its own remote data source against a loopback MockWebServer. setUp
 * keeps only the Retrofit instance, so each test creates the service it needs. Each test queues
 * one enveloped answer, then checks the request path with its query and the decoded fields.
 */
package com.zoho.salesiq.data.operators.datasources.remote

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.zoho.salesiq.data.common.remote.convertor.SiqRetrofitConverterFactory
import com.zoho.salesiq.data.departments.datasources.remote.DepartmentsRemoteDataSource
import com.zoho.salesiq.data.departments.datasources.remote.services.DepartmentsApiService
import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorsApiService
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
 * What the transfer sheet offers: the portal's operators (v2) and departments (v3), read through
 * their remote data sources from a server on 127.0.0.1 in the app's REST envelope.
 */
@RunWith(RobolectricTestRunner::class)
class TransferTargetsRemoteTest {

    private lateinit var server: MockWebServer
    /**
     * Kept as a field so each test can create its own API service from the shared Retrofit
     * instance.
     */
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .enableComplexMapKeySerialization().disableHtmlEscaping().create()
        retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(SiqRetrofitConverterFactory(gson))
            .client(OkHttpClient())
            .build()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun listOnlineOperators() = runBlocking {
        // Booleans and status_code come as strings in this answer. The tests check only the id and
        // first name.
        server.enqueue(MockResponse().setBody("""{"url":"/api/v2/acme/operators","object":"operator","data":[
            {"id":"56","created_time":"1","type":1,"first_name":"Ravi","is_chat_enabled":"true","is_confirmed":"true",
             "is_deleted":"false","is_enabled":"true","is_owner":"false","role":"Associate","status_code":"1"}]}"""))

        // The arguments 0, 50 and 1 become index, limit and status_code. The null argument adds no
        // query parameter.
        val result = OperatorsRemoteDataSource(retrofit.create(OperatorsApiService::class.java))
            .getOperators("acme", 0, 50, null, 1)

        val request = server.takeRequest()
        assertEquals("GET", request.method)
        assertEquals("/api/v2/acme/operators?index=0&limit=50&status_code=1", request.path)
        val operators = result.getOrNull()!!
        assertEquals(1, operators.size)
        assertEquals("56", operators[0].id)
        // first_name is read into firstName.
        assertEquals("Ravi", operators[0].firstName)
    }

    @Test
    fun listDepartments() = runBlocking {
        // The v3 envelope wraps the list in a data object, with department_list and has_more
        // inside it.
        server.enqueue(MockResponse().setBody("""{"url":"/api/v3/acme/departments","object":"department","data":{
            "department_list":[{"id":"3","name":"Sales","display_name":"Sales team"}],"has_more":false}}"""))

        val result = DepartmentsRemoteDataSource(retrofit.create(DepartmentsApiService::class.java))
            .getDepartments("acme", 0, 100, null)

        assertEquals("/api/v3/acme/departments?index=0&limit=100", server.takeRequest().path)
        val departments = result.getOrNull()!!
        assertEquals("Sales team", departments.departmentList[0].displayName)
        // == false passes only when hasMore is false, not when it is null.
        assertTrue(departments.hasMore == false)
    }
}
