/*
 * Shows a modal bottom sheet that offers a list of preset reply messages, followed by one entry
 * for writing a custom reply. CustomReplyMessageDialog builds a lazy list with a HeaderTitle row,
 * one ListContent row per preset message and a closing ListContent row. Every row reports a tap
 * through the single onClick callback: preset rows pass their own text and the closing row passes
 * null. No row tap hides the sheet or calls onDismissRequest, so closing the sheet after a choice
 * is up to the caller.
 */
package com.zoho.zsiqavlibrary.ui.component.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.theme.ZSIQAVTheme
import com.zoho.zsiqavlibrary.theme.separator
import com.zoho.zsiqavlibrary.theme.surface
import com.zoho.zsiqavlibrary.theme.surface1
import com.zoho.zsiqavlibrary.theme.surface5
import com.zoho.zsiqavlibrary.theme.whiteText
import com.zoho.zsiqavlibrary.theme.styles.DarkTheme
import com.zoho.zsiqavlibrary.ui.component.text.BodyText
import com.zoho.zsiqavlibrary.ui.component.text.HeadingTitleLarge

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomReplyMessageDialog(
    replyMessages: ArrayList<String>,
    onDismissRequest: () -> Unit,
    onClick: (String?) -> Unit
) {
    // Logs the whole reply list each time this function recomposes, not only when the sheet first
    // opens.
    AVLogger.logView("TAG", "CustomReplyMessageDialog: $replyMessages")
    // The state is remembered across recompositions and handed to the sheet, so drag and expand
    // progress survive recomposition.
    val sheetState = rememberModalBottomSheetState()
    val context = LocalContext.current
    val primaryTextColor = DarkTheme.colors.primaryText
    // Setting dragHandle to null draws no handle above the content, and the 28dp rounding applies
    // to the top corners only.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = surface,
        dragHandle = null,
        content = {
            NavigationBarColor()
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
            ) {
                // The header is always the first row, even when replyMessages is empty.
                item {
                    HeaderTitle(context)
                }

                // Each message becomes one row with a divider below it, and a tap passes that
                // message string to onClick. With an empty list, the sheet shows only the header
                // and the custom entry.
                items(replyMessages) { message: String ->
                    ListContent(
                        text = message,
                        textColor = primaryTextColor,
                        showDivider = true,
                        onClick = onClick
                    )
                }

                // Entry that lets the user type a custom reply; reports null as the chosen message
                item {
                    // This row has no divider because showDivider keeps its default of false.
                    ListContent(
                        text = context.getString(R.string.reply_send_custom_message),
                        textColor = MaterialTheme.ZSIQAVTheme.primaryBlue,
                        onClick = {
                            onClick(null)
                        }
                    )
                }
            }
        }
    )
}

/**
 * The header shows the same string resource as the custom-entry label, in a fixed 64dp-high box
 * with the title centred.
 */
@Composable
private fun HeaderTitle(context: Context) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(surface)
            .background(surface5),
        contentAlignment = Alignment.Center
    ) {
        HeadingTitleLarge(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 12.dp, horizontal = 16.dp),
            text = context.getString(R.string.reply_send_custom_message)
        )
    }
}

/**
 * A full-width tappable row that passes its own text to onClick. Callers can replace that value by
 * wrapping onClick, as the custom entry does.
 */
@Composable
private fun ListContent(
    text: String,
    textColor: Color,
    showDivider: Boolean = false,
    onClick: (String?) -> Unit
) {
    // The interaction source is remembered per row, so the bounded ripple state is kept across
    // recompositions.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(DarkTheme.colors.surface)
            .background(surface1)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true, color = whiteText),
                onClick = {
                    onClick(text)
                }
            )
    ) {
        BodyText(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = 16.dp,
                    vertical = 16.dp
                ),
            text = text,
            color = textColor
        )
        // Padding is applied before background, so the 1dp separator is painted only in the inner
        // area. It is therefore inset 16dp from each side of the row.
        if (showDivider) {
            Box(
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(separator)
            )
        }
    }
}
