/*
 * Starts one of two chat attachment actions, chosen by the request code it was built with, and
 * does nothing for any other code. Code 301 opens a system chooser for picking any openable file.
 * Code 302 takes a picture when the camera permission is already granted. Otherwise it may record
 * a camera entry in PreferenceHolder.preferences. Both paths need the fragment to be attached to
 * an activity.
 */
package unnamed

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import androidx.core.content.ContextCompat

class ChatAttachmentLambda(
    private val requestCode: Int,
    private val fragment: ChatFragment,
) {
    /**
     * Declared as an extension on CoroutineScope, but the scope is never used and nothing is
     * suspended inside.
     */
    suspend operator fun CoroutineScope.invoke() {
        when (requestCode) {
            301 -> {
                // When the fragment is detached, no chooser is shown and no message appears.
                if (fragment.activity != null) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    try {
                        // The chooser is started with request code 0, so its result arrives in the
                        // activity under that code.
                        fragment.activity?.let { activity ->
                            Intent.createChooser(intent, "Select a File to Upload")
                                .let { chooserIntent ->
                                    activity.startActivityForResult(chooserIntent, 0)
                                }
                        }
                    } catch (ex: ActivityNotFoundException) {
                        // This runs when no installed app can handle the chooser intent.
                        Toast.makeText(
                            fragment.activity!!, "Please install a File Manager.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            302 -> {
                // requireActivity is only reached after the null check, so it cannot throw here.
                if (fragment.activity != null && fragment.requireActivity()
                        .let { ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) } == PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.let { it.takePicture() }
                } else {
                    // When no rationale should be shown, the permission name is stored as both key
                    // and value. Neither branch requests the permission.
                    if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        try {
                            PreferenceHolder.preferences.edit().let { editor ->
                                editor.putString(Manifest.permission.CAMERA, Manifest.permission.CAMERA)
                                // apply commits the edit in the background and reports no result.
                                editor.apply()
                            }
                        } catch (e: Exception) {
                            // A preference failure is only logged, so the caller never sees it.
                            LiveChatUtil.log(e)
                        }
                    }
                }
            }
        }
    }
}
