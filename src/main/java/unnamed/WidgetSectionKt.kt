/*
 * Renders one widget section as a rounded, full-width card whose body may open a navigation target
 * or run a client action. The card's click behaviour is chosen first from data.navigate and
 * data.clientAction. The optional title, text and subtext then stack in a weighted column beside
 * an optional link icon, each with its own tap and long-press handlers. Every handler is built
 * inside remember, keyed on the values it captures, so recompositions reuse it until one of those
 * inputs changes.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget

@Composable
public fun WidgetSection(
    responseId: String,
    widgetId: String,
    sectionId: String?,
    data: Widget.Details.Section.Data,
    onNavigate: Function5<*, *, *, *, *, *>,
    onClientAction: Function3<*, *, *, *>,
    modifier: Modifier = Modifier,
) {
    // Navigation takes precedence over a client action; otherwise the section is not clickable.
    val clickableModifier = if (data.navigate == true) {
        // data.navigate is a nullable Boolean, so only an explicit true selects navigation; null
        // or false falls through to the client-action check.
        val onClick = remember(onNavigate, responseId, widgetId, sectionId, data) {
            yx5(onNavigate, responseId, widgetId, sectionId, data, 2)
        }
        Modifier.clickable(onClick = onClick)
    } else {
        val clientAction = data.clientAction
        // A blank or whitespace-only clientAction counts as absent, leaving the card without a
        // click handler.
        if (clientAction != null && clientAction.isNotBlank()) {
            val onClick = remember(onClientAction, data) {
                zx5(onClientAction, data, 2)
            }
            Modifier.clickable(onClick = onClick)
        } else {
            Modifier
        }
    }

    // Modifier order matters here: clip comes before the click modifier so its ripple stays inside
    // the 5dp rounded corners, and padding comes after it so the padded margin is part of the
    // touch area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(5.dp))
            .then(
                clickableModifier.indication(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple()
                )
            )
            .padding(
                start = 16.dp,
                top = 14.dp,
                end = 16.dp,
                bottom = 14.dp
            )
    ) {
        // These values and copyLabel are read once here and captured by every text line's handlers
        // below.
        val uriHandler = g33.r.current
        val clipboard = g33.e.current
        val copyLabel = stringResource(2132085237)

        Row {
            // weight(1f) gives the text column all width left after the link icon, so long lines
            // ellipsize instead of pushing the 40dp icon out of the row.
            Column(modifier = Modifier.weight(1f)) {
                // Each of title, text and subtext is drawn only when non-null; its string is
                // trimmed before l79.a turns it into the annotated value that is shown and passed
                // to the handlers.
                data.title?.let { title ->
                    val annotated = l79.a(title.trim(), l6c.d(R.attr.font_primary_1))
                    val style = LocalTextStyle.current.merge(
                        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
                    )
                    // The keys list every value ay5 captures, so a changed widget id or callback
                    // rebuilds the tap handler rather than reusing a stale one.
                    val onClick = remember(
                        annotated, uriHandler, data, onNavigate, responseId, widgetId, sectionId, onClientAction
                    ) {
                        // The final argument (2 here, 3 for text, 4 for subtext) is the only thing
                        // that differs between the three lines' ay5 calls.
                        ay5(annotated, data, onNavigate, responseId, widgetId, sectionId, onClientAction, uriHandler, 2)
                    }
                    val onLongClick = remember(annotated, clipboard, copyLabel) {
                        // The long-press handler is built from the same annotated value, the
                        // clipboard and copyLabel, and is keyed so it changes only with them.
                        by5(annotated, clipboard, copyLabel, 2)
                    }
                    pmi.a(
                        annotated,
                        onClick,
                        onLongClick,
                        style = style,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                data.text?.let { text ->
                    val annotated = l79.a(text.trim(), l6c.d(R.attr.textColorSecondary))
                    val style = LocalTextStyle.current.merge(
                        TextStyle(color = l6c.d(R.attr.textColorSecondary), fontSize = 16.sp)
                    )
                    val onClick = remember(
                        annotated, uriHandler, data, onNavigate, responseId, widgetId, sectionId, onClientAction
                    ) {
                        ay5(annotated, data, onNavigate, responseId, widgetId, sectionId, onClientAction, uriHandler, 3)
                    }
                    val onLongClick = remember(annotated, clipboard, copyLabel) {
                        by5(annotated, clipboard, copyLabel, 3)
                    }
                    pmi.a(
                        annotated,
                        onClick,
                        onLongClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 5.dp),
                        style = style,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                }
                data.subtext?.let { subtext ->
                    val annotated = l79.a(subtext.trim(), l6c.d(R.attr.textColorSecondary))
                    val style = LocalTextStyle.current.merge(
                        TextStyle(
                            color = l6c.d(R.attr.textColorSecondary),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                    val onClick = remember(
                        annotated, uriHandler, data, onNavigate, responseId, widgetId, sectionId, onClientAction
                    ) {
                        ay5(annotated, data, onNavigate, responseId, widgetId, sectionId, onClientAction, uriHandler, 4)
                    }
                    val onLongClick = remember(annotated, clipboard, copyLabel) {
                        by5(annotated, clipboard, copyLabel, 4)
                    }
                    pmi.a(
                        annotated,
                        onClick,
                        onLongClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 3.dp),
                        style = style,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // The link icon appears only when data.link is non-null, and its tap goes through jr8
            // with the uri handler, separate from the card's own click handler.
            data.link?.let { link ->
                val onLinkClick = remember(uriHandler, link) {
                    jr8(uriHandler, link, 0)
                }
                // The 40dp box minus 11dp padding on each side leaves 18dp for the drawn icon,
                // while the whole 40dp stays clickable because padding follows clickable; linkHint
                // serves as the accessibility click label.
                Image(
                    painter = painterResource(R.drawable.ic_widget_link),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .align(Alignment.CenterVertically)
                        .clickable(onClickLabel = data.linkHint, onClick = onLinkClick)
                        .padding(11.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(l6c.d(R.attr.colorAccent))
                )
            }
        }
    }
}
