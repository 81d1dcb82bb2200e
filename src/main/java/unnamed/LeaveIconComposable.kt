/*
 * Draws the leave drawable as a 24-sized icon labelled "leave icon" and tinted with
 * ThemePalette.iconTint. It skips the whole group when Compose reports unchanged inputs and the
 * composer is skipping.
 */
package unnamed

import com.zoho.salesiq.R

object LeaveIconComposable : (ComposerHandle, Int) -> Unit {

    override fun invoke(composer: ComposerHandle, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0xb) == 2) {
            // Any other ComposerHandle type throws ClassCastException here.
            val composerImpl = composer as ComposerHandleImpl
            // Unchanged inputs are not enough on their own, because the composer must also be
            // skipping; otherwise the icon is drawn again.
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val tint = ThemePalette.iconTint
        val modifier = androidx.compose.foundation.layout.d.m(UiModifier.DEFAULT, 24)
        IconRenderer.drawIcon(
            ResourcePainters.load(R.drawable.ic_leave, composer, 0),
            "leave icon",
            modifier,
            tint,
            composer,
            3512,
            0
        )
    }
}
