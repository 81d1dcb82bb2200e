/*
 * Packs many unrelated one-argument functions into one class, where the case index fixed at
 * construction picks the branch that runs. Each branch casts the untyped argument to the type it
 * expects and returns that branch's result, or Unit. Passing the wrong type for the chosen index
 * fails with a ClassCastException. Some branches build new instances of this class with other
 * indices, so one case can reuse another as a plain function.
 */
package unnamed

import com.zoho.media.ZohoMedia
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.ui.composable.VideoTrimmerState
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorDetails
import com.zoho.salesiq.domain.whatsappTemplate.model.WhatsappTemplate
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import com.zoho.salesiq.presentation.transferChat.TransferChatViewModel
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorInfoFragmentV2
import com.zoho.zsiqavlibrary.di.invokeAppModule
import com.zoho.zsiqavlibrary.di.invokeDataSourceModule
import com.zoho.zsiqavlibrary.di.invokeRepositoryModule
import com.zoho.zsiqavlibrary.di.invokeUseCaseModule
import org.koin.core.module.Module

/**
 * Any index not matched below, such as 25 or above or a negative one, reaches the else branch.
 */
class DispatchFunction1(val caseIndex: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            // Only the cast runs, so a non-Event argument throws; otherwise the result is Unit.
            value as Event
            Unit
        }

        1 -> {
            value as TransitionScope
            // Instances for cases 2 and 3 are cast to Int-to-Int functions; both negate their
            // input, so 40 becomes -40.
            androidx.compose.animation.a.c(
                androidx.compose.animation.c.p(DispatchFunction1(2) as (Int) -> Int),
                androidx.compose.animation.c.r(DispatchFunction1(3) as (Int) -> Int)
            )
        }

        2 -> -(value as Int)

        3 -> -(value as Int)

        4 -> (value as SqlStatement).step()

        5 -> TranscriptViewModel.mapText(value as String)

        6 -> TransferChatBottomSheet.contentTransform(value as TransitionScope)

        7 -> TransferChatBottomSheet.headerTransform(value as TransitionScope)

        8 -> TransferChatBottomSheet.listTransform(value as TransitionScope)

        9 -> TransferChatBottomSheet.footerTransform(value as TransitionScope)

        10 -> TransferChatViewModel.toPlaceholder(value as String)

        11 -> {
            BackgroundPainter.drawBackground(value as DrawScope)
            Unit
        }

        12 -> {
            BackgroundPainter.drawBackground(value as DrawScope)
            Unit
        }

        13 -> {
            BackgroundPainter.drawBackground(value as DrawScope)
            Unit
        }

        // Steps until the statement reports no more rows, converting column 0 of each row from
        // Long to Int. Duplicates collapse in the set, and no rows give an empty set.
        14 -> (value as SqlStatement).let {
            buildSet {
                while (it.step()) {
                    add(it.getLong(0).toInt())
                }
            }
        }

        15 -> VideoTrimmerState.restoreState(value as List<*>)

        16 -> {
            // The DELETE has no WHERE clause, so every row of the table goes. The statement is
            // closed in finally, so it is released even when step throws.
            val statement = (value as SQLiteConnection).prepare("DELETE FROM vh_visitor_details")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        17 -> {
            // As in case 0, only the cast is checked and Unit is returned.
            value as String
            Unit
        }

        18 -> {
            // Same pattern as case 16, clearing a different table.
            val statement = (value as SQLiteConnection).prepare("DELETE FROM vh_views")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        19 -> VisitorInfoFragmentV2.handleVisitorDetails(value as VisitorDetails)

        20 -> (value as WhatsappTemplate.Template).id

        21 -> invokeAppModule(value as Module)

        22 -> invokeUseCaseModule(value as Module)

        23 -> invokeDataSourceModule(value as Module)

        24 -> invokeRepositoryModule(value as Module)

        else -> ZohoMedia.encryptFromJSONwithCallback(value as PickerOptions.Builder)
    }
}
