/*
 * Builds an alert dialog whose negative button shows the settings label and opens it with the
 * negative and positive button text in the theme color.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import com.zoho.livechat.android.R
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.FontsUtil

class ThemedAlertDialog(context: Context) : AlertDialogBuilder2(context) {
    init {
        // The label is run through FontsUtil before being set on the action button.
        setNegativeButton(FontsUtil.getDefaultTypefaceSpan(context.getString(R.string.mobilisten_permission_settings_button)), DialogCallbacks(20))
    }

    fun showThemedDialog() {
        val dialog = this.create()
        // The colors are applied after show() because getButton returns the dialog's buttons only
        // once it has been shown. Color.parseColor throws if the theme color string cannot be
        // parsed.
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(AppearancesUtil.getThemeColor()))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(AppearancesUtil.getThemeColor()))
    }
}
