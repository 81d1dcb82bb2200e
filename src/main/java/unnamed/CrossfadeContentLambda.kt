/*
 * Replays a CrossfadeContent call with the captured arguments, on whatever composer it is given.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CrossfadeContentLambda(
    private val thisCrossfade: AnimatedContentParams,
    private val modifier: Modifier2,
    private val animationSpec: AnimationSpecBase,
    private val contentKey: (Any?) -> Any?,
    private val content: (Any?, UiComposer, Int) -> Unit,
    private val changed: Int,
    private val defaultMask: Int
) : Lambda<Unit>(2), (UiComposer, Int) -> Unit {
    /**
     * The incoming changedFlags are not used; instead the stored changed value gets bit 0 set
     * before mixBits, so changed=4 is passed in as 5.
     */
    override fun invoke(composer: UiComposer, changedFlags: Int) {
        AppUtils.CrossfadeContent(
            thisCrossfade, modifier, animationSpec, contentKey, content, composer, ComposeUtils.mixBits(changed or 0b0001), defaultMask
        )
    }
}
