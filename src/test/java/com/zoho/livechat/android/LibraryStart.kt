package com.zoho.livechat.android

import android.Manifest
import android.app.Application
import android.os.Looper
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.entities.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.conversations.data.repository.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.data.wms.handlers.WmsConversationsEventsHandler
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.provider.ZohoLDProvider
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.livechat.stubs.SalesIQRestStubServer
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.KeyStore

/**
 * The chat library started as a host app starts it, against its REST and wms stand-ins, for the
 * chat library's tests:
 * <pre>
 *   library = LibraryStart()     // stand-ins started, the library's singletons fresh for this test's Application
 *   library.init()               // ZohoSalesIQ.init: the device gets its visitor, the wms connection opens
 *   ...
 *   library.close()              // in @After: the library's singletons and the run's settings reset again
 * </pre>
 * The library's wss connection trusts what the platform trusts: for this run that is the
 * stand-in's certificate, through the trust-store settings (cleared again by close).
 */
class LibraryStart {
    val server = SalesIQRestStubServer("appkey1", "accesskey1")
    val application: Application = RuntimeEnvironment.getApplication()

    init {
        System.setProperty("javax.net.ssl.trustStore", trustStore.absolutePath)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        server.start()
        server.startWmsOverTls(serverCertificates.sslSocketFactory())
        System.setProperty("salesiq.service.url", server.serviceUrl())
        // Each test has a new Application; the library keeps the first one it is given (and its
        // singletons the preferences of it), and the connection of an earlier run its client.
        resetLibrary()
        MobilistenInitProvider.setApplicationIfAbsent(application)
        Robolectric.setupContentProvider(ZohoLDProvider::class.java, "com.zoho.salesiq.siqlivechatprovider")
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** `ZohoSalesIQ.init` with the stand-in's keys, waited for until it reports success. */
    fun init() {
        val results = mutableListOf<String>()
        ZohoSalesIQ.init(application, "appkey1", "accesskey1", null, object : InitListener {
            override fun onSuccess() { results.add("ok") }
            override fun onFailure(code: Int, message: String?) { results.add("failed $code") }
        })
        await { results.isNotEmpty() }
        assertEquals("ok", results[0])
    }

    /** A new process comes next: the library's singletons and connection go, as do the run's settings. */
    fun close() {
        resetLibrary()
        for (property in listOf("salesiq.service.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType",
                "javax.net.ssl.trustStorePassword", "pex.prd", "pex.config", "enablelog")) {
            System.clearProperty(property)
        }
        server.shutdown()
    }

    companion object {
        private val certificate: HeldCertificate by lazy { HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build() }
        private val serverCertificates: HandshakeCertificates by lazy { HandshakeCertificates.Builder().heldCertificate(certificate).build() }
        private val trustStore: File by lazy {
            val keyStore = KeyStore.getInstance("PKCS12").apply { load(null, null) }
            keyStore.setCertificateEntry("wms", certificate.certificate)
            File.createTempFile("wms-trust", ".p12").apply {
                deleteOnExit()
                outputStream().use { keyStore.store(it, "changeit".toCharArray()) }
            }
        }

        private fun resetLibrary() {
            LiveChatAdapter.disconnect()
            LiveChatAdapter::class.java.getDeclaredField("pex").apply { isAccessible = true }.set(null, null)
            for (holder in listOf(MobilistenInitProvider::class.java to "application",
                    CommonPreferencesLocalDataSource::class.java to "instance",
                    CommonPreferencesRepository::class.java to "instance",
                    MessagesRepository::class.java to "instance",
                    ConversationsRepository::class.java to "instance",
                    WmsConversationsEventsHandler::class.java to "instance")) {
                holder.first.getDeclaredField(holder.second).apply { isAccessible = true }.set(null, null)
            }
            // The application manager and the activity tracker are made and registered once, for
            // the Application init is first given: the next test's Application gets its own.
            ZohoSalesIQ::class.java.getDeclaredField("applicationManager").apply { isAccessible = true }.set(null, null)
            SalesIQActivitiesManager::class.java.getDeclaredField("canRegister").apply { isAccessible = true }.set(null, true)
            CommonPreferencesInMemoryDataSource.clearData()
            SalesIQCache.getPendingTriggers().clear()
            ZohoSalesIQ.Chat.setListener(null)
        }

        /** Runs the main looper until the condition holds (the library works on its own threads too). */
        fun await(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 60000
            while (!condition()) {
                if (System.currentTimeMillis() > end) throw AssertionError("not reached in time")
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }
}
