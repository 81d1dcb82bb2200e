/*
 * Routes the chat screen's activity results, fragment results and window-inset changes back into
 * the ChatFragment it was built with. Each instance serves one request code: onActivityResult
 * branches on it, treating the result as a permission Boolean for codes 0 and 1 and as an
 * ActivityResult otherwise. File picks for a widget upload are checked against the last message's
 * count limits, copied into the cache directory, turned into attachment messages and, if every
 * file succeeded, sent together through the chat view model. onFragmentResult reloads or switches
 * the chat, and onApplyWindowInsets scrolls the list and registers the back-press layout listener
 * once.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * requestCode picks the branch of onActivityResult, so the launcher this callback is registered
 * with must deliver the matching result type, or the casts throw ClassCastException.
 */
class ChatFragmentResultHandler(
    val requestCode: Int,
    val fragment: ChatFragment) : ActivityResultCallback<Any>, FragmentResultListener,
    OnApplyWindowInsetsListener {

    override fun onActivityResult(result: Any?) {
        when(requestCode) {
            0 -> {
                with(fragment) {
                    // A false result means the camera permission was refused. The rationale check
                    // separates a plain denial, which only shows a message, from one where the
                    // system will not ask again, which opens the settings prompt.
                    if(result as Boolean) {
                        takePicture()
                    } else {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            ErrorLogger.showMessage(R.string.mobilisten_permission_camera_denied)
                        } else {
                            PermissionHelper.showSettingsPrompt(activity, 305, resources.getString(R.string.livechat_permission_camera))
                        }
                    }
                }
            }
            1 -> {
                with(fragment) {
                    // Only a refusal is handled for the microphone. A grant needs nothing here,
                    // unlike the camera branch, which starts takePicture.
                    if(!(result as Boolean)) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                            ErrorLogger.showMessage(R.string.mobilisten_permission_microphone_denied)
                        } else {
                            PermissionHelper.showSettingsPrompt(activity, 305, resources.getString(R.string.livechat_permission_microphone))
                        }
                    }
                }
            }
            2 -> {
                val activityResult = result as ActivityResult
                val data: Intent? = activityResult.data
                val message = fragment.lastMessage
                // Results are ignored unless the picker returned OK and the last message is still
                // a file-upload widget, because its input card supplies the limits checked below.
                if (activityResult.resultCode == Activity.RESULT_OK && message?.messageType == Message.Type.WidgetFileUpload) {
                    if(data?.clipData != null || data?.data != null) {
                        // A multi-select result arrives as clipData and takes precedence.
                        // Otherwise the single data Uri becomes a one-element list, and the check
                        // above guarantees that one of the two exists.
                        val uris = data?.clipData?.let { clipData ->
                            clipData.run {
                                (0 until itemCount).map {
                                    getItemAt(it).uri
                                }
                            }
                        } ?: listOf(data?.data!!)
                        // A missing limit becomes -1. As a minimum it passes any count, and as a
                        // maximum it is tested explicitly to mean no upper bound. Example: with
                        // min 2 and max 5, two to five files are accepted, and six files fall
                        // through to the maximum dialog.
                        val minCount = message.meta?.inputCard?.minimumLimit ?: -1
                        val maxCount = message.meta?.inputCard?.maximumLimit ?: -1
                        if(minCount <= uris.size && (maxCount == -1 || uris.size <= maxCount)) {
                            // t starts at the current time and goes up once per Uri, failed ones
                            // included, so each file in the batch gets its own value for its cache
                            // name and message.
                            var t = TimeUtil.now()
                            // Stays true only if every Uri passes the size, path and exception
                            // checks. One failure stops the combined send below.
                            var asSingle = true
                            val attachments = ArrayList<Message>()
                            val files = ArrayList<File>()
                            uris.forEach { uri ->
                                try {
                                    val mSize = fragment.getDocumentSize(uri)
                                    // 10 * 1024 * 1024 = 10,485,760 bytes. A file of exactly that
                                    // size is still accepted because the test is <=.
                                    val mSizeLimit = 10 * 1024 * 1024
                                    if (mSize <= mSizeLimit) {
                                        if (uri.path != null) {
                                            fragment.openInputStream(uri).let {
                                                val rawName = ImageStorage.getFileNameFromUri(uri)
                                                // The stream is written to a cache file named from
                                                // the Uri's file name and t. The !! throws if
                                                // writing returns null, and the catch below counts
                                                // that as a failed file.
                                                val file = ImageStorage.writeFileToCacheDirectory(it, ImageStorage.getFileName(rawName, t))!!
                                                files += file
                                                val mimeType = fragment.context?.contentResolver?.getType(uri)
                                                // Only a non-null result from
                                                // createAttachmentMessage is collected, and a null
                                                // is skipped without changing asSingle.
                                                fragment.createAttachmentMessage(file, mimeType, mSize, rawName, t)?.let { message ->
                                                    attachments.add(message)
                                                }
                                            }
                                        } else {
                                            ErrorLogger.showMessage(R.string.mobilisten_file_uri_error)
                                            asSingle = asSingle && false
                                        }
                                    } else {
                                        // An oversized file opens the size-limit dialog with a
                                        // re-selection listener for this message and marks the
                                        // batch failed. The remaining Uris are still processed.
                                        fragment.showFileSizeLimitDialog(true, FileSelectionClickListener(fragment, message, 0))
                                        asSingle = asSingle && false
                                    }
                                } catch (ex: Throwable) {
                                    // Any exception is logged instead of rethrown, so the loop
                                    // moves on to the next Uri with the batch marked failed.
                                    asSingle = asSingle && false
                                    LiveChatUtil.log(ex)
                                }
                                t++
                            }
                            val chat = fragment.chat
                            // chid and visitorid are force-unwrapped in the call, so they must be
                            // non-null, and rchatid is required too. If any is missing or any file
                            // failed, nothing is sent here.
                            if (chat != null && asSingle && chat.chid != null && chat.visitorid != null && chat.rchatid != null) {
                                // Before sending, each attachment's extras receive the ids of the
                                // whole batch. An attachment whose extras are null is sent
                                // unchanged.
                                val messageIds = attachments.map { it.id }
                                fragment.chatViewModel.sendAllAsSingleMessage(chat.convID, chat.chid!!, chat.visitorid!!, attachments.map {
                                    it.copy(extras = it.extras?.copy(messageIds = messageIds))
                                })
                            }
                        } else {
                            // The minimum is checked first, so the maximum dialog appears only
                            // when the count meets the minimum but exceeds the maximum. The
                            // listener's third argument differs between the two dialogs.
                            if(minCount > uris.size) {
                                fragment.dialog = DialogHelper.createDialog(
                                    fragment.context,
                                    message = String.format(fragment.getString(R.string.mobilisten_minimum_file_selection_limit_error), minCount),
                                    actionText = fragment.getString(R.string.mobilisten_file_upload_dialog_error_select_text),
                                    action = FileSelectionClickListener(fragment, message, 1),
                                    negativeButtonText = fragment.getString(R.string.mobilisten_email_confirmation_dialog_cancel_text)
                                )
                            } else {
                                fragment.dialog = DialogHelper.createDialog(
                                    fragment.context,
                                    message = String.format(fragment.getString(R.string.mobilisten_maximum_file_selection_limit_error), maxCount),
                                    actionText = fragment.getString(R.string.mobilisten_file_upload_dialog_error_select_text),
                                    action = FileSelectionClickListener(fragment, message, 2),
                                    negativeButtonText = fragment.getString(R.string.mobilisten_email_confirmation_dialog_cancel_text)
                                )
                            }
                        }
                    } else {
                        ErrorLogger.showMessage(R.string.mobilisten_file_uri_error)
                    }
                }
            }
            3 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // An OK result goes to FileSelectionCoroutine on the IO dispatcher within the
                    // fragment's lifecycle scope, so the work is cancelled with that lifecycle.
                    // Other result codes are dropped.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        ChatFragment.FileSelectionCoroutine(activityResult, fragment).run()
                    }
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                // Every other request code passes its ActivityResult, whatever its result code, to
                // ActivityResultCoroutine on the lifecycle scope's default dispatcher, which is
                // the main thread.
                fragment.lifecycleScope.launch {
                    ChatFragment.ActivityResultCoroutine(activityResult, fragment).run()
                }
            }
        }
    }

    override fun onFragmentResult(
        bundle: Bundle,
        requestKey: String?
    ) {
        // getBoolean returns false when the key is absent, so only an explicit true reloads the
        // current chat by chatId and runs the consent check.
        val joinProactiveChat = bundle.getBoolean("join_proactive_chat")
        if(joinProactiveChat) {
            val chat = LiveChatUtil.getChat(fragment.chatId)
            fragment.chat = chat
            fragment.checkChatConsent(chat, LiveChatUtil.getChatConsentConfig())
        } else {
            // Otherwise only a bundle that carries chid switches chats. conversationId is set,
            // possibly to null, before chatId, and the chat data is then reloaded. A bundle with
            // neither key does nothing.
            bundle.getString("chid")?.let {
                fragment.conversationId = bundle.getString("acknowledgement_key")
                fragment.chatId = it
                fragment.lifecycleScope.launch { LoadChatDataLambda(fragment).run() }
            }
        }
    }

    override fun onApplyWindowInsets(
        v: View?,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Inset changes act only while the view is visible. On the first such change the
        // back-press listener is added as a global layout listener, and isAttachmentsOpen keeps it
        // from being added twice.
        if (fragment.isViewVisible()) {
            fragment.scrollToBottom()
            if (!fragment.isAttachmentsOpen) {
                fragment.chatViewHolder.containerView.viewTreeObserver.addOnGlobalLayoutListener(
                    fragment.backPressListener
                )
                fragment.isAttachmentsOpen = true
            }
            // rootView must be non-null at this point, or the !! throws.
            ViewListenerHelper.setListener(fragment.rootView!!, null)
        }
        // Insets are always passed on through ViewTagStore, visible or not, and v must be
        // non-null.
        return ViewTagStore.applyWindowInsets(v!!, insets)
    }
}
