/*
 * Shows the articles-and-FAQs list as a Compose screen inside a fragment. The list is backed by a
 * view model scoped to the activity and by the shared SalesIQCache. onCreateView copies the launch
 * arguments into the view model, starts the first load and wires the screen's callbacks: paging
 * goes through fetchNext, which advances page counters kept in the cache, and item taps open a
 * bottom sheet. The options menu adds a search field whose text changes re-query the view model.
 * onResume sets the app bar title from the tag.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.articles.entities.ArticlesAndFaqsCacheKeys
import com.zoho.salesiq.presentation.articlesandfaqs.viewmodel.ArticlesAndFaqsViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ArticlesAndFaqsScreen
import unnamed.AppUtils2
import unnamed.SearchQueryListener
import unnamed.AppUtils
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.SalesIQCache

@AndroidEntryPoint
class ArticlesAndFaqsFragment : Hilt_ArticlesAndFaqsFragment(), SearchQueryListener {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory
    // Shared with the article sheet through the activity; made by this screen's factory (the activity's binds no such model).
    private val articlesAndFaqsViewModel: ArticlesAndFaqsViewModel by activityViewModels { siqViewModelFactory }
    /**
     * Assigned in onCreateView. fetchNext reads it, so paging before the view exists would throw
     * on the uninitialized lateinit property.
     */
    private lateinit var salesIQCache: SalesIQCache
    private lateinit var articlesAndFaqsSharedPreferences: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first so that items from the host or from an earlier inflation don't
        // appear beside the search item.
        menu.clear()
        inflater.inflate(R.menu.menu_search, menu)

        val searchItem = menu.findItem(R.id.search)
        searchItem.isVisible = true

        // The query listener is attached only when mainActivity is non-null. Otherwise the search
        // field is shown, but typing does not reach onQueryTextChange.
        val mainActivity = mainActivity
        if (mainActivity != null) {
            val searchView = searchItem.getActionView() as SearchView
            searchView.setOnQueryTextListener(this)
        }

        if (AppUtils.isDarkTheme()) {
            AppearancesUtil.setMenuItemsColor(menu, Color.WHITE)
        } else {
            AppearancesUtil.setMenuItemsColor(menu, Color.BLACK)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        salesIQCache = SalesIQCache.getInstance()

        arguments?.let { bundle ->
            val conversationId = bundle.getLong("conversationId")
            articlesAndFaqsViewModel.setConversationId(conversationId)
        }

        // Unlike the other arguments, the chat id and reply uid reach the view model only when
        // present. Otherwise any value already held by the model is left as it was.
        arguments?.let { bundle ->
            bundle.getString("chid")?.let { chatId ->
                articlesAndFaqsViewModel.setChatId(chatId)
            }
        }

        arguments?.let { bundle ->
            bundle.getString("reply_message_uid")?.let { replyMessageUID ->
                articlesAndFaqsViewModel.setReplyToUid(replyMessageUID)
            }
        }

        // A missing tag reads as 0, which is Tag.ArticlesAndFaqs.
        arguments?.let { bundle ->
            articlesAndFaqsViewModel.setTag(bundle.getInt("tag"))
        }

        // The flag passed to the callback decides whether this fragment contributes an options
        // menu, so search is offered only when the load reports true.
        articlesAndFaqsViewModel.getArticlesAndFaqs {
            setHasOptionsMenu(it)
        }
        articlesAndFaqsViewModel.setListVisibility(false)
        articlesAndFaqsSharedPreferences = SalesIQApplication.getArticlesAndFaqsPreferences()

        return ComposeView(inflater.context).apply {
            setContent {
                SalesIQTheme(
                    AppearancesUtil.getThemeColorPref(),
                    AppearancesUtil.getThemeMode() == 1,
                    AppearancesUtil.getFontType() == 1
                ) {
                    // The item callback receives the id first and swaps the order for
                    // showBottomSheet, which takes the type flag first.
                    ArticlesAndFaqsScreen(
                        articlesAndFaqsViewModel.tag.value,
                        articlesAndFaqsViewModel.searchKey,
                        articlesAndFaqsViewModel.articles,
                        articlesAndFaqsViewModel.faqs,
                        { isArticle -> fetchNext(isArticle) },
                        { id, type ->
                            showBottomSheet(type, id)
                        },
                        articlesAndFaqsViewModel.isListVisible,
                        { articlesAndFaqsViewModel.setListVisibility(it) }
                    )
                }
            }
        }
    }

    // Requests the next page unless the last one was already reached, in which case the end state is reported right away.
    private fun fetchNext(isArticle: Boolean) = if (isArticle) {
        if (!salesIQCache.isArticlesPageEndReached) {
            // For example, with a current page of 2, the cache is set to 3 before syncArticles(3)
            // runs, so the next call asks for page 4. The view model's end flag is returned for
            // the screen to observe.
            val articlesCurrentPageNo =
                salesIQCache.articlesCurrentPageNo.plus(1)
            salesIQCache.updatedArticlesAndFaqsData(
                ArticlesAndFaqsCacheKeys.ArticlesCurrentPageNo, articlesCurrentPageNo
            )
            articlesAndFaqsViewModel.syncArticles(articlesCurrentPageNo)
            articlesAndFaqsViewModel.isArticlesPageEndReached
        } else {
            // The end was already reached, so a holder that is already true is returned and no
            // request is made.
            AppUtils2.createStateHolder(true)
        }
    } else {
        if (!salesIQCache.isFaqsPageEndReached) {
            // Same paging as for articles, using the separate FAQ page counter and end flag.
            val faqsCurrentPageNo = salesIQCache.faqsCurrentPageNo.plus(1)
            salesIQCache.updatedArticlesAndFaqsData(
                ArticlesAndFaqsCacheKeys.FaqsCurrentPageNo, faqsCurrentPageNo
            )
            articlesAndFaqsViewModel.syncFaqs(faqsCurrentPageNo)
            articlesAndFaqsViewModel.isFaqsPageEndReached
        } else {
            AppUtils2.createStateHolder(true)
        }
    }

    private fun showBottomSheet(isArticle: Boolean, id: Long) {
        // The expanded flag is set before the sheet is shown. A second tap while a sheet is open
        // is ignored until the flag is cleared.
        if (!articlesAndFaqsViewModel.isBottomSheetExpanded.value) {
            if (isArticle) {
                val articlesBottomSheetDialog = ArticleAndFaqBottomSheetFragment()
                articlesAndFaqsViewModel.setIsBottomSheetExpanded(true)
                articlesBottomSheetDialog.showArticle(
                    requireActivity().supportFragmentManager, "article", id
                )
            } else {
                val faqsBottomSheetDialog = ArticleAndFaqBottomSheetFragment()
                articlesAndFaqsViewModel.setIsBottomSheetExpanded(true)
                faqsBottomSheetDialog.showFaq(
                    requireActivity().supportFragmentManager, "faq", id
                )
            }
        }
    }

    /**
     * Each change re-queries with the full text. Returning false leaves SearchView's default
     * handling in place.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        newText?.let {
            articlesAndFaqsViewModel.getArticlesAndFaqs(it)
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // With no arguments, this is null and falls to the else branch, showing the FAQs title.
        // Arguments without a tag give 0, which shows the combined title.
        val tag = arguments?.getInt("tag")

        this.setAppBarTitle(
            when (tag) {
                Tag.ArticlesAndFaqs -> {
                    getString(R.string.articles_and_faqs)
                }

                Tag.Articles -> {
                    getString(R.string.articles)
                }

                else -> {
                    getString(R.string.faqs)
                }
            }
        )
        this.setAppBarSubTitle(null)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning true marks the submit as handled, so SearchView takes no default action.
        // Filtering already happens on each text change.
        return true
    }

    /**
     * Values of the "tag" argument, read by both onCreateView and onResume.
     */
    object Tag {
        const val ArticlesAndFaqs = 0
        const val Articles = 1
        const val Faqs = 2
    }
}
