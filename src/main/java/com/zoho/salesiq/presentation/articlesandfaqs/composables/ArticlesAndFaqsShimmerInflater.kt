/*
 * Inflates the shimmer_loader layout with no parent, so the view is not attached; the content
 * setter then fills its compose view.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.composables

import android.content.Context
import android.view.View
import com.zoho.salesiq.R

internal object ArticlesAndFaqsShimmerInflater : Function1<Context, View> {

    override fun invoke(context: Context): View {
        return View.inflate(context, R.layout.shimmer_loader, null)
    }
}
