package com.zoho.salesiq.domain.operators.entities

import com.zoho.salesiq.R

enum class CrossAppSession(
    val code: Int,
    val labelRes: Int,
    val iconRes: Int
) {
    CLIQ_CALL(101, 2132085192, R.drawable.ic_accept_call),
    ZOHO_MEETING(102, 2132085198, R.drawable.ic_video_icon),
    CALENDAR_EVENT(103, 2132085191, R.drawable.ic_calender_new),
    SHOWTIME_TRAINING(104, 2132085195, R.drawable.ic_zoho_showtime),
    ZOHO_ASSIST_SESSION(105, 2132085196, R.drawable.ic_zoho_assist),
    ZOHO_TELEPHONY_SESSION(106, 2132085200, R.drawable.ic_zoho_telephony),
    ZOHO_SALESIQ_SESSION(107, 2132085199, R.drawable.ic_zoho_salesiq),
    ZOHO_WEBINAR_SESSION(108, 2132085202, R.drawable.ic_zoho_webinar),
    ZOHO_VOICE_CALL(109, 2132085201, R.drawable.ic_accept_call),
    ZOHO_CONNECT_SESSION(110, 2132085197, R.drawable.ic_zoho_connect),
    CLIQ_LIVE_EVENT(111, 2132085193, R.drawable.ic_live_view),
    CLIQ_MEETING(112, 2132085194, R.drawable.ic_video_icon);

    companion object {
        /**
         * Codes must stay unique: associateBy keeps only the last entry for a repeated code.
         */
        private val byCode = entries.associateBy { it.code }

        /**
         * Returns null for any code with no entry, so callers must handle unknown statuses.
         */
        @JvmStatic
        fun from(customStatus: Int): CrossAppSession? = byCode[customStatus]

        /**
         * A range check that matches from() only while codes run 101 to 112 with no gaps and
         * CLIQ_CALL and CLIQ_MEETING stay the ends.
         */
        @JvmStatic
        fun isValid(customStatus: Int): Boolean =
            customStatus in CLIQ_CALL.code..CLIQ_MEETING.code
    }
}
