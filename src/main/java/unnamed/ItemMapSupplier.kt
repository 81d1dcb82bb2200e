/*
 * Supplies the grid item map in GRID view mode and the regular item map otherwise, falling back to
 * a new empty HashMap when that map is null.
 */
package unnamed

class ItemMapSupplier(@JvmField val owner: MeetingClientImpl) : () -> Map<Any, Any> {
    override fun invoke(): Map<Any, Any> {
        return if (owner.meetingState.layoutState.viewMode.value == ViewMode.GRID) owner.rtcManager.gridItemMap
            ?: HashMap() else owner.rtcManager.itemMap ?: HashMap()
    }
}
