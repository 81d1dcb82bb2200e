/*
 * Builds a TextMotion from a two-element list. A short list, a null element or a wrong type
 * throws.
 */
package unnamed

object ListToPairMapper : Function1<List<*>, TextMotion> {
    override operator fun invoke(list: List<*>): TextMotion {
        return TextMotion((list[0] as ResponseBody2?)!!.value, (list[1] as Boolean?)!!)
    }
}
