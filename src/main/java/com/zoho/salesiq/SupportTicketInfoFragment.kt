/*
 * Shows the details of one support ticket as a list of labelled rows. onCreateView reads a ticket
 * id and an optional serialized details table from the fragment arguments, then calls
 * showTicketDetail. If the table is missing, that method shows the loading view, fetches the
 * details through the injected helper and calls itself again once a table arrives. If the table is
 * present, it turns each field into TicketInfoItem rows and binds them to SupportTicketInfoAdapter
 * in a vertical RecyclerView. onResume resets the app bar title whenever the screen comes back.
 */
package com.zoho.salesiq

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.databinding.FragmentLivevisitorsinfoBinding
import com.zoho.wms.common.HttpDataWraper

import java.util.Hashtable

import javax.inject.Inject

import kotlinx.coroutines.launch

import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.SalesIQHelper
import unnamed.SupportTicketInfoAdapter
import unnamed.TicketInfoItem

/**
 * The Hilt-generated base class supplies the injected conversationsJavaHelper, which
 * showTicketDetail needs for its fetch.
 */
class SupportTicketInfoFragment : Hilt_SupportTicketInfoFragment() {
    private var actionBar: ActionBar? = null
    private lateinit var binding: FragmentLivevisitorsinfoBinding
    /**
     * Created in onCreateView before showTicketDetail runs, because that method reads it with !!
     * and appends rows to it.
     */
    private var items: ArrayList<TicketInfoItem>? = null
    private var mAdapter: RecyclerView.Adapter<*>? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    private var name: String? = null
    private var supportticketInfoAdapter: SupportTicketInfoAdapter? = null
    /**
     * Null means the details are not loaded yet, so showTicketDetail fetches them instead of
     * rendering.
     */
    private var ticketDetails: Hashtable<*, *>? = null
    private var ticketId: String? = null
    /**
     * A plain public field for Java callers, set from the ticket's url value each time the details
     * are rendered.
     */
    @JvmField
    var url: String? = null

    @Inject
    lateinit var conversationsJavaHelper: ConversationsJavaHelper

    /**
     * Works in two phases: the first call fetches when no table is held, and the second call, made
     * after the fetch succeeds, renders.
     */
    private fun showTicketDetail() {
        // Copies the mutable property into a local so that the null check smart-casts it for the
        // rest of the method.
        val ticketDetails = this.ticketDetails
        if (ticketDetails == null) {
            // Android's View.GONE is 8 and View.VISIBLE is 0, so the list is hidden and the
            // loading view is shown while the fetch runs.
            binding.listview.visibility = 8
            binding.loadingview.visibility = 0
            // With no ticket id nothing is launched, and the loading view stays on screen.
            ticketId?.let {
                // lifecycleScope cancels this coroutine when the fragment's lifecycle is
                // destroyed.
                lifecycleScope.launch {
                    // A failed result skips the block, which leaves the loading view showing.
                    val result = conversationsJavaHelper.getTicketDetails("zohodesk", it)
                    if (result.isSuccess) {
                        this@SupportTicketInfoFragment.ticketDetails = HttpDataWraper.getObject(result.getOrNull()) as? Hashtable<*, *>
                        // The method recurses only on a non-null table; recursing on null would
                        // start another fetch every time.
                        if (this@SupportTicketInfoFragment.ticketDetails != null) showTicketDetail()
                    }
                }
            }
            return
        }
        binding.listview.visibility = 0
        binding.loadingview.visibility = 8
        val ticketUrl = AppUtils.toUnescapedString(ticketDetails.get("url"))
        url = ticketUrl
        val subject = AppUtils.toUnescapedString(ticketDetails.get("subject"))
        val status = AppUtils.toUnescapedString(ticketDetails.get("status"))
        val ticketNumber = AppUtils.toUnescapedString(ticketDetails.get("id"))
        val dept = AppUtils.toUnescapedString(ticketDetails.get("dept"))
        // Rows are appended, and the ticket row always comes first.
        val itemList = items!!
        val ticketLabel = SalesIQApplication.getAppContext().getResources().getString(R.string.ticket)
        // The ticket number gets a leading "#", so an id of 1024 shows as "#1024".
        itemList.add(TicketInfoItem(ticketLabel, "#$ticketNumber", subject, status))
        // Each optional row is shown only when its value is not blank once surrounding whitespace is trimmed
        val deptText = dept!!
        // Like String.trim, this treats every char up to ' ' as blank. For "  HR ", the loop moves
        // the start from 0 to 2, marks it found, moves the end from 4 to 3, then stops at 'R'.
        var deptEnd = deptText.length - 1
        var deptStart = 0
        var deptStartFound = false
        while (deptStart <= deptEnd) {
            val deptBlank = deptText[if (deptStartFound) deptEnd else deptStart] <= ' '
            if (deptStartFound) {
                if (!deptBlank) {
                    break
                }
                deptEnd--
            } else if (deptBlank) {
                deptStart++
            } else {
                deptStartFound = true
            }
        }
        // The trimmed span in the example is "HR", so the row is added. For "   ", the start
        // passes the end at 3 > 2, the span is empty, and the row is skipped. The untrimmed value
        // is what gets displayed.
        if (deptText.subSequence(deptStart, deptEnd + 1).toString().length != 0) {
            val deptLabel = SalesIQApplication.getAppContext().getResources().getString(R.string.dept)
            itemList.add(TicketInfoItem(deptLabel, dept))
        }
        // The same trim test is repeated for email, created_by, priority and due_date, which fixes
        // the order of the rows below the department row.
        val email = AppUtils.toUnescapedString(ticketDetails.get("email"))!!
        var emailEnd = email.length - 1
        var emailStart = 0
        var emailStartFound = false
        while (emailStart <= emailEnd) {
            val emailBlank = email[if (emailStartFound) emailEnd else emailStart] <= ' '
            if (emailStartFound) {
                if (!emailBlank) {
                    break
                }
                emailEnd--
            } else if (emailBlank) {
                emailStart++
            } else {
                emailStartFound = true
            }
        }
        if (email.subSequence(emailStart, emailEnd + 1).toString().length != 0) {
            val emailLabel = SalesIQApplication.getAppContext().getResources().getString(R.string.email)
            itemList.add(TicketInfoItem(emailLabel, email))
        }
        val createdBy = AppUtils.toUnescapedString(ticketDetails.get("created_by"))!!
        var createdByEnd = createdBy.length - 1
        var createdByStart = 0
        var createdByStartFound = false
        while (createdByStart <= createdByEnd) {
            val createdByBlank = createdBy[if (createdByStartFound) createdByEnd else createdByStart] <= ' '
            if (createdByStartFound) {
                if (!createdByBlank) {
                    break
                }
                createdByEnd--
            } else if (createdByBlank) {
                createdByStart++
            } else {
                createdByStartFound = true
            }
        }
        if (createdBy.subSequence(createdByStart, createdByEnd + 1).toString().length != 0) {
            val createdByLabel = SalesIQApplication.getAppContext().getResources().getString(R.string.created_by)
            itemList.add(TicketInfoItem(createdByLabel, createdBy))
        }
        val priority = AppUtils.toUnescapedString(ticketDetails.get("priority"))!!
        var priorityEnd = priority.length - 1
        var priorityStart = 0
        var priorityStartFound = false
        while (priorityStart <= priorityEnd) {
            val priorityBlank = priority[if (priorityStartFound) priorityEnd else priorityStart] <= ' '
            if (priorityStartFound) {
                if (!priorityBlank) {
                    break
                }
                priorityEnd--
            } else if (priorityBlank) {
                priorityStart++
            } else {
                priorityStartFound = true
            }
        }
        if (priority.subSequence(priorityStart, priorityEnd + 1).toString().length != 0) {
            val priorityLabel = SalesIQApplication.getAppContext().getResources().getString(R.string.priority)
            itemList.add(TicketInfoItem(priorityLabel, priority))
        }
        val dueDate = AppUtils.toUnescapedString(ticketDetails.get("due_date"))!!
        var dueDateEnd = dueDate.length - 1
        var dueDateStart = 0
        var dueDateStartFound = false
        while (dueDateStart <= dueDateEnd) {
            val dueDateBlank = dueDate[if (dueDateStartFound) dueDateEnd else dueDateStart] <= ' '
            if (dueDateStartFound) {
                if (!dueDateBlank) {
                    break
                }
                dueDateEnd--
            } else if (dueDateBlank) {
                dueDateStart++
            } else {
                dueDateStartFound = true
            }
        }
        if (dueDate.subSequence(dueDateStart, dueDateEnd + 1).toString().length != 0) {
            val dueDateLabel = SalesIQApplication.getAppContext().getResources().getString(R.string.due_date)
            itemList.add(TicketInfoItem(dueDateLabel, dueDate))
        }
        val tags = AppUtils.toUnescapedString(ticketDetails.get("tags"))!!
        var tagsEnd = tags.length - 1
        var tagsStart = 0
        var tagsStartFound = false
        while (tagsStart <= tagsEnd) {
            val tagsBlank = tags[if (tagsStartFound) tagsEnd else tagsStart] <= ' '
            if (tagsStartFound) {
                if (!tagsBlank) {
                    break
                }
                tagsEnd--
            } else if (tagsBlank) {
                tagsStart++
            } else {
                tagsStartFound = true
            }
        }
        if (tags.subSequence(tagsStart, tagsEnd + 1).toString().length != 0) {
            // The tags value is serialized text that is parsed into a list and joined as "a, b".
            try {
                // If the parsed value is not an ArrayList, the cast throws and the catch below
                // drops only the tags row.
                val tagList = HttpDataWraper.getObject(tags) as ArrayList<*>
                itemList.add(TicketInfoItem(SalesIQApplication.getAppContext().getResources().getString(R.string.tags), TextUtils.join(", ", tagList)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The adapter is stored in both fields. Stable ids are set before setAdapter, because
        // RecyclerView rejects that change once observers are registered.
        supportticketInfoAdapter = SupportTicketInfoAdapter(this, activity, itemList).also {
            mAdapter = it
            it.setHasStableIds(false)
        }
        binding.RecyclerView.setAdapter(mAdapter)
        // A default LinearLayoutManager lays the rows out as a vertical list.
        val layoutManager = LinearLayoutManager(activity)
        mLayoutManager = layoutManager
        binding.RecyclerView.setLayoutManager(layoutManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SalesIQHelper.trackScreen("Support Ticket Info")
        // The binding and items must be assigned before showTicketDetail is called, since it uses
        // both.
        val inflatedBinding = FragmentLivevisitorsinfoBinding.inflate(inflater, container, false)
        this.binding = inflatedBinding
        items = ArrayList()
        val args = getArguments()
        // Both arguments are strings parsed by HttpDataWraper. The safe casts turn a missing value
        // or a value of the wrong type into null, and a null details table triggers the fetch
        // path.
        ticketId = HttpDataWraper.getObject(args?.getString("ticket_id")) as? String
        this.ticketDetails = HttpDataWraper.getObject(args?.getString("details")) as? Hashtable<*, *>
        showTicketDetail()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The action bar is looked up again on every resume, and it is null when the host activity
        // is not an AppCompatActivity.
        val appCompatActivity = activity as AppCompatActivity?
        this.actionBar = appCompatActivity?.supportActionBar
        // The title is set to the support string and the subtitle is cleared on every resume.
        setAppBarTitle(getString(R.string.support))
        setAppBarSubTitle(null)
    }
}
