/*
 * Attaches a looping shimmer to a modifier chain. Composed gives each element its own transition
 * from Start to End over durationMillis, and that state drives the Shimmer drawing.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import androidx.compose.animation.transition
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.addShimmer(durationMillis: Int = 800): Modifier {
    return this.then(composed {
        val shimmer = transition(
            definition = ShimmerTransition.definition(durationMillis),
            initState = ShimmerTransition.State.Start,
            toState = ShimmerTransition.State.End
        )
        Shimmer(shimmer)
    })
}
