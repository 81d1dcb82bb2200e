/*
 * Maps the meeting's current view mode to the matching layout type, STAGE to STAGE and GRID to
 * GRID.
 */
package unnamed

import kotlin.jvm.functions.Function0

private class ViewModeSelector(private val owner: MeetingClientImpl) : Function0<LayoutType> {
    override fun invoke(): LayoutType {
        return when (owner.meetingState.viewModeHolder.viewModeFlow.value) {
            ViewMode.STAGE -> LayoutType.STAGE
            ViewMode.GRID -> LayoutType.GRID
        }
    }
}
