/*
 * Handles a click that sends a pending temp file for upload. It first renames the file so the
 * timestamp in its name becomes the current time. Then it removes the anchor overlay from the
 * window and passes the file and new timestamp to ChatFragment.uploadFile. The file and timestamp
 * live in Ref holders shared with whoever built this listener, so that code sees the updated
 * values. Upload failures are only logged.
 */
package unnamed

import android.view.View
import android.view.WindowManager
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref

class FileRenameClickListener(
    private val tempFile: Ref.ObjectRef<File?>,
    private val timestamp: Ref.LongRef,
    private val windowManager: WindowManager?,
    private val anchorView: View,
    scope: LaunchScope,
    private val chatFragment: ChatFragment,
    private val attachment: InputStream,
    private val fileName: String,
    private val fileSize: Long,
    private val mimeType: String
) : android.view.View.OnClickListener {
    @Override
    override fun onClick(v: android.view.View) {
        var newFileName = ""
        val currentFile = tempFile.element
        val existingName = currentFile?.name
        // With no temp file, newFileName stays empty and no rename is tried.
        if (existingName != null) {
            val oldTimestamp = timestamp.element.toString()
            timestamp.element = TimeUtil.currentTimeMillis()
            // With name "img_1000.jpg", old timestamp 1000 and new 2000, the result is
            // "img_2000.jpg".
            newFileName = StringUtils2.replace(existingName, oldTimestamp, timestamp.element.toString(), false)
        }
        val fileToUse = tempFile.element
        // The ref moves to the new name only if the rename succeeded. Otherwise it still points at
        // the old file, while the timestamp has already changed.
        if (fileToUse != null && fileToUse.renameTo(File(fileToUse.parent, newFileName))) {
            tempFile.element = File(tempFile.element?.parent, newFileName)
        }
        // The overlay is removed before the upload starts, whatever the upload's outcome.
        windowManager?.removeViewImmediate(anchorView)
        runCatching {
            chatFragment.uploadFile(
                attachment,
                tempFile.element,
                fileName,
                fileSize,
                mimeType,
                timestamp.element
            )
        }.onFailure { t -> LiveChatUtil.log(t) }
    }
}
