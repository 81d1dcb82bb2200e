/*
 * Lays out a dialog's content as one padded column: an optional icon, an optional title, an
 * optional text body and a required buttons slot, top to bottom. Each slot sits in a Box that sets
 * its alignment and padding, inside a CompositionLocalProvider that gives it its own content color
 * and, for every slot but the icon, a Material typography style. A slot passed as null is skipped
 * entirely, so it adds neither padding nor space.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun AlertDialogLayout(
    icon: (@Composable () -> Unit)?,
    title: (@Composable () -> Unit)?,
    text: (@Composable () -> Unit)?,
    buttons: @Composable (() -> Unit),
    iconContentColor: Color,
    titleContentColor: Color,
    textContentColor: Color,
    buttonContentColor: Color,
) {
    Column(
        modifier = Modifier.padding(ComposeLayoutDefaults.LargePadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The icon gets only a content color, not a text style, and is always centered
        // horizontally.
        icon?.apply {
            CompositionLocalProvider(
                LocalContentColor provides iconContentColor,
            ) {
                Box(
                    modifier = Modifier
                        .padding(ComposeLayoutDefaults.ContentPadding)
                        .align(Alignment.CenterHorizontally)
                ) {
                    icon()
                }
            }
        }
        title?.apply {
            CompositionLocalProvider(
                LocalContentColor provides titleContentColor,
                LocalTextStyle provides MaterialTheme.typography.titleMedium
            ) {
                Box(
                    modifier = Modifier
                        .padding(ComposeLayoutDefaults.ContentPaddingBottom)
                        .align(
                            if (icon == null) {
                                // An AlertDialog that does not have an icon should be start aligned.
                                // An AlertDialog that has an icon should be center aligned.
                                Alignment.Start
                            } else {
                                Alignment.CenterHorizontally
                            }
                        )
                ) {
                    title()
                }
            }
        }
        text?.apply {
            CompositionLocalProvider(
                LocalContentColor provides textContentColor,
                LocalTextStyle provides MaterialTheme.typography.bodyMedium
            ) {
                // weight(1f, fill = false) makes the column measure this Box after the unweighted
                // children, so the icon, title and buttons get their height first and the text
                // takes at most what remains; with fill false it shrinks to its own content when
                // that is smaller instead of stretching.
                Box(
                    modifier = Modifier
                        .weight(weight = 1f, fill = false)
                        .padding(ComposeLayoutDefaults.LargeContentPadding)
                        .align(Alignment.Start)
                ) {
                    text()
                }
            }
        }
        // The buttons are always composed, even when every other slot is null, and sit at the end
        // edge of the column.
        Box(modifier = Modifier.align(Alignment.End)) {
            CompositionLocalProvider(
                LocalContentColor provides buttonContentColor,
                LocalTextStyle provides MaterialTheme.typography.labelLarge
            ) {
                buttons()
            }
        }
    }
}
