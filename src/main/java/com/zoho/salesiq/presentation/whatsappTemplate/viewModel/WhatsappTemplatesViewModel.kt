/*
 * Manages the template picker, preview and update screens: it loads templates, searches and pages
 * through them, fills a template's placeholders and sends the result into a chat. The local
 * loader's flow drives the list. On the first load each emission also starts a server fetch, and
 * server search results are merged into a separate search list. A selected template's message, its
 * components and the companion-held placeholder values and media feed the preview button state
 * (handledPreviewScreenButtons, checkPreviewButtonState). shareTemplate combines all of these into
 * the final text and hands it to the chat transcript. Most fields are Compose state, so the
 * screens recompose whenever they are reassigned.
 */
package com.zoho.salesiq.presentation.whatsappTemplate.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.zoho.salesiq.di.AppComponent
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.whatsappTemplate.model.WhatsappTemplate
import com.zoho.salesiq.presentation.whatsappTemplate.WhatsappPreviewTemplateFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.Send
import unnamed.GetTemplateByIdUseCase
import unnamed.MediaInfo
import unnamed.NoAction
import unnamed.SiqRepository
import unnamed.SuccessResult
import unnamed.TemplateHeaderMediaType
import unnamed.TemplateShareBridge
import unnamed.TemplatesEmpty
import unnamed.TemplatesInitial
import unnamed.TemplatesState
import unnamed.UpdateAndShare
import unnamed.UpdateModel
import unnamed.UpdateTemplate
import unnamed.resolveFile
import unnamed.WhatsappTemplateApi
import unnamed.WhatsappTemplateFetcher
import unnamed.WhatsappTemplateLocalSource
import unnamed.WhatsappTemplateRemoteDataSource
import unnamed.WhatsappTemplateRepositoryImpl
import unnamed.WhatsappTemplatesLoader
import unnamed.createAnalyticsBundle

/**
 * Each screen reads and writes the public vars directly, so callers must set appID, the visitor
 * and attender fields, components and templateType before the load, preview and share methods read
 * them.
 */
class WhatsappTemplatesViewModel(
    private val getTemplateByIdUseCase: GetTemplateByIdUseCase,
    private val getLocalTemplatesUseCase: WhatsappTemplatesLoader,
    private var getRemoteTemplatesUseCase: WhatsappTemplateFetcher,
    private var hasRecentTemplateUseCase: SiqRepository
) : ViewModel() {

    /**
     * Zero-based page sent to the server for unsearched fetches; loadMore raises it by one for
     * each further page.
     */
    private var page: Long = 0
    /**
     * Taken only from unsearched server results; loadMore will not page while it is false.
     */
    private var hasMore: Boolean = false

    var showSearch: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Single state the list screen renders: initial, empty or a success wrapping either the local
     * or the search list.
     */
    var whatsappTemplates by mutableStateOf<TemplatesState>(TemplatesInitial)

    /**
     * Latest emission of the local loader for the selected category; search filtering and
     * checkSearchVisibility work from this list.
     */
    var whatsappTemplatesActualData by mutableStateOf<List<WhatsappTemplate.Template>>(emptyList())

    /**
     * Local matches for the current search text, later merged with server search results.
     */
    var whatsappTemplatesSearchData by mutableStateOf<List<WhatsappTemplate.Template>>(emptyList())

    var currentType: String? = null

    /**
     * Starts without Recent; init adds it once the repository reports a recent template.
     */
    var categories by mutableStateOf(WhatsappTemplate.Category.entries.filter { it != WhatsappTemplate.Category.Recent })

    var selectedCategory by mutableStateOf(WhatsappTemplate.Category.All)

    var selectedTemplateMessage by mutableStateOf("")

    var buttons by mutableStateOf<List<WhatsappTemplate.Button>>(emptyList())

    var previewScreenButtons by mutableStateOf<UpdateModel>(NoAction)

    var components: WhatsappTemplate.Components? by mutableStateOf(null)

    /**
     * A null appID makes both the remote and the local loads return without doing anything.
     */
    var appID: Long? = 0
    var selectedTemplateId: Long? = null

    var selectedTemplateTitle: String? = null

    var isFromSearch: Boolean = false

    var loadListToTop: Boolean by mutableStateOf(false)
    var isLoadingMore: Boolean by mutableStateOf(false)

    var attenderName: String? = null
    var visitorName: String? = null
    var visitorPhone: String? = null

    var templatesSearchJob: Job? = null

    /**
     * Fetches one page, or a search, from the server on IO. Without search text it only records
     * hasMore, because the visible list comes from the local flow. With search text it merges the
     * results into the search list and publishes them.
     */
    fun getRemoteTemplates(isInitialLoad: Boolean = false) {
        val currentAppID = appID
        if (currentAppID != null) {
            viewModelScope.launch(Dispatchers.IO) {
                // A search always asks for page 0; only unsearched browsing uses the paging
                // counter.
                val templatesResult = getRemoteTemplatesUseCase.fetchTemplates(
                    currentAppID, if (searchKey.isNullOrEmpty()) page else 0, searchKey
                )
                if (templatesResult.isSuccess) {
                    val template = templatesResult.getOrNull()!!
                    if (searchKey.isNullOrBlank()) {
                        hasMore = template.hasMore
                    } else {
                        // Server hits come first, so distinctBy keeps the server copy of any id
                        // that also matched locally. For example, server [7, 9] plus search data
                        // [9, 4] gives [7, 9, 4].
                        val newList = (template.templates + whatsappTemplatesSearchData).asSequence()
                            .filter {
                                selectedCategory == WhatsappTemplate.Category.All ||
                                    selectedCategory == WhatsappTemplate.Category.Recent ||
                                    it.category == selectedCategory
                            }
                            .distinctBy { it.id }
                            .toList()
                        whatsappTemplatesSearchData = newList
                        whatsappTemplates = SuccessResult(whatsappTemplatesSearchData)
                    }
                    // An empty server page on the first load replaces whatever the local flow has
                    // shown with the empty state.
                    if (isInitialLoad && template.templates.isEmpty()) {
                        whatsappTemplates = TemplatesEmpty()
                    }
                }
                if (templatesResult.isFailure) {
                    templatesResult.errorOrNull()!!
                    // && binds tighter than ||: the list goes empty either on a failed first load
                    // with no local data, or on a failed search with no search matches.
                    if (isInitialLoad && whatsappTemplatesActualData.isEmpty() || !searchKey.isNullOrEmpty() && whatsappTemplatesSearchData.isEmpty()) {
                        whatsappTemplates = TemplatesEmpty()
                    }
                }
            }
        }
    }

    var searchKey: String? = null

    /**
     * Collects the recent-template flow for as long as the ViewModel lives. It reads appID as it
     * stands at construction, which is its default of 0.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            val recentResult = hasRecentTemplateUseCase.hasRecentTemplate(appID)
            if (recentResult.isSuccess) {
                recentResult.getOrNull()!!.collect {
                    if (it) {
                        categories = WhatsappTemplate.Category.entries
                    }
                }
            }
        }
    }

    fun checkSearchVisibility() {
        // Search is offered only when there are at least two local templates.
        showSearch.value = whatsappTemplatesActualData.size > 1
    }

    /**
     * Keeps title and message in step with the stored template while the flow emits; isFromSearch
     * lets the use case know the id was not in the local list.
     */
    fun getTemplateById() {
        viewModelScope.launch(Dispatchers.IO) {
            val templateResult = getTemplateByIdUseCase.fetchTemplate(selectedTemplateId, appID, isFromSearch)
            if (templateResult.isSuccess) {
                templateResult.getOrNull()!!.collect { template ->
                    selectedTemplateTitle = template.title
                    selectedTemplateMessage = template.message ?: ""
                }
            }
        }
    }

    private var localTemplatesJob: Job? = null

    /**
     * Cancelling the previous collector stops the old category's flow from overwriting the list
     * after the switch.
     */
    fun filterTemplatesByCategories(chip: WhatsappTemplate.Category) {
        selectedCategory = chip
        localTemplatesJob?.cancel()
        localTemplatesJob = viewModelScope.launch {
            getWhatsAppTemplatesFromLocal()
        }
    }

    /**
     * Suspends for as long as the flow emits. Each emission replaces the local list. On the first
     * load an empty emission leaves the state alone so that the server fetch can decide, and every
     * emission also starts that fetch.
     */
    suspend fun getWhatsAppTemplatesFromLocal(isInitialLoad: Boolean = false) {
        val currentAppID = appID ?: return
        val localResult = getLocalTemplatesUseCase.fetchTemplates(currentAppID, selectedCategory)
        if (localResult.isSuccess) {
            localResult.getOrNull()!!.collect { templates ->
                whatsappTemplatesActualData = templates
                if (whatsappTemplatesActualData.isNotEmpty()) {
                    whatsappTemplates = SuccessResult(whatsappTemplatesActualData)
                } else if (!isInitialLoad) {
                    whatsappTemplates = TemplatesEmpty()
                }
                // on the first load the server list is fetched as well
                if (isInitialLoad) {
                    getRemoteTemplates(isInitialLoad)
                }
            }
        }
    }

    /**
     * True when the id is absent from the local list, e.g. a template that appeared only through a
     * server search.
     */
    fun isFromSearch(selectedTemplateId: Long): Boolean {
        return whatsappTemplatesActualData.none { template ->
            template.id == selectedTemplateId
        }
    }

    //load more
    fun loadMore() {
        // Paging applies only to the All category with no search text; in every other case the
        // loading indicator is cleared.
        if (selectedCategory != WhatsappTemplate.Category.All || !searchKey.isNullOrEmpty()) {
            isLoadingMore = false
            return
        }
        // Bumps the page only while the server has reported more. Otherwise isLoadingMore becomes
        // false.
        isLoadingMore = hasMore
        if (isLoadingMore) {
            page += 1
            getRemoteTemplates()
        }
    }

    // filters by the selected category (unless All or Recent) and by the search text
    fun searchTemplates(searchText: String): TemplatesState {
        // Debounced: each call cancels the pending job, so only text left unchanged for 300 ms is
        // searched. The returned state is read before that job runs, so it is the state at the
        // time of the call.
        searchKey = searchText
        templatesSearchJob?.cancel()
        templatesSearchJob =
            viewModelScope.launch(Dispatchers.IO) {
                delay(300)
                whatsappTemplatesSearchData = whatsappTemplatesActualData.filter { template ->
                    if (selectedCategory != WhatsappTemplate.Category.All && selectedCategory != WhatsappTemplate.Category.Recent) {
                        template.category == (selectedCategory)
                    } else {
                        true
                    }
                }.filter { it.title?.contains(searchText, ignoreCase = true) == true || it.message?.contains(searchText, ignoreCase = true) == true }
                // No local match yields the initial state rather than empty, leaving room for the
                // server search to fill the list.
                whatsappTemplates = if (whatsappTemplatesSearchData.isEmpty()) {
                    TemplatesInitial
                } else {
                    SuccessResult(whatsappTemplatesSearchData)
                }
                // also search on the server for non-blank text
                if (searchText.isNotBlank()) {
                    getRemoteTemplates()
                }
            }

        return whatsappTemplates
    }

    /**
     * Same as filterTemplatesByCategories but runs on IO and can mark the first load, which adds
     * the server fetch.
     */
    fun getWhatsappTemplates(isInitialLoad: Boolean = false) {
        localTemplatesJob?.cancel()
        localTemplatesJob = viewModelScope.launch(Dispatchers.IO) {
            getWhatsAppTemplatesFromLocal(isInitialLoad)
        }
    }

    companion object {
        /**
         * Companion-level, so it is shared by every instance. When non-empty it overrides the
         * default placeholder mapping in mapTemplateValues.
         */
        var updatedMessagePlaceholders: MutableMap<String, String?> = mutableMapOf()

        /**
         * Media picked for the header, shared across instances. Share reads its file path, and the
         * button checks treat it as satisfying a media header.
         */
        var bitmapSourceFromMediaInfo: MediaInfo? by mutableStateOf(null)

        /**
         * Builds the view model as the app's Hilt graph did (no dagger-android binding holds it):
         * one templates repository over the database's template DAO and the templates API, shared
         * by the four use cases.
         */
        @JvmStatic
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            // One repository instance backs all four use cases, built from the app component's
            // Gson, database DAO and Retrofit.
            initializer {
                val component = SalesIQApplication.getAppContext().applicationInjector() as AppComponent
                val repository = WhatsappTemplateRepositoryImpl(
                    component.getGson(),
                    WhatsappTemplateLocalSource(component.getRoomDb().whatsappTemplateDao()),
                    WhatsappTemplateRemoteDataSource(component.getRetrofit().create(WhatsappTemplateApi::class.java))
                )
                WhatsappTemplatesViewModel(
                    GetTemplateByIdUseCase(repository),
                    WhatsappTemplatesLoader(repository),
                    WhatsappTemplateFetcher(repository),
                    SiqRepository(repository)
                )
            }
        }
    }

    /**
     * Plain literal replacement in map order, with a null value becoming empty. For example, "Hi
     * %visitor.name%" with {"%visitor.name%" to "Sam"} gives "Hi Sam".
     */
    fun fillPlaceholders(input: String, values: Map<String, String?>): String {
        var result = input
        values.forEach { (key, value) ->
            result = result.replace(key, value ?: "")
        }
        return result
    }

    /**
     * Returns a copy of the saved overrides if any exist. Otherwise it maps each non-empty key to
     * the known visitor or attender value and any other key to null. A null key list yields an
     * empty state map.
     */
    fun mapTemplateValues(placeholderKeys: List<String>?): Map<String, String?> {
        if (updatedMessagePlaceholders.isNotEmpty()) {
            return updatedMessagePlaceholders.toMutableMap()
        }
        return placeholderKeys?.filter { it.isNotEmpty() }?.associateWith {
            when (it) {
                "%visitor.name%" -> visitorName
                "%visitor.phone%" -> visitorPhone
                "%attender.name%" -> attenderName
                else -> {
                    null
                }
            }
        }?.toMutableMap() ?: mutableStateMapOf()
    }

    fun updatePlaceholder(value: Map<String, String?>) {
        updatedMessagePlaceholders = value.toMutableMap()
    }

    /**
     * Runs on the application-wide scope instead of viewModelScope, so it is not tied to this
     * ViewModel, which onShare pops right after calling it.
     */
    fun shareTemplate() {
        SalesIQApplication.applicationScope.launch(Dispatchers.IO) {
            // A file is resolved only when picked media carries a path. Otherwise the message is
            // sent without one.
            val file: File? = if (bitmapSourceFromMediaInfo != null && bitmapSourceFromMediaInfo!!.filePath != null) {
                resolveFile(SalesIQApplication.getAppContext(),
                    bitmapSourceFromMediaInfo!!.filePath!!
                )
            } else null
            // Document and Video headers are both sent as File; a null or unknown type falls back
            // to Text.
            val messageType: MessageType = when (templateType) {
                TemplateHeaderMediaType.Text.type -> {
                    MessageType.Text
                }

                TemplateHeaderMediaType.Document.type -> {
                    MessageType.File
                }

                TemplateHeaderMediaType.Image.type -> {
                    MessageType.Image
                }

                TemplateHeaderMediaType.Video.type -> {
                    MessageType.File
                }

                else -> {
                    MessageType.Text
                }
            }

            // Placeholders are filled in the body first, then the header and footer are wrapped
            // around the result.
            val message =
                buildFinalMessage(components, fillPlaceholders(selectedTemplateMessage, messagePlaceholders))
            // With no registered share listener nothing is sent.
            val shareListener = TemplateShareBridge.shareListener
            if (shareListener != null) {
                ChatTranscriptFragment.sendTemplateMessage(
                    shareListener.fragment as ChatTranscriptFragment,
                    shareListener.chatId,
                    message,
                    selectedTemplateId,
                    messagePlaceholders,
                    file,
                    messageType
                )
            }
        }
    }

    var focusRequesters: Map<String, FocusRequester> = emptyMap()

    var filePath: String by mutableStateOf("")

    /**
     * Placeholder key to entered value. A null value counts as unfilled and forces the Update-only
     * button in handledPreviewScreenButtons.
     */
    var messagePlaceholders: MutableMap<String, String?> by mutableStateOf(mutableStateMapOf())

    /**
     * Adds a text header only when its lowercased type is the text type and it has a message. For
     * example, header "Hi", body "B" and footer "F" give "Hi\nB\nF".
     */
    private fun buildFinalMessage(
        components: WhatsappTemplate.Components?, updatedMessage: String
    ): String {

        if (components != null) {
            val headerComponent = components.header
            val headerMsg = headerComponent?.message
            val headerType = headerComponent?.type

            val textWithHeader =
                if (headerType?.lowercase() == TemplateHeaderMediaType.Text.type && !headerMsg.isNullOrEmpty()) headerMsg + "\n" + updatedMessage
                else updatedMessage

            val footerComponent = components.footer
            val footerMsg = footerComponent?.message
            if (!footerMsg.isNullOrEmpty()) {
                return textWithHeader + "\n" + footerMsg
            } else if (textWithHeader != null) return textWithHeader
        }
        return updatedMessage
    }

    fun handledPreviewScreenButtons() {
        // True for a header that declares a non-text media type but has an empty api value,
        // meaning its media still has to be supplied.
        val isHeaderMediaEmpty =
            components != null && components?.header != null && components?.header?.api.isNullOrEmpty() && !components?.header?.type.isNullOrEmpty() && components?.header?.type?.lowercase() != TemplateHeaderMediaType.Text.type
        val isMediaValid = !isHeaderMediaEmpty || bitmapSourceFromMediaInfo != null
        val isMessagePlaceholdersValid =
            messagePlaceholders.values.none { it == null }

        // Missing media or any null placeholder offers only Update. A complete template with no
        // placeholders offers Send. Otherwise both Update and Share are offered.
        previewScreenButtons =
            if (!isMediaValid || !isMessagePlaceholdersValid) {
                UpdateTemplate(SalesIQApplication.getAppContext().getString(R.string.update_template_text))
            } else if (!isHeaderMediaEmpty && messagePlaceholders.isEmpty()) {
                Send(SalesIQApplication.getAppContext().getString(R.string.share_text))
            } else {
                UpdateAndShare(
                    SalesIQApplication.getAppContext().getString(R.string.update_and_share_text),
                    SalesIQApplication.getAppContext().getString(R.string.share_text)
                )
            }
    }

    var enableUpdateScreenPreviewButtonState: Boolean by mutableStateOf(false)

    /**
     * Debounced by 200 ms on the Default dispatcher. Update is enabled only when media is
     * satisfied and every text field holds non-blank text.
     */
    fun checkPreviewButtonState(textStates: Map<String, MutableState<TextFieldValue>>) {
        onDataChangeJob?.cancel()
        onDataChangeJob =
            viewModelScope.launch(Dispatchers.Default) {
                delay(200)
                val isHeaderMediaEmpty =
                    components != null && components?.header != null && components?.header?.api.isNullOrEmpty() && !components?.header?.type.isNullOrEmpty() && components?.header?.type?.lowercase() != TemplateHeaderMediaType.Text.type

                val isMediaValid = !isHeaderMediaEmpty || bitmapSourceFromMediaInfo != null
                val isMessagePlaceholdersValid =
                    !textStates.values.any { it.value.text.isBlank() }
                enableUpdateScreenPreviewButtonState = isMediaValid && isMessagePlaceholdersValid
            }
    }

    var onDataChangeJob: Job? = null

    /**
     * Only non-empty fields overwrite values, so a cleared field keeps its previous value. The
     * whole map is then passed to the preview screen's callback.
     */
    public fun updatePlaceholderOnPreviewClick(messageTextState: Map<String, MutableState<TextFieldValue>>?) {
        messageTextState?.forEach {
            val text = it.value.value.text
            if (text.isNotEmpty()) {
                messagePlaceholders[it.key] = text
            }
        }
        WhatsappPreviewTemplateFragment.updatePlaceholder?.invoke(messagePlaceholders)
    }

    var templateType: String? = null

    /** Update screen's Preview: keeps the filled values and returns to the preview. */
    fun onPreview(navController: NavController, forms: Map<String?, String?>?) {
        // Same merge as updatePlaceholderOnPreviewClick but from form entries, skipping null keys
        // and empty values, before returning to the preview.
        forms?.forEach { (key, value) ->
            if (key != null && !value.isNullOrEmpty()) {
                messagePlaceholders[key] = value
            }
        }
        WhatsappPreviewTemplateFragment.updatePlaceholder?.invoke(messagePlaceholders)
        navController.popBackStack()
    }

    /** Preview's Send: the template is complete, so it is shared into the chat as is. */
    fun onSend(navController: NavController) {
        onShare(navController)
    }

    /** Opens the update screen for this template; "type" is set when its media is still to be picked. */
    fun onUpdate(navController: NavController) {
        // Passes this ViewModel to createAnalyticsBundle for the navigation arguments.
        navController.navigate(R.id.open_whatsapp_template_update, createAnalyticsBundle(this))
    }

    /**
     * Sharing is launched before the pop and continues on its own scope.
     */
    fun onShare(navController: NavController) {
        shareTemplate()
        navController.popBackStack()
    }
}
