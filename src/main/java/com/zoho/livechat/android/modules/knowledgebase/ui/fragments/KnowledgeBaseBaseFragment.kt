/*
 * Hosts the knowledge-base screens in a child FragmentManager. On the first view creation it
 * places an ArticlesFragment in siq_article_base_frame and pushes that onto the child back stack.
 * A listener then copies the top child's label into the title on every back-stack change. Menu
 * expand and collapse calls are forwarded to the ArticlesFragment, and back presses pop child
 * entries until only the first entry is left. The lookup helpers wrap fragment access in
 * runCatching, so an exception becomes a null result.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.salesiq.R

/**
 * Coordinator fragment that hosts [ArticlesFragment] inside its own
 * child back-stack.
 */
internal class KnowledgeBaseBaseFragment: BaseFragment() {

    /**
     * Kept in a field so onViewCreated can remove and re-add this same instance.
     */
    private val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
        // Shows the label of the fragment now on top as the title;
        // a null or empty label keeps the existing title.
        (getCurrentFragment() as? BaseFragment)?.getLabel()?.let { title ->
            if (title.isNotEmpty()) setTitle(title)
        }
    }

    /**
     * Returns true only when an ArticlesFragment exists and received the call; that child's own
     * return value is ignored, and collapse below follows the same rule.
     */
    override fun onMenuItemExpand(item: MenuItem?): Boolean {
        val fragment = findArticlesFragment()
        if (fragment != null) {
            fragment.onMenuItemExpand(item)
            return true
        }
        return false
    }

    override fun onMenuItemCollapse(item: MenuItem?): Boolean {
        val fragment = findArticlesFragment()
        if (fragment != null) {
            fragment.onMenuItemCollapse(item)
            return true
        }
        return false
    }

    override fun onBackPressed(): Boolean {
        var handled = false
        // The last entry is the initial ArticlesFragment, and popping it would empty the frame, so
        // that back press returns false for the caller to handle; e.g. a count of 3 pops to 2 and
        // returns the pop result, while a count of 1 returns false.
        if (childFragmentManager.backStackEntryCount>1) {
            handled = childFragmentManager.popBackStackImmediate()
            // Once only the base entry remains, onResume is called directly on the
            // ArticlesFragment so its resume logic runs again now that it is on top.
            if(childFragmentManager.backStackEntryCount==1) {
                findArticlesFragment()?.onResume()
            }
        }
        return handled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.siq_fragment_article_base, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Add ArticlesFragment on first creation only; after recreation the
        // child FragmentManager restores the previously committed instance.
        if (savedInstanceState == null) {
            val transaction = childFragmentManager.beginTransaction()
            val fragment = ArticlesFragment()
            // Hands this fragment's own arguments to the child unchanged.
            fragment.arguments = arguments
            transaction.replace(R.id.siq_article_base_frame, fragment, ArticlesFragment::class.java.name)
            // Putting this first transaction on the back stack gives the count of 1 that
            // onBackPressed treats as its floor.
            transaction.addToBackStack(null)
            transaction.commit()
        }
        // Removing before adding leaves a single registration when the view is created again on
        // the same fragment instance.
        childFragmentManager.removeOnBackStackChangedListener(backStackChangedListener)
        childFragmentManager.addOnBackStackChangedListener(backStackChangedListener)
    }

    fun findArticlesFragment(): ArticlesFragment? = runCatching {
        // lastOrNull picks the most recently added ArticlesFragment among the child fragments.
        childFragmentManager.fragments.lastOrNull { it is ArticlesFragment } as? ArticlesFragment
    }.getOrNull()

    fun getCurrentFragment(): Fragment? = runCatching {
        childFragmentManager.fragments.lastOrNull()
    }.getOrNull()

    /**
     * Returns null when no ArticlesFragment is found or the lookup throws; otherwise true only if
     * its articlesView is non-null and VISIBLE, else false.
     */
    fun isArticlesVisible(): Boolean? = runCatching {
        val articlesFragment = childFragmentManager.fragments.lastOrNull { it is ArticlesFragment } as? ArticlesFragment
        articlesFragment?.let { fragment ->
            fragment.articlesView != null && fragment.articlesView?.visibility == View.VISIBLE
        }
    }.getOrNull()
}
