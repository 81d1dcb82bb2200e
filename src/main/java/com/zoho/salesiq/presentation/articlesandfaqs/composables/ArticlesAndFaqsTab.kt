/*
 * Builds the articles and FAQs screen in Compose. It shows either a two-tab pager for articles and
 * FAQs or the FAQs list alone, depending on whether article sharing is allowed. The search key,
 * the lists, the visibility state and the callbacks are passed down unchanged to ArticlesView and
 * FaqsView. In the tabbed layout, the TabRow and the HorizontalPager share one PagerState. Tab
 * clicks animate the pager, and the pager's current page, target page and offset drive both the
 * label colours and a custom indicator. Each label writes its measured width into a shared
 * snapshot list, which the indicator reads to size and place itself.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.articles.entities.ArticlesAndFaqsTab
import com.zoho.salesiq.domain.faqs.entities.Faq
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.util.SalesIQCache
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * Entry point for the screen. When canShareArticle is false, no tab row is built and only FAQs are
 * shown.
 */
@Composable
fun ArticlesAndFaqs(
    canShareArticle: Boolean,
    searchKey: State<String?>,
    articles: State<List<Article>?>,
    faqs: State<List<Faq>?>,
    fetchNext: (Boolean) -> State<Boolean>,
    showBottomSheet: (Long, Boolean) -> Unit,
    isListVisible: State<Boolean>,
    setListVisibility: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            if (canShareArticle) {
                // The order of this list fixes the page indexes: 0 is articles and 1 is FAQs.
                // CustomIndicator's special case compares the current page with 1, so it relies on
                // this order.
                ArticlesAndFaqsTabs(
                    tabs = listOf(ArticlesAndFaqsTab.Article, ArticlesAndFaqsTab.Faqs),
                    searchKey = searchKey,
                    articles = articles,
                    faqs = faqs,
                    fetchNext = fetchNext,
                    showBottomSheet = showBottomSheet,
                    isListVisible = isListVisible,
                    setListVisibility = setListVisibility,
                )
            } else {
                // The FAQ sync flag is read from the SalesIQCache singleton each time this branch
                // composes.
                FaqsView(
                    searchKey = searchKey,
                    faqs = faqs,
                    isListVisible = isListVisible,
                    isFaqsSynced = SalesIQCache.getInstance().isFaqsSynced,
                    fetchNext = fetchNext,
                    setListVisibility = setListVisibility,
                    showBottomSheet = showBottomSheet,
                )
            }
        },
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ArticlesAndFaqsTabs(
    tabs: List<ArticlesAndFaqsTab>,
    searchKey: State<String?>,
    articles: State<List<Article>?>,
    faqs: State<List<Faq>?>,
    fetchNext: (Boolean) -> State<Boolean>,
    showBottomSheet: (Long, Boolean) -> Unit,
    isListVisible: State<Boolean>,
    setListVisibility: (Boolean) -> Unit,
) {
    // TabRow receives this index, but the custom indicator below ignores it and follows pagerState
    // instead.
    val selectedTab = remember { mutableStateOf(0) }
    // Holds one width per tab, indexed like tabs and starting at 0.dp until each label reports its
    // layout. It is a snapshot list, so a write from onTextLayout recomposes the indicator that
    // reads it.
    val tabWidths = remember {
        val list = mutableStateListOf<Dp>()
        repeat(tabs.size) {
            list.add(0.dp)
        }
        list
    }
    // Holds the index of the page being left once a swipe passes halfway. The label colour logic
    // sets it and clears it again.
    val shiftedTabIndex = remember { mutableStateOf<Int?>(null) }

    // The same PagerState drives tab selection, the indicator and the pager, so every part follows
    // one scroll position.
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current

    Box(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(MaterialTheme.salesIQColors.surfaces.surface),
        contentAlignment = Alignment.TopStart,
    ) {
        TabRow(
            selectedTabIndex = selectedTab.value,
            modifier = Modifier.height(48.dp),
            backgroundColor = MaterialTheme.salesIQColors.surfaces.surfaceElevated.copy(alpha = 0.05f),
            indicator = {
                CustomIndicator(
                    tabPositions = it,
                    pagerState = pagerState,
                    tabWidths = tabWidths,
                    indicatorMaxWidth = 150.dp,
                )
            },
            divider = {},
        ) {
            // A tab counts as selected only when the pager's current page equals its index, not
            // when selectedTab changes.
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            // Scrolling the pager updates currentPage, and that in turn restyles
                            // the labels and moves the indicator.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        val text = if (tab == ArticlesAndFaqsTab.Article) {
                            stringResource(id = R.string.articles)
                        } else {
                            stringResource(id = R.string.faqs)
                        }
                        // Once a swipe passes the halfway point the target tab takes the theme color and the
                        // tab being left is remembered, so it is drawn with the secondary color on the next pass
                        val secondaryText = when {
                            // Worked case: swiping from page 0 to page 1 with an offset of 0.6.
                            // Tab 0 matches currentPage and gets the theme colour. Tab 1 is the
                            // target past 0.5, so it records 0 and also gets the theme colour. On
                            // the following pass, tab 0 hits this first branch, gets the secondary
                            // colour and clears the mark.
                            shiftedTabIndex.value != null && shiftedTabIndex.value == index -> {
                                shiftedTabIndex.value = null
                                MaterialTheme.salesIQColors.font.secondaryText
                            }
                            pagerState.currentPage == index -> {
                                shiftedTabIndex.value = null
                                MaterialTheme.salesIQColors.theme
                            }
                            pagerState.targetPage == index -> {
                                // The offset may be negative depending on the swipe direction, so
                                // its magnitude is compared against the halfway mark.
                                if (abs(pagerState.currentPageOffset) >= 0.5f) {
                                    shiftedTabIndex.value = pagerState.currentPage
                                    MaterialTheme.salesIQColors.theme
                                } else {
                                    MaterialTheme.salesIQColors.font.secondaryText
                                }
                            }
                            else -> {
                                MaterialTheme.salesIQColors.font.secondaryText
                            }
                        }
                        SalesIQText(
                            text = text,
                            modifier = Modifier.padding(top = 14.dp, bottom = 14.dp),
                            typeScale = TypeScale(
                                style = Typography.Style.LABEL,
                                displayStyle = Typography.DisplayStyle.LARGE,
                            ),
                            color = secondaryText,
                            onTextLayout = remember(tabWidths, index, density) {
                                { textLayoutResult: TextLayoutResult ->
                                    val widthInDp = with(density) { textLayoutResult.size.width.toDp() }
                                    // The stored width is the text width plus 10.dp on each side.
                                    // For example, a 60.dp label gives an 80.dp indicator.
                                    tabWidths[index] = widthInDp + 10.dp + 10.dp
                                }
                            },
                        )
                    },
                    selectedContentColor = MaterialTheme.salesIQColors.theme,
                )
            }
        }
        // There is one page per tab, and the page index selects the view through tabs[it].
        HorizontalPager(
            count = tabs.size,
            modifier = Modifier.background(MaterialTheme.salesIQColors.surfaces.surface),
            state = pagerState,
            reverseLayout = false,
            itemSpacing = 0.dp,
        ) {
            // The sync flags are read from the cache each time a page composes.
            val salesIQCache = SalesIQCache.getInstance()
            // Any tab other than Article renders the FAQ list.
            when (tabs[it]) {
                ArticlesAndFaqsTab.Article -> {
                    ArticlesView(
                        searchKey = searchKey,
                        articles = articles,
                        fetchNext = fetchNext,
                        isListVisible = isListVisible,
                        isArticlesSynced = salesIQCache.isArticlesSynced,
                        setListVisibility = setListVisibility,
                        showBottomSheet = showBottomSheet,
                    )
                }
                else -> {
                    FaqsView(
                        searchKey = searchKey,
                        faqs = faqs,
                        isListVisible = isListVisible,
                        isFaqsSynced = salesIQCache.isFaqsSynced,
                        fetchNext = fetchNext,
                        setListVisibility = setListVisibility,
                        showBottomSheet = showBottomSheet,
                    )
                }
            }
        }
    }
}

/**
 * Computes the indicator's x offset and width from the pager's progress between the current tab
 * and the target tab, then draws it as a bar.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun CustomIndicator(
    tabPositions: List<TabPosition>,
    pagerState: PagerState,
    tabWidths: SnapshotStateList<Dp>,
    indicatorMaxWidth: Dp,
) {
    // Tab position of the current page, clamped to the last tab
    val pageLayoutInfo = tabPositions[min(tabPositions.lastIndex, pagerState.currentPage)]

    // Only the magnitude is used; the direction comes from which tab is the target.
    val distanceFraction = abs(pagerState.currentPageOffset)

    val indicatorOffset: Dp
    val indicatorWidth: Dp

    val targetPage = pagerState.targetPage

    // This is null when targetPage has no matching tab position, which selects the idle branch
    // below.
    val targetLayoutInfo =
        tabPositions.getOrNull(targetPage)

    if (targetLayoutInfo != null) {
        // Lerp between the current and the target tab. The swipe progress is spread over the
        // number of pages between them
        val pageDistance = abs(targetPage - pagerState.currentPage)
        // max keeps the divisor at 1 or more when the target equals the current page. For example,
        // a 0.5 offset across two pages gives a fraction of 0.25.
        val fraction = distanceFraction / max(pageDistance, 1)

        // The indicator is centred below the tab text
        val currentTextWidth = tabWidths[pagerState.currentPage]
        // The tab slot width minus the measured width is the spare space, and half of it is the
        // left margin. For example, a 180.dp slot with an 80.dp width puts the indicator at left +
        // 50.dp.
        val currentIndicatorPadding = pageLayoutInfo.width - currentTextWidth
        val lerpCurrentIndicatorOffset = pageLayoutInfo.left + (currentIndicatorPadding / 2)

        val targetTextWidth = tabWidths[targetPage]
        val targetIndicatorPadding = targetLayoutInfo.width - targetTextWidth
        val lerpTargetIndicatorOffset = targetLayoutInfo.left + (targetIndicatorPadding / 2)

        // On page 1, when both computed offsets coincide (the target is the same tab), the width
        // is just that tab's measured width, with no stretch.
        indicatorWidth = if (pagerState.currentPage == 1 && lerpCurrentIndicatorOffset == lerpTargetIndicatorOffset) {
            tabWidths[pagerState.currentPage]
        } else {
            // The indicator is stretched by indicatorMaxWidth while the swipe is around its halfway point
            val lerpCurrentIndicatorWidth = if (fraction >= 1 || fraction <= 0.5f) {
                tabWidths[pagerState.currentPage]
            } else {
                tabWidths[pagerState.currentPage] + indicatorMaxWidth
            }
            val lerpTargetIndicatorWidth = if (fraction <= 0.5f) {
                tabWidths[targetPage] + indicatorMaxWidth
            } else {
                tabWidths[targetPage]
            }
            // Compose's Dp lerp returns start + (stop - start) * fraction.
            lerp(lerpCurrentIndicatorWidth, lerpTargetIndicatorWidth, fraction)
        }
        // The offset moves linearly from the current tab's centred position to the target's
        // centred position.
        indicatorOffset = lerp(lerpCurrentIndicatorOffset, lerpTargetIndicatorOffset, fraction)
    } else {
        // If we don't have a targetTabPosition (ie we're totally idle), use the current page's
        // values
        indicatorOffset = pageLayoutInfo.left
        // Here the offset is the tab's left edge, without the centring margin used in the moving
        // case.
        indicatorWidth = tabWidths[pagerState.currentPage]
    }

    // Draws a 4.dp bar in the theme colour with rounded top corners. It is shifted by the computed
    // offset and aligned to the bottom start of the indicator area.
    Box(
        Modifier
            .offset(x = indicatorOffset)
            .wrapContentSize(
                align = Alignment.BottomStart,
            )
            .width(indicatorWidth)
            .height(4.dp)
            .background(
                color = MaterialTheme.salesIQColors.theme,
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp,
                ),
            ),
    )
}
