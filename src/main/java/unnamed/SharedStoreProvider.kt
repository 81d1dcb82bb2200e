/*
 * Each call builds a new SharedStoreImpl over AppPreferences.get().
 */
package unnamed

object SharedStoreProvider : () -> SharedStoreImpl {
    override fun invoke(): SharedStoreImpl = SharedStoreImpl(AppPreferences.get())
}
