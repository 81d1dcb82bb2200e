/*
 * Draws a feature-discovery spotlight: a large theme-colored circle, a white target circle at the
 * canvas center, and an expanding white ripple around the target. The state passed in picks how
 * each circle is drawn. States other than Dismissed and IconClicked show an idle loop driven by
 * one infinite transition. Dismissed runs a 250 ms shrink and fade, and IconClicked runs a 50 ms
 * grow and fade. The Animatables for both one-shot animations are remembered, so their values
 * survive recomposition, and the Canvas reads them on every frame.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.composables

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.zoho.salesiq.presentation.common.composables.salesIQColors

@Composable
fun TapTargetPromptFeatureDiscovery(state: ArticlesAndFaqsFeatureDiscoveryState) {
    // Pixel offset of the outer circle from the canvas center: 50 dp to the right and 22 dp up, in
    // every state except Dismissed.
    val (x, y) = with(LocalDensity.current) {
        50.dp.toPx() to 22.dp.toPx()
    }
    val outerCircleRadius = with(LocalDensity.current) {
        250.dp.toPx()
    }
    val radiusFrom = with(LocalDensity.current) {
        44.dp.toPx()
    }

    val radiusTo = with(LocalDensity.current) {
        49.dp.toPx()
    }

    val animatedRadiusTo = with(LocalDensity.current) {
        100.dp.toPx()
    }

    val visible = mutableStateOf(false)
    val transition = rememberInfiniteTransition()

    val outerCircleRadiusDismissAnimation = remember { Animatable(outerCircleRadius) }
    val outerCircleOpacityDismissAnimation = remember { Animatable(0.5f) }

    val outerCircleRadiusInteractionAnimation = remember { Animatable(outerCircleRadius) }
    val outerCircleOpacityInteractionAnimation = remember { Animatable(0.5f) }
    val circleColor = MaterialTheme.salesIQColors.theme

    if (state == ArticlesAndFaqsFeatureDiscoveryState.Dismissed) {
        // The keys are remembered objects, so the effect does not restart on recomposition while
        // the state stays Dismissed. Each animateTo suspends, so the fade starts only after the
        // radius has reached 0, about 500 ms in total.
        LaunchedEffect(outerCircleRadiusDismissAnimation, outerCircleOpacityDismissAnimation) {
            outerCircleRadiusDismissAnimation.animateTo(
                0f,
                repeatable(1, tween(250, easing = LinearEasing))
            )
            outerCircleOpacityDismissAnimation.animateTo(
                0f,
                repeatable(1, tween(250, easing = LinearEasing))
            )
        }
    }

    if (state == ArticlesAndFaqsFeatureDiscoveryState.IconClicked) {
        LaunchedEffect(
            outerCircleRadiusInteractionAnimation,
            outerCircleOpacityInteractionAnimation
        ) {
            // The 250 is added to a value already in pixels, so the circle grows by 250 px, not
            // 250 dp.
            outerCircleRadiusInteractionAnimation.animateTo(
                outerCircleRadius + 250, repeatable(1, tween(50, easing = LinearEasing))
            )
            outerCircleOpacityInteractionAnimation.animateTo(
                0f,
                repeatable(1, tween(50, easing = LinearEasing))
            )
        }
    }
    // The target circle pulses between 44 dp and 49 dp. Each leg lasts 300 ms after a 500 ms
    // delay, reverses direction, and the first cycle starts 500 ms late.
    val radius by transition.animateFloat(
        initialValue = radiusFrom,
        targetValue = radiusTo,
        animationSpec = infiniteRepeatable(
            animation = tween(300, 500, LinearEasing),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset(500)
        ),
    )

    // The ripple grows from 44 dp to 100 dp over 300 ms after a 1300 ms delay, then restarts from
    // 44 dp. The opacity below uses the same spec, so the ripple fades from 0.8 to 0 while it
    // grows.
    val animatedRadius by transition.animateFloat(
        initialValue = radiusFrom,
        targetValue = animatedRadiusTo,
        animationSpec = infiniteRepeatable(
            animation = tween(300, 1300, LinearEasing)
        ),
    )

    val opacity by transition.animateFloat(
        initialValue = 0.8f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(300, 1300, LinearEasing)
        ),
    )


    visible.value = true
    Box(
        modifier = Modifier.size(500.dp), contentAlignment = Alignment.TopStart
    ) {
        // The click handler does nothing, but it makes the whole 500 dp square a click target. Its
        // center sits at 250 dp, 250 dp.
        Canvas(modifier = Modifier
            .size(500.dp)
            .clickable {

            }, onDraw = {
            drawCircle(
                circleColor, when (state) {
                    ArticlesAndFaqsFeatureDiscoveryState.Dismissed -> outerCircleRadiusDismissAnimation.value
                    ArticlesAndFaqsFeatureDiscoveryState.IconClicked -> outerCircleRadiusInteractionAnimation.value
                    else -> outerCircleRadius
                }, when (state) {
                    // When dismissed, the outer circle is drawn on the center, so it shrinks onto
                    // the target instead of onto the offset point.
                    ArticlesAndFaqsFeatureDiscoveryState.Dismissed -> this.center
                    else -> Offset(center.x + x, center.y - y)
                }, when (state) {
                    ArticlesAndFaqsFeatureDiscoveryState.Dismissed -> outerCircleOpacityDismissAnimation.value
                    ArticlesAndFaqsFeatureDiscoveryState.IconClicked -> outerCircleOpacityInteractionAnimation.value
                    else -> 0.96f
                }
            )

            drawCircle(
                Color.White,
                when (state) {
                    // 0.176 keeps the target in proportion to the outer circle. At the full 250 dp
                    // radius it gives 44 dp, which equals radiusFrom, so the target starts at its
                    // resting size and then shrinks with the outer circle.
                    ArticlesAndFaqsFeatureDiscoveryState.Dismissed -> (outerCircleRadiusDismissAnimation.value * 0.176).toFloat()
                    ArticlesAndFaqsFeatureDiscoveryState.IconClicked -> (outerCircleRadiusInteractionAnimation.value * 0.176).toFloat()
                    else -> radius
                },
                center,
                when (state) {
                    ArticlesAndFaqsFeatureDiscoveryState.Dismissed -> outerCircleOpacityDismissAnimation.value
                    ArticlesAndFaqsFeatureDiscoveryState.IconClicked -> outerCircleOpacityInteractionAnimation.value
                    else -> 1.0f
                }
            )

            drawCircle(
                Color.White,
                when (state) {
                    // During either one-shot animation, the ripple gets zero radius and zero
                    // alpha, so it disappears at once instead of finishing its loop.
                    ArticlesAndFaqsFeatureDiscoveryState.Dismissed, ArticlesAndFaqsFeatureDiscoveryState.IconClicked -> {
                        0f
                    }
                    else -> animatedRadius
                },
                center,
                when (state) {
                    ArticlesAndFaqsFeatureDiscoveryState.Dismissed, ArticlesAndFaqsFeatureDiscoveryState.IconClicked -> {
                        0f
                    }
                    else -> opacity
                }
            )
        })

    }
}
