package unnamed

import android.animation.ValueAnimator
import android.widget.ProgressBar

/**
 * Drives the determinate transfer bar of the image, file and audio rows.
 * The bars run from 0 to their max (3000), so a percentage is animated smoothly to its share of
 * max; [reset] stops any running animation and empties the bar.
 */
class ProgressBarController(private val progressBar: ProgressBar) {
    var animator: ValueAnimator? = null

    fun animateTo(percent: Int) {
        animator?.cancel()
        val target = percent * progressBar.max / 100
        animator = ValueAnimator.ofInt(progressBar.progress, target).apply {
            addUpdateListener { progressBar.progress = it.animatedValue as Int }
            start()
        }
    }

    fun reset() {
        animator?.cancel()
        animator = null
        progressBar.progress = 0
    }
}
