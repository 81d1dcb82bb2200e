/*
 * Compose lambda body that draws a clickable surface. When Compose reports that nothing changed,
 * it skips. Otherwise it builds one modifier chain: a minimum touch size, then the shape, tonal
 * color, border and shadow from SurfaceHelpers, then click handling with a ripple. It then emits a
 * single layout node with a top-start box policy, and the content lambda composes inside that
 * node. The node start and end calls must stay paired around the content call.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MinimumInteractiveModifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class ShapedSurfaceContent(
    private val modifier: Modifier,
    private val shape: Shape,
    private val color: Long,
    private val absoluteElevation: Float,
    private val border: BorderStroke?,
    private val interactionSource: MutableInteractionSource?,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val shadowElevation: Dp,
    private val content: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, params: Int) {
        // Skipping happens only when the low two bits of params equal 2 and the composer also
        // allows skipping; any other bit pattern forces the body to run.
        if (params and 3 == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // Applied first so the minimum interactive size wraps everything added after it.
        val sizedModifier = modifier.then(MinimumInteractiveModifier)
        // The color is adjusted for absoluteElevation before it is passed into the shape and
        // border modifier.
        val tonalColor = SurfaceHelpers.applyTonalElevation(color, absoluteElevation, composer)
        val impl = composer as ComposerImpl
        // Density converts shadowElevation from dp to pixels; for example, 4.dp at density 2.0
        // gives 8f.
        val density: Density = impl.consume(LocalDensity)
        val clickModifier = SurfaceHelpers.applyBorder(
            sizedModifier,
            shape,
            tonalColor,
            border,
            with(density) { shadowElevation.toPx() }
        ).clickable(
            interactionSource = interactionSource,
            indication = RippleIndications.createRipple(false, 0.0f, impl, 0, 7),
            enabled = enabled,
            onClick = onClick
        )

        // Emits a box-like layout node holding the content, aligned top-start and propagating min constraints.
        val policy = BoxLayoutPolicies.measurePolicy(Alignment.TopStart, true)
        val compositeKeyHash = impl.compoundKeyHash
        val localMap = impl.currentCompositionLocalMap
        val resolvedModifier = ModifierMaterializer.materialize(impl, clickModifier)
        val factory = ComposeUiNode.Companion
        val constructor = factory.Constructor
        // A new node is created only while inserting; on recomposition the existing node is
        // reused. Each start must be matched by the endNode below.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        val setKeyHash = NodeUpdaters.applyMeasurePolicyAndLocals(factory, impl, policy, impl, localMap)
        // The key hash is written only on first insertion or when the remembered value differs,
        // which avoids redundant node updates.
        if (impl.inserting || impl.rememberedValue() != compositeKeyHash) {
            KeyHashUpdater.update(compositeKeyHash, impl, compositeKeyHash, setKeyHash)
        }
        // Content runs between start and endNode, so every node it emits becomes a child of this
        // surface.
        content.invoke(impl, ModifierUpdater.setModifier(factory, impl, resolvedModifier, 0))
        impl.endNode()
    }
}
