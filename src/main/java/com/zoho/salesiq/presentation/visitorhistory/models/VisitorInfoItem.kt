/*
 * One row of visitor info: key name, data and display flags, plus a click target set in a single
 * call and optional company and user records checked for validity.
 */
package com.zoho.salesiq.presentation.visitorhistory.models

import android.text.SpannableString

import com.zoho.salesiq.domain.visitorhistory.entities.Clearbit

class VisitorInfoItem(
    val keyName: String?,
    val data: Any,
    val isClickable: Boolean,
    val isFontIcon: Boolean
) {
    val spannableData: SpannableString? = null

    /**
     * Stays 0, matching none of the companion constants, until setClickableData runs.
     */
    var clickableType = 0
        private set
    var clickableInfo: Any? = null
        private set

    var allowMultiLines: Boolean = false

    var company: Clearbit.Company? = null
    var user: Clearbit.User? = null
    var source: Int? = null
    var isPotential: Boolean = false

    companion object {
        const val URL = 1
        const val PREVIOUS_CHAT = 2
        const val PHONE = 3
        const val EMAIL = 4
        const val CRM = 5
        const val CAMPAIGN = 6
    }

    fun setClickableData(clickableType: Int, clickableInfo: Any?){
        this.clickableType = clickableType
        this.clickableInfo = clickableInfo
    }

    /**
     * False when company is null; containsUser follows the same rule.
     */
    fun containsCompany() = company?.isValid() ?: false

    fun containsUser() = user?.isValid() ?: false
}
