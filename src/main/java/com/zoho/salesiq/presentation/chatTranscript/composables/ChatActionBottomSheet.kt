/*
 * Builds the bottom sheet of chat actions, splitting the given actions between a top row of icon
 * tiles and a list of full-width rows below it. ChatActionBottomSheet uses the screen width to
 * decide how many tiles fit in the row, then turns each action into a label, icon and description
 * through getChatActionBottomSheetItem. ChatActionVerticalListItem draws a tile in the row and
 * ChatActionHorizontalListItem draws a row in the list, and both take their colors from
 * getChatActionFontAndIconColor. A tap on any tile or row passes its action back through the one
 * onItemSelected callback.
 */
package com.zoho.salesiq.presentation.chatTranscript.composables

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.util.SalesIQUtil
import kotlin.math.roundToInt

/**
 * Draws one tile of the top row, with the icon in a rounded box above a label, inside a column
 * 60dp wide; a tap reports the item's chatAction to onClick.
 */
@Composable
fun ChatActionVerticalListItem(chatActionBottomSheetItem: ChatActionBottomSheetItem, onClick: (ChatAction) -> Unit) {
    val (fontColor, iconColor) = getChatActionFontAndIconColor(
        chatActionBottomSheetItem.chatActionString
    )
    Column(modifier = Modifier.width(60.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // remember keeps the same interaction source across recompositions, so the ripple state is
        // not reset each time the tile recomposes.
        val clickableSource = remember {
            MutableInteractionSource()
        }
        val indicator =
            rememberRipple(color = MaterialTheme.salesIQColors.surfaces.ripple)
        // Clip comes first so that both backgrounds and the ripple stay inside the rounded shape.
        // The second background is surfaceElevated at alpha 0.08 drawn over the surface color,
        // which tints it. Padding comes after clickable, so the 10dp margin is part of the tap
        // area, and the tile is 44dp square (24 + 2 × 10).
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(MaterialTheme.salesIQColors.surfaces.surface)
                .background(MaterialTheme.salesIQColors.surfaces.surfaceElevated.copy(.08f))
                .clickable(
                    interactionSource = clickableSource,
                    indication = indicator
                ) { onClick(chatActionBottomSheetItem.chatAction) }
                .padding(10.dp)
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = chatActionBottomSheetItem.icon),
                contentDescription = chatActionBottomSheetItem.contentDescription,
                modifier = Modifier.size(24.dp),
                tint = iconColor
            )
        }
        // The label wraps to at most two lines within the 60dp column and is ellipsized after
        // that.
        SalesIQText(
            text = stringResource(id = chatActionBottomSheetItem.chatActionString),
            modifier = Modifier.padding(top = 10.dp),
            color = fontColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL)
        )
    }
}

/**
 * Chooses colors by the label's string resource id rather than by the action, so changing an
 * action's label in getChatActionBottomSheetItem can also change its color. It is composable
 * because it reads MaterialTheme.
 */
@Composable
fun getChatActionFontAndIconColor(chatActionString: Int): Pair<Color, Color> {
    return when (chatActionString) {
        // The block IP, end session and end session now labels get persianRed for both text and
        // icon. EndTimer uses the clear timer label, so it falls to the else branch, which uses
        // primary text for the label and secondary text for the icon.
        R.string.chat_options_blockip, R.string.chat_options_endsession, R.string.chat_options_endsession_now -> Pair(
            MaterialTheme.salesIQColors.additionalColors.persianRed,
            MaterialTheme.salesIQColors.additionalColors.persianRed
        )
        else -> Pair(
            MaterialTheme.salesIQColors.font.primaryText,
            MaterialTheme.salesIQColors.font.secondaryText
        )
    }
}

/**
 * Draws one entry of the lower list, with a 20dp icon beside a single-line label across the full
 * width; a tap reports the item's chatAction to onClick.
 */
@Composable
fun ChatActionHorizontalListItem(chatActionBottomSheetItem: ChatActionBottomSheetItem, onClick: (ChatAction) -> Unit) {
    val (fontColor, iconColor) = getChatActionFontAndIconColor(
        chatActionBottomSheetItem.chatActionString
    )
    val rippleIndication =
        rememberRipple(color = MaterialTheme.salesIQColors.surfaces.ripple)
    val clickableSource = remember {
        MutableInteractionSource()
    }
    // Clickable comes before padding, so the 16dp side margins and 12dp top and bottom margins are
    // tappable and the ripple covers the whole row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(indication = rippleIndication, interactionSource = clickableSource) {
                onClick(
                    chatActionBottomSheetItem.chatAction
                )
            }
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier.size(20.dp),
            imageVector = ImageVector.vectorResource(id = chatActionBottomSheetItem.icon),
            contentDescription = chatActionBottomSheetItem.contentDescription,
            tint = iconColor
        )
        SalesIQText(
            modifier = Modifier.padding(start = 16.dp),
            text = stringResource(id = chatActionBottomSheetItem.chatActionString),
            color = fontColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM)
        )
    }
}

/**
 * Splits chatActions into the tile row (verticalList) and the lower list (horizontalList), and
 * draws a drag handle, then the row, then the list. The same onItemSelected is passed to every
 * tile and row.
 */
@Composable
fun ChatActionBottomSheet(
    chatActions: List<ChatAction>,
    onItemSelected: (ChatAction) -> Unit
) {
    // Read from the current configuration, so the tile count is worked out again when the
    // configuration changes, for example on rotation.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val chatActionItemWidth = 88.dp
    val totalHorizontalPadding = 48.dp

    // Dividing Dp by Dp gives a plain number, which is rounded to the nearest whole count. For
    // example, 360dp gives (360 − 48) / 88 ≈ 3.55, so 4 tiles, and 615dp gives 567 / 88 ≈ 6.44, so
    // 6. Any width above 615dp is capped at 7.
    val chatActionCountForFullScreenWidth =
        if (screenWidth <= 615.dp)
            ((screenWidth - totalHorizontalPadding) / chatActionItemWidth).roundToInt()
        else 7

    // Actions that fit in the top row are shown as icons; the rest and the end-session actions go to the list below
    var (verticalList, horizontalList) = chatActions.partition {
        // indexOf returns the first position of an action, so the choice depends on where the
        // action sits in the input. The three end actions never become tiles, even when they sit
        // among the first positions, so the row can hold fewer tiles than the count.
        chatActions.indexOf(it) < chatActionCountForFullScreenWidth &&
                it != ChatAction.EndNow &&
                it != ChatAction.EndSessionIn30Sec &&
                it != ChatAction.EndTimer
    }

    val isTabletOrLargeScreen = SalesIQUtil.isLargeScreen()

    // Too few icons for a row: show everything as a list
    if ((isTabletOrLargeScreen && verticalList.size < 4) || verticalList.size < 3) {
        // Large screens need at least 4 tiles and others at least 3, so two tiles on a phone fall
        // back to the list. The former tiles go first, followed by the rest in their partitioned
        // order.
        horizontalList = verticalList + horizontalList
        // An empty row also turns off the dividers in the list below, because the divider check
        // requires verticalList to be non-empty.
        verticalList = emptyList()
    }

    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
            .background(MaterialTheme.salesIQColors.surfaces.surface3Alternative),
        horizontalAlignment = Alignment.Start
    ) {
        // The drag handle row is 20dp high with 8dp of padding above and below, which leaves
        // exactly the 4dp needed for the handle bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .padding(top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .height(4.dp)
                    .width(32.dp)
                    .clip(shape = RoundedCornerShape(4.dp))
                    .background(MaterialTheme.salesIQColors.surfaces.outline)
            )
        }

        if (verticalList.isNotEmpty()) {
            // True when the row is filled to the count on a screen that is not large. The tiles
            // then get 24dp side padding and SpaceBetween, which places the first and last tiles
            // at the padded edges. Otherwise, including on every large screen, the tiles are
            // spread evenly with space at both ends.
            val isMobileScreen = !isTabletOrLargeScreen && verticalList.size >= chatActionCountForFullScreenWidth
            val horizontalContentPadding = if (isMobileScreen) 24.dp else 0.dp
            val horizontalArrangement = if (isMobileScreen) Arrangement.SpaceBetween else Arrangement.SpaceEvenly

            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp, horizontal = horizontalContentPadding),
                horizontalArrangement = horizontalArrangement,
            ) {
                // Each item's key is the action's name. Compose requires lazy list keys to be
                // unique, so the input must not contain the same action twice.
                items(verticalList.size, key = { verticalList[it].name }) {
                    ChatActionVerticalListItem(
                        chatActionBottomSheetItem = getChatActionBottomSheetItem(chatAction = verticalList[it]),
                        onClick = onItemSelected
                    )
                }
            }
        }

        if (horizontalList.isNotEmpty())
            LazyColumn(
                modifier = Modifier
                    .padding(bottom = 8.dp)
            ) {
                items(horizontalList.size, key = { horizontalList[it].name }) {
                    // A divider appears above EndSessionIn30Sec and above EndTimer. It appears
                    // above EndNow only when neither of those is in the list, which keeps a single
                    // divider above the end actions in the usual case. No divider is drawn when
                    // there are no tiles.
                    if (verticalList.isNotEmpty() && (horizontalList[it] == ChatAction.EndSessionIn30Sec || horizontalList[it] == ChatAction.EndTimer ||
                                (horizontalList[it] == ChatAction.EndNow && !horizontalList.contains(
                                    ChatAction.EndSessionIn30Sec
                                ) && !horizontalList.contains(
                                    ChatAction.EndTimer
                                )))
                    ) Divider(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 8.dp,
                                end = 16.dp,
                                bottom = 8.dp
                            )
                            .height(1.dp)
                            .fillMaxWidth(),
                        color = MaterialTheme.salesIQColors.surfaces.outline,
                    )
                    ChatActionHorizontalListItem(
                        chatActionBottomSheetItem = getChatActionBottomSheetItem(chatAction = horizontalList[it]),
                        onClick = onItemSelected
                    )
                }
            }
    }
}

/**
 * Maps each action to its label resource, icon and fixed content description. Because the when is
 * the return value and has no else branch, every ChatAction needs its own branch here. Some
 * actions share an icon: the operator icon, the translate icon and the end icon are each used by
 * several actions.
 */
fun getChatActionBottomSheetItem(chatAction: ChatAction): ChatActionBottomSheetItem {
    return when (chatAction) {
        ChatAction.InviteOperator -> ChatActionBottomSheetItem(
            chatAction = ChatAction.InviteOperator,
            chatActionString = R.string.chat_options_inviteuser,
            icon = R.drawable.operator_icon,
            contentDescription = "invite operator"
        )
        ChatAction.TransferChat -> ChatActionBottomSheetItem(
            chatAction = ChatAction.TransferChat,
            chatActionString = R.string.chat_options_transferchat,
            icon = R.drawable.swap_icon,
            contentDescription = "transfer chat"
        )
        ChatAction.CopyChatLink -> ChatActionBottomSheetItem(
            chatAction = ChatAction.CopyChatLink,
            chatActionString = R.string.copy_chat_url,
            icon = R.drawable.link_icon,
            contentDescription = "copy chat link"
        )
        ChatAction.AddNote -> ChatActionBottomSheetItem(
            chatAction = ChatAction.AddNote,
            chatActionString = R.string.chat_options_addnote,
            icon = R.drawable.note_icon,
            contentDescription = "add note"
        )
        ChatAction.ReplyEmail -> ChatActionBottomSheetItem(
            chatAction = ChatAction.ReplyEmail,
            chatActionString = R.string.chat_options_sendemail,
            icon = R.drawable.ic_email,
            contentDescription = "reply email"
        )
        ChatAction.Close -> ChatActionBottomSheetItem(
            chatAction = ChatAction.Close,
            chatActionString = R.string.chat_options_close,
            icon = R.drawable.ic_close,
            contentDescription = "close"
        )
        ChatAction.Assign -> ChatActionBottomSheetItem(
            chatAction = ChatAction.Assign,
            chatActionString = R.string.chat_options_missedassign,
            icon = R.drawable.operator_icon,
            contentDescription = "assign"
        )
        ChatAction.PushToCRM -> ChatActionBottomSheetItem(
            chatAction = ChatAction.PushToCRM,
            chatActionString = R.string.chat_options_pushtocrm,
            icon = R.drawable.ic_crm,
            contentDescription = "push to crm"
        )
        ChatAction.CreateTicket -> ChatActionBottomSheetItem(
            chatAction = ChatAction.CreateTicket,
            chatActionString = R.string.chat_options_createticket,
            icon = R.drawable.ic_ticket,
            contentDescription = "create ticket"
        )
        ChatAction.Translation -> ChatActionBottomSheetItem(
            chatAction = ChatAction.Translation,
            chatActionString = R.string.translations_translate_chat,
            icon = R.drawable.ic_translate,
            contentDescription = "translation"
        )
        ChatAction.StopTranslation -> ChatActionBottomSheetItem(
            chatAction = ChatAction.StopTranslation,
            chatActionString = R.string.chat_options_stoptranslation,
            icon = R.drawable.ic_translate,
            contentDescription = "stop translation"
        )
        ChatAction.EndNow -> ChatActionBottomSheetItem(
            chatAction = ChatAction.EndNow,
            chatActionString = R.string.chat_options_endsession_now,
            icon = R.drawable.ic_end,
            contentDescription = "end now"
        )
        ChatAction.ViewTranslatedMessage -> ChatActionBottomSheetItem(
            chatAction = ChatAction.ViewTranslatedMessage,
            chatActionString = R.string.chat_options_view_translated,
            icon = R.drawable.ic_translate,
            contentDescription = "view translated message"
        )
        ChatAction.ViewOriginalMessage -> ChatActionBottomSheetItem(
            chatAction = ChatAction.ViewOriginalMessage,
            chatActionString = R.string.chat_options_view_original_transcript,
            icon = R.drawable.ic_translate,
            contentDescription = "view original message"
        )
        ChatAction.EndTimer -> ChatActionBottomSheetItem(
            chatAction = ChatAction.EndTimer,
            chatActionString = R.string.chat_options_cleartimer,
            icon = R.drawable.ic_end,
            contentDescription = "end timer"
        )
        ChatAction.EndSessionIn30Sec -> ChatActionBottomSheetItem(
            chatAction = ChatAction.EndSessionIn30Sec,
            chatActionString = R.string.chat_options_endsession,
            icon = R.drawable.ic_end,
            contentDescription = "end session in 30 sec"
        )
        ChatAction.BlockIp -> ChatActionBottomSheetItem(
            chatAction = ChatAction.BlockIp,
            chatActionString = R.string.chat_options_blockip,
            icon = R.drawable.ic_declined,
            contentDescription = "block ip"
        )
        ChatAction.AddUser -> ChatActionBottomSheetItem(
            chatAction = ChatAction.AddUser,
            chatActionString = R.string.chat_options_adduser,
            icon = R.drawable.operator_icon,
            contentDescription = "Add Operator"
        )
        ChatAction.ConversationInfo -> ChatActionBottomSheetItem(
            chatAction = ChatAction.ConversationInfo,
            chatActionString = R.string.menu_visitorinfo_clearbit_vinfo,
            icon = R.drawable.ic_info,
            contentDescription = "conversation info"
        )
    }
}

/**
 * Nexus 5 is 360dp wide, so the tile count is 4. If isLargeScreen reports false, the first four
 * actions become tiles and the other nine go to the list. EndTimer is present, so the divider
 * appears above EndTimer and not above EndNow, which is listed just before it.
 */
@Preview(
    showBackground = true, device = Devices.NEXUS_5, uiMode = Configuration.UI_MODE_NIGHT_NO, apiLevel = 33
)
@Composable
fun ChatActionBottomSheetPreview() {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
        ChatActionBottomSheet(
            chatActions = listOf(
                ChatAction.InviteOperator,
                ChatAction.TransferChat,
                ChatAction.CopyChatLink,
                ChatAction.AddNote,
                ChatAction.ReplyEmail,
                ChatAction.Close,
                ChatAction.Assign,
                ChatAction.PushToCRM,
                ChatAction.CreateTicket,
                ChatAction.Translation,
                ChatAction.EndNow,
                ChatAction.EndTimer,
                ChatAction.BlockIp
            ), onItemSelected = { }
        )
    }
}
