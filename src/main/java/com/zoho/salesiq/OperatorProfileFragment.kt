/*
 * Shows one operator's profile as a Compose screen inside a fragment and wires the screen's
 * callbacks to navigation, chat creation and audio calling. The operator id is read from the
 * "userid" argument in onCreateView and is then used by the screen, the call session, the chat
 * transcript and broadcast filtering. A call tap first checks the network, then the microphone
 * permission: it starts the call, asks for the permission, or points to app settings when a stored
 * flag is set, and the permission result resumes the same start path. Starting a call writes the
 * session details into the shared MediaSession before it launches OperatorCallActivity. Lifecycle
 * callbacks hide the activity toolbar while this screen is shown and restore it on leaving, and
 * while resumed they collect the ongoing call state to tint the status bar.
 */
package com.zoho.salesiq

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zoho.salesiq.media.ui.OperatorCallActivity
import com.zoho.salesiq.presentation.operatorprofile.OperatorProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import java.util.Hashtable
import javax.inject.Inject
import com.zoho.salesiq.media.MediaSession
import androidx.appcompat.app.AlertDialog
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.apprtc.MediaType
import unnamed.CallState2
import unnamed.CallStateHolder
import com.zoho.salesiq.media.MediaMode
import unnamed.AppUtils
import unnamed.concat3
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import com.zoho.salesiq.analytics.spotlight.SpotLightUtil
import unnamed.GlobalState
import com.zoho.salesiq.util.ConnectionUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import androidx.navigation.Navigation
import androidx.navigation.NavOptions
import unnamed.OperatorProfileScreen
import com.zoho.salesiq.util.AppPermissionUtil
import unnamed.SalesIQHelper
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.util.AppearancesUtil
import androidx.core.content.ContextCompat

@AndroidEntryPoint
class OperatorProfileFragment : Hilt_OperatorProfileFragment() {

    companion object {
        /**
         * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both
         * places must use this same value.
         */
        private const val AUDIO_PERMISSION_REQUEST_CODE = 101
    }

    /**
     * Set in onAttach by casting the host context, so a host that is not an AppCompatActivity
     * throws there.
     */
    private lateinit var activity: AppCompatActivity
    /**
     * Stays 0 until onCreateView reads the argument, and getLong also yields 0 when the "userid"
     * key is absent.
     */
    private var userid: Long = 0L
    /**
     * Starts empty; it is compared with the stored session chid and sent with the call intent.
     */
    private var chid: String = ""
    /**
     * Updated from each call state that is collected in onOngoingCallStatus.
     */
    private var isOngoingCall = false
    /**
     * Holds the status collection so each resume can cancel the previous job before launching a
     * new one, and onPause can stop it.
     */
    private var callStatusJob: Job? = null

    @Inject
    lateinit var conversationsJavaHelper: ConversationsJavaHelper

    private val viewModel: OperatorProfileViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        SalesIQHelper.trackScreen("Profile")
        // launchCount is set to 0 here and in onResume, and to 1 in onPause.
        GlobalState.launchCount = 0

        val arguments = requireArguments()
        // requireArguments throws if the fragment was created without an arguments bundle.
        userid = arguments.getLong("userid")

        // The toolbar stays hidden while the profile is shown; onPause and onDestroy make it
        // visible again.
        mainActivity?.toolBar?.visibility = View.GONE

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so the content lives
            // as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { showThemedContent(this) }
        }
    }

    @Composable
    private fun showThemedContent(view: ComposeView) {
        // A theme mode of 1 selects the light theme and a font type of 1 selects the app font; any
        // other stored value turns each option off.
        SalesIQTheme(
            themeId = AppearancesUtil.getThemeColorPref(),
            isLightTheme = AppearancesUtil.getThemeMode() == 1,
            useAppFont = AppearancesUtil.getFontType() == 1
        ) {
            showProfileContent(view)
        }
    }

    @Composable
    private fun showProfileContent(view: ComposeView) {
        // The ComposeView is passed in so the navigation lambdas can look up the NavController
        // from it.
        OperatorProfileScreen(
            userId = userid,
            onBackClick = ::onBackClicked,
            onNavigateToEditProfile = { id -> view.navigateToEditProfile(id) },
            onMessageClick = ::onMessageClick,
            onNavigateToViewProfileImage = { id -> view.navigateToViewProfileImage(id) },
            onCallClick = ::onCallClick,
            onUserSelected = ::onUserSelected,
            viewModel = viewModel
        )
    }

    private fun onBackClicked() {
        activity.onBackPressed()
    }

    private fun onCallClick() {
        initiateOperatorCall()
    }

    private fun onMessageClick() {
        createOperatorConversation()
    }

    private fun onUserSelected(zuid: String, name: String, isPortal: Boolean) {
        AppUtils.showConfirmDialog(requireContext(), zuid, name, isPortal)
    }

    /**
     * Navigation.findNavController walks up from this view, so it only works while the ComposeView
     * is attached under a nav host.
     */
    private fun View.navigateToEditProfile(userId: Long) {
        val nmcArgs = Bundle().apply {
            putLong("userid", userId)
        }
        Navigation.findNavController(this)
            .navigate(R.id.action_operatorProfileFragment_to_editOperatorProfileFragment, nmcArgs, null)
    }

    private fun View.navigateToViewProfileImage(userId: Long) {
        val args = Bundle().apply {
            putLong("userid", userId)
        }
        Navigation.findNavController(this)
            .navigate(R.id.action_operatorProfileFragment_to_viewProfileImageFragment, args, null)
    }

    private fun initiateOperatorCall() {
        // With no network only a toast is shown, and neither analytics nor the permission flow
        // runs.
        if (ConnectionUtil.getInstance().isNetworkConnectionAvailable(context).not()) {
            AppUtils.showToast(R.string.no_internet_error, Toast.LENGTH_SHORT)
            return
        }

        SpotLightUtil.trackAction(SpotLightUtil.Actions.TAP_CALL, Hashtable<String, String>())

        // If the permission is granted the call starts at once. Otherwise a stored flag decides
        // between the settings dialog and a fresh request.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startOperatorAudioCall()
        } else {
            // The preference key is built from the permission name, giving
            // "permission_android.permission.RECORD_AUDIO".
            if (SalesIQApplication.getSharedPref().getBoolean("permission_${Manifest.permission.RECORD_AUDIO}", false)) {
                showAudioPermissionSettingsDialog()
            } else {
                showAudioPermissionRequestDialog()
            }
        }
    }

    private fun showAudioPermissionRequestDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        val message = getString(R.string.audio_record_permission_message)

        builder.setMessage(message)
            .setPositiveButton(getString(R.string.audio_record_permission_grant_permission)) { _, _ ->
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), AUDIO_PERMISSION_REQUEST_CODE)
            }
            .setNegativeButton(getString(R.string.audio_permission_cancel_btn_text)) { dialog, _ -> dialog.dismiss() }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .create().show()
    }

    private fun showAudioPermissionSettingsDialog() {
        val builder = AlertDialog.Builder(requireActivity())

        // Combines the audio permission message and a second message, separated by one space.
        val message = concat3(
            getString(R.string.audio_record_permission_message),
            " ",
            getString(R.string.video_record_permission_msg2)
        )

        builder.setMessage(message)
            .setPositiveButton(getString(R.string.audio_permission_settings_msg)) { dialog, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // Builds a "package:<this app's package>" URI, which opens this app's page in
                // system settings.
                val uri = Uri.fromParts("package", requireActivity().packageName, null)
                intent.data = uri
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                requireActivity().startActivity(intent)
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.audio_permission_cancel_btn_text)) { dialog, _ -> dialog.dismiss()  }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .create().show()
    }

    /**
     * Shows a single-button prompt with the cancel button hidden; OK only dismisses the dialog.
     */
    private fun showPromptDialog(promptMessage: String) {
        val builder = AlertDialog.Builder(requireActivity())
        val promptLayout = requireActivity().getLayoutInflater().inflate(R.layout.dialog_prompt, null)

        builder.setView(promptLayout)

        promptLayout.findViewById<TextView>(R.id.prompt_message).text = promptMessage

        val okButton = promptLayout.findViewById<TextView>(R.id.ok_button)
        okButton.setTextColor(AppUtils.resolveThemeColor(okButton.context, R.attr.colorAccent))

        val cancelButton = promptLayout.findViewById<TextView>(R.id.cancel_button)
        cancelButton.visibility = View.GONE

        val dialog = builder.create()

        okButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

        val window = dialog.window

        val contentWidth = AppUtils.getContentWidthFor(requireContext())
        // Integer arithmetic, so a content width of 1080 gives 1080 * 85 / 100 = 918 pixels.
        val dialogWidth = contentWidth * 85 / 100
        window!!.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Handle permission request result
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            AUDIO_PERMISSION_REQUEST_CODE -> {
                // getOrNull(0) treats an empty result array, such as a cancelled request, as a
                // denial.
                if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                    startOperatorAudioCall()
                } else {
                    val shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)
                    // A denial with no rationale to show means the system will not ask again, so
                    // the permission is recorded as blocked.
                    if (!shouldShowRationale) {
                        AppPermissionUtil.addBlockPermission(Manifest.permission.RECORD_AUDIO)
                    }
                }
            }
        }
    }

    private fun startOperatorAudioCall() {
        // A new call counts as started by this user unless an existing matching session says
        // otherwise.
        var initiatedByMe = true

        if (SalesIQCache.getInstance().isServiceStarted) {
            // Busy with a call: continue only when the stored call has a chid matching this
            // fragment's chid, ignoring case, and an lsuid matching this operator. That rejoins the
            // existing call and keeps its original initiatedByMe. A missing or different chid or
            // lsuid shows the busy prompt instead.
            if (MediaSession.getInstance().sessionInfo["chid"] == null || this@OperatorProfileFragment.chid.equals(MediaSession.getInstance().sessionInfo["chid"], ignoreCase = true).not() || MediaSession.getInstance().sessionInfo["lsuid"] != userid.toString()) {
                val busyMsg: String = getString(R.string.exception_avcall_busy)
                showPromptDialog(busyMsg)
                return
            } else {
                initiatedByMe = MediaSession.getInstance().isInitiatedByMe
            }
        }
        // Replaces the whole sessionInfo map. lsuid is stored as a string, which is why the check
        // above compares it with userid.toString(); for example, userid 42 is stored as "42".
        val callArgs = HashMap<String, String>()
        callArgs["chid"] = chid
        callArgs["name"] = AppUtils.getUserDisplayName(userid)
        callArgs["lsuid"] = userid.toString()
        MediaSession.getInstance().sessionInfo = callArgs

        MediaSession.getInstance().isInitiatedByMe = initiatedByMe
        // Marks the session as an agent-mode audio call before the call activity reads it.
        MediaSession.getInstance().mode = MediaMode.AGENT
        MediaSession.getInstance().type = MediaType.AUDIO

        // initiatedByMe and chid are passed as extras as well as stored in MediaSession.
        val callIntent = Intent(activity, OperatorCallActivity::class.java)
        callIntent.putExtra("initiated_by_me", initiatedByMe)
        callIntent.putExtra("chid", chid)
        requireActivity().startActivity(callIntent)
    }

    private fun navigateToOpenChat(chid: String) {
        val nmcArgs = Bundle().apply {
            // Arguments for the transcript screen: a type, the chat id and the operator's display
            // name.
            putInt("type", 2)
            putString("chid", chid)
            putString("name", AppUtils.getUserDisplayName(userid))
        }

        // The NavController is taken from the activity's nav host, so the host must be
        // MainActivity or the cast throws.
        val topFragment = Navigation
            .findNavController(activity!!, (activity as MainActivity).navHostFragmentId)

        // Pops any existing transcript entry (inclusive) before opening the new one
        topFragment.navigate(
            R.id.chatTranscriptFragment,
            nmcArgs,
            NavOptions.Builder().setPopUpTo(R.id.chatTranscriptFragment, true).build()
        )
    }

    private fun checkOngoingCallAndChangeStatusBarColor() {
        callStatusJob?.cancel()
        callStatusJob = this@OperatorProfileFragment.lifecycleScope.launch {
            // When there is no ongoing call holder, the safe-call chain yields null and the
            // coroutine ends without changing the status bar.
            CallStateHolder.ongoingCall?.onUpdateCallStatus()?.collect { onOngoingCallStatus(it) }
        }
    }

    private fun onOngoingCallStatus(callState: CallState2) {
        val isNoCall = callState == CallState2.NONE
        isOngoingCall = !isNoCall
        // NONE maps to colorPrimary and every other state maps to the call color, both resolved
        // against the current theme.
        val statusBarColor = if (isNoCall) android.R.attr.colorPrimary else R.attr.call_status_bar_color
        activity.window.statusBarColor = AppUtils.resolveThemeColor(
            requireContext(), statusBarColor
        )
    }

    /**
     * Override to handle specific broadcast messages
     */
    override fun broadCastReceiver(bundle: Bundle) {
        val module = bundle.getString("module")
        // getString may return null, and a null module also fails this check and returns.
        if (!module.equals("111")) {
            return
        }

        // Defaults to 0. The status is refreshed only when the broadcast concerns the viewed
        // operator or the logged-in user.
        val lsuid = bundle.getLong("lsuid", 0L)
        if (lsuid != userid && lsuid != AppUtils.getLoggedInUserId()) {
            return
        }

        // Refresh this operator's status
        viewModel.refreshStatus()
    }

    /**
     * Requests a conversation with this operator and opens its transcript once the chat id arrives
     */
    private fun createOperatorConversation() {
        // Looks up a conversation for this single operator and hands the resulting chat id to
        // onConversationCreated.
        conversationsJavaHelper.getOperatorConversations(
            listOf(userid)
        ).subscribe({ onConversationCreated(it) }, { })
    }

    private fun onConversationCreated(conversation: String?) {
        // A null chat id leaves the screen unchanged.
        if (conversation != null) {
            try {
                // Navigation is posted to the UI thread through the activity, and any exception
                // thrown while posting is dropped.
                activity.runOnUiThread { openChatTranscript(conversation) }
            } catch (e: Exception) {}
        }
    }

    private fun openChatTranscript(chid: String) {
        navigateToOpenChat(chid)
    }

    override fun onPause() {
        super.onPause()
        // Stops collecting the call state while the fragment is not in the foreground; onResume
        // starts a new collection.
        callStatusJob?.cancel()
        GlobalState.launchCount = 1
        val topFragment = findNavController().currentBackStackEntry

        // Still on the profile screen: leave the toolbar hidden
        if (topFragment?.destination?.id == R.id.operatorProfileFragment) {
            return
        }

        applySystemBarInsets()
        val mainActivity = mainActivity
        mainActivity?.toolBar?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike onPause, this restores the insets and the toolbar whatever the current
        // destination is.
        applySystemBarInsets()
        val mainActivity = mainActivity
        mainActivity?.toolBar?.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Hides the toolbar again on return, clears the app bar titles and restarts the call
        // status collection.
        mainActivity?.toolBar?.visibility = View.GONE
        setAppBarTitle(null)
        setAppBarSubTitle(null)
        checkOngoingCallAndChangeStatusBarColor()
        GlobalState.launchCount = 0
    }
}
