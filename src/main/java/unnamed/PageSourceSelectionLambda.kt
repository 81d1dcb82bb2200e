package unnamed

internal class PageSourceSelectionLambda(private val pageSource: PageSource) :
    suspend (CollectionScope) -> Unit {
    override suspend fun invoke(p1: CollectionScope) {
        // Record the first pointer that goes down
        val down = p1.awaitFirstPress()
        pageSource.pointerId = down.id
        pageSource.pointerPosition = down.position
        // Follow the pressed pointers until all of them are lifted
        while (true) {
            val activeIds = p1.awaitNextEvent().changes.filter { it.pressed }
            // Prefer the pointer already tracked; if it was lifted, switch to another pressed
            // pointer so the position keeps following a finger.
            val stillPressed =
                activeIds.firstOrNull { it.id.equalsPointerId(pageSource.pointerId) } ?: activeIds.firstOrNull()
            if (stillPressed != null) {
                pageSource.pointerId = stillPressed.id
                pageSource.pointerPosition = stillPressed.position
            }
            // -1 marks that no pointer is tracked; the last position is left in place.
            if (activeIds.isEmpty()) {
                // All fingers up
                pageSource.pointerId = -1L
                return
            }
        }
    }
}
