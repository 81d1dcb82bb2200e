package unnamed

import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet

/** Creates a [MessageActionsSheetDelegate] for [sheet]. */
class MessageActionsSheetLambda(private val sheet: MessageActionsBottomSheet) : Function0<MessageActionsSheetDelegate> {
    /**
     * Each call builds a new delegate around the same sheet, and nothing is cached between calls.
     */
    override fun invoke(): MessageActionsSheetDelegate {
        return MessageActionsSheetDelegate(sheet)
    }
}
