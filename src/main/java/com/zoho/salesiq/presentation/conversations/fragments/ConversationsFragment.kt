/*
 * Shows one category of conversations as a paged list: the category comes from navigation
 * arguments, and the screen adds search, per-row actions and transfer handling. onViewCreated
 * copies the arguments into the view model, seeds the list from a cache shared by all instances,
 * and starts the first fetch. observeViewModel then passes each list update to the adapter, and
 * setListVisible switches between the loader, the list and the empty state. A scroll listener asks
 * the view model for more pages, and search text re-runs the same getConversations call with a
 * search key. ALL_CHATS skips fetching, observing and search, and shows an access-denied state
 * instead.
 */
package com.zoho.salesiq.presentation.conversations.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.rolesandpermissions.datasources.local.PermissionsUtil
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategoryActions
import com.zoho.salesiq.databinding.FragmentConversationsBinding
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.BottomSheetFragment
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel
import com.zoho.salesiq.presentation.mainActivity.composables.AlertDialogBox
import com.zoho.salesiq.presentation.transferChat.transferAlertDialogBox

import dagger.hilt.android.AndroidEntryPoint

import unnamed.AppLogger3
import unnamed.AppUtils
import unnamed.ChatAction
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.ConversationClickListener
import unnamed.ConversationsAdapter
import unnamed.FeatureFlags2
import unnamed.AppLogger
import unnamed.EventRecorder
import unnamed.SalesIQHelper
import com.zoho.salesiq.presentation.common.util.ToolbarUtil
import unnamed.ServerUrls
import unnamed.isTransferredToCurrentUser
import unnamed.UsageTracker
import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.util.AppearancesUtil
import androidx.compose.material.MaterialTheme
import com.zoho.salesiq.presentation.common.composables.salesIQColors

/**
 * Fragment for one ChatStatus category. The chatStatus is fixed on the view model in
 * onViewCreated, and every later branch depends on it: the title, the adapter, paging cursors,
 * empty states and caching. The fragment also acts as the search view's query listener, so
 * onQueryTextChange drives filtering.
 */
@AndroidEntryPoint
class ConversationsFragment : Hilt_ConversationsFragment(), SearchView.OnQueryTextListener {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory

    /**
     * Obtained in onViewCreated and scoped to this fragment instance, so it outlives a destroyed
     * and recreated view. Every method that reads it assumes onViewCreated has already run.
     */
    private lateinit var conversationsViewModel: ConversationsViewModel

    /**
     * The six fields from here to uuid are copied once from the navigation arguments. They are
     * passed unchanged to every getConversations call, both the first fetch and each search.
     */
    private var conversationId: Long? = null
    private var visitorId: Long? = null
    /**
     * Also gates RECENT paging: when it is null, the scroll listener turns further loading off
     * instead of syncing.
     */
    private var uvid: String? = null
    private var email: String? = null
    private var phone: String? = null
    private var uuid: String? = null
    /**
     * Worked out in onViewCreated and applied to the app bar again in each onResume.
     */
    private var pageTitle: String = ""
    /**
     * The current search text. An empty value selects the status-specific empty state, and a
     * non-empty value selects the "no search results" state.
     */
    private var searchKey: String = ""
    /**
     * Released in onDestroyView and recreated in the next onViewCreated, so callers reach it with
     * safe calls.
     */
    private var conversationAdapter: ConversationsAdapter? = null

    /**
     * View binding set in onCreateView. Every access goes through a safe call or let, so code that
     * runs late does nothing if it is null.
     */
    private var binding: FragmentConversationsBinding? = null
    /**
     * Both toolbars are looked up on the activity, not on this fragment's view. onDestroyView
     * therefore has to undo the changes made to them.
     */
    private var toolbar: Toolbar? = null
    private var searchToolbar: Toolbar? = null
    /**
     * Inflated only for statuses other than ALL_CHATS. It is shown with a non-empty list and
     * hidden with the empty state.
     */
    private var spinnerSearchLayout: RelativeLayout? = null

    // Set when the search field is cleared so the next list update scrolls to the top.
    private var scrollToTopOnNextListUpdate = false

    // Lists are cached only for unfiltered queries of statuses other than ALL_CHATS and RECENT.
    private var canCacheConversationList = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Clears any items already in the shared options menu before the superclass adds its own, so
     * entries from another screen do not remain.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        binding = FragmentConversationsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The order matters here: chatStatus must be on the view model before the title, the adapter
     * and the fetch are set up, because all three read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        conversationsViewModel = ViewModelProvider(this).get(ConversationsViewModel::class)
        // The navArgs delegate reads the fragment's arguments bundle the first time args is used.
        val args: ConversationsFragmentArgs by navArgs()
        conversationsViewModel.chatStatus =
            args.chatStatus
        conversationId = args.conversationId
        visitorId = args.visitorId
        uvid = args.uvid
        email = args.email
        phone = args.phone
        uuid = args.uuid
        // ALL_CHATS never fetches or observes. The access-denied empty state is built directly
        // here, and the list and loader stay hidden.
        if (conversationsViewModel.chatStatus == ChatStatus.ALL_CHATS) {
            runCatching {
                if (FeatureFlags2.enableDebugLogs) {
                    AppLogger3.logWithLevel(
                        4,
                        "CONVERSATIONS",
                        "ACCESS DENIED | chatStatus=ALL_CHATS | Loader never shown | Showing access denied empty state"
                    )
                }
            }
            pageTitle = requireContext().resources.getString(R.string.chat)
            binding?.let { binding ->
                binding.rcViewConversationList.visibility = View.GONE
                binding.progConversations.visibility = View.GONE
                binding.groupEmptyState.visibility = View.VISIBLE
                binding.imgEmptyState.setImageDrawable(if (AppUtils.isDarkTheme()) binding.imgEmptyState.resources.getDrawable(
                    R.drawable.no_access_dark,
                    null
                ) else binding.imgEmptyState.resources.getDrawable(R.drawable.no_access_light, null))
                // The access-denied image gets a fixed 300 by 300 dp size, larger than the sizes
                // used by the other empty states.
                binding.imgEmptyState.layoutParams.height = AppUtils.dpToPixelsInt(300.0)
                binding.imgEmptyState.layoutParams.width = AppUtils.dpToPixelsInt(300.0)
                binding.txtEmptyStateTitle.text =
                    requireContext().resources.getString(R.string.access_denied)
                binding.txtEmptyStateDesc.text =
                    requireContext().resources.getString(R.string.access_denied_description)
            }
        } else {
            // Search is set up only for statuses that actually list conversations.
            initSearchToolbar()
            if (conversationsViewModel.chatStatus == ChatStatus.RECENT) {
                pageTitle = requireContext().resources.getString(R.string.title_recent)
            } else {
                val arrayTitles = requireContext().resources.getStringArray(R.array.drawer_items)
                // The drawer titles are indexed by the enum's position plus two. ACTIVE (ordinal
                // 0) reads entry 2, MISSED (ordinal 1) reads entry 3, and CHAT_QUEUE (ordinal 5)
                // reads entry 7. Reordering ChatStatus therefore changes the titles.
                pageTitle = arrayTitles[conversationsViewModel.chatStatus.ordinal + 2]
                // Every status except the queue gets the chats word appended, for example the
                // MISSED entry followed by a space and that word.
                if (conversationsViewModel.chatStatus != ChatStatus.CHAT_QUEUE) {
                    pageTitle += " " + requireContext().resources.getString(R.string.drawer_category_chats)
                }
            }
        }
        SalesIQHelper.trackScreen(pageTitle)

        // The adapter takes the status at construction, so it must be created after chatStatus is
        // assigned.
        conversationAdapter = ConversationsAdapter(conversationsViewModel.chatStatus)

        val screenOpenedMessage =
            "SCREEN OPENED | chatStatus=${conversationsViewModel.chatStatus.name} | portal=${AppUtils.getCurrentPortal()?.screenName} | userId=${AppUtils.getLoggedInUserId()}"
        runCatching {
            if (FeatureFlags2.enableDebugLogs) {
                AppLogger3.logWithLevel(4, "CONVERSATIONS", screenOpenedMessage)
            }
        }

        if (conversationsViewModel.chatStatus != ChatStatus.ALL_CHATS) {
            // RECENT is never cached. Every other status reaching this branch may cache until a
            // search starts.
            canCacheConversationList = conversationsViewModel.chatStatus != ChatStatus.RECENT
            if (canCacheConversationList) {
                // A cached list for the same portal and user is shown at once, before the network
                // fetch finishes. If the scope changed since caching, cachedListFor returns null
                // and nothing is seeded.
                cachedListFor(conversationsViewModel.chatStatus)?.let { cachedList ->
                    conversationsViewModel.seedConversationList(cachedList)
                }
            }
            // Skips the first fetch when this view model has already made it, as when the view is
            // rebuilt while the fragment-scoped view model lives on.
            if (!conversationsViewModel.isGetConversationCalled) {
                conversationsViewModel.getConversations(
                    conversationId,
                    visitorId,
                    uvid,
                    email,
                    phone,
                    uuid
                )
            }
            // The observer is registered only here, so setListVisible is never reached for
            // ALL_CHATS.
            observeViewModel()
        }

        binding?.let { binding ->
            binding.rcViewConversationList.adapter = conversationAdapter
            binding.rcViewConversationList.setHasFixedSize(true)
            // Removing the item animator means list submissions swap rows in place without change
            // animations.
            binding.rcViewConversationList.itemAnimator = null
            val layoutManager = LinearLayoutManager(requireContext())
            binding.rcViewConversationList.layoutManager = layoutManager
            binding.rcViewConversationList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Only an explicit false stops paging. A null value lets the check continue.
                    if (conversationsViewModel.canLoadMoreData.value == false) {
                        return
                    }

                    // Paging waits until the first list has been delivered.
                    val conversations = conversationsViewModel.conversationList.value ?: return
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    val threshold = conversations.size - 10

                    // Loads more once the last visible row is within ten rows of the end. With 50
                    // rows, position 40 triggers (50 - 10 = 40). With fewer than ten rows the left
                    // side is negative, so any position, even -1 when no row is visible, triggers.
                    if (conversations.size - 10 <= lastVisiblePosition) {
                        val loadMoreMessage =
                            "LOAD MORE TRIGGERED | chatStatus=${conversationsViewModel.chatStatus.name} | listSize=${conversations.size} | lastVisiblePosition=$lastVisiblePosition | threshold=$threshold"
                        runCatching {
                            if (FeatureFlags2.enableDebugLogs) {
                                AppLogger3.logWithLevel(4, "CONVERSATIONS", loadMoreMessage)
                            }
                        }
                        // RECENT pages by visitor, so it can only sync when uvid is known.
                        if (conversationsViewModel.chatStatus == ChatStatus.RECENT) {
                            if (uvid != null) {
                                // The list may hold null entries, so the cursor comes from the
                                // last non-null conversation.
                                val lastConversation = conversations.findLast { it != null }
                                conversationsViewModel.syncRecentChats(lastConversation?.lastModifiedTime, uvid!!)
                            } else {
                                // Without uvid, paging is switched off, so later scroll events
                                // return at the first check.
                                conversationsViewModel.canLoadMoreData.setValue(false)
                            }
                        } else {
                            val lastConversation = conversations.findLast { it != null }
                            // The cursor depends on the status: MISSED and CLOSED page by
                            // startTime, and the rest by lastModifiedTime. The cursor is null when
                            // no conversation is present.
                            conversationsViewModel.syncConversations(
                                lastConversation?.let { conversation ->
                                    when(conversationsViewModel.chatStatus) {
                                        ChatStatus.MISSED,
                                        ChatStatus.CLOSED -> conversation.startTime

                                        else -> conversation.lastModifiedTime
                                    }
                                }
                            )
                        }
                    }
                }
            })
        }

        // Row taps pass the navigation args along, because opening the chat marks RECENT
        // transcripts from them.
        conversationAdapter?.itemClickListener = object : ConversationClickListener {
            override fun onItemClick(conversation: Conversation) {
                onConversationItemClicked(conversation, args)
            }
        }

        // The adapter reports the row and the chosen action, and onChatActionSelected dispatches
        // on that action.
        conversationAdapter?.chatActionListener = { conversation, chatAction ->
            onChatActionSelected(conversation, chatAction)
        }

        // The superclass callback runs after all setup.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Bound to viewLifecycleOwner, so updates stop when the view is destroyed. onDestroyView also
     * removes the observer explicitly.
     */
    private fun observeViewModel() {
        conversationsViewModel.conversationList.observe(
            viewLifecycleOwner
        ) { list ->
            if (list != null) {
                // Only non-empty lists are cached, so an empty result never replaces an earlier
                // cached list.
                if (canCacheConversationList && list.isNotEmpty()) {
                    cacheListFor(conversationsViewModel.chatStatus, list)
                }
                val layoutManager = binding?.rcViewConversationList?.layoutManager as? LinearLayoutManager
                // Read before submitList, because the diff is applied asynchronously and the
                // position may change by the time the callback runs.
                val shouldScrollToTop = layoutManager?.findFirstVisibleItemPosition() == 0
                // Copied to a local so that the reset just below does not affect the callback that
                // is still pending.
                val forceScrollToTop = scrollToTopOnNextListUpdate
                conversationAdapter?.submitList(list) {
                    // The commit callback can run after the fragment is detached, so UI work is
                    // skipped in that case.
                    if (isAdded) {
                        // The list jumps to the top if the user was already at the first row or
                        // had just cleared the search. Otherwise the scroll position is kept.
                        if (forceScrollToTop || shouldScrollToTop) {
                            layoutManager?.scrollToPosition(0)
                        }
                        // The list or the empty state is chosen from the adapter's committed list,
                        // not from the list passed in.
                        setListVisible(!conversationAdapter?.currentList.isNullOrEmpty())
                    }
                }
                // The flag is consumed by exactly one update, even if that update's commit
                // callback is skipped.
                if (forceScrollToTop) {
                    scrollToTopOnNextListUpdate = false
                }
            } else {
                // A null list means nothing has been delivered yet. That is different from an
                // empty list, which leads to the empty state through setListVisible.
                val firstSyncCompleted = conversationsViewModel.firstSyncCompleted
                val conversationsInDbSize = conversationsViewModel.getConversationsInDbSize() ?: "null"
                val canLoadMore = conversationsViewModel.canLoadMoreData.value == true
                val loaderShownMessage =
                    "LOADER SHOWN | firstSyncCompleted=$firstSyncCompleted | conversationsInDb=$conversationsInDbSize | canLoadMore=$canLoadMore | Reason: conversationList is null, data not yet delivered to UI"
                runCatching {
                    if (FeatureFlags2.enableDebugLogs) {
                        AppLogger3.logWithLevel(4, "CONVERSATIONS", loaderShownMessage)
                    }
                }
                // The loader is shown only here. setListVisible hides it in both of its branches.
                binding?.progConversations?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Switches between the empty state (false) and the list (true). In both cases the loader is
     * hidden, and the search spinner layout follows the list's visibility.
     */
    private fun setListVisible(isVisible: Boolean) {
        binding?.let { binding ->
            if (!isVisible) {
                val hasSearchKey = searchKey.isNotEmpty()
                val loaderHiddenMessage =
                    "LOADER HIDDEN | Reason: no conversations | hasSearchKey=$hasSearchKey | firstSyncCompleted=${conversationsViewModel.firstSyncCompleted} | Showing empty state"
                runCatching {
                    if (FeatureFlags2.enableDebugLogs) {
                        AppLogger3.logWithLevel(4, "CONVERSATIONS", loaderHiddenMessage)
                    }
                }
                binding.rcViewConversationList.visibility = View.GONE
                binding.progConversations.visibility = View.GONE
                binding.groupEmptyState.visibility = View.VISIBLE
                spinnerSearchLayout?.visibility = View.GONE
                // A search with no results shows the search-specific image and texts, whatever the
                // status.
                if (searchKey.isNotEmpty()) {
                    binding.imgEmptyState.setImageDrawable(if (AppUtils.isDarkTheme()) binding.imgEmptyState.resources.getDrawable(
                        R.drawable.empty_search_dark,
                        null
                    ) else binding.imgEmptyState.resources.getDrawable(
                        R.drawable.empty_search_light,
                        null
                    ))
                    // The search-empty image is 100 dp high and 86 dp wide.
                    binding.imgEmptyState.layoutParams.height = AppUtils.dpToPixelsInt(100.0)
                    binding.imgEmptyState.layoutParams.width = AppUtils.dpToPixelsInt(86.0)
                    binding.txtEmptyStateTitle.text =
                        SalesIQApplication.getAppContext().resources.getString(R.string.search_empty)
                    binding.txtEmptyStateDesc.text =
                        SalesIQApplication.getAppContext().resources.getString(R.string.search_empty_desc)
                } else {
                    // The image varies per status and theme. Any status not listed here, such as
                    // ACTIVE or RECENT, falls to the active-chat image.
                    binding.imgEmptyState.setImageDrawable(binding.imgEmptyState.resources.getDrawable(
                        when (conversationsViewModel.chatStatus) {
                            ChatStatus.MONITORED -> if (AppUtils.isDarkTheme()) R.drawable.empty_monitored_chat_dark else R.drawable.empty_monitored_chat_light
                            ChatStatus.MISSED -> if (AppUtils.isDarkTheme()) R.drawable.empty_missed_chat_dark else R.drawable.empty_missed_chat_light
                            ChatStatus.REOPENED -> if (AppUtils.isDarkTheme()) R.drawable.empty_reopened_chat_dark else R.drawable.empty_reopened_chat_light
                            ChatStatus.CLOSED -> if (AppUtils.isDarkTheme()) R.drawable.empty_chat_and_visitor_history_dark else R.drawable.empty_chat_and_visitor_history_light
                            ChatStatus.CHAT_QUEUE -> if (AppUtils.isDarkTheme()) R.drawable.empty_chat_queue_dark else R.drawable.empty_chat_queue_light
                            else -> if (AppUtils.isDarkTheme()) R.drawable.empty_active_chat_dark else R.drawable.empty_active_chat_light
                        },
                        null
                    ))
                    // Status empty states share a 169 by 200 dp image size.
                    binding.imgEmptyState.layoutParams.height = AppUtils.dpToPixelsInt(169.0)
                    binding.imgEmptyState.layoutParams.width = AppUtils.dpToPixelsInt(200.0)

                    // Titles have fewer cases than descriptions. MONITORED, REOPENED, ACTIVE and
                    // RECENT share the live-chat title, but each of the first two has its own
                    // description.
                    binding.txtEmptyStateTitle.text = requireContext().resources.getString(
                        when (conversationsViewModel.chatStatus) {
                            ChatStatus.MISSED -> R.string.emptystate_missedchat_head
                            ChatStatus.CLOSED -> R.string.emptystate_historychat_head
                            ChatStatus.CHAT_QUEUE -> R.string.emptystate_chatqueue_head
                            else -> R.string.emptystate_livechat_head
                        }
                    )
                    binding.txtEmptyStateDesc.text = requireContext().resources.getString(
                        when (conversationsViewModel.chatStatus) {
                            ChatStatus.MONITORED -> R.string.emptystate_monitoredchat_description
                            ChatStatus.MISSED -> R.string.emptystate_missedchat_description
                            ChatStatus.REOPENED -> R.string.emptystate_reopenedchat_description
                            ChatStatus.CLOSED -> R.string.emptystate_historychat_description
                            ChatStatus.CHAT_QUEUE -> R.string.emptystate_chatqueue_description
                            else -> R.string.emptystate_livechat_description
                        }
                    )
                }

            } else {
                val listCount = conversationAdapter?.currentList?.size ?: 0
                val loaderHiddenMessage =
                    "LOADER HIDDEN | Reason: conversations loaded | count=$listCount | Showing list"
                runCatching {
                    if (FeatureFlags2.enableDebugLogs) {
                        AppLogger3.logWithLevel(4, "CONVERSATIONS", loaderHiddenMessage)
                    }
                }
                binding.rcViewConversationList.visibility = View.VISIBLE
                binding.groupEmptyState.visibility = View.GONE
                binding.progConversations.visibility = View.GONE
                // The search spinner layout is shown again once rows exist.
                spinnerSearchLayout?.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Looks up the activity's toolbars and inflates the spinner search layout without a parent,
     * then hands all three to setSearchView.
     */
    private fun initSearchToolbar() {
        toolbar = requireActivity().findViewById(R.id.toolbar)
        searchToolbar = requireActivity().findViewById(R.id.searchToolbar)
        val layout = LayoutInflater.from(context).inflate(
            R.layout.spinner_search_icon,
            null,
            false
        )
        // The layout's root must be a RelativeLayout, or this cast throws.
        spinnerSearchLayout = layout as RelativeLayout
        setSearchView()
    }

    private fun setSearchView() {
        // The fields are copied into locals so the null checks smart-cast them. Setup is skipped
        // if any of the three is missing.
        val toolbar = toolbar
        val searchToolbar = searchToolbar
        val spinnerSearchLayout = spinnerSearchLayout
        if (toolbar != null && searchToolbar != null && spinnerSearchLayout != null) {
            // Registers this fragment as the query listener, so each text change reaches
            // onQueryTextChange.
            ToolbarUtil.setSearchView(requireContext(), toolbar, searchToolbar, spinnerSearchLayout, this@ConversationsFragment, object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    mainActivity?.showBatchIcon(false)
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Collapsing resets searchKey, but this callback does not re-query by itself.
                    mainActivity?.showBatchIcon(true)
                    searchKey = ""
                    return true
                }
            })
        }
    }

    /**
     * Returning true marks submit as handled. Filtering already happens on every text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    /**
     * Each non-null text change re-runs the query with the new key, so filtering follows every
     * keystroke.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText != null) {
            // Clearing the search field makes the next list update scroll to the top
            if (newText.isEmpty() && searchKey.isNotEmpty()) {
                scrollToTopOnNextListUpdate = true
            }
            searchKey = newText
            // Once a search starts, caching stays off for the rest of this view, even after the
            // field is cleared. This keeps filtered lists out of the cache.
            canCacheConversationList = false
            val status = conversationsViewModel.chatStatus.name
            if (newText.isEmpty()) {
                AppLogger.log("SEARCH CLEARED | chatStatus=$status | re-querying DB with no filter")
            } else {
                AppLogger.log("SEARCH QUERY | searchKey=$newText | chatStatus=$status | re-querying DB")
            }
            // The same filter arguments as the first fetch, plus the search key as a final
            // argument.
            conversationsViewModel.getConversations(conversationId, visitorId, uvid, email, phone, uuid, searchKey)
        }
        // Returning false leaves the search view's own handling of the change in place.
        return false
    }

    /**
     * Records and clears the current usage event, then either opens the chat or, for a chat being
     * transferred to the current user, asks for confirmation first.
     */
    private fun onConversationItemClicked(conversation: Conversation, args: ConversationsFragmentArgs) {
        EventRecorder.record(UsageTracker.currentEvent())
        UsageTracker.clear()
        conversation.conversationId
        // The transfer dialog shows the previous attender's name, the visitor's name and the
        // question.
        if (isTransferredToCurrentUser(conversation)) {
            val transferredUserName = conversation.attender?.name
            val onTransferAccepted: () -> Unit = { openChatScreen(conversation, args) }
            val onTransferFailed: (String) -> Unit = { cause: String -> }
            transferAlertDialogBox(
                requireActivity(),
                getString(R.string.siq_awaiting_transfer_from, transferredUserName),
                conversation.visitor.name,
                conversation.question,
                {
                    // A conversation with a mediaId is accepted as a call. Any other is accepted
                    // as a transfer, and the chat opens only in the success callback.
                    if (conversation.mediaId != null) {
                        conversationsViewModel.acceptRtcpCall(conversation)
                    } else {
                        conversationsViewModel.acceptTransfer(
                            conversation.conversationId,
                            onTransferAccepted,
                            onTransferFailed
                        )
                    }
                },
                {
                    // Rejecting only notifies the view model. No navigation follows.
                    conversationsViewModel.rejectTransfer(conversation.conversationId)
                })
        } else {
            openChatScreen(conversation, args)
        }
    }

    /**
     * Builds the transcript arguments from the conversation and marks the transcript as previous
     * when this list is RECENT.
     */
    private fun openChatScreen(conversation: Conversation, args: ConversationsFragmentArgs) {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putString("uvid", conversation.uvid)
        bundle.putString("chat_id", conversation.chatId)
        bundle.putLong("cuid", conversation.conversationId)
        bundle.putLong("deptid", conversation.department.id)
        bundle.putInt("status", conversation.statusCode)
        bundle.putLong("liveintime", conversation.startTime)
        bundle.putBoolean(
            "isprevious",
            args.chatStatus == ChatStatus.RECENT
        )
        // Navigates only while this fragment is still the current destination, so a repeated tap
        // after navigation has begun does not fire the action from another destination.
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.conversationsFragment) {
            findNavController()
                .navigate(
                    ConversationsFragmentDirections.openTranscript().actionId,
                    bundle,
                    null
                )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is restored after returning from a pushed screen. The
        // subtitle is cleared.
        setAppBarTitle(pageTitle)
        setAppBarSubTitle(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The toolbars belong to the activity and outlive this view, so the spinner layout is
        // removed and the search toolbar is hidden to undo initSearchToolbar.
        conversationsViewModel.conversationList.removeObservers(viewLifecycleOwner)
        toolbar?.removeView(spinnerSearchLayout)
        searchToolbar?.visibility = View.GONE
        // Dropped together with the view. The next onViewCreated builds a fresh adapter.
        conversationAdapter = null
    }

    /**
     * Summary actions are offered when the portal's summary mode is anything other than OFF.
     */
    fun getChatActions(conversation: Conversation, status: ChatStatus): List<ChatAction> =
        getChatActions(conversation, status, conversationsViewModel.summaryGenerateMode != PortalConfigurations.Mode.OFF)

    /**
     * Dispatches one action for one row. Each branch either opens a screen, copies text or raises
     * a dialog over the activity.
     */
    fun onChatActionSelected(
        conversation: Conversation,
        chatAction: ChatAction?
    ) {
        // Ignores actions that arrive once the view is gone or the fragment is detached.
        if (view != null && isAdded) {
            val bundle = Bundle()
            when (chatAction) {
                ChatAction.ConversationSummary -> {

                    // The summary is shown as a bottom sheet in the parent fragment manager, under
                    // the tag conversation_summary.
                    BottomSheetFragment().showConversationSummary(
                        conversation.conversationId,
                        conversation.statusCode,
                        parentFragmentManager,
                        "conversation_summary"
                    )
                }

                // Uses the same transcript arguments as openChatScreen, plus a flag asking the
                // transcript to scroll to its second page.
                ChatAction.ViewConversationInfo -> {
                    bundle.putInt("type", 1)
                    bundle.putString("uvid", conversation.uvid)
                    bundle.putString("chat_id", conversation.chatId)
                    bundle.putLong("cuid", conversation.conversationId)
                    bundle.putLong("deptid", conversation.department.id)
                    bundle.putInt("status", conversation.statusCode)
                    bundle.putLong("liveintime", conversation.startTime)
                    bundle.putBoolean(
                        "isprevious",
                        conversationsViewModel.chatStatus == ChatStatus.RECENT
                    )
                    bundle.putBoolean("scroll_to_page_1", true)
                    val currentDestination =
                        findNavController().currentDestination
                    // The same current-destination guard as openChatScreen, for the same reason.
                    if (currentDestination != null && currentDestination.id == R.id.conversationsFragment) {
                        findNavController().navigate(
                            ConversationsFragmentDirections.openTranscript().actionId,
                            bundle,
                            null
                        )
                    }
                }

                // Asks for confirmation first. The reference id is used only in the dialog text
                // and the snackbar.
                ChatAction.EndNow -> {
                    endConversation(
                        conversation.conversationId,
                        conversation.referenceId
                    )
                }

                ChatAction.AddNote -> {
                    bundle.putString("operation", "add")
                    bundle.putLong("visitorid", conversation.conversationId)
                    bundle.putString(
                        "visitorname",
                        AppUtils.sanitizeString(AppUtils.unescapeHtml(conversation.visitor.name))
                    )
                    requireView().findNavController().navigate(
                        ConversationsFragmentDirections.conversationsFragmentToAddViewNotesFragment().actionId,
                        bundle,
                        null
                    )
                }

                ChatAction.CopyChatLink -> {
                    // Copies the link built by getChatUrl to the clipboard.
                    AppUtils.copyToClipboard(getChatUrl(conversation.conversationId))
                }

                ChatAction.AssignOperator -> {
                    bundle.putInt("type", 1)
                    bundle.putLong("cuid", conversation.conversationId)
                    bundle.putLong("deptid", conversation.department.id)
                    // A conversation without an attender passes 0 as the attender id.
                    bundle.putLong("attender", conversation.attender?.id ?: 0L)
                    requireView().findNavController().navigate(
                        ConversationsFragmentDirections.conversationsFragmentToInviteUserFragment().actionId,
                        bundle,
                        null
                    )
                }

                // Passes the visitor's email, id, name and question together with the department
                // to the email screen.
                ChatAction.ReplyViaEmail -> {
                    bundle.putInt("type", 1)
                    bundle.putString("to", conversation.visitor.email)
                    bundle.putLong("visitorid", conversation.visitor.id)
                    bundle.putString("name", conversation.visitor.name)
                    bundle.putString("question", conversation.question)
                    bundle.putLong("deptid", conversation.department.id)
                    requireView().findNavController().navigate(
                        ConversationsFragmentDirections.conversationsFragmentToEmailFragment().actionId,
                        bundle,
                        null
                    )
                }

                // Asks for confirmation first, through the fragment's closeConversation dialog.
                ChatAction.Close -> closeConversation(
                    conversation.conversationId,
                    conversation.referenceId
                )

                else -> {}
            }
        }
    }

    /**
     * Shows a full-screen Compose confirmation dialog over the activity's content. On confirm it
     * calls the view model's closeMissedConversation and reports success in a snackbar.
     */
    private fun closeConversation(conversationId: Long, referenceId: Long) {
        val composeView = ComposeView(requireActivity())
        // The composition is disposed when the view tree's lifecycle is destroyed, even if the
        // view was never removed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Detaches the overlay from whatever parent addContentView gave it. Every exit path of the
        // dialog calls this.
        val removeComposeView: () -> Unit = {
            (composeView.parent as? ViewGroup)?.removeView(composeView)
        }
        composeView.setContent {
            // Starts true so the dialog shows at once. Any button or dismissal sets it false, and
            // the view is then removed.
            var confirmCloseChat by remember { mutableStateOf(true) }
            if (confirmCloseChat) {
                SalesIQTheme(
                    AppearancesUtil.getThemeColorPref(),
                    AppearancesUtil.getThemeMode() == 1,
                    AppearancesUtil.getFontType() == 1
                ) {
                    // The description fills the reference id into the string's format placeholder.
                    AlertDialogBox(
                        title = stringResource(R.string.close_conversation_title),
                        description = String.format(
                            stringResource(R.string.close_conversation_description),
                            referenceId.toString()
                        ),
                        selectedButtonText = R.string.chat_options_close,
                        secondaryButtonText = R.string.siq_common_cancel,
                        onSelection = {
                            conversationsViewModel.closeMissedConversation(
                                conversationId
                            ) {
                                // The success callback may run after the fragment is detached, so
                                // the snackbar is shown only while it is still added.
                                if (isAdded) {
                                    showSnackbar(
                                        String.format(
                                            composeView.context.resources.getString(R.string.conversation_has_been_closed),
                                            referenceId.toString()
                                        )
                                    )
                                }
                            }
                            confirmCloseChat = false
                            removeComposeView()
                        },
                        onIconButtonClick = { confirmCloseChat = false; removeComposeView() },
                        onDismiss = { confirmCloseChat = false; removeComposeView() }
                    )
                }
            }
        }
        // Added at full size over the activity's content, so the dialog sits above this fragment.
        // Nothing is added if the activity is gone.
        activity?.addContentView(
            composeView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Works like closeConversation, but with end texts. On confirm it calls the view model's
     * closeConversation and shows the ended message.
     */
    private fun endConversation(conversationId: Long, referenceId: Long) {
        val composeView = ComposeView(requireActivity())
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val removeComposeView: () -> Unit = {
            (composeView.parent as? ViewGroup)?.removeView(composeView)
        }
        composeView.setContent {
            // The dialog is visible while this is true. All three exits clear it and remove the
            // overlay.
            var showAlert by remember { mutableStateOf(true) }
            if (showAlert) {
                SalesIQTheme(
                    AppearancesUtil.getThemeColorPref(),
                    AppearancesUtil.getThemeMode() == 1,
                    AppearancesUtil.getFontType() == 1
                ) {
                    AlertDialogBox(
                        title = stringResource(R.string.end_conversation_title),
                        description = String.format(
                            stringResource(R.string.end_conversation_description),
                            referenceId.toString()
                        ),
                        selectedButtonText = R.string.commons_end,
                        secondaryButtonText = R.string.siq_common_cancel,
                        onSelection = {
                            conversationsViewModel.closeConversation(
                                conversationId
                            ) {
                                // The same detachment guard as the close dialog's callback.
                                if (isAdded) {
                                    showSnackbar(
                                        String.format(
                                            getString(R.string.conversation_has_been_ended),
                                            referenceId.toString()
                                        )
                                    )
                                }
                            }
                            showAlert = false
                            removeComposeView()
                        },
                        onIconButtonClick = { showAlert = false; removeComposeView() },
                        onDismiss = { showAlert = false; removeComposeView() })
                }
            }
        }
        activity?.addContentView(
            composeView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Joins the base URL, the default portal's screen name, "/allchats/" and the id. For id 42 the
     * result ends in "/allchats/42".
     */
    private fun getChatUrl(conversationId: Long): String {
        return ServerUrls.getBaseUrl(true) + AppUtils.getDefaultPortalScreenName() + "/allchats/" + conversationId
    }

    /**
     * Builds a themed, single-line message bar in Compose and hands it to the app's snackbar
     * helper.
     */
    private fun showSnackbar(text: String) {
        val composeView = ComposeView(requireActivity())
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            SalesIQTheme(
                AppearancesUtil.getThemeColorPref(),
                AppearancesUtil.getThemeMode() == 1,
                AppearancesUtil.getFontType() == 1
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(8.dp))
                ) {
                    // A fixed 328 by 48 dp bar, centred horizontally and clipped to 8 dp corners.
                    Row(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .width(328.dp)
                            .height(48.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(SalesIQColors.SurfaceDark)
                            .background(SalesIQColors.SurfaceElevated.copy(alpha = 0.14f))
                            .padding(start = 16.dp, end = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Text longer than one line is cut with an ellipsis.
                        SalesIQText(
                            text = text,
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .weight(0.2f),
                            color = MaterialTheme.salesIQColors.text.primary,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM)
                        )
                    }
                }
            }
        }
        // Nothing is shown if the view is already gone.
        view?.let { AppUtils.showComposeSnackbar(it.context, it, composeView) }
    }

    /**
     * The constant order matters beyond this enum, because onViewCreated indexes drawer titles by
     * ordinal plus two.
     */
    enum class ChatStatus(val value: String) {
        ACTIVE("waiting,connected"), MISSED("missed"), REOPENED("reopen"), CLOSED("end"), MONITORED(
            ""
        ),
        CHAT_QUEUE("queue_waiting"), ALL_CHATS("all_chats"), RECENT("");

        companion object {
            /**
             * Maps external type names to statuses. A null or unknown name gives ACTIVE, and
             * ALL_CHATS and RECENT are never returned.
             */
            fun from(type: String?): ChatStatus {
                return when (type) {
                    "active" -> ACTIVE
                    "missed" -> MISSED
                    "reopened" -> REOPENED
                    "closed" -> CLOSED
                    "monitored" -> MONITORED
                    "queue" -> CHAT_QUEUE
                    else -> ACTIVE
                }
            }
        }
    }

    companion object {
        // Shared across fragment instances and cleared whenever the portal/user scope changes.
        private val conversationListCache = mutableMapOf<ChatStatus, List<Conversation?>>()
        /**
         * The (soid, user id) pair the cached lists belong to. It is null until the first list is
         * cached.
         */
        private var cacheScope: Pair<Long, Long>? = null

        /**
         * Read fresh on every call, so a portal or user switch is seen the next time the cache is
         * read or written.
         */
        private fun currentCacheScope(): Pair<Long, Long> {
            return AppUtils.getDefaultSoid() to AppUtils.getLoggedInUserId()
        }

        /**
         * On a scope change, every cached status is cleared before the new list is stored. A write
         * for user B after user A leaves only B's list.
         */
        private fun cacheListFor(chatStatus: ChatStatus, list: List<Conversation?>) {
            val scope = currentCacheScope()
            if (cacheScope != scope) {
                conversationListCache.clear()
                cacheScope = scope
            }
            conversationListCache[chatStatus] = list
        }

        private fun cachedListFor(chatStatus: ChatStatus): List<Conversation?>? {
            // Lists stored under another scope are never returned, even if the map still holds
            // them.
            if (cacheScope != currentCacheScope()) return null
            return conversationListCache[chatStatus]
        }

        /**
         * The list's rules for a conversation's actions (getChatActions above); the chat screen's action sheet takes them
         * too. Summary is offered for every status when isSummaryEnabled (the portal's summary mode is not OFF).
         */
        @JvmStatic
        fun getChatActions(conversation: Conversation, status: ChatStatus, isSummaryEnabled: Boolean): List<ChatAction> {
            // Statuses build their actions in different orders. The adapter and the action sheet
            // show them in the order added.
            val chatActions: MutableList<ChatAction> = mutableListOf()
            when (status) {
                ChatStatus.ACTIVE -> {
                    if (isSummaryEnabled) {
                        chatActions.add(ChatAction.ConversationSummary)
                    }
                    chatActions.add(ChatAction.ViewConversationInfo)
                    chatActions.add(ChatAction.CopyChatLink)
                    if (PermissionsUtil.isSubCategoryEnabled(
                            PermissionsCategory.CHAT_TOOL,
                            PermissionsSubCategory.REPLY_VIA_EMAIL
                        ) && !conversation.visitor.email.isNullOrEmpty()
                    ) {
                        chatActions.add(ChatAction.ReplyViaEmail)
                    }
                    // The user counts as an attender if the logged-in id appears among the
                    // participants, or if the attender is a bot. Only then are AddNote and EndNow
                    // offered.
                    val isAttender = conversation.participants?.find { it.id == AppUtils.getLoggedInUserId() } != null ||
                            conversation.attender?.isBot == true
                    if (isAttender) {
                        if (PermissionsUtil.isSubCategoryActionEnabled(
                                PermissionsCategory.NOTES,
                                null,
                                PermissionsSubCategoryActions.NOTES_ADD
                            )
                        ) {
                            chatActions.add(ChatAction.AddNote)
                        }
                        chatActions.add(ChatAction.EndNow)
                    }
                }

                // Monitored chats never offer email replies or ending, only summary, info, link
                // and notes.
                ChatStatus.MONITORED -> {
                    if (isSummaryEnabled) {
                        chatActions.add(ChatAction.ConversationSummary)
                    }
                    chatActions.add(ChatAction.ViewConversationInfo)
                    chatActions.add(ChatAction.CopyChatLink)
                    if (PermissionsUtil.isSubCategoryActionEnabled(
                            PermissionsCategory.NOTES,
                            null,
                            PermissionsSubCategoryActions.NOTES_ADD
                        )
                    ) {
                        chatActions.add(ChatAction.AddNote)
                    }
                }

                // Missed chats are the only case offering AssignOperator and Close. AssignOperator
                // is added first, ahead of the summary.
                ChatStatus.MISSED -> {
                    val operatorId = AppUtils.getLoggedInUserId()
                    val assignmentMode = AppUtils.getUserRole(operatorId)
                    if (PermissionsUtil.isSubCategoryEnabled(
                            PermissionsCategory.CONVERSATION,
                            PermissionsSubCategory.ASSIGN_CHATS
                        )
                    ) {
                        // assignmentMode is the operator's role code (SIQ_USERS.ROLE). When it is 1,
                        // reassignment is offered only if the chat has no
                        // attender (null or id 0) or is already attended by the current user. Any
                        // other mode always offers it, given the ASSIGN_CHATS permission.
                        if (assignmentMode != 1 || (conversation.attender == null || conversation.attender?.id == 0L || conversation.attender?.id == operatorId)) {
                            chatActions.add(ChatAction.AssignOperator)
                        }
                    }
                    if (isSummaryEnabled) {
                        chatActions.add(ChatAction.ConversationSummary)
                    }
                    chatActions.add(ChatAction.ViewConversationInfo)
                    chatActions.add(ChatAction.CopyChatLink)
                    if (PermissionsUtil.isSubCategoryActionEnabled(
                            PermissionsCategory.NOTES,
                            null,
                            PermissionsSubCategoryActions.NOTES_ADD
                        )
                    ) {
                        chatActions.add(ChatAction.AddNote)
                    }
                    // Close is always offered for missed chats and always comes last.
                    chatActions.add(ChatAction.Close)
                }

                else -> {
                    // Covers REOPENED, CLOSED, CHAT_QUEUE, ALL_CHATS and RECENT. The list matches
                    // ACTIVE's, minus EndNow, with CopyChatLink after ReplyViaEmail and AddNote
                    // not needing the attender check.
                    if (isSummaryEnabled) {
                        chatActions.add(ChatAction.ConversationSummary)
                    }
                    chatActions.add(ChatAction.ViewConversationInfo)
                    if (PermissionsUtil.isSubCategoryEnabled(
                            PermissionsCategory.CHAT_TOOL,
                            PermissionsSubCategory.REPLY_VIA_EMAIL
                        ) && !conversation.visitor.email.isNullOrEmpty()
                    ) {
                        chatActions.add(ChatAction.ReplyViaEmail)
                    }
                    chatActions.add(ChatAction.CopyChatLink)
                    if (PermissionsUtil.isSubCategoryActionEnabled(
                            PermissionsCategory.NOTES,
                            null,
                            PermissionsSubCategoryActions.NOTES_ADD
                        )
                    ) {
                        chatActions.add(ChatAction.AddNote)
                    }
                }

            }
            return chatActions
        }
    }
}
