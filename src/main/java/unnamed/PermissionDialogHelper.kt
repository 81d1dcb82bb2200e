/*
 * Builds and shows a permission prompt whose message and positive action depend on a stored
 * boolean flag for each permission. Thin wrappers fill in the permission and request code. One
 * BooleanRef is shared by the positive listener, the negative listener and the lambda stored in
 * params.p, so all three see the same flag. A separate helper lays a full-screen Compose
 * background over a FragmentActivity.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.zoho.salesiq.BaseActivity
import com.zoho.salesiq.SalesIQApplication
import kotlin.jvm.internal.Ref

fun showPermissionRequest(
    host: Activity,
    permission: String,
    requestCode: Int,
    dialog: String,
    settingDialog: String,
    onDismissAction: Function2<*, *, *>?
) {
    // Forwards every argument unchanged, so onConfirmAction keeps its default of null.
    showPermissionDialog(
        host,
        permission,
        requestCode,
        dialog,
        settingDialog,
        onDismissAction
    )
}

fun showPhoneStatePermissionRequest(
    host: BaseActivity,
    dialog: String,
    settingDialog: String,
    onDismissAction: Function2<*, *, *>?,
    onConfirmAction: ((Boolean) -> Unit)? = null
) {
    // Fixes the permission to READ_PHONE_STATE and the request code to 103.
    showPermissionDialog(
        host,
        Manifest.permission.READ_PHONE_STATE,
        103,
        dialog,
        settingDialog,
        onDismissAction,
        onConfirmAction
    )
}

fun showPermissionDialog(
    host: Activity,
    permission: String,
    requestCode: Int,
    dialog: String,
    settingDialog: String,
    onDismissAction: Function2<*, *, *>?,
    onConfirmAction: ((Boolean) -> Unit)? = null
) {
    // A single mutable flag handed to every listener registered below and to the lambda in
    // params.p.
    val boolVal = Ref.BooleanRef()
    val builder = yg(host)

    // The key is "permission_" plus the permission string, for example
    // permission_android.permission.READ_PHONE_STATE. A missing key reads as false, so the first
    // request for a permission takes the else branch.
    val alreadyDenied =
        SalesIQApplication.getSharedPref().getBoolean("permission_$permission", false)
    val params = builder.a
    if (alreadyDenied) {
        // When the flag is set, the message is dialog, then ". ", then settingDialog. The positive
        // label comes from commons_settings_positive_text, and its listener receives the host.
        params.g = FontsUtil.getDefaultTypefaceSpan("$dialog. $settingDialog")
        builder.f(
            FontsUtil.getDefaultTypefaceSpan(R.string.commons_settings_positive_text),
            DialogClickListener(0, boolVal, host)
        )
    } else {
        params.g = FontsUtil.getDefaultTypefaceSpan(dialog)
        // Otherwise the positive listener receives the permission and requestCode.
        builder.f(
            FontsUtil.getDefaultTypefaceSpan(R.string.commons_allow_positive_text),
            PermissionDialogClickListener(boolVal, host, permission, requestCode)
        )
    }
    // The negative choice is added in both branches, and its listener gets onDismissAction rather
    // than the host.
    builder.c(
        FontsUtil.getDefaultTypefaceSpan(R.string.commons_allow_negative_text),
        DialogClickListener(1, boolVal, onDismissAction)
    )
    params.p = ComposingLambda(onConfirmAction, boolVal)
    builder.create().show()
}

fun addComposeContent(firstValue: Int, secondValue: Int, activity: FragmentActivity) {
    val composeView = ComposeView(activity).apply {
        setViewCompositionStrategy(q95.t)
        setContent {
            LiquidGlassBackground(
                style = LiquidGlassBackgroundStyle(modifier = Modifier.fillMaxSize())
            )
        }
    }
    // addContentView adds the view on top of the activity's existing content instead of replacing
    // it, filling the window in both directions.
    activity.addContentView(
        composeView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    )
}
