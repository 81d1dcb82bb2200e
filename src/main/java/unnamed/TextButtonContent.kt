/*
 * Composes the content of a text button. When recomposition is needed, it builds a styled text
 * lambda with TextStyleContent2 and passes it together with content to CredentialContainer.a;
 * otherwise it calls the composer's Q.
 */
package unnamed

import android.content.Context

class TextButtonContent(
    @JvmField val content: qef,
    @JvmField val enabled: Boolean,
    @JvmField val context: Context,
    @JvmField val variant: Int,
) : (ConversationTag, j03, Int) -> Unit {
    override fun invoke(textButton: ConversationTag, composer: j03, changed: Int) {
        val composerImpl = composer as u03
        // Skips the content when none of its inputs changed
        if (composerImpl.N(changed and 1, (changed and 0x11) != 16)) {
            // Only variant 0 passes 3 to TextStyleContent2; every other value, negatives included,
            // passes 2. Each branch uses its own key.
            val styledContent: ComposableLambda2 = when (variant) {
                0 -> {
                    of1.Z(1577096494, composerImpl, TextStyleContent2(context, 3, enabled))
                }

                else -> {
                    of1.Z(-1442947156, composerImpl, TextStyleContent2(context, 2, enabled))
                }
            }
            // enabled reaches the text only through TextStyleContent2, and content is passed on
            // unchanged.
            CredentialContainer.a(content, styledContent, composerImpl, 48)
        } else {
            composerImpl.Q()
        }
    }
}
