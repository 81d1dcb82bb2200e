/*
 * Renders a chip's content inside a RowScope and chooses the layout by kind. Kind 0 shows payload
 * as a single-line String, and kind 1 shows a ReportDurationMode as a row with an optional check
 * icon before its label. Any other kind treats payload as a Set of Strings and summarises it into
 * one label. flag switches to the selected-state colours and, for kind 1, decides whether the
 * check icon is drawn. payload must hold the type its kind expects, since each branch casts it
 * with as.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R

class ChipContentLambda(
    val payload: Any?,
    val flag: Boolean,
    val kind: Int
) {
    /**
     * Shortcut for the String chip: kind is set to 0 and text becomes payload.
     */
    constructor(flag: Boolean, text: String) : this(text, flag, 0)

    @Composable
    fun RowScope.Content() {
        when (kind) {
            0 -> {
                // String
                ComposeUtils.StyledText(
                    text = payload as String,
                    color = if (flag) {
                        AppTheme.chipColors.selectedText
                    } else {
                        AppTheme.chipColors.text
                    },
                    maxLines = 1,
                    textStyle = TextStyles2(TextRole.LABEL, SizeClass.LARGE)
                )
            }

            1 -> {
                // ReportDurationMode
                val mode = payload as ReportDurationMode

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                ) {
                    // The 24dp box is always laid out, so the label keeps its position whether or
                    // not the check icon is drawn.
                    Box(
                        modifier = Modifier.size(24.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        if (flag) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_done),
                                contentDescription = stringResource(id = org.koin.androidx.compose.R.string.selected),
                                tint = AppTheme.colors.primary,
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }

                    ComposeUtils.Spacer(modifier = Modifier.width(20.dp))

                    ComposeUtils.StyledText(
                        text = stringResource(id = mode.labelRes),
                        color = if (flag) {
                            AppTheme.colors.primary
                        } else {
                            AppTheme.chipColors.selectedText
                        },
                        textStyle = TextStyles2(TextRole.BODY, SizeClass.LARGE),
                        modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)
                    )
                }
            }

            else -> {
                // Set<String>
                val text = when {
                    (payload as Set<*>).isEmpty() -> {
                        // An empty set shows the generic select prompt instead of a value.
                        stringResource(R.string.common_select)
                    }

                    (payload as Set<*>).size == 1 -> {
                        (payload as Set<*>).first() as String
                    }

                    else -> {
                        // Two or more items show a count, e.g. a set of 3 strings passes 3 into
                        // common_chip_multiple_items; payload.size compiles because the earlier as
                        // Set<*> casts smart-cast payload.
                        stringResource(R.string.common_chip_multiple_items, payload.size)
                    }
                }

                ComposeUtils.StyledText(
                    text = text,
                    color = if (flag) {
                        AppTheme.chipColors.selectedText
                    } else {
                        AppTheme.chipColors.text
                    },
                    textStyle = TextStyles2(TextRole.LABEL, SizeClass.LARGE)
                )
            }
        }
    }
}
