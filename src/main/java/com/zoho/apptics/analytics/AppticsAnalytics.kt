package com.zoho.apptics.analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every property below is a getter over analyticsModule, so assigning a different module changes
 * context, preferences and engagementManager together.
 */
object AppticsAnalytics {
    val context: Context get() = analyticsModule.getEngagementContext()
    internal val analyticsPref: SharedPreferences get() = analyticsModule.getEngagementPreference()
    internal val engagementManager: EngagementManager get() = analyticsModule.engagementManager()
    var analyticsModule: AnalyticsModule = AnalyticsModuleImpl
    var automaticSessionsTrackingStatus: Boolean = true
    var automaticActivityTrackingStatus: Boolean = true
    var automaticFragmentTrackingStatus = false
    var automaticOutScreenTracking: Boolean = false

    internal fun addEngagementData(engagement: AppticsEngagement) {
        analyticsModule.addEngagementData(engagement)
    }

    /**
     * Flushes the engagement data held by the analytics module.
     */
    fun flush() {
        // The flush runs in its own coroutine, so this call returns before engagementFlush
        // completes.
        CoroutineScope(Dispatchers.IO).launch {
            analyticsModule.engagementFlush()
        }
    }

    /**
     * To open the tracking settings screen.
     */
    fun openSettings(activity: Activity) {
        activity.startActivity(
            Intent(activity, AppticsAnalyticsSettingsActivity::class.java)
        )
    }

    /**
     * To reset the user's consent preference, allowing them to set their consent for usage and crash tracking again.
     * This can be useful, for example, when the user logs out, and a new user plans to log in with different consent preferences.
     */

    fun resetConsentPref() {
        // Both popups read this flag only when showOnlyOnce is true. Clearing it lets the next
        // such call show its popup again.
        analyticsPref.edit().putBoolean("dontShowConsentAgain", false).apply()
    }

    /** To show the default device tracking consent popup, allowing users to set their level of consent for usage and crash data, personally identifiable information (PII), or none at all.
     * @param activity The hosting activity where the popup will be displayed.
     * @param showOnlyOnce Whether to show the popup only once or always branded on the user interaction with the consent popup.
     * @param onComplete Invoked after a consent option is selected, or right away when the popup is not shown again.
     * */
    @JvmOverloads
    fun showDefaultDeviceTrackingConsent(
        activity: Activity,
        showOnlyOnce: Boolean = false,
        onComplete: (() -> Unit)? = null,
    ) {
        // The popup shows when showOnlyOnce is false or the flag is still unset. Otherwise no
        // dialog is built and onComplete runs at once.
        if (!showOnlyOnce || !analyticsPref.getBoolean("dontShowConsentAgain", false)) {
            // The wrapped context only supplies localized strings. The dialog itself is built on
            // the activity.
            val context = LocaleContextWrapper.wrap(activity)
            try {
                // Falls back to AlertDialog.Builder when the themed builder's class cannot be
                // loaded at runtime.
                MaterialAlertDialogBuilder(activity, analyticsModule.getPopupTheme())
            } catch (e: NoClassDefFoundError) {
                AlertDialog.Builder(activity, analyticsModule.getPopupTheme())
            }.apply {
                setTitle(context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_title))
                setMessage(context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_desc))
                setPositiveButton(
                    context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_opt1)
                ) { _, _ ->
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
                    onComplete?.invoke()
                }
                setNeutralButton(
                    context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_opt2)
                ) { _, _ ->
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII)
                    onComplete?.invoke()
                }
                setNegativeButton(
                    context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_opt3)
                ) { _, _ ->
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.NO_TRACKING)
                    onComplete?.invoke()
                }
                setCancelable(false)
            }.create().show()
            // The flag is written right after show(), before any button is pressed. The popup
            // stays suppressed even if the user never makes a choice.
            if (showOnlyOnce) {
                analyticsPref.edit().putBoolean("dontShowConsentAgain", true).apply()
            }
        } else {
            onComplete?.invoke()
        }
    }

    /**
     * To show the review tracking settings popup, allowing users to set their level of consent for usage and crash data, personally identifiable information (PII), or none at all.
     * @param activity The hosting activity where the popup will be displayed.
     * @param callBackForCustomReviewAction A callback function to be invoked when the custom review action is triggered through customizeButton click action.
     * @param logoIconRes The resource ID for a custom logo icon to be displayed in the popup.
     * @param showOnlyOnce Whether to show the popup only once or always branded on the user interaction with the popup.
     */
    @JvmStatic
    @JvmOverloads
    fun showReviewTrackingSettingsPopup(
        activity: Activity,
        callBackForCustomReviewAction: (() -> Unit)? = null,
        logoIconRes: Int = -1,
        showOnlyOnce: Boolean = false,
    ) {
        if (!showOnlyOnce || !analyticsPref.getBoolean("dontShowConsentAgain", false)) {
            val context = LocaleContextWrapper.wrap(activity)
            // A popupTheme of 0 means none is set, so the built-in consent theme is used.
            val dialogTheme =
                if (analyticsModule.getPopupTheme() != 0) analyticsModule.getPopupTheme() else R.style.AppticsConsentPopupTheme
            val view =
                LayoutInflater.from(ContextThemeWrapper(activity, dialogTheme))
                    .inflate(R.layout.apptics_review_consent_layout, null)
            with(view) {
                findViewById<TextView>(R.id.title).text =
                    context.resources.getString(com.zoho.apptics.core.R.string.apptics_privacy_onboarding_label)
                findViewById<TextView>(R.id.desc).text =
                    context.resources.getString(com.zoho.apptics.core.R.string.apptics_privacy_onboarding_description)
                findViewById<TextView>(R.id.customizeButton).text =
                    context.resources.getString(com.zoho.apptics.core.R.string.apptics_privacy_onboarding_button_title_reviewprivacy)
                // -1 is the default and keeps the logo defined in the layout.
                if (logoIconRes != -1) {
                    findViewById<ImageView>(R.id.logo_image).setImageResource(logoIconRes)
                }
            }
            val dialogBuilder =
                try {
                    MaterialAlertDialogBuilder(activity, dialogTheme)
                } catch (e: NoClassDefFoundError) {
                    AlertDialog.Builder(activity, dialogTheme)
                }.apply {
                    setView(view)
                    setCancelable(false)
                }
            // The dialog is created before the click listener is set, so the listener can dismiss
            // it.
            val outsideDialog = dialogBuilder.create()
            with(view.findViewById<TextView>(R.id.customizeButton)) {
                setOnClickListener {
                    // Falls back to the built-in settings screen when no custom action is given.
                    callBackForCustomReviewAction?.invoke() ?: openSettings(activity)
                    outsideDialog.dismiss()
                }
            }
            outsideDialog.show()
            // This popup shares the flag with the consent popup. A showOnlyOnce call to either one
            // suppresses later showOnlyOnce calls to both. There is no completion callback, so a
            // skipped popup does nothing.
            if (showOnlyOnce) {
                analyticsPref.edit().putBoolean("dontShowConsentAgain", true).apply()
            }
        }
    }
}
