/*
 * Function object that passes the fixed name SpotLightMemberEntity to emit.
 */
package unnamed

object SpotLightMemberEmitter3 : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("SpotLightMemberEntity")
    }
}
