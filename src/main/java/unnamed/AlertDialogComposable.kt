/*
 * Captures every argument of an alert dialog call so the dialog can be invoked again later as a
 * (j03, Int) function, forwarding the stored values to egi.a with the new composer.
 */
package unnamed

class AlertDialogComposable(
    private val onDismissRequest: () -> Unit,
    private val confirmButton: (j03, Int) -> Unit,
    private val modifier: hda,
    private val dismissButton: ((j03, Int) -> Unit)?,
    private val title: ((j03, Int) -> Unit)?,
    private val text: ((j03, Int) -> Unit)?,
    private val shape: vyd,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val properties: gu4,
    private val changed: Int,
    private val defaults: Int
) : (j03, Int) -> Unit {

    // Re-runs the dialog with the flags captured at the original call
    override fun invoke(composer: j03, recomposeFlags: Int) {
        // The incoming recomposeFlags are ignored; the stored changed value is passed with its
        // lowest bit set.
        egi.a(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape, backgroundColor, contentColor, properties, composer, dyb.B(changed or 1), defaults)
    }
}
