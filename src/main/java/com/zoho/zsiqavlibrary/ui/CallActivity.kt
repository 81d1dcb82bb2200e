/*
 * Hosts the call screen as a Compose activity whose CallViewModel comes from
 * CallActivityViewModelProvider, and registers itself as AVLibrary.callScreenListener from
 * onCreate until onDestroy so other code can request permissions, close the screen or push call
 * state through it. Runtime permissions are checked at creation, requested through a
 * multiple-permission launcher when missing, and rechecked in onResume when
 * isPermissionSettingsClicked is set. The floating window is disabled and the overlay hidden while
 * the activity is created or resumed, and they are enabled or shown again on pause and on back
 * press when the call state allows it. Composition runs theme, then a transparent surface, then
 * the call screen, which shares one float state used as the main screen's alpha.
 */
package com.zoho.zsiqavlibrary.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.av.domain.CallService
import com.zoho.zsiqavlibrary.av.domain.listeners.CallScreenListener
import com.zoho.zsiqavlibrary.common.AVLibrary
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.LocaleHelper
import com.zoho.zsiqavlibrary.ktx.activityConfiguration
import com.zoho.zsiqavlibrary.ktx.canDrawOverlays
import com.zoho.zsiqavlibrary.ktx.getNavigationBarHeight
import com.zoho.zsiqavlibrary.ktx.isSdkVersionAboveM
import com.zoho.zsiqavlibrary.theme.CallUITheme
import com.zoho.zsiqavlibrary.ui.component.dialog.FloatingWindowPermission
import com.zoho.zsiqavlibrary.ui.component.dialog.ShowInternalPermissionDialog
import com.zoho.zsiqavlibrary.ui.component.dialog.defaultPipYPosition
import com.zoho.zsiqavlibrary.ui.component.dialog.isPipPermissionShow
import com.zoho.zsiqavlibrary.ui.component.pip.PipView
import com.zoho.zsiqavlibrary.ui.component.pip.ZSIQFloatingWindow
import com.zoho.zsiqavlibrary.ui.component.pip.ZSIQOverlayFloatingWindow
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import com.zoho.zsiqavlibrary.ui.main.MainScreen
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import com.zoho.zsiqavlibrary.ui.main.state.isInComingCall
import com.zoho.zsiqavlibrary.utils.PipInterface
import kotlin.LazyThreadSafetyMode

class CallActivity : AppCompatActivity(), CallScreenListener {

    /**
     * Created on first access without synchronisation, which holds because onCreate, lifecycle
     * callbacks and activity-result callbacks all run on the main thread.
     */
    private val viewModel: CallViewModel by lazy(LazyThreadSafetyMode.NONE) {
        CallActivityViewModelProvider(this)()
    }

    /**
     * Registered as a field initializer so it exists before the activity reaches STARTED, which
     * registerForActivityResult requires.
     */
    private val permissionRequest: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            AVLogger.logView(TAG, "RequestMultiplePermissionsResult: $permissions")
            // Cleared first so that ShowPermissionDialog, which is suppressed while this flag is
            // set, can raise the manual dialog again.
            viewModel.isPermissionSettingsClicked = false
            // An empty result map changes nothing beyond the reset above.
            if (permissions.isNotEmpty()) {
                // Counts the denied entries, for example {CAMERA=true, RECORD_AUDIO=false} gives
                // 1.
                val count = permissions.values.filterNot { it }.size
                // Only the first denied permission decides whether the user has to grant it manually
                val canAskAgain =
                    count != 0 && !this.shouldShowRequestPermissionRationale(permissions.filterValues { !it }.keys.first())
                AVLogger.logView(TAG, ": shouldShowRequestPermissionRationale $canAskAgain")

                // Every requested permission granted, so the call setup proceeds exactly as in
                // onCreate's granted path.
                if (count == 0) {
                    AVLogger.logView(TAG, ":  ALLOW CALL ")
                    viewModel.isRuntimePermissionGranted = true
                    viewModel.checkAndInitRtcp()
                } else {

                    // With one denied permission for which no rationale is shown, canAskAgain is
                    // true and the manual permission dialog is requested, otherwise the start is
                    // marked failed before the call is ended and the screen closed.
                    if (canAskAgain) {
                        viewModel.showManualPermission = true
                    } else {
                        with(viewModel) { updateStartCallFailed() }
                        viewModel.closeScreenAndEndCall()
                    }
                }

            }
        }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        activityConfiguration()
        super.onCreate(savedInstanceState)
        // The companion flag outlives activity instances, so each new screen starts with it
        // cleared.
        IS_BACK_PRESSED = false
        ZSIQFloatingWindow.makePipDisable()
        ZSIQOverlayFloatingWindow.hide()
        AVLogger.logView(TAG, "onCreate: ")
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage())
        viewModel.checkIntent(intent)
        viewModel.initialiseAudioManager()
        // Checked for every call, but only outgoing or auto-accepted calls act on it here; a null
        // isOutgoingCall counts as false.
        val permissionResult = viewModel.checkPermission(this)
        if ((viewModel.isOutgoingCall == true) || viewModel.isAutoAccept) {
            if (permissionResult) {
                viewModel.isRuntimePermissionGranted = true
                viewModel.checkAndInitRtcp()
            } else {
                AVLogger.logView(TAG, "onCreate: permission denied")
                onRequestPermission()
            }
        }
        // Cleared again in onDestroy.
        AVLibrary.callScreenListener = this
        isPipPermissionShow = true
        // Read once before composition and used as the main screen's bottom padding.
        val navigationBarHeight =  getNavigationBarHeight().toFloat()
        setContent {
            invokeCallTheme(this,navigationBarHeight)
        }
    }

    /**
     * With PiP allowed and the dialog needed, missing overlay permission on M and above only sets
     * showFloatingWindowPermission, which onResume acts on; otherwise it marks back pressed, runs
     * the callback and shows the overlay. With no dialog needed it enables PiP and closes, and
     * with PiP not allowed it just closes.
     */
    private fun handleOnBackPress(onBackPress:()-> Unit){
        if(viewModel.isCallStateAllowedForPiP()){
            if(viewModel.needToShowPipPermissionDialog) {
                if (isSdkVersionAboveM() && !canDrawOverlays(this)) {
                    viewModel.showFloatingWindowPermission = true
                } else {
                    IS_BACK_PRESSED = true
                    onBackPress()
                    defaultPipYPosition()
                    ZSIQFloatingWindow.makePipEnabled()
                    ZSIQOverlayFloatingWindow.show(this.application)
                }
            }else {
                defaultPipYPosition()
                ZSIQFloatingWindow.makePipEnabled()
                onCloseScreen()
            }
        }else{
            onCloseScreen()
        }
    }

    @Composable
    private fun invokeCallTheme(activity: CallActivity, navigationBarHeight:Float) = CallUITheme {
        invokeCallContent(activity,navigationBarHeight)
    }

    @Composable
    private fun invokeCallContent(activity: CallActivity, navigationBarHeight:Float) {
        // Starts at 1f, full opacity for MainScreen's alpha, and is rewritten by PipView's change
        // callback.
        val navigationBarHeightState = remember { mutableFloatStateOf(1f) }
        Surface(modifier = Modifier.fillMaxSize(1f), color = Color.Transparent) {
            invokeCallScreen(activity,navigationBarHeight,navigationBarHeightState)
        }
    }

    @Composable
    private fun invokeCallScreen(activity: CallActivity, navigationBarHeight:Float, navigationBarHeightState:MutableFloatState){
       val hapticFeedback = LocalHapticFeedback.current
       ShowPermissionDialog()
        if (viewModel.callTimerStated) {
            AVLogger.logView(TAG, "performHapticFeedback: ")
        }
        // On the dialog's callback PiP is enabled, chat is opened if it was clicked, and the
        // screen closes.
        if (viewModel.showPipPermissionDialog) {
            FloatingWindowPermission(activity) {
                ZSIQFloatingWindow.makePipEnabled()
                if (viewModel.isChatClicked) {
                    viewModel.openChat()
                }
                onCloseScreen()
            }
        }
        // Visible only when PiP is configured and onPipBackPress was set by back handling or
        // enterPiPMode; its callbacks show PiP through the shared showPip, close the screen, or
        // change the alpha.
        PipView(
            viewModel.isPipConfigurationEnable() && viewModel.onPipBackPress,
            {
                checkAndShowPip()
                ZSIQFloatingWindow.makePipEnabled()
                showPip?.showPip(activity)
            },
            { onCloseScreen() },
            { onChangeNavigationHeight(navigationBarHeightState, it) }
        )
       // The in-screen back action uses the same path as system back but leaves
       // isBackActionClicked unchanged.
       MainScreen(Modifier.fillMaxSize(1f).padding(bottom = navigationBarHeight.dp).alpha(navigationBarHeightState.floatValue), navigationBarHeight, { handleOnBackPress { viewModel.onPipBackPress = true } })
        // Intercepts system back for as long as this composable is in the composition.
        BackHandler {
            viewModel.isBackActionClicked = true
            handleOnBackPress { viewModel.onPipBackPress = true }
        }
    }

    @Composable
    private fun ShowPermissionDialog() {
        // Chooses between the library's composable dialog and the view model's own alert, based on
        // enableDefaultDialogs.
        if (viewModel.showManualPermission && !viewModel.isPermissionSettingsClicked) {
            if (viewModel.enableDefaultDialogs) {
                ShowInternalPermissionDialog()
            } else {
                viewModel.showPermissionAlertDialog(this@CallActivity)
            }
        }
    }


    private fun onChangeNavigationHeight(navigationBarHeightState: MutableFloatState, value: Float) {
        navigationBarHeightState.floatValue = value
        AVLogger.logView(TAG, "onChange: $value")
    }

    /**
     * PiP is enabled unconditionally, but the overlay is shown only on M and above with overlay
     * permission granted.
     */
    private fun checkAndShowPip() {
        ZSIQFloatingWindow.makePipEnabled()
        if (isSdkVersionAboveM() && canDrawOverlays(this)) {
            ZSIQOverlayFloatingWindow.show(application)
        }
    }


    /**
     * Restarts the call service with this activity as its context.
     */
    override suspend fun reInitiateService() {
        CallService.initiate(this)
    }

    override fun checkAndInitRtcp() {
        viewModel.checkAndInitRtcp()
    }

    override fun enterPiPMode() {
        viewModel.onPipBackPress = true
    }

    /**
     * The result arrives in the permissionRequest callback above.
     */
    override fun onRequestPermission() {
        AVLogger.logDebug(TAG, "onRequestPermission")
        permissionRequest.launch(viewModel.permissionList)
    }

    /**
     * finishAndRemoveTask also removes the task from the recents list.
     */
    override fun onCloseScreen() {
        finishAndRemoveTask()
    }

    override fun updateCallEnd() {
        viewModel.closeScreenAndEndCall()
    }

    override fun sendCallState(state: CallState) {
        viewModel.sendCallState(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        AVLibrary.callScreenListener = null
    }

    /**
     * A relaunch on this same instance passes its intent to the view model for re-reading.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AVLogger.logView(TAG, "onNewIntent: ")
        viewModel.checkIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        ZSIQFloatingWindow.makePipEnabled()
        val callState = viewModel.callState
        // The overlay stays hidden during an incoming call, though PiP is still enabled above.
        val isEnable = !callState.isInComingCall()
        if (isEnable && isSdkVersionAboveM() && canDrawOverlays(this)) {
            ZSIQOverlayFloatingWindow.show(application)
        }
    }

    override fun onResume() {
        // Hidden before super.onResume, mirroring onCreate, so the overlay does not sit over the
        // full screen.
        ZSIQFloatingWindow.makePipDisable()
        ZSIQOverlayFloatingWindow.hide()
        super.onResume()
        AVLogger.logView(TAG, "onResume: ")
        // When returning with isPermissionSettingsClicked set, a granted check reconnects and
        // initialises, otherwise the start is failed and the call ended; outgoing calls re-run
        // initialisation on every resume.
        if (viewModel.isPermissionSettingsClicked) {
            if (viewModel.checkPermission(this)) {
                viewModel.checkSocketConnection()
                viewModel.checkAndInitRtcp()
            } else {
                with(viewModel) { updateStartCallFailed() }
                viewModel.closeScreenAndEndCall()
            }
        } else if (viewModel.isOutgoingCall == true) {
            viewModel.checkAndInitRtcp()
        }
        // Once overlay permission was asked for, the activity finishes and the overlay is shown
        // only if permission is now granted.
        if(viewModel.showFloatingWindowPermission){
            finishAndRemoveTask()
            checkAndShowPip()
        }
    }

    /**
     * Shared by every instance; showPip is only read in this file.
     */
    companion object {
        private const val TAG = "CallScreenActivity"
        var IS_BACK_PRESSED = false
        var showPip: PipInterface? = null
    }
}
