/*
 * Serves several animator-listener behaviours from one class, chosen by kind. Kind 3 forwards
 * start, cancel and end to an AnimatorCallbacks together with the view, and kind 2 keeps a running
 * animation in the host's animators list. Kind 1, kind 0 and any other value act only on end. The
 * two-argument constructor always sets kind 2.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView

/**
 * Animator listener that carries one of several behaviours, selected by [kind].
 */
class MultiAnimatorListener : AnimatorListenerAdapter {
    val kind: Int
    /**
     * ctx and delegate are cast back according to kind in each callback, so their runtime types
     * must match the kind supplied.
     */
    val ctx: Any?
    val delegate: Any?

    constructor(delegate: Any?, ctx: View?, kind: Int) : super() {
        this.kind = kind
        this.delegate = delegate
        this.ctx = ctx
    }

    constructor(host: BottomSheetHost?, list: ListContainer?) : super() {
        kind = 2
        ctx = host
        delegate = list
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            3 -> {
                (delegate as AnimatorCallbacks).onAnimationStart(ctx as View)
            }
            // Kind 2 does nothing on cancel; removal from the list happens only in onAnimationEnd.
            2 -> {
                (ctx as BottomSheetHost).animators.add(animation)
            }
            else -> {
                super.onAnimationStart(animation)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            3 -> {
                (delegate as AnimatorCallbacks).onAnimationCancel(ctx as View)
            }
            else -> {
                super.onAnimationCancel(animation)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            3 -> {
                (delegate as AnimatorCallbacks).onAnimationEnd(ctx as View)
            }
            2 -> {
                (delegate as ListContainer).remove(animation)
                (ctx as BottomSheetHost).animators.remove(animation)
            }
            1 -> {
                val drawer = delegate as DrawerLayout
                val nav = ctx as NavigationView
                drawer.d(nav, false)
                drawer.setScrimColor(-1728053248)
            }
            0 -> {
                super.onAnimationEnd(animation)
                val button = delegate as ImageView
                button.visibility = 8

                val icon = ctx as ImageView
                val anim = ViewSpringMotion(icon, MotionAnimationBase.ANIMATED_PROPERTY)

                anim.spring = null
                anim.maxValue = Float.MAX_VALUE
                anim.endRequested = false

                // Every earlier spring assignment is replaced before start, so only the spring
                // configured below drives the icon.
                anim.spring = SpringParams(0.0f)

                val spring = SpringParams()
                spring.setDampingRatio(0.5f)
                spring.setStiffness(1500.0f)
                spring.finalPosition = 0.0f

                anim.spring = spring
                anim.start()
            }
            else -> {
                // Any kind outside 0 to 3 treats delegate as an AnimationCompat, sets its fraction
                // to 1 and passes it to LegacyAnimationImpl.finish with the view.
                val insetsAnimation = delegate as AnimationCompat
                insetsAnimation.impl.setFraction(1.0f)
                LegacyAnimationImpl.finish(ctx as View, insetsAnimation)
            }
        }
    }
}
