/*
 * Requests the dialog's dismissal on a back press, but only when its dismissOnBackPress property
 * is set.
 */
package unnamed

class ConditionalInvokeLambda(private val composeDialog:ComposeDialog):(BackPressedCallback)->Unit{
    override fun invoke(p1: BackPressedCallback) {
        if (composeDialog.properties.dismissOnBackPress)
            composeDialog.onDismissRequest()
    }
}
