/*
 * Converts Slice objects to and from UnifiedEntry, and CredentialEntry objects to UnifiedEntry,
 * gated by API level. Slice conversions need P (API 28) and CredentialEntry parsing needs
 * UPSIDE_DOWN_CAKE (API 34). Below those levels each method returns null without calling
 * SliceMapper or PlatformBridge.
 */
package unnamed

import android.app.slice.Slice
import android.os.Build
import android.service.credentials.CredentialEntry

object SliceEntryConverter {
    @JvmStatic
    fun fromSlice(slice: Slice): UnifiedEntry? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SliceMapper.fromSlice(slice)
        } else {
            null
        }

    @JvmStatic
    fun fromCredentialEntry(credentialEntry: CredentialEntry): UnifiedEntry? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PlatformBridge.parseCredentialEntryTwo(credentialEntry)
        } else {
            null
        }

    @JvmStatic
    fun toSlice(entry: UnifiedEntry): Slice? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SliceMapper.toSlice(entry)
        } else {
            null
        }
}
