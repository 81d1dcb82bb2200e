/*
 * Every time c4f.d calls back, onDismiss runs and the point is ignored.
 */
package unnamed

suspend fun lub.detectDismiss(onDismiss: () -> Unit) {
    c4f.d(this) { viewportPoint ->
        onDismiss()
    }
}
