/*
 * Helpers for the live-visitor screens. They test visitor attributes against filter rules, pick a
 * traffic-source icon, read a hide-contacted flag from the local database and open a visitor's
 * chat transcript. Rule checks enter through matchesCondition. It sends all-digit operands to
 * compareNumeric and other operands to matchesString. handleVisitorAction chooses between
 * loadConversation, which fetches an existing conversation off the main thread before navigating,
 * and openTranscript, which navigates at once with the visitor id and a department. When a
 * department is missing, it first asks the user to pick one. timer and running are shared static
 * state that stopTimer resets.
 */
package unnamed

import android.content.DialogInterface
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import androidx.navigation.Navigation
import com.zoho.salesiq.BaseFragment
import com.zoho.salesiq.LiveVisitorsList
import com.zoho.salesiq.LiveVisitorsRings
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.adapter.DeptListAdapter
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.util.ApiUtil
import com.zoho.salesiq.util.FontsUtil
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.salesiq.util.ViewInstanceHolder
import dagger.hilt.android.EntryPointAccessors
import com.zoho.wms.common.HttpDataWraper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Hashtable
import java.util.Locale
import java.util.Timer

object VisitorHelper {
    /**
     * Plain static fields that are also visible to Java; stopTimer cancels this timer and clears
     * running.
     */
    @JvmField
    var timer: Timer? = null
    @JvmField
    var running: Boolean = false

    /**
     * Tests the details entry under key against a rule, with visitorValue as the operand and
     * conditionValue used only by type 2. Type 2 does a numeric check only when the stored value
     * is all digits. Types 8 and 23 pass when the key is missing. For other types, an all-digit
     * operand gives a numeric comparison and any other operand a text comparison with the stored
     * value. A missing key or null details gives false, except for types 8 and 23.
     */
    fun matchesCondition(
        compareType: Int,
        visitorDetails: java.util.Hashtable<String?, Any?>?,
        key: String,
        visitorValue: Any?,
        conditionValue: Any?
    ): Boolean {
        val visitorValueStr = AppUtils.toUnescapedString(visitorValue)

        if (compareType == 2) {
            if (visitorDetails != null && visitorDetails.containsKey(key)) {
                val detailsValue =
                    AppUtils.toUnescapedString(visitorDetails[key])

                // Example: operand 10, bound 20 and stored 15 give true because 15 > 10 and 15 <
                // 20. A stored 20 gives false because neither end is included.
                if (detailsValue.matches("^[0-9]+$".toRegex())) {
                    val conditionValueStr = AppUtils.toUnescapedString(conditionValue)
                    return compareNumeric(visitorValueStr, compareType, detailsValue.toInt(), conditionValueStr)
                }
            }
            return false
        }

        if (((compareType == 8) || (compareType == 23))
            && (visitorDetails == null || !visitorDetails.containsKey(key))
        ) {
            return true
        }

        // The pattern needs at least one digit, so an empty operand takes the text path, where the
        // starts-with, ends-with and contains types succeed.
        if (visitorValueStr.matches("^[0-9]+$".toRegex())) {
            if (visitorDetails != null && visitorDetails.containsKey(key)) {
                val detailsValue =
                    AppUtils.toUnescapedString(visitorDetails[key])

                val detailsValueInt: Int =
                    AppUtils.toIntOrZero(detailsValue)

                val conditionValueStr =
                    AppUtils.toUnescapedString(conditionValue)

                return compareNumeric(
                    visitorValueStr,
                    compareType,
                    detailsValueInt,
                    conditionValueStr
                )
            }
        } else if (visitorDetails != null && visitorDetails.containsKey(key)) {
            val detailsValue =
                AppUtils.toUnescapedString(visitorDetails[key])

            return matchesString(
                compareType,
                detailsValue,
                visitorValueStr
            )
        }

        return false
    }

    /**
     * Compares the stored integer with the operand. Types 1 and 22 test equality, 8 and 23 test
     * inequality, 4 tests stored below operand and 3 tests stored above operand. Type 2 also uses
     * conditionValueStr as its upper limit. Any other type gives false. Callers pass only
     * all-digit operands here, because toInt throws on anything else.
     */
    fun compareNumeric(
        visitorValueStr: String,
        compareType: Int,
        detailsValueInt: Int,
        conditionValueStr: String
    ): Boolean {
        val visitorValue = visitorValueStr.toInt()

        // Type 2 checks that the value lies strictly between the two bounds
        if (compareType == 2) {
            val conditionValue = conditionValueStr.toInt()
            return detailsValueInt > visitorValue && detailsValueInt < conditionValue
        }

        return if (compareType == 1 || compareType == 22) {
            detailsValueInt == visitorValue
        } else if (compareType == 8 || compareType == 23) {
            detailsValueInt != visitorValue
        } else if (compareType == 4) {
            // Example for type 4: stored 3 and operand 5 give true.
            detailsValueInt < visitorValue
        } else if (compareType == 3) detailsValueInt > visitorValue
        else false
    }

    /**
     * Case-sensitive text test: the first string is the stored value and the second is the
     * operand. Type 5 is starts-with, 7 is contains, 12 is does-not-contain, 6 is ends-with, 1 and
     * 22 are equal, and 8 and 23 are not equal; other types give false. For type 5, stored
     * "pricing page" and operand "pricing" match.
     */
    fun matchesString(
        compareType: Int,
        conditionValueStr: String,
        visitorValueStr: String
    ): Boolean {
        if (compareType == 5 && conditionValueStr.startsWith(visitorValueStr) || compareType == 7 && conditionValueStr.contains(
                visitorValueStr
            )
            || compareType == 12 && !conditionValueStr.contains(visitorValueStr)
        ) {
            return true
        }
        if (compareType == 6 && conditionValueStr.endsWith(visitorValueStr)) {
            return true
        }
        return ((compareType == 1) || (compareType == 22))
                && conditionValueStr == visitorValueStr
                || ((compareType == 8) || (compareType == 23))
                && conditionValueStr != visitorValueStr
    }

    /**
     * Picks a tinted icon by source id and falls back to the direct icon for ids outside 1 to 7.
     * Ids 3 and 6 read the lower-cased referrer, so the referrer must be non-null for them. In
     * each chain the first matching substring wins, so a referrer containing both google and bing
     * gets the Google icon.
     */
    fun getSourceIcon(sourceId: Int, referrer: String?): Drawable? {
        var drawable: Drawable? = AppUtils.tintDrawable(R.drawable.ic_direct, -1)

        when (sourceId) {
            1 -> drawable = AppUtils.tintDrawable(R.drawable.ic_direct, -1)

            2 -> drawable = AppUtils.tintDrawable(R.drawable.ic_referral_icon, -1)

            // A search referrer that matches none of these keeps the default direct icon; id 6
            // sets that same icon in its final branch.
            3 -> if (referrer!!.lowercase(Locale.getDefault()).contains("google")) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_google, -1)
            } else if (referrer.lowercase(
                    Locale.getDefault()
                ).contains("yahoo")
            ) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_yahoo, -1)
            } else if (referrer.lowercase(
                    Locale.getDefault()
                ).contains("aol")
            ) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_aol, -1)
            } else if (referrer.lowercase(
                    Locale.getDefault()
                ).contains("ask")
            ) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_ask, -1)
            } else if (referrer.lowercase(
                    Locale.getDefault()
                ).contains("baidu")
            ) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_baidu, -1)
            } else if (referrer.lowercase(
                    Locale.getDefault()
                ).contains("bing")
            ) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_bing, -1)
            }

            4 -> drawable = AppUtils.tintDrawable(R.drawable.ic_campaign_icon, -1)

            5 -> drawable = AppUtils.tintDrawable(R.drawable.ic_adwords, -1)

            6 -> if (referrer!!.lowercase(Locale.getDefault())
                    .contains("twitter")
            ) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_x_logo, -1)
            } else if (referrer.lowercase(
                    Locale.getDefault()
                ).contains("facebook")
            ) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_facebook, -1)
            } else if (referrer.lowercase(
                    Locale.getDefault()
                ).contains("google")
            ) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_google, -1)
            } else if (referrer.lowercase(
                    Locale.getDefault()
                ).contains("pinterest")
            ) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_pinterest, -1)
            } else if (referrer.lowercase(
                    Locale.getDefault()
                ).contains("reddit")
            ) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_reddit, -1)
            } else if (referrer.lowercase(
                    Locale.getDefault()
                ).contains("linkedin")
            ) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_linkedin, -1)
            } else if (referrer.lowercase(
                    Locale.getDefault()
                ).contains("youtube")
            ) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_youtube, -1)
            } else if (referrer.lowercase(
                    Locale.getDefault()
                ).contains("quora")
            ) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_quora, -1)
            } else if (referrer.lowercase(
                    Locale.getDefault()
                ).contains("bing")
            ) {
                drawable = AppUtils.tintDrawable(R.drawable.ic_bing, -1)
            } else {
                drawable = AppUtils.tintDrawable(R.drawable.ic_direct, -1)
            }

            7 -> drawable = AppUtils.tintDrawable(R.drawable.ic_telegram, -1)
        }

        return drawable
    }

    /**
     * Reads HIDECONTACTED from the first filter row that the built query selects, and returns true
     * only when it holds 1. No row, a null cursor or any exception gives false. The cursor is
     * closed in every case.
     */
    fun hasHideContacted(): Boolean {
        var hasHideContacted = false
        val query = StringBuilderUtil.appendSoid(
            StringBuilder("SELECT HIDECONTACTED FROM SIQ_TRACKING_FILTERS WHERE SOID = '"),
            "'"
        )

        var cr: Cursor? = null

        try {
            cr = CursorUtility.executeRawQuery(query)

            if (cr!!.moveToFirst()) {
                hasHideContacted = cr.getInt(cr.getColumnIndex("HIDECONTACTED")) == 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cr?.close()
        }
        return hasHideContacted
    }

    /**
     * True when the fragment held by ViewInstanceHolder is either live-visitor screen; a null
     * fragment gives false.
     */
    val isLiveVisitorsScreen: Boolean
        get() {
            val frag = ViewInstanceHolder.getInstance().fragment as BaseFragment?
            return (frag is LiveVisitorsRings) || frag is LiveVisitorsList
        }

    /**
     * The lookup runs on the io scheduler. The found conversation opens on the main thread with
     * its own status; errors are dropped.
     */
    fun loadConversation(uvid: String, activity: MainActivity) {
        // The Hilt entry point is looked up from the application context on every call.
        val entryPoint = EntryPointAccessors.fromApplication(
            SalesIQApplication.getAppContext(),
            SiqSharedEntryPoint::class.java
        )
        entryPoint.conversationsJavaHelper()
            .getConversationDetailsByUvid(uvid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ conversation ->
                try {
                    // Sends type 1 with the fetched status and the conversation id as cuid;
                    // openTranscript sends the same type with a uvid instead of a cuid.
                    val bundle = Bundle()
                    bundle.putInt("type", 1)
                    bundle.putInt("status", conversation.statusCode)
                    bundle.putLong("cuid", conversation.conversationId)
                    // Any exception while building the bundle or navigating is caught here, so the
                    // screen simply stays where it is.
                    Navigation.findNavController(activity, activity.navHostFragmentId)
                        .navigate(R.id.chatTranscriptFragment, bundle)
                } catch (e: Exception) {
                }
            }, ApiUtil.LogErrorConsumer())
    }

    /**
     * Navigates straight away without fetching anything, passing status -3 together with the
     * visitor id, the department and the contacted flag.
     */
    fun openTranscript(
        uvid: String,
        activity: MainActivity,
        deptId: Long,
        isContacted: Boolean
    ) {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putInt("status", -3)
        bundle.putString("uvid", uvid)
        bundle.putLong("deptid", deptId)
        bundle.putBoolean("is_contacted", isContacted)
        Navigation.findNavController(
            activity,
            activity.navHostFragmentId
        )
            .navigate(R.id.chatTranscriptFragment, bundle, null)
    }

    // Each key is a block index; every set bit of its 52-bit mask becomes a position offset by key * 52
    fun expandBitmask(values: Hashtable<String?, Any?>): ArrayList<Int?> {
        val resultDays = ArrayList<Int?>()

        // Example: key "1" holding 5 has its lowest and third bits set, so days 1 and 3 become 53
        // and 55. Only the low 52 bits are read. Keys must parse as integers or toInt throws.
        // Results follow the Hashtable's key order, which is not sorted.
        for (i in values.keys) {
            val days: Long = AppUtils.toLongOrZero(values[i])
            val daysList = ArrayList<Int?>()
            for (day in 1..52) {
                val shifted = (1L shl (day - 1)).toLong()
                // Day d is present when bit d - 1 of the value is set.
                if ((days and shifted) == shifted) {
                    daysList.add(day)
                }
            }

            val weekValue = i!!.toInt()

            for (d in daysList) {
                resultDays.add(d!! + weekValue * 52)
            }
        }

        return resultDays
    }

    fun scheduleTask(delay: Int) {
        // Runs JobSchedulerTask on the io scheduler; the subscription has no handlers, so the
        // task's result is not used.
        Single.fromCallable(JobSchedulerTask(delay, 1, this)).subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Handles a tap on a live visitor; a null visitor does nothing. Actions 4, 17 and 8 fetch the
     * existing conversation. Action 3 opens the transcript as contacted, but only when the visitor
     * has a department. Any other action opens it as not contacted, letting the user pick a
     * department first if needed.
     */
    fun handleVisitorAction(uvid: String, activity: MainActivity, visitor: LiveVisitor?) {
        if (visitor != null) {
            val details = HttpDataWraper.getObject(visitor.details) as Hashtable<String, Any>
            val visitorAction = UiUtilHelpers.getIntFromTable("action", details)

            val visitorDeptId = visitor.department

            if ((visitorAction == 4) || (visitorAction == 17)) {
                loadConversation(uvid, activity)
            } else if (visitorAction == 3) {
                if (visitorDeptId != -1L) {
                    openTranscript(uvid, activity, visitorDeptId, true)
                }
            } else if (visitorAction == 8) {
                loadConversation(uvid, activity)
            } else {
                // A department id of -1 falls back to the user's own departments. Exactly one
                // department is used directly; zero or several open a picker.
                if (visitorDeptId == -1L) {
                    val departments = SalesIQUtil.getUserDepartments(
                        AppUtils.getLoggedInUserId()
                    )

                    if (departments.size == 1) {
                        openTranscript(uvid, activity, AppUtils.toLongOrZero(departments[0]), false)
                    } else {
                        val departmentBuilder =
                            AlertDialogBuilder2(activity)
                        departmentBuilder.setTitle(
                            FontsUtil.getDefaultTypefaceSpan(R.string.livevisitors_choosedept)
                        )
                        val adapter = DeptListAdapter(departments)

                        // A tap opens the transcript in the tapped department and closes the dialog.
                        val itemClickListener =
                            DialogInterface.OnClickListener { dialog, item ->
                                openTranscript(uvid, activity, AppUtils.toLongOrZero(departments[item]), false)
                                dialog.dismiss()
                            }

                        // The first row starts selected, but nothing opens until a row is tapped.
                        departmentBuilder.setSingleChoiceItems(adapter, 0, itemClickListener)

                        departmentBuilder.setNegativeButton(
                            FontsUtil.getDefaultTypefaceSpan(android.R.string.cancel)
                        ) { dialog, _ -> dialog.dismiss() }

                        val deptDialog = departmentBuilder.create()
                        deptDialog.show()

                        // The cancel button is looked up after show() and restyled with the theme
                        // accent color and 16dp text.
                        val cancelButton =
                            deptDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        cancelButton.setTextColor(
                            AppUtils.resolveThemeColor(
                                SalesIQApplication.getAppContext(),
                                R.attr.colorAccent
                            )
                        )
                        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
                    }
                } else {
                    openTranscript(uvid, activity, visitorDeptId, false)
                }
            }
        }
    }

    /**
     * Cancels the timer but leaves it in the field. A cancelled java.util.Timer rejects new tasks,
     * so a new Timer must be assigned before anything is scheduled again. With no timer, running
     * stays as it is.
     */
    fun stopTimer() {
        if (timer != null) {
            running = false
            timer!!.cancel()
        }
    }
}
