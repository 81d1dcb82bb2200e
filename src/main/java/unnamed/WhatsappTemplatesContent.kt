/*
 * Chooses one of three layouts from whatever viewModel.whatsappTemplates holds when it composes.
 * Category chips and template rows write back into the view model: a chip calls its category
 * filter, and a row stores the selection fields before calling onClick, so whatever onClick
 * triggers reads the tapped template.
 */
package unnamed

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.presentation.transferChat.NoDataAvailable
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import com.zoho.salesiq.R

/**
 * The WhatsApp template list of WhatsappTemplatesFragment: progress until the first result, the
 * "no templates" view when empty, else the category chips over the templates. A tapped template
 * becomes the view model's selection (id, title, whether it came from a search) and [onClick] runs.
 */
@Composable
fun WhatsappTemplatesContent(
    viewModel: WhatsappTemplatesViewModel,
    arguments: Bundle?,
    navController: NavController?,
    onClick: () -> Unit,
) {
    val colors = MaterialTheme.salesIQColors
    // Binding the value lets the SuccessResult branch smart-cast it and read its templates list.
    when (val templates = viewModel.whatsappTemplates) {
        is TemplatesEmpty -> {
            Column(modifier = Modifier.fillMaxWidth().background(colors.surface.primary)) {
                // The Column fills only the width, so the 58 dp spacer places the empty message
                // near the top rather than centred.
                Spacer(modifier = Modifier.height(58.dp))
                NoDataAvailable(
                    Color.Transparent,
                    stringResource(id = R.string.siq_no_templates),
                    stringResource(id = R.string.siq_no_templates_desc),
                )
            }
        }

        is SuccessResult -> {
            Column(modifier = Modifier.fillMaxSize().background(colors.surface.primary)) {
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) {
                    // One chip per category, in the order categories gives; the one equal to
                    // selectedCategory gets a 12% theme-colour tint and theme-coloured text, the
                    // others a grey surface and primary text.
                    viewModel.categories.forEach { category ->
                        val selected = category == viewModel.selectedCategory
                        // Modifier order shapes the chip: the 8 dp end gap is added before
                        // background so it stays uncoloured, and the inner 12 by 6 dp padding
                        // comes after clickable so the whole tinted area takes taps.
                        SalesIQText(
                            text = category.name,
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .background(if (selected) colors.themeColor.copy(alpha = 0.12f) else colors.surfaces.grey)
                                .clickable { viewModel.filterTemplatesByCategories(category) }
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            color = if (selected) colors.themeColor else colors.text.primary,
                            typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE)
                        )
                    }
                }
                // The list takes the space left below the chip row and composes only the rows in
                // view.
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // No key is given, so rows are tracked by position rather than by template id.
                    items(templates.templates) { template ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // These fields are set before onClick so its handler sees this
                                    // template; isFromSearch is worked out by the view model from
                                    // the id.
                                    viewModel.selectedTemplateId = template.id
                                    viewModel.selectedTemplateTitle = template.title
                                    viewModel.isFromSearch = viewModel.isFromSearch(template.id)
                                    onClick()
                                }
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                        ) {
                            // A null title or message shows as empty text.
                            SalesIQText(
                                text = template.title ?: "",
                                color = colors.text.primary,
                                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE)
                            )
                            // The preview stops at two lines, ending with an ellipsis if longer.
                            SalesIQText(
                                text = template.message ?: "",
                                color = colors.text.secondary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM)
                            )
                        }
                    }
                }
            }
        }

        else -> {
            // Any value other than the two handled types, null included, gets this centred spinner
            // in the theme colour.
            Box(
                modifier = Modifier.fillMaxSize().background(colors.surface.primary),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp), color = colors.themeColor)
            }
        }
    }
}
