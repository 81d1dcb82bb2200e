/*
 * Decides when to ask the user for an app rating and shows the prompt. onInit rebuilds
 * per-criterion rules from the last stored configuration JSON through getCriterion and
 * populateAndCriteria, and restores hit counts through getProgress. A coroutine replaces both when
 * a different configuration arrives. addEvent, addScreen and addSession raise the counts, and
 * writeProgress saves them back to preferences. checkCriteria scores the counts against every
 * criterion, and showDynamicPopup applies the display limits kept in preferences before choosing
 * Play Core, a custom callback, a Flutter callback or the built-in dialog. criterion and the three
 * progress maps are shared state guarded by RATE_US_LOCK.
 */
package com.zoho.apptics.rateus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.LongSparseArray
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * A Kotlin object, so one set of criteria, counts and settings exists per process and every caller
 * shares it.
 */
object AppticsInAppRatings : AppticsModule() {

    /**
     * Each user choice maps to an integer code through value, with the later choice at -1.
     */
    enum class PopupAction(val value: Int) {
        RATE_IN_STORE_CLICKED(1),
        SEND_FEEDBACK_CLICKED(0),
        LATER_CLICKED(-1)
    }

    enum class PopupSource(val value: Int) {
        STATIC(2),
        DYNAMIC(1)
    }

    override fun getModuleName() = Modules.IN_APP_RATING

    var flutterRateUsEnabled = false
    var flutterUiCallBack: ((Long) -> Unit)? = null
    /**
     * When true, addEvent and addScreen still record counts but return before checking criteria,
     * so prompts appear only through showPopupIfCriteriaFulfilled.
     */
    var disableAutoPromptOnFulFillingCriteria = false
    /**
     * When true and Play services report SUCCESS, the Play Core review flow takes precedence over
     * every other prompt in showDynamicPopup.
     */
    var showAndroidPlayCoreAlertOnFulFillingCriteria = false
    /**
     * Minimum whole days between prompts, enforced only after a prompt was cancelled.
     */
    var daysBeforeShowingPopupAgain = 10 //Default
    /**
     * Compared with the stored timesShown count; once reached, showDynamicPopup returns at its
     * first check.
     */
    var maxTimesToShowPopup = 3 //Default
    /**
     * Receives the current activity and the fulfilled criteria id; showDynamicPopup marks the
     * popup shown right after invoking it.
     */
    var customUiCallback: ((Activity, Long) -> Unit)? = null

    /**
     * Maps criteria id to its rules; SparseArray keeps keys sorted, so checks run in ascending id
     * order.
     */
    private val criterion = LongSparseArray<AndCriteria>()
    /**
     * Hit counts keyed exactly like AndCriteria.eventsCriteria, so lookups in checkCriteria match
     * configured entries.
     */
    private val eventsProgress = HashMap<EventGroupInfo, Int>()
    /**
     * Keys are lowercased screen names, the same form populateAndCriteria and addScreen use.
     */
    private val screensProgress = HashMap<String, Int>()
    /**
     * Keys are duration range labels such as "11 - 30 Sec", built by addSession and matched
     * against sessionCriteria labels.
     */
    private val sessionsProgress = HashMap<String, Int>()

    /**
     * Guards criterion and the progress maps. JVM monitors are reentrant, so addEvent can call
     * checkCriteria while holding it.
     */
    private val RATE_US_LOCK = Object()

    private val sharedPreferences by lazy { preference }

    /**
     * Built on first use, preferring the application context so the manager does not hold an
     * activity.
     */
    private val reviewManager by lazy {
        ReviewManagerFactory.create(context.applicationContext ?: context)
    }

    /**
     * A custom getter, so each read creates a new listener instance.
     */
    override val moduleAppLifeCycle: AppLifeCycleListener get() = AppticsInAppRatingsAppLifeCycle()

    override val moduleActivityLifeCycle get() = AppticsInAppRatingsActivityLifeCycle()

    override val moduleFragmentLifeCycle get() = AppticsInAppRatingsFragmentLifeCycle()

    /**
     * Returns the raw JSON of the last applied configuration, or an empty string when none was
     * stored; onInit skips parsing in that case.
     */
    private fun getPreviousSessionResponse(): String {
        return sharedPreferences.getString("lastNetworkResponse", "") ?: ""
    }

    /**
     * Reads the JSON that writeProgress stores and adds its entries to the in-memory maps without
     * clearing them first. A malformed entry stops the remaining parsing, but entries already read
     * stay.
     */
    private fun getProgress() {
        sharedPreferences.getString("criteriaProgressed", null)?.let { result ->
            try {
                val resultJson = JSONObject(result)

                resultJson.optJSONArray("session")?.let {
                    for (indexOfSessions in 0 until it.length()) {
                        // Every session entry is read back.
                        val sessionJsonObject =
                            it.getJSONObject(indexOfSessions)
                        sessionsProgress[sessionJsonObject.getString("duration")] =
                            sessionJsonObject.getInt("hitcount")
                    }
                }

                resultJson.optJSONArray("screen")?.let { screen ->
                    for (indexOfScreens in 0 until screen.length()) {
                        val screenJsonObject =
                            screen.getJSONObject(indexOfScreens)
                        // Lowercased so restored keys match the keys that addScreen increments.
                        screensProgress[screenJsonObject.getString("screenname")
                            .lowercase()] =
                            screenJsonObject.getInt("hitcount")
                    }
                }

                resultJson.optJSONArray("event")?.let { event ->
                    for (indexOfEvents in 0 until event.length()) {
                        val eventJsonObject = event.getJSONObject(indexOfEvents)
                        // The "group" string goes first and the "event" string second, the same
                        // argument order populateAndCriteria uses, so restored keys equal the
                        // configured eventsCriteria keys.
                        val eventName = eventJsonObject.getString("group")
                        val groupName = eventJsonObject.getString("event")
                        eventsProgress[EventGroupInfo(eventName, groupName)] =
                            eventJsonObject.getInt("hitcount")
                    }
                }

            } catch (exception: Throwable) {
                DebugLogger.error("AppticsRatings: \n ${exception.stackTraceToString()}")
            }
        }
    }

    /**
     * Must run before counts are added, since addEvent, addScreen and addSession ignore anything
     * no criterion lists. Event counting is wired only when the analytics module is present.
     */
    override fun onInit() {
        DebugLogger.debug("AppticsRatings: Ratings module onInit")
        if (isAppticsAnalyticsModuleAvailable()) {
            DebugLogger.debug("AppticsRatings: Adding events listner.")
            AppticsEvents.addListener(AppticsInAppRatingEventListener())
        }

        try {
            // The stored configuration is parsed synchronously so criteria exist before any
            // network reply. A parse failure here also skips getProgress, because both share this
            // try block.
            val response = getPreviousSessionResponse()
            if (response.isNotEmpty()) {
                getCriterion(JSONObject(response))
            }
            getProgress()
        } catch (ex: Throwable) {
            DebugLogger.error("AppticsRatings: \n ${ex.stackTraceToString()}")
        }

        // Runs on the IO dispatcher. collectLatest cancels handling of an older configuration when
        // a newer one arrives.
        CoroutineScope(Dispatchers.IO).launch {
            DebugLogger.debug("AppticsRatings: Listening for Ratings configs.")
            ratingsModuleConfiguration.collectLatest { ratingConfig ->

                DebugLogger.debug("AppticsRatings: Configs from network received.")
                DebugLogger.debug("AppticsRatings: ${ratingConfig?.toString() ?: "null"}")

                ratingConfig?.let {
                    // The comparison is on the JSON text. An unchanged configuration therefore
                    // keeps existing progress and display history across launches, while any
                    // change resets them.
                    if (getPreviousSessionResponse() != it.toString()) {
                        //Means need to update config
                        DebugLogger.debug("AppticsRatings: Local configs not matching Network config.")
                        // Clearing comes before storing and parsing, so rules and counts from the
                        // old configuration never mix with the new ones.
                        clearCriterionAndProgress()
                        sharedPreferences.edit().putString("lastNetworkResponse", it.toString())
                            .apply()
                        getCriterion(it)
                    }
                }
            }
        }
    }

    /**
     * Empties the maps under the lock and resets the stored progress, show count, last date and
     * cancel flag. A new configuration therefore starts with a fresh display budget.
     */
    internal fun clearCriterionAndProgress() {
        synchronized(RATE_US_LOCK) {
            criterion.clear()
            sessionsProgress.clear()
            screensProgress.clear()
            eventsProgress.clear()
        }

        sharedPreferences.edit()
            .putString("criteriaProgressed", "")
            .putInt("timesShown", 0)
            .putString("lastShownDate", "")
            .putBoolean("isPopupCancelled", false)
            .apply()
    }

    /**
     * Adds entries to criterion without clearing it; callers clear first. A missing required key
     * throws and is caught here, leaving any criteria already added in place. An id present in
     * both arrays ends with the hit-based entry, since that loop runs second.
     */
    private fun getCriterion(responseJson: JSONObject) {
        synchronized(RATE_US_LOCK) {
            try {
                val criteriaJson = responseJson.getJSONObject("criteria")

                val scorebased = criteriaJson.optJSONArray("scorebased")
                val hitbased = criteriaJson.optJSONArray("hitbased")

                if (scorebased != null) {
                    for (indexOfCriteria in 0 until scorebased.length()) {
                        val scoreBasedObject = scorebased.getJSONObject(indexOfCriteria)
                        val criteriaId = scoreBasedObject.getLong("criteriaid")

                        val andCriteria = AndCriteria(HashMap(), HashMap(), HashMap(), true)
                        // Only score-based criteria carry a goal. For them, populateAndCriteria's
                        // weightages act as multipliers; for hit-based ones, each weightage is a
                        // minimum count.
                        andCriteria.totalScore = scoreBasedObject.getInt("goalscore")
                        criterion.put(criteriaId, populateAndCriteria(andCriteria, scoreBasedObject))
                    }
                }

                if (hitbased != null) {
                    for (indexOfCriteria in 0 until hitbased.length()) {
                        val hitBasedObject = hitbased.getJSONObject(indexOfCriteria)
                        val criteriaId = hitBasedObject.getLong("criteriaid")

                        val andCriteria = AndCriteria(HashMap(), HashMap(), HashMap(), false)
                        criterion.put(criteriaId, populateAndCriteria(andCriteria, hitBasedObject))
                    }
                }

                DebugLogger.debug("AppticsRatings- Criteria Array: $criterion")
            } catch (ex: Exception) {
                DebugLogger.debug("AppticsRatings: \n ${ex.stackTraceToString()}")
            }
        }
    }

    /**
     * Fills the given AndCriteria and returns it. anchorpoint is read with getJSONObject, so a
     * criterion without it throws to getCriterion's handler. An empty anchorpoint object means
     * every matching count triggers a check.
     */
    private fun populateAndCriteria(
        andCriteria: AndCriteria,
        criteriaJson: JSONObject
    ): AndCriteria {

        val anchorpoint = criteriaJson.getJSONObject("anchorpoint")

        if (anchorpoint.length() > 0) {
            andCriteria.isAnchorAvailable = true
            anchorpoint.optJSONObject("eventconf")?.let { eventConf ->
                val eventsArray = eventConf.getJSONArray("events")
                // One group applies to all anchor events, and the map keeps event name to group,
                // so addEvent tests name and group separately.
                val group = eventConf.getString("group")

                for (indexOfEvents in 0 until eventsArray.length()) {
                    // Keyed by event name, so every event in the array keeps its own entry.
                    andCriteria.anchorEventsAndGroups[
                        eventsArray.getJSONObject(indexOfEvents).getString("name")] = group
                }
            }
            anchorpoint.optJSONObject("screenconf")?.let { screenConf ->
                val screensArray = screenConf.getJSONArray("screens")

                for (indexOfScreens in 0 until screensArray.length()) {
                    andCriteria.anchorScreens.add(
                        screensArray.getJSONObject(indexOfScreens).getString("name")
                            .lowercase()
                    )
                }
            }

        } else {
            andCriteria.isAnchorAvailable = false
        }

        // When a screen appears in more than one entry, the later entry's weightage replaces the
        // earlier one.
        criteriaJson.optJSONArray("screenconf")?.let { screenConf ->
            for (indexOfScreenConf in 0 until screenConf.length()) {
                val screenConfObject = screenConf.getJSONObject(indexOfScreenConf)
                val screenWeightage = screenConfObject.getInt("weightage")
                val screensArray = screenConfObject.getJSONArray("screens")

                for (indexOfScreens in 0 until screensArray.length()) {
                    andCriteria.screensCriteria[screensArray.getJSONObject(indexOfScreens)
                        .getString("name").lowercase()] = screenWeightage
                }
            }
        }

        criteriaJson.optJSONArray("eventconf")?.let { eventConf ->
            for (indexOfEventConf in 0 until eventConf.length()) {
                val eventConfObject = eventConf.getJSONObject(indexOfEventConf)
                val weightage = eventConfObject.getInt("weightage")
                val group = eventConfObject.getString("group")
                val eventsArray = eventConfObject.getJSONArray("events")

                for (indexOfEvents in 0 until eventsArray.length()) {
                    val eventName = eventsArray.getJSONObject(indexOfEvents).getString("name")
                    // For score-based criteria, an event with weightage 3 hit twice adds 6 to the
                    // score.
                    andCriteria.eventsCriteria[EventGroupInfo(group, eventName)] = weightage
                }
            }
        }

        criteriaJson.optJSONObject("session")?.let { session ->

            val sessionDurationJson = session.getJSONObject("sessionduration")
            val min = sessionDurationJson.getInt("min")
            // optInt yields 0 when max is absent, which selects the open-ended label. For example,
            // min 181 with no max gives "181+ Sec", and min 11 with max 30 gives "11 - 30 Sec".
            val max = sessionDurationJson.optInt("max")

            val timeDisplay = if (max != 0) {
                "$min - $max Sec"
            } else {
                "$min+ Sec"
            }

            // The label is stored as a key, so it is counted only if it equals one of addSession's
            // fixed bucket strings exactly.
            andCriteria.sessionCriteria[timeDisplay] = session.getInt("hitcount")
        }

        return andCriteria
    }

    /**
     * Uses getInstallSourceInfo on API 30 and above and the older installer query below it. The
     * result can be null when no installer is recorded.
     */
    private fun getInstallerPackage(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            context.packageManager.getInstallerPackageName(context.packageName)
        }
    }

    /**
     * Stores today's date at day precision in the same format showDynamicPopup parses, and
     * increments timesShown.
     */
    fun markPopupShown() {
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val currentDate = dateFormat.format(Date())

        val noOfTimesShown = sharedPreferences.getInt("timesShown", 0)
        sharedPreferences.edit()
            .putString("lastShownDate", currentDate)
            .putInt("timesShown", noOfTimesShown + 1)
            .apply()
        DebugLogger.debug("AppticsRatings- The rating popup displays and is marked.")
    }

    /**
     * Applies the display gates in order: show count, prior response, day gap, then one of four
     * display routes. Only the custom, Flutter and dialog routes mark the popup shown directly.
     */
    private fun showDynamicPopup(criteriaIds: Long) {

        val timesPopupShown = sharedPreferences.getInt("timesShown", 0)

        if (timesPopupShown >= maxTimesToShowPopup) {
            DebugLogger.debug("AppticsRatings- Popups are already displayed.")
            return
        }

        val lastShownDate = sharedPreferences.getString("lastShownDate", "") ?: ""

        val popupCancelled = sharedPreferences.getBoolean("isPopupCancelled", false)

        // A prompt that was shown but never cancelled counts as answered, so no later prompt
        // follows.
        if (lastShownDate.isNotEmpty()) {

            if (!popupCancelled) {
                DebugLogger.debug("AppticsRatings- The user may have provided a rating or submitted feedback.")
                return
            }

            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)

            // Formatting and re-parsing truncates now to midnight, so the difference counts
            // calendar days. For example, last shown 01/03/2024 and today 08/03/2024 gives 7,
            // which is under the default 10, so the method returns.
            val currentDate = dateFormat.parse(dateFormat.format(Date()))
            val lastShownDateDate = dateFormat.parse(lastShownDate)

            if (currentDate != null && lastShownDateDate != null) {
                val diffInMillis = currentDate.time - lastShownDateDate.time
                val diffInDays = (diffInMillis / (24 * 60 * 60 * 1000)).toInt()
                if (diffInDays < daysBeforeShowingPopupAgain) {
                    DebugLogger.debug("AppticsRatings- The popup should not appear until a specified number of days have passed.")
                    return
                }
            }
        }

        // This route returns before any marking; showPlayCoreRatingsPopup marks the popup only
        // when the review flow completes successfully.
        if (showAndroidPlayCoreAlertOnFulFillingCriteria && context.isGooglePlayServiceAvailable()) {
            showPlayCoreRatingsPopup()
            DebugLogger.debug("AppticsRatings- The Play Core rating popup was displayed.")
            return
        }

        // Installs from elsewhere than the Play Store get a prompt only through a custom callback,
        // or when the app is debuggable.
        if (getInstallerPackage() != "com.android.vending" && customUiCallback == null && !isDebugBuild()) {
            DebugLogger.debug("AppticsRatings- This application is not installed from the Play Store or custom UI Callback is null.")
            return
        }

        // When no activity is current, control falls through to the Flutter and dialog routes.
        if (customUiCallback != null) {
            currentActivity?.let {
                customUiCallback?.invoke(it, criteriaIds)
                DebugLogger.debug("AppticsRatings- Custom UI callback invoked.")
                markPopupShown()
                return
            }
        }

        if (flutterRateUsEnabled) {
            flutterUiCallBack?.invoke(criteriaIds)
            DebugLogger.debug("AppticsRatings- Flutter callback invoked.")
            markPopupShown()
            return
        }

        if (!isGooglePlayStoreAvailable(context)) {
            DebugLogger.debug("AppticsRatings- Play Store is not available on your device.")
            return
        }

        try {
            val rateDialog = AppticsInAppRatingsDialog()

            val args = Bundle()
            args.putLong("criteriaid", criteriaIds)
            args.putInt("theme", popupThemeRes)

            rateDialog.arguments = args

            val activity = currentActivity
            // The dialog is added only to an AppCompatActivity; for other activities nothing is
            // shown and nothing is marked. Container id 0 adds it without a parent view, and
            // committing with state loss allowed avoids the exception a commit after state saving
            // would raise.
            if (activity != null && activity is AppCompatActivity) {
                val fragmentManager = activity.supportFragmentManager
                fragmentManager.beginTransaction().addToBackStack("appticsRateUs").add(0, rateDialog, "appticsrateus")
                    .commitAllowingStateLoss()
                markPopupShown()
            }
        } catch (ex: Throwable) {
            DebugLogger.error("AppticsRatings: \n ${ex.stackTraceToString()}")
        }
    }

    /**
     * Requests a review object, then launches it on the current activity. A failed request ends
     * silently. After a successful launch, the popup is marked shown and the cancel flag is set,
     * so the day-gap rule governs any later prompt.
     */
    private fun showPlayCoreRatingsPopup() {
        currentActivity?.let { activity ->
            reviewManager.requestReviewFlow().addOnCompleteListener { reviewRequest ->
                if (reviewRequest.isSuccessful) {
                    reviewRequest.result?.let {
                        reviewManager.launchReviewFlow(activity, it).addOnCompleteListener { reviewFlow ->
                            if (!reviewFlow.isSuccessful) {
                                val requestExp = reviewFlow.exception
                                requestExp?.printStackTrace()
                                DebugLogger.debug(null, requestExp)
                            } else {
                                DebugLogger.debug("AppticsRatings- The Play Core rating popup might be displayed.")
                                markPopupShown()
                                onUserCancelled()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Records an engagement for the given criteria id, using 0 when it is null. The activity class
     * name serves as the screen name, along with device details read from the module.
     */
    fun sendStats(criteriaId: Long?) {

        val engagementData = AppticsInAppRatingsEngagement(
            criteriaId ?: 0L, sessionStartTime
        )

        currentActivity?.let {
            engagementData.setScreenName(it.javaClass.canonicalName ?: "")
        }

        engagementData.setNetworkStatus(networkStatus)
        engagementData.setServiceProvider(serviceProvider)
        engagementData.setOrientation(orientation.value)
        engagementData.setBattery(batteryLevel)
        engagementData.setRam(totalRAM)

        DebugLogger.debug("AppticsRatings- AppticsInAppRatingEngagement stats JSONObject: ${engagementData.asJSON()}")
        engagementManager.processEngagement(engagementData)
    }

    /**
     * Serialises the three maps into the shape getProgress reads. Empty arrays are omitted, so
     * optJSONArray returns null for them on the next launch.
     */
    internal fun writeProgress() {
        try {
            val progressObject = JSONObject()

            //session

            val sessionArray = JSONArray()

            sessionsProgress.forEach { (key, value) ->
                JSONObject().also {
                    it.put("duration", key)
                    it.put("hitcount", value)
                    sessionArray.put(it)
                }
            }

            //event

            val eventArray = JSONArray()

            eventsProgress.keys.forEach { eventKey ->
                JSONObject().also {
                    it.put("group", eventKey.groupName)
                    it.put("event", eventKey.eventName)
                    it.put("hitcount", eventsProgress[eventKey])
                    eventArray.put(it)
                }
            }

            //screen

            val screenArray = JSONArray()

            screensProgress.forEach { (key, value) ->
                JSONObject().also {
                    it.put("screenname", key)
                    it.put("hitcount", value)
                    screenArray.put(it)
                }
            }

            if (screenArray.length() > 0) {
                progressObject.put("screen", screenArray)
            }

            if (eventArray.length() > 0) {
                progressObject.put("event", eventArray)
            }

            if (sessionArray.length() > 0) {
                progressObject.put("session", sessionArray)
            }
            DebugLogger.debug("AppticsRatings- Progress JSON: $progressObject")
            sharedPreferences.edit().putString("criteriaProgressed", progressObject.toString())
                .apply()
        } catch (ex: Throwable) {
            DebugLogger.error("AppticsRatings: \n ${ex.stackTraceToString()}")
        }
    }

    fun isAppticsFeedbackModuleAvailable() =
        getModuleId(Modules.IN_APP_FEEDBACK) != null

    internal fun isAppticsAnalyticsModuleAvailable() =
        getModuleId(Modules.ANALYTICS) != null

    /**
     * Walks criteria in id order. The first criterion listing the event increments its count once
     * and returns, so one call adds at most one hit even when several criteria list the event.
     * checkCriteria then evaluates all criteria, not just this one.
     */
    internal fun addEvent(eventGroupInfo: EventGroupInfo) {
        synchronized(RATE_US_LOCK) {
            for (index in 0 until criterion.size()) {
                criterion.keyAt(index).let { criteriaId ->
                    criterion.valueAt(index).let { criteria ->
                        if (criteria.eventsCriteria.containsKey(eventGroupInfo)) {
                            if (eventsProgress.containsKey(eventGroupInfo)) {
                                eventsProgress[eventGroupInfo] = eventsProgress[eventGroupInfo]?.plus(1) ?: 1
                            } else {
                                eventsProgress[eventGroupInfo] = 1
                            }

                            if (disableAutoPromptOnFulFillingCriteria) {
                                DebugLogger.debug("AppticsRatings- Automatic rating prompts are disabled.")
                                return
                            }

                            if (criteria.isAnchorAvailable) {
                                // The name must be an anchor key and the group must appear among
                                // the anchor values; the two are not checked as one pair.
                                if (criteria.anchorEventsAndGroups.containsKey(eventGroupInfo.eventName)
                                    && criteria.anchorEventsAndGroups.containsValue(eventGroupInfo.groupName)
                                ) {
                                    val fulfilledCriteria = checkCriteria()
                                    if (fulfilledCriteria != 0L) {
                                        DebugLogger.debug("AppticsRatings- The show dynamic popup method was invoked using the anchor point.")
                                        DebugLogger.debug("AppticsRatings- event name: ${eventGroupInfo.eventName} group name: ${eventGroupInfo.groupName}")
                                        showDynamicPopup(fulfilledCriteria)
                                    }
                                }
                            } else {
                                val fulfilledCriteria = checkCriteria()
                                if (fulfilledCriteria != 0L) {
                                    DebugLogger.debug("AppticsRatings- The show dynamic popup method was invoked using without the anchor point.")
                                    DebugLogger.debug("AppticsRatings- event name: ${eventGroupInfo.eventName} group name: ${eventGroupInfo.groupName}")
                                    showDynamicPopup(fulfilledCriteria)
                                }
                            }
                            return
                        } else {
                            // An anchor event that carries no weightage in this criterion still
                            // triggers a check, without counting anything.
                            if (criteria.isAnchorAvailable && criteria.anchorEventsAndGroups.containsKey(
                                    eventGroupInfo.eventName
                                )
                                && criteria.anchorEventsAndGroups.containsValue(eventGroupInfo.groupName)
                            ) {
                                DebugLogger.debug("AppticsRatings- The show dynamic popup method was invoked using the anchor point.")
                                DebugLogger.debug("AppticsRatings- event name: ${eventGroupInfo.eventName} group name: ${eventGroupInfo.groupName}")
                                val fulfilledCriteria = checkCriteria()
                                if (fulfilledCriteria != 0L) {
                                    showDynamicPopup(fulfilledCriteria)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as addEvent for screens. The name is lowercased first, so "Home" and "home" share
     * one count and one anchor.
     */
    internal fun addScreen(name: String) {
        synchronized(RATE_US_LOCK) {
            val screenNameLowerCase = name.lowercase()
            for (index in 0 until criterion.size()) {
                criterion.keyAt(index).let { criteriaId ->
                    criterion.valueAt(index).let { criteria ->
                        if (criteria.screensCriteria.containsKey(screenNameLowerCase)) {
                            if (screensProgress.containsKey(screenNameLowerCase)) {
                                screensProgress[screenNameLowerCase] = screensProgress[screenNameLowerCase]?.plus(1) ?: 1
                            } else {
                                screensProgress[screenNameLowerCase] = 1
                            }

                            if (disableAutoPromptOnFulFillingCriteria) {
                                DebugLogger.debug("AppticsRatings- Automatic rating prompts are disabled.")
                                return
                            }

                            if (criteria.isAnchorAvailable) {
                                if (criteria.anchorScreens.contains(screenNameLowerCase)) {
                                    val fulfilledCriteria = checkCriteria()
                                    if (fulfilledCriteria != 0L) {
                                        DebugLogger.debug("AppticsRatings- The show dynamic popup method was invoked using the anchor point.")
                                        DebugLogger.debug("AppticsRatings- Screen Name: $screenNameLowerCase")
                                        showDynamicPopup(fulfilledCriteria)
                                    }
                                }
                            } else {
                                val fulfilledCriteria = checkCriteria()
                                if (fulfilledCriteria != 0L) {
                                    DebugLogger.debug("AppticsRatings- The show dynamic popup method was invoked using without the anchor point.")
                                    DebugLogger.debug("AppticsRatings- Screen Name: $screenNameLowerCase")
                                    showDynamicPopup(fulfilledCriteria)
                                }
                            }
                            return
                        } else {
                            if (criteria.isAnchorAvailable && criteria.anchorScreens.contains(
                                    screenNameLowerCase
                                )
                            ) {
                                val fulfilledCriteria = checkCriteria()
                                if (fulfilledCriteria != 0L) {
                                    DebugLogger.debug("AppticsRatings- The show dynamic popup method was invoked using the anchor point.")
                                    DebugLogger.debug("AppticsRatings- Screen Name: $screenNameLowerCase")
                                    showDynamicPopup(fulfilledCriteria)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores sessions under 2 seconds and maps the rest to a fixed bucket; for example, 45
     * seconds becomes "31 - 60 Sec". The bucket is counted once, only if some criterion lists that
     * exact label. No popup check happens here.
     */
    internal fun addSession(durationInSec: Int) {
        synchronized(RATE_US_LOCK) {
            if (durationInSec >= 2) {
                val checkRange = when (durationInSec) {
                    in 2..10 -> "0 - 10 Sec"
                    in 11..30 -> "11 - 30 Sec"
                    in 31..60 -> "31 - 60 Sec"
                    in 61..180 -> "61 - 180 Sec"
                    else -> "181+ Sec"
                }

                for (index in 0 until criterion.size()) {
                    criterion.keyAt(index)
                    criterion.valueAt(index).let { criteria ->
                        if (criteria.sessionCriteria.containsKey(checkRange)) {
                            if (sessionsProgress.containsKey(checkRange)) {
                                sessionsProgress[checkRange] = sessionsProgress[checkRange]?.plus(1) ?: 1
                            } else {
                                sessionsProgress[checkRange] = 1
                            }
                            return
                        }
                    }
                }
            } else {
                DebugLogger.debug("AppticsRatings- The session duration is less than 2 seconds.")
            }
        }
    }

    /**
     * Returns the id of the first fulfilled criterion in ascending id order, or 0 when none is
     * fulfilled. A score-based criterion sums each count times its weightage: events 3 hits x 2
     * plus a screen 4 hits x 1 gives 10, which meets a goalscore of 10. A hit-based criterion
     * passes only when every listed count reaches its weightage.
     */
    private fun checkCriteria(): Long {
        synchronized(RATE_US_LOCK) {
            // With no progress at all, no criterion is evaluated, including any that has no
            // conditions.
            if (sessionsProgress.isEmpty() && eventsProgress.isEmpty() && screensProgress.isEmpty()) {
                DebugLogger.debug("AppticsRatings- The criteria were empty due to the empty value of sessions, events, and screens.")
                return 0
            }

            // The score is reset for each criterion checked in this pass
            var score = 0

            criteriaLoop@ for (index in 0 until criterion.size()) {
                score = 0
                val criteriaId = criterion.keyAt(index)
                val criteria = criterion.valueAt(index)

                //Event Check

                for (eventKeys in criteria.eventsCriteria.keys) {
                    val eventHitCount = eventsProgress[eventKeys] ?: 0
                    val criteriaHitCount = criteria.eventsCriteria[eventKeys] ?: 0
                    if (criteria.isScoreBased) {
                        score += eventHitCount * criteriaHitCount
                    } else if (eventHitCount < criteriaHitCount) {
                        DebugLogger.debug("AppticsRatings- The event hit count condition has not been fulfilled. Event Hit Count: $eventHitCount Hit Count target: $criteriaHitCount")
                        continue@criteriaLoop
                    }
                }

                //Screen Check

                for ((screenKey, value) in criteria.screensCriteria) {
                    val screenHitCount = screensProgress[screenKey] ?: 0
                    if (criteria.isScoreBased) {
                        score += (screenHitCount * value)
                    } else if (screenHitCount < value) {
                        DebugLogger.debug("AppticsRatings- The screen hit count condition has not been fulfilled. Screen Hit Count: $screenHitCount Hit Count target: $value")
                        continue@criteriaLoop
                    }
                }

                //Session Check

                for ((sessionKey, value) in criteria.sessionCriteria) {
                    val sessionHitCount = sessionsProgress[sessionKey] ?: 0
                    if (criteria.isScoreBased) {
                        score += (sessionHitCount * value)
                    } else if (sessionHitCount < value) {
                        DebugLogger.debug("AppticsRatings- The session hit count condition has not been fulfilled. Session Hit Count: $sessionHitCount Hit Count target: $value")
                        continue@criteriaLoop
                    }
                }

                //score Check

                if (criteria.isScoreBased) {
                    if (score >= criteria.totalScore) {
                        DebugLogger.debug("AppticsRatings- The score fulfills the criteria.")
                        return criteriaId
                    }
                } else {
                    // Reaching here means no hit count fell short, including for a criterion with
                    // no conditions.
                    DebugLogger.debug("AppticsRatings- The hit count fulfills the criteria.")
                    return criteriaId
                }
            }
            return 0L
        }
    }

    /**
     * The cancel flag lets showDynamicPopup prompt again once daysBeforeShowingPopupAgain days
     * have passed.
     */
    fun onUserCancelled() {
        sharedPreferences.edit().putBoolean("isPopupCancelled", true).apply()
    }

    /**
     * Opens the app's store listing in a new task, clearing activities above any existing instance
     * of that target.
     */
    fun openStore(activity: Activity) {
        val goToMarket = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
        )
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        activity.startActivity(goToMarket)
    }

    /**
     * Entry point for apps that disable automatic prompts; it still passes through every gate in
     * showDynamicPopup.
     */
    fun showPopupIfCriteriaFulfilled() {
        val activeCriteria: Long = checkCriteria()
        if (activeCriteria != 0L) {
            showDynamicPopup(activeCriteria)
        }
    }

    /**
     * Reads the debuggable bit from the installed application's flags.
     */
    private fun isDebugBuild(): Boolean {
        val appInfo: ApplicationInfo =
            context.packageManager.getApplicationInfo(context.packageName, ApplicationInfo.FLAG_DEBUGGABLE)
        return appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /**
     * Any result other than SUCCESS, such as services that are missing or need an update, counts
     * as unavailable.
     */
    private fun Context.isGooglePlayServiceAvailable(): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    }

    /**
     * Checks that some installed app can open the store listing link; this can include a browser,
     * since the link is an https URL.
     */
    private fun isGooglePlayStoreAvailable(context: Context): Boolean {
        val packageName = context.packageName
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent.resolveActivity(context.packageManager) != null
    }
}
