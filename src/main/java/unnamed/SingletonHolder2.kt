package unnamed

class SingletonHolder2 {

    fun getInstance(): ChatRepository {
        // The check and the assignment share one lock, so concurrent callers get the same
        // instance.
        synchronized(ChatRepository.lock) {
            // Lazily creates the shared instance under the lock
            var instance = ChatRepository.instance
            if (instance == null) {
                instance = ChatRepository()
                ChatRepository.instance = instance
            }
            return instance
        }
    }
}
