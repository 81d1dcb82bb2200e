package com.zoho.livechat.android.modules.messages.ui.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.commonpreferences.data.local.entities.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.repository.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.usecases.StartNewConversationUseCase
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.SendMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessageUseCase
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FeedbackSuspendLambda
import java.io.File
import java.io.InputStream

/**
 * The chat screen (ChatActivity's only screen), opened on a chat by its ids (arguments "chid"
 * and "convID", the acknowledgement key its row in SIQ_CONVERSATIONS is stored under) or, with
 * neither, on a new chat. The chat's messages are listed from the message store as they change
 * (the visitor's sends, the operator's replies the wms handlers store); the first text of a new
 * chat is its question and opens the conversation, later texts and picked files are sent in it,
 * as are a bot's widget answers and the suggestions the visitor taps.
 *
 * The screen has no view model: it runs the chat's use cases itself, and of the chat's broadcasts
 * it takes only the operator's typing.
 */
class ChatFragment : Fragment(), MessagesItemClickListener, MessagesWidgetListener {

    var chat: SalesIQChat? = null
    var chatId: String? = null
    var conversationId: String? = null
    internal var messagesAdapter: MessagesAdapter? = null
    lateinit var chatViewHolder: ChatViewHolder
    private var messagesJob: Job? = null

    /**
     * The screen's views the chat looks up.
     */
    class ChatViewHolder(view: View) {
        val chatRecyclerView: RecyclerView = view.findViewById(R.id.siq_chat_list)
        val chatInputLayout: View = view.findViewById(R.id.siq_chat_input_layout)
        val msgEditText: EditText = view.findViewById(R.id.siq_chat_message_input)
        val sendButton: ImageView = view.findViewById(R.id.siq_chat_send)
        val attachmentButton: ImageView = view.findViewById(R.id.siq_chat_attach)
    }

    /**
     * The operator's typing (the wms handlers' "receivelivechat" broadcast, "ontyping"), shown as
     * ChatFragmentIntentHandler shows it: the subtitle reads "typing" while the operator types in
     * this open chat (matched by its wms chat id); otherwise the subtitle is the chat's again.
     */
    private val typingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!intent.getStringExtra("message").equals("ontyping", ignoreCase = true)) {
                return
            }
            val current = chat
            isOperatorTyping = current != null && intent.getStringExtra("chid").equals(current.rchatid, ignoreCase = true) &&
                intent.getBooleanExtra("typing", false) && current.status != 4 && current.status != 3
            updateSubtitle()
        }
    }

    private var isOperatorTyping = false

    private val filePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            val stream = openInputStream(uri)
            if (stream != null) {
                uploadFile(stream, null, getFileName(uri), getDocumentSize(uri) ?: 0L, requireContext().contentResolver.getType(uri), System.currentTimeMillis())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.siq_fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chatViewHolder = ChatViewHolder(view)
        chatId = arguments?.getString("chid")
        conversationId = arguments?.getString("convID")
        messagesAdapter = MessagesAdapter(null, this, this).apply {
            visitorSender = CommonPreferencesLocalDataSource.getInstance(requireActivity().application).getVisitorWmsId()
        }
        chatViewHolder.chatRecyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        chatViewHolder.chatRecyclerView.adapter = messagesAdapter
        chatViewHolder.sendButton.setOnClickListener {
            val text = chatViewHolder.msgEditText.text.toString().trim()
            if (text.isNotEmpty()) {
                chatViewHolder.msgEditText.setText("")
                sendMessage(text)
            }
        }
        chatViewHolder.attachmentButton.setOnClickListener {
            filePicker.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            loadChatSession()
            observeMessages()
        }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(typingReceiver, IntentFilter("receivelivechat"))
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(typingReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        DeviceConfig.setChatUILive(true)
    }

    override fun onPause() {
        DeviceConfig.setChatUILive(false)
        super.onPause()
    }

    /**
     * The chat of the screen's ids, as stored.
     */
    suspend fun loadChatSession() {
        val loaded = withContext(Dispatchers.IO) {
            chatId?.let { LiveChatUtil.getChat(it) } ?: conversationId?.let { LiveChatUtil.getChatFromConvID(it) }
        }
        if (loaded != null) {
            chat = loaded
            chatId = loaded.chid
            conversationId = loaded.convID
        }
        messagesAdapter?.chat = chat
        updateSubtitle()
        DeviceConfig.setLiveChatID(chatId)
    }

    /**
     * The chat's messages, listed again whenever the store changes.
     */
    private fun observeMessages() {
        val key = conversationId ?: return
        messagesJob?.cancel()
        messagesJob = viewLifecycleOwner.lifecycleScope.launch {
            val application = requireActivity().application
            DataModule.getDatabase().getMessagesDao().getMessages(key, chatId ?: key).collectLatest { stored ->
                val messages = (stored as List<*>).map {
                    (it as com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity).toDomainEntity(application, DataModule.gson)
                }
                chat = withContext(Dispatchers.IO) { LiveChatUtil.getChatFromConvID(key) } ?: chat
                messagesAdapter?.chat = chat
                messagesAdapter?.setMessages(messages)
                updateSubtitle()
                if (messages.isNotEmpty()) {
                    chatViewHolder.chatRecyclerView.scrollToPosition(messages.size - 1)
                }
            }
        }
    }

    /**
     * The visitor's text: the question of a new chat (which opens its conversation), or a message
     * of the open one (with the widget answer it carries, if any).
     */
    fun sendMessage(text: String, respondedMessage: Message.RespondedMessage? = null) {
        val application = requireActivity().application
        lifecycleScope.launch {
            val current = chat
            if (current == null || current.visitorid == null) {
                startConversation(text)
            } else {
                SendMessageUseCase(MessagesRepository.getInstance(application))(
                    current.convID, current.chid, current.visitorid, System.currentTimeMillis().toString(), text,
                    respondedMessage = respondedMessage
                )
            }
        }
    }

    /**
     * A new chat: kept first (its row and its question, under a new acknowledgement key), then
     * opened with the server in the first of the app's departments the visitor may chat with.
     */
    private suspend fun startConversation(question: String) {
        val application = requireActivity().application
        val time = System.currentTimeMillis()
        val acknowledgementKey = conversationId ?: time.toString()
        val newChat = chat ?: SalesIQChat(acknowledgementKey, TEMP_CHID, null, time, 1)
        newChat.question = question
        chat = newChat
        chatId = newChat.chid
        conversationId = acknowledgementKey
        withContext(Dispatchers.IO) { CursorUtility.syncConversation(newChat) }
        SyncMessageUseCase(MessagesRepository.getInstance(application))(
            Message(
                acknowledgementKey, null, newChat.chid ?: TEMP_CHID, Message.Type.Question, Message.Status.Sending, time.toString(),
                content = question, serverTime = time, clientTime = time,
                sender = CommonPreferencesLocalDataSource.getInstance(application).getVisitorWmsId(), senderName = LiveChatUtil.getVisitorName()
            )
        )
        observeMessages()
        val departmentId = withContext(Dispatchers.IO) { DepartmentsUtil.getValidDepartments(false, null).firstOrNull()?.id }
        val result = StartNewConversationUseCase(ConversationsRepository.getInstance(application))(
            acknowledgementKey, departmentId, false, false, null, null, DeviceConfig.getPreferences()?.getString("page_title", null)
        )
        loadChatSession()
        if (!result.isSuccess) {
            Toast.makeText(application, R.string.livechat_chat_start_failed, Toast.LENGTH_SHORT).show()
        }
        observeMessages()
    }

    /**
     * A file the visitor picked: kept in the chat's files folder under its name and time, then
     * sent in the open conversation as a message of its kind (image, audio, video or file).
     */
    fun uploadFile(stream: InputStream, file: File?, fileName: String?, fileSize: Long, mimeType: String?, time: Long) {
        val current = chat ?: run { stream.close(); return }
        val conversation = current.visitorid ?: run { stream.close(); return }
        val application = requireActivity().application
        lifecycleScope.launch {
            val kept = withContext(Dispatchers.IO) {
                (file ?: ImageUtils.getFileFromDisk(ImageUtils.getFileName(fileName, time))).also { target ->
                    if (file == null) {
                        stream.use { input -> target.outputStream().use { input.copyTo(it) } }
                    }
                }
            }
            val type = when {
                mimeType == null -> Message.Type.File
                mimeType.startsWith("image/") -> Message.Type.Image
                mimeType.startsWith("audio/") -> Message.Type.Audio
                mimeType.startsWith("video/") -> Message.Type.Video
                else -> Message.Type.File
            }
            SendMessageUseCase(MessagesRepository.getInstance(application))(
                current.convID, current.chid, conversation, time.toString(), null, type,
                Message.Attachment(fileName = fileName ?: kept.name, size = if (fileSize > 0) fileSize else kept.length(), content = mimeType),
                Message.Extras(localFilePath = kept.absolutePath, localFileName = kept.name, localFileSize = kept.length()),
                null, listOf(kept)
            )
        }
    }

    fun openInputStream(uri: Uri?): InputStream? = uri?.let { requireContext().contentResolver.openInputStream(it) }

    fun getDocumentSize(uri: Uri): Long? = queryColumn(uri, OpenableColumns.SIZE)?.toLongOrNull()

    private fun getFileName(uri: Uri): String = queryColumn(uri, OpenableColumns.DISPLAY_NAME) ?: uri.lastPathSegment ?: "file"

    private fun queryColumn(uri: Uri, column: String): String? =
        requireContext().contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && cursor.getColumnIndex(column) >= 0) cursor.getString(cursor.getColumnIndex(column)) else null
        }

    /**
     * The screen's title: the operator or department the chat is with ("typing" while the
     * operator types).
     */
    fun updateSubtitle() {
        val title = if (isOperatorTyping) getString(R.string.livechat_messages_operator_typing) else chat?.attenderName ?: chat?.departmentName
        (activity as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.subtitle = title?.let { LiveChatUtil.unescapeHtml(it) }
        updateChatViews()
    }

    /**
     * An ended chat (status 4) takes no more input; the menu offers ending an open one.
     */
    fun updateChatViews() {
        chatViewHolder.chatInputLayout.visibility = if (chat?.status == 4) View.GONE else View.VISIBLE
        activity?.invalidateOptionsMenu()
    }

    /**
     * The visitor ends the open chat (the operator is told); once the server has ended it, the
     * chat shows the ended notice as its info line and takes no more input.
     */
    fun endChat() {
        val current = chat ?: return
        val application = requireActivity().application
        lifecycleScope.launch {
            val result = ConversationsRepository.getInstance(application).endConversation(current.visitorid, true)
            if (!result.isSuccess) {
                Toast.makeText(application, R.string.livechat_chat_end_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            val time = System.currentTimeMillis()
            SyncMessageUseCase(MessagesRepository.getInstance(application))(
                Message(
                    current.convID, current.visitorid, current.chid ?: TEMP_CHID, Message.Type.InfoMessage, Message.Status.Sent, time.toString(),
                    serverTime = time, clientTime = time,
                    infoMessage = Message.InfoMessage(application.getString(R.string.livechat_chat_ended), Message.InfoMessage.Mode.EndChat.value, time.toString(), null, null, null)
                ), true
            )
            loadChatSession()
            // The ended chat gets its feedback card, on the library's scope (as a pushed end does,
            // ChatMessageUtils.logChatEvent).
            val stackTrace = Log.getStackTraceString(Throwable())
            MobilistenCoroutine.applicationScope.launch {
                FeedbackSuspendLambda(0L, application, LiveChatUtil.getChat(current.chid), current.status, stackTrace, System.currentTimeMillis()).invoke()
            }
        }
    }

    /**
     * A bot's widget answered (an option, a typed name, e-mail or address, a like): its text is
     * sent as the visitor's message, with the widget's type, value and option id as the message it
     * responds to.
     */
    override fun doSendMessage(message: String?, type: Message.Type?, data: Any?, name: String?) {
        sendMessage(message ?: return, Message.RespondedMessage(type, data, name))
    }

    /**
     * A suggestion under a bot's message: sent as the visitor's text (with the suggestion's type
     * and id when the row gives them).
     */
    override fun onSuggestionClick(label: String?, type: Message.Type?, responseID: String?, name: String?) {
        sendMessage(label ?: return, type?.let { Message.RespondedMessage(it, responseID, name) })
    }

    // Taps on the department chooser, campaign suggestion and pre-chat form rows do nothing.
    override fun onDepartmentSelection(department: Department?) {}
    override fun onCampaignSuggestionSelection(value: String?, readMore: Boolean) {}
    override fun onFormMessageSkip() {}

    override fun onRatingIconClick(message: Message) {
        LiveChatUtil.showFeedbackDialog(context, chat, message.attachment?.rating ?: 0)
    }

    // These taps do nothing: the image row's image and file taps open no viewer or player, cancel
    // and retry do nothing (uploads run to the end), and the request-log row's tap sends no logs.
    override fun onLoadMoreClick(message: Message) {}
    override fun onReopenClick(channelId: String?, topicId: String?, message: String?) {}
    override fun onCancelIconClick(channelId: String?, topicId: String?) {}
    override fun onRetry(channelId: String?, topicId: String?) {}
    override fun onFileClick(file: File?) {}
    override fun onImageClick(fileIcon: ImageView?, message: Message?) {}
    override fun onMessageFailedIconClick(message: Message?, position: Int) {}
    override fun onMessageLongClick(message: Message?) {}
    override fun onRequestLog() {}
    override fun onBotCardImageClick(message: Message?) {}
    override fun onCarouselBotCardImageClick(message: Message?, index: Int) {}
    override fun onEmailTranscriptClick() {}
    override fun onInlineForm() {}

    companion object {
        const val TEMP_CHID = "temp_chid"
    }
}
