/*
 * Routes one incoming argument to one of many behaviours, chosen by the integer `type` fixed at
 * construction, all acting on the shared `payload` holder. Some branches write the argument, or a
 * field read from it, straight into `payload.value` and return Unit. Others hand `payload` and the
 * cast argument to a helper elsewhere and return that helper's result. One instance therefore
 * serves as a single typed callback, and the caller must pair each `type` with an argument of the
 * type its branch casts to.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.media.player.ui.MediaPlayerKt
import com.zoho.salesiq.UpdateVisitorDataFragment
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.BottomSheetFragment
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragment
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet
import com.zoho.zsiqavlibrary.ui.component.dialog.OptionalMenuBottomSheetKt
import com.zoho.zsiqavlibrary.ui.component.sample.TestCanvasKt
import com.zoho.zsiqavlibrary.ui.component.sample.TestDraggableKt
import com.zoho.zsiqavlibrary.ui.component.text.CallStatusLabelKt
import com.zoho.zsiqavlibrary.ui.main.callActions.IncomingActionsKt

/**
 * `type` values 0 to 28 each have their own branch; any other value, including negatives, falls
 * through to `setFirstNameState` and expects a String.
 */
class CallbackDispatcher(val payload: ika<Any?>, val type: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        // Each branch casts `param` without checking it first, so a null or wrongly typed argument
        // throws instead of being ignored.
        when (type) {
            0 -> return BottomSheetFragment.loadArticleHtml(payload, param as ConstraintLayout)
            1 -> return CallStatusLabelKt.setAnimatedVisibilityState(payload, param as Boolean)
            // Cases 2, 3, 4 and 11 store the argument itself in the holder, differing only in the
            // type they cast to.
            2 -> {
                payload.value = param as SelectedOption
                return Unit
            }
            3 -> {
                payload.value = param as l2b
                return Unit
            }
            4 -> {
                payload.value = param as Event
                return Unit
            }
            5 -> return ConversationTagsBottomSheet.updateTagsCoordinates(payload, param as qa8)
            6 -> return ConversationTagsBottomSheet.onSearchFocusChanged(payload, param as ia6)
            // Unlike case 6, which passes the whole focus object on, this keeps only its
            // `isFocused` flag.
            7 -> {
                payload.value = (param as ia6).isFocused
                return Unit
            }
            8 -> return IncomingActionsKt.onCenterCanvasSizeChanged(payload, param as ColorChange)
            9 -> return MediaPlayerKt.updateUiBounds(payload, param as qa8)
            10 -> return OptionalMenuBottomSheetKt.onOffsetChanged(payload, param as ColorChange)
            11 -> {
                payload.value = param as String
                return Unit
            }
            12 -> return ReportFragment.onQueryChanged(payload, param as String)
            13 -> return ReportFragment.updateSearchText(payload, param as String)
            14 -> return ReportsDetailViewFragment.updateFilterText(payload, param as String)
            // The argument is never read here, so any value, even null, sets the holder to true.
            15 -> {
                payload.value = true
                return Unit
            }
            16 -> {
                // Horizontal position of the node's origin, truncated to Int
                payload.value = (param as qa8).B(l2b.Zero).x.toInt()
                return Unit
            }
            17 -> {
                payload.value = (param as Event).isSelected
                return Unit
            }
            // Cases 18 to 25 pass the Float first and the holder second, the reverse of the other
            // delegating branches.
            18 -> return TestCanvasKt.setX0(param as Float, payload)
            19 -> return TestCanvasKt.setY0(param as Float, payload)
            20 -> return TestCanvasKt.setX1(param as Float, payload)
            21 -> return TestCanvasKt.setY1(param as Float, payload)
            22 -> return TestCanvasKt.setX2(param as Float, payload)
            23 -> return TestCanvasKt.setY2(param as Float, payload)
            24 -> return TestCanvasKt.setX3(param as Float, payload)
            25 -> return TestCanvasKt.setY3(param as Float, payload)
            26 -> return TestDraggableKt.computeOffsetModifier(payload, param as uo4)
            27 -> return UpdateVisitorDataFragment.setSalutationState(payload, param as String)
            28 -> return UpdateVisitorDataFragment.setSalutationEnabledState(payload, param as Boolean)
            else -> return UpdateVisitorDataFragment.setFirstNameState(payload, param as String)
        }
    }
}
