package unnamed

import com.zoho.salesiq.util.ApiUtil

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zoho.salesiq.SalesIQApplication
import java.security.MessageDigest
import java.util.Hashtable
import java.util.UUID

/**
 * One class serves many interfaces. variant picks the behaviour in methods that branch on it, and
 * the others ignore it. It provides the intent token (VOID_STRING3) and the request
 * callbacks (22, 23).
 */
class MultiStrategyHolder(
    @JvmField val variant: Int
) : StringRequestCallback {
    companion object {
        @JvmField
        val VOID_STRING3 = MultiStrategyHolder(8)

        @Volatile
        @JvmField
        var installToken: String? = null

        @JvmStatic
        fun putToken(intent: Intent) {
            intent.putExtra("siq_intent_token", VOID_STRING3.getOrCreateToken())
        }

        @JvmStatic
        fun hasMatchingToken(bundle: Bundle?): Boolean {
            // A null bundle, a missing key or a failing getString all count as no match.
            val got = runCatching { bundle?.getString("siq_intent_token") }.getOrNull() ?: return false
            // MessageDigest.isEqual does not stop at the first differing byte, so timing doesn't
            // reveal how much of the token matched.
            return MessageDigest.isEqual(
                got.toByteArray(Charsets.UTF_8),
                VOID_STRING3.getOrCreateToken().toByteArray(Charsets.UTF_8)
            )
        }
    }

    override fun onErrorResponse(p1: Hashtable<*, *>?) {
        // Errors are not handled.
    }

    override fun onStringResponse(p1: String?) {
        when (variant) {
            // Variant 22 ignores the response. Others (the notification settings update) store
            // the settings the server returns, on the io scheduler.
            22 -> {}
            else -> {
                ApiUtil.updateNotificationSettingsInDB(p1)
            }
        }


    }

    fun getOrCreateToken(): String {
        // installToken is volatile, so the unlocked read sees a token published by another thread.
        installToken?.let { return it }
        return synchronized(this) {
            installToken ?: run {
                val prefs = SalesIQApplication.getAppContext().getSharedPreferences(
                    "siq_intent_trust",
                    Context.MODE_PRIVATE
                )
                // The first UUID is stored with commit, which writes synchronously. Later
                // processes read it back instead of creating a new token.
                val loaded = prefs.getString("token", null) ?: UUID.randomUUID().toString().also {
                    prefs.edit().putString("token", it).commit()
                }
                installToken = loaded
                loaded
            }
        }
    }
}
