/*
 * Runs the press-and-release expand check again for every gesture.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
internal suspend fun MapEventSink.collectExpandedChanges(onExpandedChange: () -> Unit){
    eachGesture {
        runExpandedAction(onExpandedChange)
    }
}
