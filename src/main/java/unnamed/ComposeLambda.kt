/*
 * Packs several composable bodies into one two-argument function whose branch is chosen by kind.
 * Each call casts the first argument to the composer and, in most branches, the second to an Int
 * flag mask. It then forwards the two stored arguments and the two stored ints to a specific
 * rendering function. The first constructor always builds kind 0, an alert dialog tied to an
 * activity and a visibility state. The second constructor takes the kind explicitly, and any kind
 * other than 0 to 4 falls into the last branch.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

import com.zoho.salesiq.presentation.fileUpload.ImageEditorLayout
import com.zoho.salesiq.presentation.mainActivity.composables.AlertDialogBox
import com.zoho.salesiq.presentation.transferChat.transferChatContent
import com.zoho.zsiqavlibrary.ui.component.text.renderCallInfoStatusLabel
import com.zoho.zsiqavlibrary.ui.main.CallViewModel

internal class ComposeLambda : (Any?, Any?) -> Any? {
    val kind: Int
    val primaryInt: Int
    val secondaryInt: Int
    val primaryArg: Any?
    val secondaryArg: Any?

    constructor(primaryInt: Int, secondaryInt: Int, activity: FragmentActivity, dialogState: VisibilityState) {
        this.kind = 0
        this.primaryInt = primaryInt
        this.secondaryInt = secondaryInt
        this.primaryArg = activity
        this.secondaryArg = dialogState
    }

    constructor(primaryInt: Int, primaryArg: Any?, secondaryArg: Any?, secondaryInt: Int, kind: Int) {
        this.kind = kind
        this.primaryArg = primaryArg
        this.secondaryArg = secondaryArg
        this.primaryInt = primaryInt
        this.secondaryInt = secondaryInt
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = primaryArg as FragmentActivity
                val dialogState = secondaryArg as VisibilityState
                val composer = o as Composer
                val intValue = o1 as Int
                // Only the low two bits of the mask feed the skip check: a mask of 2 gives (2 and
                // 3) == 2, so z is false and i is 0. shouldExecute then either runs the body or
                // sends control to skipToGroupEnd.
                val z = (intValue and 3) != 2
                val i = intValue and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(i, z)) {
                    val text = StringResources.load(impl, primaryInt)
                    val text2 = String.format(StringResources.load(impl, secondaryInt))
                    val integer: Int? = 2132084756
                    val integer2: Int? = 2132084377
                    // The confirm callback captures the activity. It is rebuilt when the activity
                    // changed or nothing was remembered yet; otherwise the stored callback is
                    // reused.
                    val activityChanged = impl.changed(activity)
                    var onConfirm = impl.rememberedValue()
                    val empty = Composer.Empty
                    if (activityChanged || onConfirm === empty) {
                        onConfirm = MultiCaseFunction(0, activity, dialogState)
                        impl.updateRememberedValue(onConfirm)
                    }
                    // Remembered slots are read in the same order on every pass, so reordering
                    // these reads would hand each callback another's slot. Dismiss and close are
                    // created only the first time.
                    var onDismiss = impl.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = ClickAction(dialogState, 1)
                        impl.updateRememberedValue(onDismiss)
                    }
                    var onClose = impl.rememberedValue()
                    if (onClose === empty) {
                        onClose = ClickAction(dialogState, 0)
                        impl.updateRememberedValue(onClose)
                    }
                    AlertDialogBox(
                        text, text2, integer, integer2, onConfirm as () -> Unit, onDismiss as () -> Unit,
                        onClose as () -> Unit, null, null, false, false, false, 0L, null, impl, 1772928, 0, 16256
                    )
                } else {
                    // When skipped, the composer jumps past this group and leaves its earlier
                    // content as it was.
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val triple = primaryArg as Triple<*, *, *>
                val modifier = secondaryArg as UiModifier
                val composer = o as Composer
                // Kinds 1 and 4 ignore o1 and pass primaryInt with its lowest bit set through
                // ChangedFlags.update; for primaryInt 6 that is 7.
                TripleContent.render(triple, modifier, composer, ChangedFlags.update(primaryInt or 1), secondaryInt)
                return Unit
            }
            2 -> {
                val modifier = primaryArg as UiModifier
                val model = secondaryArg as CallViewModel
                val composer = o as Composer
                val intValue = o1 as Int
                // Unlike kinds 1 and 4, this branch forwards o1 and returns the target's result
                // instead of Unit.
                return renderCallInfoStatusLabel(modifier, model, primaryInt, secondaryInt, composer, intValue)
            }
            3 -> {
                val layout = primaryArg as ImageEditorLayout
                val path = secondaryArg as String
                val composer = o as Composer
                val intValue = o1 as Int
                return ImageEditorLayout.editorContent(layout, path, primaryInt, secondaryInt, composer, intValue)
            }
            4 -> {
                val modifier = primaryArg as UiModifier
                val action = secondaryArg as () -> Unit
                val composer = o as Composer
                ActionContent.render(action, modifier, composer, ChangedFlags.update(primaryInt or 1), secondaryInt)
                return Unit
            }
            else -> {
                val modifier = primaryArg as UiModifier
                val composer = o as Composer
                val intValue = o1 as Int
                // secondaryArg is passed through uncast.
                return transferChatContent(modifier, secondaryArg, primaryInt, secondaryInt, composer, intValue)
            }
        }
    }
}
