/*
 * Lists canned messages in a RecyclerView: first one row per category, then every message, with a
 * header above each group, and the search view swaps in a filtered list of messages only.
 * onCreateView reads the arguments, builds the cursor with getCursor and gives it to the inner
 * adapter. Later, refreshView and doSearch run new queries and pass the result to changeCursor,
 * which closes the old cursor. The _id column (0 for category rows, 1 for message rows) tells the
 * adapter how to draw each row. Tapping a category opens CannedMessageFragment; tapping a message
 * fills its %…% placeholders and hands the text to navigateUp.
 */
package com.zoho.salesiq

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.phelat.navigationresult.navigateUp
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.CannedUtil
import com.zoho.salesiq.util.SalesIQUtil

import android.database.Cursor
import java.util.Hashtable
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Serves as the fragment and as the search view's query listener, so typing in the menu's search
 * field runs doSearch or refreshView directly.
 */
class CannedCategoryFragment : BaseFragment(), SearchView.OnQueryTextListener {
    var actionBar: ActionBar? = null

    /**
     * Department filter: queries keep rows whose DEPTID is '0' or this value.
     */
    var deptId: Long = 0
    /**
     * Cursor the adapter is reading now; replaced by each refresh or search.
     */
    var cannedCursor: Cursor? = null
    /**
     * 1 means the id argument is uvid, any other value means cuid; also passed to
     * cannedUtil.getKey when resolving placeholders.
     */
    var type: Int = 0
    var uvid: String? = null
    var cuid: Long = 0

    var mRecyclerView: RecyclerView? = null
    var mAdapter: RecyclerView.Adapter<*>? = null
    var mLayoutManager: RecyclerView.LayoutManager? = null
    var emptylist: LinearLayout? = null
    var emptylistTitle: TextView? = null

    var cannedCategoryAdapter: CannedCategoryAdapter? = null
    var emptylistImage: ImageView? = null

    var searchview_empty: ImageView? = null


    var isempty: Boolean = false

    /**
     * Arguments must be read before getCursor, because deptId goes into the query, and before the
     * adapter is built, because its initializer reads type, uvid and cuid.
     */
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_visitor_chat, container, false)
        mRecyclerView = v.findViewById(R.id.RecyclerView)
        emptylist = v.findViewById(R.id.searchViewEmpty)
        emptylistTitle = v.findViewById(R.id.nosearchtext)
        emptylistImage = v.findViewById(R.id.searchview_empty)
        // Picks the empty-state picture that matches the current theme.
        if (SalesIQUtil.isdarktheme()) {
            emptylistImage?.setImageDrawable(activity!!.resources.getDrawable(R.drawable.empty_search_dark))
        } else {
            emptylistImage?.setImageDrawable(activity!!.resources.getDrawable(R.drawable.empty_search_light))
        }

        val actionbaractivity = activity as AppCompatActivity?
        actionBar = actionbaractivity!!.supportActionBar
        actionBar!!.setTitle(SalesIQApplication.getAppContext().getString(R.string.title_cannedmessages))
        actionBar!!.setSubtitle(null)

        val chatarguments = arguments
        // The "type" argument decides which id is read; the other one keeps its default (null or
        // 0).
        type = chatarguments!!.getInt("type")
        if (type == 1) {
            uvid = chatarguments.getString("uvid")
        } else {
            cuid = chatarguments.getLong("cuid")
        }
        deptId = chatarguments.getLong("deptid")
        cannedCursor = getCursor()
        cannedCategoryAdapter = CannedCategoryAdapter(cannedCursor, false)
        mAdapter = cannedCategoryAdapter
        mRecyclerView?.adapter = mAdapter
        mRecyclerView?.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(activity)
        mRecyclerView?.layoutManager = mLayoutManager

        // The options menu, and with it search, is only offered when the first query returned
        // rows.
        if (cannedCursor!!.count > 0) {
            setListVisible(true, "")
            setHasOptionsMenu(true)
        } else {
            val emptyString = SalesIQApplication.getAppContext().resources.getString(R.string.canned_empty)
            setListVisible(false, emptyString)
            isempty = true
            setHasOptionsMenu(false)
        }
        return v
    }

    /**
     * The empty text is only applied when the list is hidden; the visible branch ignores it.
     */
    private fun setListVisible(isVisible: Boolean, emptystring: String) {
        if (isVisible) {
            mRecyclerView!!.visibility = View.VISIBLE
            emptylist!!.visibility = View.GONE
        } else {
            mRecyclerView!!.visibility = View.GONE
            emptylist!!.visibility = View.VISIBLE
            emptylistTitle!!.text = emptystring
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun getCursor(): Cursor {
        var cannedmessagesselectquery: String? = null
        // Limits rows to the current SOID and to messages for all departments ('0') or for this
        // fragment's deptId.
        val soidvalidation = "SOID = '" + SalesIQUtil.currentSOID + "' AND (DEPTID = '0' OR DEPTID = '" + deptId + "')"
        val datacannedmessagescategory = "SELECT CATEGORYNAME,CATEGORYID,MESSAGE, '0' as _id FROM SIQ_CANNED_MESSAGES WHERE " + soidvalidation + " GROUP BY(CATEGORYNAME)"
        val datacannedmessagescategoryallmessage = "SELECT CATEGORYNAME,CATEGORYID,MESSAGE, '1' as _id FROM SIQ_CANNED_MESSAGES WHERE " + soidvalidation
        cannedmessagesselectquery = "$datacannedmessagescategory UNION ALL $datacannedmessagescategoryallmessage"
        val database = CursorUtility.executeRawQuery(cannedmessagesselectquery)
        return database
    }

    @SuppressLint("RestrictedApi")
    fun refreshView() {
        cannedCursor = getCursor()
        if (cannedCursor!!.count > 0) {
            if (cannedCategoryAdapter != null) {
                cannedCategoryAdapter!!.changeCursor(cannedCursor, false)
                setListVisible(true, "")
                setHasOptionsMenu(true)
            }
        } else {
            cannedCursor?.close()
            val emptyString = SalesIQApplication.getAppContext().resources.getString(R.string.canned_empty)
            setListVisible(false, emptyString)
            setHasOptionsMenu(false)
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Throws(Exception::class)
    fun doSearch(key: String) {
        val soidvalidation = "SOID = '" + SalesIQUtil.currentSOID + "' AND (DEPTID = '0' OR DEPTID = '" + deptId + "')"
        // Quotes are doubled so the search text stays inside the string literal
        val escapedKey = key.replace("'", "''")
        val searchSelectQuery = "SELECT CATEGORYNAME,CATEGORYID,MESSAGE, '1' as _id FROM SIQ_CANNED_MESSAGES WHERE " + soidvalidation + " AND MESSAGE" +
                " LIKE '%" + escapedKey + "%' ORDER BY USAGECOUNT DESC"
        cannedCursor = CursorUtility.executeRawQuery(searchSelectQuery)
        if (cannedCursor!!.count > 0) {
            if (cannedCategoryAdapter != null) {
                cannedCategoryAdapter!!.changeCursor(cannedCursor, true)
                setListVisible(true, "")
            }
        } else {
            cannedCursor?.close()
            val emptyString = SalesIQApplication.getAppContext().resources.getString(R.string.search_empty)
            setListVisible(false, emptyString)
        }
    }

    /**
     * Inflates the search menu and registers this fragment for query changes. Collapsing the
     * search item calls refreshView, which brings back the full list. Menu items are tinted white
     * in the dark theme and black otherwise.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_visitorchat, menu)
        val mSearchItem: MenuItem
        mSearchItem = menu.findItem(R.id.search)

        val searchView = mSearchItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)

        MenuItemCompat.setOnActionExpandListener(mSearchItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true // Return true to expand action view
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                refreshView()
                return true // Return true to collapse action view
            }
        })
        if (SalesIQUtil.isdarktheme())
            AppearancesUtil.setMenuItemsColor(menu, Color.WHITE)
        else
            AppearancesUtil.setMenuItemsColor(menu, Color.BLACK)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Text that is empty after trimming characters up to ' ' restores the full list instead of
     * searching. Exceptions from doSearch are printed and not passed on.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        try {
            if (newText.trim { it <= ' ' }.length > 0) {
                doSearch(newText)
            } else {
                refreshView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Submitting does nothing extra; only text changes drive the list.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    /**
     * Hides the soft keyboard when the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        SalesIQUtil.hideKeyBoard(view)
    }

    @SuppressLint("RestrictedApi")
    inner class CannedCategoryAdapter(var mcannedcursor: Cursor?, var isSearch: Boolean) : RecyclerView.Adapter<CannedCategoryAdapter.MyViewHolder>() {
        var cannedUtil = CannedUtil()
        var visitorinfo: Hashtable<*, *>? = if (type == 1) {
            cannedUtil.getVisitorInfo(uvid)
        } else {
            cannedUtil.getVisitorInfo(cuid)
        }

        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(parent: ViewGroup,
                                        viewType: Int): MyViewHolder {
            // create a new view
            val itemLayoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_canned_message, parent, false)
            return MyViewHolder(itemLayoutView)
        }

        // Replace the contents of a view (invoked by the layout manager)
        @SuppressLint("RestrictedApi", "StringFormatMatches")
        override fun onBindViewHolder(holder: MyViewHolder,
                                      position: Int) {
            // The cursor is shared by all rows, so it must be moved to this row before any column
            // is read.
            mcannedcursor!!.moveToPosition(position)

            val categoryid = mcannedcursor!!.getLong(mcannedcursor!!.getColumnIndex("CATEGORYID"))
            val constanttype = mcannedcursor!!.getInt(mcannedcursor!!.getColumnIndex("_id"))

            // Position 0 gets the categories header. Any later row peeks at the previous row's _id
            // and shows the all-messages header only where the tag changes. For tags 0,0,1,1 the
            // headers land on positions 0 and 2.
            if (!isSearch) {
                if (position == 0) {
                    holder.headerview.visibility = View.VISIBLE
                    holder.headertext.text = SalesIQApplication.getAppContext().resources.getString(R.string.canned_categories)
                } else {
                    mcannedcursor!!.moveToPrevious()
                    val previous_constanttype = mcannedcursor!!.getInt(mcannedcursor!!.getColumnIndex("_id"))
                    // Moves back to this row after the peek, because the reads below use the
                    // current position.
                    mcannedcursor!!.moveToPosition(position)
                    if (previous_constanttype == constanttype) {
                        holder.headerview.visibility = View.GONE
                    } else {
                        holder.headerview.visibility = View.VISIBLE
                        holder.headertext.text = SalesIQApplication.getAppContext().resources.getString(R.string.canned_allmsgs)
                    }
                }
            } else
                holder.headerview.visibility = View.GONE
            // Category row: 18dp text and no bottom divider. The click carries type, the matching
            // id, categoryid, the name and deptid into a new CannedMessageFragment.
            if (constanttype == 0) {
                holder.dividerbottom.visibility = View.GONE

                val name = mcannedcursor!!.getString(mcannedcursor!!.getColumnIndex("CATEGORYNAME"))
                holder.cannedMsgView.text = name
                holder.cannedMsgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)


                // The transaction goes through the current destination's fragmentMan, replacing
                // canned_frame and adding a back-stack entry; if the destination is not a
                // CannedFragment, the ?. chain skips it.
                holder.itemLayout.setOnClickListener {
                    //code to go inside the category and show category messages
                    val localArguments = Bundle()
                    localArguments.putInt("type", type)
                    if (type == 1) {
                        localArguments.putString("uvid", uvid)
                    } else {
                        localArguments.putLong("cuid", cuid)
                    }
                    localArguments.putLong("categoryid", categoryid)
                    localArguments.putString("categoryname", name)
                    localArguments.putLong("deptid", deptId)
                    val fragment = CannedMessageFragment()
                    fragment.arguments = localArguments
                    ((mainActivity?.currentDestinationFragment as? CannedFragment)?.fragmentMan
                            ?.beginTransaction()?.replace(R.id.canned_frame, fragment, CannedMessageFragment::class.java.name)
                            ?.addToBackStack(CannedMessageFragment::class.java.name))?.commit()
                }
            } else {
                // Message row: 16dp text with a bottom divider.
                holder.dividerbottom.visibility = View.VISIBLE
                holder.cannedMsgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)

                var message = mcannedcursor!!.getString(mcannedcursor!!
                        .getColumnIndex("MESSAGE"))

                // Finds the shortest %…% pairs; group(1) is the text between the signs. The
                // matcher runs over the original text while replacements go into message.
                val pairs = Pattern.compile("%(.*?)(%)").matcher(message)
                if (pairs.find()) {
                    // Each next search restarts at the closing %, so that sign can also open the
                    // next pair: in "%a%b%" both %a% and %b% are found.
                    do {
                        val txtmapper = pairs.group(1)
                        // A known key is replaced with its dynamic text, with quoteReplacement so
                        // $ and \ stay literal, or with nothing when the text is null. The matched
                        // pair is used as a regex, so every copy in message is replaced.
                        val key = cannedUtil.getKey(type, txtmapper)
                        if (key != null) {
                            var responsetxt = CannedUtil.getDynamicText(key, visitorinfo)
                            if (responsetxt != null) {
                                responsetxt = Matcher.quoteReplacement(responsetxt)
                                message = message.replace(pairs.group(0).toRegex(), responsetxt)
                            } else {
                                responsetxt = ""
                                message = message.replace(pairs.group(0).toRegex(), responsetxt)
                            }
                        } else {
                            // For an unknown key with type 1, the placeholder is removed only if
                            // the key is known under type 2; otherwise it stays in the text.
                            if (type == 1) {
                                val keyobj = CannedUtil.getInstance().getKey(2, txtmapper)
                                if (keyobj != null) {
                                    val responsetxt = ""
                                    message = message.replace(pairs.group(0).toRegex(), responsetxt)
                                }
                            }
                        }
                    } while (pairs.find(pairs.start(2)))
                }
                // Only the displayed text is HTML-unescaped; the click returns the substituted
                // message as is, under "msg", passing this fragment, 1 and the bundle to
                // navigateUp.
                holder.cannedMsgView.text = SalesIQUtil.unescapeHtml(message)
                holder.itemLayout.setOnClickListener {
                    val arguments = Bundle()?.apply {
                        putString("msg", message)
                    }
                    navigateUp(this@CannedCategoryFragment, 1, arguments)
                }
            }
        }

        /**
         * Returns 0 while there is no cursor, so nothing is bound.
         */
        override fun getItemCount(): Int {
            return mcannedcursor?.count ?: 0
        }

        /**
         * Notifies before closing the old cursor, so rows rebind from the new one. The identity
         * check stops the call from closing a cursor that is passed in again.
         */
        fun changeCursor(cursor: Cursor?, isSearch: Boolean) {
            val oldCursor = this.mcannedcursor
            this.mcannedcursor = cursor
            this.isSearch = isSearch
            notifyDataSetChanged()
            if (oldCursor != null && oldCursor !== cursor) {
                oldCursor.close()
            }
        }

        /**
         * Caches the views of item_canned_message so binding doesn't look them up again.
         */
        inner class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
            var cannedMsgView: TextView = itemview.findViewById(R.id.primaryItemHeadingText)
            var headerview: LinearLayout = itemview.findViewById(R.id.header_view)
            var headertext: TextView = itemview.findViewById(R.id.header_text)
            var dividerbottom: View = itemview.findViewById(R.id.dividerBottom)
            var itemLayout: LinearLayout = itemview.findViewById(R.id.item_container)
        }
    }
}
