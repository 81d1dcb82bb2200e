package unnamed

/**
 * Semantics block that publishes the [SelectionHandleInfo] of a selection handle.
 *
 * @param offsetProvider supplies the current position of the handle
 * @param isStartHandle whether this handle is the beginning of a selection
 * @param isLeft whether the handle is anchored to the left
 */
internal fun selectionHandleSemantics(
    offsetProvider: Clock,
    isStartHandle: Boolean,
    isLeft: Boolean
): (SemanticsReceiver) -> Unit = { receiver ->
    val position = offsetProvider.getTime()
    (receiver as SemanticsConfig).setHandle(SelectionHandleDefaults.HANDLE_INFO, SelectionHandleInfo(
        if (isStartHandle) {
            // Start or end is chosen by isStartHandle; the last argument is true only when the
            // read position is specified.
            SelectionHandle.SelectionStart
        } else {
            SelectionHandle.SelectionEnd
        },
        position,
        if (isLeft) MouseButton.Left else MouseButton.Right,
        position.isUnspecified.not()
    ))
}
