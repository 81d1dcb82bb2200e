/*
 * Renders one widget section as a rounded, full-width column. From top to bottom it shows an
 * optional uppercase title with a link icon, an optional search bar, the section's data drawn by a
 * composable chosen from the layout string, an optional inline button and an optional row of
 * action buttons. A section missing its name or layout draws nothing. Each user interaction goes
 * back through a callback tagged with responseId, widgetId and the section name. Each button's
 * highlight comes from comparing its action's name with currentActionName, which this function
 * reads but never writes.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget
import java.util.Locale
import com.zoho.salesiq.presentation.widgets.composeui.attributeResource

/**
 * onButtonClick and onSearchClick are called only from click handlers here, while onNavigate and
 * onClientAction are passed through unchanged to the data composables.
 */
@Composable
fun renderSection(
    responseId: String,
    widgetId: String,
    section: Widget.Details.Section,
    currentActionName: MutableState<String>,
    onButtonClick: (
        responseId: String,
        widgetId: String,
        sectionName: String,
        actionName: String?,
        action: Widget.Details.Section.Action
    ) -> Unit,
    onNavigate: (
        responseId: String,
        widgetId: String,
        actionId: String,
        response: Any?,
        navigateAction: Any?
    ) -> Unit,
    onClientAction: (holder: String, action: Any?, response: Any?) -> Unit,
    onSearchClick: (responseId: String, widgetId: String, sectionName: String, section: Widget.Details.Section) -> Unit
) {
    // These early returns run before any UI is emitted, so a section without a name or layout
    // leaves no empty column behind.
    val sectionName = section.name ?: return
    val layout = section.layout ?: return
    // navigate is nullable, so only an explicit true counts and null behaves like false.
    val shouldNavigate = section.navigate == true

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(5.dp))
            .then(
                if (shouldNavigate) {
                    Modifier.clickable { }
                } else {
                    Modifier
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When a title is present it takes the remaining width through weight(1f) and pushes the
        // link icon to the row's end. With no title, the icon sits at the start.
        Row(modifier = Modifier.fillMaxWidth()) {
            val title = section.title
            if (!title.isNullOrBlank()) {
                // Blank titles are skipped like missing ones. Uppercasing with Locale.ROOT keeps
                // the result the same whatever the device locale is.
                Text(
                    text = title.uppercase(Locale.ROOT),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .weight(1f),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            val link = section.link
            if (link != null) {
                // The handler is read here, during composition, because the click lambda below is
                // not composable and cannot read a composition local.
                val uriHandler = LocalUriHandler.current
                // Modifier order sets the sizes: the 16dp end padding is an outer margin,
                // clickable covers the full 40dp box, and the trailing 11dp padding shrinks the
                // painted icon to 18dp (40 - 2 x 11).
                Image(
                    painter = painterResource(id = R.drawable.ic_widget_link),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(40.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .clickable(onClickLabel = section.linkHint) {
                            // linkHint serves only as the accessibility click label; the link
                            // string itself is opened unchanged.
                            uriHandler.openUri(link)
                        }
                        .padding(11.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(attributeResource(R.attr.colorAccent))
                )
            }
        }

        // Only an explicit true shows the bar. The 56dp row minus 6dp vertical padding on each
        // side leaves a 44dp clipped, tinted box, and that whole box is the click target.
        if (section.search == true) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = 16.dp, vertical = 6.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        color = attributeResource(R.attr.chatwindow_infomesssage_background),
                        shape = RectangleShape
                    )
                    .clickable {
                        // The full section object is passed along with the identifiers, not just
                        // its name.
                        onSearchClick(responseId, widgetId, sectionName, section)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_search_black_24dp),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 10.dp, end = 8.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(attributeResource(R.attr.textColorSecondary))
                )
                // A generic search-hint resource is used only when searchHint is null. An empty
                // searchHint is shown as it is, so the bar then displays no text.
                Text(
                    text = section.searchHint ?: stringResource(org.koin.android.R.string.abc_search_hint),
                    color = attributeResource(R.attr.textColorSecondary),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // A null or empty data list skips the layout dispatch entirely and falls through to the
        // text fallback in the else branch.
        val data = section.data
        if (!data.isNullOrEmpty()) {
            // Matching is on the exact, case-sensitive layout string. Unknown values, and "empty"
            // when data is present, draw nothing for the data.
            when (layout) {
                "metric" -> {
                    // The metric layout hands the whole list to a single composable. The fieldset,
                    // info and listing layouts below instead emit one composable per element
                    // inside a Column.
                    WidgetDetailsSections.DetailsSection(
                        responseId,
                        widgetId,
                        sectionName,
                        data,
                        onNavigate,
                        onClientAction
                    )
                }
                "fieldset" -> {
                    Column {
                        data.forEach { dataModel ->
                            WidgetDataComposables.WidgetDataRow(
                                responseId,
                                widgetId,
                                sectionName,
                                dataModel,
                                onNavigate,
                                onClientAction
                            )
                        }
                    }
                }
                "profile" -> {
                    // Only the first element is shown and any further elements are ignored. The
                    // non-empty check above guarantees that data[0] exists.
                    CompanyInfoComposables.CompanyDetails(data[0])
                }
                "info" -> {
                    Column {
                        data.forEach { dataModel ->
                            WidgetSectionKt2.renderWidgetSection(
                                responseId,
                                widgetId,
                                sectionName,
                                dataModel,
                                onNavigate,
                                onClientAction
                            )
                        }
                    }
                }
                "listing" -> {
                    Column {
                        data.forEach { dataModel ->
                            WidgetSectionKt.WidgetSection(
                                responseId,
                                widgetId,
                                sectionName,
                                dataModel,
                                onNavigate,
                                onClientAction
                            )
                        }
                    }
                }
                else -> {}
            }
        } else {
            // With no data, the "empty" layout shows its text if that text is non-blank.
            // Otherwise, and for every other layout, noDataText is shown if non-blank, or nothing
            // at all. For example, layout "empty" with blank text still falls back to noDataText.
            val text = section.text
            if (layout == "empty" && !text.isNullOrBlank()) {
                StringNormalizerText(text)
            } else {
                val noDataText = section.noDataText
                if (!noDataText.isNullOrBlank()) {
                    StringNormalizerText(noDataText)
                }
            }
        }

        // The inline button is drawn at most once, at half the column's width, between the data
        // and the action row.
        val inlineAction = section.inlineAction
        if (inlineAction != null) {
            // Keyed on currentActionName.value and the action's name and disabled flag, so the
            // state is rebuilt whenever any of them changes. It compares this action's name with
            // the active one, and a null disabled counts as enabled.
            val buttonState = remember(currentActionName.value, inlineAction.name, inlineAction.disabled) {
                mutableStateOf(
                    ButtonState(
                        currentActionName.value == inlineAction.name,
                        inlineAction.disabled != true
                    )
                )
            }
            val label = inlineAction.label
            // The colour choice reads disabled directly rather than from the remembered state.
            // Only an explicit true counts as disabled, which matches the enabled test inside
            // ButtonState.
            val disabled = inlineAction.disabled == true

            WidgetActionButton(
                label,
                {
                    // The click reports the action's own name, which may be null, together with
                    // the action object. Moving the highlight depends on whoever owns
                    // currentActionName changing it.
                    onButtonClick(
                        responseId,
                        widgetId,
                        sectionName,
                        inlineAction.name,
                        inlineAction
                    )
                },
                buttonState.value,
                Modifier
                    .padding(vertical = 8.dp)
                    .height(32.dp)
                    .fillMaxWidth(0.5f),
                if (disabled) {
                    // Disabled buttons get the container colour at 38% alpha in place of the
                    // accent colour.
                    attributeResource(R.attr.primary_container).copy(alpha = 0.38f)
                } else {
                    attributeResource(R.attr.colorAccent)
                },
                RoundedCornerShape(16.dp),
                13.sp
            )
        }

        // The action row is 52dp high with 6dp vertical padding, which leaves exactly the 40dp
        // each button asks for. Buttons split the width equally: three actions in a 320dp row
        // share 280dp after the 20dp side padding, so each takes about 93dp, or about 85dp after
        // its 4dp padding on each side.
        val actions = section.actions
        if (!actions.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .padding(horizontal = 20.dp, vertical = 6.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Each remember here is tied to its position in the loop and to its keys. A
                // reordered or edited action therefore gets a fresh state whenever its name or
                // disabled flag differs from what that position held before.
                actions.forEach { action ->
                    val buttonState = remember(currentActionName.value, action.name, action.disabled) {
                        mutableStateOf(
                            ButtonState(
                                currentActionName.value == action.name,
                                action.disabled != true
                            )
                        )
                    }
                    val disabled = action.disabled == true

                    // No font size is passed, unlike the inline button's 13sp, so
                    // WidgetActionButton's default size applies to these buttons.
                    WidgetActionButton(
                        action.label,
                        {
                            onButtonClick(
                                responseId,
                                widgetId,
                                sectionName,
                                action.name,
                                action
                            )
                        },
                        buttonState.value,
                        Modifier
                            .height(40.dp)
                            .weight(1f)
                            .padding(start = 4.dp, end = 4.dp),
                        if (disabled) {
                            attributeResource(R.attr.primary_container).copy(alpha = 0.38f)
                        } else {
                            attributeResource(R.attr.colorAccent)
                        },
                        RoundedCornerShape(20.dp)
                    )
                }
            }
        }
    }
}
