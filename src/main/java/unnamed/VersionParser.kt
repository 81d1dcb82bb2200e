/*
 * Parses major.minor.patch strings with an optional hyphen suffix into an ApiVersion, returning
 * null for null, blank or non-matching input. It also exposes fixed versions through getters that
 * read ApiVersion.
 */
package unnamed

import java.util.regex.Matcher
import java.util.regex.Pattern

class VersionParser private constructor() {

    fun parse(str: String?): ApiVersion? {
        if (str == null || StringUtils3.isBlank(str)) {
            return null
        }
        // All three numeric parts are required; for example, "1.2.3-beta" gives 1, 2, 3 and
        // "beta", while "1.2" returns null.
        val matcher: Matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(str)
        if (!matcher.matches()) {
            return null
        }
        val majorGroup = matcher.group(1) ?: return null
        // Digits beyond the Int range make parseInt throw NumberFormatException instead of
        // returning null.
        val major = Integer.parseInt(majorGroup)
        val minorGroup = matcher.group(2) ?: return null
        val minor = Integer.parseInt(minorGroup)
        val patchGroup = matcher.group(3) ?: return null
        val patch = Integer.parseInt(patchGroup)
        // A missing suffix becomes an empty string.
        val suffix = matcher.group(4) ?: ""
        return ApiVersion(major, minor, patch, suffix)
    }

    val CURRENT: ApiVersion
        get() = ApiVersion.currentVersion

    val UNKNOWN: ApiVersion
        get() = ApiVersion.unknownVersion

    val VERSION_0_1: ApiVersion
        get() = ApiVersion.version01

    val VERSION_1_0: ApiVersion
        get() = ApiVersion.version10
}
