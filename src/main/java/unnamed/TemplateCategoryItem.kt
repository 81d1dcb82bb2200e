/*
 * Builds the item-content lambda for a lazy list of template categories: each index draws a label
 * marked selected when it matches the view model's selected category, and a click passes the
 * category and onClick to the view model. The Marketing category is preceded by a separator and
 * extra space.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.domain.whatsappTemplate.model.WhatsappTemplate
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel

fun TemplateCategoryItem(
    items: List<WhatsappTemplate.Category>,
    viewModel: WhatsappTemplatesViewModel,
    onClick: () -> Unit
): @Composable LazyItemScope.(Int) -> Unit {
    // The index must lie within items, otherwise items[it] throws.
    return { it ->
        val category = items[it]
        if (category == WhatsappTemplate.Category.Marketing) {
            // separator line above the marketing category
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(vertical = 11.dp)
                    .background(MaterialTheme.colors.surface)
            )
            // Adds an 8 dp gap between the separator and the Marketing label.
            Spacer(modifier = Modifier.height(8.dp))
        }
        LabelText(
            category == viewModel.selectedCategory, category.name,
            { viewModel.onCategoryChanged(category, onClick) }
        )
    }

}
