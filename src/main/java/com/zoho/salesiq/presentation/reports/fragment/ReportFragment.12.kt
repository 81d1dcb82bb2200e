package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import unnamed.AppText
import unnamed.TypographyRole
import unnamed.TypographySize
import unnamed.TypographyToken
import unnamed.appColors
import unnamed.colorFromAttr

@Composable
fun NoDataFound() {
    // Filling the width lets CenterHorizontally center the content across the parent's full width.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        NoDataFoundImage(
            modifier = Modifier
                .width(180.dp)
                .height(160.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        AppText(
            text = stringResource(id = R.string.reports_no_data_title),
            color = appColors().text.primary,
            style = TypographyToken(TypographyRole.LABEL, TypographySize.LARGE)
        )
        Spacer(modifier = Modifier.height(6.dp))
        // The 78dp side padding narrows the description, so longer text wraps into centered lines
        // under the title.
        AppText(
            text = stringResource(id = R.string.reports_no_data_desc),
            modifier = Modifier.padding(horizontal = 78.dp),
            color = appColors().text.secondary,
            textAlign = TextAlign.Center,
            style = TypographyToken(TypographyRole.BODY, TypographySize.MEDIUM)
        )
        Spacer(modifier = Modifier.width(30.dp))
    }
}

@Composable
fun NoDataFoundImage(modifier: Modifier = Modifier) {
    // Two drawable layers stacked and tinted with theme attribute colors
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        // The same modifier sizes the Box and both layers, so each layer fills the 180x160 area
        // and they overlap exactly. Layer1 is drawn first and sits under layer2.
        Image(
            painter = painterResource(id = R.drawable.no_match_found_layer1),
            contentDescription = "empty search state",
            modifier = modifier,
            colorFilter = ColorFilter.tint(colorFromAttr(R.attr.primary_container, SalesIQApplication.getAppContext()))
        )

        // Tinting keeps this layer's shape and alpha but swaps its colors for link_text, so it
        // stands apart from the primary_container layer beneath it.
        Image(
            painter = painterResource(id = R.drawable.no_match_found_layer2),
            contentDescription = "empty search state",
            modifier = modifier,
            colorFilter = ColorFilter.tint(colorFromAttr(R.attr.link_text, SalesIQApplication.getAppContext()))
        )
    }
}
