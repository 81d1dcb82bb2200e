/*
 * Renders a paged list of help articles or FAQs, with placeholders for loading, for an empty list
 * and for a search that finds nothing. ArticlesView and FaqsView each pass one list and a kind
 * flag to ArticlesAndFaqsView, which picks what to draw from the list's size, the search key and
 * isSynced, and draws each row through ArticleItem or FaqItem into ArticleAndFaqItem. Paging is
 * driven from the last row: composing it calls fetchNext(true), and the State it returns decides
 * whether a spinner stays under that row. Rows slide in once setListVisibility(true) has flipped
 * the shared visibility state. A click hands the item's id and an article/FAQ flag to
 * showBottomSheet.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.faqs.entities.Faq
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.util.SalesIQUtil
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * Article entry point: passes articles as the only list with isArticle true, so row keys, rows and
 * empty-state text all take the article branch.
 */
@Composable
fun ArticlesView(searchKey: State<String?>, articles: State<List<Article>?>?, fetchNext:((Boolean)-> State<Boolean>), isListVisible: State<Boolean>, isArticlesSynced: Boolean, setListVisibility: (Boolean) -> Unit, showBottomSheet: (Long, Boolean)-> Unit) {
    ArticlesAndFaqsView(true, searchKey, articles, null, fetchNext, showBottomSheet, isListVisible, setListVisibility, isArticlesSynced)
}

/**
 * FAQ entry point, mirroring ArticlesView with faqs as the only list; note that isListVisible
 * comes before fetchNext here, unlike in ArticlesView, so positional callers must keep the order.
 */
@Composable
fun FaqsView(searchKey: State<String?>, faqs: State<List<Faq>?>?, isListVisible: State<Boolean>, isFaqsSynced: Boolean, fetchNext:((Boolean)-> State<Boolean>), setListVisibility: (Boolean) -> Unit, showBottomSheet: (Long, Boolean)-> Unit) {
    ArticlesAndFaqsView(false, searchKey, null, faqs, fetchNext, showBottomSheet, isListVisible, setListVisibility, isFaqsSynced)
}

/**
 * Chooses between the list, the empty-search state, the empty state and the shimmer; isVisible is
 * read by every row and is only ever set to true from here.
 */
@Composable
fun ArticlesAndFaqsView(isArticle: Boolean, searchKey: State<String?>, articles: State<List<Article>?>? ,faqs: State<List<Faq>?>? , fetchNext:((Boolean)-> State<Boolean>),  showBottomSheet: (Long, Boolean)-> Unit, isVisible: State<Boolean>, setListVisibility: (Boolean) -> Unit, isSynced: Boolean) {
    // Callers pass exactly one of the two lists; if both were non-null, articles would win here
    // and in the row keys, while isArticle still picks the row type.
    val list = articles ?: faqs
    // A fresh state built from the size seen in this composition, so it always equals the current
    // list size; null means nothing has loaded yet.
    val totalItemCount = mutableStateOf(list?.value?.size)
    // Starts as a false state and is replaced by the State returned from fetchNext when the last
    // row composes.
    var isPageEndReached: State<Boolean> = mutableStateOf(false)
    // A null State or null list falls to the shimmer when not yet synced, and to nothing at all
    // when already synced; a loaded list with zero items shows one of the two empty states.
    if (totalItemCount.value!=null && list?.value!=null) {
        if(totalItemCount.value!! > 0) {
            if (searchKey.value.isNullOrEmpty()) {
                // LaunchedEffect(Unit) runs once while this call stays in composition; suspending
                // briefly first lets the rows compose with their current visibility, so flipping
                // it to true makes AnimatedVisibility play the enter slide. With a search key,
                // visibility is left as it is.
                LaunchedEffect(Unit) {
                    delay(1)
                    setListVisibility(true)
                }
            }
            Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.salesIQColors.surfaces.surface)) {
                LazyColumn {
                    // Keys come from item ids; Compose needs them unique within the LazyColumn,
                    // and they keep each row's remembered state with the same item as pages are
                    // appended.
                    items(
                        count = list.value!!.size,
                        key = {
                            return@items if(articles != null) {
                                ((articles.value as List<Article>)[it]).id
                            } else {
                                (((faqs as State<List<Faq>?>).value as List<Faq>)[it]).id
                            }
                        }
                    ) { index ->
                        val isLastItem = index == (totalItemCount.value ?: 0) - 1
                        // With 20 items, index 19 is last and fetches the next page; after it
                        // arrives with 40 items, index 39 becomes last and its own remember
                        // fetches again, while row 19 keeps its earlier result under its key.
                        if (isLastItem && !isPageEndReached.value) {
                            // remember makes fetchNext(true) run once per last row, not on every
                            // recomposition of that row.
                            isPageEndReached = remember { fetchNext(true) }
                        }
                        if (isArticle) {
                            ArticleItem(searchKey = searchKey, article = articles?.value?.getOrNull(index), showBottomSheet = showBottomSheet, isVisible = isVisible.value, isLastItem = isLastItem, isPageEndReached = isPageEndReached)
                        } else {
                            FaqItem(searchKey = searchKey, faq = faqs?.value?.getOrNull(index), showBottomSheet = showBottomSheet, isVisible = isVisible.value, isLastItem = isLastItem, isPageEndReached = isPageEndReached)
                        }
                    }
                }
            }
        } else if (!searchKey.value.isNullOrEmpty()) {
            // Shown when a search key is set but matches no items; the artwork depends on the
            // dark-theme check and is tinted with the theme color.
            Column(modifier = Modifier.fillMaxSize().padding(top = 64.dp).background(MaterialTheme.salesIQColors.surfaces.surface) , horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                Image(
                    painter = painterResource(id = if (SalesIQUtil.isdarktheme()) R.drawable.empty_search_articles_and_faqs_dark else R.drawable.empty_search_articles_and_faqs_light),
                    contentDescription = "empty search state",
                    modifier = Modifier.height(182.dp).width(200.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.salesIQColors.theme)
                )

                SalesIQText(text = stringResource(id = R.string.articles_and_faqs_empty_search_state), modifier = Modifier.padding(top = 40.dp) , color = MaterialTheme.salesIQColors.font.primaryText, typeScale = TypeScale(style = Typography.Style.BODY, displayStyle = Typography.DisplayStyle.LARGE))
            }
        } else {
            // Shown when the list without a search key is empty; the title and description switch
            // on isArticle.
            Column(modifier = Modifier.fillMaxSize().padding(top = 64.dp).background(MaterialTheme.salesIQColors.surfaces.surface) , horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                Image(
                    painter = painterResource(id = if (SalesIQUtil.isdarktheme()) R.drawable.empty_articles_and_faqs_dark else R.drawable.empty_articles_and_faqs_light),
                    contentDescription = "empty state",
                    modifier = Modifier.height(244.dp).width(264.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.salesIQColors.theme)
                )

                SalesIQText(text = if (isArticle) stringResource(id = R.string.articles_empty_state_title) else stringResource(id = R.string.faqs_empty_state_title), modifier = Modifier.padding(top = 40.dp) , color = MaterialTheme.salesIQColors.font.primaryText, typeScale = TypeScale(style = Typography.Style.TITLE, displayStyle = Typography.DisplayStyle.MEDIUM))

                SalesIQText(text = if (isArticle) stringResource(id = R.string.articles_empty_state_descrption) else stringResource(id = R.string.faqs_empty_state_descrption), modifier = Modifier.padding(top = 7.dp) , color = MaterialTheme.salesIQColors.font.secondaryText, typeScale = TypeScale(style = Typography.Style.BODY, displayStyle = Typography.DisplayStyle.MEDIUM))

            }
        }
    } else  if(!isSynced) {
        // Placeholder shown until the list has been synced
        AndroidView(
            factory = ArticlesAndFaqsShimmerInflater,
            modifier = Modifier.padding(top = 16.dp).fillMaxSize(),
            update = { }
        )
    }
}

/**
 * Article row: forwards the article with isArticle true and a null FAQ.
 */
@Composable
fun ArticleItem(searchKey: State<String?>, article: Article?, showBottomSheet: (Long, Boolean)-> Unit, isVisible: Boolean, isLastItem: Boolean, isPageEndReached: State<Boolean>) {
   ArticleAndFaqItem(searchKey, true, article, null, showBottomSheet, isVisible, isLastItem, isPageEndReached)
}

/**
 * FAQ row: forwards the FAQ with isArticle false and a null article.
 */
@Composable
fun FaqItem(searchKey: State<String?>, faq: Faq?, showBottomSheet: (Long, Boolean)-> Unit, isVisible: Boolean, isLastItem: Boolean, isPageEndReached: State<Boolean>) {
    ArticleAndFaqItem(searchKey, false, null, faq, showBottomSheet, isVisible, isLastItem, isPageEndReached)
}

/**
 * Draws one row: title with the search match highlighted, then a department label, an article
 * like-count or FAQ category chip, a divider, and a spinner under the last row while more pages
 * may load.
 */
@Composable
fun ArticleAndFaqItem(searchKey: State<String?>, isArticle: Boolean, article: Article? , faq: Faq? , showBottomSheet: (Long, Boolean)-> Unit, isVisible: Boolean, isLastItem: Boolean, isPageEndReached: State<Boolean>) {
    // A departmentId of "12" is looked up as 12; a null or non-numeric id such as "abc" gives ""
    // and no department label.
    val department = (faq?.departmentId ?: article?.departmentId)?.toLongOrNull()?.let {
        SalesIQUtil.getDepartmentName(it)
    } ?: ""
    // Shown as text as it is; only article rows display it.
    val likes = article?.stats?.liked ?: "0"
    val categoryName = faq?.category?.name ?: ""
    val title = article?.title ?: faq?.defaultQuestion ?: ""
    // Range of the title to highlight as matching the search key
    val searchKeyStartingIndex = searchKey.value?.let {
        // Case-insensitive match under Locale.ROOT: title "Reset Password" with key "pass" gives
        // 6, and no match gives -1, which becomes null.
        title.lowercase(Locale.ROOT).indexOf(it.lowercase(Locale.ROOT))
    }?.takeIf { it >= 0 }
    // End is exclusive, so "pass" at 6 highlights 6 until 10.
    val searchKeyEndingIndex = searchKeyStartingIndex?.let { it + searchKey.value!!.length }
    val density = LocalDensity.current
    // Enters from one full row height below with a fade over 350 ms; while isVisible is false the
    // row is not shown.
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically(animationSpec = tween(350), initialOffsetY = { it }) + fadeIn()
    ) {
        val indication = ripple(color = MaterialTheme.salesIQColors.surfaces.ripple)
        // Remembered so the ripple's interaction state survives recomposition.
        val source = remember { MutableInteractionSource() }
        Column(
            Modifier
                .fillMaxWidth()
                .clickable(interactionSource = source, indication = indication){
                    // The Boolean tells showBottomSheet whether the id is an article (true) or a
                    // FAQ (false); a null id does nothing.
                    if (isArticle) {
                        article?.id?.let { showBottomSheet(it.toLong(), true) }
                    } else {
                        faq?.id?.let { showBottomSheet(it.toLong(), false) }
                    }
                }
        ) {
            SalesIQText(
                text = buildAnnotatedString {
                    append(title)
                    // With no match or no key, the range is 0 until 0, which styles nothing; a
                    // match is drawn in the theme color at 16 sp.
                    addStyle(
                        SpanStyle(color = MaterialTheme.salesIQColors.theme, fontSize = 16.sp),
                        searchKeyStartingIndex ?: 0,
                        searchKeyEndingIndex ?: 0
                    )
                },
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                color = MaterialTheme.salesIQColors.font.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                typeScale = TypeScale(style = Typography.Style.TITLE, displayStyle = Typography.DisplayStyle.MEDIUM)
            )

            // Height of the department label, measured after layout and converted from pixels with
            // the screen density; it stays 0 when there is no department.
            var tagHeight by remember { mutableStateOf(0.dp) }
            FlowRow(
                modifier = Modifier.padding(top = 8.dp),
                crossAxisSpacing = 8.dp,
                crossAxisAlignment = FlowCrossAxisAlignment.Center
            ) {
                // Only a non-empty department is drawn, and only that label reports its height.
                if (department.isNotEmpty()) {
                    SalesIQText(
                        text = department,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 8.dp)
                            .onGloballyPositioned { tagHeight = with(density) { it.size.height.toDp() } },
                        color = MaterialTheme.salesIQColors.font.secondaryText,
                        typeScale = TypeScale(style = Typography.Style.BODY, displayStyle = Typography.DisplayStyle.SMALL)
                    )
                }
                // Articles always show the like count, even "0"; FAQs show a category chip only
                // when the name is non-empty.
                if (isArticle) {
                    ArticleItemTag(tagText = likes, tagIcon = "\ue700")
                } else if (categoryName.isNotEmpty()){
                    // Once a department label has been measured, the chip takes its height so the
                    // two line up; otherwise it keeps its natural height.
                    SalesIQText(text = categoryName, modifier = Modifier.then(if (tagHeight > 0.dp) Modifier.height(tagHeight) else Modifier).padding(end = 8.dp).background(MaterialTheme.salesIQColors.theme.copy(alpha = 0.1f), RoundedCornerShape(4.dp)).padding(horizontal = 8.dp) , color = MaterialTheme.salesIQColors.font.secondaryText, typeScale = TypeScale(style = Typography.Style.BODY, displayStyle = Typography.DisplayStyle.SMALL))
                }
            }
            Divider(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                color = MaterialTheme.salesIQColors.surfaces.separator
            )

            // The spinner stays under the last row until the State returned by fetchNext becomes
            // true.
            if (isLastItem && !isPageEndReached.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(68.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(color = MaterialTheme.salesIQColors.theme)
                }
            }
        }
    }
}

/**
 * A count with a glyph of the app's icon font (fonts/icomoon.ttf) before it, in the height of the
 * department label beside it.
 */
@Composable
fun ArticleItemTag(tagText: String, tagIcon: String) {
    // Built from the asset font on each composition; tagIcon only makes sense as a glyph of this
    // font.
    val iconFont = FontFamily(Font("fonts/icomoon.ttf", LocalContext.current.assets))
    Row(
        modifier = Modifier.padding(end = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The glyph is drawn at a fixed 12 sp in the icon font, and the count beside it uses the
        // small body scale.
        SalesIQText(
            text = tagIcon,
            color = MaterialTheme.salesIQColors.font.secondaryText,
            fontFamily = iconFont,
            fontSize = 12.sp
        )
        SalesIQText(
            text = tagText,
            modifier = Modifier.padding(start = 4.dp),
            color = MaterialTheme.salesIQColors.font.secondaryText,
            typeScale = TypeScale(style = Typography.Style.BODY, displayStyle = Typography.DisplayStyle.SMALL)
        )
    }
}
