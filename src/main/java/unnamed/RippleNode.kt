/*
 * Draws platform ripples for press interactions on a Compose modifier node. onAttach collects
 * interactions; handleInteraction gets a ripple from a lazily created host and stores it on the
 * node, and draw pushes the current size, start radius, color and pressed alpha into that ripple
 * before drawing it on the native canvas. seekTo sets the size and radius those steps read, so it
 * must run before interactions are handled directly.
 */
package unnamed

import android.view.View
import androidx.compose.ui.platform.LocalView
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Draws a ripple for each press. Interactions that arrive before the node has a size are queued
 * and replayed once a size arrives in seekTo.
 */
abstract class RippleNode(
    val interactionSource: InteractionSource,
    val bounded: Boolean,
    val radius: Float,
    val color: DerivedSnapshotState,
    val colorProvider: () -> RippleAlpha
) : ModifierNodeBase(), DrawModifierNode, AnimatedNodeModifier, PlaybackSink {
    var stateLayer: StateLayer? = null
    /**
     * Start radius in pixels, set in seekTo and rounded to Int when handed to the ripple.
     */
    var calculateRippleStartRadius: Float = 0f
    /**
     * Becomes true on the first seekTo and never resets here; it decides whether an interaction is
     * handled at once or queued.
     */
    var isAnimationStarted: Boolean = false
    var rippleSize: Size = Size.Zero
    val interactions: ArrayBackedList = ArrayBackedList()

    /**
     * Starts a ripple for a press [interaction] and removes the current ripple when the press
     * ends.
     */
    fun handleInteraction(interaction: Interaction) {
        when (interaction) {
            is PressInteraction -> {
                val size = rippleSize
                val startRadius = calculateRippleStartRadius
                // The cast means only an AndroidRippleNode subclass works; any other subclass
                // throws ClassCastException on the first press.
                val node = this as AndroidRippleNode
                var host = node.rippleContainer
                // The host is created once per node from the container found around the current
                // LocalView, then reused for later presses.
                if (host == null) {
                    host = RippleFactory.createRippleHost(
                        RippleFactory.findHostContainer(
                            DimensionUtils.currentValueOf(node, LocalView) as View
                        )
                    )
                    node.rippleContainer = host
                }
                val ripple = host.obtainRipple(node)
                ripple.addRipple(
                    interaction,
                    node.bounded,
                    size,
                    startRadius.roundToInt(),
                    node.color(),
                    node.colorProvider().pressedAlpha,
                    RippleFinishedCallback(node)
                )
                node.ripple = ripple
                // Requests a redraw so draw picks up the new ripple.
                DimensionUtils.invalidate(node)
            }

            is ReleaseInteraction -> (this as AndroidRippleNode).ripple?.removeRipple()
            is DelegatingHandler -> (this as AndroidRippleNode).ripple?.removeRipple()
        }
    }

    override fun attachSource(owner: NodeCoordinates) {
    }

    override fun onMeasureResultChanged() {
    }

    override fun onAttach() {
        coroutineScope().launch {
            interactionSource.fetch { interaction ->
                if (isAnimationStarted) {
                    handleInteraction(interaction)
                } else {
                    interactions.add(interaction)
                }
            }
        }
    }

    override fun ContentDrawScope.draw() {
        drawContentNode()
        // The state layer is drawn after the content but before the ripple, so the ripple paints
        // on top of it.
        stateLayer?.drawStateLayer(this, calculateRippleStartRadius, color())
        val node = this@RippleNode as AndroidRippleNode
        val canvas = canvasDrawScope.drawContext.canvas
        val ripple = node.ripple
        if (ripple != null) {
            // Size, radius and colors are pushed on every draw, so changes made after the press
            // still reach the ripple.
            ripple.update(
                node.rippleSize,
                node.calculateRippleStartRadius.roundToInt(),
                node.color(),
                node.colorProvider().pressedAlpha
            )
            ripple.draw(canvas.nativeCanvas)
        }
    }

    override fun seekTo(size: Long) {
        isAnimationStarted = true
        val density = InteropUtils.requireLayoutNode(this).density
        rippleSize = size.toSize()
        // A NaN radius means the radius is computed from density, bounded and size; otherwise
        // radius is converted to pixels with the node's density.
        calculateRippleStartRadius =
            if (radius.isNaN()) RippleRadius.compute(density, bounded, rippleSize) else density.run {
                radius.toPx()
            }
        // Handle the interactions queued so far, then drop them.
        val interactions = this.interactions
        val content = interactions.content
        val count = interactions.size
        // Queued interactions are replayed in arrival order, so a press queued before its release
        // is still started first and removed afterwards.
        for (i in 0 until count) {
            handleInteraction(content[i] as Interaction)
        }
        interactions.clear()
    }

    override fun shouldAutoInvalidate(): Boolean {
        // Redraws are requested explicitly through invalidate in handleInteraction instead.
        return false
    }

}
