/*
 * Shows the visitor's avatar at 96dp. A null or empty-string image gets a static theme-chosen
 * placeholder drawn with Fit. Any other value goes to a Coil request, clipped to a circle and
 * cropped, that shows the same placeholder while loading.
 */
package com.zoho.zsiqavlibrary.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.ui.main.CallViewModel

private const val TAG = "VisitorProfileImage"
private const val CONTENT_DESCRIPTION = "Visitor Image"

@Composable
fun VisitorProfileImage(image: Any?) {
    AVLogger.logView(TAG, "VisitorProfileImage: $image")
    // Only null and "" count as missing, so a blank string or any other object still goes to Coil.
    val isNoImage = image == null || (image is String && image.isEmpty())
    val callViewModel: CallViewModel = viewModel()
    val isOperatorTheme = callViewModel.isOperatorTheme()
    // The operator theme uses the visitor-profile drawable; otherwise the brand logo stands in.
    val placeholder = if (isOperatorTheme) R.drawable.ic_visitory_profile else R.drawable.default_brand_logo
    if (isNoImage) {
        PlaceHolderImage(placeholder)
    } else {
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(image)
            .crossfade(1000)
            .placeholder(placeholder)
            .build()
        AsyncImage(
            imageRequest,
            CONTENT_DESCRIPTION,
            Modifier.clip(CircleShape).size(96.dp),
            placeholder = painterResource(placeholder),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Unlike the loaded image, the placeholder is not clipped to a circle and is scaled with Fit
 * rather than Crop.
 */
@Composable
private fun PlaceHolderImage(@DrawableRes resId: Int) {
    Image(
        painter = painterResource(resId),
        contentDescription = CONTENT_DESCRIPTION,
        modifier = Modifier.size(96.dp),
        contentScale = ContentScale.Fit,
    )
}
