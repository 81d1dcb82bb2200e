/*
 * Renders one widget as a rounded card: a header row with a small circular image and the widget
 * name, followed by the widget's sections separated by dividers, or an error message when it has
 * none. The header image is loaded with Coil, either from a download endpoint built from the base
 * URL, screen name and image key, or from the details' logo URL. The OAuth token for that endpoint
 * comes from a composition local, not a parameter. The callbacks and the shared currentActionName
 * state are handed on to every Section call.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget

/**
 * Supplies the OAuth token for widget image downloads. It defaults to an empty string, and
 * getWidgetImageRequest adds no Authorization header for a blank token. Because it is a static
 * local, providing a new value recomposes the whole subtree below the provider.
 */
val LocalOAuthTokenAmbient: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }

@Composable
fun Widget(
    widget: Widget,
    baseUrl: String,
    screenName: String,
    currentActionName: MutableState<String>,
    onButtonClick: (String, String, String, String, String) -> Unit,
    onNavigate: (String, String, String, String, String) -> Unit,
    onClientAction: (String, String, String?) -> Unit,
    onSearchClick: (String, String, String, String?) -> Unit
) {
    val shape = RoundedCornerShape(20.dp)
    val widgetBackgroundColor = attributeResource(R.attr.widget_background)
    Card(
        modifier = Modifier
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 10.dp),
        shape = shape,
        backgroundColor = widgetBackgroundColor,
        elevation = 1.dp
    )
    {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(start = 16.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A non-blank imageKey takes precedence over the logo URL. When both are null or
                // blank, no image is drawn and the name starts at the row's left padding.
                val imageKey = widget.widget?.imageKey
                if (!imageKey.isNullOrBlank()) {
                    val context = LocalContext.current
                    val oAuthToken = LocalOAuthTokenAmbient.current
                    // Requests the image through the authenticated download endpoint. The request
                    // is rebuilt on each recomposition, so a change to the token or key produces a
                    // new request.
                    Image(
                        painter = rememberAsyncImagePainter(getWidgetImageRequest(context, baseUrl, oAuthToken, screenName, imageKey)),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
                            .size(36.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.FillWidth
                    )
                } else {
                    // Falls back to the logo from the widget details when no image key is set
                    val logoUrl = widget.details?.logoUrl
                    if (!logoUrl.isNullOrBlank()) {
                        Image(
                            painter = rememberAsyncImagePainter(logoUrl),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    start = 0.dp,
                                    top = 0.dp,
                                    end = 12.dp,
                                    bottom = 0.dp
                                )
                                .size(36.dp)
                                .clip(CircleShape),
                        )
                    }
                }
                // Requires widget.widget to be non-null; the !! throws otherwise. The same
                // assumption holds when the id is read for each section.
                Text(
                    text = widget.widget!!.name,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
                val sections = widget.details?.sections
                if (!sections.isNullOrEmpty()) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Adds a divider only between sections, never after the last one. For
                        // example, with three sections, dividers follow indices 0 and 1 and none
                        // follows index 2.
                        sections.forEachIndexed { index, section ->
                            Section(widget.responseId, widget.widget!!.id, section, currentActionName, onButtonClick, onNavigate, onClientAction, onSearchClick)
                            if (index < sections.size - 1) {
                                SectionDivider()
                            }
                        }
                    }
                } else {
                    // Shown when sections are null or empty. If details or its error is null, the
                    // message ends at "Widget. " with nothing after it.
                    Empty("Unable to load Widget. ${widget.details?.error ?: ""}")
                }
        }
    }
}

fun getWidgetImageRequest(
    context: Context,
    baseUrl: String,
    oauthToken: String,
    screenName: String,
    imageKey: String
): ImageRequest {
    // Builds the URL by plain concatenation with no separator, so baseUrl must end with a slash.
    // For example, baseUrl "base/", screenName "s" and imageKey "k" give
    // "base/api/v2/s/downloads/k?purpose=widget_photo".
    return ImageRequest.Builder(context)
        .data("${baseUrl}api/v2/$screenName/downloads/$imageKey?purpose=widget_photo")
        .apply {
            // Omits the header entirely for a blank token, so the request is then sent
            // unauthenticated rather than with an empty token value.
            if (oauthToken.isNotBlank()) {
                addHeader("Authorization", "Zoho-oauthtoken $oauthToken")
            }
        }.build()
}
