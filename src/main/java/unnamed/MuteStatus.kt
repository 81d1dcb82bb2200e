/*
 * Serializable mute state whose toString prints all three fields; time may be null.
 */
package unnamed

@SerializableAnnotation
data class MuteStatus(
    val unMuteRestricted: Boolean = false,
    val muted: Boolean = false,
    val time: Long?
) {
    override fun toString() = "{unMuteRestricted=$unMuteRestricted, muted=$muted, time=$time}"
}
