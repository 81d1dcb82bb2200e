/*
 * Calls the given callback once with the string "ShareRequestMemberEntity".
 */
package unnamed

val ShareRequestEntityEmitter = { emit: (Any?) -> Unit ->
    emit("ShareRequestMemberEntity")
}
