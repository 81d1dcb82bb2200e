package com.zoho.livechat.android.ui.fragments

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * The base of the library's fragments: the hosting screen hands them its search item's
 * expand/collapse and the back press (each returns whether it took it), and a fragment's label
 * becomes the screen's title.
 */
open class BaseFragment : Fragment() {

    open fun onMenuItemExpand(item: MenuItem?): Boolean = false

    open fun onMenuItemCollapse(item: MenuItem?): Boolean = false

    open fun onBackPressed(): Boolean = false

    /** The title of the screen while this fragment is on top; null keeps the title. */
    open fun getLabel(): String? = null

    fun setTitle(title: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }
}
