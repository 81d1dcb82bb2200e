/*
 * Holds one chat action with its string, icon and description values.
 */
package unnamed

public data class ChatActionBottomSheetItem(
    val chatAction: ChatAction,
    val chatActionString: Int,
    val icon: Int,
    val contentDescription: String
)
