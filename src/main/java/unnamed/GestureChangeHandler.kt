/*
 * Acts as a pointer-change callback that starts one of eight jobs on the given scope. kind is
 * fixed at construction and picks the job class: values 0 to 6 map to FirstPanJob through
 * SeventhPanJob. Any other value, including a negative one, runs EighthPanJob. Every branch
 * consumes the change before launching, and each job receives the shared EditorState and the
 * offset of this event.
 */
package unnamed

// Consumes the change and launches the job matching the kind on the scope.
class GestureChangeHandler(
    val scope: CoroutineScope,
    val state: EditorState,
    val kind: Int
) : (ActionEvent, Offset) -> Unit {


    override fun invoke(change: ActionEvent, offset: Offset) {
        when(kind) {
            0 -> {
                change.consume()
                CoroutineLauncher.launch(scope, null, null, FirstPanJob(state, offset, null), 3)
            }
            1 -> {
                change.consume()
                CoroutineLauncher.launch(scope, null, null, SecondPanJob(state, offset, null), 3)
            }
            2 -> {
                change.consume()
                CoroutineLauncher.launch(scope, null, null, ThirdPanJob(state, offset, null), 3)
            }
            3 -> {
                change.consume()
                CoroutineLauncher.launch(scope, null, null, FourthPanJob(state, offset, null), 3)
            }
            4 -> {
                change.consume()
                CoroutineLauncher.launch(scope, null, null, FifthPanJob(state, offset, null), 3)
            }
            5 -> {
                change.consume()
                CoroutineLauncher.launch(scope, null, null, SixthPanJob(state, offset, null), 3)
            }
            6 -> {
                change.consume()
                CoroutineLauncher.launch(scope, null, null, SeventhPanJob(state, offset, null), 3)
            }
            else -> {
                change.consume()
                CoroutineLauncher.launch(scope, null, null, EighthPanJob(state, offset, null), 3)
            }
        }
    }


}
