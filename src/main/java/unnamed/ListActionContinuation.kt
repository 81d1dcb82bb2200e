/*
 * Builds a RoomListUpdate from the controller, title and items and runs it against the
 * controller's room DAO through ThemeUtils.execute.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ListActionContinuation constructor(
    val controller: MeetingsClient,
    val title: String,
    val items: List<Any>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val roomDao = controller.roomDao
        ThemeUtils.execute(roomDao, RoomListUpdate(controller, title, items))
    }
}
