/*
 * Navigation event holding a zuid, a name and a call flag, printed readably.
 */
package unnamed

data class OpenCliqIdentity(val zuid: String, val name : String, val isCall: Boolean) : NavigationEvent {

    override fun toString(): String = "OpenCliq(zuid=$zuid, name=$name, isCall=$isCall)"
}
