/*
 * Each call hands one fixed entity name to the given emitter, exactly once.
 */
package unnamed

internal object ShareRequestMemberEmitter : ((String) -> Unit) -> Unit {

    override fun invoke(
        emit: (String) -> Unit
    ) = emit("ShareRequestMemberEntity")
}
