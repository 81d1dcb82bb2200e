/*
 * Builds CredentialRequest2 instances from a request Bundle and an id string, either by reading
 * the request JSON out of the bundle or, for entry slices, with a fixed JSON body.
 */
package unnamed

import android.os.Bundle
import kotlin.jvm.Throws
import kotlin.jvm.JvmStatic

internal class CredentialRequestFactory {
    companion object {
        /**
         * Parses a [CredentialRequest2] from the given request [Bundle] and [id].
         */
        @JvmStatic
        @Throws(InvalidRequestException::class)
        internal fun createFrom(
            data: Bundle,
            id: String
        ): CredentialRequest2 {
            try {
                // A missing key yields null here, and the !! below then throws, which the catch
                // turns into InvalidRequestException.
                val requestJson = data.getString(
                    "androidx.credentials.BUNDLE_KEY_REQUEST_JSON"
                )
                data.getByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH")
                return CredentialRequest2(
                    data = data,
                    callingAppInfoParcelString = id,
                    requestJson = requestJson!!,
                    )
            } catch (e: Exception) {
                // Every exception from the try block is replaced by this one, without the original
                // attached as its cause.
                throw InvalidRequestException()
            }
        }

        /** Creates a [CredentialRequest2] for an entry slice, with a placeholder request JSON.  */
        @JvmStatic
        internal fun createFromEntrySlice(
            data: Bundle,
            id: String
        ): CredentialRequest2 {
            return CredentialRequest2(
                data = data,
                callingAppInfoParcelString = id,
                requestJson = "{\"dummy_key\":\"dummy_value\"}"
            )
        }
    }
}
