/*
 * Shows the settings screen as a Compose view driven by a shared FormState, and runs the sign-out
 * flow. onCreateView creates the state, fills it through refreshState and
 * refreshRemoteConfigState, then passes it to SettingsMainScreen. Later broadcasts for the
 * logged-in user refresh the same state in place. Sign-out goes from handleSignOut, which blocks
 * it during a call, to showPromptDialog and then doLogOut. doLogOut shows signoutAlertDialog, and
 * the logout callbacks or onDestroy dismiss it.
 */
package com.zoho.salesiq.presentation.settings

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.presentation.mainActivity.viewmodel.MainViewModel
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.CallState2
import unnamed.CallStateHolder
import unnamed.FeatureFlags2
import unnamed.PermissionsChecker
import unnamed.ResourceUtils
import unnamed.SalesIQHelper
import com.zoho.salesiq.util.ApiUtil

class SettingsFragment :  Hilt_SettingsFragment() {

    /**
     * Created once per onCreateView and made non-cancelable, so the user cannot dismiss it while a
     * logout request is pending; the logOut callbacks and onDestroy close it.
     */
    var signoutAlertDialog: AlertDialog? = null
    private val mainViewModel: MainViewModel by activityViewModels()
    private var pref: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private var toolBar: androidx.appcompat.widget.Toolbar? = null
    /**
     * Null until onCreateView runs, so refreshState and broadcasts that arrive earlier change
     * nothing.
     */
    private var settingsState: FormState? = null

    override fun broadCastReceiver(bundle: Bundle) {
        // A bundle with no "module" key, or any other value, is ignored; both handled cases act
        // only when "lsuid" equals the logged-in user's id.
        when (bundle.getString("module")) {
            "111" -> {
                if (bundle.getLong("lsuid") == AppUtils.getLoggedInUserId()) {
                    refreshState()
                }
            }

            "OPERATOR_PROFILE_UPDATE" -> {
                if (bundle.getLong("lsuid") == AppUtils.getLoggedInUserId()) {
                    refreshState()
                    // Adds one to the counter on each matching profile update, for example 2
                    // becomes 3, so the screen sees a changed value even when every refreshed
                    // field matches the old one.
                    settingsState?.let { state ->
                        state.profileUpdateCount.intValue = state.profileUpdateCount.intValue + 1
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes items added by the activity or other fragments, so this screen shows no options
        // menu items of its own.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        applySystemBarInsets()
        setAppBarTitle(getString(R.string.setting))
        setAppBarSubTitle(null)

        pref = SalesIQApplication.getSharedPref()
        var alertDialogBuilder: AlertDialog.Builder? = null
        SalesIQHelper.trackScreen("Settings")
        alertDialogBuilder = AlertDialog.Builder(requireActivity())
        val internet =
            inflater.inflate(R.layout.layout_alertdialog, null)
        alertDialogBuilder.setView(internet)
        val title = internet.findViewById<TextView>(R.id.alertdialog_text)
        title.text = SalesIQApplication.getAppContext().resources.getString(
            R.string.no_internet_connection
        )
        // The prompt's click handler runs while this dialog is not cancelable and cannot be closed
        // by a touch outside, so it covers the screen until a logout callback dismisses it.
        this.signoutAlertDialog = alertDialogBuilder.create().apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        toolBar = mainActivity?.toolBar
        toolBar?.visibility = View.VISIBLE

        // The state must exist before the two refresh calls, which do nothing on null, and before
        // setContent, which dereferences it with !!.
        settingsState = FormState()
        refreshState()
        refreshRemoteConfigState()

        // The permission is read once per view creation, so a change takes effect only when the
        // view is next created.
        val isProfileEnabled = PermissionsChecker.isSubCategoryEnabled(PermissionsCategory.GENERAL, PermissionsSubCategory.PROFILE)
        val composeView = androidx.compose.ui.platform.ComposeView(requireContext())
        // Ties disposal of the composition to the fragment's view lifecycle instead of to window
        // detachment, which fits fragments whose views are destroyed and recreated.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            SettingsMainScreen(
                state = settingsState!!,
                isProfileEnabled = isProfileEnabled,
                onSignoutClick = ::handleSignOut,
                onOperatorProfileClick = {
                    composeView.findNavController().navigate(
                        SettingsFragmentDirections.actionOpenOperatorProfileFragment(
                            AppUtils.getLoggedInUserId()
                        )
                    )
                },
                showBackButton = false,
                onAppearanceClick = {
                    composeView.findNavController().navigate(R.id.action_settingsFragment_to_appearanceFragment)
                },
                onSecurityPrivacyClick = {
                    composeView.findNavController().navigate(R.id.action_settingsFragment_to_securityPrivacyFragment)
                },
                onLogsClick = {
                    composeView.findNavController().navigate(R.id.action_settingsFragment_to_logsFragment)
                },
            )
        }
        setHasOptionsMenu(true)
        return composeView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog if a logout callback has not arrived before the fragment is destroyed.
        if (signoutAlertDialog != null) {
            signoutAlertDialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The status layout is refreshed on every resume except while MainActivity.changeStatus is
        // true.
        if (!MainActivity.changeStatus) {
            mainActivity?.refreshStatusLayout()
        }
        // Clears the THEME_CHANGED flag on each resume; apply() writes it asynchronously.
        editor = pref?.edit()
        editor?.putBoolean("THEME_CHANGED", false)
        editor?.apply()
    }

    fun handleSignOut() {
        // Signing out is not offered directly while a call is active
        if (CallStateHolder.getCallState() != CallState2.NONE) {
            CallStateHolder.showStatusDialog(requireContext(), false)
            return
        }
        showPromptDialog()
    }

    fun showPromptDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        val statusCode = AppUtils.getUserStatusCode(AppUtils.getLoggedInUserId())
        // With status code 3 the dialog offers only logout and cancel. With any other code, the
        // negative button sets the status to "3" instead of logging out.
        if (statusCode == 3) {
            builder.setTitle(ResourceUtils.getString(R.string.settings_alert_logout_title))
            builder.setPositiveButton(ResourceUtils.getString(R.string.settings_alert_logout)) { dialog, _ ->
                doLogOut(dialog)
            }
            builder.setNegativeButton(ResourceUtils.getString(android.R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        } else {
            builder.setTitle(ResourceUtils.getString(R.string.settings_alert_logout_online_title))
            builder.setPositiveButton(ResourceUtils.getString(R.string.settings_alert_logout_yes)) { dialog, _ ->
                doLogOut(dialog)
            }
            builder.setNegativeButton(ResourceUtils.getString(R.string.settings_alert_offline)) { dialog, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    mainViewModel.setStatus("3")
                }
                dialog.dismiss()
            }
        }
        val alertDialog = builder.create()
        alertDialog.show()
        // getButton returns the buttons only after show(), so the colours are applied after the
        // dialog is displayed.
        val negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton.setTextColor(AppUtils.resolveThemeColor(negativeButton.context, R.attr.colorAccent))
        val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.setTextColor(AppUtils.resolveThemeColor(positiveButton.context, R.attr.colorAccent))
    }

    private fun doLogOut(dialogInterface: DialogInterface) {
        // Without a network connection nothing is unregistered or sent, and only a toast is shown.
        if (AppUtils.isNetworkConnected()) {
            signoutAlertDialog?.show()
            // Device and visitor unregistration run before the logout request. Both outcomes of
            // ApiUtil.logOut close the blocking dialog in the same way.
            LiveChatUtil.unRegisterDevice()
            ZohoLiveChat.unregisterVisitor(signoutAlertDialog?.context)
            ApiUtil.logOut(object : ApiUtil.LogOutCallBack {
                override fun onSuccess() {
                    signoutAlertDialog?.dismiss()
                }

                override fun onFailure() {
                    signoutAlertDialog?.dismiss()
                }
            }, true)
            // The prompt is closed right away, while signoutAlertDialog stays on screen until a
            // callback fires.
            dialogInterface.dismiss()
            return
        }
        AppUtils.showToastOnMainThread(Toast.LENGTH_SHORT, SalesIQApplication.getAppContext().getString(R.string.log_out_error))
    }

    private fun refreshState() {
        // Returns early when the view has not been created yet.
        val formState = settingsState ?: return
        val loggedInUserId = AppUtils.getLoggedInUserId()
        // Null names and emails become empty strings, so the screen always gets a non-null String.
        formState.displayName.value = AppUtils.getLoggedInDisplayName().orEmpty()
        formState.email.value = AppUtils.getUserEmail(loggedInUserId).orEmpty()
        formState.userId.value = loggedInUserId
        formState.roleCode.intValue = AppUtils.getUserRole(loggedInUserId)
        formState.statusCode.intValue = AppUtils.getUserStatusCode(loggedInUserId)
        formState.customStatus.intValue = AppUtils.getCustomStatus(loggedInUserId)
    }

    private fun refreshRemoteConfigState() {
        // Shows the cached flag at once, and then overwrites it with the fetched value.
        settingsState?.debugLogsEnabled?.value = FeatureFlags2.enableDebugLogs
        FeatureFlags2.fetchRemoteConfig {
            // The state is updated on the UI thread once the config is fetched
            activity?.runOnUiThread {
                settingsState?.debugLogsEnabled?.value = FeatureFlags2.enableDebugLogs
            }
        }
    }

}
