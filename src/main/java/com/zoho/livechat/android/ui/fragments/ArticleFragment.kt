/*
 * Shows one knowledge-base article held by ArticleViewModel. The view wires the like and dislike
 * buttons to the view model's perform, then collects its article state while the view is started.
 * Each non-null article fills the title, view count, HTML content and rating views, and sets the
 * screen title.
 */
package com.zoho.livechat.android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.launch

/**
 * One article: its title, views and content, and (where the knowledge base allows it) the
 * visitor's like or dislike; once rated, the thanks line shows instead of the buttons.
 */
internal class ArticleFragment : BaseFragment() {

    private val articleViewModel: ArticleViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.siq_fragment_article, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleView = view.findViewById<TextView>(R.id.siq_article_title)
        val viewsView = view.findViewById<TextView>(R.id.siq_article_views)
        val contentView = view.findViewById<WebView>(R.id.siq_article_content)
        val feedbackView = view.findViewById<View>(R.id.siq_article_feedback)
        val thanksFeedbackView = view.findViewById<View>(R.id.siq_article_thanks)
        view.findViewById<View>(R.id.siq_article_like).setOnClickListener { articleViewModel.perform(ArticleAction.Liked) }
        view.findViewById<View>(R.id.siq_article_dislike).setOnClickListener { articleViewModel.perform(ArticleAction.Disliked) }
        // Read once when the view is created, not on each emission, so a change to this setting
        // shows only after the view is recreated.
        val canRate = articleViewModel.allowLikeOrDislike()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view stops and restarts when it starts again, so the
            // latest article is re-applied to the views each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                articleViewModel.articleStateFlow.collect { article ->
                    if (article == null) return@collect
                    titleView.text = LiveChatUtil.unescapeHtml(article.title)
                    viewsView.text = viewsText(article)
                    // The public URL is the base URL, so relative links and images in the content
                    // resolve against it. A null content loads an empty page.
                    contentView.loadDataWithBaseURL(article.publicUrl, article.content.orEmpty(), "text/html", "utf-8", null)
                    val rated = article.ratedType != null
                    // Only one of these two views shows at a time; neither shows when the article
                    // is unrated and rating is not allowed.
                    feedbackView.visibility = if (canRate && !rated) View.VISIBLE else View.GONE
                    thanksFeedbackView.visibility = if (rated) View.VISIBLE else View.GONE
                    setTitle(titleView.text.toString())
                }
            }
        }
        // An opening is counted on first creation only, so a restored screen does not count it again.
        if (savedInstanceState == null) {
            articleViewModel.markViewed()
        }
    }

    /**
     * A missing stats object counts as 0 views. For example, 5 gives the "many" string formatted
     * with 5, 1 gives the "one" string, and 0 or less gives the no-views string.
     */
    private fun viewsText(article: SalesIQResource.Data): String {
        val viewed = article.stats?.viewed ?: 0
        return when {
            viewed > 1 -> String.format(getString(R.string.articles_views_many), viewed)
            viewed == 1 -> String.format(getString(R.string.articles_views_one), viewed)
            else -> getString(R.string.mobilisten_article_no_views)
        }
    }
}
