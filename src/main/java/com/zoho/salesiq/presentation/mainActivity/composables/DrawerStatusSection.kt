/*
 * Shows a collapsible status picker for a navigation drawer, built in Compose and placed inside an
 * Android ComposeView. setupDrawerStatusSection sets the theme and content, and
 * DrawerStatusSection reads the expanded flag, selected position, cross-app session and engaged
 * flag from a DrawerStatusState, recomposing whenever any of them changes. The section draws a
 * header with a rotating arrow over three status rows: when collapsed, only the selected row stays
 * visible, and when expanded, every row animates in and becomes clickable. Taps leave only through
 * the two callbacks, and nothing here writes to the state, so the caller must update it before the
 * view changes.
 */
package com.zoho.salesiq.presentation.mainActivity.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.operators.entities.CrossAppSession
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.util.AppearancesUtil
import unnamed.AppUtils
import unnamed.TextStyleSize
import unnamed.TextStyleType

@Composable
fun DrawerStatusSection(
    state: DrawerStatusState,
    onHeaderClick: () -> Unit,
    onStatusClick: (Int) -> Unit
) {
    // Each delegated read subscribes this composable to that state, so a change to any of these
    // four values recomposes the section.
    val expanded by state.expanded
    val currentPosition by state.currentPosition
    val crossAppSession by state.crossAppSession
    val engaged by state.engaged
    val colors = MaterialTheme.salesIQColors

    // remember builds the list once per composition, so the item identities stay stable across
    // recompositions. Each item's position is what gets matched against currentPosition and sent
    // to onStatusClick.
    val statusItems = remember {
        listOf(
            DrawerStatusRowItem(R.string.status_online, 1, 0),
            DrawerStatusRowItem(R.string.status_away,   3, 1),
            DrawerStatusRowItem(R.string.status_busy,   7, 2)
        )
    }

    // A currentPosition that matches no item, for example 5, falls back to the first item, so
    // exactly one row always counts as selected.
    val selectedItem = statusItems.firstOrNull { it.position == currentPosition } ?: statusItems[0]

    // Turns the arrow to 180 degrees over 300 ms when expanded, and back to 0 when collapsed.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(300, easing = FastOutSlowInEasing),
        label = "drawerStatusArrowRotation"
    )

    // Header clicks are attached to the whole block, rows included. Expanded rows add their own
    // clickable on top, while collapsed rows add none.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithRipple(colors.surfaces.ripple, onHeaderClick)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 6.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SalesIQText(
                        text = stringResource(R.string.status_header),
                        modifier = Modifier.weight(1f),
                        color = colors.text.secondary,
                        typeScale = TypeScale(TextStyleType.TITLE, TextStyleSize.SMALL)
                    )
                    Icon(
                        painter = painterResource(R.drawable.dropdownarrow_dark),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .rotate(arrowRotation),
                        tint = colors.text.secondary
                    )
                }

                Column(modifier = Modifier.fillMaxWidth()) {
                    statusItems.forEach { item ->
                        val isCurrentSelected = selectedItem.position == item.position
                        // The collapsed row of an engaged operator shows the engaged status instead
                        val displayItem = if (expanded.not() && isCurrentSelected && engaged) {
                            item.copy(
                                label = if (item.position == 0) R.string.status_reset else item.label,
                                wmsStatus = 6
                            )
                        } else {
                            item
                        }
                        // Rows enter over 200 ms by fading in and growing downward from their top
                        // edge; the exit below reverses this toward the top.
                        val enterTransition = fadeIn(
                            animationSpec = tween(200, easing = FastOutSlowInEasing)
                        ) + expandVertically(
                            animationSpec = tween(200, easing = FastOutSlowInEasing),
                            expandFrom = Alignment.Top
                        )
                        val exitTransition = fadeOut(
                            animationSpec = tween(200, easing = FastOutSlowInEasing)
                        ) + shrinkVertically(
                            animationSpec = tween(200, easing = FastOutSlowInEasing),
                            shrinkTowards = Alignment.Top
                        )

                        // When collapsed, every row except the selected one animates out, leaving
                        // a single visible row under the header.
                        val visible = expanded || isCurrentSelected
                        AnimatedVisibility(
                            visible = visible,
                            enter = enterTransition,
                            exit = exitTransition
                        ) {
                            // isEngaged receives the expanded flag, so the check mark appears only
                            // in the open list. A session is passed only for the collapsed,
                            // selected, non-engaged row, and there it overrides the colour and
                            // label.
                            DrawerStatusRow(
                                item = displayItem,
                                isSelected = currentPosition == item.position,
                                isEngaged = expanded,
                                dotColor = colors.themeColor,
                                textColor = colors.text.primary,
                                session = if (!expanded && isCurrentSelected && engaged.not()) crossAppSession else null,
                                onClick = if (expanded) {
                                    { onStatusClick(item.position) }
                                } else {
                                    // With a null handler the row adds no clickable of its own, so
                                    // a tap on it falls to the header click.
                                    null
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one 40 dp row: a coloured dot, a one-line bold label that ellipsizes when too long, and an
 * optional check mark at the end.
 */
@Composable
private fun DrawerStatusRow(
    item: DrawerStatusRowItem,
    isSelected: Boolean,
    isEngaged: Boolean,
    dotColor: Color,
    textColor: Color,
    session: CrossAppSession? = null,
    onClick: (() -> Unit)?
) {
    val colors = MaterialTheme.salesIQColors
    // Colour is chosen in this order: a cross-app session uses AppUtils.getOperatorStatusColor
    // with its code, wmsStatus 1 gets the theme's sea green, and any other value uses
    // AppUtils.getStatusColor, remembered per wmsStatus.
    val labelColor = if (session != null) {
        Color(AppUtils.getOperatorStatusColor(item.wmsStatus, session.code))
    } else if (item.wmsStatus == 1) {
        colors.additionalColors.seaGreen
    } else {
        remember(item.wmsStatus) { Color(AppUtils.getStatusColor(item.wmsStatus)) }
    }
    // A session's label resource replaces the item's label, so the collapsed row can show the
    // cross-app status text.
    val label = session?.labelRes ?: item.label
    // The check appears only when the caller passes isEngaged as true and this row is selected.
    val showCheck = isEngaged && isSelected

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .then(
                if (onClick != null) {
                    // The ripple is drawn in the theme's surface ripple colour and covers the
                    // row's full width and height.
                    Modifier.clickableWithRipple(colors.surfaces.ripple, onClick)
                } else {
                    Modifier
                }
            )
            .padding(start = 12.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 4 dp spacer plus the 12 dp start padding places the dot's 24 dp box 16 dp from the
        // edge, matching the header's horizontal padding.
        Spacer(Modifier.width(4.dp))

        StatusDot(
            color = labelColor
        )

        Spacer(Modifier.width(14.dp))

        SalesIQText(
            text = stringResource(label),
            modifier = Modifier.weight(1f),
            color = textColor,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            typeScale = TypeScale(TextStyleType.TITLE, TextStyleSize.SMALL),
        )

        // The check is tinted with dotColor, which the section sets to the theme colour, not the
        // status colour.
        if (showCheck) {
            Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.ic_done_icon),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(dotColor)
                )
            }
        }

    }
}

/**
 * Draws a filled circle of innerSize centred in a square of size. With the defaults, a 12 dp dot
 * sits inside a 24 dp box, the same size as the header icon.
 */
@Composable
fun StatusDot(
    color: Color,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    innerSize: Dp = 12.dp
) {
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(innerSize)
                .clip(CircleShape)
                .background(color = color)
        )
    }
}

/**
 * Must be called with the host ComposeView. The composition is disposed when the view tree's
 * lifecycle is destroyed, not when the view detaches.
 */
fun setupDrawerStatusSection(
    composeView: ComposeView,
    state: DrawerStatusState,
    onHeaderClick: () -> Unit,
    onStatusClick: (Int) -> Unit
) {
    composeView.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )
    composeView.setContent {
        // The theme colour preference, theme mode and font type are read from AppearancesUtil when
        // this content composes. Mode 1 and font type 1 switch the two boolean theme flags.
        SalesIQTheme(
            AppearancesUtil.getThemeColorPref(),
            AppearancesUtil.getThemeMode() == 1,
            AppearancesUtil.getFontType() == 1
        ) {
            DrawerStatusSection(
                state = state,
                onHeaderClick = onHeaderClick,
                onStatusClick = onStatusClick
            )
        }
    }
}

/** A click shown with a ripple of the given colour. */
private fun Modifier.clickableWithRipple(color: Color, onClick: () -> Unit) =
    clickable(interactionSource = null, indication = ripple(color = color), onClick = onClick)
