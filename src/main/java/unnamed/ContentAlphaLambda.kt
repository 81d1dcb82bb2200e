/*
 * Supplies a content-alpha local and then runs content inside it. The alpha comes from
 * contentAlpha when it is given and from the alpha of contentColor otherwise, and each branch runs
 * in its own group.
 */
package unnamed

class ContentAlphaLambda(private val contentAlpha: Float?, private val content: (UiComposer, Int) -> Unit, private val contentColor: Long) : (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, i: Int) {
        val j = i and 3
        val z = j != 2
        val impl = composer as UiComposerImpl
        if (!impl.shouldRender(i and 1, z)) {
            impl.skipRemaining()
        } else {
            if (contentAlpha != null) {
                // The two branches pass different keys to startGroup, so switching between a given
                // and a missing alpha changes the group used.
                impl.startGroup(-1177895124)
                CoreUtils.provideLocal(ContentAlphaLocal.local.providing(contentAlpha), this.content, impl, 8)
                impl.endGroup(false)
            } else {
                // Without an explicit alpha, the alpha of the content color is provided
                impl.startGroup(-1177696538)
                CoreUtils.provideLocal(ContentAlphaLocal.local.providing(ColorValue2.alphaOf(this.contentColor)), this.content, impl, 8)
                impl.endGroup(false)
            }
        }
    }
}
