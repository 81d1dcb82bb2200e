/*
 * Lazily builds one shared SingletonHolder using double-checked locking on a volatile field;
 * clearData drops it, so the next access builds a fresh one.
 */
package unnamed

import kotlin.jvm.JvmStatic

object CacheSingletonHolder {
    @Volatile
    private var singleton: SingletonHolder? = null

    private val lock = Any()

    internal val instance: SingletonHolder
        get() {
            return singleton ?: synchronized(lock) {
                singleton ?: SingletonHolder().also {
                    singleton = it
                }
            }
        }

    @JvmStatic
    fun clearData() {
        singleton = null
    }
}
