/*
 * Backs the feedback screen, starting from the account lists, selected position and attachments
 * taken from the given IZAFeedbackAction. A draft can be saved as JSON under "feed_state" in
 * feedbackPref and read back later, and endSession removes it. getCurrentUser caches the signed-in
 * user and org pair, which sendFeedback reads to attach an org id, so without an earlier call the
 * org id is sent as null. sendFeedback reads the spinner and switches, decides between anonymous,
 * guest or named account, and passes everything to AppticsFeedback.formatAndEnqueue.
 */
package com.zoho.apptics.feedback.ui

import android.graphics.BitmapFactory
import android.util.Patterns
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.AppticsFeedbackModuleImpl
import com.zoho.apptics.feedback.AppticsLogs
import com.zoho.apptics.feedback.IZFeedbackState
import com.zoho.apptics.feedback.data.IZAFeedbackAttachment
import com.zoho.quartz.Quartz
import com.zoho.quartz.core.model.IssueInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

internal open class AppticsFeedbackViewModel(private val appticsFeedbackAction: IZAFeedbackAction): ViewModel() {

    val accountsList: ArrayList<String> = appticsFeedbackAction.accountsList
    val guestMamsList: ArrayList<String> = appticsFeedbackAction.guestMamsList
    /**
     * Read once at construction and changed only here afterwards; saveState stores this value, not
     * the action's.
     */
    var currentSelectedAccountPosition: Int = appticsFeedbackAction.currentSelectedAccountPosition
    val attachments: ArrayList<IZAFeedbackAttachment> = appticsFeedbackAction.attachments
    /**
     * Written by getCurrentUser and compared against the chosen account in sendFeedback.
     */
    private var appticsCurrentUserAndOrgIdPair: Pair<String, String>? = null

    var isScreenRecordInProgress = false

    var shouldClearQuartzSession = true

    init {
        // A started screen recording keeps the quartz session alive
        viewModelScope.launch(Dispatchers.IO) {
            // Reacts only to RecordingSessionStarted events; nothing in this class sets either
            // flag back.
            AppticsFeedbackModuleImpl.getFeedbackScreenRecordEventBus().eventBus.filterIsInstance<ScreenRecordingEventBus.ZAQEvents.RecordingSessionStarted>().collectLatest {
                isScreenRecordInProgress = true
                shouldClearQuartzSession = false
            }
        }
    }


    /**
     * Doubles the sample size while both halved dimensions still reach the request, e.g. 4000x3000
     * against 1000x1000 halves to 2000x1500, becomes 2, then stops because 1500/2 is below 1000,
     * returning 2.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int { // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // An image already within both bounds keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    fun endSession() {
        if (AppticsModule.isQuartzEnabled) {
            val pref = AppticsFeedback.feedbackPref
            // Writing null removes the saved draft, and commit finishes synchronously before the
            // session is cleared.
            pref.edit().putString("feed_state", null).commit()
            Quartz.clearQuartzSession()
        }
    }

    /**
     *Get current signed user
     */
    fun getCurrentUser(): String? {
        // When no user is found this returns null and leaves any earlier cached pair unchanged.
        val user = AppticsUser.getCurrentUserWithOrgId()
        return user?.let {
            appticsCurrentUserAndOrgIdPair = it
            it.first
        }
    }

    fun getIssueInfo(mailLayout: AppCompatSpinner): IssueInfo {
        val selectedItemPosition = mailLayout.selectedItemPosition
        // The spinner position must line up with accountsList indices.
        val accountName = accountsList[selectedItemPosition]
        // A placeholder address is used for the anonymous slot 0, for guest accounts and for names
        // that are not valid emails.
        var issueMail = if ((AppticsFeedback.isAnonymousOptionNeeded && selectedItemPosition == 0) || (guestMamsList.contains(accountName)) || !Patterns.EMAIL_ADDRESS.matcher(accountName).matches()) {
            "user@example.com"
        } else accountName
        return IssueInfo(issueMail, "Apptics Recording", "Apptics feedback recording attachment")
    }

    /**
     * Expects a decimal byte count and truncates by digit count without rounding, so "2500" gives
     * "2 KB" and "1234567" gives "1 MB". Exactly "10000000" gives "10 MB", and any other string of
     * eight or more characters throws.
     */
    fun getMeaningfulSize(size: String):String {
        if (size.length <= 3) {
            return "$size B"
        }
        if (size.length in 4..6) {
            val kilobytes = size.substring(0, size.length - 3)
            return "$kilobytes KB"
        }
        if (size.length == 7) {
            val megabytes = size.substring(0, size.length - 6)
            return "$megabytes MB"
        }
        if (size.length == 8) {
            if (size == "10000000") {
                return "10 MB"
            } else{
                throw Exception()
            }
        }
        throw Exception()
    }

    fun isVideoAttached(): Boolean = attachments.any { it is IZAFeedbackAttachment.VideoAttachment }

    fun restoreState(): IZFeedbackState? {
        val pref = AppticsFeedback.feedbackPref
        // Returns null when no draft has been saved.
        return pref.getString("feed_state", null)?.let {
            IZFeedbackState.fromJsonString(it)
        }
    }

    fun saveState(feedbackMessage: String, systemLogs: Boolean, diagnosticInfo: Boolean) {
        // Overwrites any earlier draft, including lists, selected position and attachments.
        val feedState = IZFeedbackState(feedbackMessage, accountsList, guestMamsList, currentSelectedAccountPosition, systemLogs, diagnosticInfo, attachments)
        val pref = AppticsFeedback.feedbackPref
        // The KTX edit block applies asynchronously unless told to commit.
        pref.edit {
            putString("feed_state", feedState.toJsonString())
        }
    }

    fun sendFeedback(deviceMeta:DeviceMeta, //device info
                     feedbackMessage: String, //feedback message from the user
                     mailLayout:AppCompatSpinner, //current/anonymous/guest - mail
                     systemLogsSwitch:SwitchCompat, //log info
                     diagnosticInfoSwitch:SwitchCompat, //diagnostic info
                     recordingLink:String? = null,
                     feedbackResult:((Boolean) -> Unit)? = null
    ) {
        val selectedItemPosition = mailLayout.selectedItemPosition
        val accountName = accountsList[selectedItemPosition]
        // Only image attachments go in as URI strings; a recording travels separately as
        // recordingLink.
        val imagePaths = attachments.filterIsInstance(IZAFeedbackAttachment.ImageAttachment::class.java).map { it.uri.toString() }.toMutableList() as ArrayList<String>

        // The anonymous slot and guest accounts send no account key, and a guest name is passed in
        // its own argument instead.
        val isAnonymousCheck =  (AppticsFeedback.isAnonymousOptionNeeded && selectedItemPosition == 0) || (guestMamsList.contains(accountName))
        val mamsKey = if(isAnonymousCheck) null else accountName

        val pair = appticsCurrentUserAndOrgIdPair
        // An org id is sent only when the chosen account equals the cached user from
        // getCurrentUser.
        val orgId = if(accountName == pair?.first) pair?.second else null

        AppticsFeedback
            .formatAndEnqueue(feedbackMessage,
                mamsKey,
                orgId,
                if(guestMamsList.contains(accountName)) accountName else null,
                deviceMeta.orientation,
                deviceMeta.screenName,
                deviceMeta.type,
                deviceMeta.source,
                systemLogsSwitch.isChecked && AppticsLogs.isLogsAvailable(),
                diagnosticInfoSwitch.isChecked && AppticsLogs.isDiagnosticsAvailable(),
                imagePaths,
                recordingLink,
                feedbackResult
            )

    }
}
