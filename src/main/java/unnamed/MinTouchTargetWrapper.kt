/*
 * Private composable that provides a view configuration to its content. When a minimum touch
 * target size is given, it wraps an offset modifier in a Row at least that large; otherwise it
 * applies the offset to semanticsModifier directly. isLeft chooses both the Row's horizontal
 * arrangement and the side passed to applyOffset.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.DpSize

@Composable
private fun MinTouchTargetWrapper(
    viewConfiguration : DelayConfig,
    minTouchTargetSize: DpSize,
    isLeft: Boolean,
    semanticsModifier: Modifier,
    offsetProvider: Clock
) {

    // Every node composed inside this block reads viewConfiguration from LocalViewConfiguration.
    CompositionLocalProvider(LocalViewConfiguration provides viewConfiguration) {
        // DpSize.Unspecified means no minimum, so the Row is skipped.
        if (minTouchTargetSize != DpSize.Unspecified) {

            val horizontalArrangement = if (isLeft) GeometryUtils.start else GeometryUtils.end
            Row(
                modifier = semanticsModifier.sizeIn(
                    minWidth = minTouchTargetSize.width,
                    minHeight = minTouchTargetSize.height
                ),
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.Top
            ) {
                // The isSpecified check is passed as a lambda, so it runs whenever applyOffset
                // invokes it, not at this point.
                Modifier.applyOffset({ offsetProvider.time.isSpecified }, isLeft)
            }

        } else {

            semanticsModifier.applyOffset({ offsetProvider.time.isSpecified }, isLeft)
        }
    }
}
