/*
 * Reports the fragment's article as opened only when there is no saved state, so a restored
 * fragment does not report it again.
 */
package unnamed

import android.os.Bundle

import com.zoho.livechat.android.ui.fragments.ArticleFragment

class ArticleOpenedTracker(private val savedInstanceState: Bundle?, private val fragment: ArticleFragment) : () -> Unit {
    override fun invoke() {
        if (savedInstanceState == null) {
            launchResourceAction(ResourceType.Articles, ThumbState.Opened, fragment.articleId)
        }
    }
}
