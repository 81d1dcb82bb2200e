/*
 * Draws a shimmering skeleton card that stands in for a widget while its content loads. With no
 * meta, the header shows a plain grey circle and a grey bar. With meta, the header shows the
 * widget's avatar followed by its name, with the name masked by a shimmer. The avatar comes from
 * an authenticated request built from baseUrl, screenName and the ambient OAuth token when
 * imageKey is set, or straight from logoUrl otherwise. Below the header, two full-width shimmer
 * bars, 21dp and 40dp tall, stand in for the body. Colours come from theme attributes resolved
 * through attributeResource, so the card follows the active theme's widget colours.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.WidgetMeta

/**
 * All three parameters default to null, so calling WidgetPlaceHolder() with no arguments gives the
 * generic skeleton. baseUrl and screenName are read only on the imageKey path, and there both are
 * force-unwrapped. A caller that passes meta with a non-blank imageKey must therefore also pass a
 * non-null baseUrl and screenName, or composition throws a NullPointerException.
 */
@Composable
fun WidgetPlaceHolder(
        meta: WidgetMeta? = null,
        baseUrl: String? = null,
        screenName: String? = null
) {

    // One 20dp corner radius shapes the whole card, while the inner bars use the smaller 3dp and
    // 4dp radii set on each of them below.
    val cardShape: Shape = RoundedCornerShape(20.dp)
    // Share of the header row's width given to the title bar in the meta-less skeleton. For
    // example, a 360dp-wide slot loses 16dp to the card's side padding and 32dp to the column's
    // padding, leaving a 312dp row, so the bar's box is 312 × 0.6 = 187.2dp wide.
    val widthFraction: Float = 0.6f

    // The padding is applied outside the card shape, so the 8dp sides and 10dp bottom gap separate
    // stacked cards rather than shrinking the content. The card fill comes from the
    // widget_background theme attribute, and an elevation of 1dp gives only a faint shadow.
    Card(
            modifier =
                    Modifier.padding(
                                    start = 8.dp,
                                    end = 8.dp,
                                    bottom = 10.dp,
                            ),
            shape = cardShape,
            backgroundColor = attributeResource(attrResId = R.attr.widget_background),
            elevation = 1.dp,
    ) {
        // Stacks the 56dp header row, a 21dp bar and a 40dp bar top to bottom, all left-aligned.
        // The 16dp start and end padding is why every child is 32dp narrower than the card's
        // interior.
        Column(
                modifier =
                        Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Row(
                            modifier =
                                    Modifier.fillMaxWidth()
                                            .height(56.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            content = {
                                if (meta == null) {
                                    Box(
                                            modifier =
                                                    Modifier.size(36.dp)
                                                            .clip(CircleShape)
                                                            .background(
                                                                    attributeResource(
                                                                            attrResId =
                                                                                    R.attr.widget_list_background
                                                                    )
                                                            )
                                    )

                                    // The 12dp start padding comes after the width and height, so
                                    // it is taken from inside the 60% box. The visible bar
                                    // therefore starts 12dp after the circle and is 12dp narrower,
                                    // for example 175.2dp of the 187.2dp box, at 21dp tall. Clip
                                    // is applied before background so the grey fill gets the 3dp
                                    // rounded corners.
                                    Box(
                                            modifier =
                                                    Modifier.fillMaxWidth(widthFraction)
                                                            .height(21.dp)
                                                            .padding(start = 12.dp)
                                                            .clip(RoundedCornerShape(3.dp))
                                                            .background(
                                                                    attributeResource(
                                                                            attrResId =
                                                                                    R.attr.widget_list_background
                                                                    )
                                                            )
                                    )
                                } else {
                                        // isNullOrBlank treats null, empty and whitespace-only
                                        // keys alike, so any of them falls through to the logoUrl
                                        // check. When both keys are usable, imageKey wins. When
                                        // neither is usable, no image is composed and the name
                                        // text starts at the row's left edge without the 12dp gap.
                                        if (!meta.imageKey.isNullOrBlank()) {
                                            // Both composition locals are read only inside this
                                            // branch. Their current values go into
                                            // getWidgetImageRequest together with baseUrl,
                                            // screenName and the image key.
                                            val context = LocalContext.current
                                            val oAuthToken = localOAuthTokenAmbient.current
                                            // rememberAsyncImagePainter loads the built request
                                            // asynchronously and exposes its progress as
                                            // painter.state, which the placeholder modifier below
                                            // watches. If baseUrl or screenName is null, the !!
                                            // throws before any request is built.
                                            val painter =
                                                    rememberAsyncImagePainter(
                                                            model = getWidgetImageRequest(
                                                                context = context,
                                                                baseUrl = baseUrl!!,
                                                                OAuthToken = oAuthToken,
                                                                screenName = screenName!!,
                                                                imageUrl = meta.imageKey
                                                            )
                                                    )
                                            // padding(end = 12.dp) comes before size, so the image
                                            // takes a 48dp slot in the row while the drawn image
                                            // stays 36dp and is clipped to a circle. The shimmer
                                            // is visible only while the painter state is Loading
                                            // and disappears for any other state. The faint 0.05
                                            // alpha base and 0.2 alpha highlight match every other
                                            // shimmer in the card.
                                            Image(
                                                    painter = painter,
                                                    contentDescription = null,
                                                    modifier =
                                                            Modifier.padding(end = 12.dp)
                                                                    .size(36.dp)
                                                                    .clip(CircleShape)
                                                                    .placeholder(
                                                                            visible = painter.state is AsyncImagePainter.State.Loading,
                                                                            highlight =
                                                                                    PlaceholderHighlight
                                                                                            .shimmer(
                                                                                                    highlightColor =
                                                                                                            Color.Unspecified.copy(
                                                                                                                    alpha =
                                                                                                                            0.2f
                                                                                                            )
                                                                                            ),
                                                                            color =
                                                                                    Color.Unspecified.copy(
                                                                                            alpha =
                                                                                                    0.05f
                                                                                    )
                                                                    )
                                            )
                                        } else if (!meta.logoUrl.isNullOrBlank()) {
                                            // Unlike the imageKey path, the logo URL is handed to
                                            // the painter directly as a plain model, with no
                                            // context, token, baseUrl or screenName. A null
                                            // baseUrl or screenName therefore causes no failure on
                                            // this path.
                                            val painter = rememberAsyncImagePainter(meta.logoUrl)
                                            // Uses the same 48dp slot, 36dp circle and
                                            // Loading-only shimmer as the imageKey image, so the
                                            // row looks the same whichever source supplied the
                                            // avatar.
                                            Image(
                                                    painter = painter,
                                                    contentDescription = null,
                                                    modifier =
                                                            Modifier.padding(end = 12.dp)
                                                                    .size(36.dp)
                                                                    .clip(CircleShape)
                                                                    .placeholder(
                                                                            visible = painter.state is AsyncImagePainter.State.Loading,
                                                                            color =
                                                                                    Color.Unspecified.copy(
                                                                                            alpha =
                                                                                                    0.05f
                                                                                    ),
                                                                            highlight =
                                                                                    PlaceholderHighlight
                                                                                            .shimmer(
                                                                                                    highlightColor =
                                                                                                            Color.Unspecified.copy(
                                                                                                                    alpha =
                                                                                                                            0.2f
                                                                                                            )
                                                                                            )
                                                                    )
                                            )
                                        }
                                        // The name is laid out at 16sp Medium, but its placeholder
                                        // is always visible, so the text itself stays covered.
                                        // Only a shimmer block sized to the rendered name shows,
                                        // which gives each widget's skeleton a title bar roughly
                                        // as long as its real name. Unlike the avatar, this
                                        // shimmer never switches off, because the placeholder's
                                        // visibility is fixed to true.
                                        Text(
                                                text = meta.name,
                                                modifier = Modifier.placeholder(
                                                        visible = true,
                                                        color = Color.Unspecified.copy(alpha = 0.05f),
                                                        highlight = PlaceholderHighlight.shimmer(
                                                                highlightColor = Color.Unspecified.copy(alpha = 0.2f)
                                                        )
                                                ),
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight.Medium,
                                        )
                                }
                            }
                    )
                    Box(
                            modifier =
                                    Modifier.fillMaxWidth()
                                            .height(21.dp)
                                            .clip(RoundedCornerShape(3.dp))
                                            .placeholder(
                                                    visible = true,
                                                    color =
                                                            Color.Unspecified.copy(
                                                                    alpha = 0.05f
                                                            ),
                                                    shape = RoundedCornerShape(4.dp),
                                                    highlight =
                                                            PlaceholderHighlight.shimmer(
                                                                    highlightColor =
                                                                            Color.Unspecified.copy(
                                                                                    alpha = 0.2f
                                                                            )
                                                            )
                                            )
                                            .background(
                                                    attributeResource(
                                                            attrResId =
                                                                    R.attr.widget_list_background
                                                    )
                                            )
                    )
                    Box(
                            modifier =
                                    Modifier.fillMaxWidth()
                                            .padding(top = 8.dp)
                                            .height(40.dp)
                                            .placeholder(
                                                    visible = true,
                                                    color =
                                                            Color.Unspecified.copy(
                                                                    alpha = 0.05f
                                                            ),
                                                    shape = RoundedCornerShape(4.dp),
                                                    highlight =
                                                            PlaceholderHighlight.shimmer(
                                                                    highlightColor =
                                                                            Color.Unspecified.copy(
                                                                                    alpha = 0.2f
                                                                            )
                                                            )
                                            )
                                            .clip(RoundedCornerShape(3.dp))
                                            .background(
                                                    attributeResource(
                                                            attrResId =
                                                                    R.attr.widget_list_background
                                                    )
                                            )
                    )
                }
        )
    }
}
