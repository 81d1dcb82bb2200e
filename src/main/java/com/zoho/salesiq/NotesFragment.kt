/*
 * Shows the notes for the cuid given in the arguments, newest first, in a RecyclerView backed by a
 * raw cursor over SIQ_NOTES. onCreateView opens that cursor and looks up the chat's email in
 * SIQ_LIVE_CHATS for the adapter. It shows either the list or an empty message and shows the add
 * button only when NOTES_ADD is permitted. On first creation it also starts a notes sync. onResume
 * and broadcasts with module "103" query again through refreshView. The fragment owns the current
 * cursor and closes it when it is replaced or when the view is destroyed.
 */
package com.zoho.salesiq

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategoryActions
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.provider.CursorUtility
import dagger.hilt.android.EntryPointAccessors
import unnamed.AppUtils
import unnamed.PermissionsChecker
import unnamed.SalesIQHelper
import unnamed.UiUtilHelpers
import unnamed.VisitorNotesAdapter

class NotesFragment : BaseFragment() {
    /**
     * Read from the "cuid" argument and used in every query here. A value of 0 makes onResume skip
     * the refresh.
     */
    @JvmField
    var cuid: Long = 0
    @JvmField
    var bundle: Bundle? = null
    lateinit var mRecyclerView: RecyclerView
    /**
     * The cursor the adapter reads. It is owned here: refreshView closes the one it replaces, and
     * onDestroyView closes the last one.
     */
    lateinit var notescursor: Cursor
    var mAdapter: RecyclerView.Adapter<*>? = null
    var mLayoutManager: LinearLayoutManager? = null
    @JvmField
    var notesAdapter: VisitorNotesAdapter? = null
    private var visitorname: String? = null
    lateinit var notfound: TextView
    lateinit var floatingActionButton: FloatingActionButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SalesIQHelper.trackScreen("Notes")
        val view = inflater.inflate(R.layout.fragment_notes, container, false)

        mRecyclerView = view.findViewById(R.id.RecyclerView)
        notfound = view.findViewById(R.id.emptylist)
        floatingActionButton = view.findViewById(R.id.fab)
        floatingActionButton?.setBackgroundColor(
            AppUtils.resolveThemeColor(
                floatingActionButton.context,
                R.attr.colorAccent,
            ),
        )
        bundle = arguments
        // Arguments are required, so a missing bundle throws here. A missing "cuid" key reads as
        // 0.
        cuid = bundle!!.getLong("cuid")
        visitorname = bundle!!.getString("name");
        notescursor = getCursor(cuid)
        val query = UiUtilHelpers.buildTimestampedString(
            this.cuid,
            "' AND CUID = '",
            "'",
            StringBuilder("SELECT EMAIL FROM SIQ_LIVE_CHATS WHERE SOID = '"),
        )
        // Email stays null when the lookup finds no row or throws. An exception is only printed,
        // and the screen still loads.
        var email: String? = null
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            if (cursor.moveToFirst()) {
                email = cursor.getString(cursor.getColumnIndex("EMAIL"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        notesAdapter = VisitorNotesAdapter().apply {
            this.cursor = notescursor
            this.email = email
        }
        mAdapter = notesAdapter
        mRecyclerView.adapter = mAdapter
        mRecyclerView.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.layoutManager = mLayoutManager
        // The first layout depends on the initial cursor: with zero rows, the notes_not_found
        // message replaces the list.
        setListVisible(notescursor.count > 0)
        notesAdapter?.chatSession = MultiActionCallback(this, 1)
        PermissionsChecker.permissions.apply {
            // The add button is shown only when the NOTES_ADD action is permitted. Otherwise it is
            // set to GONE and takes no layout space.
            if (isSubCategoryActionEnabled(
                    PermissionsCategory.NOTES,
                    null,
                    PermissionsSubCategoryActions.NOTES_ADD
                )
            ) {
                floatingActionButton.visibility = View.VISIBLE
                floatingActionButton.setOnClickListener(FragmentClickListener(this@NotesFragment, 1))
            } else {
                floatingActionButton.visibility = View.GONE
            }
        }
        // A notes sync starts only on first creation, not on recreation from saved state. The
        // helper launches it in its appScope.
        if (savedInstanceState == null) {
            val conversationJavaHelper =
                EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java).conversationsJavaHelper()
            conversationJavaHelper.syncNotes(this.cuid)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        setAppBarTitle(getString(R.string.title_notes))
        setAppBarSubTitle(null)
        val cuid = this.cuid
        // A zero cuid skips the query entirely.
        if (cuid != 0L) {
            refreshView(cuid)
        }
    }

    private fun getCursor(cuid: Long): Cursor {
        val query = UiUtilHelpers.buildTimestampedString(
            cuid,
            "' AND CUID = '",
            "' ORDER BY TIME DESC",
            StringBuilder("SELECT * FROM SIQ_NOTES WHERE SOID = '"),
        )
        return CursorUtility.executeRawQuery(query)!!
    }

    fun refreshView(cuid: Long) {
        // Each call runs a new query. If rows exist, the old cursor is closed and the adapter is
        // redrawn on the new one. If there are zero rows, the new cursor is closed and the empty
        // message is shown, while the adapter keeps the old cursor.
        val newCursor = getCursor(cuid)
        if (newCursor.count > 0) {
            notescursor.close()
            notescursor = newCursor
            notesAdapter?.let {
                it.cursor = notescursor
                it.notifyDataSetChanged()
            }
            setListVisible(true)
        } else {
            newCursor.close()
            setListVisible(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // notescursor is lateinit, so this check avoids an exception when the view is destroyed
        // before onCreateView assigned it.
        if (::notescursor.isInitialized) {
            notescursor.close()
        }
    }

    private fun setListVisible(isVisible: Boolean) {
        if (isVisible) {
            mRecyclerView.visibility = View.VISIBLE
            notfound.visibility = View.GONE
        } else {
            mRecyclerView.visibility = View.GONE
            notfound.visibility = View.VISIBLE
            notfound.setText(R.string.notes_not_found)
        }
    }

    override fun broadCastReceiver(bundle: Bundle) {
        // Only a "module" value of "103" refreshes the notes. A bundle without "module" throws
        // here.
        if (bundle.getString("module")!! == "103") {
            refreshView(cuid)
        }
    }

    companion object {
        /**
         * Static accessor, callable from Java, for the private name read from the "name" argument.
         */
        @JvmStatic
        fun getVisitorName(notesFragment: NotesFragment): String? =
            notesFragment.visitorname
    }
}
