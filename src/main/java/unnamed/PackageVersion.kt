/*
 * Returns longVersionCode, with versionCodeMajor in the high 32 bits and versionCode in the low 32
 * bits.
 */
package unnamed

import android.content.pm.PackageInfo

internal object PackageVersion {
    @JvmStatic
    fun of(info: PackageInfo): Long = info.longVersionCode
}
