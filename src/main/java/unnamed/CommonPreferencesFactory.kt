/*
 * Singleton factory returning a new PreferencesRepository on every invoke call.
 */
package unnamed

public object CommonPreferencesFactory : Function0<PreferencesRepository> {


    override fun invoke(): PreferencesRepository {
        return PreferencesRepository()
    }


}
