/*
 * Returns the shared ConferenceSettings.DEFAULT value on every call.
 */
package unnamed

object ConferenceSettingsHolder {
    fun getDefault(): ConferenceSettings = ConferenceSettings.DEFAULT
}
