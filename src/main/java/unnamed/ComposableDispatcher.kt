/*
 * Implements one Function3 whose behaviour is fixed at construction: each call renders the stored
 * text with one text composable, passing through the scope, composer and change flags it receives.
 * Most indices delegate to named renderers. Indices 3, 4 and 7 inline their own render behind a
 * shouldCompose check and call skipToGroupEnd when that check fails. Every branch yields a value,
 * so the Any return type is always satisfied.
 */
package unnamed

import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import com.zoho.zsiqavlibrary.ui.component.dialog.renderButtonLabel
import com.zoho.zsiqavlibrary.ui.component.dialog.renderButtonText
import com.zoho.zsiqavlibrary.ui.component.statusBar.infoBannerTitle
import com.zoho.zsiqavlibrary.ui.component.text.renderCallErrorText

// Shared body for several composable text lambdas; index selects the variant.
class ComposableDispatcher(private val text: String, private val index: Int) : Function3<Any, Any, Any, Any>     {
    override fun invoke(v1: Any, v2: Any, v3: Any): Any {
        // Any index outside 0 to 7, negative values included, falls through to the transfer button
        // label renderer.
        return when(index) {
            // The casts throw ClassCastException if a caller passes a scope, composer or flag of
            // another type.
            0 -> renderButtonText(text, v1 as ButtonContentScope, v2 as Composer, v3 as Int)
            1 -> renderButtonLabel(text, v1 as ButtonContentScope, v2 as Composer, v3 as Int)
            2 -> renderCallErrorText(text, v1 as AnimatedVisibilityScope, v2 as Composer, v3 as Int)
            3 -> {
                val changed = v3 as Int;
                // The second argument is false only when bit 4 of changed is set and bit 0 is
                // clear. For example, changed = 0x10 gives 0x10 and 0x11 = 16, so false, while
                // 0x11 gives 17, so true.
                if ((v2 as ComposerInstance).shouldCompose(changed and 1, changed and 0x11 != 16)) {
                    BasicText.render(text, null, ColorValue2.Companion.white_0d7_KjU, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (v2 as ComposerInstance), 384, 0, 131066);
                } else {
                    (v2 as ComposerInstance).skipToGroupEnd()
                }
                // Unit keeps this branch's value consistent with the delegating branches, which
                // return their renderer's result.
                Unit
            }
            4 -> {
                val changed = v3 as Int;
                if ((v2 as ComposerInstance).shouldCompose(changed and 1, changed and 0x11 != 16)) {
                    BasicText.render(text, null, argbColor(0xffff4f47L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (v2 as ComposerInstance), 384, 0, 131066);
                } else {
                    (v2 as ComposerInstance).skipToGroupEnd()
                }
                Unit
            }
            5 -> infoBannerTitle(text, v1 as AnimatedVisibilityScope, v2 as Composer, v3 as Int)
            6 -> ReassignChatBottomSheet.operatorChipLabel(text, v1 as ButtonContentScope, v2 as Composer, v3 as Int)
            7 -> {
                val changed = v3 as Int;
                if ((v2 as ComposerInstance).shouldCompose(changed and 1, changed and 0x11 != 16)) {
                    // The label colour is read from the current theme through the composer, so it
                    // follows the active palette rather than a fixed value like cases 3 and 4.
                    val textColor = AppThemeScaffold.theme((v2 as ComposerInstance)).palette.labelColor;
                    StyledText(text, null, textColor, null, null, null, null, null, null, null, null, 0, false, 0, null, null, ObjectHolder(TextRole.LABEL, SizeClass.LARGE), (v2 as ComposerInstance), 0, 0, 65530);
                } else {
                    (v2 as ComposerInstance).skipToGroupEnd()
                }
                Unit
            }
            else -> TransferChatBottomSheet.transferButtonLabel(text, v1 as ButtonContentScope, v2 as Composer, v3 as Int)
        }
    }
}
