/*
 * Shows a screen for handing a chat over to another operator or to another department.
 * onCreateView reads deptid, visitorid and chid from the arguments, loads the operators of deptid
 * and the other active departments on Dispatchers.IO, and builds one adapter for each list. The
 * radio group switches the RecyclerView between the two adapters, loadList refreshes whichever is
 * selected, and broadCastReceiver reloads a list when a broadcast names it. The transfer button
 * schedules a conversation sync for the department or the lsuid held in the fragment, closes the
 * screen, and may broadcast a timer stop for chid.
 */
package com.zoho.salesiq

import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.provider.CursorUtility

import java.util.Hashtable

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ActionClickListener5
import unnamed.ActionExpandListener
import unnamed.CallState
import unnamed.CallStateHolder
import unnamed.CallbackAdapter
import unnamed.ChatStatusHelper
import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.DeptAdapter
import com.zoho.salesiq.util.FontsUtil
import unnamed.InviteUserAdapter
import unnamed.ListDiffCallback
import unnamed.SalesIQHelper
import unnamed.StringUtils
import unnamed.ThemeManager
import unnamed.TransferItemListener
import unnamed.isNone

/**
 * Hilt injects conversationsJavaHelper. The companion functions and the listener classes read and
 * write this fragment's state through the instance they are given, which is why most fields are
 * public.
 */
class TransferChatFragment : Hilt_TransferChatFragment() {
    @Inject
    lateinit var conversationsJavaHelper: ConversationsJavaHelper
    var radioGroup: RadioGroup? = null
    var radioButton1: RadioButton? = null
    var radioButton2: RadioButton? = null
    var transfercontainer: ConstraintLayout? = null
    var transferButton: Button? =
        null
    var transferMessage: TextView? = null
    var noUserView: LinearLayout? = null
    var noUserTextView: TextView? = null
    var loadingProgress: ProgressBar? = null
    /**
     * Both stay -1 until onCreateView reads them from the arguments. deptid is the department
     * whose operators are listed, and it is also the department left out of the department list.
     */
    var deptid: Long = -1L
    var visitorid: Long = -1L


    var inviteUserAdapter: InviteUserAdapter? = null
    /**
     * Holds the full operator list for deptid. loadList filters it in memory by searchKey instead
     * of querying again, and a load or a "111" broadcast replaces it whole.
     */
    private var userList: ArrayList<Any> = ArrayList()

    var mLayoutManager: LinearLayoutManager? = null

    var deptAdapter: DeptAdapter? = null
    /**
     * Holds the department rows shown by deptAdapter. onCreateView, loadList and broadCastReceiver
     * each replace it when they reload.
     */
    var deptcursor: Cursor? = null

    private var operatorsInDepartment: String? = null

    /**
     * The radio group sets this to true while departments are shown. onTransferClick uses it to
     * choose between a department transfer and an operator transfer.
     */
    var isDept:Boolean = false
    /**
     * Serves both filters: a case-insensitive substring test on operator names, and a bound LIKE
     * pattern on department names. While it is empty, the operator list is shown unfiltered.
     */
    @JvmField
    var searchKey: String = ""
    /**
     * True while operators are shown. It decides which list loadList refreshes and how showMenu
     * answers.
     */
    private var isAgentsSelected: Boolean = true
    private var fetchDepts: Boolean = false
    /**
     * Hold the chosen target. A value of -1 means nothing has been chosen, and the transfer bar
     * then stays hidden when the radio selection changes.
     */
    var lsuid:Long = -1
    var department:Long = -1
    var chid: String? = null

    var recyclerView: RecyclerView? = null


    /**
     * Returns a raw-query cursor over users when isUser is true and over departments otherwise,
     * and the caller must close it. The four user sub-queries differ only in the SCODE value they
     * match. Each one leaves out the portal's own WMSID through the bound parameter and skips rows
     * with STATUS '0'.
     */
    private fun getCursor(isUser: Boolean): Cursor {
        if (isUser) {
            val wmsId = AppUtils.getPortalWmsId().toString()
            // one placeholder per sub-query of the union
            val para = arrayOf<String?>(wmsId, wmsId, wmsId, wmsId)
            val v1String = String.format(
                "SELECT * FROM %s WHERE %s = '%s' AND WMSID != ? AND STATUS != '0' AND %s = '%s' ORDER BY LOWER(%s) ASC",
                "SIQ_USERS",
                "SOID",
                AppUtils.getDefaultSoid(),  // salesiq soid
                "SCODE",
                1,
                "DISPLAYNAME"
            )
            val v2String = String.format(
                "SELECT * FROM %s WHERE %s = '%s' AND WMSID != ? AND STATUS != '0' AND %s = '%s' ORDER BY LOWER(%s) ASC",
                "SIQ_USERS",
                "SOID",
                AppUtils.getDefaultSoid(),  // salesiq soid
                "SCODE",
                6,
                "DISPLAYNAME"
            )
            val v3String = String.format(
                "SELECT * FROM %s WHERE %s = '%s' AND WMSID != ? AND STATUS != '0' AND %s = '%s' ORDER BY LOWER(%s) ASC",
                "SIQ_USERS",
                "SOID",
                AppUtils.getDefaultSoid(),  // salesiq soid
                "SCODE",
                3,
                "DISPLAYNAME"
            )
            val v4String = String.format(
                "SELECT * FROM %s WHERE %s = '%s' AND WMSID != ? AND STATUS != '0' AND %s = '%s' ORDER BY LOWER(%s) ASC",
                "SIQ_USERS",
                "SOID",
                AppUtils.getDefaultSoid(),  // salesiq soid
                "SCODE",
                4,
                "DISPLAYNAME"
            )

            // UNION ALL keeps duplicate rows. Each sub-query is wrapped in SELECT * FROM (...) so
            // that its ORDER BY sits inside a subquery, which SQLite accepts in a compound select.
            val queryString =
                "SELECT * FROM (" + v1String + ") " + "UNION ALL " + "SELECT * FROM (" + v2String + ") " + "UNION ALL " + "SELECT * FROM (" + v3String + ") " + "UNION ALL " + "SELECT * FROM (" + v4String + ")"
            return CursorUtility.executeRawQuery(queryString, para)
        } else { ///get depatment
            // The key is bound as a parameter and wrapped in % so LIKE matches it anywhere in the
            // name; for example, searchKey "sal" becomes "%sal%".
            val id = arrayOf<String>("%$searchKey%")
            // Keeps departments of the default SOID whose STATUS is '1', and leaves out the chat's
            // own department deptid.
            val queryString = String.format(
                "SELECT * FROM %s WHERE %s = '%s' AND %s != '%s' AND %s = '1' ",
                "SIQ_DEPTS",
                "SOID",
                AppUtils.getDefaultSoid(),
                "DEPTARTMENTID",
                deptid,
                "STATUS"
            ) + "AND NAME LIKE ? " + "ORDER BY NAME ASC"
            return CursorUtility.executeRawQuery(queryString, id)
        }
    }

    /**
     * Reads the comma-separated OPERATORS column for one department. It returns null when no row
     * matches or when any exception is thrown, and the finally block closes the cursor on every
     * path.
     */
    private fun getDepartmentOperator(deptid: Long): String? {
        val queryString =
            "SELECT OPERATORS FROM SIQ_DEPTS WHERE SOID ='" + AppUtils.getDefaultSoid() + "' AND DEPTARTMENTID = '" + deptid + "'"
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(queryString)
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("OPERATORS"))
            }
        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Walks the whole cursor and keeps its row order. Each matching row becomes a Hashtable with
     * the keys status, name, imagekey, lsuid and customStatus, which the adapter and the search
     * filter in loadList read.
     */
    private fun getItemList(cursor: Cursor, operators: String?): ArrayList<Any> {
        val itemlist = ArrayList<Any>()
        if (operators != null){
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                // LSUID is compared as text with each split entry, so OPERATORS "12,15" keeps
                // LSUID 15 but not 1 or 125.
                val lsuid = cursor.getLong(cursor.getColumnIndex("LSUID"))
                // Only users whose LSUID is one of the department's comma-separated OPERATORS
                // are kept; a null OPERATORS value yields an empty list.
                if (operators.split(",").contains(lsuid.toString())) {
                    // status starts from SCODE, but any engaged user gets 6 instead, whatever
                    // SCODE held.
                    var status = cursor.getInt(cursor.getColumnIndex("SCODE"))
                    val name = cursor.getString(cursor.getColumnIndex("DISPLAYNAME"))
                    val imagekey =
                        cursor.getString(cursor.getColumnIndex("IMAGEFKEY"))
                    val isengaged =
                        cursor.getInt(cursor.getColumnIndex("ISENGAGED"))
                    val custom =
                        cursor.getInt(cursor.getColumnIndex("CUSTOM_STATUS"))
                    val user = Hashtable<String, Any>()
                    if (isengaged != 0) {  // 0 indicates not engaged.
                        status = 6
                    }
                    user["status"] = status
                    user["name"] = name
                    user["imagekey"] = imagekey
                    user["lsuid"] = lsuid
                    user["customStatus"] = custom
                    itemlist.add(user)
                }
                cursor.moveToNext()
            }
        }
        return itemlist
    }
    /**
     * Keeps the latest text given to handleTransferMessage so that the call-state observer can
     * apply it again.
     */
    private var transferMessageValue: String? = null
    /**
     * Stays null until the observer first emits. Until then, handleTransferMessage only stores the
     * text and shows nothing.
     */
    private var lastCallState: CallState? = null
    private var isCallStateObserved = false
    /**
     * Stores the value and applies it at once if a call state is already known. The first call
     * also starts a single lifecycle-scoped observer, and isCallStateObserved stops later calls
     * from adding another. Each emission then shows the stored text again.
     */
    fun handleTransferMessage(value: String?){
        transferMessageValue = value
        lastCallState?.let { onTransferMessageChanged(this, value, it) }
        if (!isCallStateObserved) {
            isCallStateObserved = true
            CallStateHolder.observeCallState(lifecycleScope) {
                lastCallState = it
                onTransferMessageChanged(this, transferMessageValue, it)
            }
        }
    }

    /**
     * A missing cuid argument, or missing arguments, is compared as 0.
     */
    private fun isOngoingCallChat(): Boolean {
        return (arguments?.getLong("cuid") ?: 0L) == CallStateHolder.getOngoingCallId()
    }


    /**
     * Refreshes the selected list. Operators are filtered from userList and applied through
     * DiffUtil, so only changed rows update. Departments are queried again off the main thread,
     * and the adapter is then fully rebound. Both adapters are null until the load in onCreateView
     * finishes, so loadList changes no list before then.
     */
    fun loadList() {
            lifecycleScope.launch {
                if (isAgentsSelected) {
                    val list = if (StringUtils.isNotEmpty(searchKey)) {
                        // A row matches when its name contains the trimmed key, ignoring case, or
                        // when it is the logged-in user and the siq_chat_me label contains the
                        // key. Typing part of that label therefore finds oneself. Items that are
                        // not a Hashtable are always kept.
                        userList.filter {
                            if (it is Hashtable<*, *>) {
                                val name = it["name"].toString()
                                name.contains(searchKey.trim(), true)||
                                        (it["lsuid"] == AppUtils.getLoggedInUserId()&&getString(R.string.siq_chat_me).contains(searchKey.trim(),true))
                            } else {
                                true
                            }
                        }
                    }
                    else userList
                    inviteUserAdapter?.let {
                        // The diff runs against the adapter's current items before they are
                        // replaced. items then receives a new ArrayList, so later changes to
                        // userList do not touch it.
                        val oldList = it.items
                        val callback = ListDiffCallback().apply {
                            this.oldList = oldList
                            this.newList = list
                        }
                        val result = DiffUtil.calculateDiff(callback)
                        it.items = ArrayList(list)
                        result.dispatchUpdatesTo(it)
                    }
                } else {
                    // The query runs on Dispatchers.IO, and the cursor is assigned back on the
                    // coroutine's launching dispatcher.
                    deptcursor = withContext(Dispatchers.IO) {
                        getCursor(false)
                    }
                    deptAdapter?.apply {
                        cursor = deptcursor
                        notifyDataSetChanged()
                    }
                }
            }
        }


    /**
     * Shows either the RecyclerView or the empty view, whose text names department deptid. The
     * progress bar is hidden only in the empty branch. Invalidating the options menu at the end
     * makes showMenu run again against the new list.
     */
    private fun setListVisibility(isvisible: Boolean) {
        if (isvisible) {
            noUserView!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
        } else {
            noUserView!!.visibility = View.VISIBLE
            loadingProgress!!.visibility = View.GONE
            recyclerView!!.visibility = View.GONE
            noUserTextView!!.text =
                String.format(
                    ChatStatusHelper.getStringRes(R.string.siq_noagentsoftransfer),
                    AppUtils.getDepartmentName(
                        deptid
                    )
                )
        }
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * For "UPDATE_DEPARTMENTS" it queries departments again on the calling thread and shows the
     * radio group only if any rows remain. For "111" it reloads the operators of deptid off the
     * main thread and replaces both userList and the adapter's items. Other modules are ignored.
     */
    override fun broadCastReceiver(bundle: Bundle) {
        val module = bundle.getString("module")
        if (module == "UPDATE_DEPARTMENTS") {
            deptcursor = getCursor(false)
            if (deptcursor!!.count > 0) {
                radioGroup!!.visibility = View.VISIBLE
            } else {
                radioGroup!!.visibility = View.GONE
            }
            deptAdapter?.apply {
                cursor = deptcursor
                notifyDataSetChanged()
            }
        } else if (module == "111") {
            lifecycleScope.launch {
                val list = withContext(Dispatchers.IO){
                    operatorsInDepartment = getDepartmentOperator(deptid)
                    getCursor(true).use { getItemList(it, operatorsInDepartment) }
                }
                userList = list
                setListVisibility(list.size > 0)
                inviteUserAdapter?.apply {
                    items = list
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Search is always offered for departments. For operators it is offered only when more than
     * one is listed, so a single operator hides it.
     */
    private fun showMenu(): Boolean {
        if (isAgentsSelected) {
            return userList.size > 1}
        else return true
    }

    override fun onResume() {
        super.onResume()
        setAppBarTitle(getString(R.string.siq_chatwindow_labeltransferchat))
        setAppBarSubTitle(null)
    }


    /**
     * The search listeners are attached only when showMenu is true. This runs again after every
     * setListVisibility call, because that call invalidates the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_visitorchat, menu)
        val menuItem = menu.findItem(R.id.search)
        if (showMenu()) {
            menuItem.setVisible(true)
            val searchView = menuItem
                .getActionView() as SearchView
            searchView.setOnQueryTextListener(CallbackAdapter(this, 9))
            menuItem.setOnActionExpandListener(ActionExpandListener(1))
        } else {
            menuItem.setVisible(false)
        }

        if (AppUtils.isDarkTheme) {
            ThemeManager.setMenuItemsColor(menu, Color.WHITE)
        } else {
            ThemeManager.setMenuItemsColor(menu, Color.BLACK)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Binds views and arguments right away, then loads data in a coroutine. Until that load ends,
     * the empty view and the progress bar show, the radio group stays hidden, and both adapters
     * are null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SalesIQHelper.trackScreen("Chat Transfer")
        var view: View? = null
        if(AppUtils.isDarkTheme){
            view = inflater.inflate(R.layout.fragment_inviteuser_dark, container, false)
        }
        else{
            view = inflater.inflate(R.layout.fragment_inviteuser, container, false)
        }
        radioGroup = view.findViewById(R.id.radiogroup)
        radioButton1 = view.findViewById(R.id.vchat_button)
        ThemeManager.setRadioDrawable(radioButton1!!, true)
        radioButton2 = view.findViewById(R.id.achat_button)
        ThemeManager.setRadioDrawable(radioButton2!!, false)
        recyclerView = view.findViewById<RecyclerView>(R.id.RecyclerView)
        mLayoutManager = LinearLayoutManager(activity)

        val bundle = arguments
        // arguments must be present, or the !! throws here. A missing long key reads as 0.
        deptid = bundle!!.getLong("deptid")
        visitorid = bundle.getLong("visitorid")
        chid = bundle.getString("chid")

        noUserView = view.findViewById(R.id.novisitors)
        noUserTextView = view.findViewById<TextView>(R.id.emptytext)
        loadingProgress = view.findViewById(R.id.progressBar_loading)

        transfercontainer = view.findViewById(R.id.invitecontainer)
        transfercontainer!!.setBackgroundColor(Color.parseColor(ThemeManager.getThemeColor()))
        transferMessage = view.findViewById(R.id.invitetext)
        transferButton = view.findViewById(R.id.invitebutton)
        transferButton!!.background = AppUtils.createGradientDrawable(color = AppUtils.resolveThemeColor(requireContext(),R.attr.colorPrimary), radius = 100f)
        transferButton!!.text = SalesIQApplication.getAppContext().resources.getString(R.string.siq_chatwindow_labeltransfer)
        transferButton!!.setTypeface(FontsUtil.getDefaultTypeface())
        transferButton!!.setOnClickListener(ActionClickListener5Rest(this, 16))

        radioGroup!!.visibility = View.GONE
        // Each branch sets isAgentsSelected before calling loadList, so the right list reloads. It
        // then rebinds the RecyclerView to that list's adapter and shows the transfer bar only if
        // a target is already held for that tab.
        radioGroup!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.vchat_button -> {
                        isAgentsSelected = true
                        loadList()
                        isDept = false

                        // An lsuid of -1 means no operator is chosen, so the bar stays hidden.
                        if(lsuid==-1L)
                            transfercontainer!!.visibility = View.GONE
                        else {
                            transfercontainer!!.visibility = View.VISIBLE
                            handleTransferMessage(String.format(
                                ChatStatusHelper.getStringRes(R.string.chat_labelinvitemessage),
                                AppUtils.getUserDisplayName(lsuid)
                            ))
                        }
                        setListVisibility(userList.size > 0)
                        recyclerView!!.adapter = inviteUserAdapter
                        recyclerView!!.setHasFixedSize(true)
                        recyclerView!!.layoutManager = mLayoutManager
                    }

                    R.id.achat_button -> {
                        isAgentsSelected = false
                        loadList()
                        isDept = true
                        if(department==-1L)
                            transfercontainer!!.visibility = View.GONE
                        else {
                            transfercontainer!!.visibility = View.VISIBLE
                            handleTransferMessage(String.format(
                                ChatStatusHelper.getStringRes(R.string.chat_labelinvitemessage),
                                AppUtils.getDepartmentName(department)
                            ))
                        }
                        // The department tab always shows the list view, even when the cursor has
                        // no rows.
                        setListVisibility(true)
                        recyclerView!!.adapter = deptAdapter
                        recyclerView!!.setHasFixedSize(true)
                        recyclerView!!.layoutManager = mLayoutManager
                    }
                }
            }
        })

        // The bar is moved down by 13% of the screen height, in integer math; for example, a 2000
        // px screen gives 2000 * 13 / 100 = 260 px. It stays hidden until a target is chosen.
        val screenHeight = AppUtils.getScreenHeight()
        val screenCheck = screenHeight * 13 / 100
        transfercontainer!!.minimumWidth = screenCheck
        transfercontainer!!.visibility = View.GONE
        transfercontainer!!.animate().translationY(screenCheck.toFloat())
            .setInterpolator(AccelerateInterpolator()).start()


        noUserView!!.visibility = View.VISIBLE
        loadingProgress!!.visibility=View.VISIBLE
        // Users load first and then departments, both on Dispatchers.IO. The use block closes the
        // user cursor after getItemList has copied its rows into Hashtables.
        lifecycleScope.launch{
            userList.clear()
            userList = withContext(Dispatchers.IO) {
                operatorsInDepartment = getDepartmentOperator(deptid)
                getCursor(true).use { getItemList(it, operatorsInDepartment) }
            }
            deptcursor = withContext(Dispatchers.IO){getCursor(false)}

            setListVisibility(userList.size > 0)

            // Both adapters get a TransferItemListener that points back at this fragment.
            inviteUserAdapter = InviteUserAdapter(userList)
            recyclerView!!.adapter = inviteUserAdapter
            recyclerView!!.setHasFixedSize(true)
            recyclerView!!.layoutManager = mLayoutManager
            inviteUserAdapter!!.setListener(TransferItemListener(this@TransferChatFragment))

            // The radio group appears only when at least one other active department exists.
            if (deptcursor!!.count > 0) {
                radioGroup!!.visibility = View.VISIBLE
            } else {
                radioGroup!!.visibility = View.GONE
            }
            deptAdapter = DeptAdapter().apply {
                selectedId = -1L
                cursor = deptcursor
            }
            deptAdapter!!.setListener(TransferItemListener(this@TransferChatFragment))
        }
        // Turns on the options menu so that onCreateOptionsMenu runs.
        setHasOptionsMenu(true)
        return view
    }

    companion object {
        /**
         * Shows the cancel-transfer label instead of the message while this chat is the ongoing
         * call and the call state is not none. Otherwise it shows the message, which may be null.
         */
        fun onTransferMessageChanged(fragment: TransferChatFragment,message: String?, state: CallState) {
            if(fragment.isOngoingCallChat() && !state.isNone) {
                fragment.transferMessage?.setText(R.string.siq_conversations_cancel_transfer)
            } else {
                fragment.transferMessage?.text = message
            }
        }

        /**
         * A department transfer passes department as the target with no user. An operator transfer
         * keeps deptid and passes lsuid. The screen is then popped, and only a non-empty chid
         * sends the local "113" broadcast with operation "stopendtimer" for that chat.
         */
        fun onTransferClick(fragment: TransferChatFragment, v: View) {
            if(fragment.isDept) {
                fragment.conversationsJavaHelper.scheduleConversationSync(fragment.visitorid, fragment.department, null)
            } else {
                fragment.conversationsJavaHelper.scheduleConversationSync(fragment.visitorid, fragment.deptid, fragment.lsuid)
            }
            fragment.requireActivity().onBackPressed()
            if (fragment.chid?.isNotEmpty() == true) {
                val intent = Intent("SALESIQRECEIVER")
                intent.putExtra("module", "113")
                intent.putExtra("type", 1)
                intent.putExtra("operation", "stopendtimer")
                intent.putExtra("chid", fragment.chid)
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
            }
        }
    }
}
