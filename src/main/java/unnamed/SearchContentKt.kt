/*
 * Renders the search and browse screens for help articles and FAQs in Compose. Thin article and
 * FAQ wrappers fix the isArticle flag and pass null for the other type, then delegate to two
 * shared composables. SearchResults draws a single result row with a slide-in animation and
 * derived metadata. SearchListWithEmptyState chooses between a lazily built result list, an
 * empty-search illustration, an empty-content illustration and a progress bar. Paging, list
 * visibility and bottom-sheet actions arrive as callbacks and are not held here.
 */
package unnamed

import unnamed.AppUtils.getDepartmentName
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.faqs.entities.Faq
import android.content.Context
import android.widget.ProgressBar
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Derives the row's display data from whichever of article or faq is present, then hands it to
 * ArticleVisibilityContent inside an AnimatedVisibility driven by isPlaceHolderVisible.
 */
@Composable
internal fun SearchResults(
    searchKey: State<String?>,
    isArticle: Boolean,
    article: Article?,
    faq: Faq?,
    showBottomSheet: (Long, Long) -> Unit,
    isPlaceHolderVisible: Boolean,
    showProgress: Boolean,
    isPageEndReached: State<Boolean?>
) {
    // A FAQ's department id takes precedence over an article's; the name is empty when there is no
    // id or the id does not parse as a Long.
    val departmentId = faq?.departmentId ?: article?.departmentId
    val departmentName = departmentId?.let {
        it.toLongOrNull()?.let { id ->
            getDepartmentName(id)
        }
    } ?: ""
    // Falls back to the string "0" when there is no article or the article has no stats.
    val helpfulPercentage = article?.stats?.liked ?: "0"
    val category = faq?.category?.name ?: ""

    val title = (article?.title ?: faq?.defaultQuestion) ?: ""
    // Finds the search key in the title without regard to case, giving the span to highlight. For
    // the title "Reset Password" and the key "pass", startIndex is 6 and endIndex is 10. When
    // there is no match, startIndex is -1 and endIndex is the key length minus one. A null key
    // leaves both values null.
    val startIndex = searchKey.value?.let { title.lowercase().indexOf(it.lowercase()) }
    val endIndex = startIndex?.plus(searchKey.value!!.length)
    val density = LocalDensity.current
    val animationSpeed = 350

    // Remembered so that the same lambda survives recomposition. Returning the full width starts
    // the row one whole width to the right, so it slides in from the right edge.
    val initialOffsetX = remember {
        { fullWidth: Int -> fullWidth }
    }

    // Only the enter transition is customised: a 350 ms horizontal slide combined with a fade-in.
    AnimatedVisibility(
        visible = isPlaceHolderVisible,
        enter = slideInHorizontally(
            animationSpec = tween(animationSpeed), initialOffsetX = initialOffsetX
        ) + fadeIn()
    ) {
        ArticleVisibilityContent(
            isArticle,
            article,
            showBottomSheet,
            faq,
            showProgress,
            isPageEndReached,
            title,
            startIndex,
            endIndex,
            density,
            departmentName,
            helpfulPercentage,
            category
        )
    }

}

/**
 * Fixes isArticle to true and passes no FAQ, so all row data comes from article.
 */
@Composable
internal fun ArticleSearchResults(
    searchKey: State<String?>,
    article: Article?,
    showBottomSheet: (Long, Long) -> Unit,
    isPlaceHolderVisible: Boolean,
    showProgress: Boolean,
    isPageEndReached: State<Boolean?>
) {
    SearchResults(
        searchKey,
        true,
        article,
        null,
        showBottomSheet,
        isPlaceHolderVisible,
        showProgress,
        isPageEndReached
    )

}

@Composable
internal fun SearchListWithEmptyState(
    isArticle: Boolean,
    searchKey: State<String?>,
    articles: State<List<Article>?>?,
    faqs: State<List<Faq>?>?,
    fetchNext: (Int) -> Unit,
    showBottomSheet: (Long, Long) -> Unit,
    isVisible: State<Boolean>,
    setListVisibility: (Boolean) -> Unit,
    showProgress: Boolean
) {
    // Uses the article state if one was passed, otherwise the FAQ state. With articles null and
    // faqs holding three items, itemCount is 3. A non-null articles state whose value is null
    // gives null, even when faqs has data.
    val itemCount = mutableStateOf((articles ?: faqs)?.value?.size)
    var isFetching = mutableStateOf(false)

    // Both checks must pass before any list or empty state appears. While the data is still null,
    // the last branch shows an indeterminate ProgressBar, and it does so only when showProgress is
    // false.
    if (itemCount.value != null && (articles ?: faqs)?.value != null) {
        if (itemCount.value!! > 0) {
            // With no active search, LaunchedEffect(Unit) calls setListVisibility(true) once when
            // this branch enters composition, not on every recomposition.
            if (searchKey.value.isNullOrEmpty()) {
                LaunchedEffect(Unit) {
                    setListVisibility(true)
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background.primary)
            ) {
                LazyColumn {
                    // Item rendering is delegated to searchResultItems. It receives the count,
                    // both data sources, the fetchNext callback and the isFetching flag created
                    // above.
                    searchResultItems(
                        itemCount,
                        articles,
                        faqs,
                        searchKey,
                        isVisible,
                        fetchNext,
                        showBottomSheet,
                        isFetching,
                        isArticle
                    )
                }
            }
        } else if (!searchKey.value.isNullOrEmpty()) {
            // Shown when the loaded list is empty and a search key has been entered: a no-results
            // illustration with its message.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 64.dp)
                    .background(AppTheme.colors.background.primary),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The drawable is chosen by dark mode and then tinted with the theme's icon
                // colour.
                Image(
                    painter = painterResource(
                        if (isDarkModeEnabled()) R.drawable.empty_search_articles_and_faqs_dark
                        else R.drawable.empty_search_articles_and_faqs_light
                    ),
                    contentDescription = "empty search state",
                    modifier = Modifier
                        .height(182.dp)
                        .width(200.dp),
                    colorFilter = ColorFilter.tint(AppTheme.colors.icon)
                )
                AppText(
                    text = stringResource(R.string.empty_search_state_message),
                    modifier = Modifier.padding(top = 40.dp),
                    color = AppTheme.colors.text.primary,
                    style = TypographyStyle(TypographyRole.BODY, TypographySize.LARGE)
                )
            }
        } else {
            // Shown when the loaded list is empty and there is no search key. The title and body
            // strings of this empty-content state depend on isArticle.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 64.dp)
                    .background(AppTheme.colors.background.primary),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(
                        if (isDarkModeEnabled()) R.drawable.empty_articles_and_faqs_dark
                        else R.drawable.empty_articles_and_faqs_light
                    ),
                    contentDescription = "empty state",
                    modifier = Modifier
                        .height(244.dp)
                        .width(264.dp),
                    colorFilter = ColorFilter.tint(AppTheme.colors.icon)
                )
                AppText(
                    text = stringResource(if (isArticle) 2132082856 else 2132083438),
                    modifier = Modifier.padding(top = 40.dp),
                    color = AppTheme.colors.text.primary,
                    style = TypographyStyle(TypographyRole.TITLE, TypographySize.MEDIUM)
                )
                AppText(
                    text = stringResource(if (isArticle) 2132082855 else 2132083437),
                    modifier = Modifier.padding(top = 7.dp),
                    color = AppTheme.colors.text.secondary,
                    style = TypographyStyle(TypographyRole.BODY, TypographySize.MEDIUM)
                )
            }
        }
    } else if (!showProgress) {
        // The factory and update lambdas are remembered so that AndroidView gets stable instances.
        // The update lambda does nothing, which leaves the ProgressBar in its default state.
        AndroidView(
            factory = remember { { context: Context -> ProgressBar(context) } },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            update = remember { { _: ProgressBar -> } }
        )
    }

}

/**
 * Article list entry point: isArticle is true and there is no FAQ source.
 */
@Composable
internal fun ArticleList(
    searchKey: State<String?>,
    articles: State<List<Article>?>?,
    fetchNext: (Int) -> Unit,
    isVisible: State<Boolean>,
    showProgress: Boolean,
    setListVisibility: (Boolean) -> Unit,
    showBottomSheet: (Long, Long) -> Unit
) {
    SearchListWithEmptyState(
        true,
        searchKey,
        articles,
        null,
        fetchNext,
        showBottomSheet,
        isVisible,
        setListVisibility,
        showProgress
    )
}

/**
 * FAQ counterpart of ArticleSearchResults: isArticle is false and no article is passed, so all
 * data comes from faq.
 */
@Composable
internal fun FaqSearchResults(
    searchKey: State<String?>,
    faq: Faq?,
    showBottomSheet: (Long, Long) -> Unit,
    isPlaceHolderVisible: Boolean,
    showProgress: Boolean,
    isPageEndReached: State<Boolean?>
) {
    SearchResults(
        searchKey,
        false,
        null,
        faq,
        showBottomSheet,
        isPlaceHolderVisible,
        showProgress,
        isPageEndReached
    )
}

/**
 * FAQ list entry point: isArticle is false and there is no article source. Its parameter order
 * differs from ArticleList.
 */
@Composable
internal fun FaqList(
    searchKey: State<String?>,
    faqs: State<List<Faq>?>?,
    isVisible: State<Boolean>,
    showProgress: Boolean,
    fetchNext: (Int) -> Unit,
    setListVisibility: (Boolean) -> Unit,
    showBottomSheet: (Long, Long) -> Unit
) {

    SearchListWithEmptyState(
        false,
        searchKey,
        null,
        faqs,
        fetchNext,
        showBottomSheet,
        isVisible,
        setListVisibility,
        showProgress
    )

}
