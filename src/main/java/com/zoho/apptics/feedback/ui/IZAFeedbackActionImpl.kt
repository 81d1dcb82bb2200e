/*
 * Plain in-memory implementation that starts with empty lists, no selected account and an
 * attachment count of zero.
 */
package com.zoho.apptics.feedback.ui

import com.zoho.apptics.feedback.data.IZAFeedbackAttachment
import androidx.lifecycle.MutableLiveData

class IZAFeedbackActionImpl : IZAFeedbackAction {
    override val accountsList: ArrayList<String> = arrayListOf()
    override val guestMamsList: ArrayList<String> = arrayListOf()
    /**
     * -1 is not a valid list index, so no account starts out selected.
     */
    override var currentSelectedAccountPosition: Int =
        -1
    override val attachments: ArrayList<IZAFeedbackAttachment> = arrayListOf()
    /**
     * The count is not tied to the attachments list, so callers must update both together.
     */
    override val attachmentsCount: MutableLiveData<Int> = MutableLiveData(0)
}
