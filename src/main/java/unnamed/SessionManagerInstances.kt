package unnamed

/**
 * Returns the shared SessionManager2 and creates it on the first call; the check and the
 * assignment share one lock, so callers here create at most one.
 */
object SessionManagerInstances {
    internal fun getInstance(): SessionManager2 {
        return synchronized(SessionManager2.lock) {
            val existingInstance = SessionManager2.instance ?: run {
                val newInstance = SessionManager2()
                SessionManager2.instance = newInstance
                newInstance
            }
            existingInstance
        }
    }
}
