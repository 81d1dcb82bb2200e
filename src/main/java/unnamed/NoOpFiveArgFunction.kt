/*
 * A five-string callback that ignores its arguments and does nothing.
 */
package unnamed

class NoOpFiveArgFunction : Function5<String, String, String, String, String, Unit> {
    override fun invoke(_0: String, _1: String, _2: String, _3: String, _4: String) {
    }
}
