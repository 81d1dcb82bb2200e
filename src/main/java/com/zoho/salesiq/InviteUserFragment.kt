/*
 * Lets the user pick one operator, either to invite into a chat or to take a missed chat, and
 * sends that choice through the injected ConversationsJavaHelper. onCreateView reads cuid, type
 * and chid from the arguments, sets up the list and a hidden invite bar, then calls
 * initializeList. On an IO coroutine, initializeList builds a SQL where clause of excluded users
 * and runs it through getCursor. It keeps only rows whose LSUID is in the department's OPERATORS
 * list and stores them in usersList. loadList filters usersList by searchKey in memory and hands
 * the result to the adapter, and tapping a row fills selectedUser and slides the invite bar in.
 */
package com.zoho.salesiq

import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper

import dagger.hilt.android.AndroidEntryPoint

import java.util.Hashtable

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AppUtils
import unnamed.CallStateHolder
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import com.zoho.salesiq.util.FontsUtil
import com.zoho.salesiq.adapter.InviteUserAdapter
import unnamed.SalesIQHelper
import unnamed.UiUtilHelpers
import unnamed.CallState2
import com.zoho.salesiq.util.AppearancesUtil

@AndroidEntryPoint
class InviteUserFragment : Hilt_InviteUserFragment() {
    /**
     * Views are looked up in onCreateView and stay null until then, which is why most uses go
     * through ?. or !!.
     */
    var recyclerView: RecyclerView? = null
    var mLayoutManager: LinearLayoutManager? = null
    var inviteUserAdapter: InviteUserAdapter? = null
    var noUserView: LinearLayout? = null
    var noUserTextView: TextView? = null
    var loadingProgress: ProgressBar? = null
    var invitecontainer: ConstraintLayout? = null
    var radioGroup: RadioGroup? = null
    var inviteButton: Button? = null
    var inviteMessage: TextView? = null
    /**
     * Read from the "type" argument and compared with MISSEDASSIGN (1) and INVITEUSER (2); it
     * chooses both the SQL built in getCursor and the action the invite button takes.
     */
    var type = 0
    var cuid: Long = 0
    /**
     * Full, unfiltered result of the initial query; loadList filters this list again on every
     * search change instead of querying the database again.
     */
    private var usersList = ArrayList<Any>()
    var chid: String? = null
    /**
     * Zero means no operator has been picked yet: the invite button does nothing and the first row
     * tap slides the invite bar into view.
     */
    var selectedUser: Long = 0
    var searchKey = ""
    /**
     * Set from the arguments inside getExcludedUsersQuery, which initializeList runs before
     * getDepartmentOperator, so the department lookup sees the real id rather than 0.
     */
    var deptid: Long = 0
    /**
     * Holds the single coroutine that watches call state; handleTransferMessage cancels it before
     * starting another, so older selections stop rewriting the message.
     */
    private var transferMessageJob: Job? = null

    @Inject
    lateinit var conversationsJavaHelper: ConversationsJavaHelper

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_visitorchat, menu)
        val searchItem = menu.findItem(R.id.search)
        // usersList is empty until initializeList finishes, so the search item only appears once
        // the menu is built after loading; loadList turns the options menu on or off at that
        // point.
        if (usersList.isNotEmpty()) {
            searchItem.isVisible = true
            val searchView = searchItem.actionView as SearchView
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                // Each keystroke stores the text and refilters usersList in memory; an empty
                // string restores the full list.
                override fun onQueryTextChange(newText: String): Boolean {
                    searchKey = newText
                    loadList()
                    return true
                }
            })

            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    return true
                }
            })

        } else
            searchItem.isVisible = false

        // Icons are tinted by theme so they stay visible on both light and dark app bars.
        val iconColor: Int = if (AppUtils.isDarkTheme()) Color.WHITE else Color.BLACK
        AppearancesUtil.setMenuItemsColor(menu, iconColor)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_inviteuser, container, false)
        recyclerView = view.findViewById(R.id.RecyclerView)
        invitecontainer = view.findViewById(R.id.invitecontainer)
        invitecontainer!!.setBackgroundColor(AppUtils.resolveThemeColor(requireContext(), R.attr.colorAccent))
        inviteMessage = view.findViewById(R.id.invitetext)
        inviteButton = view.findViewById(R.id.invitebutton)
        // Pill-shaped button filled with the theme's primary color; the adapter-independent
        // styling is done once here.
        inviteButton!!.background = AppUtils.createGradientDrawable(0, AppUtils.resolveThemeColor(inviteButton!!.context, R.attr.colorPrimary), 100f, 0, 0)
        inviteButton!!.typeface = FontsUtil.getDefaultTypeface()
        radioGroup = view.findViewById(R.id.radiogroup)
        // The radio group is never shown on this screen.
        radioGroup!!.visibility = View.GONE
        noUserView = view.findViewById(R.id.novisitors)
        noUserTextView = view.findViewById(R.id.emptytext)
        loadingProgress = view.findViewById(R.id.progressBar_loading)
        val bundle = arguments

        cuid = bundle!!.getLong("cuid")
        type = bundle.getInt("type")
        chid = bundle.getString("chid")
        val height = AppUtils.getScreenHeight()
        // The invite bar is pushed down by 13% of the screen height and hidden; on a 2000 px tall
        // screen that is 260 px. The first row tap animates it back to 0.
        val hiddenOffset = height * 13 / 100
        invitecontainer!!.minimumWidth = hiddenOffset
        invitecontainer!!.visibility = View.GONE
        invitecontainer!!.animate().translationY(hiddenOffset.toFloat()).setInterpolator(AccelerateInterpolator()).start()

        inviteButton!!.setOnClickListener {
            // Clicks are ignored until a row has been selected.
            if (selectedUser != 0L)
                if (type == InviteUserFragment.INVITEUSER) {
                    conversationsJavaHelper.inviteOperator(cuid, selectedUser)
                    requireActivity().onBackPressed()
                    // After inviting, a broadcast with operation "stopendtimer" and the chid is
                    // sent on the local broadcast manager, but only when a non-empty chid was
                    // passed in.
                    if (chid != null && chid!!.isNotEmpty()) {
                        val intent = UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type")
                        intent.putExtra("operation", "stopendtimer")
                        intent.putExtra("chid", chid)
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                    }
                } else {
                    // Any type other than INVITEUSER, such as MISSEDASSIGN, assigns the chat to
                    // the selected operator instead.
                    conversationsJavaHelper.assignOperator(cuid, selectedUser)
                    requireActivity().onBackPressed()
                }
        }

        // Starts in the loading state: the empty container is visible with the spinner, and its
        // text stays hidden until loadList finds no users.
        noUserView?.visibility = View.VISIBLE

        noUserTextView?.visibility = View.GONE

        loadingProgress?.visibility = View.VISIBLE

        val activity = activity
        val rList = ArrayList<Any>()
        // The adapter starts empty; initializeList fills it later through loadList.
        inviteUserAdapter = InviteUserAdapter(activity, rList)
        recyclerView?.adapter = inviteUserAdapter
        recyclerView?.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = mLayoutManager
        inviteUserAdapter?.SetOnItemClickListener { v: View, position: Int ->
            if (selectedUser == 0L) {
                invitecontainer!!.visibility = View.VISIBLE
                invitecontainer!!.animate().translationY(0f).setInterpolator(AccelerateInterpolator())
                        .start()
            }
            // The adapter marks only the tapped row as selected and returns the lsuid that becomes
            // selectedUser; notifyDataSetChanged below then redraws the old and new selections.
            selectedUser = inviteUserAdapter!!.setSingleSelectedlsuid(position)
            // The message names the chosen operator, with different wording for an invite and for
            // a missed-chat transfer.
            val message = if (type == InviteUserFragment.INVITEUSER) {
                String.format(SalesIQApplication.getAppContext().resources.getString(R.string.sales_iq_invite_text), AppUtils.getUserDisplayName(selectedUser))
            } else {
                String.format(SalesIQApplication.getAppContext().resources.getString(R.string.sales_iq_invite_text_for_ongoing_transfer), AppUtils.getUserDisplayName(selectedUser))
            }
            handleTransferMessage(message)
            inviteUserAdapter!!.notifyDataSetChanged()
        }

        initializeList(bundle)
        return view
    }

    private fun handleTransferMessage(msg: String) {
        // The plain message is shown at once, because the flow below may never emit or may not
        // exist.
        inviteMessage?.text = msg
        transferMessageJob?.cancel()
        transferMessageJob = lifecycleScope.launch {
            // When there is no ongoing call the ?. chain skips collect and the coroutine ends.
            // Otherwise, each call state swaps in the in-progress-call text while this chat is the
            // ongoing call and the state is not NONE, and shows msg again when it is.
            CallStateHolder.ongoingCall?.onUpdateCallStatus()?.collect { callState ->
                inviteMessage?.text = if (isOngoingCallChat() && callState != CallState2.NONE) getString(R.string.sales_iq_transfer_inprogress_call_text) else msg
            }
        }
    }

    private fun initializeList(bundle: Bundle) {
        lifecycleScope.launch(Dispatchers.IO) {
            launch {
                // Filled by getExcludedUsersQuery with one bound value per "?" in the where clause
                // it returns.
                val excludedUsersArgs = ArrayList<String>()
                val whereClause = getExcludedUsersQuery(bundle, excludedUsersArgs)
                val operatorsInDepartment = getDepartmentOperator(deptid)
                val cursor = getCursor(whereClause, excludedUsersArgs, false)
                // cursor.use closes the cursor after the rows are copied. If the department has no
                // OPERATORS row, operatorsInDepartment is null and getItemList returns an empty
                // list.
                usersList = cursor.use { getItemList(it, operatorsInDepartment) }
                // Called from the IO coroutine; loadList launches its own coroutine on
                // lifecycleScope, which runs on the main thread, so the view updates happen there.
                loadList(true)
            }
        }
    }

    private fun isOngoingCallChat(): Boolean {
        // True only when this chat's cuid matches the id held by CallStateHolder for the ongoing
        // call.
        return (cuid == CallStateHolder.getOngoingCallId())
    }

    private fun getCursor(whereClause: String, excludedUsersArgs: MutableList<String>, useDepartment: Boolean): Cursor {
        val queryArgs = ArrayList<String>()
        val query: String
        if (type == InviteUserFragment.INVITEUSER) {
            // One block per SCODE, so the exclusion arguments are bound once per block
            for (i in 0..3) queryArgs.addAll(excludedUsersArgs)

            // Only the SCODE value changes between the four subqueries (1, 6, 3 and 4). UNION ALL
            // keeps their order, so users come out grouped by SCODE and sorted by name within each
            // group.
            val queryTemplate = "SELECT * FROM %s WHERE %s = '%s' AND " + whereClause + " AND %s = '%s' ORDER BY LOWER(%s) ASC"
            val admin = String.format(queryTemplate, "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", 1, "DISPLAYNAME")
            val ownerTotal = String.format(queryTemplate, "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", 6, "DISPLAYNAME")
            val operator = String.format(queryTemplate, "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", 3, "DISPLAYNAME")
            val inActive = String.format(queryTemplate, "SIQ_USERS", "SOID", AppUtils.getDefaultSoid(), "SCODE", 4, "DISPLAYNAME")
            val dataQuery = "(SELECT * FROM (" + admin + ") " + "UNION ALL " + "SELECT * FROM (" + ownerTotal + ") " + "UNION ALL " + "SELECT * FROM (" +
                    operator + ") " + "UNION ALL " + "SELECT * FROM (" + inActive + "))"

            // useDepartment is false at the only call site, so the invite path uses dataQuery
            // unchanged.
            query = if (useDepartment) getDepartmentFilteredUsersQuery(dataQuery, "") else dataQuery
        } else {
            queryArgs.addAll(excludedUsersArgs)
            var dataQuery = "SIQ_USERS"
            // Column names get the users. prefix for the joined department query, where the same
            // names could also come from SIQ_DEPTS.
            val getFilterUsers: String = whereClause.replace("TYPE", "users.TYPE")
                            .replace("STATUS", "users.STATUS").replace("WMSID", "users.WMSID")
            // Without useDepartment, the single-argument overload is used: one SIQ_USERS query
            // with the where clause, grouped by EMAIL, with the logged-in user sorted first.
            dataQuery = if (useDepartment) getDepartmentFilteredUsersQuery(dataQuery, "AND $getFilterUsers", true) else getDepartmentFilteredUsersQuery(whereClause)
            query = dataQuery
        }

        // The outer query applies the search and groups by EMAIL, so each email appears once. It
        // sorts by the first non-empty of display name, first name and last name, falling back to
        // email.
        val selectQuery = "SELECT * FROM ($query) WHERE DISPLAYNAME LIKE ? OR FIRSTNAME LIKE ? OR LASTNAME LIKE ? group by EMAIL ORDER BY LOWER(COALESCE( " +
                " NULLIF(DISPLAYNAME, ''), NULLIF(FIRSTNAME, ''), " +
                "NULLIF(LASTNAME, ''), EMAIL )) ASC"

        // The same pattern is bound to each of the three LIKE placeholders; at the initial load
        // searchKey is empty, so each pattern is "%%".
        for (i in 0..2) queryArgs.add("%" + searchKey + "%")
        val dataCursor: Cursor
        dataCursor = CursorUtility.executeRawQuery(selectQuery, queryArgs.toTypedArray<String>())
        return dataCursor
    }

    // Keeps only users that are operators of the department in deptid
    private fun getDepartmentFilteredUsersQuery(userWhereClause: String = "SIQ_USERS", userConstraint: String = "", getCurrentOperatorInTop: Boolean = false): String {
        val sid = AppUtils.getLoggedInUserId()
        val userQuery: String
        val usersWithQueryDept: String

        val soid = AppUtils.getDefaultSoid()
        // In SQLite a comparison gives 1 or 0, so ordering by "LSUID = sid DESC" puts the
        // logged-in user's row before everyone else.
        val query = "LSUID = $sid DESC ,"

        val curOperator = if (getCurrentOperatorInTop) query else ""

        // The join wraps OPERATORS in commas so that only whole ids match: OPERATORS "4,7" becomes
        // ",4,7,", which matches "%,7,%" for LSUID 7 but not for LSUID 47.
        userQuery = "SELECT DISTINCT * " +
                "FROM $userWhereClause users INNER JOIN SIQ_DEPTS departments ON " +
                "',' || departments.OPERATORS || ',' LIKE '%,' || users.LSUID || ',%' " +
                "WHERE users.SOID = $soid $userConstraint) group by EMAIL " +
                "ORDER BY $curOperator LOWER(DISPLAYNAME) ASC"

        // GROUP_CONCAT collects every department id per user. The outer condition then keeps a
        // user only when deptid appears in that comma-wrapped list, using the same whole-id
        // matching as the join.
        usersWithQueryDept = "SELECT * FROM (SELECT *, GROUP_CONCAT(DEPTARTMENTID) AS DEPARTMENTSID FROM ($userQuery) WHERE ',' || DEPARTMENTSID || ',' LIKE '%,' || $deptid || ',%'"
        return usersWithQueryDept
    }

    private fun getDepartmentFilteredUsersQuery(userWhereClause: String = ""): String {
        val sid = AppUtils.getLoggedInUserId()
        val userQuery: String

        val soid = AppUtils.getDefaultSoid()
        val query = "LSUID = $sid DESC ,"

        val curOperator = query

        // Unlike the overload above, this version does no join with SIQ_DEPTS; it filters
        // SIQ_USERS only by SOID and the given clause, and always puts the logged-in user first.
        userQuery = " SELECT DISTINCT * \n FROM SIQ_USERS " +
                "\n WHERE SOID = $soid" +
                "\n AND $userWhereClause GROUP BY EMAIL" +
                "\n ORDER BY $curOperator LOWER(DISPLAYNAME) ASC"

        return userQuery
    }

    /**
     * Returns the department's comma-separated OPERATORS value from the first matching row. It
     * returns null when no row matches or when the query throws, and the cursor is closed either
     * way.
     */
    private fun getDepartmentOperator(departmentId: Long): String? {
        val query = "SELECT OPERATORS FROM SIQ_DEPTS WHERE SOID ='" +
                AppUtils.getDefaultSoid() +
                "' AND DEPTARTMENTID = '" + departmentId + "'"
        var dataCursor: Cursor? = null
        var operator: String? = null
        try {
            dataCursor = CursorUtility.executeRawQuery(query)
            if(dataCursor!!.moveToFirst()) {
                operator = dataCursor.getString(dataCursor.getColumnIndex("OPERATORS"))
            }
        } catch (ex: Exception) {
            // Ignored; no operators are returned
        } finally {
            dataCursor?.let { it.close() }
        }
        return operator
    }

    private fun getExcludedUsers(participantslst: ArrayList<Any>, excludedUsersArgs: MutableList<String>): String {
        val operators = participantslst
        // Adds the logged-in user's id to the caller's list, so the current user is always
        // excluded as well as the participants.
        operators.add(AppUtils.getLoggedInUserId().toString())
        var query = ""
        for (operator in operators) {
            val participantId = AppUtils.toUnescapedString(operator)!!
            // Participant ids starting with "$" are not excluded
            if (!participantId.startsWith("\$")) {
                // Only participants whose wmsId can be found are excluded; for an unknown id no
                // condition and no value are added, which keeps the "?" count and
                // excludedUsersArgs in step.
                val wmsId = AppUtils.getUserWmsId(AppUtils.toLongOrZero(participantId))
                if (wmsId != null) {
                    val userQuery = "WMSID != ?" + " AND "
                    query += userQuery
                    excludedUsersArgs.add(wmsId)
                }
            }
        }

        val userStatusCond = "STATUS != '0'"
        val userTypeCond = "(TYPE = '" + 1 + "' OR TYPE = '" + 4 + "')"
        // For example, participants 101 and 202 plus the logged-in user, each with a known wmsId,
        // give three "WMSID != ?" terms followed by "STATUS != '0' AND (TYPE = '1' OR TYPE =
        // '4')", with three bound values.
        query = query + userStatusCond + " AND " + userTypeCond

        return query
    }

    private fun getExcludedUsersQuery(bundle: Bundle, excludedUsersArgs: MutableList<String>): String {
        var whereClause: String
        // Type 1 is MISSEDASSIGN. Only the current attender, when one is given, is excluded, and
        // the button text is set through post so the view change runs on the main thread.
        if (type == 1) {
            SalesIQHelper.trackScreen("Missed Assign")
            deptid = bundle.getLong("deptid")
            inviteButton!!.post { inviteButton?.text = SalesIQApplication.getAppContext().resources.getString(R.string.sales_iq_missedassign_window_title) }
            val operatorId = bundle.getLong("attender")

            whereClause = ""
            if (operatorId != 0L) {
                val wmsId = AppUtils.getUserWmsId(operatorId)
                whereClause = "WMSID != ?" + " AND "
                excludedUsersArgs.add(wmsId.toString())
            }

            val userStatusCond = "STATUS != '0'"
            val userTypeCond = "(TYPE = '" + 1 + "' OR TYPE = '" + 4 + "')"
            whereClause = whereClause + userStatusCond + " AND " + userTypeCond
        } else {
            SalesIQHelper.trackScreen("Chat User Invite")
            inviteButton!!.post { inviteButton?.text = SalesIQApplication.getAppContext().resources.getString(R.string.sales_iq_invite_user) }
            deptid = bundle.getLong("deptid")
            // The participants argument is a serialized list that HttpDataWraper turns back into
            // objects; every other type goes through this invite branch.
            val participantslst = HttpDataWraper.getObject(bundle.getString("participants")) as ArrayList<Any>
            whereClause = getExcludedUsers(participantslst, excludedUsersArgs)

            // Invite candidates must also not have SCODE 7 and must not be engaged.
            val onlineStatusCond = "SCODE != '" + 7 + "'"
            val engagedStatus = "ISENGAGED = '" + 0 + "'"
            whereClause = whereClause + " AND " + onlineStatusCond + " AND " + engagedStatus
        }

        return whereClause
    }

    private fun getItemList(cursor: Cursor, operatorsInDepartment: String? = null): ArrayList<Any> {
        val rDataList = ArrayList<Any>()
        // Walks every row. A row is kept only when operatorsInDepartment is non-null and its
        // comma-split parts contain the row's LSUID as a whole string.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val lsuid = cursor.getLong(cursor.getColumnIndex("LSUID"))
            if(operatorsInDepartment != null) {
                if (operatorsInDepartment.split(",").contains(lsuid.toString())) {
                    val scode = cursor.getInt(cursor.getColumnIndex("SCODE"))
                    var name = cursor.getString(cursor.getColumnIndex("DISPLAYNAME"))
                    val firstname = cursor.getString(cursor.getColumnIndex("FIRSTNAME"))
                    val lastname = cursor.getString(cursor.getColumnIndex("LASTNAME"))
                    val imagekey = cursor.getString(cursor.getColumnIndex("IMAGEFKEY"))
                    val isEngaged = cursor.getInt(cursor.getColumnIndex("ISENGAGED"))
                    val custom_status = cursor.getInt(cursor.getColumnIndex("CUSTOM_STATUS"))
                    // A blank display name is rebuilt from the other names: first "Ana" and last
                    // "Ruiz" give "Ana Ruiz", and a blank first name gives the last name alone.
                    if (name == null || name.trim().length <= 0) {
                        var firstPart = ""
                        if (firstname != null && firstname.trim().length > 0) {
                            firstPart = "$firstname "
                        }
                        name = if (firstPart.trim().length == 0)
                            "" + lastname
                        else
                            firstPart + lastname
                    }
                    name = AppUtils.unescapeHtml(name)

                    // Each row becomes a Hashtable read by the adapter and by loadList's filter
                    // through the keys "status", "name", "imagekey", "lsuid" and "customStatus".
                    val details = Hashtable<String, Any?>()
                    // An engaged user is shown with status 6 whatever their SCODE is; otherwise
                    // SCODE is used directly.
                    if (isEngaged == 0) {
                        details.put("status", scode)
                    } else {
                        details.put("status", 6)
                    }
                    details.put("name", name)
                    details.put("imagekey", imagekey ?: "")
                    details.put("lsuid", lsuid)
                    details.put("customStatus", custom_status)

                    rDataList.add(details)
                }
            }
            cursor.moveToNext()
        }
        return rDataList
    }


    override fun onResume() {
        super.onResume()
        setAppBarSubTitle(null)
        // Type 1 is MISSEDASSIGN; every other type gets the invite title.
        if (type == 1)
            setAppBarTitle(getString(R.string.chatwindow_missedassign))
        else
            setAppBarTitle(getString(R.string.sales_iq_invite_user))
    }

    private fun loadList(isInitialCall: Boolean = false) {
        lifecycleScope.launch {
            val rList = if (searchKey.isNotEmpty()) {
                // The filter keeps any item that is not a Hashtable, any row whose name contains
                // the trimmed key (ignoring case), and the logged-in user's row when the
                // anonymous-visitor label contains the key.
                usersList.filter {
                    val user = it
                    user !is Hashtable<*, *> || ((user["name"].toString().contains(searchKey.trim(), true)) || (user["lsuid"] == AppUtils.getLoggedInUserId() && getString(R.string.chat_anonymous_visitor).contains(searchKey.trim(), true)))
                }
            } else {
                usersList
            }
            if (isInitialCall) {
                // Only on the first load: a single result hides the search menu and anything else
                // enables it, so onCreateOptionsMenu can see the loaded list.
                if (rList.size == 1) {
                    setHasOptionsMenu(false)
                } else {
                    setHasOptionsMenu(true)
                }
            }
            // A copy is passed so the adapter's diff never shares a list with usersList.
            inviteUserAdapter?.updateItemsWithDiffUtil(ArrayList(rList))
            if (rList.isNotEmpty()) {
                noUserView?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
            } else {
                noUserView?.visibility = View.VISIBLE
                noUserTextView?.visibility = View.VISIBLE
                loadingProgress?.visibility = View.GONE
                recyclerView?.visibility = View.GONE
                noUserTextView?.let { emptyText ->
                    val format = SalesIQApplication.getAppContext().resources.getString(R.string.sales_iq_operator_no_users_text)
                    // The department name is looked up on the IO dispatcher, then placed into the
                    // no-users message back on the main thread.
                    val departmentName = withContext(Dispatchers.IO) { AppUtils.getDepartmentName(deptid) }
                    emptyText.text = String.format(format, departmentName)
                }
            }
        }
    }

    /**
     * MISSEDASSIGN has the same value as the literal 1 used in the type == 1 checks above.
     */
    companion object {
        const val MISSEDASSIGN = 1
        const val INVITEUSER = 2
    }
}
