package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.faqs.entities.Faq
import com.zoho.salesiq.presentation.articlesandfaqs.composables.ArticlesAndFaqs
import com.zoho.salesiq.presentation.articlesandfaqs.composables.ArticlesView
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticlesAndFaqsFragment
import com.zoho.salesiq.util.SalesIQCache

/**
 * The articles and FAQs screen for the fragment's tag: Articles shows only the article list,
 * Faqs only the FAQ list, and ArticlesAndFaqs (any other tag) both under tabs.
 */
@Composable
fun ArticlesAndFaqsScreen(
    tag: Int,
    searchKey: State<String?>,
    articles: State<List<Article>?>,
    faqs: State<List<Faq>?>,
    fetchNext: (Boolean) -> State<Boolean>,
    showBottomSheet: (Long, Boolean) -> Unit,
    isListVisible: State<Boolean>,
    setListVisibility: (Boolean) -> Unit,
) {
    when (tag) {
        ArticlesAndFaqsFragment.Tag.Articles -> ArticlesView(
            searchKey = searchKey,
            articles = articles,
            fetchNext = fetchNext,
            isListVisible = isListVisible,
            isArticlesSynced = SalesIQCache.getInstance().isArticlesSynced,
            setListVisibility = setListVisibility,
            showBottomSheet = showBottomSheet,
        )

        // Without article sharing ArticlesAndFaqs shows the FAQ list alone.
        ArticlesAndFaqsFragment.Tag.Faqs -> ArticlesAndFaqs(
            false, searchKey, articles, faqs, fetchNext, showBottomSheet, isListVisible, setListVisibility
        )

        else -> ArticlesAndFaqs(
            true, searchKey, articles, faqs, fetchNext, showBottomSheet, isListVisible, setListVisibility
        )
    }
}
