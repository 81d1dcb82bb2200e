/*
 * Nullable name and id pair compared by value.
 */
package unnamed

data class HostDetails(val name: String?, val id: String?)
