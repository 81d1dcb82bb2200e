/*
 * Suspends while animatePan applies the centroid, pan and zoom to this editor state.
 */
package unnamed

suspend fun EditorState.applyZoomPan(
    centroid: Offset,
    pan: Offset,
    zoom: Float,
) {
    animatePan(centroid, pan, zoom)
}
