/*
 * Holds the one ongoing call window, if any, as process-wide state, and exposes static entry
 * points that forward to it. Each call-related method does nothing, or returns a default, while
 * ongoingCall is null, so ongoingCall must be set before these calls take effect. It also shows a
 * themed one-button status dialog and launches suspend work on a given scope.
 */
package unnamed

import android.content.Context
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import kotlinx.coroutines.CoroutineScope

object CallStateHolder {

    @JvmStatic
    var ongoingCall: CallWindowController? = null
    /**
     * Resolved once, when the object is first used, from the application context. Later changes to
     * the app's resources or language are not picked up.
     */
    val callStateTexts = arrayListOf(
        SalesIQApplication.getAppContext().getString(R.string.live_call_state_calling),
        SalesIQApplication.getAppContext().getString(R.string.live_call_state_ringing),
        SalesIQApplication.getAppContext().getString(R.string.live_call_state_inprogress),
        SalesIQApplication.getAppContext().getString(R.string.livechat_call_loading)
    )

    @JvmStatic
    fun getOngoingCallId(): Long = ongoingCall?.getOngoingCallConversationID()?.toLong() ?: 0L

    @JvmStatic
    fun getCallState(): CallState2 = ongoingCall?.getOngoingCallState() ?: CallState2.NONE

    @JvmStatic
    fun updateTransferCallVisibility() {
        val mediaAccess = PermissionsCategory.MEDIA
        val transferCallAccess = PermissionsSubCategory.TRANSFER_CALL
        val subCategoryEnabled = PermissionsChecker.instance.isSubCategoryEnabled(mediaAccess, transferCallAccess)
        // Shown only when call transfer is enabled in the app and the media transfer-call
        // permission is granted; if either is false, it is hidden.
        var transferCallVisibility =
            AppUtils.isCallTransferEnabled() && subCategoryEnabled
        ongoingCall?.setTransferCallVisibility(transferCallVisibility)
    }

    @JvmStatic
    fun endCall(mediaId: String? = null, callEnded: Boolean = false) {
        ongoingCall?.makeCallEnd(mediaId, true, callEnded)
    }

    @JvmStatic
    fun endCallUpdate(mediaId: String? = null) {
        ongoingCall?.updateCallEnd(mediaId, true)
    }

    @JvmStatic
    fun setCallState(callState: CallState2) {
        ongoingCall?.setCallState(callState)
    }

    @JvmStatic
    fun showStatusDialog(context: Context, isPositive: Boolean) {
        // A positive status shows the end-call dialog content string; any other shows the header
        // string. OK only dismisses the dialog.
        var messageRes = if (isPositive) {
            R.string.livechat_end_call_dialog_content
        } else {
            R.string.livechat_end_call_dialog_header
        }
        val dialog = ThemedAlertDialog(context);
        dialog.setMessage(dialog.context.getString(messageRes));
        dialog.setPositiveButton(
            com.zoho.salesiq.util.FontsUtil.getDefaultTypefaceSpan(dialog.context.getString(R.string.system_theme_ok_text)),
            android.content.DialogInterface.OnClickListener { d, _ -> d.dismiss() });
        dialog.showThemedDialog();
    }

    @JvmStatic
    fun launchAsync(scope: CoroutineScope, function: suspend () -> Unit) {
        // The context and start arguments are left at their defaults
        CoroutineLauncher.launch(scope, block = { function() })
    }

}
