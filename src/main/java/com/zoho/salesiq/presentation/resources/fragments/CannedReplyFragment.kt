/*
 * Shows the canned replies of one category in a list, lets the user filter them from a search
 * action, and sends a tapped reply back to the caller. onViewCreated reads the category, the
 * department and either a visitor id or a conversation id from the arguments, then asks the view
 * model to load the replies. The view model's LiveData fills the adapter and switches between the
 * list and an empty-state message. The search listener swaps the adapter between filtered results
 * and the cached full list. The view binding exists only between onCreateView and onDestroyView.
 */
package com.zoho.salesiq.presentation.resources.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.databinding.FragmentVisitorChatBinding
import com.zoho.salesiq.domain.resources.entities.CannedReply
import com.zoho.salesiq.presentation.resources.viewmodels.CannedRepliesViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.CannedReplyAdapter
import unnamed.CannedReplyClickListener
import unnamed.AppUtils
import unnamed.ResultUtils
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import com.zoho.salesiq.util.AppearancesUtil

@AndroidEntryPoint
class CannedReplyFragment: Hilt_CannedReplyFragment() {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory

    /**
     * Null until onViewCreated builds it. The observer and the search listener use safe calls, so
     * they skip adapter work while it is absent.
     */
    private var cannedRepliesAdapter: CannedReplyAdapter? = null
    private val cannedRepliesViewModel: CannedRepliesViewModel by viewModels()
    /**
     * Last full list from the view model. Search puts it back when the query is cleared, so
     * filtering never loses the unfiltered set.
     */
    private var cannedReplies: List<CannedReply> = emptyList()
    private var categoryId = 0L
    private var departmentId = 0L
    private var conversationId = 0L
    /**
     * Read only when the type argument is -3. For other types conversationId is read instead, and
     * the load receives both values.
     */
    private var uvid: String? = null
    private var conversationType = 0
    private var _binding: FragmentVisitorChatBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private fun observeViewModel() {
        // Null emissions are ignored. A non-empty list is cached and shown only if the adapter
        // exists. An empty list is cached and the "no canned responses" message is shown.
        cannedRepliesViewModel.cannedReplies.observe(viewLifecycleOwner,{ it ->
            it?.let {
                cannedReplies = it
                if (it.isNotEmpty()) {
                    cannedRepliesAdapter?.let { adapter ->
                        adapter.setCannedReplies(cannedReplies,false)
                        setListVisible(true,"")
                    }
                }
                else{
                    setListVisible(false,getString(R.string.no_canned_responses_avail))
                }
            }
        })

    }
    /**
     * The message is written only when the list is hidden, so callers pass an empty string when
     * showing it.
     */
    private fun setListVisible(visible: Boolean,message:String){
        if (visible) {
            binding.RecyclerView.visibility = RecyclerView.VISIBLE
            binding.emptylist.visibility = LinearLayout.GONE
        }else{
            binding.RecyclerView.visibility = RecyclerView.GONE
            binding.emptylist.visibility = LinearLayout.VISIBLE
            binding.emptylistTitle.text = message
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_visitorchat, menu)
        val item = menu.findItem(R.id.search)
        val searchView = item.actionView as SearchView
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }
        })
         // A null, empty or whitespace-only query restores the cached list; for example, "  "
         // trims to length 0. Any other text is passed untrimmed to the view model's filter.
         // Visibility then follows the adapter's current count, so zero matches show "no results
         // found". Nothing runs while the fragment is not visible.
         searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
             override fun onQueryTextChange(newText: String?): Boolean {
                if (isVisible) {
                    val trimmedText: String? = newText?.trim()
                    if (newText != null && (trimmedText?.length ?: 0) > 0) {
                        newText?.let {
                            val filteredCannedReplies = cannedRepliesViewModel.getFilteredCannedReplies(it)
                            cannedRepliesAdapter?.setCannedReplies(filteredCannedReplies,true)
                        }
                    }
                    else{
                        cannedRepliesAdapter?.setCannedReplies(cannedReplies,false)
                    }
                    if ((cannedRepliesAdapter?.cannedReplies?.size ?: 0) > 0){
                        setListVisible(true,"")
                    }
                    else{
                        setListVisible(false,getString(R.string.no_results_found))
                    }
                }
                // Returning false lets SearchView carry on with its default handling of text
                // changes.
                return false
             }

             // Submit is marked as handled and does nothing more, because filtering already
             // happens on every text change.
             override fun onQueryTextSubmit(query: String?): Boolean {
                 return true
             }
         })
        AppearancesUtil.setMenuItemsColor(menu,
            AppUtils.resolveThemeColor(requireContext(), R.attr.textColorPrimary)
        )
        super.onCreateOptionsMenu(menu, inflater)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The theme is applied to the activity before inflation so the inflated views use the
        // current appearance.
        requireActivity().setTheme(AppearancesUtil.getAppTheme())
        _binding = FragmentVisitorChatBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is gone. Any later use of binding throws.
        _binding = null
    }
    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard that the search field may have left open.
        AppUtils.hideKeyboard(view)
    }
    override fun onResume() {
        super.onResume()
        // bundle is assigned in onViewCreated, which runs before onResume, so it is initialised
        // here. The title is the HTML-unescaped "category_name" argument.
        bundle.let {
            val categoryName = it.getString("category_name")
            setAppBarTitle(AppUtils.unescapeHtml(categoryName))
        }
    }
    /**
     * Holds the fragment arguments. Reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bundle: Bundle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bundle = requireArguments()
        conversationType = bundle.getInt("type")
        categoryId = bundle.getLong("category_id")
        departmentId = bundle.getLong("department_id")
        if (conversationType == -3) {
            bundle.getString("uvid")?.let { uvid = it }
        }
        else conversationId = bundle.getLong("conversation_id")
        // The observer is registered before the load request below is issued.
        observeViewModel()
        setHasOptionsMenu(true)
        binding.emptylistImage.visibility = View.INVISIBLE
        val emptyImageDrawable = if (AppUtils.isDarkTheme()) {
            ResourcesCompat.getDrawable(requireContext().resources, R.drawable.empty_search_dark, null)
        } else {
            ResourcesCompat.getDrawable(requireContext().resources, R.drawable.empty_search_light, null)
        }
        cannedRepliesViewModel.getCannedReplies(categoryId,departmentId,conversationType,conversationId,uvid)
        cannedRepliesAdapter = CannedReplyAdapter(false)
        cannedRepliesAdapter?.clickListener = object : CannedReplyClickListener{
            // Category taps need no action in this list of replies.
            override fun onCategoryItemClick(categoryId: Long,categoryName: String) {

            }
            override fun onCannedReplyMessageItemClick(cannedReply: CannedReply.Message) {
                val bundle = Bundle().apply {
                    putString("message",cannedReply.message)
                    putLong("id",cannedReply.id)
                }
                // Returns the reply to the caller with result code 1, under the keys "message" and
                // "id".
                ResultUtils.sendResult(this@CannedReplyFragment,1,bundle)
            }
        }
        binding.RecyclerView.apply {
            adapter = cannedRepliesAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }
    }
}
