/*
 * Tests whether the server at address answers over TLS when only a bundled root CA certificate is
 * trusted. invoke turns that certificate into a keystore, trust managers, an SSLContext and an
 * OkHttp client with the given timeouts. It then pings through Retrofit and returns whether the
 * status was successful; request errors are not caught here.
 */
package unnamed

import android.os.Build
import com.zoho.salesiq.R
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.io.use

class CertificateCheckLambda(
    private val owner: NotificationTroubleshooter,
    private val timeoutMillis: Long,
    private val address: String
) {
    suspend fun invoke(): Boolean {
        // Below Android 8.0 (API 26) the context asks for TLSv1.2 by name and the socket factory
        // is wrapped; newer versions use the generic TLS protocol.
        val isLegacyRequired: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

        val certificate: Certificate = CertificateFactory.getInstance("X.509")
            .run {
                owner.activity.resources.openRawResource(R.raw.zoho_root_ca).use {
                    generateCertificate(it)
                }
            }

        val keystore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            // Loading with null input creates an empty keystore, so the certificate added next is
            // the only trust anchor and the system CAs are not consulted.
            load(null, null)

            setCertificateEntry("ca", certificate)
        }

        // A null or empty trust manager array ends the check with false rather than throwing.
        val trustManagers: Array<TrustManager> =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                init(keystore)

                this.trustManagers
            }?.takeIf { it.isNullOrEmpty().not() } ?: return false

        val trustManager: X509TrustManager =
            trustManagers.filterIsInstance<X509TrustManager>().firstOrNull() ?: return false

        val sslContext = SSLContext.getInstance(
            if (isLegacyRequired) {
                "TLSv1.2"
            } else {
                "TLS"
            }
        ).apply {
            init(null, trustManagers, null)
        }

        val client = OkHttpClient.Builder()
            .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .apply {
                if (isLegacyRequired) {
                    try {
                        sslSocketFactory(TlsSocketFactory(sslContext.socketFactory), trustManager)
                    } catch (_: Exception) {
                        // If wrapping the factory throws, the plain context factory is used
                        // instead.
                        sslSocketFactory(sslContext.socketFactory, trustManager)
                    }
                } else {
                    sslSocketFactory(sslContext.socketFactory, trustManager)
                }
            }
            .build()

        val api = Retrofit.Builder().run {
            baseUrl(address)
            this.client(client)

            build()
        }.create(RootApi::class.java)

        val response: Response<Void> = api.ping()

        // Any status outside 2xx counts as a failed check; the body is never read.
        return response.isSuccessful
    }
}
