/*
 * Builds and shows the SDK's alert dialogs with a theme that follows the stored preferences or the
 * system night mode. getAlertDialogTheme picks a style resource, getAlertDialogBuilder wraps a
 * context in it, and displayAlertDialog builds on that builder with a custom layout that supplies
 * its own title and positive button. That positive button is a plain view rather than a builder
 * button, so its click is routed to the caller's listener by hand, using the DialogInterface
 * captured when the dialog is shown. setOnClickOutsideListener reports touch-downs that land
 * outside the dialog's content view.
 */
package com.zoho.livechat.android.modules.common.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.ColorUtils
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.setRippleDrawable

internal object MobilistenAlertDialog {

    @JvmStatic
    fun getAlertDialogTheme(): Int {
        val theme: Int
        val nightMode: Int
        if (ZohoSalesIQ.getApplicationManager() != null) {
            val preferences = DeviceConfig.getPreferences()
            theme = if (preferences == null) {
                R.style.AlertDialogBaseTheme
            } else if (!preferences.getBoolean("SYNC_WITH_OS", true)) {
                ZohoSalesIQ.getTheme()
            } else {
                if (MobilistenInitProvider.application().isNotNull()) {
                    nightMode = MobilistenInitProvider.application()!!.resources.configuration.uiMode and
                            Configuration.UI_MODE_NIGHT_MASK
                    when (nightMode) {
                        Configuration.UI_MODE_NIGHT_YES -> R.style.AlertDialogDarkTheme
                        Configuration.UI_MODE_NIGHT_NO -> R.style.AlertDialogLightTheme
                        else -> R.style.AlertDialogBaseTheme
                    }
                } else R.style.AlertDialogBaseTheme
            }
        } else theme = R.style.AlertDialogBaseTheme
        return theme
    }

    fun Dialog.setOnClickOutsideListener(onClickedOutside: () -> Unit) {
        // Returning true marks every event that reaches this listener as consumed, moves and ups
        // included. Only ACTION_DOWN is tested, so one gesture calls the callback at most once.
        this.window?.decorView?.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val x = event.rawX
                val y = event.rawY
                // rawX and rawY are screen coordinates, which matches the getLocationOnScreen
                // values that isPointInsideView compares against.
                if (!view.findViewById<View>(android.R.id.content)
                    .isPointInsideView(x, y)
                ) {
                    onClickedOutside()
                }
            }
            true
        }
    }

    /**
     * The comparisons are strict, so a point exactly on an edge counts as outside. For a view at
     * screen (100, 200) that is 50 wide, x = 100 and x = 150 are outside and x = 120 is inside.
     */
    private fun View.isPointInsideView(x: Float, y: Float): Boolean {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val viewX = location[0]
        val viewY = location[1]
        // point is inside view bounds
        return (x > viewX && x < viewX + this.width) &&
                (y > viewY && y < viewY + this.height)
    }

    @JvmStatic
    fun getAlertDialogBuilder(context: Context): AlertDialog.Builder {
        // The ContextThemeWrapper applies the chosen style on top of the caller's context, so the
        // builder and its dialog resolve their attributes from that theme.
        return AlertDialog.Builder(
            ContextThemeWrapper(
                context,
                getAlertDialogTheme()
            )
        )
    }

    fun displayAlertDialog(
        activity: Activity,
        title: CharSequence,
        description: CharSequence? = null,
        positiveButtonText: String? = null,
        positiveButtonOnClickListener: DialogInterface.OnClickListener? = null,
        negativeButtonText: String? = null,
        negativeButtonOnClickListener: DialogInterface.OnClickListener? = null,
        onCancelListener: DialogInterface.OnCancelListener? = null
    ) {
        // Any throwable from building or showing is only logged, so the caller gets no sign that
        // the dialog did not appear.
        try {
            val alertDialogBuilder = getAlertDialogBuilder(activity)

            val isDescriptionAvailable = !description.isNullOrEmpty()

            // A null or empty description adds no message area, and a negative button is added
            // only when its text is given; the positive button comes from the inflated layout
            // instead.
            if (isDescriptionAvailable)
                alertDialogBuilder.setMessage(description)
            onCancelListener?.let { alertDialogBuilder.setOnCancelListener(it) }
            negativeButtonText?.let { alertDialogBuilder.setNegativeButton(it, negativeButtonOnClickListener) }

            val dialogLayout = activity.layoutInflater.inflate(R.layout.siq_alert_dialog, null)
            val titleTextView = dialogLayout?.findViewById<TextView>(R.id.siq_alert_dialog_title_text_view)
            val positiveButton = dialogLayout?.findViewById<TextView>(R.id.siq_alert_dialog_positive_button)

            titleTextView?.setTypeface(DeviceConfig.getRegularFont())
            titleTextView?.setMovementMethod(LinkMovementMethod.getInstance())

            // An empty title leaves whatever text the layout defines.
            title.takeIf { it.isNotEmpty() }?.let {
                titleTextView?.text = title
            }
            // A null positiveButtonText clears the button's label rather than keeping the layout's
            // default.
            positiveButton?.text = positiveButtonText

            if (positiveButton != null) {
                // The ripple uses the same background colour with its alpha set to 30 out of 255.
                positiveButton.setRippleDrawable(ResourceUtil.getColorAttribute(positiveButton.context, R.attr.siq_dialog_positive_button_background_color), rippleColor = ColorUtils.setAlphaComponent(ResourceUtil.getColorAttribute(positiveButton.context, R.attr.siq_dialog_positive_button_background_color), 30))
            }

            alertDialogBuilder.setView(dialogLayout)
            val alertDialog = alertDialogBuilder.create()
            alertDialog?.window?.apply {
                setBackgroundDrawableResource(R.drawable.siq_mobilisten_alert_dialog_background)
            }
            // This stays null until the show listener runs, and the click handler reads it at
            // click time. The handler only forwards the click; unlike a builder button, it does
            // not dismiss the dialog, so the listener must do that itself.
            var dialogInterface: DialogInterface? = null
            alertDialog?.setOnShowListener {
                dialogInterface = it
            }
            positiveButton?.setOnClickListener {
                positiveButtonOnClickListener?.onClick(dialogInterface,DialogInterface.BUTTON_POSITIVE)
            }

            alertDialog?.show()
        } catch (th: Throwable) {
            LiveChatUtil.log(th)
        }
    }
}
