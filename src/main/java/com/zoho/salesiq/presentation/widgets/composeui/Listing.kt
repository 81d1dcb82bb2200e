/*
 * Draws one listing entry of a widget section as a full-width card with rounded corners. It shows
 * a title, text and subtext stacked in a column, with an optional link icon beside them. A tap on
 * the card goes to onNavigate when navigate is true, or otherwise to onClientAction when a
 * non-blank client action exists. Each text block passes through applyMarkDown, and its tap and
 * long-press handlers check the tapped character for a "link" annotation: such a link is opened on
 * tap or copied with a toast on long press, while any other tap repeats the card's own action.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.util.SalesIQUtil

/**
 * Every tap path that calls onNavigate or onClientAction force-unwraps data.name. Any listing that
 * is navigable or carries a client action must therefore have a name, or the tap throws.
 */
@Composable
fun Listing(responseId: String, widgetId: String, sectionName: String, data: Widget.Details.Section.Data, onNavigate: (responseId: String, widgetId: String, sectionName: String, listingName: String, listingTitle: String) -> Unit, onClientAction: (clientAction: String, listingName: String, listingTitle: String?) -> Unit, modifier: Modifier = Modifier) {
    // Stays a bare Modifier when neither branch below applies, so a listing with no navigation and
    // no client action gets no click handler at all.
    var dataModifier: Modifier = Modifier
    // The comparison with true treats a null navigate as false. Navigation takes precedence, so
    // when both navigate and clientAction are set, only onNavigate is ever wired.
    if (data.navigate == true) {
        dataModifier = dataModifier.clickable(onClick = { onNavigate(responseId, widgetId, sectionName, data.name!!, data.title ?: "") })
    } else {
        // A null, empty or whitespace-only client action is dropped here, which leaves the card
        // unclickable.
        data.clientAction?.takeIf { it.isNotBlank() }?.let {
            dataModifier = dataModifier.clickable(onClick = { onClientAction(it, data.name!!, data.title) })
        }
    }
    // The clip comes before the click and indication modifiers, so the ripple is bounded by the
    // 5dp corners. The padding comes after them, so the padded margin is still part of the touch
    // area.
    Column(modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(5.dp)).then(dataModifier.indication(MutableInteractionSource(), ripple())).padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)) {
        val uriHandler = LocalUriHandler.current
        val clipboardManager = LocalClipboardManager.current
        // Resolved during composition because the long-press lambdas below are not composable and
        // cannot call stringResource themselves.
        val toastString = stringResource(R.string.text_copy)
        Row(horizontalArrangement = Arrangement.End) {
            // The weight lets the text column take whatever width is left after the link icon, so
            // the icon keeps its full 40dp at the row's end.
            Column(Modifier.weight(1f)) {
                data.title?.let {
                    // The title is trimmed before markdown is applied and uses the font_primary_1
                    // colour, while text and subtext use the secondary colour.
                    val title = applyMarkDown(it.trim(), attributeResource(R.attr.font_primary_1))
                    // The click takes the first annotation covering the tapped offset. If the
                    // offset falls inside a span tagged "link", that URL opens and the row action
                    // is skipped. If the tap lands on plain characters, the same
                    // navigate-or-client-action rule as the card applies.
                    ClickableText(text = title, style = LocalTextStyle.current.merge(TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)), maxLines = 1, overflow = TextOverflow.Ellipsis, onClick = { offset ->
                        val url = title.getStringAnnotations(offset, offset).firstOrNull()
                        if (url != null && url.tag == "link") {
                            // Any exception from openUri is caught and ignored, so a link that
                            // cannot be opened leaves the tap with no effect instead of crashing.
                            try {
                                uriHandler.openUri(url.item)
                            } catch (_: Throwable) {}
                        } else if (data.navigate == true) {
                            onNavigate(responseId, widgetId, sectionName, data.name!!, data.title ?: "")
                        } else {
                            data.clientAction?.takeIf { it.isNotBlank() }?.let {
                                onClientAction(it, data.name!!, data.title)
                            }
                        }
                    }, onLongClick = { offset ->
                        val url = title.getStringAnnotations(offset, offset).firstOrNull()
                        if (url != null && url.tag == "link") {
                            // The URL string is wrapped in an AnnotatedString because this
                            // clipboard manager's setText takes an AnnotatedString. A long press
                            // off a link does nothing.
                            val text = buildAnnotatedString {
                                append(url.item)
                            }
                            clipboardManager.setText(text)
                            SalesIQUtil.showToast(toastString, Toast.LENGTH_SHORT)
                        }
                    })
                }
                // Body text allows up to 3 lines before ellipsis, whereas the title and subtext
                // are each limited to one line.
                data.text?.let {
                    val text = applyMarkDown(it.trim(), attributeResource(R.attr.textColorSecondary))
                    // Tap and long-press routing is identical to the title's, but it looks up
                    // annotations in this block's own annotated text.
                    ClickableText(text = text, style = LocalTextStyle.current.merge(TextStyle(color = attributeResource(R.attr.textColorSecondary), fontSize = 16.sp)), modifier = Modifier.fillMaxWidth().padding(top = 5.dp), maxLines = 3, overflow = TextOverflow.Ellipsis, onClick = { offset ->
                        val url = text.getStringAnnotations(offset, offset).firstOrNull()
                        if (url != null && url.tag == "link") {
                            try {
                                uriHandler.openUri(url.item)
                            } catch (_: Throwable) {}
                        } else if (data.navigate == true) {
                            onNavigate(responseId, widgetId, sectionName, data.name!!, data.title ?: "")
                        } else {
                            data.clientAction?.takeIf { it.isNotBlank() }?.let {
                                onClientAction(it, data.name!!, data.title)
                            }
                        }
                    }, onLongClick = { offset ->
                        val url = text.getStringAnnotations(offset, offset).firstOrNull()
                        if (url != null && url.tag == "link") {
                            val clipData = buildAnnotatedString {
                                append(url.item)
                            }
                            clipboardManager.setText(clipData)
                            SalesIQUtil.showToast(toastString, Toast.LENGTH_SHORT)
                        }
                    })
                }
                // Subtext is drawn only when present, uses the smaller 14sp size, and follows the
                // same link-first tap routing.
                data.subtext?.let {
                    val subtext = applyMarkDown(it.trim(), attributeResource(R.attr.textColorSecondary))
                    ClickableText(text = subtext, style = LocalTextStyle.current.merge(TextStyle(color = attributeResource(R.attr.textColorSecondary), fontSize = 14.sp, fontWeight = FontWeight.Medium)), modifier = Modifier.fillMaxWidth().padding(top = 3.dp), maxLines = 1, overflow = TextOverflow.Ellipsis, onClick = { offset ->
                        val url = subtext.getStringAnnotations(offset, offset).firstOrNull()
                        if (url != null && url.tag == "link") {
                            try {
                                uriHandler.openUri(url.item)
                            } catch (_: Throwable) {}
                        } else if (data.navigate == true) {
                            onNavigate(responseId, widgetId, sectionName, data.name!!, data.title ?: "")
                        } else {
                            data.clientAction?.takeIf { it.isNotBlank() }?.let {
                                onClientAction(it, data.name!!, data.title)
                            }
                        }
                    }, onLongClick = { offset ->
                        val url = subtext.getStringAnnotations(offset, offset).firstOrNull()
                        if (url != null && url.tag == "link") {
                            val clipData = buildAnnotatedString {
                                append(url.item)
                            }
                            clipboardManager.setText(clipData)
                            SalesIQUtil.showToast(toastString, Toast.LENGTH_SHORT)
                        }
                    })
                }
            }
            // The icon appears only when link is non-null. Its click opens the link directly,
            // regardless of navigate or clientAction. The 11dp inner padding inside the 40dp box
            // leaves an 18dp glyph (40 − 2 × 11), while the whole 40dp stays tappable.
            data.link?.let {
                Image(
                    modifier = Modifier.size(40.dp).clip(RoundedCornerShape(3.dp)).align(Alignment.CenterVertically).clickable(onClick = {
                        try{
                            // As with text links, a failure to open the URI is swallowed silently.
                            uriHandler.openUri(it)
                        } catch(_: Throwable) {}
                    }, onClickLabel = data.linkHint).padding(11.dp),
                    painter = painterResource(R.drawable.ic_widget_link),
                    contentScale =  ContentScale.Fit,
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(attributeResource(R.attr.colorAccent))
                )
            }
        }
    }
}
