/*
 * Renders a profile card from one widget section's data. The top is a header row with the name, an
 * optional website link and social icons, and a round logo; below it come an about text, contact
 * rows and labeled fields. Text values copy to the clipboard on long press and then show a toast,
 * while links and icons open URIs through the platform handler inside runCatching. Labeled fields
 * go through two ExtraInfo overloads, the string one wrapping the slot one. CollapsableText
 * records its own width in a layout modifier, counts its lines off-screen and then moves through
 * remembered state to decide whether to show a Read more / Read less toggle.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.zoho.salesiq.presentation.widgets.composeui

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.util.SalesIQUtil
import java.util.Locale

/**
 * Lays out one section entry, and each optional field is emitted only when non-null. A data object
 * that has only a name yields just the name text and an empty logo slot.
 */
@Composable
internal fun Profile(data: Widget.Details.Section.Data) {
    // These composition locals are read here because the click and long-press lambdas below run
    // outside composition and cannot read them.
    val clipboardManager = LocalClipboardManager.current
    val uriHandler = LocalUriHandler.current
    // Resolved during composition for the same reason: the toast is shown from a callback where
    // stringResource cannot be called.
    val toastString = stringResource(R.string.text_copy)
    // A null name becomes an empty Text, which still takes its line in the header column.
    val name = data.name ?: ""

    Column (
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives this column all the width the logo leaves, so long names and links
            // ellipsize instead of pushing the 60 dp logo off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // onClick is a no-op and indication is null, so the name reacts only to a long
                // press, which copies it without a ripple.
                Text(
                    text = name,
                    modifier = Modifier.combinedClickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                        onLongClick = {
                            val annotatedLinkString = buildAnnotatedString {
                                // Reads data.name again rather than the local name; both turn null
                                // into an empty string, so a long press on a missing name copies
                                // an empty string.
                                append(data.name ?: "")
                            }
                            clipboardManager.setText(annotatedString = annotatedLinkString)
                            SalesIQUtil.showToast(toastString, Toast.LENGTH_SHORT)
                        }
                    ),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis
                )
                // The raw website string serves as both the visible link label and the URI that is
                // opened.
                data.website?.let { website ->
                    val linkColor = attributeResource(R.attr.colorAccent)
                    // Cached per website, so the annotated string is not rebuilt on every
                    // recomposition; this same instance, with its styling spans, is what a long
                    // press copies.
                    val annotatedLinkString: AnnotatedString = remember(website) {
                        buildAnnotatedString {
                            append(
                                AnnotatedString(
                                    website,
                                    SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)
                                )
                            )
                        }
                    }
                    ClickableText(
                        text = annotatedLinkString,
                        modifier = Modifier.padding(top = 4.dp),
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                        overflow = TextOverflow.Ellipsis,
                        onClick = {
                            runCatching {
                                // The website is passed as-is, without a scheme being added, and
                                // any exception openUri throws is dropped by runCatching, so a
                                // failed open does nothing visible.
                                uriHandler.openUri(website)
                            }
                        },
                        onLongClick = {
                            clipboardManager.setText(annotatedString = annotatedLinkString)
                            SalesIQUtil.showToast(toastString, Toast.LENGTH_SHORT)
                        }
                    )
                }
                // Icons appear in the fixed order Facebook, X, LinkedIn, each only when its URL is
                // non-null; a socialMedia object with all three null still adds an empty row with
                // 13 dp top padding.
                data.socialMedia?.let { socialMedia ->
                    Row(
                        modifier = Modifier.padding(top = 13.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        socialMedia.facebook?.let {
                            SocialMediaIcon(it, R.drawable.socialmedia_fb)
                        }
                        socialMedia.twitter?.let {
                            SocialMediaIcon(it, R.drawable.socialmedia_x)
                        }
                        socialMedia.linkedin?.let {
                            SocialMediaIcon(it, R.drawable.socialmedia_in)
                        }
                    }
                }
            }

            // Coil loads the logo asynchronously from logoUrl and clips it to a 60 dp circle; the
            // Image has no content description.
            data.logoUrl?.let { logoUrl ->
                val context = LocalContext.current
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(logoUrl)
                            .build()
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape)
                )
            }
        }

        // Long about text starts clipped to three lines and gets a toggle; short text shows in
        // full with no toggle.
        data.about?.let { about ->
            CollapsableText(about)
        }

        // Checking isNullOrEmpty first lets the forEach below treat contacts as non-null, and it
        // keeps the padded column out of the layout when there is nothing to list.
        if(!data.contacts.isNullOrEmpty()) {
            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Rows follow the list order, and each passes the raw type string, which Contact
                // uses both for its label and to pick the action.
                data.contacts.forEach { contact ->
                    Contact(contact.type, contact.value)
                }
            }
        }

        // Each field below renders as a labeled row only when non-null, in this fixed order. The
        // labels are hard-coded English strings, not resources.
        data.companyName?.let { ExtraInfo("Company Name", it) }
        data.gender?.let { ExtraInfo("Gender", it) }
        data.position?.let { ExtraInfo("Position", it) }
        data.location?.let { ExtraInfo("Location", it) }
        data.headquarters?.let { ExtraInfo("Headquarters", it) }
        // A numeric count is shown through toString, so for example 1200 displays as "1200", with
        // no grouping.
        data.employeesCount?.let { ExtraInfo("Employees Count", it.toString()) }
        data.since?.let { ExtraInfo("Since", it) }
        data.type?.let { ExtraInfo("Type", it) }
        data.sector?.let { ExtraInfo("Sector", it) }
        data.annualRevenue?.let { ExtraInfo("Annual Revenue", it) }
        data.industry?.let { ExtraInfo("Industry", it) }
        data.fundRaised?.let { ExtraInfo("Fund Raised", it) }
        data.marketCapital?.let { ExtraInfo("Market Capital", it) }
        data.timeZone?.let { ExtraInfo("Time Zone", it) }
        // Technologies and tags use the slot overload so long values can expand. Every other field
        // is cut to one ellipsized line.
        data.technologies?.let {
            ExtraInfo("Technologies") {
                CollapsableText(it, textStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium))
            }
        }
        data.tags?.let {
            ExtraInfo("Tags") {
                CollapsableText(it, textStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium))
            }
        }
        // Both Alexa ranks are numbers shown through toString, with the same plain-digit
        // formatting as the employee count.
        data.alexaRankUs?.let { ExtraInfo("Alexa Rank US", it.toString()) }
        data.alexaRankGlobal?.let { ExtraInfo("Alexa Rank Global", it.toString()) }
    }
}

/**
 * Wraps the value in a single-line, ellipsized Text inside the slot overload; a long press copies
 * the full value even when the display is truncated.
 */
@Composable
internal fun ExtraInfo(label: String, value: String) {
    ExtraInfo(label) {
        // Read inside the slot lambda, which is itself composable, so these locals resolve at this
        // position in the tree.
        val clipboardManager = LocalClipboardManager.current
        val toastString = stringResource(R.string.text_copy)
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            text = value,
            modifier = Modifier
                .padding(top = 3.dp)
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {},
                    onLongClick = {
                        val annotatedLinkString = buildAnnotatedString {
                            append(value)
                        }
                        clipboardManager.setText(annotatedString = annotatedLinkString)
                        SalesIQUtil.showToast(toastString, Toast.LENGTH_SHORT)
                    }
                ),
            color = attributeResource(R.attr.textColorPrimary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
        )
    }
}

/**
 * Places a muted label over whatever valueComposable emits, with 14 dp of vertical padding around
 * each field.
 */
@Composable
internal fun ExtraInfo(label: String, valueComposable: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            fontSize = 15.sp,
            color = attributeResource(android.R.attr.textColorTertiary)
        )
        // Invoked inside the Column so the value stacks directly beneath its label.
        valueComposable.invoke()
    }
}

/**
 * Works over several compositions. The first pass draws with unlimited lines while the layout
 * modifier records width and direction; that change triggers a recomposition, which counts the
 * lines. If the count exceeds collapsedLineCount, maxLines is lowered, and a further pass sets
 * expansion so the toggle appears.
 */
@Composable
private fun CollapsableText(
    text: String,
    collapsedLineCount: Int = 3,
    textStyle: TextStyle = LocalTextStyle.current
) {
    // Int.MAX_VALUE marks "not yet decided" for both maxLines and lineCount, and every check below
    // tests against it.
    var maxLines by remember { mutableStateOf(Int.MAX_VALUE) }
    var lineCount by remember { mutableStateOf(Int.MAX_VALUE) }
    // Used to make sure that measuring only happens if the width of the text actually changed
    var width by remember { mutableStateOf(0) }
    // Captured during measurement together with width, because the text style must be resolved for
    // the actual direction before lines can be counted.
    var layoutDirectionState by remember { mutableStateOf(LayoutDirection.Ltr) }
    val localTextStyle = LocalTextStyle.current
    val density = LocalDensity.current
    // Stays NotExpandable until maxLines is set from a real count, so no toggle flashes before
    // measurement finishes.
    var expansion by remember { mutableStateOf<CollapsableTextState>(CollapsableTextState.NotExpandable) }
    // Count the lines the text takes at the measured width
    lineCount = remember(width, layoutDirectionState) {
        // Width 0 means the layout pass has not yet run; returning MAX_VALUE keeps the two
        // remember blocks below inert.
        if (width != 0) {
            // The line count uses the ambient style with 15 sp, the font size the displayed Text
            // is given.
            val intrinsics = MultiParagraphIntrinsics(
                AnnotatedString(text),
                resolveDefaults(localTextStyle.merge(TextStyle(fontSize = 15.sp)), layoutDirectionState),
                emptyList(),
                density,
                object : Font.ResourceLoader {
                    override fun load(font: Font): Any = false
                }
            )
            // Unlimited lines and no ellipsis make lineCount the full wrapped count at this width;
            // for example, text that wraps to 5 lines at 300 px gives 5.
            MultiParagraph(intrinsics, Int.MAX_VALUE, false, width.toFloat()).lineCount
        } else {
            Int.MAX_VALUE
        }
    }
    // Used for its side effect, re-run whenever lineCount or maxLines changes. It collapses only
    // on the first decision: with lineCount 5 and maxLines still MAX_VALUE, maxLines becomes 3.
    // After expansion, maxLines equals lineCount rather than MAX_VALUE, so it is not collapsed
    // again.
    remember(lineCount, maxLines) {
        if (lineCount != Int.MAX_VALUE) {
            if (lineCount > collapsedLineCount) {
                if (maxLines == Int.MAX_VALUE) {
                    maxLines = collapsedLineCount
                }
            }
        }
        lineCount
    }
    // Derives expansion from a decided maxLines. With lineCount 5 and limit 3, maxLines 3 gives
    // Collapsed and 5 gives Expanded. Two-line text never has maxLines set, so expansion stays
    // NotExpandable.
    remember(maxLines) {
        if (maxLines != Int.MAX_VALUE) {
            expansion = if (lineCount > collapsedLineCount) {
                if (maxLines == collapsedLineCount)
                    CollapsableTextState.Collapsed
                else
                    CollapsableTextState.Expanded
            } else {
                CollapsableTextState.NotExpandable
            }
        }
        maxLines
    }
    // Show text
    Text(
        text = text,
        modifier = Modifier
            .padding(top = 10.dp)
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Writing state from the measure pass is what starts the line count. Writing an
                // unchanged width or direction is a no-op for state, so a stable layout does not
                // recompose again.
                layoutDirectionState = layoutDirection
                width = placeable.width
                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            },
        color = attributeResource(R.attr.textColorPrimary),
        fontSize = 15.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = textStyle
    )

    // Show "Read less" or "Read more" text
    if (expansion != CollapsableTextState.NotExpandable) {
        // Expanded shows "Read less" and Collapsed shows "Read more". Both labels are hard-coded
        // English.
        val label = if (expansion == CollapsableTextState.Expanded) "Read less" else "Read more"
        val linkColor = attributeResource(R.attr.colorAccent)
        val annotatedLinkString: AnnotatedString = buildAnnotatedString {
            append(AnnotatedString(label, SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)))
        }
        // A tap swaps maxLines between collapsedLineCount and the full lineCount; the
        // remember(maxLines) block then flips expansion, which relabels the toggle.
        ClickableText(
            text = annotatedLinkString,
            modifier = Modifier.padding(top = 4.dp),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            ),
            overflow = TextOverflow.Ellipsis,
            onClick = {
                maxLines = if (maxLines == collapsedLineCount) lineCount else collapsedLineCount
            }
        )
    }
}

/**
 * The 4 dp end padding is applied after the 30 dp size, so it sits inside that size and spaces
 * adjacent icons in the row.
 */
@Composable
private fun SocialMediaIcon(url: String, resId: Int) {
    val uriHandler = LocalUriHandler.current
    Image(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = Modifier
            .size(30.dp)
            .padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
            .clip(CircleShape)
            .clickable {
                // Any exception from opening the URL is dropped, so a tap that cannot be handled
                // does nothing.
                runCatching {
                    uriHandler.openUri(url)
                }
            }
    )
}

/**
 * Renders one contact as a label, its value, and a call or mail action icon. A long press anywhere
 * on the row copies the value.
 */
@Composable
private fun Contact(type: String, value: String) {
    val clipboardManager = LocalClipboardManager.current
    val uriHandler = LocalUriHandler.current
    val toastString = stringResource(R.string.text_copy)
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(5.dp))
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {},
                onLongClick = {
                    val annotatedLinkString = buildAnnotatedString {
                        append(value)
                    }
                    clipboardManager.setText(annotatedString = annotatedLinkString)
                    SalesIQUtil.showToast(toastString, Toast.LENGTH_SHORT)
                }
            )
            .padding(start = 0.dp, top = 14.dp, end = 0.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Uppercases only the first character, using Locale.ROOT so the result does not depend on
        // device locale; "email" becomes "Email", and "phone" becomes "Phone".
        Text(
            text = type.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() },
            fontSize = 15.sp,
            color = attributeResource(android.R.attr.textColorTertiary)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = value,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 3.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis
            )
            // Only the exact lowercase type "phone" picks the call icon; any other type, including
            // "Phone", gets the mail icon and the mailto: scheme below.
            Image(
                painter = painterResource(if (type == "phone") R.drawable.ic_outline_call_24_px else R.drawable.ic_mail_outline_black_24_px),
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                        // Recomputed from the raw type, so the icon and the scheme chosen on tap
                        // always agree.
                        val contactTag = type == "phone"
                        runCatching {
                            // Builds the URI by plain concatenation with no encoding; for example,
                            // type "phone" with value "+1 555 0100" yields "tel:+1 555 0100".
                            uriHandler.openUri(StringBuilder().apply {
                                append(if (contactTag) "tel:" else "mailto:")
                                    .append(value)
                            }.toString())
                        }
                    }
                    .size(40.dp)
                    .padding(11.dp),
                colorFilter = ColorFilter.tint(attributeResource(R.attr.colorAccent))
            )
        }
    }
}
