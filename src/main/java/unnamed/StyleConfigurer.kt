/*
 * On the given k48, sets a to 1332, sets b on a(666, 0f), then calls a with a's value and 290f.
 */
package unnamed

object StyleConfigurer : (k48) -> Unit {
    override fun invoke(config: k48) {
        config.apply {
            a = 1332
            a(666, 0f).b = ProgressIndicators.easing
            a(a, 290f)
        }
    }
}
