/*
 * For any taskId, runs MapSnapshotter.a with the target cast to MapSnapshotter and the argument
 * cast to String.
 */
package unnamed

import org.maplibre.android.snapshotter.MapSnapshotter

class TaskDispatcher(
    val taskId: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (taskId) {
            else -> MapSnapshotter.a(target as MapSnapshotter, argument as String)
        }
    }
}
