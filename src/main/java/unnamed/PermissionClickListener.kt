/*
 * Handles a dialog button click by picking an action from kind, which the constructors set
 * together with three loosely typed slots: host, detail and extra. Kinds 0 and 1 save consent on a
 * chat fragment, send the question text and refresh the queue banner. Any other kind reads host as
 * the dialog builder, detail as the alert type and extra as the result callback. It runs one
 * action per alert type and then dismisses the dialog.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil

class PermissionClickListener : DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick. 0 and 1 take the chat path, and any other value takes the
     * alert-type path.
     */
    val kind: Int
    /**
     * host, detail and extra hold different types depending on kind, so onClick casts them to
     * match; a slot that doesn't match kind throws ClassCastException.
     */
    val host: Any?
    val detail: Any?
    val extra: Any?

    override fun onClick(di: DialogInterface?, i: Int) {
        when (kind) {
            0 -> {
                val fragment = host as ChatFragment
                val message = detail as Message.RespondedMessage?
                val s = extra as String
                fragment.saveGdprConsent()
                // With a message, the text is sent along with it; without one, sendQuestionMessage
                // gets null in its place.
                if (message != null) {
                    fragment.sendQuestion(s, message)
                } else {
                    fragment.sendQuestionMessage(null, s)
                }
                fragment.updateQueueBanner()
            }
            1 -> {
                val fragment = host as ChatFragment
                val message = detail as Message.RespondedMessage?
                val s = extra as String
                fragment.saveGdprConsent()
                if (message != null) {
                    fragment.sendQuestion(s, message)
                } else {
                    fragment.sendQuestionMessage(null, s)
                }
                fragment.updateQueueBanner()
            }
            else -> {
                val context = host as PermissionDialogBuilder?
                val type = detail as AlertDialogType?
                val callback = extra as AlertResultCallback?
                when (type) {
                    AlertDialogType.CALL -> {
                        // Opens this app's details screen in system settings. NEW_TASK lets the
                        // start work from a context that is not an activity.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .apply {
                                data = Uri.fromParts("package", context!!.packageName, null)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        context!!.startActivity(intent)
                        // After settings opens, the microphone permission is checked for the
                        // package returned here and logged as allowed or blocked; if it returns
                        // null, nothing is logged.
                        val s = ErrorLogger.currentPackageName()
                        if (s != null) {
                            var str: String? = null
                            val iterator =
                                ListFactory.listOf("android.permission.RECORD_AUDIO")
                                    .iterator() as Iterator<*>
                            while (iterator.hasNext()) {
                                if ((iterator.next() as String?) == "android.permission.RECORD_AUDIO") {
                                    str = "android.permission.RECORD_AUDIO"
                                    val packageManager: PackageManager? =
                                        context!!.packageManager
                                    // checkPermission returns 0 for PERMISSION_GRANTED, so any
                                    // other result, or a missing PackageManager, logs the blocked
                                    // event.
                                    if (packageManager == null || packageManager.checkPermission(
                                            str,
                                            s
                                        ) != 0
                                    ) {
                                        AppConfig2.logEvent(
                                            AudioEvent.AudioMicPermissionBlocked,
                                            null, 6
                                        )
                                    } else {
                                        AppConfig2.logEvent(
                                            AudioEvent.AudioMicPermissionAllowed,
                                            null, 6
                                        )
                                    }
                                } else {
                                    LiveChatUtil.log("Calls: Permission not found(positive_button)")
                                }
                            }
                        }
                        // The callback gets true whatever the permission check found.
                        callback!!.onResult(true, null)
                    }
                    AlertDialogType.DIRECT_CALL_END_ALERT -> callback!!.onResult(true, null)
                    AlertDialogType.RECORDING_CONSENT -> {
                        // Here the callback is not answered directly; it is passed on inside a
                        // RecordingConsentCallback.
                        AppConfig2.requestRecordingConsent(context, RecordingConsentCallback(callback))
                    }
                    AlertDialogType.DISPLAY_OVER_OTHER_APP -> {
                        val overlaySettings =
                            Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                        // Opens the overlay permission screen for this package, then reports true
                        // at once without waiting for the user.
                        overlaySettings.data = Uri.parse("package:" + context!!.packageName)
                        context!!.startActivity(overlaySettings)
                        callback!!.onResult(true, null)
                    }
                    else -> {}
                }
                // Runs for every alert type, including types with no action; kinds 0 and 1 never
                // reach it.
                di!!.dismiss()
            }
        }
    }

    constructor(
        eo: CallApiImpl,
        b: PermissionDialogBuilder?,
        c: AlertDialogType?,
        d: AlertResultCallback?
    ) : super() {
        // Fixes the alert-type path, since 2 is neither 0 nor 1.
        this.kind = 2
        this.host = b
        this.detail = c
        this.extra = d
    }

    constructor(
        fragment: ChatFragment,
        message: Message.RespondedMessage?,
        s: String?,
        i: Int
    ) : super() {
        // kind comes from the caller; only 0 or 1 routes these chat values to the chat branch.
        this.kind = i
        this.host = fragment
        this.detail = message
        this.extra = s
    }
}
