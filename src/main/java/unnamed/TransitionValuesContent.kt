/*
 * Composable that passes the transition animation, the initial and target values and the animation
 * spec unchanged to transition.a.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun TransitionValuesContent(
    transition: hrf,
    transitionAnimation: zqf,
    initialValue: Any?,
    targetValue: Any?,
    animationSpec: u06
) {
    transition.a(transitionAnimation, initialValue, targetValue, animationSpec)
}
