/*
 * Renders a company or contact details widget with Compose: the name, website and social links sit
 * beside an optional logo, followed by an expandable description, contact rows and a fixed list of
 * labelled fields. CompanyDetails takes a Widget.Details.Section.Data and shows each part only
 * when its field is non-null, handing the parts to SocialMediaIcon, ExpandableText, ContactRow and
 * LabeledValue (a thin wrapper over TitledSection). Taps open URIs through the platform
 * UriHandler, and long-presses copy text to the clipboard. ExpandableText measures its width
 * during layout and then counts the lines off-screen, which decides whether a Read more / Read
 * less toggle appears.
 */
package unnamed

import android.content.ClipData
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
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
import androidx.compose.ui.platform.ClipEntry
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
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget
import java.util.Locale
import kotlin.math.ceil
import com.zoho.salesiq.presentation.widgets.composeui.attributeResource

/**
 * Composable function to display an icon representing a social media platform.
 *
 * @param text The profile link opened when the icon is clicked.
 * @param iconRes The resource ID of the icon representing the social media platform.
 */
@Composable
fun SocialMediaIcon(
    text: String,
    iconRes: Int
) {
    // The link string is passed straight to openUri on tap, so it must be a URI the platform can
    // open.
    val uriHandler = LocalUriHandler.current
    // The 4dp end padding sits inside the 30dp size, so the gap between icons belongs to each
    // icon's slot and the circular clip covers only the area left over.
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier
            .size(30.dp)
            .padding(end = 4.dp)
            .clip(CircleShape)
            .clickable { uriHandler.openUri(text) }
    )
}

/**
 * Composable function to display detailed information about a company.
 *
 * @param data The company data to be displayed.
 */
@Composable
fun CompanyDetails(data: Widget.Details.Section.Data) {
    // Every optional part is skipped when its field is null, so an empty Data draws only the
    // padded column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 8.dp)
    ) {
        // Display company name, website and social media links beside the logo
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the text column all width the 60dp logo does not take, pushing the
            // logo to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                val clipboardManager = LocalClipboardManager.current
                // The same string resource is used as the ClipData label for every copy in this
                // block.
                val copiedLabel = stringResource(id = 2132085237)
                val uriHandler = LocalUriHandler.current
                // A null name shows an empty string. The empty onClick is there because
                // combinedClickable needs one, and a null indication means the long-press that
                // copies the name shows no ripple.
                Text(
                    text = data.name ?: "",
                    modifier = Modifier.combinedClickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onLongClick = {
                            clipboardManager.setClip(ClipEntry(ClipData.newPlainText(copiedLabel, data.name)))
                        },
                        onClick = {}
                    ),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis
                )
                data.website?.let { website ->
                    val accentColor = attributeResource(R.attr.colorAccent)
                    // The styled link is rebuilt only when the website string changes, not on
                    // every recomposition.
                    val link = remember(website) {
                        buildAnnotatedString {
                            append(
                                AnnotatedString(
                                    website,
                                    SpanStyle(color = accentColor, textDecoration = TextDecoration.Underline)
                                )
                            )
                        }
                    }
                    // A tap opens the raw website string, and a long-press copies the link text.
                    LongClickableText(
                        text = link,
                        onClick = { uriHandler.openUri(website) },
                        onLongClick = {
                            clipboardManager.setClip(ClipEntry(ClipData.newPlainText(copiedLabel, link)))
                        },
                        modifier = Modifier.padding(top = 4.dp),
                        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The row and its 13dp top padding are emitted whenever socialMedia is non-null,
                // even if none of the three links is set. Icons always appear in the order
                // Facebook, X, LinkedIn.
                data.socialMedia?.let { socialMedia ->
                    Row(modifier = Modifier.padding(top = 13.dp)) {
                        socialMedia.facebook?.let { SocialMediaIcon(text = it, iconRes = R.drawable.socialmedia_fb) }
                        socialMedia.twitter?.let { SocialMediaIcon(text = it, iconRes = R.drawable.socialmedia_x) }
                        socialMedia.linkedin?.let { SocialMediaIcon(text = it, iconRes = R.drawable.socialmedia_in) }
                    }
                }
            }
            // Coil loads the logo asynchronously from the URL, and no image is drawn when logoUrl
            // is null.
            data.logoUrl?.let { logoUrl ->
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current).data(logoUrl).build()
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape)
                )
            }
        }

        // The description starts limited to ExpandableText's default of three lines once it is
        // found to be longer than that.
        data.about?.let { about ->
            ExpandableText(text = about)
        }

        // Display contact information and other details
        data.contacts?.takeIf { it.isNotEmpty() }?.let { contacts ->
            Column(modifier = Modifier.padding(top = 8.dp)) {
                // Because of the takeIf above, an empty contact list emits no column or padding at
                // all. Each contact becomes one copyable, actionable row.
                for (contact in contacts) {
                    ContactRow(type = contact.type, value = contact.value)
                }
            }
        }
        // The labelled fields appear in this fixed order, each skipped when null. The labels are
        // hard-coded English rather than string resources.
        data.companyName?.let { LabeledValue(label = "Company Name", value = it) }
        data.gender?.let { LabeledValue(label = "Gender", value = it) }
        data.position?.let { LabeledValue(label = "Position", value = it) }
        data.location?.let { LabeledValue(label = "Location", value = it) }
        data.headquarters?.let { LabeledValue(label = "Headquarters", value = it) }
        // The employee count is not a String, so it is converted with toString before display.
        data.employeesCount?.let { LabeledValue(label = "Employees Count", value = it.toString()) }
        data.since?.let { LabeledValue(label = "Since", value = it) }
        data.type?.let { LabeledValue(label = "Type", value = it) }
        data.sector?.let { LabeledValue(label = "Sector", value = it) }
        data.annualRevenue?.let { LabeledValue(label = "Annual Revenue", value = it) }
        data.industry?.let { LabeledValue(label = "Industry", value = it) }
        data.fundRaised?.let { LabeledValue(label = "Fund Raised", value = it) }
        data.marketCapital?.let { LabeledValue(label = "Market Capital", value = it) }
        data.timeZone?.let { LabeledValue(label = "Time Zone", value = it) }

        // Display technologies, tags, and Alexa rank
        data.technologies?.let { technologies ->
            TitledSection(title = "Technologies") {
                Text(text = technologies)
            }
        }
        data.tags?.let { tags ->
            TitledSection(title = "Tags") {
                Text(text = tags)
            }
        }
        // The two rank fields are converted with toString like the employee count.
        data.alexaRankUs?.let { LabeledValue(label = "Alexa Rank US", value = it.toString()) }
        data.alexaRankGlobal?.let { LabeledValue(label = "Alexa Rank Global", value = it.toString()) }
    }
}

// Composable function for titled section
@Composable
fun TitledSection(title: String, content: @Composable () -> Unit) {
    // Each section is a full-width column with 14dp vertical padding: a 15sp title in the theme's
    // tertiary text colour, with the caller's content below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 14.dp)
    ) {
        Text(text = title, color = attributeResource(android.R.attr.textColorTertiary), fontSize = 15.sp)
        content()
    }
}

// Composable function for labeled value
@Composable
fun LabeledValue(label: String, value: String) {
    // This is a TitledSection whose content is a single plain Text.
    TitledSection(title = label) {
        Text(text = value)
    }
}

// Composable function for contact row
@Composable
fun ContactRow(type: String, value: String) {
    // Long-pressing anywhere in the row copies only the value, not the type label.
    val clipboardManager = LocalClipboardManager.current
    val uriHandler = LocalUriHandler.current
    val copiedLabel = stringResource(id = 2132085237)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(5))
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = {
                    clipboardManager.setClip(ClipEntry(ClipData.newPlainText(copiedLabel, value)))
                },
                onClick = {}
            )
            .padding(top = 14.dp, bottom = 14.dp)
    ) {
        // The type's first character is upper-cased with the root locale, so "phone" is shown as
        // "Phone".
        Text(text = type.capitalize(Locale.ROOT), color = attributeResource(android.R.attr.textColorTertiary), fontSize = 15.sp)
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = value,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 3.dp)
            )
            // A type of exactly "phone" gets the call icon and a tel: URI. Any other type,
            // including "Phone", gets the mail icon and a mailto: URI. runCatching discards any
            // exception from openUri, so a URI that cannot be opened makes the tap do nothing.
            Image(
                painter = painterResource(
                    id = if (type == "phone") R.drawable.ic_outline_call_24_px else R.drawable.ic_mail_outline_black_24_px
                ),
                contentDescription = null,
                modifier = Modifier
                    .clickable { runCatching { uriHandler.openUri(if (type == "phone") "tel:$value" else "mailto:$value") } }
                    .size(40.dp)
                    .padding(11.dp),
                colorFilter = ColorFilter.tint(attributeResource(R.attr.colorAccent))
            )
        }
    }
}

// Composable function to handle expandable text
@Suppress("DEPRECATION")
@Composable
fun ExpandableText(
    text: String,
    maxLines: Int = 3,
    textStyle: TextStyle = LocalTextStyle.current
) {
    // Hidden means no toggle is shown. Collapsed and Expanded pick the toggle's label.
    var readMoreState by remember { mutableStateOf(ReadMoreState.Hidden) }
    // Despite its name, this holds the line count of the whole text at the measured width.
    // Int.MAX_VALUE means it has not been measured yet.
    var clickableOffset by remember { mutableStateOf(Int.MAX_VALUE) }
    // Despite its name, this is the maxLines passed to Text. Int.MAX_VALUE means unlimited, which
    // is the starting value so the first layout can measure the full text.
    var textLayoutResult by remember { mutableStateOf(Int.MAX_VALUE) }
    // This stays 0 until the layout modifier below has run once.
    var textWidth by remember { mutableStateOf(0) }
    var measuredDirection by remember { mutableStateOf(LayoutDirection.Ltr) }
    val localTextStyle = LocalTextStyle.current
    val density = LocalDensity.current

    // Counts the lines the whole text needs at the measured width
    clickableOffset = remember(textWidth, measuredDirection) {
        // Counting waits until a real width is known, because measuring at width 0 would give a
        // meaningless count.
        if (textWidth != 0) {
            // The style merges in 15.sp to match the displayed Text's font size, and the resource
            // loader returns Typeface.DEFAULT for every font, so the count assumes the default
            // typeface.
            val intrinsics = MultiParagraphIntrinsics(
                annotatedString = buildAnnotatedString { append(text) },
                style = resolveDefaults(localTextStyle.merge(TextStyle(fontSize = 15.sp)), measuredDirection),
                placeholders = emptyList(),
                density = density,
                resourceLoader = object : Font.ResourceLoader {
                    override fun load(font: Font): Any = Typeface.DEFAULT
                }
            )
            // Layout is given unlimited lines at the measured width, so lineCount is the full
            // height in lines. For example, text that wraps to 5 lines at 300px gives 5.
            MultiParagraph(
                intrinsics,
                Constraints(maxWidth = ceil(textWidth.toFloat()).toInt()),
                Int.MAX_VALUE,
                TextOverflow.Clip
            ).lineCount
        } else {
            Int.MAX_VALUE
        }
    }

    // Runs again whenever the measured line count changes
    remember(clickableOffset) {
        // The text is collapsed only once, on the first count that exceeds maxLines while the
        // limit is still unlimited. With 5 lines and maxLines 3, the limit becomes 3. Text that
        // fits keeps the unlimited limit and never shows a toggle.
        if (clickableOffset != Int.MAX_VALUE && clickableOffset > maxLines && textLayoutResult == Int.MAX_VALUE) {
            textLayoutResult = maxLines
        }
        clickableOffset
    }
    // Runs again whenever the line limit or the measured line count changes
    remember(textLayoutResult, clickableOffset) {
        // The state is derived only after the limit has been set. A count above maxLines with the
        // limit at maxLines gives Collapsed, any other limit gives Expanded, and otherwise the
        // state is Hidden.
        if (textLayoutResult != Int.MAX_VALUE) {
            readMoreState = if (clickableOffset > maxLines) {
                if (textLayoutResult == maxLines) ReadMoreState.Collapsed else ReadMoreState.Expanded
            } else {
                ReadMoreState.Hidden
            }
        }
        textLayoutResult
    }

    // The first composition draws every line, because the limit starts at Int.MAX_VALUE. It is
    // then cut to maxLines once the count arrives.
    Text(
        text = text,
        modifier = Modifier
            .padding(top = 10.dp)
            // Records the width and direction used to count the text's lines
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // These state writes during layout are what trigger the line count above, and the
                // count runs again if the width or direction changes.
                measuredDirection = layoutDirection
                textWidth = placeable.width
                layout(placeable.width, placeable.height) {
                    placeable.placeRelative(0, 0)
                }
            },
        color = attributeResource(R.attr.textColorPrimary),
        fontSize = 15.sp,
        maxLines = textLayoutResult,
        overflow = TextOverflow.Ellipsis,
        style = textStyle
    )

    // "Read more" or "Read less" button
    if (readMoreState != ReadMoreState.Hidden) {
        // Clicking swaps the limit between maxLines and the full line count. For example, with 5
        // lines and maxLines 3 it goes 3 to 5, showing Read less, then back to 3, showing Read
        // more.
        LongClickableText(
            text = buildAnnotatedString {
                append(
                    AnnotatedString(
                        if (readMoreState == ReadMoreState.Expanded) "Read less" else "Read more",
                        SpanStyle(color = attributeResource(R.attr.colorAccent), textDecoration = TextDecoration.Underline)
                    )
                )
            },
            onClick = {
                textLayoutResult = if (textLayoutResult == maxLines) clickableOffset else maxLines
            },
            modifier = Modifier.padding(top = 4.dp),
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
            overflow = TextOverflow.Ellipsis
        )
    }
}
