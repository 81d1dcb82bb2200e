/*
 * Draws a chat's action sheet and its related buttons with Compose. showChatActionsSheet splits
 * the caller's actions into a top row of icon cards and a vertical list, based on screen width,
 * device size and loading state. It renders them through showChatActionCard and
 * showChatActionItem. Each action is mapped through getChatActionItem for its label and icon,
 * getChatActionColors for its colours, and isFeatureDiscoveryPending for the pulsing star badge
 * drawn by showStarRating. The caller owns the sheet's expanded state, receives arrow taps and
 * height reports through callbacks, and gets standalone floating and assist/join buttons from the
 * same file.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import kotlin.math.roundToInt
import androidx.compose.material.MaterialTheme
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.util.SalesIQUtil

/**
 * Full-width pill button on a tinted strip. The caller supplies the label as a string resource id
 * and handles the click itself.
 */
@Composable
fun showChatFloatingButton(
    textRes: Int,
    onClick: () -> Unit,
) {
    // The two backgrounds stack: the primary surface colour is painted first, then the
    // elevated-surface colour at 8% alpha over it, which gives a slight tint rather than a
    // see-through strip.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.salesIQColors.surface.primary)
            .background(MaterialTheme.salesIQColors.surfaces.surfaceElevated.copy(alpha = 0.08f)),
        contentAlignment = Alignment.Center
    ) {
        // All five elevation values are zero, so the button stays flat in its default, pressed,
        // focused, hovered and disabled states. The 16 dp padding sits outside the pill, inside
        // the strip.
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(16.dp),
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
            shape = RoundedCornerShape(100.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.salesIQColors.themeColor,
                contentColor = MaterialTheme.salesIQColors.font.onPrimary
            ),
            contentPadding = PaddingValues(10.dp)
        ) {
            Text(text = stringResource(textRes), fontSize = 12.sp)
        }
    }
}

/**
 * Sheet body listing a chat's actions. The caller owns the expanded state and the sheet container.
 * Expanded only drives the arrow's rotation. onToggle receives the arrow's current angle when it
 * is tapped. onDismiss receives the sheet's height minus the list's height on each layout. While
 * isLoading is true the arrow is hidden, and the list of overflow actions is shown even when the
 * top row is empty.
 */
@Composable
fun showChatActionsSheet(
    chatActions : List<ChatAction>,
    onItemSelected: (ChatAction) -> Unit,
    modifier: Modifier = Modifier,
    expanded: FloatState,
    onDismiss: ((Int) -> Unit)? = null,
    isLoading : Boolean = true,
    onToggle: ((Float) -> Unit)? = null,
) {
    // Read from the current configuration on each recomposition, so a rotation or resize
    // recomputes the split below.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()

    // Number of actions that fit into the top row
    val columnCount = if(screenWidth <= 615f)
                         ((screenWidth - 48f) / (80f + 8f)).roundToInt() else 7

    // The row takes actions from the first columnCount positions of the input. The exceptions are
    // EndNow, EndSessionIn30Sec and EndTimer, which always go to the list wherever they sit. Both
    // lists keep the input's relative order.
    val visibleActions = mutableListOf<ChatAction>()
    val hiddenActions = mutableListOf<ChatAction>()

    // indexOf returns the first match, so an action that appears twice is placed by where it first
    // occurs.
    chatActions.forEach { chatAction ->
        val index = chatActions.indexOf(chatAction)
        if (index < columnCount && chatAction != ChatAction.EndNow && chatAction != ChatAction.EndSessionIn30Sec && chatAction != ChatAction.EndTimer) {
            visibleActions.add(chatAction)
        } else {
            hiddenActions.add(chatAction)
        }
    }

    // Pair of (top-row actions, list actions). It is reassigned below when the row would be too
    // sparse.
    var limitedActionsWithDivider: Pair<List<ChatAction>, List<ChatAction>> = Pair(visibleActions, hiddenActions)

    // The arrow's angle glides to expanded.floatValue over 100 ms whenever the caller changes it.
    // The value is used directly as degrees in rotationZ.
    val expandIconRotation = animateFloatAsState(
        targetValue = expanded.floatValue,
        animationSpec = tween(durationMillis = 100),
        label = "bottom_sheet_expand_icon"
    )

    // && binds tighter than ||, so the test is (tablet and fewer than 4) or fewer than 3. A tablet
    // with 3 row actions, or any device with 2, empties the row, while a phone with 3 keeps its
    // row.
    val isTablet = SalesIQUtil.isLargeScreen()
    // Too few actions for the top row: show all of them in the list instead
    if (isTablet && limitedActionsWithDivider.first.size < 4 || limitedActionsWithDivider.first.size < 3) {
        // The merged list holds the former row actions first, then the earlier list actions, so
        // nothing is lost or reordered within either group.
        val allActions = mutableListOf<ChatAction>()
        allActions.addAll(limitedActionsWithDivider.first)
        allActions.addAll(limitedActionsWithDivider.second)
        limitedActionsWithDivider = Pair(emptyList(), allActions)
    }

    // Last measured height of the list in pixels. It is written only by the list's
    // onGloballyPositioned, starts at 0 and survives recomposition through remember.
    val hiddenActionsHeight = remember { mutableIntStateOf(0) }

    // onGloballyPositioned comes before clip and background, so it measures the whole column.
    // Subtracting the list's height leaves the part above the list: for example, 600 px in total
    // with a 400 px list reports 200. It fires on every layout change, not just once.
    Column(
        modifier = modifier
            .onGloballyPositioned { coordinates ->
                onDismiss?.invoke(coordinates.size.height - hiddenActionsHeight.intValue)
            }
            .clip(RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
            .background(MaterialTheme.salesIQColors.surface.primary)
    ) {

        // Fixed 20 dp handle row. Its bottom padding is 3 dp when there are list actions and 8 dp
        // otherwise.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .padding(
                    top = 8.dp,
                    bottom = if (limitedActionsWithDivider.second.isNotEmpty()) 3.dp else 8.dp
                ),
            horizontalArrangement = Arrangement.Center
        ) {
            // The arrow toggle appears only when the row and the list both have actions and
            // loading has finished. Otherwise a static bar is drawn, which offers nothing to tap.
            if (limitedActionsWithDivider.second.isNotEmpty() && !isLoading && limitedActionsWithDivider.first.isNotEmpty()) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.expand_arrow),
                    contentDescription = "drag indicator",
                    modifier = Modifier
                        .graphicsLayer { rotationZ = expandIconRotation.value }
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Passes the animated angle, which can be mid-animation rather than
                            // the target, and leaves the new expanded value to the caller.
                            // indication is null, so the tap draws no ripple.
                            onToggle?.invoke(expandIconRotation.value)
                        },
                    tint = MaterialTheme.salesIQColors.text.secondary
                )
            } else {
                // Static 32 × 4 dp rounded grab bar in the outline colour.
                Box(
                    modifier = Modifier
                        .width(32.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(MaterialTheme.salesIQColors.surfaces.outline)
                )
            }
        }

        // The row is shown when it has actions, or, once loading is done, when only list actions
        // exist. In that second case the list actions are laid out here as start-aligned cards,
        // and the list below is skipped by its own condition. A sheet emptied by the sparse-row
        // rule therefore shows every action as a card, including the three ending actions.
        if (limitedActionsWithDivider.first.isNotEmpty() || (!isLoading && limitedActionsWithDivider.second.isNotEmpty())) {
            var alignToStart = false
            // An empty row borrows the list's actions and is always start-aligned.
            val rowActions = if (limitedActionsWithDivider.first.isEmpty()) {
                alignToStart = true
                limitedActionsWithDivider.second
            } else {
                limitedActionsWithDivider.first
            }
            // A tablet with a full row, no list actions and loading finished also aligns its cards
            // to the start instead of spreading them.
            if (!alignToStart && isTablet && limitedActionsWithDivider.second.isEmpty() && !isLoading) {
                alignToStart = true
            }
            // spaceEvenly holds on any tablet, or when the row has fewer cards than columnCount.
            // On a phone with columnCount 4, three cards are spread evenly with no side padding,
            // while four cards use SpaceBetween inside 24 dp side padding so the outer cards keep
            // off the edges.
            val spaceEvenly = isTablet || rowActions.size < columnCount
            val horizontalPadding = if (!alignToStart && !spaceEvenly) 24.dp else 0.dp

            // In start-aligned mode, each card carries its own 24 dp start padding and the row
            // adds 24 dp at the end, so the last card is not flush with the edge after scrolling.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = horizontalPadding,
                        end = if (alignToStart) 24.dp else horizontalPadding,
                        bottom = 16.dp
                    ),
                horizontalArrangement = if (alignToStart) Arrangement.Start
                    else if (spaceEvenly) Arrangement.SpaceEvenly
                    else Arrangement.SpaceBetween
            ) {
                // enabled only controls the star badge, and cards stay clickable either way. The
                // card hands back its item, and only the item's chatAction reaches onItemSelected.
                items(rowActions) { action ->
                    showChatActionCard(
                        modifier = if (alignToStart) Modifier.padding(start = 24.dp) else Modifier,
                        enabled = isFeatureDiscoveryPending(action),
                        item = getChatActionItem(action),
                        onClick = { onItemSelected(it.chatAction) }
                    )
                }
            }
        }

        // The list needs actions, and appears either while loading or alongside a non-empty row.
        // With an empty row after loading, these actions appear as cards above instead. Its
        // measured height feeds hiddenActionsHeight for the onDismiss calculation.
        if ((isLoading || limitedActionsWithDivider.first.isNotEmpty()) && limitedActionsWithDivider.second.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        hiddenActionsHeight.intValue = coordinates.size.height
                    }
                    .padding(bottom = 8.dp)
            ) {
                // The whole row is the click target. As with cards, enabled only toggles the star.
                items(limitedActionsWithDivider.second) { action ->
                    showChatActionItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onItemSelected(action) },
                        enabled = isFeatureDiscoveryPending(action),
                        item = getChatActionItem(action)
                    )
                }
            }
        }
    }
}

/**
 * One list row: icon, single-line ellipsized label, and the star badge after the label when
 * enabled.
 */
@Composable
fun showChatActionItem(
    modifier: Modifier,
    enabled: Boolean,
    item: ChatActionBottomSheetItem
) {
    // Colours are chosen by the label's string id, so the destructive labels come out red in both
    // the title and the icon.
    val (titleColor, iconColor) = getChatActionColors(item.chatActionString)

    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = item.icon),
            contentDescription = item.contentDescription,
            modifier = Modifier.size(20.dp),
            tint = iconColor
        )
        SalesIQText(
            text = stringResource(item.chatActionString),
            color = titleColor,
            modifier = Modifier.padding(start = 16.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM)
        )

        if(enabled)
           showStarRating(modifier = Modifier)
    }
}

/**
 * Card for the top row: a rounded icon tile over up to two lines of label, with an optional star
 * badge over the card's top-right corner. Only the tile is clickable, with a theme-coloured
 * ripple. The label below it does not respond to taps.
 */
@Composable
fun showChatActionCard(
    modifier: Modifier,
    enabled: Boolean,
    item: ChatActionBottomSheetItem,
    onClick: (ChatActionBottomSheetItem) -> Unit,
) {

    val (titleColor, iconColor) = getChatActionColors(item.chatActionString)
    // The tags card is 76 dp wide versus 60 dp for every other card, which gives its label more
    // room before the two-line ellipsis.
    val isConversationTags = item.chatAction == ChatAction.ConversationTags

    // The outer Box lets the star overlay the column. The caller's modifier, such as the 24 dp
    // start padding, goes on the column, so TopEnd is measured against the column's full padded
    // box.
    Box {

        Column(
            modifier = modifier
                .padding(top = 16.dp)
                .width(if (isConversationTags) 76.dp else 60.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // clip comes before the backgrounds and clickable, so the tint and the ripple both
            // follow the 14 dp corners. The trailing 10 dp padding is inside the tap area, making
            // the tile 44 dp around the 24 dp icon.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(14.dp))
                    .background(MaterialTheme.salesIQColors.surface.primary)
                    .background(MaterialTheme.salesIQColors.surfaces.surfaceElevated.copy(alpha = 0.08f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = MaterialTheme.salesIQColors.surfaces.ripple),
                        onClick = { onClick(item) }
                    )
                    .padding(10.dp)
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = item.icon),
                    contentDescription = item.contentDescription,
                    modifier = Modifier.size(24.dp),
                    tint = iconColor
                )
            }

            SalesIQText(
                text = stringResource(item.chatActionString),
                color = titleColor,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 10.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL)
            )
        }

        // The column's 16 dp top padding against the star's 8 dp top padding puts the badge 8 dp
        // above the tile's top edge.
        if(enabled) {
            showStarRating(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp)
            )
        }
    }
}

/**
 * Pair of 160 dp pill buttons centred on a strip with a 5% tint. Each button shares its
 * interaction source with an indication modifier, so a press also draws a theme-coloured ripple at
 * 12% alpha, clipped to the pill shape by the preceding clip.
 */
@Composable
fun showAssistAndJoinButtons(
    onAssistChatClicked: () -> Unit,
    onJoinChatChatClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.salesIQColors.surface.primary)
            .background(MaterialTheme.salesIQColors.surfaces.surfaceElevated.copy(alpha = 0.05f)),
        horizontalArrangement = Arrangement.Center
    ) {
        // Remembered so the same source survives recomposition; a new source on each pass would
        // lose a press that is in progress.
        val assistInteractionSource = remember { MutableInteractionSource() }
        Button(
            onClick = { onAssistChatClicked() },
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
                .width(160.dp)
                .clip(RoundedCornerShape(100.dp))
                .indication(
                    interactionSource = assistInteractionSource,
                    indication = ripple(color = MaterialTheme.salesIQColors.themeColor.copy(alpha = 0.12f))
                ),
            interactionSource = assistInteractionSource,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.salesIQColors.surface.primary,
                contentColor = MaterialTheme.salesIQColors.themeColor
            ),
        ) {
            Text(text = "Assist", fontSize = 14.sp)
        }

        val joinInteractionSource = remember { MutableInteractionSource() }
        // No start padding, because the first button's 8 dp end padding already separates the two
        // buttons.
        Button(
            onClick = { onJoinChatChatClicked() },
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
                .width(160.dp)
                .clip(RoundedCornerShape(100.dp))
                .indication(
                    interactionSource = joinInteractionSource,
                    indication = ripple(color = MaterialTheme.salesIQColors.themeColor.copy(alpha = 0.12f))
                ),
            interactionSource = joinInteractionSource,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.salesIQColors.surface.primary,
                contentColor = MaterialTheme.salesIQColors.themeColor
            ),
        ) {
            Text(text = "Join", fontSize = 14.sp)
        }
    }
}

/**
 * Pulsing two-star badge. Both alphas rise from 0 to 1 over 600 ms with ease-out, then reverse,
 * forever. They share a spec and start together, so the stars fade in and out in step.
 * LaunchedEffect with a constant key starts each loop once when the badge enters composition and
 * cancels it when the badge leaves.
 */
@Composable
fun showStarRating(modifier: Modifier) {
    val topStarAlpha = remember { Animatable(0f) }
    val bottomStarAlpha = remember { Animatable(0f) }

    LaunchedEffect(true) {
        topStarAlpha.animateTo(
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 600, easing = LinearOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
    }
    LaunchedEffect(true) {
        bottomStarAlpha.animateTo(
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 600, easing = LinearOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
    }

    // wrapContentSize keeps the Box at the stars' own size. The big star is shifted 2 dp right and
    // the small one 5 dp down, so the two overlap with an offset.
    Box (
        modifier = modifier.wrapContentSize()
    ) {
        Image(
            painter = painterResource(id = R.drawable.star_icon_large),
            contentDescription = "Big Star",
            modifier = Modifier
                .padding(start = 2.dp)
                .graphicsLayer(alpha = topStarAlpha.value)
        )
        Image(
            painter = painterResource(id = R.drawable.star_icon_small),
            contentDescription = "Small Star",
            modifier = Modifier
                .padding(top = 5.dp)
                .graphicsLayer(alpha = bottomStarAlpha.value)
        )
    }
}

/**
 * Maps an action to its label string id, icon and accessibility description. The when is the
 * return value and has no else branch, so it must name every ChatAction; a new action will not
 * compile until it gets a branch here. Icons are shared: the four translation actions use one
 * icon, and the three ending actions use another.
 */
fun getChatActionItem (chatAction: ChatAction): ChatActionBottomSheetItem {
    return when(chatAction) {
        ChatAction.ConversationTags -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_conversation_tags_title,
                icon = R.drawable.ic_tags,
                contentDescription = "Conversation tags"
            )
        }
        ChatAction.InviteOperator -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_invite,
                icon = R.drawable.operator_icon,
                contentDescription = "invite operator"
            )
        }
        ChatAction.ReassignChat -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_reassign,
                icon =  R.drawable.reassign_chat,
                contentDescription = "reassign chat"
            )
        }
        ChatAction.TransferChat -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_transfer_chat,
                icon =  R.drawable.swap_icon,
                contentDescription = "transfer chat"
            )
        }
        ChatAction.TransferCall -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_transfer_call,
                icon =  R.drawable.swap_icon,
                contentDescription = "transfer call"
            )
        }
        ChatAction.CopyChatLink -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_copy_chat_link,
                icon =  R.drawable.link_icon,
                contentDescription = "copy chat link"
            )
        }
        ChatAction.AddNote -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_add_note,
                icon =  R.drawable.note_icon,
                contentDescription = "add note"
            )
        }
        ChatAction.ReplyViaEmail -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_reply_email,
                icon = R.drawable.ic_email,
                contentDescription = "reply email"
            )
        }
        ChatAction.Close -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_close_chat,
                icon = R.drawable.ic_close,
                contentDescription = "close"
            )
        }
        ChatAction.AssignOperator -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_assign,
                icon = R.drawable.operator_icon,
                contentDescription = "assign"
            )
        }
        ChatAction.PushToCRM -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_push_to_crm,
                icon = R.drawable.ic_crm,
                contentDescription = "push to crm"
            )
        }
        ChatAction.CreateTicket -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_create_ticket,
                icon = R.drawable.ic_ticket,
                contentDescription = "create ticket"
            )
        }
        ChatAction.JoinChat -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_join_chat,
                icon = R.drawable.ic_operator_join_icon,
                contentDescription = "join chat"
            )
        }
        ChatAction.TakeOverChat -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_takeover_chat,
                icon = R.drawable.ic_operator_join_icon,
                contentDescription = "take over"
            )
        }
        ChatAction.Translation -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_translation,
                icon = R.drawable.ic_translate,
                contentDescription = "translation"
            )
        }
        ChatAction.StopTranslation -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_stop_translation,
                icon = R.drawable.ic_translate,
                contentDescription = "stop translation"
            )
        }
        // This label id is one of the red entries in getChatActionColors. EndTimer's id further
        // down is not, so that action renders in normal colours.
        ChatAction.EndNow -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_end_now,
                icon = R.drawable.ic_end,
                contentDescription = "end now"
            )
        }
        ChatAction.ViewTranslatedMessage -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_view_translated_message,
                icon = R.drawable.ic_translate,
                contentDescription = "view translated message"
            )
        }
        ChatAction.ViewOriginalMessage -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_view_original_message,
                icon = R.drawable.ic_translate,
                contentDescription = "view original message"
            )
        }
        ChatAction.EndTimer -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_end_timer,
                icon = R.drawable.ic_end,
                contentDescription = "end timer"
            )
        }
        // The label id here is also a red entry in getChatActionColors. Changing it would change
        // the action's colour as well as its text.
        ChatAction.EndSessionIn30Sec -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_end_session_in_30secs,
                icon = R.drawable.ic_end,
                contentDescription = "end session in 30 sec"
            )
        }
        // Blocking the IP is the third label id that getChatActionColors draws in red.
        ChatAction.BlockIp -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_block_visitor_ip,
                icon = R.drawable.ic_declined,
                contentDescription = "block ip"
            )
        }
        ChatAction.AddUser -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_text,
                icon = R.drawable.operator_icon,
                contentDescription = "Add Operator"
            )
        }
        ChatAction.ConversationInfo -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.conversation_list_info,
                icon = R.drawable.ic_info,
                contentDescription = "conversation info"
            )
        }
        ChatAction.ReplyViaChat -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_reply_via_chat,
                icon = R.drawable.ic_reply_chat,
                contentDescription = "reply via chat"
            )
        }
        ChatAction.ConversationSummary -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_conversation_summary_title,
                icon = R.drawable.ic_conversation_summary,
                contentDescription = "show summary"
            )
        }
        ChatAction.ViewConversationInfo -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_info,
                icon = R.drawable.ic_info,
                contentDescription = "ViewConversationInfo"
            )
        }
        ChatAction.UpdateToCRM -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_crm_update,
                icon = R.drawable.ic_crm_2,
                contentDescription = "UpdateToCRM"
            )
        }
        ChatAction.Resend -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_wichat_actions_resend,
                icon = R.drawable.ic_retry_chat_window,
                contentDescription = "Resend"
            )
        }
        ChatAction.Reply-> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_reply,
                icon = R.drawable.reply_icon,
                contentDescription = "Reply"
            )
        }
        ChatAction.Copy-> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_copy,
                icon = R.drawable.copy_icon,
                contentDescription = "Copy"
            )
        }
        ChatAction.Edit-> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_edit,
                icon = R.drawable.edit_icon,
                contentDescription = "Edit"
            )
        }
        ChatAction.Delete-> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_delete,
                icon = R.drawable.delete_icon,
                contentDescription = "Delete"
            )
        }
        ChatAction.CopyMessageURL-> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_copy_message_url,
                icon = R.drawable.link_icon,
                contentDescription = "CopyMessageURL"
            )
        }
        ChatAction.Reopen -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_chat_actions_reopen,
                icon = R.drawable.ic_reply_chat,
                contentDescription = "Reopen"
            )
        }
        ChatAction.WhatsappTemplates -> {
            ChatActionBottomSheetItem(
                chatAction = chatAction,
                chatActionString = R.string.mobilisten_conversation_whatsapp_templates,
                icon = R.drawable.ic_whatsapp_template,
                contentDescription = "Whatsapp templates"
            )
        }
    }
}

/**
 * Returns (title colour, icon colour). Block IP, end session in 30 seconds and end now use the red
 * text colour for both parts. Every other id, including end timer, gets the primary text colour
 * for the title and the secondary one for the icon. It reads the theme, so it can only run during
 * composition.
 */
@Composable
fun getChatActionColors(chatActionString: Int): Pair<Color, Color> {
    return when (chatActionString) {
        // Destructive actions are drawn in the error colour
        R.string.mobilisten_chat_actions_block_visitor_ip,
        R.string.mobilisten_chat_actions_end_session_in_30secs,
        R.string.mobilisten_chat_actions_end_now -> {
            Pair(MaterialTheme.salesIQColors.text.red, MaterialTheme.salesIQColors.text.red)
        }
        else -> {
            val titleColor = MaterialTheme.salesIQColors.text.primary
            val iconColor = MaterialTheme.salesIQColors.text.secondary

            Pair(titleColor, iconColor)
        }
    }
}

/**
 * Returns true only for ConversationTags while its onboarding flag is unset or false; a missing
 * key reads as false, so the star shows until true is stored. Every other action returns false.
 * The preferences are read on every call, and the sheet makes one call per action on each
 * composition.
 */
fun isFeatureDiscoveryPending(chatAction: ChatAction): Boolean {
    val preferences = SalesIQApplication.getFeatureDiscoveryPreferences()

    return when (chatAction) {
        ChatAction.ConversationTags -> !preferences.getBoolean("conversation_tags_on_boarding", false)
        else -> false
    }
}
