/*
 * Shows a conversation's canned reply categories and uncategorised replies, with a search menu,
 * and routes a tap either into a category screen or back to the caller as a chosen message.
 * onViewCreated reads the conversation arguments, registers the observer and asks the view model
 * to load. The observer fills the adapter unless a search is showing. The search listener swaps
 * the adapter between view model matches and the cached list. Category taps push a
 * CannedReplyFragment into the hosting CannedFragment's frame, and message taps send result 1.
 */
package com.zoho.salesiq.presentation.resources.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.salesiq.BaseFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.databinding.FragmentVisitorChatBinding
import com.zoho.salesiq.domain.resources.entities.CannedReply
import com.zoho.salesiq.presentation.resources.viewmodels.CannedRepliesViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import unnamed.CannedReplyAdapter
import unnamed.CannedReplyClickListener
import unnamed.AppUtils
import unnamed.ResultUtils
import unnamed.SearchQueryListener
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import com.zoho.salesiq.util.AppearancesUtil

@AndroidEntryPoint(BaseFragment::class)
class CannedCategoryFragment: Hilt_CannedCategoryFragment() {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory

    private var _binding: FragmentVisitorChatBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    private var cannedRepliesAdapter: CannedReplyAdapter? = null
    /**
     * Holds the categories and uncategorised replies from the last non-null emission, and is what
     * an emptied search restores.
     */
    private var cannedReplies: List<CannedReply> = ArrayList()

    /**
     * When this is -3 the conversation is identified by uvid, otherwise by conversationId; only
     * one of the two is ever set.
     */
    private var conversationType: Int = 0
    private var conversationId: Long? = null
    private var uvid: String? = null
    private var departmentId: Long = 0

    private val cannedRepliesViewModel: CannedRepliesViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVisitorChatBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = requireArguments()
        conversationType = bundle.getInt("type")
        // The same -3 check is repeated when building the category bundle, so both places must
        // change together.
        if (conversationType == -3) {
            uvid = bundle.getString("uvid")
        } else {
            conversationId = bundle.getLong("conversation_id")
        }
        departmentId = bundle.getLong("department_id")

        // The observer is registered before the load request, so the loaded list reaches it.
        observeViewModel()
        binding.searchviewEmpty.setImageDrawable(if (AppUtils.isDarkTheme()) resources.getDrawable(R.drawable.empty_search_dark) else resources.getDrawable(R.drawable.empty_search_light))
        cannedRepliesViewModel.getCannedReplies(
            departmentId = departmentId,
            conversationType = conversationType,
            conversationId = conversationId,
            uvid = uvid
        )

        val cannedReplyCategoryAdapter = CannedReplyAdapter(false)
        binding.RecyclerView!!.adapter = cannedReplyCategoryAdapter
        binding.RecyclerView!!.setHasFixedSize(true)
        binding.RecyclerView!!.layoutManager = LinearLayoutManager(activity)
        // Kept in a field so the observer and the search listener can reach the same adapter.
        cannedRepliesAdapter = cannedReplyCategoryAdapter
        cannedReplyCategoryAdapter.clickListener = object : CannedReplyClickListener{
            override fun onCategoryItemClick(categoryId: Long, categoryName: String) {
                val bundle = Bundle()
                bundle.putInt("type", conversationType)
                // Not null here when the type is not -3, because onViewCreated read it from the
                // arguments (getLong gives 0 if the key is absent).
                if (conversationType == -3) bundle.putString("uvid", uvid) else bundle.putLong("conversation_id", conversationId!!)
                bundle.putLong("category_id", categoryId)
                bundle.putString("category_name", categoryName)
                bundle.putLong("department_id", departmentId)
                val cannedReplyFragment = CannedReplyFragment().apply { arguments = bundle }

                // If the current destination is not a CannedFragment, the safe calls skip the
                // transaction and the tap does nothing.
                val destinationFragment = (mainActivity?.currentDestinationFragment as? CannedFragment)

                (destinationFragment)?.childFragmentManager?.beginTransaction()
                    ?.replace(R.id.canned_frame, cannedReplyFragment, CannedReplyFragment::class.java.name)
                    ?.addToBackStack(CannedReplyFragment::class.java.name)
                    ?.commit()
            }

            override fun onCannedReplyMessageItemClick(cannedReply: CannedReply.Message) {
                val bundle = Bundle()
                bundle.putString("message", cannedReply.message)
                bundle.putLong("id", cannedReply.id)
                // Sends result code 1 with the reply text and id to whatever receives results from
                // this fragment.
                ResultUtils.sendResult(this@CannedCategoryFragment, 1, bundle)
            }

        }
    }


    private fun observeViewModel() {
        cannedRepliesViewModel.cannedReplies.observe(viewLifecycleOwner) { cannedReplies ->
            if (cannedReplies != null) {
                // The categories and the uncategorised replies are cached here so that clearing the
                // search can restore them without asking the view model again.
                this.cannedReplies = cannedReplies.filter { it !is CannedReply.Message || it.categories.isNullOrEmpty() }

                // Emptiness is judged on the unfiltered list, not on the cached one just built.
                if (cannedReplies.isNotEmpty()) {
                    // Only refresh the list while no search result is being shown
                    val adapter = cannedRepliesAdapter
                    if (adapter != null && !adapter.searchActive) {
                        adapter.setCannedReplies(this.cannedReplies, false)
                        setListVisible(true, "")
                        // The search menu is offered only when there are replies, and removed
                        // again in the empty branch.
                        setHasOptionsMenu(true)
                    }
                } else {
                    binding.nosearchtextdescription.text = getString(R.string.chat_info_text)
                    setListVisible(false, getString(R.string.res_0x7f1400f3_chat_nochat_text))
                    setHasOptionsMenu(false)
                }
            }
        }
    }

    /**
     * Toggles between the list and the empty view; the text is written only when the list is
     * hidden, so callers pass "" when showing it.
     */
    private fun setListVisible(isVisible: Boolean, emptyString: String) {
        if (isVisible) {
            binding.RecyclerView!!.visibility = View.VISIBLE
            binding.searchViewEmpty.visibility = View.GONE
        } else {
            binding.RecyclerView!!.visibility = View.GONE
            binding.searchViewEmpty.visibility = View.VISIBLE
            binding.nosearchtext.text = emptyString
        }
    }

    override fun onResume() {
        super.onResume()
        setAppBarTitle(getString(R.string.resources_canned_add_title))
        setAppBarSubTitle(null)
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard the search view may have opened before the fragment leaves the
        // screen.
        AppUtils.hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held past its lifecycle.
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_visitorchat, menu)

        val searchItem = menu.findItem(R.id.search)
        val searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchQueryListener {
            override fun onQueryTextChange(searchText: String?): Boolean {
                // Text changes are ignored while the fragment is not visible.
                if (!isVisible) return false

                // Whitespace-only text counts as empty: "  " trims to length 0, so the cached list
                // returns with the search flag cleared and the observer can refresh again.
                if (searchText != null && searchText.trim().length > 0) {
                    val filteredCannedReplies = cannedRepliesViewModel.getFilteredCannedReplies(searchText)
                    cannedRepliesAdapter?.setCannedReplies(filteredCannedReplies, true)
                } else {
                    cannedRepliesAdapter?.setCannedReplies(cannedReplies, false)
                }

                // Visibility follows what the adapter now holds after the swap, so a search with
                // no matches shows the no-result text.
                if (cannedRepliesAdapter?.cannedReplies?.isNotEmpty() == true) {
                    setListVisible(true, "")
                } else setListVisible(false, getString(R.string.chat_no_chat_found_text))

                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean = false

        })

        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // Returning true lets the search item expand and collapse normally.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean = true


        })

        // Menu icons are tinted white on the dark theme and black otherwise.
        if (AppUtils.isDarkTheme()) {
            AppearancesUtil.setMenuItemsColor(menu, Color.WHITE)
        } else {
            AppearancesUtil.setMenuItemsColor(menu, Color.BLACK)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }
}
