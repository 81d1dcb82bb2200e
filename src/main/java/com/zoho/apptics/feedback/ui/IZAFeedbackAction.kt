/*
 * Shared feedback state: account and guest lists, the selected account index, and attachments with
 * an observable count.
 */
package com.zoho.apptics.feedback.ui

import com.zoho.apptics.feedback.data.IZAFeedbackAttachment
import androidx.lifecycle.MutableLiveData

interface IZAFeedbackAction {
    val accountsList: ArrayList<String>
    val guestMamsList: ArrayList<String>
    var currentSelectedAccountPosition: Int
    val attachments : ArrayList<IZAFeedbackAttachment>
    val attachmentsCount : MutableLiveData<Int>
}
