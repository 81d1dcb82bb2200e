/*
 * Creates the PendingIntents used by call notifications: the content and accept intents open
 * CallActivity, while the hang-up and decline intents broadcast to EndCallActionReceiver. An
 * av_action extra on each intent tells the actions apart, and the accept intent carries two more
 * extras.
 */
package com.zoho.zsiqavlibrary.av.domain.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.zoho.zsiqavlibrary.av.domain.receivers.EndCallActionReceiver
import com.zoho.zsiqavlibrary.ui.CallActivity

internal object PendingIntentHelper {
    /**
     * Each intent has its own request code because PendingIntents with the same target and code
     * count as one, and FLAG_UPDATE_CURRENT would then overwrite the extras; e.g. content (50) and
     * accept (52) both target CallActivity yet stay separate.
     */
    private const val CONTENT_INTENT_REQUEST_CODE = 50
    private const val END_INTENT_REQUEST_CODE = 51
    private const val ACCEPT_INTENT_REQUEST_CODE = 52
    private const val DECLINE_INTENT_REQUEST_CODE = 53

    /**
     * FLAG_IMMUTABLE stops holders from filling in the intents, and apps targeting Android S or
     * later must give a mutability flag.
     */
    private const val INTENT_FLAG =
        PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)

    private fun getContentIntent(context: Context): Intent {
        return Intent(context, CallActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            // Clear-top removes activities above an existing CallActivity, and single-top delivers
            // the intent to that instance instead of recreating it.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    fun getContentPendingIntent(context: Context): PendingIntent {
        return PendingIntent.getActivity(
            context,
            CONTENT_INTENT_REQUEST_CODE,
            getContentIntent(context).apply {
                putExtra(
                    "av_action",
                    "INCOMING_CALL",
                )
            },
            INTENT_FLAG,
        )
    }

    private fun getHangUpIntent(context: Context) =
        Intent(context, EndCallActionReceiver::class.java)

    fun getHangUpPendingIntent(context: Context): PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            END_INTENT_REQUEST_CODE,
            getHangUpIntent(context = context).apply {
                putExtra(
                    "av_action",
                    "av_end_action",
                )
            },
            INTENT_FLAG,
        )
    }

    fun getAcceptPendingIntent(context: Context): PendingIntent {
        return PendingIntent.getActivity(
            context,
            ACCEPT_INTENT_REQUEST_CODE,
            getContentIntent(context).apply {
                putExtra(
                    "av_action",
                    "CONNECTING",
                )
                putExtra(
                    "call_type",
                    "incoming_call_notification",
                )
                putExtra(
                    "action_key",
                    "accept_action",
                )
            },
            INTENT_FLAG,
        )
    }

    /**
     * Goes to the same receiver as hang-up; only the av_action extra and request code 53 separate
     * reject from end.
     */
    fun getDeclinePendingIntent(context: Context): PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            DECLINE_INTENT_REQUEST_CODE,
            getHangUpIntent(context).apply {
                putExtra(
                    "av_action",
                    "av_reject_action",
                )
            },
            INTENT_FLAG,
        )
    }
}
