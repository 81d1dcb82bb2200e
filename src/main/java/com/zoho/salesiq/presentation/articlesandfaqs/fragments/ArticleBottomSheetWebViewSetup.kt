/*
 * Adds a new WebView to the given ConstraintLayout and renders the article HTML held in the
 * MutableState. JavaScript is enabled, and force dark is applied only when the WebView supports it
 * and the app is in dark theme. The HTML is read once, at call time, so later changes to the state
 * do not reach this WebView.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.zoho.salesiq.util.SalesIQUtil

internal class ArticleBottomSheetWebViewSetup(private val articleHtml: MutableState<String>) : (ConstraintLayout) -> Unit{
    override fun invoke(layout: ConstraintLayout) {
        val webView = WebView(layout.context).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                horizontalBias = 0.5f
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                verticalBias = 0.5f
            }
        }.also { layout?.addView(it) }

        webView?.settings?.apply {
            javaScriptEnabled = true
            // Without FORCE_DARK support, or in light theme, the dark setting is left at its
            // default.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)){
                if (SalesIQUtil.isdarktheme()){
                    WebSettingsCompat.setForceDark(this, WebSettingsCompat.FORCE_DARK_ON)
                }
            }
        }
        // With a null base URL and a null mime type, WebView loads the data as text/html under
        // about:blank.
        webView.loadDataWithBaseURL(null,
            articleHtml.value,
            null,
            null,
            null
        )
        webView.reload()

    }
}
