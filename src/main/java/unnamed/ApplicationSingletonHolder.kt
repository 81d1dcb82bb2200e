/*
 * Lazily creates one shared ConversationsRepository and returns it to every caller.
 */
package unnamed

import android.app.Application

class ApplicationSingletonHolder private constructor() {
    internal fun getInstance(application: Application): ConversationsRepository {
        // The check and the assignment share the lock, so concurrent first calls build only one
        // repository.
        return synchronized(ConversationsRepository.lock) {
            var i = ConversationsRepository.instance
            if (i == null) {
                i = ConversationsRepository(application)
                ConversationsRepository.instance = i
            }
            i
        }
    }
}
