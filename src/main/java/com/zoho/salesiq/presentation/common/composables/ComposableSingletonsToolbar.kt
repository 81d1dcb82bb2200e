/*
 * Holds a composable lambda that draws the back drawable at 24dp. It is tinted with the color that
 * attributeResource resolves for the textColorPrimary theme attribute.
 */
package com.zoho.salesiq.presentation.common.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.widgets.composeui.attributeResource

@Suppress("ktlint:standard:property-naming")
internal val backNavigationIcon =
    @Composable
    {
        // With contentDescription set to null, accessibility services treat the image as
        // decorative and do not read it.
        Image(
            painter = painterResource(id = R.drawable.ic_action_back),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(color = attributeResource(id = R.attr.textColorPrimary))
        )
    }
