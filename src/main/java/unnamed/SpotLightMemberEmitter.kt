/*
 * Passes the fixed string "SpotLightMemberEntity" to the given callback on each call.
 */
package unnamed

internal object SpotLightMemberEmitter : (Function1<String, Unit>) -> Unit {
    override fun invoke(emit: Function1<String, Unit>) {
        emit.invoke("SpotLightMemberEntity")
    }

}
