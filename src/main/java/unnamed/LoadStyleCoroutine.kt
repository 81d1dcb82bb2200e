package unnamed

import android.content.Context
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ

/**
 * Runs the style load with a context styled for the current SalesIQ theme mode.
 *
 * @param context Optional Android [Context]; the application context is used when it is null.
 * @param onComplete Callback invoked with the load result.
 */
suspend fun loadStyle(context: Context?, onComplete: (Boolean) -> Unit) {
    // A null context falls back to the application context. onComplete runs only after runScoped
    // returns.
    val isSuccess: Boolean = CoroutineScopes.runScoped(StyleLoadTask(PermissionDialogBuilder(
        context ?: MobilistenInitProvider.application(),
        ZohoSalesIQ.getStyleForCurrentThemeMode()
    ), null))
    onComplete(isSuccess)
}
