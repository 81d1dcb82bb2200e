/*
 * Singleton that, given an emit function, calls it once with a fixed entity name.
 */
package unnamed

object SpotLightMemberEmitter : ((String?) -> Unit) -> Unit {

    override fun invoke(emit: (String?) -> Unit) {
        emit("SpotLightMemberEntity")
    }
}
