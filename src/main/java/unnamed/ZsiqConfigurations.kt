/*
 * Three nullable flags and a nullable ZSIQConfigurations.Sound. toString prints the name
 * ZSIQConfigurations, while equals, hashCode and copy stay data-class generated.
 */
package unnamed

import com.zoho.zsiqcore.av.model.ZSIQConfigurations

data class ZsiqConfigurations(
    val showCallEndAlertDialog: Boolean?,
    val showMissedUIChatButton: Boolean?,
    val showCallAgainUIButton: Boolean?,
    val sound: ZSIQConfigurations.Sound?
) {
    override fun toString(): String =
        "ZSIQConfigurations(showCallEndAlertDialog=$showCallEndAlertDialog, showMissedUIChatButton=$showMissedUIChatButton" +
            ", showCallAgainUIButton=$showCallAgainUIButton, sound=$sound)"
}
