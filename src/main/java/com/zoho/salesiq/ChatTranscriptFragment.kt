package com.zoho.salesiq

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import unnamed.ChatMessageAdapter
import unnamed.MultiLambdaInvoker
import unnamed.TranscriptCallback
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import com.zoho.salesiq.data.rolesandpermissions.datasources.local.PermissionsUtil
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.domain.conversations.entities.ConversationStatus
import com.zoho.salesiq.call.util.CallNotificationHandler
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.zoho.salesiq.databinding.ChatTranscriptBottomSheetBinding
import com.zoho.salesiq.databinding.FragmentChatTranscriptBinding
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.viewholder.MaskedMessageListener
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.presentation.livevisitor.utils.LiveVisitorUtil
import unnamed.CrmIntegrationDb
import unnamed.ChatAction
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel
import com.zoho.salesiq.presentation.fileUpload.FileUploadActivity
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.BottomSheetFragment
import com.zoho.salesiq.presentation.chatTranscript.fragments.ChatActionBottomSheetFragment
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import unnamed.AppUtils
import unnamed.getDisplayName
import unnamed.InfoMessageClickListener
import androidx.lifecycle.lifecycleScope
import com.zoho.salesiq.constants.SSOConstants
import kotlinx.coroutines.launch
import unnamed.RecordingMediaType
import unnamed.RecordingData
import unnamed.RtcpCredentials
import unnamed.SessionProvider
import java.io.File
import java.util.Hashtable

/**
 * The operator's chat screen. Opened with the bundle the conversation list, reports and
 * notifications build: type, uvid, chat_id, cuid, deptid, status, liveintime and isprevious; a chat
 * with other operators (type 2: the operators list, start chat, operator profile) with type, chid and name.
 * While its view exists, the open chat id and visitor id are published in the companion so the
 * real-time handlers leave that chat's unread state alone.
 */
class ChatTranscriptFragment : Hilt_ChatTranscriptFragment(), InfoMessageClickListener {

    /**
     * Filled by ChatTranscriptFragment_MembersInjector by direct field assignment, so it stays a
     * public lateinit property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory

    @JvmField
    val chatDetails = ChatDetails()

    private lateinit var viewModel: TranscriptViewModel

    /**
     * The call helper a connected call (TranscriptCallbacks) asks for the visitor's location, and
     * the recording row for a recording's credentials. Filled by
     * ChatTranscriptFragment_MembersInjector like siqViewModelFactory.
     */
    lateinit var avLibraryUtil: CallNotificationHandler

    private var binding: FragmentChatTranscriptBinding? = null

    /**
     * The widgets search item (its action view a CustomSearchView) and the view its results are
     * shown in; WidgetsView reaches them through the companion. Null while the screen hosts no
     * widgets view (nothing sets one for this screen, so they stay null).
     */
    var searchMenuItem: MenuItem? = null

    var searchResultsView: ComposeView? = null

    /** The chat action sheet, shown as this screen's child (ChatActionSheetRunnable) by the chat actions menu item. */
    @JvmField
    val chatActionBottomSheetFragment = ChatActionBottomSheetFragment()

    /*
     * The pick-up slide of a waiting chat (setUpPickUpSlide): its arrow, the filler that follows it from left of the
     * screen and the indicator that sweeps across, the screen's width, and the animations that SlideArrowTouchListener,
     * SwipeArrowLayoutListener and ChatTranscriptAnimatorListener run on them.
     */
    lateinit var swipeArrow: View

    lateinit var slideFiller: View

    lateinit var slideIndicator: View

    @JvmField
    var deviceWidth = 0

    @JvmField
    var originalArrowPositionX = 0f

    @JvmField
    var originalSliderPosition = 0f

    @JvmField
    var resetArrow: Animator? = null

    @JvmField
    var resetSlider: Animator? = null

    @JvmField
    var arrowFling: ObjectAnimator? = null

    @JvmField
    var slideFillerFling: ObjectAnimator? = null

    @JvmField
    var swipArrowResetOnActionMove: ObjectAnimator? = null

    @JvmField
    var slideIndicatorAnimation: ObjectAnimator? = null

    @JvmField
    var swipeArrowAnimationMovementFront: ObjectAnimator? = null

    @JvmField
    var swipeArrowAnimationMovementBack: ObjectAnimator? = null

    /** The arrow's nudge (4 dp right and back), played again at each end by arrowAnimatorListener until the arrow is touched. */
    @JvmField
    val arrowMovementAnimatorSet = AnimatorSet()

    @JvmField
    val arrowAnimatorListener: Animator.AnimatorListener = ChatTranscriptAnimatorListener(this, 0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChatTranscriptBinding.inflate(inflater, container, false)
        // A visitor chat's menu: its chat actions.
        setHasOptionsMenu(arguments?.getInt("type") != 2)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(TranscriptViewModel::class.java)
        val args = arguments ?: Bundle()
        chatDetails.type = args.getInt("type")
        chatDetails.uvid = args.getString("uvid") ?: ""
        chatDetails.chid = args.getString("chat_id") ?: args.getString("chid") ?: ""
        // The chat's name (the other operator's, as the operator chat's callers and notifications pass it).
        chatDetails.name = args.getString("name") ?: ""
        chatDetails.cuid = args.getLong("cuid")
        // An operator chat comes by its chat id alone: its conversation id is the stored operator chat's.
        if (chatDetails.type == 2) chatDetails.cuid = operatorChatConversationId(chatDetails.chid)
        chatDetails.deptid = args.getLong("deptid")
        chatDetails.intime = args.getLong("liveintime")
        chatDetails.isPreviousChat = args.getBoolean("isprevious")
        // Translation is off until the chat's translation status changes (as the view model starts it).
        chatDetails.translationStatus = TranslationUtil.Status.INACTIVE
        currentviewchid = chatDetails.chid
        currentviewuvid = chatDetails.uvid

        // The pager's pages are the views the layout holds under it.
        binding?.transcriptViewPager?.let { pager ->
            val pages = (0 until pager.childCount).map { pager.getChildAt(it) }
            pager.adapter = object : PagerAdapter() {
                override fun getCount() = pages.size
                override fun isViewFromObject(view: View, page: Any) = view === page
                override fun instantiateItem(container: ViewGroup, position: Int): Any = pages[position]
                override fun destroyItem(container: ViewGroup, position: Int, page: Any) {}
            }
        }
        // The transcript's rows; the file rows' click callbacks (TranscriptCallback) handle no kind
        // and throw if invoked.
        val adapter = ChatMessageAdapter(
            this, chatDetails, this, { position, _ -> binding?.RecyclerView?.scrollToPosition(position) },
            MultiLambdaInvoker(this, 3), null, TranscriptCallback(this, 6), TranscriptCallback(this, 6),
            { viewModel.getMessageUploadJob().toMutableMap() }, TranscriptCallback(this, 6), { _, _ -> }
        )
        // The rows come newest first, each day's date after its messages and the loader last: drawn bottom up.
        binding?.RecyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        binding?.RecyclerView?.adapter = adapter
        viewModel.mutableDataMessages.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.getMessages(chatDetails.chid, chatDetails.cuid, chatDetails.uvid, chatDetails.type, chatDetails.translationStatus)
        if (chatDetails.type == 2) {
            viewModel.syncOperatorConversationTranscript(chatDetails.cuid, chatDetails.chid, true, chatDetails)
        } else if (chatDetails.type == 3) {
            viewModel.syncMessageBoardTranscript(chatDetails.chid, true, chatDetails)
        } else {
            // A visitor chat comes without a name: its name, title and IP are the visitor's, from the chat's conversation.
            viewModel.conversation.observe(viewLifecycleOwner) { conversation ->
                if (conversation != null) {
                    chatDetails.name = conversation.visitor.name
                    chatDetails.ip = conversation.visitor.ip
                    setAppBarTitle(chatDetails.name)
                    // A waiting chat offers the pick-up slide in place of the composer, until it is picked up.
                    val waiting = conversation.statusCode == ConversationStatus.Waiting.code
                    binding?.let { if (waiting) setUpPickUpSlide(it) else stopSlideAnimations() }
                    binding?.pickupChatSlideParent?.isVisible = waiting
                    binding?.msgInputParent?.isVisible = !waiting
                    // A notification opens the chat by its conversation id alone: its messages are the conversation's chat's.
                    if (chatDetails.chid.isEmpty() && !conversation.chatId.isNullOrEmpty()) {
                        chatDetails.chid = conversation.chatId
                        currentviewchid = chatDetails.chid
                        viewModel.getMessages(chatDetails.chid, chatDetails.cuid, chatDetails.uvid, chatDetails.type, chatDetails.translationStatus)
                        viewModel.syncMessages(chatDetails.cuid, chatDetails.chid, true, chatDetails)
                    }
                }
            }
            viewModel.syncConversationDetails(chatDetails.cuid, null)
            viewModel.syncMessages(chatDetails.cuid, chatDetails.chid, true, chatDetails)
        }

        binding?.sendbutton?.setOnClickListener {
            val text = binding?.msgEditText?.text?.toString()?.trim().orEmpty()
            // An empty message is not sent.
            if (text.isNotEmpty()) {
                sendText(text)
                binding?.msgEditText?.setText("")
            }
        }
        // The file button picks any file, the gallery button an image, for the chat.
        binding?.fileBtn?.setOnClickListener {
            startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE),
                ChatDetails.PICKFILE_RESULT_CODE
            )
        }
        binding?.galleryBtn?.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ChatDetails.PICKIMAGE_RESULT_CODE)
        }
        // The articles button opens the portal's articles and FAQs for this chat.
        binding?.articlesAndFaqs?.setOnClickListener {
            findNavController().navigate(ChatTranscriptFragmentDirections.openArticles(chatDetails.cuid, chatDetails.chid, null, true))
        }
        // The canned button opens the canned replies for this chat; the picked reply comes back to onFragmentResult.
        binding?.cannedMsgBtn?.setOnClickListener {
            val directions = ChatTranscriptFragmentDirections.openCannedReplies(chatDetails.uvid, chatDetails.cuid, chatDetails.type, chatDetails.deptid)
            mainActivity?.navigate(directions.actionId, directions.arguments, ChatDetails.CANNED_RESQUEST_CODE)
        }
    }

    /** The canned reply picked (CannedCategoryFragment, CannedReplyFragment) goes into the composer. */
    override fun onFragmentResult(requestCode: Int, result: Bundle) {
        super.onFragmentResult(requestCode, result)
        if (requestCode == ChatDetails.CANNED_RESQUEST_CODE) binding?.msgEditText?.setText(result.getString("message"))
        // The picked reply's id goes with the next text sent (the send's canned_message, which the server counts).
        if (requestCode == ChatDetails.CANNED_RESQUEST_CODE) cannedReplyId = result.getLong("id")
    }

    /** The canned reply picked into the composer, until the next text is sent. */
    private var cannedReplyId: Long? = null

    /**
     * The open visitor's chat started on the server (NewChatProcessor's "addvisitor" to the chat window for this uvid, as
     * a proactive chat's start brings it): a chat with no conversation yet takes it; its chat id follows (onViewCreated).
     */
    override fun broadCastReceiver(bundle: Bundle) {
        // This chat's pick-up refused by the server (MainViewModel.pickupChat): the user is told, the slide goes back.
        if (bundle.getString("operation") == "pickup_chat_error" && bundle.getLong("conversation_id") == chatDetails.cuid) {
            Toast.makeText(requireContext(), R.string.notification_taken, Toast.LENGTH_SHORT).show()
            resetSlidePosition(this)
        }
        if (chatDetails.cuid == 0L && bundle.getString("module") == "113" && bundle.getString("operation") == "addvisitor" && bundle.getString("uvid") == chatDetails.uvid) {
            chatDetails.cuid = bundle.getLong("cuid")
            viewModel.syncConversationDetails(chatDetails.cuid, null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_chat_transcript, menu)
    }

    /**
     * The chat actions item opens the chat action sheet with the actions the conversation list's rules
     * (ConversationsFragment.getChatActions) give for the list the chat's state puts it in (-1 missed; 2, 3 waiting and
     * connected: active; any other the last branch), kept to those onChatActionSelected runs (so no summary). The visitor
     * update item opens the visitor update screen with the chat's visitor's details.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val conversation = viewModel.conversation.value
        if (item.itemId == R.id.updateVisitorData && conversation != null) {
            // The update screen's keys (UpdateVisitorDataFragment's arguments): the chat and its visitor's details.
            val visitor = conversation.visitor
            val bundle = Bundle()
            bundle.putLong("visitorid", chatDetails.cuid)
            bundle.putLong("deptid", chatDetails.deptid)
            bundle.putString("chid", chatDetails.chid)
            bundle.putString("first_name", visitor.firstName)
            bundle.putString("last_name", visitor.lastName)
            bundle.putString("salutation", visitor.salutation)
            bundle.putString("email", visitor.email)
            bundle.putString("phone", visitor.phone)
            findNavController().navigate(ChatTranscriptFragmentDirections.updateVisitorData().actionId, bundle)
            return true
        }
        if (item.itemId != R.id.chat_actions || conversation == null) return super.onOptionsItemSelected(item)
        val status = when (conversation.statusCode) {
            -1 -> ConversationsFragment.ChatStatus.MISSED
            2, 3 -> ConversationsFragment.ChatStatus.ACTIVE
            else -> ConversationsFragment.ChatStatus.CLOSED
        }
        viewModel.setMessageActions((ConversationsFragment.getChatActions(conversation, status, false) + chatScreenActions(status)).filter { it in SHEET_ACTIONS })
        requireView().post(ChatActionSheetRunnable(this, childFragmentManager))
        return true
    }

    /**
     * The chat screen's own actions, which the list's rules leave out: an active chat offers transfer, invite and
     * reassign (the conversation's sub-categories), tags and block IP (the chat tool's) where the operator's role grants
     * each, and stop translation while its messages are shown translated.
     */
    private fun chatScreenActions(status: ConversationsFragment.ChatStatus): List<ChatAction> {
        if (status != ConversationsFragment.ChatStatus.ACTIVE) return emptyList()
        val conversation = PermissionsCategory.CONVERSATION
        val chatTool = PermissionsCategory.CHAT_TOOL
        return listOfNotNull(
            ChatAction.TransferChat.takeIf { PermissionsUtil.isSubCategoryEnabled(conversation, PermissionsSubCategory.CHAT_TRANSFER) },
            ChatAction.InviteOperator.takeIf { PermissionsUtil.isSubCategoryEnabled(conversation, PermissionsSubCategory.INVITE_OPERATOR) },
            ChatAction.ReassignChat.takeIf { PermissionsUtil.isSubCategoryEnabled(conversation, PermissionsSubCategory.REASSIGN_CHATS) },
            ChatAction.ConversationTags.takeIf { PermissionsUtil.isSubCategoryEnabled(chatTool, PermissionsSubCategory.CHAT_TAGS) },
            ChatAction.BlockIp.takeIf { PermissionsUtil.isSubCategoryEnabled(chatTool, PermissionsSubCategory.BLOCK_IP) },
            ChatAction.StopTranslation.takeIf { chatDetails.translationStatus == TranslationUtil.Status.ACTIVE }
        )
    }

    /**
     * The pick-up slide, once: the arrow dragged or flung to the end picks the chat up (SlideArrowTouchListener). The
     * filler starts left of the screen, its right edge at 0; once laid out, the indicator sweeps across and the arrow
     * nudges until touched (SwipeArrowLayoutListener).
     */
    private fun setUpPickUpSlide(binding: FragmentChatTranscriptBinding) {
        if (deviceWidth != 0) return
        deviceWidth = AppUtils.getScreenWidth()
        swipeArrow = binding.swipeArrow
        slideFiller = binding.slideFiller
        slideIndicator = binding.slideIndicator
        slideFiller.translationX = -deviceWidth.toFloat()
        swipeArrow.setOnTouchListener(SlideArrowTouchListener(this))
        swipeArrow.viewTreeObserver.addOnGlobalLayoutListener(SwipeArrowLayoutListener(this, 1))
        slideIndicator.viewTreeObserver.addOnGlobalLayoutListener(SwipeArrowLayoutListener(this, 0))
    }

    /** The slide's endless animations stop, their listeners (which start them again) first, as a touch on the arrow does. */
    private fun stopSlideAnimations() {
        for (animator in listOf(slideIndicatorAnimation, resetArrow, arrowMovementAnimatorSet)) {
            animator?.removeAllListeners()
            animator?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // The app bar belongs to the activity: the chat's name is its title on every resume.
        setAppBarTitle(chatDetails.name)
        setAppBarSubTitle(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only clears the published ids when they are still this chat's, so a newer transcript
        // screen keeps its own.
        if (currentviewchid == chatDetails.chid) {
            currentviewchid = ""
            currentviewuvid = ""
        }
        stopSlideAnimations()
        deviceWidth = 0
        binding = null
    }

    private fun sendText(text: String) {
        // The server's time (the device clock shifted by the offset the real-time channel gave), as the server stamps every other message.
        val time = AppUtils.getServerTime()
        val clientMessageId = time.toString()
        val cannedId = cannedReplyId.also { cannedReplyId = null }
        // The row is stored before the send starts, so that a refusal finds it to mark failed (by the insert itself:
        // InsertMessageAction launches its insert apart and returns before the row is stored).
        SalesIQApplication.applicationScope.launch {
            MessagesUtil.messagesUtil.insertMessage(
                AppUtils.getCurrentPortal(),
                TranscriptMessage.Message(
                    id = 0, soid = AppUtils.getDefaultSoid(), chatId = chatDetails.chid, time = time, text = text, type = MessageType.Text,
                    sender = TranscriptMessage.Message.Sender(AppUtils.getPortalWmsId(), AppUtils.getLoggedInDisplayName()),
                    clientMessageId = clientMessageId, status = MessageStatus.Progress
                ),
                null, chatDetails.chid, MessageStatus.Progress.ordinal, MessageType.Text.value
            )
            if (chatDetails.type == 2) {
                MessagesUtil.sendMessageToOperatorConversation(chatDetails.chid, chatDetails.cuid, text, time)
            } else if (chatDetails.type == 3) {
                MessagesUtil.sendMessageToMessageBoard(chatDetails.chid, text, time)
            } else if (chatDetails.cuid == 0L && chatDetails.uvid.isNotEmpty()) {
                // A proactive chat (a live visitor's, no conversation yet): its first message starts the conversation.
                viewModel.startProactiveConversation(chatDetails.chid, chatDetails.uvid, chatDetails.deptid, text, time)
            } else {
                MessagesUtil.sendMessage(chatDetails.cuid, chatDetails.chid, text, clientMessageId, time, cannedReplyId = cannedId)
            }
        }
    }

    /** The operator chat's conversation id (SIQ_USER_CHATS, stored by the operator chats sync), 0 when not stored. */
    private fun operatorChatConversationId(chatId: String): Long =
        CursorUtility.executeRawQuery(
            "SELECT CONVERSATIONID FROM SIQ_USER_CHATS WHERE SOID = ? AND CHID = ?",
            arrayOf(AppUtils.getCurrentPortal().soid.toString(), chatId)
        ).use { if (it.moveToFirst()) it.getLong(0) else 0L }

    /**
     * A picked file (file or gallery button) is kept in the cache under its message's cache name, as a file message
     * of this chat: an image opens the preview screen (FileUploadActivity), which sends it; any other file is sent
     * as it is.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null
            || (requestCode != ChatDetails.PICKFILE_RESULT_CODE && requestCode != ChatDetails.PICKIMAGE_RESULT_CODE)
        ) return
        val context = requireContext()
        val name = getDisplayName(context, uri) ?: return
        val mimeType = context.contentResolver.getType(uri) ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(name).extension)
        val time = AppUtils.getServerTime()
        val clientMessageId = time.toString()
        val file = File(context.externalCacheDir ?: context.cacheDir, MessagesUtil.getFileCacheName(clientMessageId, null, time, name)!!)
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        val isImage = mimeType?.startsWith("image/") == true
        val message = TranscriptMessage.Message(
            id = 0, soid = AppUtils.getCurrentPortal().soid, chatId = chatDetails.chid, time = time,
            type = if (isImage) MessageType.Image else MessageType.File,
            sender = TranscriptMessage.Message.Sender(AppUtils.getPortalWmsId(), AppUtils.getLoggedInDisplayName()),
            clientMessageId = clientMessageId, status = MessageStatus.Progress,
            fileData = TranscriptMessage.Message.FileData(
                name = name, size = file.length().toString(), type = mimeType, url = uri.toString(), mimeType = mimeType,
                fileType = mimeType?.substringBefore('/') ?: "file"
            )
        )
        if (isImage) {
            val intent = Intent(context, FileUploadActivity::class.java)
                .putExtra("message", Gson().toJson(message))
                .putExtra("chid", chatDetails.chid)
                .putExtra("chat_type", chatDetails.type)
                .putExtra("conversation_id", chatDetails.cuid)
                .putExtra("title", chatDetails.name)
            startActivityForResult(intent, ChatDetails.UPLOADFILE_RESULT_CODE)
        } else {
            MessagesUtil.sendMessage(null, chatDetails.cuid, message, chatDetails.type, file, null, onFailure = null, onComplete = null)
        }
    }

    /**
     * Shows or hides the screen's progress overlay while a request runs.
     */
    fun setRequestProgress(inProgress: Boolean) {
        binding?.progressBar?.visibility = if (inProgress) View.VISIBLE else View.GONE
    }

    /**
     * Runs the action picked in the chat action sheet.
     */
    fun onChatActionSelected(chatAction: ChatAction) {
        when (chatAction) {
            ChatAction.InviteOperator -> {
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putLong("cuid", chatDetails.cuid)
                bundle.putLong("deptid", chatDetails.deptid)
                bundle.putString("chid", chatDetails.chid)
                bundle.putString("participants", HttpDataWraper.getString(chatDetails.participants))
                findNavController().navigate(R.id.chatTranscriptFragment_to_inviteUserFragment, bundle)
            }
            ChatAction.TransferChat ->
                TransferChatBottomSheet.newInstance(true, chatDetails.cuid, childFragmentManager, chatDetails.chid)
            ChatAction.ReassignChat -> {
                val attender = viewModel.conversation.value?.attender
                ReassignChatBottomSheet.newInstance(
                    chatDetails.cuid, childFragmentManager, chatDetails.chid, attender?.id ?: 0L,
                    attender != null && attender.id == AppUtils.getLoggedInUserId(), attender?.isBot == true
                )
            }
            ChatAction.AddNote -> {
                // The notes screen's keys (AddViewNotesFragment: operation, visitorid, visitorname), as the list's action passes them.
                val bundle = Bundle()
                bundle.putString("operation", "add")
                bundle.putLong("visitorid", chatDetails.cuid)
                bundle.putString("visitorname", chatDetails.name)
                findNavController().navigate(R.id.chatTranscriptFragment_to_addViewNotesFragment, bundle)
            }
            ChatAction.Close, ChatAction.EndNow -> viewModel.closeConversation(chatDetails.cuid)
            ChatAction.AssignOperator -> viewModel.pickupChat(chatDetails.cuid)
            ChatAction.ConversationTags -> onConversationTagsClicked()
            ChatAction.BlockIp -> viewModel.blockVisitorIp(chatDetails.cuid, chatDetails.name, chatDetails.ip)
            ChatAction.StopTranslation -> viewModel.stopTranslation(chatDetails.cuid, chatDetails.chid)
            // The chat's messages are fetched translated into the operator's language, and shown translated.
            ChatAction.Translation -> {
                viewModel.translateMessages(chatDetails.chid, SalesIQUtil.getUserLocale(), chatDetails.cuid)
                onChatActionSelected(ChatAction.ViewTranslatedMessage)
            }
            // The rows show the stored translations (ACTIVE) or the texts as written.
            ChatAction.ViewTranslatedMessage, ChatAction.ViewOriginalMessage -> {
                chatDetails.translationStatus =
                    if (chatAction == ChatAction.ViewTranslatedMessage) TranslationUtil.Status.ACTIVE else TranslationUtil.Status.INACTIVE
                viewModel.getMessages(chatDetails.chid, chatDetails.cuid, chatDetails.uvid, chatDetails.type, chatDetails.translationStatus)
            }
            // The list's rules offer the info action as ViewConversationInfo.
            ChatAction.ConversationInfo, ChatAction.ViewConversationInfo ->
                findNavController().navigate(ChatTranscriptFragmentDirections.openConversationInfo(chatDetails.cuid))
            else -> {}
        }
    }

    /**
     * Long press on a message row (ChatMessageAdapter): opens the message options sheet. Copy puts the message text on
     * the clipboard. Delete, on the operator's own sent message (one the server has given its id), deletes it on the
     * server and marks it deleted in the chat. Resend, on a failed message, sends it again as a tap on its row does
     * (onMessageClick). Update to CRM, on a text from the other side of a visitor's chat while the portal has a CRM
     * integration (2, else 12, as LiveCrmInfoFragment picks it), opens UpdateToCrmFragment with
     * the text, for the chat's visitor's record: its contact when the live visitor is one, else its lead.
     */
    fun onMessageLongClick(message: TranscriptMessage.Message, view: View, touchOffset: Pair<Float, Float>) {
        val dialog = BottomSheetDialog(requireContext())
        val sheet = ChatTranscriptBottomSheetBinding.inflate(layoutInflater)
        val deleted = message.status == MessageStatus.Deleted
        // Failed as a tap on its row takes it (MessageViewHolder2).
        val failed = message.status in listOf(MessageStatus.Failure, MessageStatus.ReopenFailure, MessageStatus.Retry)
        val crmIntegration = if (CrmIntegrationDb.hasIntegrationId(2)) 2 else if (CrmIntegrationDb.hasIntegrationId(12)) 12 else 0
        sheet.delete.isVisible = message.side == MessageSide.RIGHT && !deleted && !failed && message.uid != null
        sheet.resend.isVisible = failed
        sheet.updatetocrm.isVisible = chatDetails.type != 2 && chatDetails.type != 3 && message.side == MessageSide.LEFT
                && !deleted && !message.text.isNullOrEmpty() && crmIntegration != 0
        sheet.copy.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.setPrimaryClip(ClipData.newPlainText("message", message.textToDisplay ?: message.text))
            dialog.dismiss()
        }
        sheet.delete.setOnClickListener {
            viewModel.deleteMessage(chatDetails.cuid, chatDetails.chid, message.uid ?: "", message.fileData?.name)
            dialog.dismiss()
        }
        sheet.resend.setOnClickListener {
            onMessageClick(message)
            dialog.dismiss()
        }
        sheet.updatetocrm.setOnClickListener {
            // UpdateToCrmFragment's keys: the chat's name, the record kind, the text, the chat and the integration.
            val crmType = runCatching { LiveVisitorUtil.getLiveVisitor(chatDetails.uvid)?.crmType }.getOrNull()
            val bundle = Bundle()
            bundle.putString("name", chatDetails.name)
            bundle.putString("opr", if (crmType == ChatDetails.CONTACT) "contact" else "lead")
            bundle.putString("msg", message.text)
            bundle.putLong("visitorid", chatDetails.cuid)
            bundle.putInt("integid", crmIntegration)
            dialog.dismiss()
            findNavController().navigate(ChatTranscriptFragmentDirections.actionChatTranscriptFragmentToUpdateToCrmFragment().actionId, bundle)
        }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    /**
     * A failed message's row (MessageViewHolder2): the message is sent again under its own client
     * id and time, a file message with its file, any other with its text.
     */
    fun onMessageClick(message: TranscriptMessage.Message) {
        val file = message.fileData?.file
        if (file != null) {
            MessagesUtil.sendMessage(
                null, chatDetails.cuid, message, chatDetails.type, file, message.text,
                onFailure = null, onComplete = null
            )
        } else {
            val time = message.time ?: System.currentTimeMillis()
            if (chatDetails.type == 2) {
                MessagesUtil.sendMessageToOperatorConversation(chatDetails.chid, chatDetails.cuid, message.text ?: "", time)
            } else if (chatDetails.type == 3) {
                MessagesUtil.sendMessageToMessageBoard(chatDetails.chid, message.text ?: "", time)
            } else {
                MessagesUtil.sendMessage(chatDetails.cuid, chatDetails.chid, message.text ?: "", message.clientMessageId ?: time.toString(), time)
            }
        }
    }

    /** An image row (ImageMessageViewHolder): the downloaded image opens in the device's viewer. */
    fun onImageMessageClick(fileCacheName: String, time: Long, senderName: String) {
        openCachedFile(fileCacheName, "image/*")
    }

    /** A file or video row: the downloaded file opens in an app for its MIME type. */
    fun onFileMessageClick(fileCacheName: String, mimeType: String) {
        openCachedFile(fileCacheName, mimeType)
    }

    /** Downloads are kept under their cache name in the cache folder FileDownloadThread writes to. */
    private fun openCachedFile(fileCacheName: String, mimeType: String) {
        val context = requireContext()
        val file = File(context.externalCacheDir ?: context.cacheDir, fileCacheName)
        if (!file.exists()) return
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        runCatching { startActivity(intent) }
    }

    /** The "edited" label of a message: tells when it was last edited. */
    fun onEditedClick(message: TranscriptMessage.Message) {
        val editedTime = message.editedTime ?: return
        Toast.makeText(requireContext(), AppUtils.formatTime(editedTime), Toast.LENGTH_SHORT).show()
    }

    /** A deleted message's row: the message options sheet, as on a long press. */
    fun onDeletedClick(message: TranscriptMessage.Message) {
        onMessageLongClick(message, requireView(), Pair(0f, 0f))
    }

    /** The manage button of the transcript's tags row opens the conversation's tags sheet. */
    fun onConversationTagsClicked() {
        // The sheet opens with the chat's tags selected.
        val tagIds = ArrayList(viewModel.conversation.value?.conversationTags.orEmpty())
        ConversationTagsBottomSheet.newInstance(chatDetails.cuid, childFragmentManager, tagIds, TAGS_LIMIT, TAGS_LIMIT)
    }

    /**
     * A visitor's avatar in the transcript opens the visitor's CRM details (the one visitor screen
     * the graph joins to this one), for this chat's visitor.
     */
    fun onVisitorImageClicked() {
        val bundle = Bundle()
        bundle.putString("uvid", chatDetails.uvid)
        findNavController().navigate(R.id.action_chatTranscriptFragment_to_crmInfoFragment, bundle)
    }

    /**
     * Asks for the unmasked text of a masked message; the answer comes back through listener.
     */
    fun getMaskedMessage(message: TranscriptMessage.Message, listener: MaskedMessageListener) {
        viewModel.syncSingleMessage(chatDetails.cuid, chatDetails.chid, message, listener)
    }

    override fun onOperatorNameClickedInInfoMessage(operatorId: Long) {
        findNavController().navigate(
            ChatTranscriptFragmentDirections.actionChatTranscriptFragmentToOperatorProfileFragment(operatorId)
        )
    }

    override fun onShowSummaryClickedInInfoMessage() {
        BottomSheetFragment().showConversationSummary(
            chatDetails.cuid, arguments?.getInt("status"), parentFragmentManager, "conversation_summary"
        )
    }

    /**
     * Plays a call recording: the calls module gives its playback credentials, the recording
     * player opens it (as an audio call of this chat's visitor); the row's progress ends either way.
     */
    override fun onPlayRecordingClicked(recordingId: String, time: Long?, onComplete: () -> Unit) {
        val context = requireContext().applicationContext
        val callUseCase = avLibraryUtil.callUseCase
        viewLifecycleOwner.lifecycleScope.launch {
            val credentials = callUseCase.getRecordingCredentialsUseCase
                .fetchResult(AppUtils.getCurrentPortal().screenName, recordingId).getOrNull() as RtcpCredentials?
            if (credentials != null) {
                val recording = RecordingData(
                    chatDetails.name, null, credentials.conferenceKey, credentials.vodKey, credentials.token,
                    SSOConstants.getServiceUrl().trimEnd('/'), credentials.url, true, RecordingMediaType.AUDIO, true
                )
                SessionProvider.instance().fetch(context, AppUtils.getLoggedInUserId().toString(), recording)
            }
            onComplete()
        }
    }

    companion object {
        /** The slide brought to its end (SlideArrowTouchListener, SlideFlingListener): the operator picks the chat up. */
        @JvmStatic
        fun onSlideCompleted(fragment: ChatTranscriptFragment) {
            fragment.mainActivity?.mainViewModel?.pickupChat(fragment.chatDetails.cuid, Hashtable())
        }

        /** The slide let go short of its end, or refused: the arrow and the filler go back, then the arrow nudges again. */
        @JvmStatic
        fun resetSlidePosition(fragment: ChatTranscriptFragment) {
            if (fragment.deviceWidth == 0) return
            fragment.resetArrow = ObjectAnimator.ofFloat(fragment.swipeArrow, "x", fragment.originalArrowPositionX).apply {
                duration = 300L
                addListener(ChatTranscriptAnimatorListener(fragment, 1))
                start()
            }
            fragment.resetSlider = ObjectAnimator.ofFloat(fragment.slideFiller, "x", fragment.originalSliderPosition).apply {
                duration = 300L
                start()
            }
        }

        /** The chat actions onChatActionSelected runs: the ones the chat action sheet offers. */
        private val SHEET_ACTIONS = setOf(
            ChatAction.InviteOperator, ChatAction.TransferChat, ChatAction.ReassignChat, ChatAction.AddNote, ChatAction.Close,
            ChatAction.EndNow, ChatAction.AssignOperator, ChatAction.ConversationTags, ChatAction.BlockIp, ChatAction.StopTranslation,
            ChatAction.Translation, ChatAction.ViewTranslatedMessage, ChatAction.ViewOriginalMessage, ChatAction.ConversationInfo,
            ChatAction.ViewConversationInfo
        )

        /** Tags a conversation may carry, and may be given at once, in the tags sheet. */
        const val TAGS_LIMIT = 10

        /**
         * The chat id of the transcript on screen, "" when none is open. The real-time handlers
         * also set it when the open visitor's chat gets its id.
         */
        @JvmField
        var currentviewchid: String? = ""

        @JvmField
        var currentviewuvid: String? = ""

        @JvmStatic
        fun getCurrentCHID(): String = currentviewchid ?: ""

        @JvmStatic
        fun getCurrentUVID(): String = currentviewuvid ?: ""

        @JvmStatic
        fun getHost(fragment: ChatTranscriptFragment): Any? = fragment.host

        @JvmStatic
        fun getSearchMenuItem(fragment: ChatTranscriptFragment): MenuItem? = fragment.searchMenuItem

        @JvmStatic
        fun getComposeView(fragment: ChatTranscriptFragment): ComposeView? = fragment.searchResultsView

        @JvmStatic
        fun getViewModel(fragment: ChatTranscriptFragment): TranscriptViewModel = fragment.viewModel

        @JvmStatic
        fun navControllerOf(fragment: ChatTranscriptFragment): NavController = fragment.findNavController()

        /**
         * The transcript's "load more" row: fetches the chunk of messages from fromTime on, then
         * runs onComplete so the row hides its progress.
         */
        @JvmStatic
        fun onMessagesRequested(fragment: ChatTranscriptFragment, fromTime: Long, toTime: Long, onComplete: () -> Unit) {
            fragment.viewModel.getMessagesAsChunk(fragment.chatDetails.cuid, fragment.chatDetails.chid, fromTime, onComplete)
        }

        /**
         * Sends a filled WhatsApp template into the chat: the text is stored and sent like a typed
         * message, and a template with media sends its file with the text as caption.
         */
        @JvmStatic
        fun sendTemplateMessage(
            fragment: ChatTranscriptFragment,
            chatId: String,
            message: String?,
            templateId: Long?,
            placeholders: Map<String, String?>,
            file: File?,
            messageType: MessageType
        ) {
            val text = message.orEmpty()
            if (file == null) {
                fragment.sendText(text)
            } else {
                val time = AppUtils.getServerTime()
                // The row is stored before the send starts, as sendText does, so that a refusal finds it to mark failed.
                SalesIQApplication.applicationScope.launch {
                    MessagesUtil.messagesUtil.insertMessage(
                        AppUtils.getCurrentPortal(),
                        TranscriptMessage.Message(
                            id = 0, soid = AppUtils.getDefaultSoid(), chatId = chatId, time = time, text = text, type = messageType,
                            sender = TranscriptMessage.Message.Sender(AppUtils.getPortalWmsId(), AppUtils.getLoggedInDisplayName()),
                            clientMessageId = time.toString(), status = MessageStatus.Progress
                        ),
                        null, chatId, MessageStatus.Progress.ordinal, messageType.value
                    )
                    fragment.viewModel.sendMessage(null, fragment.chatDetails.cuid, chatId, time, file, file.name) { }
                }
            }
        }
    }
}
