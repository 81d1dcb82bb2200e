/*
 * Runs a series of notification-health checks and turns each outcome into a status and a localized
 * message, both kept in a view model tied to the activity. The constructor writes theme settings
 * and per-item loading times into that view model, then attaches the activity to a process-wide
 * foreground tracker. startTroubleshoot cancels any running job and launches a new flow on the IO
 * dispatcher. runItemCheck picks the check that matches an item, lets it report intermediate
 * values through a callback, then pairs the final status with getStatusMessage and stores the
 * result. Most non-success outcomes come from the view model's itemsNotSuccessValues, so each
 * check reports whatever status that configuration supplies.
 */
package unnamed

import android.app.Application
import android.app.NotificationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager
import androidx.compose.ui.text.font.FontFamily
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zoho.pushtroubleshoot.R
import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment
import com.zoho.pushtroubleshoot.viewmodels.NotificationTroubleshootViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.collections.LinkedHashMap
import kotlin.jvm.internal.Ref

/**
 * The activity is the source of system services, string resources and the view model store; the
 * other constructor arguments are only copied into the view model during init.
 */
class NotificationTroubleshooter(
    val activity: FragmentActivity,
    notificationTroubleshootThemeColors: ThemeColors?,
    darkTheme: Boolean?,
    appFontFamily: FontFamily?
) {
    /**
     * The view model is scoped to the activity's view model store, so every troubleshooter built
     * for the same activity shares one instance, along with its job, listener and stored statuses.
     */
    val viewModel: NotificationTroubleshootViewModel =
        ViewModelProvider(activity.viewModelStore, ViewModelProvider.NewInstanceFactory())[NotificationTroubleshootViewModel::class.java]

    init {
        viewModel.colors = notificationTroubleshootThemeColors
        viewModel.appFontFamily = appFontFamily
        viewModel.isDarkTheme = darkTheme

        val default = AnimationTarget.DEFAULT_LOADING.value
        // Construction throws IllegalArgumentException when the shared default is below 1000,
        // after the theme fields are written but before the loading times or the tracker are set
        // up.
        require(default >= 1000) { "default loading time value should be >= 1000" }
        val defaultTime = default.toLong()

        // All eleven item keys get the same default; putAll overwrites earlier entries for these
        // keys and leaves any other keys in the map as they are.
        viewModel.itemsDefaultLoadingTime.putAll(
            mapOf(
                "network_check" to defaultTime,
                "system_notifications" to defaultTime,
                "in_app_notification" to defaultTime,
                "do_not_disturb" to defaultTime,
                "battery_optimization" to defaultTime,
                "notification_priority" to defaultTime,
                "notification_sound" to defaultTime,
                "notification_channels" to defaultTime,
                "data_saver" to defaultTime,
                "full_screen_notifications" to defaultTime,
                "test_notification" to defaultTime
            )
        )

        // Unregistering before registering keeps the tracker from being added to the application
        // twice when several troubleshooters are created; the safe cast skips both calls if the
        // application context is not an Application.
        val callback = NotificationTroubleshootCallback(this)
        (this.activity.applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(ActivityForegroundTracker)
        (this.activity.applicationContext as? Application)?.registerActivityLifecycleCallbacks(ActivityForegroundTracker)
        // ActivityForegroundTracker is a single shared object. Constructing another troubleshooter
        // replaces this listener and the tracked activity name.
        ActivityForegroundTracker.foregroundListener = callback
        ActivityForegroundTracker.monitoredActivityClass = this.activity.javaClass.name
    }

    companion object {
        /**
         * Shows the main dialog only when the fragment manager can still commit and no fragment
         * tagged "troubleshoot" exists, so a call made while the dialog is present does nothing;
         * an IllegalStateException from show is swallowed and the dialog is simply not shown.
         */
        fun showTroubleshootDialog(manager: FragmentManager) {
            if (!manager.isStateSaved && manager.findFragmentByTag("troubleshoot") == null) {
                try {
                    TroubleshootDialogFragment().show(manager, "troubleshoot")
                } catch (e: IllegalStateException) {
                }
            }
        }

        fun showTestResultDialog(manager: FragmentManager, failed: Boolean) {
            // Committing after the state is saved would throw, so the method returns early; the
            // catch below handles any remaining IllegalStateException from show.
            if (manager.isStateSaved) return

            // Success and failure results use separate tags, so one dialog of each kind can be
            // open at the same time, while a second dialog of the same kind is skipped.
            val tag = if (failed) "test_notification_failed" else "test_notification_success"
            val isShown = manager.findFragmentByTag(tag) != null

            if (!isShown) {
                try {
                    TroubleshootDialogFragment().show(manager, tag)
                } catch (e: IllegalStateException) {
                }
            }
        }
    }



    /**
     * Maps an item and its final status to a localized message, or returns null when that
     * combination has no message. Examples are Failure on most built-in items, Loading or
     * NotCompleted on any item, and a CustomCheck whose key is not in customChecks. Several
     * Warning texts are returned only when the resource differs from the literal "Warning
     * Description"; otherwise the method falls through to null.
     */
    fun getStatusMessage(
        activity: FragmentActivity,
        item: NamedValue,
        status: ResultStatus,
        networkType: NetworkType2?
    ): String? {
        if (item is NetworkCheck) {
            // For NetworkCheck the caller must pass a network type, because a null value makes
            // this cast throw whatever the status is; runItemCheck always sets one for this item.
            val network = networkType as NetworkType2
            if (status == ResultStatus.Success) {
                // Success with NONE still returns the no-network text. This can happen when
                // validation and the reachability probe pass but the active network has neither
                // Wi-Fi nor cellular transport, such as Ethernet.
                return when (network) {
                    NetworkType2.WIFI -> activity.getString(R.string.push_notification_troubleshoot_connected_by_wifi)
                    NetworkType2.MOBILE -> activity.getString(R.string.push_notification_troubleshoot_connected_by_mobile_data)
                    NetworkType2.NONE -> activity.getString(R.string.push_notification_troubleshoot_no_network)
                }
            }
            if (status == ResultStatus.Warning) {
                val description = activity.getString(R.string.push_notification_troubleshoot_description_network_check_warning)
                if (!description.equals("Warning Description")) {
                    return description
                }
            }
        } else if (item == SystemNotifications) {
            if (status == ResultStatus.Success) {
                return activity.getString(R.string.push_notification_troubleshoot_notifications_are_enabled)
            }
            if (status == ResultStatus.Warning) {
                val description = activity.getString(R.string.push_notification_troubleshoot_description_system_notifications_warning)
                if (!description.equals("Warning Description")) {
                    return description
                }
            }
        } else if (item == InAppNotification) {
            when (status) {
                ResultStatus.Failure -> return activity.getString(R.string.push_notification_troubleshoot_in_app_notification_mandatory_error)
                ResultStatus.Warning -> return activity.getString(R.string.push_notification_troubleshoot_description_in_app_notification_warning)
                ResultStatus.Success -> return activity.getString(R.string.push_notification_troubleshoot_notifications_are_enabled)
                else -> Unit
            }
        } else if (item == DoNotDisturb) {
            if (status == ResultStatus.Success) {
                return activity.getString(R.string.push_notification_troubleshoot_status_enabled)
            }
            if (status == ResultStatus.Warning) {
                val description = activity.getString(R.string.push_notification_troubleshoot_description_do_not_disturb_warning)
                if (!description.equals("Warning Description")) {
                    return description
                }
            }
        } else if (item == BatteryOptimization) {
            if (status == ResultStatus.Success) {
                // For battery optimization the passing state is having it turned off, so Success
                // shows the "disabled" text.
                return activity.getString(R.string.push_notification_troubleshoot_status_disabled)
            }
            if (status == ResultStatus.Warning) {
                val description = activity.getString(R.string.push_notification_troubleshoot_description_battery_optimization_warning)
                if (!description.equals("Warning Description")) {
                    return description
                }
            }
        } else if (item == NotificationVolume) {
            when (status) {
                ResultStatus.Warning -> return activity.getString(R.string.push_notification_troubleshoot_volume_is_low)
                ResultStatus.Success -> return activity.getString(R.string.push_notification_troubleshoot_description_notification_volume_success)
                else -> Unit
            }
        } else if (item == NotificationPriority) {
            when (status) {
                ResultStatus.Warning -> return activity.getString(R.string.push_notification_troubleshoot_priority_is_normal)
                ResultStatus.Success -> return activity.getString(R.string.push_notification_troubleshoot_priority_is_high)
                else -> Unit
            }
        } else if (item == LinkType) {
            if (status == ResultStatus.Success) {
                return activity.getString(R.string.push_notification_troubleshoot_successfully_received_notification)
            }
        } else if (item == NotificationChannels) {
            when (status) {
                ResultStatus.Warning -> return activity.getString(R.string.push_notification_troubleshoot_description_notification_channels_warning)
                ResultStatus.Success -> return activity.getString(R.string.push_notification_troubleshoot_status_enabled)
                else -> Unit
            }
        } else if (item == FullScreenNotifications) {
            when (status) {
                ResultStatus.Warning -> return activity.getString(R.string.push_notification_troubleshoot_description_full_screen_notifications_warning)
                ResultStatus.Success -> return activity.getString(R.string.push_notification_troubleshoot_status_enabled)
                else -> Unit
            }
        } else if (item == DataSaver) {
            when (status) {
                // Failure and Warning share the "disabled" text, and only Success gets the
                // "enabled" text.
                ResultStatus.Failure, ResultStatus.Warning -> return activity.getString(R.string.push_notification_troubleshoot_status_disabled)
                ResultStatus.Success -> return activity.getString(R.string.push_notification_troubleshoot_status_enabled)
                else -> Unit
            }
        } else {
            if (item !is CustomCheck) {
                throw NoWhenBranchMatchedException()
            }
            val key = item.key
            if (this.viewModel.customChecks[key] != null) {
                throw ClassCastException()
            }
            // None of the listed statuses produces a message, so this branch ends at the null
            // return below.
            when (status) {
                ResultStatus.Failure, ResultStatus.Warning, ResultStatus.Success, ResultStatus.Loading, ResultStatus.NotCompleted -> Unit
            }
        }
        return null
    }

    /**
     * Cancelling the stored job first asks an earlier run to stop before the new one starts
     * writing into the same view model. The started flag is set before the launch, so the new flow
     * already sees the run as started.
     */
    fun startTroubleshoot() {
        val model = viewModel
        model.troubleshootJob?.cancel(null)
        model.isTroubleshootStarted = true
        launchDiagnosis(false)
    }

    /**
     * Each call creates a fresh scope on the IO dispatcher and replaces the stored job reference
     * with the new one. Calling this directly, unlike startTroubleshoot, does not cancel a job
     * that is already stored.
     */
    fun launchDiagnosis(isRetry: Boolean) {
        val ref = Ref.BooleanRef()
        val scope = CoroutineScope(Dispatchers.IO)
        val model = viewModel
        model.troubleshootJob = scope.launch { TroubleshootFlowLambda(isRetry, model, this@NotificationTroubleshooter, ref)() }
    }

    /**
     * Runs a single check. Each branch passes the check a callback that forwards intermediate
     * values to updateTroubleshootStatus for this item. The final status is then paired with its
     * message and stored with the value 100. Checks defined in this class report 20 first, and the
     * network check also reports 50.
     */
    suspend fun runItemCheck(item: NamedValue) {
        var networkType: NetworkType2? = null
        val model = viewModel
        val status: ResultStatus
        if (item is NetworkCheck) {
            // The transport is read after the check finishes, so it reflects the network active at
            // that moment. Wi-Fi wins when both Wi-Fi and cellular are reported, and either no
            // active network or any other transport gives NONE.
            status = checkNetworkConnection({ updateTroubleshootStatus(model, item, it) })
            val manager = this.activity.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
            val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            networkType = if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    NetworkType2.WIFI
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    NetworkType2.MOBILE
                } else {
                    NetworkType2.NONE
                }
            } else {
                NetworkType2.NONE
            }
        } else if (item == SystemNotifications) {
            status = checkNotificationsEnabled({ updateTroubleshootStatus(model, item, it) })
        } else if (item == InAppNotification) {
            // The in-app state is judged by the app's listener; with no listener, or a null result
            // from it, the item fails.
            val listener = model.notificationTroubleShootListener
            status = if (listener != null) {
                val listenerStatus = listener.diagnoseNotifications({ updateTroubleshootStatus(model, item, it) })
                listenerStatus ?: ResultStatus.Failure
            } else {
                ResultStatus.Failure
            }
        } else if (item == DoNotDisturb) {
            status = checkDoNotDisturb({ updateTroubleshootStatus(model, item, it) })
        } else if (item == BatteryOptimization) {
            status = checkBatteryOptimization({ updateTroubleshootStatus(model, item, it) })
        } else if (item == NotificationVolume) {
            status = checkVolume({ updateTroubleshootStatus(model, item, it) })
        } else if (item == NotificationPriority) {
            status = checkNotificationPriority({ updateTroubleshootStatus(model, item, it) })
        } else if (item == LinkType) {
            // The test notification also depends on the listener; a missing listener or a null
            // result counts as Failure.
            val listener = model.notificationTroubleShootListener
            if (listener != null) {
                val testStatus = listener.runTestNotification({ updateTroubleshootStatus(model, item, it) })
                status = testStatus ?: ResultStatus.Failure
            } else {
                status = ResultStatus.Failure
            }
        } else if (item == NotificationChannels) {
            status = checkNotificationChannels({ updateTroubleshootStatus(model, item, it) })
        } else if (item == FullScreenNotifications) {
            status = checkFullScreenIntent({ updateTroubleshootStatus(model, item, it) })
        } else {
            if (item != DataSaver) {
                // A CustomCheck whose key is absent from customChecks is recorded as Failure
                // without running anything.
                if (item is CustomCheck) {
                    val key = item.key
                    if (model.customChecks[key] != null) {
                        throw ClassCastException()
                    }
                    status = ResultStatus.Failure
                } else {
                    throw NoWhenBranchMatchedException()
                }
            } else {
                status = checkBackgroundData({ updateTroubleshootStatus(model, item, it) })
            }
        }
        val message = getStatusMessage(this.activity, item, status, networkType)
        val diagnoseStatus = NotificationDiagnoseStatus(status, message, 100)
        model.updateNotificationDiagnoseItemStatus(diagnoseStatus, troubleshootCheckpoint = item)
    }

    suspend fun isServiceReachable(timeout: Long, url: String): Boolean {
        // Any exception during the probe, including a timeout, counts as unreachable rather than
        // propagating, unless the run itself was cancelled.
        return try {
            val reachable = withContext(Dispatchers.IO) { CertificateCheckLambda(this@NotificationTroubleshooter, timeout, url).invoke() }
            // A result that is not a Boolean makes this cast throw, and the catch below turns that
            // into false as well.
            reachable as Boolean
        } catch (exception: Exception) {
            // ensureActive throws when this coroutine's job is no longer active, so a cancelled
            // run propagates the cancellation instead of returning false.
            currentCoroutineContext().ensureActive()
            false
        }
    }


    /**
     * The check passes when the app is exempt from battery optimization. Without a pending request
     * it reads the exemption once; otherwise it clears SdkUtils.batteryOptimizationRequested and
     * polls.
     */
    suspend fun checkBatteryOptimization(check: suspend (Int) -> Any?): ResultStatus {
        check(20)
        val manager = activity.getSystemService("power") as PowerManager
        if (!SdkUtils.batteryOptimizationRequested) {
            return if (manager.isIgnoringBatteryOptimizations(activity.packageName)) {
                ResultStatus.Success
            } else {
                viewModel.itemsNotSuccessValues.batteryOptimization
            }
        } else {
            // The flag is cleared before polling, so a following run reads the state only once
            // unless the flag is set again.
            SdkUtils.batteryOptimizationRequested = false
            // Re-check several times, waiting between attempts, for a pending change to apply
            var attempt = 1
            // The first check runs without waiting. With 6 attempts and 500 between them, the loop
            // checks at most six times and waits at most five times, about 2500 ms in all, before
            // it returns the configured non-success status. No wait follows the sixth check.
            val maxAttempts = 6
            val interval = 500L

            while (true) {
                if (manager.isIgnoringBatteryOptimizations(activity.packageName)) {
                    return ResultStatus.Success
                }
                if (attempt < maxAttempts) {
                    delay(interval)
                }
                if (attempt == maxAttempts) {
                    return viewModel.itemsNotSuccessValues.batteryOptimization
                }
                attempt++
            }
        }
    }

    suspend fun checkBackgroundData(check: suspend (Int) -> Any?): ResultStatus {
        check(20)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The check passes when background data is not restricted for this app, meaning Data
            // Saver is off or the app is on its allow list. A null manager or the restricted state
            // gives the configured dataSaver status. Below Android N there is no Data Saver
            // setting, so the result is Success.
            val systemService =
                activity.getSystemService("connectivity") as ConnectivityManager?
            if (systemService != null && systemService.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED ||
                systemService != null && systemService.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED
            ) {
                ResultStatus.Success
            } else {
                viewModel.itemsNotSuccessValues.dataSaver
            }
        } else {
            ResultStatus.Success
        }
    }


    /**
     * The check passes only when notification policy access, the right to read and change Do Not
     * Disturb policy, is granted; without it the configured hasAccess status is returned. Whether
     * Do Not Disturb is currently on is never read.
     */
    suspend fun checkDoNotDisturb(function: suspend (Int) -> Any?): ResultStatus {
        function(20)
        val sdkInt = Build.VERSION.SDK_INT
        val manager = activity.getSystemService("notification") as NotificationManager
        return if (manager.isNotificationPolicyAccessGranted) {
            // On Android R and later, with access granted, it writes back a policy rebuilt from
            // the current policy's categories, sender settings, suppressed visual effects and
            // conversation senders.
            if (sdkInt >= Build.VERSION_CODES.R) {
                val notificationPolicy = manager.notificationPolicy
                val create =
                    NotificationManager.Policy(
                        notificationPolicy.priorityCategories,
                        notificationPolicy.priorityCallSenders,
                        notificationPolicy.priorityMessageSenders,
                        notificationPolicy.suppressedVisualEffects,
                        notificationPolicy.priorityConversationSenders
                    )
                manager.notificationPolicy = create
            }
            ResultStatus.Success
        } else {
            viewModel.itemsNotSuccessValues.doNotDisturb.hasAccess
        }
    }

    /**
     * canUseFullScreenIntent exists from Android 14 (API 34); earlier versions report Success
     * without asking.
     */
    suspend fun checkFullScreenIntent(check: suspend (Int) -> Any?): ResultStatus {
        check(20)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val manager = activity.getSystemService("notification") as NotificationManager
            if (manager.canUseFullScreenIntent()) {
                ResultStatus.Success
            } else {
                viewModel.itemsNotSuccessValues.fullScreenNotificationPermission
            }
        } else {
            ResultStatus.Success
        }
    }

    /**
     * The check has two stages. First the active network must carry the VALIDATED capability,
     * meaning the system has confirmed internet access. Then the remote probe must succeed with a
     * timeout value of 30000. Either failure gives the same configured networkCheck status, so the
     * resulting message cannot tell them apart.
     */
    suspend fun checkNetworkConnection(check: suspend (Int) -> Any?): ResultStatus {
        check(20)
        val manager = activity.getSystemService("connectivity") as ConnectivityManager
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        val hasInternet = if (networkCapabilities != null) {
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } else {
            false
        }

        // The value 50 is reported after the local capability check and before the remote probe
        // starts.
        check(50)
        return if (!hasInternet) {
            viewModel.itemsNotSuccessValues.networkCheck
        } else if (isServiceReachable(30000L, "https://status.vendor.example")) {
            ResultStatus.Success
        } else {
            viewModel.itemsNotSuccessValues.networkCheck
        }
    }

    suspend fun checkNotificationChannels(check: suspend (Int) -> Any?): ResultStatus {
        check(20)
        val sdkInt = Build.VERSION.SDK_INT
        return if (sdkInt >= Build.VERSION_CODES.O) {
            val model = viewModel
            // A non-empty notificationChannels map in the view model limits the check to those
            // channel ids and gives each its own failure status. When the map is empty, every
            // channel the app has created is checked, and all of them share the configured
            // notificationChannels status.
            val map: Map<String, ResultStatus> = if (model.notificationChannels.isNotEmpty()) {
                model.notificationChannels
            } else if (sdkInt >= Build.VERSION_CODES.O) {
                val manager = activity.getSystemService("notification") as NotificationManager
                val notificationChannels = manager.notificationChannels
                val destination = LinkedHashMap<String, ResultStatus>()
                for (channel in notificationChannels) {
                    val id = channel.id
                    destination[id] = model.itemsNotSuccessValues.notificationChannels
                }
                destination
            } else {
                emptyMap()
            }
            // A channel with importance 0 (IMPORTANCE_NONE) is blocked
            for (entry in map.entries) {
                val key = entry.key
                val manager = activity.getSystemService("notification") as NotificationManager
                // An id with no existing channel returns null and is skipped rather than counted
                // as blocked.
                val notificationChannel = manager.getNotificationChannel(key)
                if (notificationChannel != null && notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                    // The first blocked channel in the map's iteration order decides the result,
                    // and later channels are not checked.
                    return entry.value
                }
            }
            // This point is reached when no listed channel is blocked, which includes an empty map
            // or a map whose ids match no channel.
            ResultStatus.Success
        } else {
            // Before Android O there are no channels, so the app-wide notification switch decides
            // the result.
            if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                ResultStatus.Success
            } else {
                viewModel.itemsNotSuccessValues.notificationChannels
            }
        }
    }

    suspend fun checkNotificationPriority(check: suspend (Int) -> Any?): ResultStatus {
        check(20)
        // Compares the view model's stored priority with Priority.HIGH.value; any other value
        // gives Warning directly rather than a configured non-success status.
        return if (viewModel.notificationPriority.value.toInt() == Priority.HIGH.value) {
            ResultStatus.Success
        } else {
            ResultStatus.Warning
        }
    }

    suspend fun checkVolume(check: suspend (Int) -> Any?): ResultStatus {
        check(20)
        val manager = activity.getSystemService("audio") as AudioManager
        val currentVolume = manager.getStreamVolume(AudioManager.STREAM_NOTIFICATION).toFloat()
        val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION).toFloat()
        // The notification stream volume is taken as a percentage of its maximum and compared with
        // 40. For example, 3 of 7 is about 42.9 and passes, while 2 of 7 is about 28.6 and gets
        // the configured notificationSound status. A maximum of 0 gives NaN or infinity, neither
        // of which is below 40, so that case passes.
        return if (currentVolume / maxVolume * 100 < 40.0f) {
            viewModel.itemsNotSuccessValues.notificationSound
        } else {
            ResultStatus.Success
        }
    }

    /**
     * Checks only the app-wide notification switch; individual channels are handled by
     * checkNotificationChannels.
     */
    suspend fun checkNotificationsEnabled(check: suspend (Int) -> Any?): ResultStatus {
        check(20)
        return if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            ResultStatus.Success
        } else {
            viewModel.itemsNotSuccessValues.systemNotifications
        }
    }

}
