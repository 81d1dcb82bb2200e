/*
 * Backs a screen that lists help articles and FAQs, shows a single article or FAQ, and sends an
 * FAQ into a chat. Loading works by collecting flows from the use cases into Compose state. Each
 * new search cancels the previous collectors before starting new ones. The two list collectors
 * share one visibility flag. Sending runs on the application-wide scope, so a send started here is
 * not cancelled when the ViewModel is cleared. The pending reply-to id is attached to the next
 * send and then cleared.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.articles.usecase.GetArticleUseCase
import com.zoho.salesiq.domain.articles.usecase.GetArticlesUseCase
import com.zoho.salesiq.domain.articles.usecase.SyncArticlesUseCase
import com.zoho.salesiq.domain.faqs.entities.Faq
import com.zoho.salesiq.domain.faqs.usecase.GetFaqUseCase
import com.zoho.salesiq.domain.faqs.usecase.GetFaqsUseCase
import com.zoho.salesiq.domain.faqs.usecase.SyncFaqsUseCase
import com.zoho.salesiq.domain.messages.usecase.InsertAndSendMessageUseCase
import unnamed.AppUtils

class ArticlesAndFaqsViewModel(
    private val syncArticles: SyncArticlesUseCase,
    private val getArticles: GetArticlesUseCase,
    private val getArticle: GetArticleUseCase,
    private val syncFaqs: SyncFaqsUseCase,
    private val getFaqs: GetFaqsUseCase,
    private val getFaq: GetFaqUseCase,
    private val insertAndSendMessage: InsertAndSendMessageUseCase,
) : ViewModel() {

    /**
     * The running collectors are kept so the next search can cancel them; without this, an older
     * search could keep emitting and overwrite the newer list.
     */
    private var getArticlesJob: Job? = null
    private var getFaqsJob: Job? = null
    /**
     * Unlike viewModelScope, work launched here outlives this ViewModel.
     */
    private val appScope = SalesIQApplication.applicationScope

    /**
     * Null means nothing has been collected yet or the flow emitted null, which is distinct from
     * an empty list.
     */
    private val articlesMutableState: MutableState<List<Article>?> =
        mutableStateOf(null)
    val articles: State<List<Article>?>
        get() = articlesMutableState

    private val faqsMutableState: MutableState<List<Faq>?> = mutableStateOf(null)
    val faqs: State<List<Faq>?>
        get() = faqsMutableState

    private val _article: MutableState<Article?> = mutableStateOf(null)
    val article: State<Article?>
        get() = _article

    private val _faq: MutableState<Faq?> = mutableStateOf(null)
    val faq: State<Faq?>
        get() = _faq

    /**
     * Shared by both list collectors: either one can turn it on, and a null emission from either
     * turns it off.
     */
    private val _isListVisible = mutableStateOf(false)
    val isListVisible: State<Boolean>
        get() = _isListVisible

    private val _isArticlesPageEndReached = mutableStateOf(false)
    val isArticlesPageEndReached: State<Boolean>
        get() = _isArticlesPageEndReached

    private val _isFaqsPageEndReached = mutableStateOf(false)
    val isFaqsPageEndReached: State<Boolean>
        get() = _isFaqsPageEndReached

    private val _chatId: MutableState<String?> = mutableStateOf(null)
    val chatId: State<String?>
        get() = _chatId

    private val _conversationId: MutableState<Long?> =  mutableStateOf(null)
    val conversationId: State<Long?>
        get() = _conversationId

    private val _tag = mutableIntStateOf(0)
    val tag: State<Int>
        get() = _tag

    private val _searchKey: MutableState<String?> = mutableStateOf(null)
    /**
     * Holds the last key passed to getArticlesAndFaqs, which is "" by default rather than null.
     */
    var searchKey: State<String?> = _searchKey

    /**
     * Set by setReplyToUid, read by both send methods and cleared after each send.
     */
    private val replyToUid: MutableState<String?> = mutableStateOf(null)

    private val _isBottomSheetExpanded: MutableState<Boolean> = mutableStateOf(false)
    val isBottomSheetExpanded: State<Boolean>
        get() = _isBottomSheetExpanded


    /**
     * If a use case returns a failed Result, getOrNull gives null and no collection starts, so
     * that list keeps its previous value. For example, articles emit [] (list stays hidden), then
     * FAQs emit [f1] (list shown), then articles emit [] again (list stays shown, because the flag
     * is only set while hidden).
     */
    fun getArticlesAndFaqs(searchKey: String = "", canShowSearch: ((Boolean) -> Unit)? = null) {
        _searchKey.value = searchKey
        // Both jobs are cancelled before relaunching, so only collectors for the current key write
        // state.
        getArticlesJob?.cancel()
        getFaqsJob?.cancel()
        getArticlesJob = viewModelScope.launch {
            getArticles(AppUtils.getCurrentPortal(), searchKey).getOrNull()?.collect {
                    // A null emission clears the list and hides it, even if the other list has
                    // items.
                    if (it == null) {
                        articlesMutableState.value = null
                        setListVisibility(false)
                        return@collect
                    }
                    // Called on every non-null emission, including empty lists.
                    canShowSearch?.invoke(true)
                    // Visibility is only ever switched on here, never off, so a later empty list
                    // does not hide a list that is already shown.
                    if (!_isListVisible.value) {
                        setListVisibility(!it.isNullOrEmpty())
                    }
                    articlesMutableState.value = it
                }
        }
        getFaqsJob = viewModelScope.launch {
            getFaqs(AppUtils.getCurrentPortal(), searchKey).getOrNull()?.collect {
                if (it == null) {
                    faqsMutableState.value = null
                    setListVisibility(false)
                    return@collect
                }
                canShowSearch?.invoke(true)
                if (!_isListVisible.value) {
                    setListVisibility(!it.isNullOrEmpty())
                }
                faqsMutableState.value = it
            }
        }
    }


    /**
     * The message is passed through unchanged, with 1 and three nulls in fixed positions;
     * sendMessageV2 differs only in passing an FAQ id in the third of those nulls.
     */
    fun insertAndSendMessage(message: TranscriptMessage.Message, conversationId: Long) {
        appScope.launch {
            val portal = AppUtils.getCurrentPortal()
            insertAndSendMessage(
                portal,
                conversationId,
                message,
                1,
                null,
                null,
                null,
                replyToUid.value
            )
            // Cleared after the send call returns, so the next message is not sent as a reply to
            // the same one.
            replyToUid.value = null
        }
    }


    /**
     * The text shared for a FAQ. No share-code service is in this tree, so the text is the
     * fallback (the FAQ's default question).
     */
    fun getFaqShareCode(accountId: String?, faqId: String, fallback: String): LiveData<String> =
        MutableLiveData(fallback)

    /**
     * The text shared for an article. No share-code service is in this tree, so the text is the
     * article's title.
     */
    fun getArticleShareCode(accountId: String?, artId: String, title: String): LiveData<String> =
        MutableLiveData(title)

    /**
     * Sends the FAQ into the chat as a text message carrying the FAQ id (sent under "resource"
     * with type "faq").
     */
    fun sendMessageV2(faq: Faq, text: String, conversationId: Long, chatId: String) {
        appScope.launch {
            // One timestamp serves as both the message time and, as a string, the client message
            // id; for example, 12345 gives time 12345 and clientMessageId "12345".
            val now = AppUtils.getServerTime()
            // Built locally with id 0 and status Progress, with the sender taken from the
            // logged-in user.
            val message = TranscriptMessage.Message(
                id = 0,
                soid = AppUtils.getDefaultSoid(),
                chatId = chatId,
                time = now,
                text = text,
                type = MessageType.Text,
                sender = TranscriptMessage.Message.Sender(
                    id = AppUtils.getUserWmsId(AppUtils.getLoggedInUserId()),
                    name = AppUtils.getLoggedInDisplayName(),
                ),
                clientMessageId = now.toString(),
                status = MessageStatus.Progress,
            )
            insertAndSendMessage(
                AppUtils.getCurrentPortal(),
                conversationId,
                message,
                1,
                null,
                null,
                faq.id,
                replyToUid.value
            )
            replyToUid.value = null
        }
    }

    fun setChatId(chatId: String){
        _chatId.value = chatId
    }
    fun setConversationId(conversationId: Long){
        _conversationId.value = conversationId
    }

    fun setIsBottomSheetExpanded(isBottomSheetExpanded: Boolean) {
        _isBottomSheetExpanded.value = isBottomSheetExpanded
    }

    fun setListVisibility(isVisible: Boolean) {
        _isListVisible.value = isVisible
    }

    fun setReplyToUid(replyToUid: String?) {
        this.replyToUid.value = replyToUid
    }

    fun setTag(tag: Int) {
        _tag.value = tag
    }


    /**
     * On success the returned Boolean becomes the end-of-pages flag; on failure the flag keeps its
     * previous value.
     */
    fun syncArticles(page: Int) {
        viewModelScope.launch {
            syncArticles(
                AppUtils.getCurrentPortal(),
                page
            ).let{
                if(it.isSuccess){
                    _isArticlesPageEndReached.value = it.getOrNull()!!
                }
            }
        }
    }
    /**
     * Mirrors syncArticles for FAQs, with its own end-of-pages flag.
     */
    fun syncFaqs(page: Int) {
        viewModelScope.launch {
            syncFaqs(
                AppUtils.getCurrentPortal(),
                page
            ).let {
                if(it.isSuccess){
                    _isFaqsPageEndReached.value = it.getOrNull()!!
                }
            }
        }
    }

    fun getArticle(id: Long) {
        // Cleared at once so the screen does not show the previously opened article while the new
        // one loads; if the load fails, it stays null.
        _article.value = null
        viewModelScope.launch {
            _article.value = getArticle(AppUtils.getCurrentPortal(), id).getOrNull()
        }
    }

    fun getFaq(id: Long) {
        // Same reset-then-load pattern as getArticle; a failed load leaves the FAQ null.
        _faq.value = null
        viewModelScope.launch {
            _faq.value = getFaq(AppUtils.getCurrentPortal(), id).getOrNull()
        }
    }
}
