/*
 * Renders one search-result section of a widget as either an empty-state message or a column of
 * cards, one card per data item. SearchResult picks the branch, and the section's layout string
 * chooses Listing, Info or FieldSet for every item. Each of those gets the same response and
 * widget ids, the section name, the item itself and both callbacks. SearchCard supplies the shared
 * rounded, themed card around each item.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget

/**
 * Neither callback is invoked here; both are passed unchanged to whichever item composable the
 * layout selects.
 */
@Composable
fun SearchResult(
    responseId: String,
    widgetId: String,
    section: Widget.Details.Section,
    onNavigate: (String?, String?, String?, String?, String?) -> Unit,
    onClientAction: (String?, String?, String?) -> Unit
) {
    // A non-blank noDataText wins even when data is present, so data is only drawn when this text
    // is null or blank. When the text is blank and data is null or empty, nothing is composed at
    // all.
    if (!section.noDataText.isNullOrBlank()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Empty(section.noDataText)
        }
    } else if(!section.data.isNullOrEmpty()) {
        // A layout other than these three strings matches no branch, so a non-empty section with
        // an unknown layout renders nothing.
        when (section.layout) {
            "listing" -> {
                // Data was checked non-empty above; let only binds it to a non-null local for the
                // loop.
                section.data?.let { data ->
                    Column {
                        // Items appear in list order inside a plain Column, which composes every
                        // item at once instead of lazily.
                        for (i in data) {
                            SearchCard {
                                // The 8dp vertical padding applies inside the card, while the
                                // card's own 8dp padding spaces cards apart.
                                Listing(
                                    responseId,
                                    widgetId,
                                    section.name,
                                    i,
                                    onNavigate,
                                    onClientAction,
                                    Modifier.padding(
                                        horizontal = 0.dp,
                                        vertical = 8.dp
                                    )
                                )
                            }
                        }
                    }
                }
            }
            "info" -> {
                section.data?.let { data ->
                    Column {
                        for (i in data) {
                            SearchCard {
                                Info(
                                    responseId,
                                    widgetId,
                                    section.name,
                                    i,
                                    onNavigate,
                                    onClientAction,
                                    Modifier.padding(
                                        horizontal = 0.dp,
                                        vertical = 8.dp
                                    )
                                )
                            }
                        }
                    }
                }
            }
            "fieldset" -> {
                section.data?.let { data ->
                    Column {
                        for (i in data) {
                            SearchCard {
                                FieldSet(
                                    responseId,
                                    widgetId,
                                    section.name,
                                    i,
                                    onNavigate,
                                    onClientAction,
                                    Modifier.padding(
                                        horizontal = 0.dp,
                                        vertical = 8.dp
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun SearchCard(content : @Composable () -> Unit) {
    val shape = RoundedCornerShape(20.dp)
    // Background comes from the theme attribute, so the card follows the current theme's widget
    // colour.
    Card(
        modifier = Modifier.padding(8.dp),
        shape = shape,
        backgroundColor = attributeResource(R.attr.widget_background),
        elevation = 1.dp
    ) {
        content()
    }
}
