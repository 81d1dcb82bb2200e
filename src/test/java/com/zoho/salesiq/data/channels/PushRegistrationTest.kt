/*
 * Registers a push token for a portal through the device registration use case, the channels
 * repository and a Retrofit service, against a local HTTP server whose settings endpoints record
 * installations per portal name. Each test gets a fresh chain from setUp, calls the use case
 * inside runBlocking, and then checks what the server recorded and what the app's shared
 * preferences hold. In the shown calls, a false second argument registers the token and true
 * removes the installation again.
 */
package com.zoho.salesiq.data.channels

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.channels.remote.deviceregistration.ChannelsRemoteDataSource
import com.zoho.salesiq.data.channels.remote.deviceregistration.services.ChannelsApiService
import com.zoho.salesiq.data.channels.repository.ChannelsRepository
import com.zoho.salesiq.data.common.remote.convertor.SiqRetrofitConverterFactory
import com.zoho.salesiq.domain.channels.usecases.DeviceRegistrationUseCase
import com.zoho.salesiq.domain.channels.usecases.ServiceProvider
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.stubs.AppServer
import com.zoho.salesiq.stubs.SettingsEndpoints
import dagger.android.support.DaggerApplication
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * Push token registration: the device registration use case, through the channels repository and
 * the Retrofit service (built as DataModule builds it), against the app's server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    /**
     * JUnit creates a new test instance for each test, so each test starts with its own empty
     * record of installations.
     */
    private val settings = SettingsEndpoints()
    private val server = AppServer().add(settings)
    private lateinit var registerDevice: DeviceRegistrationUseCase
    private val portal = Portal("acme", 42L)

    @Before
    fun setUp() {
        server.start()
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .enableComplexMapKeySerialization().disableHtmlEscaping().create()
        // The base URL is read from the server after start, so it carries the port the server
        // bound to.
        val retrofit = Retrofit.Builder().baseUrl(server.server.url("/"))
            .addConverterFactory(SiqRetrofitConverterFactory(gson)).client(OkHttpClient()).build()
        // The cast needs the test application to be a DaggerApplication; with any other
        // application, setUp throws a ClassCastException.
        val repository = ChannelsRepository(
            ChannelsRemoteDataSource(retrofit.create(ChannelsApiService::class.java)),
            RuntimeEnvironment.getApplication() as DaggerApplication
        )
        registerDevice = DeviceRegistrationUseCase(repository)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun theTokenIsRegisteredAndUnregisteredForThePortal() = runBlocking {
        // No installation id is passed yet. The call returns the id, and the next line finds the
        // server's record under that id; the double-bang makes a failed registration fail the test
        // here.
        val installationId = registerDevice(portal, false, "high", "", "fcm-token-1", ServiceProvider.FCM).getOrNull()!!

        // Installations are kept first by portal name, then by installation id.
        val device = settings.installations["acme"]!![installationId]!!
        assertEquals("fcm-token-1", device.getString("registration_id"))
        assertEquals("FCM", device.getString("service_provider"))
        assertEquals("high", device.getString("priority"))
        // A successful registration also stores the id and sets the pushreg1 flag in the shared
        // preferences.
        val prefs = SalesIQApplication.getSharedPref()
        assertEquals(installationId, prefs.getString("installation_id", null))
        assertTrue(prefs.getBoolean("pushreg1", false))

        // Signing out unregisters the same installation with the provider it was registered with.
        assertEquals(installationId, registerDevice(portal, true, "high", installationId, "fcm-token-1").getOrNull())
        assertFalse(settings.installations["acme"]!!.containsKey(installationId))
    }

    @Test
    fun aRefusedRegistrationStoresNothing() = runBlocking {
        // The server answers only the next registration request with status 500.
        settings.refuseNext("agentchannels/registration", 500)

        val result = registerDevice(portal, false, "high", "", "fcm-token-2", ServiceProvider.FCM)

        // The repository hands a refusal on as a result without an installation id (the callers' failure).
        assertNull(result.getOrNull())
        // Either no map exists for the portal or it is empty, so nothing was recorded.
        assertTrue(settings.installations["acme"].isNullOrEmpty())
        // The flag keeps its default of false after the refused call.
        assertFalse(SalesIQApplication.getSharedPref().getBoolean("pushreg1", false))
    }
}
