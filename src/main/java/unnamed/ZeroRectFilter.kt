package unnamed

import androidx.window.sidecar.SidecarDisplayFeature

/**
 * Returns whether the bounds of a display feature start
 * at a left or a top offset (in px) of zero.
 */
object ZeroRectFilter : (SidecarDisplayFeature) -> Boolean {
    /**
     * Either edge at zero is enough: left 0 and top 40 match, but left 10 and top 40 do not.
     */
    override fun invoke(feature: SidecarDisplayFeature): Boolean =
        feature.rect.left == 0 || feature.rect.top == 0
}
