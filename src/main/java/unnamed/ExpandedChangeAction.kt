/*
 * Waits for a press, then calls onExpandedChange only when the matching release is non-null.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
internal suspend fun CollectionScope.runExpandedAction(onExpandedChange: () -> Unit){
    awaitFirstPress(pass = PointerPass.Initial)

    val expanded = awaitRelease(PointerPass.Initial)
    if (expanded != null) {
        onExpandedChange.invoke()
    }
}
