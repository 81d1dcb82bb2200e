/*
 * Builds a z21 tagged with the password credential type string from a Bundle and a dq1. Any
 * Exception raised while building it is turned into ak6, which is declared for Java callers.
 */
package unnamed

import android.os.Bundle
import kotlin.jvm.Throws
import kotlin.jvm.JvmStatic

internal class PasswordCredentialFactory private constructor() {

    companion object {
        @JvmStatic
        @Throws(ak6::class)
        internal fun createFrom(data: Bundle, info: dq1): z21 {
            try {
                return z21(
                    "android.credentials.TYPE_PASSWORD_CREDENTIAL",
                    data,
                    info
                )
            } catch (e: Exception) {
                throw ak6()
            }
        }
    }
}
