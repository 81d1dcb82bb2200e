/*
 * Routes one of three kinds of UI event to a task launched in scope. Type 0 takes a layout size,
 * records a changed viewport size and may start a resize. Type 1 takes an editor event and starts
 * a refresh, and any other type takes an editor item and starts an item task. The two-argument
 * constructor picks type 0.
 */
package unnamed

// eventType selects which kind of event this callback handles; each one launches a task in scope.
class ViewModelEventHandler(
    val scope: LaunchScope,
    val viewModel: EditorState,
    val eventType: Int,
) : Function1<Any?, Any?> {

    constructor(scope: LaunchScope, viewModel: EditorState) : this(scope, viewModel, 0)

    override fun invoke(event: Any?): Any? {
        when (eventType) {
            0 -> {
                val layoutInfo = event as LayoutSizeInfo
                val viewportSize = viewModel.viewportSize
                // Only a size change goes further; the same size reported twice in a row does
                // nothing.
                if (viewportSize.value != layoutInfo.size.toFloatSize()) {
                    val size = layoutInfo.size.toFloatSize()
                    viewportSize.value = size
                    // A resize starts only when something is displayed or an update is pending, so
                    // a first layout with displayed size Zero and no pending update just records
                    // the viewport.
                    if (viewModel.displayedSize.currentValue() != FloatSize.Zero || viewModel.needsUpdate.value) {
                        val task = ResizeTask(viewModel, null)
                        CoroutineLauncher.launchJob(scope, null, null, task, 3)
                    }
                }
                return Unit
            }
            1 -> {
                // The cast checks the type only; the event's contents are not used by the refresh.
                event as EditorEvent
                val task = RefreshTask(viewModel, null)
                CoroutineLauncher.launchJob(scope, null, null, task, 3)
                return Unit
            }
            else -> {
                // Any eventType other than 0 or 1, such as 2, lands here.
                val item = event as EditorItem
                val task = EditorTasks.ItemTask(viewModel, item, null)
                CoroutineLauncher.launchJob(scope, null, null, task, 3)
                return Unit
            }
        }
    }
}
