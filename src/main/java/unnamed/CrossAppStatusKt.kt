/*
 * Turns status codes into display text, preferring a cross-app session label over the plain agent
 * status message.
 */
package unnamed

import android.content.Context
import com.zoho.salesiq.domain.operators.entities.CrossAppSession

/**
 * Unmatched codes map to OFFLINE; duplicate codes resolve to the first declared entry.
 */
fun fromStatus(statusCode: Int): AgentStatus =
    AgentStatus.entries.find { it.statusCode == statusCode } ?: AgentStatus.OFFLINE

fun getStatusMessage(context: Context, statusCode: Int): String =
    fromStatus(statusCode).resolve(context)

fun getCrossAppStatusMessage(context: Context, status: Int): String? =
    CrossAppSession.from(status)?.let { context.resources.getString(it.labelRes) }

fun getDisplayStatusMessage(context: Context, normalStatus: Int, crossAppStatus: Int): String =
    getCrossAppStatusMessage(context, crossAppStatus)
        ?: getStatusMessage(context, normalStatus)
