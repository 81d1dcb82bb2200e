/*
 * Returns the shared ChatRepository and creates it from the application on the first call. The
 * check and the creation both happen under the lock, so concurrent calls here get the same
 * instance.
 */
package unnamed

import android.app.Application
import kotlin.jvm.internal.DefaultConstructorMarker

class GetOnlineStatusUseCase private constructor() {

	constructor(marker: DefaultConstructorMarker?) : this()

	internal fun getInstance(application: Application): ChatRepository {
		synchronized(ChatRepository.lock) {
			return ChatRepository.instance ?: ChatRepository(application).also {
				ChatRepository.instance = it
			}
		}
	}
}
