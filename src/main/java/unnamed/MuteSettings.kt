/*
 * Holds mute state; toString prints all four fields in braces without the class name.
 */
package unnamed

@wvd
data class MuteSettings(val muted: Boolean = false, val time: Long?, val excludedIds: List<String>?, val unMuteRestricted: Boolean = false) {

    override fun toString(): String =
        "{muted=$muted, time=$time, excludedIds=$excludedIds, unMuteRestricted=$unMuteRestricted}"
}
