/*
 * Compose building blocks for a chat-transfer screen: department rows, icon buttons, letter
 * headers, circular profile images with an optional status badge, a search field, user detail
 * columns and a status bar height helper. Data comes in only as parameters, and events go out only
 * as callbacks. The only remembered values are SearchField's FocusRequester and the Dp kept by
 * rememberStatusBarHeight. ProfileImageWithStatus stacks ProfileImage and ProfileStatusBadge in
 * one Box, and the badge needs that BoxScope to align itself. SearchField lays its hint over the
 * text field while the query is empty; the caller owns the query and updates it through
 * onValueChange.
 */
package com.zoho.salesiq.presentation.transferChat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication

import unnamed.AppUtils
import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors

/**
 * Draws one clickable department row: a circled icon, the name, a sideways arrow and a divider.
 * The modifier parameter is not applied to the row. It is chained onto the 32dp icon circle after
 * the clip, so a caller-supplied background is cut to the circle. A null departmentText renders as
 * an empty string, and onlyOnline adds a lock badge over the icon.
 */
@Composable
fun DepartmentItem(
    modifier: Modifier,
    departmentText:String?,
    onlyOnline:Boolean,
    onClick:()->Unit
){
    // The whole Column, divider included, takes the click. The divider gets its padding before its
    // background, so the line starts at 60dp (16 row padding + 32 icon + 12 spacer), right under
    // the name text, and stops 16dp short of the end.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            Box(
                contentAlignment = Alignment.Center
            ){
                // The clip comes before then(modifier), so any background or border the caller
                // passes is drawn inside the circular clip.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .then(modifier)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.department_users_icon),
                        contentDescription = "Department icon",
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.Center),
                        tint = MaterialTheme.salesIQColors.text.tertiary
                    )
                }

                // The 12dp badge sits at the bottom-end corner of the 32dp circle. It gets its own
                // surface-coloured circular background so it stands out against the icon circle.
                if(onlyOnline) {
                    Image(
                        painter = painterResource(id = R.drawable.lock_icon_outlined),
                        contentDescription = "lock icon",
                        modifier = Modifier
                            .size(12.dp)
                            .align(Alignment.BottomEnd)
                            .background(MaterialTheme.salesIQColors.surface.primary, CircleShape)
                            .clip(CircleShape)
                    )
                }
            }
            Spacer(modifier=Modifier.width(12.dp))
            // This is the only weighted child in the Row, so it takes all leftover width and
            // pushes the arrow box to the far end; the weight value itself only matters relative
            // to other weighted siblings.
            SalesIQText(
                text = departmentText?:"",
                modifier = Modifier
                    .weight(2f),
                color = MaterialTheme.salesIQColors.text.primary,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
            )
            // Expand icon rotated to point sideways
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .rotate(90f),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.expand_more_icon),
                    contentDescription = "Department icon",
                    tint = MaterialTheme.salesIQColors.text.tertiary
                )
            }
        }
        // Divider below the item
        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(start = 60.dp, end = 16.dp)
                .background(MaterialTheme.salesIQColors.surfaces.outline)
        )
    }
}

/**
 * Icon button that defaults to the back icon and an empty description. A null tint becomes
 * Color.Unspecified, so the drawable keeps its own colours instead of picking up a content colour.
 */
@Composable
fun CustomIconButton(
    modifier: Modifier = Modifier,
    iconId:Int = R.drawable.ic_action_back,
    contentDescription:String = "",
    tint:Color?=null,
    onClick:()->Unit
){
    IconButton(
        onClick = onClick,
        modifier = modifier.padding(0.dp)
    ) {
        Icon(
            painter = painterResource(id =iconId ),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(24.dp),
            tint = tint?: Color.Unspecified
        )
    }
}

/**
 * Section header pill, 44 by 20dp, rounded only on its end side so it appears attached to the
 * start edge, with the text pushed 12dp in from the right end. A 16dp gap above separates it from
 * the previous group.
 */
@Composable
fun NameFirstLetter(
     name: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Box(
            modifier = Modifier
                .width(44.dp)
                .height(20.dp)
                .clip(RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp))
                .background(MaterialTheme.salesIQColors.surfaces.grey),
            contentAlignment = Alignment.CenterEnd
        ) {
            SalesIQText(
                text = name,
                modifier = Modifier
                    .padding(end = 12.dp),
                color = MaterialTheme.salesIQColors.text.secondary,
                typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM)
            )
        }

    }
}

/**
 * Fallback avatar that ProfileImage shows when there is no URL. It is a tinted 24dp operator icon
 * and does not fill the circle the way a loaded image does.
 */
@Preview
@Composable
private fun PlaceHolderImage(){
    val size = 24.dp
    Icon(
        painter = painterResource(id = R.drawable.operator_icon),
        contentDescription = "operator_icon",
        modifier = Modifier.size(size),
        tint = MaterialTheme.salesIQColors.text.tertiary,
    )
}

/**
 * Circular avatar. profileUrl is typed Any? and passed straight to Coil's data, so models other
 * than String can be loaded. The caller's modifier follows the clip, so its size and background
 * are cut to the circle.
 */
@Composable
fun ProfileImage(
    modifier: Modifier,
    profileUrl: Any? = null,
) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // Only null or an empty String counts as empty. For example, "" shows PlaceHolderImage
        // without calling Coil, while any non-String model, even an empty one, goes to AsyncImage.
        val emptyUrl =
            (profileUrl == null || (profileUrl is String && profileUrl.isEmpty()))
        // The theme-dependent drawable is used both while Coil loads and as the error painter. The
        // empty-URL branch uses the tinted icon instead.
        val placeHolderId = if (AppUtils.isDarkTheme()) R.drawable.operator_transfer_dp_dark else R.drawable.operator_transfer_dp_light
        when {
            emptyUrl -> {
                PlaceHolderImage()
            }
            else -> {
                // Crop scales the image to fill the whole circle, trimming overflow rather than
                // leaving gaps. The 300ms crossfade applies when the real image replaces the
                // placeholder.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(profileUrl)
                        .crossfade(300) // Smooth fade-in animation
                        .placeholder(placeHolderId)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .clip(CircleShape)
                        .fillMaxSize(),
                    error = painterResource(id = placeHolderId),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * The outer Box wraps its content, so its size comes entirely from the modifier given to
 * ProfileImage. The badge is then aligned to that image's bottom-end corner; a null onlineStatus
 * leaves just the image.
 */
@Composable
fun ProfileImageWithStatus(
    modifier: Modifier,
    profileUrl: Any?,
    onlineStatus:Color?
){
    Box(
        modifier = Modifier
            .wrapContentSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Order matters: the image is drawn first and the badge second, so the badge paints on
        // top.
        ProfileImage(modifier, profileUrl)
        ProfileStatusBadge(onlineStatus=onlineStatus)

    }
}

/**
 * The BoxScope receiver is required for align(BottomEnd), so this can only be called inside a Box.
 * A null colour emits nothing at all.
 */
@Composable
fun BoxScope.ProfileStatusBadge(
    onlineStatus:Color?
) {

    onlineStatus?.let{

        val statusColor = onlineStatus
        // Outer ring with the status dot centred inside it
        Box(
            modifier = Modifier
                .size(12.dp)
                .clip(CircleShape)
                .background(MaterialTheme.salesIQColors.surface.primary)
                .align(Alignment.BottomEnd),
            contentAlignment = Alignment.Center
        ) {
            // Both boxes are 12dp, but the 2dp padding shrinks the coloured dot to 8dp. The outer
            // surface-coloured circle then shows as a 2dp ring that separates the dot from the
            // avatar.
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(statusColor)
            )
        }

    }

}

/**
 * Stateless search input; the caller holds searchKey and must feed each onValueChange value back
 * in, or typing will not appear. The hint is drawn after the field in the same Box, so it overlays
 * the field only while the key is empty.
 */
@Composable
fun SearchField(
    modifier: Modifier =Modifier,
    isSearchActive: Boolean,
    searchKey:String,
    onValueChange:(searchKey:String)->Unit
){
    val focusRequester = remember { FocusRequester() }

    // The accent colour is resolved from the application context's theme attribute, not from
    // LocalContext, and is recomputed on every recomposition.
    val context = SalesIQApplication.getAppContext()
    val accentColor = Color(AppUtils.resolveThemeColor(context, R.attr.colorAccent))
    // 0.4 × 255 = 102, which is 0x66, giving a semi-transparent selection highlight in the accent
    // colour.
    val accentColor40 = accentColor.copy(alpha = 0.4f) // Equivalent to 66 hex
    val textSelectionColors = TextSelectionColors(
        handleColor = accentColor,
        backgroundColor = accentColor40
    )

    // Keyed on isSearchActive, so focus is requested on first composition and again on every
    // change of the flag, including a change to false. The effect runs after composition, by which
    // point the focusRequester modifier in SearchFieldInputContent is attached.
    LaunchedEffect(isSearchActive) {
        focusRequester.requestFocus()
    }
    // A 28sp line height on 16sp text keeps the field's height close to that of the hint text
    // drawn over it.
    val textStyle=LocalTextStyle.current.copy(
        color = MaterialTheme.salesIQColors.text.primary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 28.sp
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
            SearchFieldInputContent(Modifier,focusRequester,searchKey,onValueChange,textStyle)
        }
        //Display hint if searchKey is empty
        if(searchKey.isEmpty()) {
            val searchHint = stringResource(R.string.zohosalesiq_sensibrai_search_hint)
            SalesIQText(
                searchHint,
                modifier = Modifier
                    .fillMaxWidth(),
                color = MaterialTheme.salesIQColors.text.tertiary,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
            )
        }
    }
}


/**
 * Single-line BasicTextField that forwards every edit to valueChange without filtering. Its
 * focusRequester modifier is what lets SearchField's effect move focus here. The accent colour is
 * resolved again separately for the cursor brush.
 */
@Composable
private fun SearchFieldInputContent(
    modifier:Modifier,
    focusRequester:FocusRequester,
    searchQuery: String,
    valueChange:(String)->Unit,
    textStyle : TextStyle,
) {
    val context = SalesIQApplication.getAppContext()
    val accentColor = Color(AppUtils.resolveThemeColor(context, R.attr.colorAccent))
    BasicTextField(
        value = searchQuery,
        onValueChange = { valueChange(it) },
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .focusRequester(focusRequester),
        textStyle = textStyle,
        singleLine = true,
        cursorBrush = SolidColor(accentColor)
    )
}

/**
 * Name and email column for a user row. The RowScope receiver lets it take weight(1f) of the
 * parent Row's remaining width. The name uses weight with fill false, so a long name shrinks and
 * ellipsises to leave room for the last message, while a short name does not stretch.
 */
@Composable
fun RowScope.UserDetails(
    name:String,
    mailId:String,
    lastMessage:String?=null,
){
    Column (
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ){
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                SalesIQText(
                    text = name,
                    modifier = Modifier
                        .weight(1f, fill = false),
                    color = MaterialTheme.salesIQColors.text.primary,
                    maxLines = 1,
                    typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.MEDIUM)
                )
                // The dot and the italic message appear whenever lastMessage is non-null, so an
                // empty string still shows the dot separator.
                lastMessage?.let{
                    Spacer(modifier=Modifier.width(4.dp))
                    // Dot separator
                    Box(
                        modifier = Modifier
                            .size(4.dp)
                            .background(MaterialTheme.salesIQColors.surfaces.outline, CircleShape)
                    )
                    Spacer(modifier=Modifier.width(4.dp))
                    SalesIQText(
                        text = lastMessage,
                        color = MaterialTheme.salesIQColors.text.tertiary,
                        fontStyle = FontStyle.Italic,
                        maxLines = 1,
                        typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL)
                    )
                }

            }
        }
        Spacer(modifier=Modifier.height(4.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.CenterStart
        ) {
            // Unlike the name and last message, the email has no maxLines limit and may wrap.
            SalesIQText(
                text = mailId,
                color = MaterialTheme.salesIQColors.text.secondary,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL)
            )
        }

    }
}

/**
 * Converts the status bar height from pixels to Dp. remember has no keys, so only the first
 * composition's pixel value and density are converted; later changes to either are not reflected
 * in the returned value.
 */
@Composable
fun rememberStatusBarHeight(): Dp {
    val density = LocalDensity.current
    val statusBarHeightInPx = AppUtils.getStatusBarHeight()
    return remember {
        density.run {
            statusBarHeightInPx.toDp()
        }
    }
}
