/*
 * Packs captured values into a no-argument function whose `invoke` runs one of five actions,
 * chosen by `kind`. Each action reads the slots `first` through `sixth` as different types, so
 * each constructor must fill them in the layout its kind casts to. Kind 1 closes a dialog and then
 * either discards or launches a mode reset. Kind 0 resets several states from a `Summary`. Kinds 2
 * and 3 delegate to report fragment handlers, and the remaining kind updates a color pick.
 * `EditorModeReset` performs the suspendable reset, calling the view model's annotate or crop
 * reset based on the current editor mode.
 */
package unnamed

import velrenex.media.editor.EditorViewModel
import com.zoho.salesiq.domain.conversations.entities.Summary
import com.zoho.salesiq.presentation.reports.fragment.ReportExportFragment
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel

class EditorResetCoroutine : () -> Any? {
    /**
     * Selects the `invoke` branch, and with it how the six slots are cast.
     */
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    val fifth: Any?
    @JvmField
    val sixth: Any?

    constructor(
        first: ika,
        second: ika,
        third: ika,
        fourth: lub,
        fifth: List<*>,
        sixth: Function2<*, *, *>,
    ) {
        // Kind 4 matches no numbered branch, so it reaches the color-pick `else`, whose casts
        // match this constructor's parameter types.
        kind = 4
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                val dialogState = second as DialogState
                val action = third as ActionDispatcher
                val onDiscard = fourth as () -> Unit
                val viewModel = fifth as EditorViewModel
                val coroutineScope = sixth as qv3
                val editorState = first as EditorState
                // The dialog is hidden and its payload cleared before either outcome, so it closes
                // whether the user discards or not.
                dialogState.isShowing.value = false
                dialogState.payload.value = null
                // DISCARD runs the callback and then clears the view model. Any other action
                // passes an `EditorResetScope` built from the editor state and view model to
                // `kmi.F` along with the coroutine scope.
                if (action == ActionDispatcher.DISCARD) {
                    onDiscard()
                    viewModel.clear()
                } else {
                    kmi.F(coroutineScope, null, null, EditorResetScope(editorState, viewModel, null), 3)
                }
                Unit
            }
            0 -> {
                val summary = second as Summary
                val startState = third as tia
                val middleState = fourth as tia
                val endState = fifth as tia
                val selectionState = sixth as tia
                val contentState = first as ika
                (startState as ece).C(0)
                (middleState as ece).C(0)
                (endState as ece).C(0)
                (selectionState as ece).C(-1)
                val content = summary.getContent()
                // Null content is stored as an empty string, so `contentState` never receives null
                // here.
                contentState.value = content ?: ""
                Unit
            }
            // The casts reorder the slots: `second` is the fragment, and `first` is the first
            // state argument.
            2 -> ReportExportFragment.onExportConfirmed(
                second as ReportExportFragment,
                first as ika,
                third as ika,
                fourth as ika,
                fifth as bja,
                sixth as bja,
            )
            // As in kind 2, `second` carries the filter and `first` leads the state arguments.
            3 -> ReportFragment.onDateFilterApplied(
                second as ReportViewModel.DateFilter,
                first as ika,
                third as ika,
                fourth as ika,
                fifth as ika,
                sixth as ika,
            )
            else -> {
                val visibleState = first as ika
                val colorState = second as ika
                val offsetState: qje = third as ika
                val layout = fourth as lub
                val colors = fifth as List<*>
                val onColorPicked = sixth as (Any?, Any?) -> Unit
                // The picker is hidden before the color is computed and stored.
                visibleState.value = false
                // The color is looked up in `colors` using the offset's `a` and the layout's `x`
                // passed through `ov6.S0`.
                val color = ThemeUtils.colorAt(colors, (offsetState.value as l2b).a, ov6.S0((layout as xve).x))
                colorState.value = ym2(color)
                val value = colorState.value!!
                // The callback receives the wrapped color just stored, along with the current
                // offset value.
                onColorPicked(value, offsetState.value)
                Unit
            }
        }
    }

    /**
     * The caller supplies the kind, `second` comes first in the parameter list, and the five state
     * slots are typed `ika`.
     */
    constructor(second: Any?, first: ika, third: ika, fourth: ika, fifth: ika, sixth: ika, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * Every slot is untyped and `first` comes last, so positional callers must follow this order
     * rather than the field order.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, first: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.first = first
    }
}

// Was EditorResetCoroutine.2.kt's EditorResetCoroutine (another declaration of the same name).
class EditorModeReset(
    private val editorState: EditorState,
    private val editorViewModel: EditorViewModel
) {

    /**
     * Resets only annotate or crop mode through the matching view model call, and does nothing in
     * any other mode.
     */
    suspend fun run() {
        when (editorState.editorTypeState.value) {
            is AnnotateMode -> editorViewModel.annotateReset()
            is CropMode -> editorViewModel.cropReset()
            else -> {}
        }
    }
}
