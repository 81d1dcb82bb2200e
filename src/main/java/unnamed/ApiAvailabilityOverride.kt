/*
 * Wraps the shared ApiAvailability.apiAvailable flag: it reads the flag, creates an
 * ApiAvailability only while the flag is true, and lets tests set it.
 */
package unnamed

object ApiAvailabilityOverride {
    val apiAvailable: Boolean
        get() = ApiAvailability.apiAvailable

    fun create(name: String?): ApiAvailability? =
        if (apiAvailable) {
            ApiAvailability()
        } else null

    fun testOverrideAvailability(available: Boolean) {
        ApiAvailability.apiAvailable = available
    }
}
