/*
 * Fills the shimmer layout's ComposeView with the placeholder list lambda2, after the inflater
 * below has created that layout.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.composables

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.zoho.salesiq.R

internal object ArticlesAndFaqsShimmerContentSetter : Function1<View, Unit> {

    override fun invoke(it: View) {
        (it.findViewById<ComposeView>(R.id.shimmer_compose_view)).setContent(ComposableSingletonsArticlesAndFaqsView.lambda2)
    }
}
