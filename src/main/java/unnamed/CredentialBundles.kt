/*
 * Converts password credential data to and from a Bundle under two fixed keys: toBundle writes
 * both strings, and createFrom reads them back.
 */
package unnamed

import android.os.Bundle

object CredentialBundles {
    @JvmStatic
    @Throws(InvalidRequestException::class)
    internal fun createFrom(data: Bundle): PasswordCredential {
        try {
            val id = data.getString("androidx.credentials.BUNDLE_KEY_ID")
            val password = data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD")
            // A null ID or password makes !! throw, and the catch turns that, like any other
            // exception, into InvalidRequestException.
            id!!
            return PasswordCredential(data, password!!)
        } catch (e: Exception) {
            throw InvalidRequestException()
        }
    }

    @JvmStatic
    internal fun toBundle(id: String, password: String): Bundle {
        val bundle = Bundle()
        bundle.putString("androidx.credentials.BUNDLE_KEY_ID", id)
        bundle.putString("androidx.credentials.BUNDLE_KEY_PASSWORD", password)
        return bundle
    }
}
