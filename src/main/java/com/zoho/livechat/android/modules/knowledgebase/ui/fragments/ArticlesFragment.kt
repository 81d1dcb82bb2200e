/*
 * Builds each level's list from two view-model flows, categories first and articles after, and
 * hands the joined list to one adapter that redraws it whole. Typing in the host's search item
 * waits out a 500 ms pause, then asks the view model to sync matches from the server and relist
 * from the store. A tapped category becomes a new fragment of this class, pushed on the back
 * stack, whose arguments carry the department and category its own view model reads. A tapped
 * article starts the article screen with its id.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModelFactory
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import com.zoho.livechat.android.ui.adapters.viewholder.ResourceCategoryViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.ResourceViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * One level of the knowledge base (KnowledgeBaseBaseFragment stacks one per opened category):
 * its categories, then its articles; a category opens the next level, an article its screen.
 * While the host's search item is expanded, its text searches the articles.
 */
internal class ArticlesFragment : BaseFragment() {

    /**
     * The factory gets this fragment's arguments, which carry the department, category and name
     * keys that ArticlesViewModel reads; openCategory fills them for each nested level.
     */
    private val viewModel: ArticlesViewModel by viewModels { ArticlesViewModelFactory(this, arguments) }

    var articlesView: RecyclerView? = null

    /**
     * Held by the fragment, so it outlives each view; onDestroyView detaches it from the list.
     */
    private val resourcesAdapter = ResourcesAdapter()

    /**
     * The pending debounced search; each new text cancels it, so only the last one runs.
     */
    private var searchJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.siq_fragment_articles, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        articlesView = view.findViewById<RecyclerView>(R.id.siq_articles_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = resourcesAdapter
        }
        // Collection runs only while the view is at least started and restarts when it starts
        // again, so a stopped screen is not redrawn.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // StateFlows give a value at once, so the first list comes from the two empty
                // starting lists; any later change in either flow rebuilds the whole list with
                // categories above articles.
                combine(viewModel.articleCategoriesStateFlow, viewModel.articlesStateFlow) { categories, articles ->
                    categories + articles
                }.collect { resourcesAdapter.submit(it) }
            }
        }
        // Only a first creation syncs; a recreated view finds the same view model, whose flows
        // already hold the level.
        if (savedInstanceState == null) {
            viewModel.sync()
        }
    }

    override fun onDestroyView() {
        articlesView?.adapter = null
        articlesView = null
        super.onDestroyView()
    }

    /**
     * The host shows the category name from the arguments; null when none was passed.
     */
    override fun getLabel(): String? = viewModel.categoryName

    /** The host's search item opened: its SearchView's text now searches this list. */
    override fun onMenuItemExpand(item: MenuItem?): Boolean {
        (item?.actionView as? SearchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView; the text has already been searched
            // as it changed.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                search(newText)
                return true
            }
        })
        // True lets the item expand.
        return true
    }

    override fun onMenuItemCollapse(item: MenuItem?): Boolean {
        // A null query relists this level once the 500 ms delay passes.
        search(null)
        return true
    }

    /**
     * Runs 500 ms after the last change of the text: a non-empty query is synced from the server
     * and its matches listed; an empty one lists this level again.
     */
    private fun search(text: String?) {
        // Example: typing "a" then "ab" within 500 ms cancels the "a" job during its delay, so
        // only "ab" is trimmed, synced and listed. The job runs in the fragment's scope, not the
        // view's.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            delay(500L)
            val query = text?.trim()
            if (!query.isNullOrEmpty()) {
                // searchArticles only launches the sync and returns, so getArticles lists the
                // stored matches right away.
                viewModel.searchArticles(query)
            }
            // A blank text, trimmed to the empty string, skips the server sync and is passed on
            // with shouldSearchFromAll false.
            viewModel.getArticles(query)
        }
    }

    private fun openCategory(category: SalesIQResource.Category) {
        val fragment = ArticlesFragment()
        // A category without its own department keeps this level's department.
        fragment.arguments = bundleOf(
            ArticlesViewModel.DEPARTMENT_ID to (category.departmentId ?: viewModel.departmentId),
            ArticlesViewModel.CATEGORY_ID to category.id,
            ArticlesViewModel.CATEGORY_NAME to category.name
        )
        // Replacing within the host frame and adding to the back stack lets Back bring this level
        // back.
        parentFragmentManager.beginTransaction()
            .replace(R.id.siq_article_base_frame, fragment, ArticlesFragment::class.java.name)
            .addToBackStack(null)
            .commit()
    }

    fun openArticle(articleId: String) {
        startActivity(Intent(requireContext(), ArticlesActivity::class.java).putExtra(ArticlesActivity.ARTICLE_ID, articleId))
    }

    /**
     * Shows categories and articles in one list with two view types; any other resource kind gets
     * an article row that binds nothing.
     */
    private inner class ResourcesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var resources: List<SalesIQResource> = emptyList()

        fun submit(resources: List<SalesIQResource>) {
            this.resources = resources
            // The whole list is redrawn on each submit, as no diff is computed.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = resources.size

        /**
         * 1 marks a category row and 0 every other row; onCreateViewHolder picks the holder by
         * this.
         */
        override fun getItemViewType(position: Int): Int = if (resources[position] is SalesIQResource.Category) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 1) {
                ResourceCategoryViewHolder(inflater.inflate(R.layout.siq_item_resource_category, parent, false)) { openCategory(it) }
            } else {
                // Only data resources open an article; a click on any other kind is ignored.
                ResourceViewHolder(inflater.inflate(R.layout.siq_item_resource, parent, false)) { resource ->
                    (resource as? SalesIQResource.Data)?.let { openArticle(it.id) }
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val resource = resources[position]) {
                is SalesIQResource.Category -> (holder as ResourceCategoryViewHolder).bind(resource, position)
                is SalesIQResource.Data -> (holder as ResourceViewHolder).bind(resource, position)
                else -> Unit
            }
        }
    }
}
