/*
 * Gets the header tokens of the signed-in user from the OAuth SDK and adds them to PEX requests or
 * OkHttp builders. getRequiredHeaderTokens turns the SDK's callback in fetchRequiredHeaderTokens
 * into a blocking call, then sanitizeHeaderMap strips null keys, null values and empty values.
 * buildMdmTokenHeader keeps only the X-MDM-Token entry from that map. Every failure ends as an
 * empty map or missing header, and is logged only when FeatureFlags2.isLoginLogsEnabled.
 */
package unnamed

import android.util.Log
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.salesiq.SalesIQApplication
import com.zoho.wms.common.pex.PEXRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import okhttp3.Request

/**
 * The MDM and required header tokens of the signed-in user, for PEX requests and OkHttp calls.
 */
object MdmHeaders {
    /**
     * Adds the MDM token header to a [PEXRequest].
     * Any failure is swallowed so it never reaches the caller.
     */
    @JvmStatic
    fun addHeadersToRequest(request: PEXRequest) {
        try {
            // Catching Throwable also covers Errors and failures in request.addHeader, which
            // buildMdmTokenHeader's own Exception catch does not reach.
            buildMdmTokenHeader().forEach { (key, value) -> request.addHeader(key, value) }
        } catch (e: Throwable) {
            // ignore
        }
    }

    /**
     * Adds every required header token to an OkHttp [Request.Builder].
     */
    @JvmStatic
    fun addHeadersToBuilder(builder: Request.Builder) {
        // There is no catch here, but getRequiredHeaderTokens already returns an empty map on
        // Exception; header() replaces any existing value with the same name.
        getRequiredHeaderTokens().forEach { (key, value) -> builder.header(key, value) }
    }

    /**
     * Empty string when no current user is found.
     */
    @JvmStatic
    fun getZuid(): String = getCurrentUser()?.zuid ?: ""

    /**
     * Empty string when there is no user, dclData or baseDomain.
     */
    @JvmStatic
    fun getBaseDomain(): String =
        getCurrentUser()?.dclData?.baseDomain ?: ""

    /**
     * Null when the app context has no OAuth SDK instance or that instance has no current user.
     */
    @JvmStatic
    fun getCurrentUser(): UserData? =
        SalesIQApplication.getAppContext().iamoAuthSDKInstance?.currentUser

    /** Only the `X-MDM-Token` header, when available. */
    @JvmStatic
    fun buildMdmTokenHeader(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        val mdmToken = try {
            // A token that trims to nothing is left out by the isNullOrEmpty check below.
            getRequiredHeaderTokens()["X-MDM-Token"]?.trim()
        } catch (e: Exception) {
            val msg = "MDM header unavailable: ${e.javaClass.simpleName} - ${e.message}"
            // runCatching stops a logging failure from escaping this catch.
            runCatching { if (FeatureFlags2.isLoginLogsEnabled) AppLogger3.logWithLevel(Log.WARN, "MDM_LOGIN", msg) }
            null
        }
        if (!mdmToken.isNullOrEmpty()) {
            headers["X-MDM-Token"] = mdmToken
        }
        return headers
    }

    /**
     * Blocks until the OAuth SDK hands back the required header tokens.
     * Returns an empty map when there is no current user or the lookup fails.
     */
    @JvmStatic
    fun getRequiredHeaderTokens(): Map<String, String> {
        // Checked first, so no blocking token request is made without a signed-in user.
        val user = getCurrentUser() ?: run {
            runCatching {
                if (FeatureFlags2.isLoginLogsEnabled) {
                    AppLogger3.logWithLevel(Log.WARN, "MDM_LOGIN", "getRequiredHeaderTokens: no current user, returning empty")
                }
            }
            return emptyMap()
        }
        return try {
            // runBlocking holds the calling thread until the SDK callback resumes the
            // continuation.
            runBlocking(EmptyCoroutineContext) {
                // Success resumes with the sanitized map; failure resumes with the exception,
                // which runBlocking rethrows into the catch below.
                suspendCoroutine { cont: Continuation<Map<String, String>> ->
                    fetchRequiredHeaderTokens(
                        AuthTokenResultHandler.fromCallbacks(
                            onSuccess = { tokens -> cont.resume(sanitizeHeaderMap("getRequiredHeaderTokens", tokens)) },
                            onFailure = { e -> cont.resumeWithException(e) },
                        ),
                    )
                }
            }
        } catch (e: Exception) {
            val msg = "getRequiredHeaderTokens failed: ${e.javaClass.simpleName} - ${e.message}"
            runCatching { if (FeatureFlags2.isLoginLogsEnabled) AppLogger3.logWithLevel(Log.ERROR, "MDM_LOGIN", msg) }
            emptyMap()
        }
    }

    @JvmStatic
    fun fetchRequiredHeaderTokens(handler: AuthTokenResultHandler) {
        // These method references adapt the handler to the function types IamTokenCallback takes.
        val onSuccess: (HashMap<Any?, Any?>) -> Unit = handler::onSuccess
        val onError: (Exception) -> Unit = handler::onFailure
        // With a null SDK instance, getToken is skipped and the handler is never called.
        val iamo = SalesIQApplication.getAppContext().iamoAuthSDKInstance
        // A null requiredHeaderTokens becomes an empty map, and the error callback ignores its
        // argument, passing a new Exception with a fixed message.
        iamo?.getToken(IamTokenCallback(
            { token -> onSuccess(HashMap<Any?, Any?>(token.requiredHeaderTokens ?: emptyMap<String, String>())) },
            { onError(Exception("oauth_get_required_header_tokens_error")) },
            "oauth_get_required_header_tokens_error"))
    }

    @JvmStatic
    fun sanitizeHeaderMap(source: String, raw: HashMap<Any?, Any?>?): Map<String, String> {
        // Null and empty input both give an empty map.
        if (raw.isNullOrEmpty()) {
            runCatching {
                if (FeatureFlags2.isLoginLogsEnabled) {
                    AppLogger3.logWithLevel(Log.WARN, "MDM_LOGIN", "$source: requiredHeaderTokens is null/empty")
                }
            }
            return emptyMap()
        }
        val clean = HashMap<String, String>()
        // Null keys or values are dropped and the rest pass through toString; e.g. {A=5, B=null,
        // null=x} gives {A=5}, and values whose string is empty are also dropped.
        raw.forEach { (k, v) ->
            if (k == null || v == null) return@forEach
            val key = k.toString()
            val value = v.toString()
            if (value.isNotEmpty()) clean[key] = value
        }
        return clean
    }
}
