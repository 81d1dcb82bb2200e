/*
 * Stores every argument for an outlined field layout so the layout can run later as a (Composer2,
 * Int) callback. Each invocation passes the stored values, with the current composer, to
 * OutlinedFieldLayout.layout.
 */
package unnamed

class OutlinedTextFieldLambda(
        val modifier: Modifier2,
        val textField: (Composer2, Int) -> Unit,
        val label: (Composer2, Int) -> Unit,
        val placeholder: (Modifier2, Composer2, Int) -> Unit,
        val leading: (Composer2, Int) -> Unit,
        val trailing: (Composer2, Int) -> Unit,
        val singleLine: Boolean,
        val animationProgress: Float,
        val paddingValues: PaddingValues3,
        val changed: Int,
    ) : (Composer2, Int) -> Unit {

    override fun invoke(composer: Composer2, flags: Int) {
        // The incoming flags are ignored. Instead, changed is passed with its lowest bit set
        // through ChangedFlags.update.
        OutlinedFieldLayout.layout(
                modifier,
                textField,
                label,
                placeholder,
                leading,
                trailing,
                singleLine,
                animationProgress,
                paddingValues,
                composer,
                ChangedFlags.update(changed or 1),
        )
    }
}
