/*
 * Calls PlayerComposablesKt.SubtitleText with the captured text, drawable id and composer, passing
 * dyb.B of the captured changed value with bit 0 set.
 */
package unnamed

import com.zoho.rtcp_player.recording.ui.PlayerComposablesKt

class SubtitleLambda(
    val subtitleText: String?,
    val precedingDrawableResId: Int?,
    val changed: Int
) : (j03, Int) -> Unit {

    override fun invoke(composer: j03, composerChanged: Int) {
        PlayerComposablesKt.SubtitleText(
            subtitleText,
            precedingDrawableResId,
            composer,
            dyb.B(changed or 1)
        )
    }
}
