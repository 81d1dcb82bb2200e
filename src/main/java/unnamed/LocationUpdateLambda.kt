/*
 * Builds a location string from visitor info and writes it, together with a gravatar image URL,
 * into the ongoing call's user data. Any failure along the way is swallowed.
 */
package unnamed

import com.zoho.salesiq.call.util.CallNotificationHandler
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo

class LocationUpdateLambda(
    private val handler: CallNotificationHandler,
    private val email: String?
) {
    suspend operator fun invoke(info: ConversationVisitorInfo?) {
        try {
            val locationDetails = info?.locationDetails
            // Empty parts are dropped, so city "A", an empty state and country "C" give "A, C".
            // Missing info or missing details give null.
            val normalized = if (info != null && locationDetails != null) {
                listOf(
                    locationDetails.city,
                    locationDetails.state,
                    locationDetails.country,
                ).map { it.orEmpty() }.filter(String::isNotEmpty).joinToString(", ")
            } else {
                null
            }
            // The email given to the constructor wins over the visitor's own email. A null URL
            // becomes an empty string.
            val imageUrl = CallNotificationHandler.gravatarUrl(email ?: info?.email) ?: ""
            CallStateHolder.ongoingCall?.let {
                it.updateUserData(
                    mediaId = null,
                    name = null,
                    location = normalized,
                    conversationId = null,
                    profileImage = imageUrl,
                    userEmail = null,
                    queueCount = null,
                    isDirectCall = null
                )
            }
        } catch (_: Throwable) {
        }
    }
}
