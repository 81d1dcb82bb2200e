/*
 * Suspendable action that pauses the owner's RTC manager and then replaces its meeting state's map
 * with a new, empty HashMap.
 */
package unnamed

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope

class ClearMapAction(private val owner: MeetingClientImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.rtcManager.onPause()
        val chatWidget = owner.meetingState
        val newMap = HashMap<Any?, Any?>()
        chatWidget.stateMap = newMap
    }
}
