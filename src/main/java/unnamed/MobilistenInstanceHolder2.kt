/*
 * Creates the shared singleton lazily on first access; the check and the creation run under one
 * lock, so concurrent callers get the same instance.
 */
package unnamed

class MobilistenInstanceHolder2 private constructor(){
    internal val instance: MobilistenSingleton
        get() {
            synchronized(MobilistenSingleton.lock) {
                if (MobilistenSingleton.sharedInstance == null) {
                    MobilistenSingleton.sharedInstance = MobilistenSingleton()
                }
                return MobilistenSingleton.sharedInstance!!
            }
        }
}
