/*
 * Renders the tap-target feature discovery prompt from the view model's state, which is read by
 * delegation so the composable recomposes when that state changes.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

import com.zoho.salesiq.presentation.articlesandfaqs.composables.TapTargetPromptFeatureDiscovery

@Composable
fun ArticlesAndFaqsFeatureDiscoveryContent(viewModel: TranscriptViewModel){
    val featureDiscoveryModel by viewModel.articlesAndFaqsFeatureDiscoveryMutableState
    TapTargetPromptFeatureDiscovery(state = featureDiscoveryModel)
}
