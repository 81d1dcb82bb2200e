/*
 * Provides contentColor as the content-color local around a remembered ContentAlphaLambda built
 * from the same values, or skips the remaining work when shouldRender declines.
 */
package unnamed

class ColoredContentLambda2(private val contentColor: Long, private val contentAlpha: Float?, private val content: (UiComposer, Int) -> Unit) : (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, i: Int) {
        val j = i and 3
        // z is false only when the low two bits of i equal 2; for example i = 6 gives false and i
        // = 7 gives true.
        val z = j != 2
        val impl = composer as UiComposerImpl
        if (impl.shouldRender(i and 1, z)) {
            CoreUtils.provideLocal(ContentColorLocal.local.providing(ColorValue2(this.contentColor)), ComposableLambdas.rememberLambda(-1132188434, impl, ContentAlphaLambda(this.contentAlpha, this.content, this.contentColor)), impl, 56)
        } else {
            impl.skipRemaining()
        }
    }
}
