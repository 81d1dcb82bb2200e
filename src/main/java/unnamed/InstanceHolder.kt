/*
 * Lazily creates a single SharedComponent under SharedComponent.lock, so concurrent callers all
 * receive the first instance stored.
 */
package unnamed

class InstanceHolder private constructor(){

     internal fun getInstance(): SharedComponent {
        synchronized(SharedComponent.lock) {
            val instance = SharedComponent.instance
            if (instance != null) {
                return instance
            }
            val instance2 = SharedComponent()
            SharedComponent.instance = instance2
            return instance2
        }
    }
}
