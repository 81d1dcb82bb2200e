/*
 * Routes link taps inside an article WebView. Web URLs open in a Custom Tab tinted with the theme
 * colour, and mailto: and tel: links go to a shared URI handler. Anything else is left for the
 * WebView to load itself.
 */
package unnamed

import android.net.Uri
import android.util.Patterns
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import com.zoho.livechat.android.ui.fragments.ArticleFragment
import com.zoho.livechat.android.utils.LiveChatUtil

class ArticleWebViewClient(private val fragment: ArticleFragment) : WebViewClient() {
    /**
     * Returns true when the link was handled here, so the WebView does not navigate; false lets
     * the WebView load the URL itself.
     */
    private fun handleUrl(webView: WebView, str: String): Boolean {
        val matches = Patterns.WEB_URL.matcher(str).matches()
        if (matches) {
            handleWebUrl(str)
            return true
        }
        // The prefix checks are case-sensitive, so "MAILTO:" falls through to false.
        if (!str.startsWith("mailto:", false) && !str.startsWith("tel:", false)) {
            return false
        }
        LiveChatUtil.handleUri(webView.context, str)
        return true
    }

    private fun handleWebUrl(str: String) {
        val colorForTheme = ThemeUtils.resolveColor(fragment.context)

        CustomTabsIntent.Builder().apply {
            setToolbarColor(colorForTheme)
        }.build().also { intent ->
            if (fragment.activity != null) {
                intent.launchUrl(fragment.requireActivity(), Uri.parse(str))
            }
        }
    }

    override fun onLoadResource(webView: WebView, str: String) {
        // Resource loads are not intercepted.
    }

    override fun shouldOverrideUrlLoading(webView: WebView, str: String): Boolean {
        return handleUrl(webView, str)
    }
}
