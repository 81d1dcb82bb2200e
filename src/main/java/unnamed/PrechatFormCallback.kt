/*
 * Reacts to a possibly null chat delivered to the prechat form, with caseId choosing one of three
 * branches, and each branch does nothing once the fragment is detached. A null chat returns the
 * form to an idle state, and cases 0 and 1 also refresh the selected department's online status. A
 * non-null chat ends the flow, either by finishing the activity or through finishFlow, except in
 * case 1, which opens the chat unless its status is 3.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil

class PrechatFormCallback(private val fragment: PrechatFormFragment, private val activity: FragmentActivity?, private val caseId: Int) : (SalesIQChat?) -> Unit {
    override fun invoke(chat: SalesIQChat?) {
        // Any caseId other than 0 or 1 takes the last branch.
        when (caseId) {
            0 -> {
                if (fragment.isAdded()) {
                    if (chat == null) {
                        // Matches on a non-null id, so a selected department with a null id
                        // matches no entry.
                        val department = AppConfig2.getDepartments().firstOrNull { departmentToCheck ->
                            departmentToCheck.id != null && departmentToCheck.id == fragment.selectedDepartment.id
                        }
                        if (department != null) {
                            // The back-online message shows only for an online department, and an
                            // isOnline of null counts as offline.
                            if (department.isOnline == true) {
                                ErrorLogger.showMessage(fragment.appContext, fragment.rootView, R.string.siq_info_brand_back_to_online)
                            }
                            fragment.selectedDepartment = department
                            fragment.onlineState = fragment.updateOnlineStatus(department.isOnline == true)
                        }
                        // Runs whether or not a matching department was found.
                        fragment.resetState()
                        fragment.showLoading(false)
                    } else {
                        // With no bundle, a non-null chat leaves both the activity and the flow
                        // untouched.
                        fragment.bundle?.let { bundle ->
                            if (bundle.getBoolean("can_finish_activity_on_call") || activity is ChatActivity) {
                                activity!!.finish()
                            } else {
                                fragment.finishFlow()
                            }
                        }
                    }
                }
            }

            1 -> {
                if (fragment.isAdded()) {
                    if (chat != null) {
                        // Only status 3 closes the form, and any other status opens the chat.
                        if (chat.status == 3) {
                            fragment.bundle?.let { bundle ->
                                if (bundle.getBoolean("can_finish_activity_on_call") || activity is ChatActivity) {
                                    activity?.finish()
                                } else {
                                    fragment.finishFlow()
                                }
                            }
                            return
                        } else {
                            fragment.openChat(chat)
                        }
                    } else {
                        // These run before the department lookup, so they still happen when
                        // formArgs.deptid matches no department.
                        fragment.chatPending = false
                        fragment.showLoading(false)
                        DepartmentUtils.findDepartmentById(fragment.formArgs.deptid)?.let { department ->
                            fragment.selectedDepartment = department
                            if (department.isOnline == true) {
                                ErrorLogger.showMessage(fragment.appContext, fragment.rootView, R.string.siq_info_brand_back_to_online)
                            }
                            fragment.onlineState = fragment.updateOnlineStatus(department.isOnline == true)
                            // The form is rebuilt, a background task is queued with the
                            // department, and then onFormReady runs, all only when the department
                            // exists.
                            fragment.prepareForm()
                            LiveChatUtil.submitTaskToExecutorServiceSafely(MultiTaskRunnable2(fragment, 16, department, null))
                            fragment.onFormReady()
                        }
                    }
                }
            }

            else -> {
                if (fragment.isAdded()) {
                    if (chat != null) {
                        // finishFlow always runs here, and the activity is also finished only when
                        // the bundle flag is set, since the ChatActivity check used elsewhere does
                        // not apply.
                        fragment.finishFlow()
                        fragment.bundle?.let { bundle ->
                            if (bundle.getBoolean("can_finish_activity_on_call")) {
                                activity!!.finish()
                            }
                        }
                    } else {
                        fragment.resetState()
                        fragment.showLoading(false)
                    }
                }
            }
        }
    }
}
