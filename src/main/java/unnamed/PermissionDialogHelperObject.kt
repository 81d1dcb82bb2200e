package unnamed

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.zoho.salesiq.R

/**
 * What callers reach as PermissionDialogHelper: after a permission was refused, explains it in a
 * dialog composed over the activity, with a way to the app's page in the system settings.
 */
object PermissionDialogHelper {

    fun addComposeContent(titleRes: Int, descRes: Int, activity: FragmentActivity) {
        val composeView = ComposeView(activity)
        val close = { (composeView.parent as? ViewGroup)?.removeView(composeView) }
        composeView.setContent {
            AlertDialog(
                onDismissRequest = { close() },
                title = { Text(stringResource(titleRes)) },
                text = { Text(stringResource(descRes)) },
                confirmButton = {
                    TextButton(onClick = {
                        close()
                        activity.startActivity(
                            Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                .setData(Uri.parse("package:" + activity.packageName))
                        )
                    }) { Text(stringResource(R.string.audio_permission_settings_msg)) }
                },
                dismissButton = {
                    TextButton(onClick = { close() }) {
                        Text(stringResource(R.string.audio_permission_cancel_btn_text))
                    }
                }
            )
        }
        // Full-size overlay added on top of the existing content.
        activity.addContentView(
            composeView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }
}
