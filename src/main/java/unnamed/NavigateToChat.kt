/*
 * Navigation event carrying a chat name; two instances are equal exactly when their names match,
 * and the hash follows the name.
 */
package unnamed

class NavigateToChat(@JvmField val name: String) : NavigationEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is NavigateToChat && name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "NavigateToChat(chatId=, name=" + name + ")"
    }
}
