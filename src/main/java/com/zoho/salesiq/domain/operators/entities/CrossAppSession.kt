/*
 * Maps the numeric cross-app status codes 101 to 112 to a label string resource and an icon
 * drawable for display. Lookups by code go through a map that is built once, while isValid checks
 * only the numeric range.
 */
package com.zoho.salesiq.domain.operators.entities

import com.zoho.salesiq.R

enum class CrossAppSession(
    val code: Int,
    val labelRes: Int,
    val iconRes: Int
) {
    CLIQ_CALL(101, R.string.status_cliq_call, R.drawable.ic_accept_call),
    ZOHO_MEETING(102, R.string.status_zoho_meeting, R.drawable.ic_video_icon),
    CALENDAR_EVENT(103, R.string.status_calendar_event, R.drawable.ic_calender_new),
    SHOWTIME_TRAINING(104, R.string.status_showtime_training, R.drawable.ic_zoho_showtime),
    ZOHO_ASSIST_SESSION(105, R.string.status_zoho_assist_session, R.drawable.ic_zoho_assist),
    ZOHO_TELEPHONY_SESSION(106, R.string.status_zoho_telephony_session, R.drawable.ic_zoho_telephony),
    ZOHO_SALESIQ_SESSION(107, R.string.status_zoho_salesiq_session, R.drawable.ic_zoho_salesiq),
    ZOHO_WEBINAR_SESSION(108, R.string.status_zoho_webinar_session, R.drawable.ic_zoho_webinar),
    ZOHO_VOICE_CALL(109, R.string.status_zoho_voice_call, R.drawable.ic_accept_call),
    ZOHO_CONNECT_SESSION(110, R.string.status_zoho_connect_session, R.drawable.ic_zoho_connect),
    CLIQ_LIVE_EVENT(111, R.string.status_cliq_live_event, R.drawable.ic_live_view),
    CLIQ_MEETING(112, R.string.status_cliq_meeting, R.drawable.ic_video_icon);

    companion object {
        /**
         * Built once from entries. Every code is unique, so each key maps to exactly one constant.
         */
        private val byCode = entries.associateBy { it.code }

        @JvmStatic
        fun from(customStatus: Int): CrossAppSession? = byCode[customStatus]

        @JvmStatic
        fun isValid(customStatus: Int): Boolean =
            customStatus in CLIQ_CALL.code..CLIQ_MEETING.code
    }
}
