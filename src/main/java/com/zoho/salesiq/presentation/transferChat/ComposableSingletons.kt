/*
 * Defines two composable pieces for the transfer-chat screen: a small done icon and a full-width
 * "suggested" label, both coloured from the current theme.
 */
package com.zoho.salesiq.presentation.transferChat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import unnamed.AppThemeScaffold
import unnamed.ComposeUtils
import unnamed.Icon
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.SizeClass
import unnamed.StyledText
import unnamed.TextRole
import unnamed.Token
import unnamed.stringResource

@Composable
fun doneIconContent() {
    Icon(
        imageVector = ComposeUtils.getDoneIcon(),
        contentDescription = "Done icon",
        modifier = Modifier.size(18.dp),
        tint = AppThemeScaffold.current().colors.iconColor
    )
}

@Composable
fun labelContent(`$this$item`: LazyItemScope) {
    StyledText(
        text = stringResource(R.string.suggested),
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 14.dp, 0.0f.dp, 4.dp),
        color = AppThemeScaffold.current().colors.labelColor,
        typography = Token(role = TextRole.LABEL, size = SizeClass.MEDIUM)
    )
}
