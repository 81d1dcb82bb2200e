/*
 * Holds two fixed composable lambdas as object fields, so each is built once and reused: an empty
 * button-row content and a list item.
 */
package com.zoho.zsiqavlibrary.ui.component.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$AudioTypeBottomSheetKt` {
    // Button content that draws nothing
    internal val `lambda$457242701`: @Composable RowScope.() -> Unit = {
    }

    /**
     * Adds only a 16 dp vertical gap as a lazy-list item.
     */
    internal val `lambda$-1772103959`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }
}
