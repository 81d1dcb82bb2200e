/*
 * Draws an operator profile screen in Jetpack Compose from OperatorProfileViewModel's ui state. It
 * also sends the view model's events to navigation callbacks, an email intent or a toast.
 * OperatorProfileScreen waits until the state carries a user id. It then shows one of two layouts:
 * for the user's own profile, a fixed top bar with an edit button; for anyone else, a collapsing
 * header over the item list. In the collapsing layout, HeaderScrollConnection turns scroll into a
 * shared header offset, ProfileLayout turns that offset into a header height and a collapse
 * fraction, and ProfileContent fades between the large header and a compact bar. Items are grouped
 * by section into cards, with department lists that can be expanded.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.presentation.operatorprofile.OperatorProfileViewModel
import com.zoho.salesiq.util.ImageUtil
import java.io.File
import java.util.Locale

/**
 * One header action, drawn as an outlined rounded card with an icon over a label.
 * contentDescription serves as both the icon's accessibility text and the visible label. The clip
 * comes before clickable, so the press ripple stays inside the 14dp corners. With enabled false
 * the card ignores taps, and the caller picks the tint.
 */
@Composable
fun ActionButton(iconRes: Int, contentDescription: String, enabled: Boolean, color: Color, onClick: () -> Unit, modifier: Modifier) {
    val colors = MaterialTheme.salesIQColors
    Surface(
        modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).clickable(enabled = enabled, onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        color = colors.surfaces.surface,
        border = BorderStroke(1.dp, colors.surfaces.outline),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(painter = painterResource(iconRes), contentDescription = contentDescription, modifier = Modifier.size(20.dp), tint = color)
            Spacer(modifier = Modifier.height(6.dp))
            SalesIQText(text = contentDescription, color = colors.text.primary, typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM))
        }
    }
}

/**
 * Puts the status dot before a single-line status text. iconRes is passed on to StatusIndicator as
 * its status value, and overflow decides how a long message is cut off.
 */
@Composable
fun StatusMessage(statusMessage: String, iconRes: Int, color: Color, overflow: TextOverflow) {
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        StatusIndicator(iconRes)
        Spacer(modifier = Modifier.width(6.dp))
        SalesIQText(
            text = statusMessage,
            color = color,
            overflow = overflow,
            maxLines = 1,
            typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
        )
    }
}

/**
 * Draws one group as a bordered card whose items lie in a plain Column, so the whole group is a
 * single item of the outer LazyColumn. Every item but the last gets a divider: with three items,
 * indexes 0 and 1 are below lastIndex 2.
 */
@Composable
fun UserListCard(count: Int, userItems: ArrayList<UserItem>, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.salesIQColors
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = colors.surfaces.surface,
        border = BorderStroke(1.dp, colors.surfaces.outline),
        elevation = 0.dp
    ) {
        Column {
            userItems.forEachIndexed { index, item ->
                DetailItem(item, showDivider = index < userItems.lastIndex)
            }
        }
    }
}

/**
 * Renders one profile row in one of two forms, picked by item.type. A single-value row shows the
 * header over the value, with the divider inside the text column so it starts where the text does.
 * A department row keeps its own expanded flag in remember, which survives recomposition but
 * resets when the row leaves composition.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DetailItem(item: UserItem, showDivider: Boolean) {
    val colors = MaterialTheme.salesIQColors
    // Type 2 lists the departments (stringArray); the other types show one value.
    when {
        item.type != 2 -> {
            // The info icon sits at the top of multi-line values
            val alignTop = item.iconResource == R.drawable.ic_info
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 14.dp),
                verticalAlignment = if (alignTop) Alignment.Top else Alignment.CenterVertically
            ) {
                // The 13dp top padding applies only to the info icon. It moves the icon down level
                // with the header text, which comes after the 12dp top spacer.
                ContentIcon(item.iconResource, item.header ?: "", Modifier.padding(top = if (alignTop) 13.dp else 0.dp))
                Spacer(modifier = Modifier.width(16.dp))
                // Weight with fill true makes the text column take all the width left after the
                // icon and spacers, so long values wrap instead of pushing the end spacer out.
                Column(modifier = Modifier.weight(1f, true)) {
                    Spacer(modifier = Modifier.height(12.dp))
                    SalesIQText(text = item.header ?: "", color = colors.text.primary, typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM))
                    Spacer(modifier = Modifier.height(2.dp))
                    SalesIQText(text = item.value, color = colors.text.secondary, typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM))
                    Spacer(modifier = Modifier.height(12.dp))
                    if (showDivider) {
                        Spacer(modifier = Modifier.height(1.dp).background(colors.surfaces.separator, RectangleShape).fillMaxWidth())
                    }
                }
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
        else -> {
            var expanded by remember { mutableStateOf(false) }
            // The arrow turns from 0 to 180 degrees in an animation whenever expanded flips, so it
            // points the other way while the list is open.
            val arrowRotation by animateFloatAsState(if (expanded) 180f else 0f, label = "arrowRotation")
            Column {
                val departments = item.stringArray
                // Tapping toggles the chip list only when there is at least one department. With
                // exactly one, the row still toggles but shows no arrow, since the arrow below
                // needs more than one.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickable(enabled = departments.isNotEmpty()) { expanded = !expanded }
                        .padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ContentIcon(item.iconResource, item.header ?: "")
                    Spacer(modifier = Modifier.width(16.dp))
                    Column(modifier = Modifier.weight(1f, true)) {
                        SalesIQText(text = item.header ?: "", color = colors.text.primary, typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM))
                        Spacer(modifier = Modifier.height(2.dp))
                        Row(verticalAlignment = Alignment.Top) {
                            // The view model hands in the department names only, so no private-department
                            // lock is shown here.
                            // Two or more departments show a count with the lowercased label. One
                            // shows its name, and none shows an empty string. Locale.ROOT keeps
                            // the lowercasing independent of the device locale.
                            val label = if (departments.size > 1) {
                                "${departments.size} ${stringResource(2132083320).lowercase(Locale.ROOT)}"
                            } else {
                                departments.firstOrNull() ?: ""
                            }
                            SalesIQText(text = label, color = colors.text.secondary, typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM))
                        }
                    }
                    if (departments.size > 1) {
                        Icon(
                            painter = painterResource(R.drawable.expand_more_icon),
                            contentDescription = if (expanded) "Collapse" else "Expand",
                            modifier = Modifier.size(24.dp).clip(CircleShape).rotate(arrowRotation),
                            tint = colors.text.secondary
                        )
                    }
                }
                // The chips are composed only while expanded and wrap onto new lines in a FlowRow
                // with 6dp gaps both ways. DepartmentHeader is called with isPrivate false for
                // each name.
                if (expanded) {
                    FlowRow(
                        modifier = Modifier.padding(start = 14.dp, end = 14.dp, bottom = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        departments.forEach { department ->
                            DepartmentHeader(department, false)
                        }
                    }
                }
                // The divider starts at 62dp: 14dp row padding plus the 32dp icon plus the 16dp
                // spacer. This lines it up with the text rather than the icon.
                if (showDivider) {
                    Spacer(modifier = Modifier.padding(start = 62.dp, end = 16.dp).height(1.dp).background(colors.surfaces.separator, RectangleShape).fillMaxWidth())
                }
            }
        }
    }
}

/**
 * Shows one department name as a small grey chip, with a 12dp lock icon before it only when
 * isPrivate is true.
 */
@Composable
fun DepartmentHeader(departmentName: String, isPrivate: Boolean) {
    val colors = MaterialTheme.salesIQColors
    Surface(shape = RoundedCornerShape(8.dp), color = colors.surfaces.grey) {
        Row(modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            if (isPrivate) {
                Icon(
                    painter = painterResource(R.drawable.lock_icon_outlined),
                    contentDescription = "Private Department",
                    modifier = Modifier.padding(end = 4.dp).size(12.dp),
                    tint = colors.text.tertiary
                )
            }
            SalesIQText(text = departmentName, color = colors.text.primary, typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM))
        }
    }
}

/**
 * Floating edit button in the theme colour whose shadow rises from 6dp to 12dp while pressed; the
 * icon has no content description.
 */
@Composable
fun EditButton(onClick: () -> Unit) {
    val colors = MaterialTheme.salesIQColors
    FloatingActionButton(
        onClick = onClick,
        modifier = Modifier.size(56.dp),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = colors.themeColor,
        elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 6.dp, pressedElevation = 12.dp)
    ) {
        Icon(imageVector = Icons.Default.Edit, contentDescription = null)
    }
}

/**
 * Draws a 20dp icon centred in a 32dp circle, since RoundedCornerShape(50) rounds each corner by
 * half the size. The circle is the common primary colour at 8% alpha on a light theme and at 6% on
 * a dark one.
 */
@Composable
fun ContentIcon(iconRes: Int, contentDescription: String, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.salesIQColors
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.size(32.dp).background(
            if (!colors.isLightTheme) colors.common.primary.copy(alpha = 0.06f)
            else colors.common.primary.copy(alpha = 0.08f),
            RoundedCornerShape(50)
        )
    ) {
        Icon(painter = painterResource(iconRes), contentDescription = contentDescription, modifier = Modifier.size(20.dp), tint = colors.text.tertiary)
    }
}

/**
 * Entry point for the profile. It starts the view model for userId, handles view-model events,
 * then picks a layout. Both effects are declared before the early return, so they run even while
 * nothing is drawn yet.
 */
@Composable
fun OperatorProfileScreen(
    userId: Long,
    onBackClick: () -> Unit,
    onNavigateToEditProfile: (Long) -> Unit,
    onMessageClick: () -> Unit,
    onNavigateToViewProfileImage: (Long) -> Unit,
    onCallClick: () -> Unit,
    onUserSelected: (String, String, Boolean) -> Unit,
    viewModel: OperatorProfileViewModel
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on userId, so the view model is initialized again whenever a different id is passed
    // in.
    LaunchedEffect(userId) {
        viewModel.initialize(userId)
    }
    // Keyed on Unit, so this starts once and keeps the callbacks passed on the first composition.
    // Each view-model event goes to its callback; email and messages are handled here with the
    // context.
    LaunchedEffect(Unit) {
        // Collection stays suspended for as long as this effect lives, and each event is handled
        // before the next one is taken.
        viewModel.events.collect { event ->
            when (event) {
                is EditProfileEvent -> onNavigateToEditProfile(event.userId)
                is NavigateToChat -> onMessageClick()
                is OpenProfileImageEvent -> onNavigateToViewProfileImage(event.userId)
                is CallEvent -> onCallClick()
                is OpenCliqIdentity -> onUserSelected(event.zuid, event.name, event.isCall)
                is OpenEmailEvent -> try {
                    // The address goes into a mailto Uri for ACTION_SENDTO. If no activity handles
                    // it, the ActivityNotFoundException is caught so the event collection keeps
                    // running.
                    context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + event.email)))
                } catch (e: ActivityNotFoundException) {
                }
                is ShowMessageEvent -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    // Nothing is drawn while the state's user id is 0; the screen appears once the state carries a
    // nonzero id.
    if (uiState.userId == 0L) return
    val colors = MaterialTheme.salesIQColors
    // The own profile gets a static header with an edit button. Anyone else gets the collapsing
    // header with chat, call and email actions; each click goes to the view model, which answers
    // through the events above.
    if (uiState.isSelfProfile) {
        ProfileTopBar(uiState, colors.surface.primary, onBackClick, onEditClick = { viewModel.onEditClick() })
    } else {
        ProfileLayout(
            uiState,
            colors.surface.primary,
            onBackClick,
            onProfileImageClick = { viewModel.onProfileImageClick() },
            onCallClick = { viewModel.onCallClick() },
            onEmailClick = { viewModel.onEmailClick() },
            onChatClick = { viewModel.onChatClick() }
        )
    }
}

/**
 * Owns the collapse state of the header. Header height is the expanded 258dp minus the collapsed
 * offset, and never drops below 64dp. Example at density 2: expanded is 516px and collapsed is
 * 128px, so the header can give up 388px. After 194px of scroll the fraction is 0.5 and the header
 * is 322px, which is 161dp.
 */
@Composable
fun ProfileLayout(uiState: OperatorProfileUiState, backgroundColor: Color, onBackClick: () -> Unit, onProfileImageClick: () -> Unit, onCallClick: () -> Unit, onEmailClick: () -> Unit, onChatClick: () -> Unit) {
    val density = LocalDensity.current
    val colors = MaterialTheme.salesIQColors
    val collapsedHeight = 64.dp
    val expandedHeight = 258.dp
    val expandedHeightPx = with(density) { expandedHeight.toPx() }
    val collapsedHeightPx = with(density) { collapsedHeight.toPx() }
    val maxOffsetPx = expandedHeightPx - collapsedHeightPx
    // Pixels the header has been collapsed by the nested scroll
    val headerOffset = remember { mutableFloatStateOf(0f) }
    // Remembered with no key, so the connection keeps the maxOffsetPx and state object of the
    // first composition.
    val nestedScrollConnection = remember { HeaderScrollConnection(headerOffset, maxOffsetPx) }
    // collapseFraction runs from 0 (fully expanded) to 1 (fully collapsed), since the connection
    // keeps the offset within 0..maxOffsetPx.
    val collapseFraction = remember { derivedStateOf { headerOffset.floatValue / maxOffsetPx } }
    // Reading the offset here makes this layout recompose on each scroll step, so the header
    // height follows the finger.
    val headerHeightPx = expandedHeightPx - headerOffset.floatValue
    val headerHeight = with(density) { (if (headerHeightPx < collapsedHeightPx) collapsedHeightPx else headerHeightPx).toDp() }
    // The nestedScroll modifier sits on the parent Box, so scroll deltas from the LazyColumn
    // inside pass through HeaderScrollConnection first.
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor, RectangleShape).nestedScroll(nestedScrollConnection)) {
        // The list is padded down by the current header height and drawn first. ProfileContent is
        // drawn after it, so the header lies on top.
        UserGroupList(Modifier.padding(top = headerHeight), uiState.userItems)
        ProfileContent(
            uiState,
            collapseFraction.value,
            headerHeight,
            expandedHeight,
            collapsedHeight,
            colors.surfaces.surfaceElevated,
            onBackClick,
            onProfileImageClick,
            onCallClick,
            onEmailClick,
            onChatClick
        )
    }
}

/**
 * Loads the avatar from a cache file named after the user id. The file sits in the external cache
 * directory, or in the internal one when external is null, and the directory is created if
 * missing. The decode target is 18% of the screen width with integer division, e.g. 1080 * 18 /
 * 100 = 194px square. The bitmap is remembered per userId, so the file is read once per id while
 * this stays composed. With no file or a null bitmap, a tinted placeholder avatar is shown.
 */
@Composable
fun ProfileImage(userId: Long, size: Int, onClick: () -> Unit) {
    val bitmap: Bitmap? = remember(userId) {
        val appContext = SalesIQApplication.getAppContext()
        val cacheDir = appContext.externalCacheDir ?: appContext.cacheDir
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        var file: File? = File(cacheDir, userId.toString())
        if (!file!!.exists()) {
            file = null
        }
        val imageSize = AppUtils.getScreenWidth() * 18 / 100
        if (file != null && file.exists()) {
            ImageUtil.getBitmapFromFileCache(file.absolutePath, imageSize, imageSize)
        } else {
            null
        }
    }
    val colors = MaterialTheme.salesIQColors
    // size is taken as dp, and the 4dp padding comes inside it, so an 82dp box shows a 74dp
    // circle.
    Box(modifier = Modifier.size(size.dp).padding(4.dp).clip(CircleShape).clickable(onClick = onClick)) {
        if (bitmap != null) {
            Image(bitmap = bitmap.asImageBitmap(), contentDescription = "Profile picture", modifier = Modifier.fillMaxSize())
        } else {
            Image(
                painter = painterResource(R.drawable.ic_operator_avatar),
                contentDescription = "Profile picture placeholder",
                modifier = Modifier.fillMaxSize(),
                colorFilter = ColorFilter.tint(colors.text.tertiary)
            )
        }
    }
}

/**
 * Circular touch target that centres its content. The clickable draws no indication of its own.
 * Instead, the separate indication modifier shares its interaction source and draws an unbounded
 * ripple of radius size / 2, e.g. 20dp for the default 40dp, which fills the circle.
 */
@Composable
fun ClickableBox(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, size: Dp = 40.dp, content: @Composable () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.size(size).clip(CircleShape)
            .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClick)
            .indication(interactionSource, ripple(bounded = false, radius = size / 2))
    ) {
        content()
    }
}

/**
 * Layout for the own profile: a Scaffold with ProfileHeader on top and the edit button floating.
 * The Scaffold's content padding is applied to the list so it starts below the top bar.
 */
@Composable
fun ProfileTopBar(uiState: OperatorProfileUiState, backgroundColor: Color, onBackClick: () -> Unit, onEditClick: () -> Unit) {
    Scaffold(
        topBar = { ProfileHeader(uiState, onBackClick) },
        floatingActionButton = { EditButton(onEditClick) },
        backgroundColor = backgroundColor
    ) { paddingValues ->
        UserGroupList(Modifier.padding(paddingValues), uiState.userItems)
    }
}

/**
 * Fixed 64dp header with the back arrow, name and status message, where onClick is wired to the
 * back arrow. The two backgrounds stack: an opaque primary fill, with the elevated surface colour
 * at 8% alpha over it. The collapsed bar in ProfileContent uses the same pairing.
 */
@Composable
fun ProfileHeader(uiState: OperatorProfileUiState, onClick: () -> Unit) {
    val colors = MaterialTheme.salesIQColors
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(colors.surface.primary, RectangleShape)
            .background(colors.surfaces.surfaceElevated.copy(alpha = 0.08f), RectangleShape)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp).padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ClickableBox(onClick = onClick) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null, tint = colors.text.primary)
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f, true)) {
                SalesIQText(
                    text = uiState.userName,
                    color = colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
                )
                SalesIQText(
                    text = uiState.statusMessage,
                    color = colors.text.secondary,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            }
        }
    }
}

/**
 * Splits the items into section groups and shows each group as a card in a LazyColumn with 12dp
 * padding and 12dp gaps.
 */
@Composable
fun UserGroupList(modifier: Modifier, userItems: List<UserItem>) {
    // Consecutive items of the same section form one group
    val groups = remember(userItems) {
        val result = ArrayList<Pair<Int, List<UserItem>>>()
        var current: MutableList<UserItem> = ArrayList()
        // section starts at 0, so leading items with section 0 join the first group without a
        // split. Example: sections 1,1,2,1 give groups (1,[a,b]), (2,[c]), (1,[d]). A section that
        // comes back later starts a new group rather than merging, and an empty list gives no
        // groups.
        var section = 0
        for (item in userItems) {
            if (item.section != section) {
                if (current.isNotEmpty()) {
                    result.add(Pair(section, current.toList()))
                }
                section = item.section
                current = mutableListOf(item)
                continue
            }
            current.add(item)
        }
        // The last run has no following section change, so it is added after the loop.
        if (current.isNotEmpty()) {
            result.add(Pair(section, current.toList()))
        }
        result
    }
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items(groups) { group ->
            UserListCard(group.first, ArrayList(group.second))
        }
    }
}

/**
 * Draws the collapsing header at headerHeight and moves its parts by how far the header has
 * collapsed. The expanded avatar, name, status and action buttons slide up by scrollOffset and are
 * clipped at the header edge. The buttons fade out over the first 40% of the collapse. Meanwhile a
 * compact bar with name, status and icon actions fades in between 15% and 50%.
 */
@Composable
fun ProfileContent(
    uiState: OperatorProfileUiState,
    collapseFraction: Float,
    headerHeight: Dp,
    expandedHeight: Dp,
    collapsedHeight: Dp,
    overlayColor: Color,
    onBackClick: () -> Unit,
    onProfileImageClick: () -> Unit,
    onCallClick: () -> Unit,
    onEmailClick: () -> Unit,
    onChatClick: () -> Unit
) {
    val colors = MaterialTheme.salesIQColors
    // scrollOffset is the collapsed amount in dp, from 0 up to 194dp (258 minus 64).
    val scrollOffset = expandedHeight - headerHeight
    val avatarSize = 82.dp
    val actions = buildList {
        add(ProfileAction(true, stringResource(R.string.chat), onChatClick, R.drawable.ic_chat_icon))
        add(ProfileAction(true, stringResource(R.string.call_action), onCallClick, R.drawable.phone_icon_outlined))
        // Email is shown but disabled when the address is blank. Chat and call are always enabled
        // (the view model places the call in-app or through the identity, by the chat bar).
        add(ProfileAction(!uiState.email.isBlank(), stringResource(R.string.livevisitordetails_email), onEmailClick, R.drawable.ic_operator_email))
    }
    val iconSize = 24.dp
    val horizontalPadding = 16.dp
    val count = actions.size
    // Space kept free at the end of the collapsed bar for the action icons
    val actionsWidth = (count - 1).coerceAtLeast(0) * iconSize + count * iconSize + horizontalPadding
    // collapsedAlpha is 0 up to a fraction of 0.15 and 1 from 0.5; e.g. 0.325 gives (0.325 - 0.15)
    // / 0.35 = 0.5.
    val collapsedAlpha = ((collapseFraction - 0.15f) / 0.35f).coerceIn(0f, 1f)
    // expandedAlpha falls from 1 at fraction 0 to 0 at 0.4; e.g. 0.2 gives 0.5. Between 0.15 and
    // 0.4 both layers are partly visible.
    val expandedAlpha = (1f - collapseFraction / 0.4f).coerceIn(0f, 1f)
    val avatarTop = 48.dp
    Box(modifier = Modifier.fillMaxWidth().height(headerHeight).background(colors.surface.primary, RectangleShape)) {
        // clipToBounds cuts off the parts moved above the top edge as the header shrinks.
        Box(modifier = Modifier.fillMaxSize().clipToBounds()) {
            // The avatar's top is 48dp below the header top, less the collapsed amount.
            Box(modifier = Modifier.align(Alignment.TopCenter).offset(y = avatarTop - scrollOffset).size(avatarSize)) {
                Spacer(modifier = Modifier.height(avatarTop))
                ProfileImage(uiState.userId, avatarSize.value.toInt(), onProfileImageClick)
            }
            // The name and status start right under the avatar, at 48 + 82 = 130dp less the
            // collapsed amount.
            Column(
                modifier = Modifier.fillMaxWidth().offset(y = avatarTop + avatarSize - scrollOffset).padding(horizontal = horizontalPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SalesIQText(
                    text = uiState.userName,
                    color = colors.text.primary,
                    fontSize = 20.sp,
                    fontFamily = FontFamily.SansSerif,
                    lineHeight = 28.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                StatusMessage(uiState.statusMessage, uiState.status, colors.text.secondary, TextOverflow.Ellipsis)
            }
            // The button row sits at 190dp and fades with expandedAlpha. Each button gets weight
            // 1, so the three share the width equally, and disabled actions get a fixed colour
            // instead of the theme colour.
            Row(
                modifier = Modifier.fillMaxWidth().offset(y = 190.dp - scrollOffset).alpha(expandedAlpha).padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                actions.forEach { action ->
                    ActionButton(
                        action.iconRes,
                        action.label,
                        action.enabled,
                        if (action.enabled) colors.themeColor else Color(0xFFA7A7A7),
                        action.onClick,
                        Modifier.weight(1f, true)
                    )
                }
            }
            // This back arrow stays in place and never fades; the collapsed bar draws a second one
            // at the same spot on top of it.
            ClickableBox(onClick = onBackClick, modifier = Modifier.padding(start = 12.dp, top = horizontalPadding)) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null, tint = colors.text.primary)
            }
            // The collapsed bar is composed only once collapsedAlpha is above 0, that is, past 15%
            // collapse.
            if (collapsedAlpha > 0f) {
                // Same opaque fill plus 8% overlay as ProfileHeader, covering the expanded content
                // beneath the bar.
                Box(
                    modifier = Modifier.fillMaxWidth().height(collapsedHeight).alpha(collapsedAlpha)
                        .background(colors.surface.primary, RectangleShape)
                        .background(overlayColor.copy(alpha = 0.08f), RectangleShape)
                )
                // Start padding 56dp clears the back arrow (12dp padding, 40dp box, 4dp gap). End
                // padding actionsWidth keeps the name from running under the icons.
                Row(
                    modifier = Modifier.fillMaxWidth().height(collapsedHeight).padding(start = 56.dp, end = actionsWidth).alpha(collapsedAlpha),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        SalesIQText(
                            text = uiState.userName,
                            color = colors.text.primary,
                            fontSize = 20.sp,
                            fontFamily = FontFamily.SansSerif,
                            lineHeight = 28.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        SalesIQText(
                            text = uiState.statusMessage,
                            color = colors.text.secondary,
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                ClickableBox(onClick = onBackClick, modifier = Modifier.padding(start = 12.dp, top = horizontalPadding).alpha(collapsedAlpha)) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null, tint = colors.text.primary)
                }
                val actionSize = 40.dp
                // The 40dp touch boxes are placed so the 24dp icons match the layout counted in
                // actionsWidth. Top padding 32 - 20 = 12dp centres them in the 64dp bar. End
                // padding 12 + (16 - 20) = 8dp, plus the 8dp inset inside the box, puts the last
                // icon 16dp from the edge. The 8dp spacing plus two 8dp insets leaves 24dp between
                // icons.
                Row(
                    modifier = Modifier.align(Alignment.TopEnd)
                        .padding(top = 32.dp - actionSize / 2, end = iconSize / 2 + (horizontalPadding - actionSize / 2))
                        .alpha(collapsedAlpha),
                    horizontalArrangement = Arrangement.spacedBy(iconSize - (actionSize - iconSize)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    actions.forEach { action ->
                        val tint = if (action.enabled) colors.text.primary else colors.text.tertiary
                        ClickableBox(onClick = action.onClick, enabled = action.enabled) {
                            Icon(painter = painterResource(action.iconRes), contentDescription = action.label, modifier = Modifier.size(iconSize), tint = tint)
                        }
                    }
                }
            }
        }
    }
}

/**
 * One action of the profile header: shown as a button while expanded and as an icon in the
 * collapsed bar.
 */
data class ProfileAction(val enabled: Boolean, val label: String, val onClick: () -> Unit, val iconRes: Int)

/**
 * Collapses the header by up to [maxOffsetPx] before the list scrolls up, and expands it again
 * before the list scrolls down; [headerOffset] holds the pixels collapsed.
 */
class HeaderScrollConnection(private val headerOffset: MutableFloatState, private val maxOffsetPx: Float) : NestedScrollConnection {
    /**
     * Takes the scroll before the child does and returns the part consumed; upward drags arrive
     * with negative y and raise the offset. Example with a 388px maximum: offset 0 and y -100
     * becomes 100, consuming -100, so the list does not move. Offset 388 and y -50 stays 388,
     * consuming 0, so the list scrolls. Offset 100 and y 60 becomes 40, consuming the full 60.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val old = headerOffset.floatValue
        val new = (old - available.y).coerceIn(0f, maxOffsetPx)
        headerOffset.floatValue = new
        return Offset(0f, old - new)
    }
}

/**
 * The operator's status as a dot in the status colour.
 */
@Composable
fun StatusIndicator(status: Int) {
    // An 8dp circle filled with the colour int AppUtils.getStatusColor returns for status, wrapped
    // into a Compose Color.
    Box(modifier = Modifier.size(8.dp).background(Color(AppUtils.getStatusColor(status)), CircleShape))
}
