/*
 * Turns the image viewer's share and download menu choices into actions on the file of the image
 * now shown. The pager's current position indexes the activity's message list. Sharing runs on its
 * own thread, while downloading checks WRITE_EXTERNAL_STORAGE only below Android 10 and otherwise
 * hands that permission to m's launch. onPermissionResult downloads j or shows the storage-denied
 * message.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.MenuItem
import com.zoho.livechat.android.R.string as R_string
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import com.zoho.livechat.android.ui.ImagePager
import com.zoho.salesiq.R
import androidx.core.content.ContextCompat

class ImageViewerMenuListener(val activity: MobilistenImageViewerActivity) : MenuClickListener, ResultCallback2 {
    override fun onPermissionResult(results: Any?) {
        // results must be a non-null Boolean, or the cast throws.
        if (results as Boolean) {
            ImageLoader.downloadImage(activity.j, null, activity, activity.g)
        } else {
            ErrorLogger.showMessage(R_string.livechat_permission_storagedenied)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val messages = activity.c.messagesFlow.value
        val position = (activity.b.imagePager as ImagePager).currentItem
        // The pager position must be a valid index into the messages list, or the lookup throws.
        val file = messages[position].file
        var extension = activity.g
        // Keeps g from its last dot on, so "a.b.jpg" becomes ".jpg"; without a dot g is used
        // whole. Only the share task receives this value.
        if (extension.contains(".")) {
            extension = activity.g.substring(activity.g.lastIndexOf("."))
        }
        when {
            item.itemId == R.id.share_image -> {
                Thread(ShareImageTask(file, null, activity, extension)).start()
            }
            item.itemId == R.id.download_image -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ImageLoader.downloadImage(file, null, activity, activity.g)
                } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ImageLoader.downloadImage(file, null, activity, activity.g)
                } else {
                    activity.m.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            else -> {}
        }
        return false
    }
}
