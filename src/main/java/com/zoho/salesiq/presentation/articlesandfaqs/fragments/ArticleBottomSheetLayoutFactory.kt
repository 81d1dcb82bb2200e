/*
 * Returns the wrapped ConstraintLayout itself, not a new view, after making it match its parent in
 * both dimensions and turning on nested scrolling; the context argument is not used.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

internal class ArticleBottomSheetLayoutFactory(private val constraintLayout: ConstraintLayout) : (Context) -> ConstraintLayout {
    override fun invoke(context: Context): ConstraintLayout {
        return constraintLayout.apply {
            // Sizing is skipped when the layout has no layout params yet.
            layoutParams?.apply {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
            isNestedScrollingEnabled = true
        }
    }
}
