/*
 * Keeps four fixed composable lambdas as fields of one object, so each is built once and reused:
 * two button-row labels with hard-coded English text, an icon slot and a caption slot. The icon
 * and caption read drawable, string and theme values during composition.
 */
package com.zoho.zsiqavlibrary.ui.component.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.theme.primaryText
import com.zoho.zsiqavlibrary.theme.secondaryText
import com.zoho.zsiqavlibrary.ui.component.text.CaptionText

internal object `ComposableSingletons$OptionalMenuBottomSheetKt` {
    internal val `lambda$-1395022968`: @Composable RowScope.() -> Unit = {
        Text(text = "Show Full Screen Edge-to-Edge Bottom Sheet")
    }

    internal val `lambda$-1976220267`: @Composable RowScope.() -> Unit = {
        Text(text = "Hide Bottom Sheet")
    }

    /**
     * Sizes the icon to 24 dp overall, and the 1 dp padding inside that leaves 22 dp for the drawn
     * swap glyph. The glyph is tinted with the secondary text color.
     */
    internal val `lambda$-1385942045`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = R.drawable.swap_icon
            ),
            contentDescription = "More options",
            modifier = Modifier
                .size(24.dp)
                .padding(1.dp),
            tint = secondaryText
        )
    }

    /**
     * Shows the transfer_the_call string as a caption in the primary text color.
     */
    internal val `lambda$2072040006`: @Composable () -> Unit = {
        CaptionText(
            text = stringResource(
                id = R.string.transfer_the_call
            ),
            color = primaryText
        )
    }
}
