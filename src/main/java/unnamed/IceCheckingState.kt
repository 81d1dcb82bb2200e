/*
 * A connection state carrying a version, printed as ICE_CHECKING with that version.
 */
package unnamed

@wvd
data class IceCheckingState(val version: String) : ConnectionState(version) {

    override fun toString(): String = "ICE_CHECKING(v=$version)"
}
