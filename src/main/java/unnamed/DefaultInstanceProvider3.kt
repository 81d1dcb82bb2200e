/*
 * Each invocation asks CommonPreferencesRepository.Companion.getInstance for an instance, passing
 * LauncherManager's application.
 */
package unnamed

object DefaultInstanceProvider3 : () -> CommonPreferencesRepository {
    override fun invoke(): CommonPreferencesRepository =
        CommonPreferencesRepository.Companion.getInstance(LauncherManager.getApplication())
}
