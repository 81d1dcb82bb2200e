package unnamed

/**
 * Animates the editor to the given zoom around the centroid, using the current crop size.
 */
internal fun editorPanZoomCoroutine(
    editorState: EditorState,
    centroid: PackedOffset,
    pan: PackedOffset,
    zoom: Float,
): suspend LaunchScope.() -> Unit = {
    editorState.animateZoom(
        centroid.packedValue,
        pan.packedValue,
        zoom,
        (editorState.cropSizeAnim.value as CanvasSize).packedSize,
    )
}
