/*
 * Compose building blocks for the category filter of a template screen. TemplateCategories reads
 * the categories from the view model and adds one FilterChip item per category to a scrollable
 * container. Tapping a chip stores its id as the selected filter, runs the caller's callback, and
 * loads templates for that category when the id is not null. FilterChip animates its background,
 * border and text colours between selected and unselected theme values. LabelText draws one
 * centered line of large label text and ends long text with an ellipsis.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel

@Composable
fun LabelText(
    text: String,
    textColor: Long,
)
{
    StyledText(
        text = text,
        color = textColor,
        textAlign = TextAlign.Center,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        fontValue = FontValue(
            textRole = TextRole.LABEL,
            sizeClass = SizeClass.LARGE,
        )
    )
}

@Composable
fun TemplateCategories(
    viewModel: WhatsappTemplatesViewModel,
    onClick: () -> Unit
)
{
    val categories = viewModel.categories
    // Chips are spaced 8 dp apart inside a container fixed at 54 dp tall.
    ScrollableColumn(
        modifier =  Modifier.fillMaxWidth()
            .padding(16.dp, 0.dp).height(54.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        padding = PaddingValues(11.dp, 0.dp, 12.dp, 0.dp)
    ) {
        for (category in categories)
        {
            item {
                // A chip counts as selected when its id equals the view model's selected id. A
                // category with a null id is therefore selected while the selection is null.
                FilterChip(
                    selected = viewModel.selectedFilterCategory == category.id,
                    label = category.name,
                    onClick = {
                        viewModel.selectedFilterCategory = category.id
                        onClick()
                        if (category.id != null)
                        {
                            viewModel.getTemplate(category.id)
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun FilterChip(
    selected: Boolean,
    label: String,
    onClick: () -> Unit
)
{
    // Whenever selected changes, each colour animates toward its new target, so the chip fades
    // between states instead of jumping.
    val backgroundColor by animateAsState(
        if (selected) ThemeProvider.current.backgroundColors.selected
        else ThemeProvider.current.backgroundColors.primary,
        label = "ChipBackgroundColor"
    )

    val borderColor by animateAsState(
        if (selected) Color.Transparent
        else ThemeProvider.current.backgroundColors.border,
        label = "ChipBorderColor"
    )

    val textColor by animateAsState(
        if (selected) ThemeProvider.current.textColors.selected
        else ThemeProvider.current.textColors.primary,
        label = "ChipTextColor"
    )

    ToolButton(
        modifier = Modifier.wrapContentWidth()
            .height(32.dp),
        onClick = onClick,
        shape = Dimension.roundedShape(8),
        background = backgroundColor.value,
        border = ComposeUtils.createAlphaBrush(1f, borderColor.value)
    ) {
        // The label's isHeader flag follows the selection state.
        ResolveNotificationContent(
            content = label,
            textColor = textColor,
            isHeader = selected
        )
    }
}
