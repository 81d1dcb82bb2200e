/*
 * Maps an action name to the matching detail action, passing itemName and, only for campaigns,
 * extra; any other name gives null.
 */
package unnamed

object ActionFactory {
    fun get(
        action: String,
        itemName: String,
        extra: String? = null
    ): DetailAction? {
        return when (action) {
            "showTicketDetail" -> ShowTicketDetailAction(itemName)
            "showCampaignDetail" -> ShowCampaignDetailAction(itemName, extra)
            "showChatDetail" -> ShowChatDetailAction()
            else -> null
        }
    }
}
