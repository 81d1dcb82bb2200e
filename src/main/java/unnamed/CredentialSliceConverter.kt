/*
 * Converts credential entries and slices to CredentialRequestBase subtypes and back, picking the
 * subtype from the slice spec type: password and public-key specs get their own parsers, and any
 * other spec goes to GenericEntry.
 */
package unnamed

import android.app.slice.Slice
import android.os.Build
import android.service.credentials.CredentialEntry
import kotlin.jvm.JvmStatic

object CredentialSliceConverter {

    @JvmStatic
    fun fromCredentialEntry(entry: CredentialEntry): CredentialRequestBase? {
        // Below API 34 this returns null without reading the entry.
        return if (Build.VERSION.SDK_INT >= 34) PlatformBridge.parseCredentialEntry(entry) else null
    }

    @JvmStatic
    internal fun fromSlice(slice: Slice): CredentialRequestBase? {
        try {
            val type = slice.getSpec()?.getType()
            if (type == "android.credentials.TYPE_PASSWORD_CREDENTIAL") {
                return UnifiedEntry.fromSlice(slice)!!
            }
            if (type == "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL") {
                return PublicKeyEntry.fromSlice(slice)!!
            }
            // A null from any parser throws at the !! and lands in the catch, which retries
            // GenericEntry and may then return null.
            return GenericEntry.fromSlice(slice)!!
        } catch (e: Exception) {
            return GenericEntry.fromSlice(slice)
        }
    }

    @JvmStatic
    internal fun toSlice(entry: CredentialRequestBase): Slice? {
        return when (entry) {
            is UnifiedEntry -> UnifiedEntry.toSlice(entry)
            is PublicKeyEntry -> PublicKeyEntry.toSlice(entry)
            is GenericEntry -> GenericEntry.toSlice(entry)
            else -> null
        }
    }
}
