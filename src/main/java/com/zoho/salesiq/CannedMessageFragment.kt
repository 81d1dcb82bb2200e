/*
 * Shows the canned messages of one category in a list and lets the user filter them or pick one to
 * send back to the previous screen. onCreateView reads the arguments, runs a query on
 * SIQ_CANNED_MESSAGES and hands the cursor to the adapter. Typing in the search field re-runs the
 * query with a LIKE filter through doSearch, and collapsing the search item reloads the unfiltered
 * list through refreshView. Both paths swap the adapter's cursor and then toggle between the list
 * and the empty view.
 */
package com.zoho.salesiq

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.phelat.navigationresult.navigateUp
import com.zoho.salesiq.adapter.CannedMessagesAdapter
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.SalesIQUtil

class CannedMessageFragment : BaseFragment(),SearchView.OnQueryTextListener {
    var mRecyclerView: RecyclerView? = null
    var mAdapter: RecyclerView.Adapter<*>? = null
    var mLayoutManager: RecyclerView.LayoutManager? = null
    /**
     * Replaced on every query, whether from the initial load, a refresh or a search, and read by
     * the count checks that decide which view is visible.
     */
    var cannedCursor: Cursor? = null
    var cannedMessageAdapter: CannedMessagesAdapter? = null
    var actionBar: ActionBar? = null
    var emptylist: RelativeLayout? = null
    var emptylistTitle: TextView? = null
    var emptylistImage: ImageView? = null
    var searchview_empty: ImageView? = null
    /**
     * categoryid and deptid are filled from the arguments and feed every query. type decides
     * whether uvid or cuid is read and passed to the adapter.
     */
    var categoryid: Long = 0
    var cuid: Long = 0
    var deptid: Long = 0
    var type: Int = 0
    var uvid: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The theme is set before inflating so the inflated views resolve their attributes against
        // it.
        activity!!.setTheme(AppearancesUtil.getAppTheme())
        val rootView = inflater.inflate(R.layout.fragment_visitor_chat, container, false)
        // Without this, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true)
        mRecyclerView = rootView.findViewById(R.id.RecyclerView)
        actionBar = (activity as AppCompatActivity).supportActionBar
        emptylist = rootView.findViewById(R.id.emptylist)
        emptylistTitle = rootView.findViewById(R.id.emptylist_title)
        emptylistImage = rootView.findViewById(R.id.emptylist_image)
        emptylistImage?.visibility=View.INVISIBLE
        searchview_empty = rootView.findViewById(R.id.searchview_empty)
        if (SalesIQUtil.isdarktheme()) {
            searchview_empty?.setImageDrawable(activity!!.resources.getDrawable(R.drawable.empty_search_dark))
        } else {
            searchview_empty?.setImageDrawable(activity!!.resources.getDrawable(R.drawable.empty_search_light))
        }
        val bundle = this.arguments!!
        type = bundle.getInt("type")
        // type 1 reads a String uvid, and any other value reads a Long cuid. The same branch later
        // picks which updateType overload the adapter receives.
        if (type == 1) {
            uvid = bundle.getString("uvid")
        } else {
            cuid = bundle.getLong("cuid")
        }
        categoryid = bundle.getLong("categoryid")
        deptid = bundle.getLong("deptid")
        actionBar!!.title = SalesIQUtil.unescapeHtml(bundle.getString("categoryname")) as CharSequence?
        cannedCursor = this.cursor
        cannedMessageAdapter = CannedMessagesAdapter(cannedCursor, activity as Activity?, false)
        if (type == 1) {
            cannedMessageAdapter!!.updateType(uvid)
        } else {
            cannedMessageAdapter!!.updateType(cuid)
        }
        cannedMessageAdapter!!.SetOnItemClickListener(object : CannedMessagesAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, msg: String?) {
                // Picking a message leaves this screen and returns the text under the key "msg"
                // with request code 1.
                navigateUp(1, bundleOf("msg" to msg))
            }
        })
        mAdapter = cannedMessageAdapter
        if (mRecyclerView != null) {
            mRecyclerView!!.adapter = cannedMessageAdapter
        }
        if (mRecyclerView != null) {
            mRecyclerView!!.setHasFixedSize(true)
        }
        mLayoutManager = LinearLayoutManager(activity as Context?)
        if (mRecyclerView != null) {
            mRecyclerView!!.layoutManager = mLayoutManager
        }
        // An empty category shows the canned_empty text instead of the list.
        if (cannedCursor!!.count > 0) {
            setListVisible(true, "")
        } else {
            val c = SalesIQApplication.getAppContext()
            val text = c.resources.getString(R.string.canned_empty)
            setListVisible(false, text)
        }
        return rootView
    }

    override fun onPause() {
        super.onPause()
        SalesIQUtil.hideKeyBoard(view)
    }
    /**
     * Despite the parameter name, true shows the list and hides the empty view. false hides the
     * list and shows the empty view with the given text.
     */
    private fun setListVisible(islistempty: Boolean, emptystring: String) {
        if (islistempty) {
            mRecyclerView!!.visibility = View.VISIBLE
            emptylist!!.visibility = View.GONE
        } else {
            mRecyclerView!!.visibility = View.GONE
            emptylist!!.visibility = View.VISIBLE
            emptylistTitle!!.text = emptystring
        }
    }
    /**
     * Each read runs a fresh query. Rows with DEPTID '0' are included for every department. For
     * example, categoryid 5 and deptid 12 give CATEGORYID = '5' AND (DEPTID = '0' OR DEPTID =
     * '12'), with the most used messages first.
     */
    private val cursor: Cursor
        get() {
            val query =
                "SELECT * FROM SIQ_CANNED_MESSAGES WHERE CATEGORYID = '" + categoryid + "' AND (DEPTID = '0' OR DEPTID = '" + deptid + "') ORDER BY USAGECOUNT DESC"
            return CursorUtility.executeRawQuery(query)
        }

    /**
     * Reloads the whole category. If the result is empty, the adapter keeps its previous cursor
     * while the list is hidden. If the adapter is still null, a non-empty result changes nothing
     * on screen.
     */
    fun refreshView() {
        cannedCursor = this.cursor
        if (cannedCursor!!.count > 0) {
            if (cannedMessageAdapter != null) {
                cannedMessageAdapter!!.changeCursor(cannedCursor)
                setListVisible(true, "")
            }
        } else {
            val c = SalesIQApplication.getAppContext()
            val text = c.resources.getString(R.string.canned_empty)
            setListVisible(false, text)
            cannedCursor!!.close()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_visitorchat, menu)
        val searchItem = menu.findItem(R.id.search)
        val searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        // Expanding is always allowed. Collapsing restores the unfiltered list, because searching
        // leaves the adapter on the filtered cursor.
        MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                refreshView()
                return true
            }


        })
        // Tints the menu icons with the theme's primary text color so they stay visible on both
        // light and dark themes.
        AppearancesUtil.setMenuItemsColor(menu, SalesIQUtil.getColorAttribute(requireContext(), R.attr.textColorPrimary))
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false leaves submit handling to the SearchView, since the list already follows
        // each text change.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Any exception from the query is printed and swallowed, so a failing search leaves the
        // current list as it is.
        try {
            doSearch(newText)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun doSearch(q: String) {
        // Quotes in the search text are doubled so they stay inside the SQL string literal
        val escaped = q.replace("'", "''")
        // The search term is matched anywhere in MESSAGE. For example, typing it's yields LIKE
        // '%it''s%'. The category and department filters stay the same as in the full list.
        val query =
            "SELECT * FROM SIQ_CANNED_MESSAGES WHERE CATEGORYID = '" + categoryid + "' AND MESSAGE LIKE '%" + escaped + "%' AND (DEPTID = '0' OR DEPTID = '" + deptid + "') ORDER BY USAGECOUNT DESC"
        cannedCursor = CursorUtility.executeRawQuery(query)
        if (cannedCursor!!.count > 0) {
            if (cannedMessageAdapter != null) {
                cannedMessageAdapter!!.changeCursor(cannedCursor)
                setListVisible(true, "")
            }
        } else {
            val c = SalesIQApplication.getAppContext()
            // An empty search shows search_empty rather than canned_empty, so the user can tell
            // "no matches" from "no messages".
            val text = c.resources.getString(R.string.search_empty)
            setListVisible(false, text)
            cannedCursor!!.close()
        }
    }
}
