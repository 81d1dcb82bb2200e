/*
 * Tracks active interactions for a ripple and animates its alpha as they begin and end.
 * updateInteractions stores start events and, for end events, removes the matching start. When the
 * last entry changes, it launches an alpha animation in the given scope, with the target taken
 * from sizeProvider. drawRipple reads the current alpha and draws a circle only while that alpha
 * is above zero.
 */
package unnamed

class RippleState(
    val enabled: Boolean,
    val sizeProvider: () -> a2d) {

    /**
     * Starts at 0, so nothing is drawn until an interaction animates it up.
     */
    val alpha = AnimatableFactory.create(0.0f)

    /**
     * Active interactions in arrival order; the last one picks the animation config.
     */
    val interactions = ArrayList<wr7>()
    /**
     * The previous last entry, compared with the new one so that an unchanged top launches
     * nothing.
     */
    var lastInteraction: wr7? = null

    fun drawRipple(drawDelegate: DrawScopeDelegate, radius: Float, color: Long) {
        val drawScope = drawDelegate.drawScope
        val rippleAlpha = (alpha.currentValue() as Number).toFloat()
        if (rippleAlpha > 0f) {
            val rippleColor = ColorHelpers.copy(color, rippleAlpha, 0f, 0f, 0f, 14)
            // When enabled, the circle is clipped to the scope size, and finally restores the
            // canvas even if drawing throws. Otherwise the circle is drawn unclipped.
            if (enabled) {
                // Clip to the bounds of the draw scope while the ripple is drawn
                val width = SizeHelpers.width(drawScope.size())
                val height = SizeHelpers.height(drawScope.size())
                val clipOp = ClipOps.intersect
                val drawContext = drawScope.drawContext
                val previousSize = drawContext.currentSize()
                // The save must come before the clip so that the restore removes the clip again.
                drawContext.canvas().save()
                try {
                    ((drawContext.transform as ContextTransform).drawContext as DrawContextState).canvas()
                        .clipRect(0f, 0f, width, height, clipOp)
                    DrawScopeHelper.drawCircle(drawDelegate, rippleColor, radius, 0L, 0f, null, 124)
                } finally {
                    CanvasRestorer.restore(drawContext, previousSize)
                }
                return
            }
            DrawScopeHelper.drawCircle(drawDelegate, rippleColor, radius, 0L, 0f, null, 124)
        }
    }

    fun updateInteractions(interaction: wr7, scope: qv3) {
        val isHoverEnter = interaction is HoveredInteraction
        if (isHoverEnter) {
            interactions.add(interaction)
        } else if (interaction is HoveredExit) {
            // End events remove their start event instead of being stored, so each pair cancels
            // out.
            interactions.remove(interaction.enter)
        } else if (interaction is x86) {
            interactions.add(interaction)
        } else if (interaction is y86) {
            interactions.remove(interaction.state)
        } else if (interaction is e25) {
            interactions.add(interaction)
        } else if (interaction is f25) {
            interactions.remove(interaction.start)
        } else if (interaction is d25) {
            interactions.remove(interaction.start)
        } else
            return

        // Any other interaction type has already returned above without touching the list.
        val newInteraction = CollectionUtils3.lastOrNull(interactions) as wr7?
        if (lastInteraction != newInteraction) {
            // Example: HoveredInteraction then e25 gives [hover, e25]. An f25 ending that e25
            // leaves hover on top, so an animation runs toward 0, because f25 has no alpha branch,
            // and it uses the hover config.
            if (newInteraction != null) {

                val paddingValues = sizeProvider.invoke()
                // The target alpha follows the incoming event, not the newest remaining interaction
                val animTargetValue = when(interaction) {
                    is HoveredInteraction -> paddingValues.hoverAlpha
                    is x86 -> paddingValues.focusAlpha
                    is e25 -> paddingValues.activeAlpha
                    else -> 0f
                }
                val config: uxf
                // The config follows the remaining newest interaction: a 45 tween for x86 and e25,
                // the default otherwise.
                when(newInteraction) {
                    is HoveredInteraction -> config = Defaults6.DEFAULT_CONFIG
                    is x86 -> config = uxf(45, easing = Easings.tweenEasing)
                    is e25 -> config = uxf(45, easing = Easings.tweenEasing)
                    else -> config = Defaults6.DEFAULT_CONFIG
                }

                scope.launch(block = AlphaAnimationCoroutine(this, animTargetValue, config, null))

            } else {
                // The list is now empty, so alpha fades out with a config keyed by the previous
                // top: a 150 tween for e25.
                val config: uxf
                when(lastInteraction) {
                    is HoveredInteraction -> config = Defaults6.DEFAULT_CONFIG
                    is x86 -> config = Defaults6.DEFAULT_CONFIG
                    is e25 -> config = uxf(150, easing = Easings.tweenEasing)
                    else -> config = Defaults6.DEFAULT_CONFIG
                }
                scope.launch(block = AnimateOutgoingCoroutine(this, config, null))
            }
            lastInteraction = newInteraction
        }
    }


}
