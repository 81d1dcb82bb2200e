package unnamed

/**
 * Re-invokes the provider with the captured value and content.
 */
class ValueContentLambda(
    private val value: TextStyle,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // The lowest bit of changed is always set before mixing, and the incoming i is unused.
        BoxComposable.provide(value, content, composer, ComposeUtils.mixBits(changed or 1))
    }
}
