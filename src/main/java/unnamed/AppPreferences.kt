package unnamed

/**
 * Guards on the chat library's stored visitor values. Once a verified (JWT) visitor identity is kept, the
 * visitor's name, e-mail and phone come with that identity, so the app's own setters (VisitorDataUpdater,
 * the start-up phone update) leave them alone.
 */
object AppPreferences {
    @JvmStatic
    fun isDataUpdateBlocked(): Boolean = getString(PreferenceKey.JwtVisitorUniqueId) != null
}
