/*
 * Shows the widgets attached to one record of a portal as Compose content inside a classic Android
 * view. The view also drives the toolbar search and the widget actions. initialize stores the
 * portal, module, record ids and transcript callbacks. loadWidgets then shows a spinner, requests
 * widget meta and syncs widgets on an IO scope, while a database flow feeds widgetsLiveData, whose
 * observer swaps in the list. Button, navigate and search taps call invokeWidgetAction and pass
 * any returned widget to handleWidgetAction. That method opens a form, refreshes a navigation
 * sheet or the cached list, or shows banners. SavedState carries the ids across recreation, and
 * content only changes after onAttachedToWindow has found a lifecycle owner.
 */
package com.zoho.salesiq.presentation.widgets.customviews

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MenuItem
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.salesiq.R
import com.zoho.salesiq.di.AppComponent
import com.zoho.salesiq.domain.widgets.usecases.FormCancelHandlerUseCase
import com.zoho.salesiq.domain.widgets.usecases.FormChangeHandlerUseCase
import com.zoho.salesiq.domain.widgets.usecases.FormDynamicFieldQueryHandlerUseCase
import com.zoho.salesiq.domain.widgets.usecases.FormFileDeleteUseCase
import com.zoho.salesiq.domain.widgets.usecases.FormFileUploadUseCase
import com.zoho.salesiq.domain.widgets.usecases.FormSubmitHandlerUseCase
import com.zoho.salesiq.domain.widgets.usecases.GetWidgetsMetaUseCase
import com.zoho.salesiq.domain.widgets.usecases.GetWidgetsUseCase
import com.zoho.salesiq.domain.widgets.usecases.InvokeWidgetActionUseCase
import com.zoho.salesiq.domain.widgets.usecases.SyncWidgetsUseCase
import com.zoho.salesiq.domain.widgets.usecases.UpdateWidgetsUseCase
import javax.inject.Inject
import retrofit2.Retrofit
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.SalesIQApplication
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import unnamed.FormDialog
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.TranscriptCallbacks
import androidx.appcompat.widget.SearchView
import unnamed.WidgetsViewCallback
import unnamed.AppUtils.isTablet
import com.zoho.salesiq.presentation.widgets.composeui.attributeResource

/**
 * Implements the SearchView query listener and the menu-item expand listener, so a toolbar search
 * action can be wired straight to this view.
 */
@Stable
class WidgetsView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attr, defStyleAttr), SearchView.OnQueryTextListener,
    MenuItem.OnActionExpandListener {
    /**
     * Every use-case call is launched here, off the main thread. Results that touch views switch
     * to Dispatchers.Main with withContext before handleWidgetAction runs.
     */
    internal val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Holds the latest widget list from the database. loadingObserver renders it, and
     * handleWidgetAction reads its value to patch sections. It is written with postValue because
     * the writes come from the IO scope.
     */
    private val widgetsLiveData: MutableLiveData<List<Widget>> = MutableLiveData()
    /**
     * Lazy, so it is read only after the init block below has injected retrofit. It is first
     * needed when WidgetsList composes.
     */
    private val baseUrl: String by lazy {
        getRetrofit().baseUrl().toString()
    }
    /**
     * Sent as the client type on every widget call: "tablet" when isTablet() is true, otherwise
     * "mobile".
     */
    internal val clientType
        get() = if (isTablet()) {
            "tablet"
        } else {
            "mobile"
        }

    private var entityId: Long? = null
    internal var portal: Portal? = null
    private var module: Module? = null
    private var moduleRecordId: Long? = null
    private var portalName: String? = null
    private var userId: String? = null
    internal var searchQuery: String? = null
    internal var searchFilter: String? = null
    internal var searchTag: String? = null
    /**
     * Stays null until a sync ends, then is true after success and false after failure.
     * loadingObserver renders only once it is non-null, and it is saved as widgetFetchSuccess.
     */
    private var restoredFromDb: Boolean? = null
    /**
     * Cancelled on every text change and on collapse, so only the newest search text is written.
     */
    private var searchJob: Job? = null
    /**
     * Non-null while a sync runs. loadWidgets uses it to refuse a second sync.
     */
    private var loadJob: Job? = null
    /**
     * Collects the database flow. It is replaced on each getWidgetsFromDb call and cancelled on
     * ON_DESTROY.
     */
    private var dbJob: Job? = null
    internal var callback: TranscriptCallbacks? = null
    private var navigationSheet: NavigationBottomSheet? = null
    private var composeContent: (@Composable () -> Unit)? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var lifecycle: Lifecycle? = null

    /**
     * Search text shared with the widget composables and the navigation sheet. It is cleared after
     * each button action.
     */
    val searchState: MutableState<String> = mutableStateOf("")
    @Inject lateinit var retrofit: Retrofit
    @Inject lateinit var getWidgetsMeta: GetWidgetsMetaUseCase
    @Inject lateinit var syncWidgets: SyncWidgetsUseCase
    @Inject lateinit var getWidgets: GetWidgetsUseCase
    @Inject lateinit var updateWidgets: UpdateWidgetsUseCase
    @Inject lateinit var invokeWidgetAction: InvokeWidgetActionUseCase
    @Inject lateinit var formSubmitHandler: FormSubmitHandlerUseCase
    @Inject lateinit var formCancelHandler: FormCancelHandlerUseCase
    @Inject lateinit var formChangeHandler: FormChangeHandlerUseCase
    @Inject lateinit var formDynamicFieldQueryHandler: FormDynamicFieldQueryHandlerUseCase
    @Inject lateinit var formFileUpload: FormFileUploadUseCase
    @Inject lateinit var formFileDelete: FormFileDeleteUseCase

    init {
        // The app's component fills the use cases above (AppComponent.inject).
        (SalesIQApplication.getAppContext().applicationInjector() as AppComponent).inject(this)
    }
    /**
     * observeForever has no lifecycle, so the observer must be removed by hand here. Destroy also
     * restores the exception handler captured at construction and stops the database collection.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
            widgetsLiveData.removeObserver(loadingObserver)
            dbJob?.cancel()
        }
    }
    /**
     * One shared instance, so showLoading can tell by identity whether any content has been shown
     * yet.
     */
    private val emptyContent: @Composable () -> Unit = {}
    /**
     * Read by Content(). Assigning a new lambda recomposes the view.
     */
    private val _contentState = mutableStateOf(emptyContent)

    init {
        // The framework calls onSaveInstanceState and onRestoreInstanceState only while these are
        // on and the view has an id.
        isSaveEnabled = true
        isSaveFromParentEnabled = true
    }

    /**
     * Captured while the property initialises, before the next init block replaces the
     * process-wide handler.
     */
    var defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    init {
        // Replaces the default handler with one that only forwards to the captured one. ON_DESTROY
        // puts the captured handler back.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }

    // Shows the widget list once widgets arrive from the database
    private val loadingObserver = Observer<List<Widget>?> { widgets ->
        if (restoredFromDb != null && widgets != null) {
            setContent { WidgetsList(widgets) }
        }
    }
    /**
     * Builds a new sheet for each navigate tap and keeps it in navigationSheet, where
     * handleWidgetAction later updates or dismisses it. The view's context must be a
     * FragmentActivity or the cast throws. The sheet gets the shared search text, the button and
     * client-action handlers, WidgetsViewCallback with kind 0, and a fetch function backed by
     * searchWidgetLambda.
     */
    private val navigateHandler: (String, String, String, String, String) -> Unit = { responseId, widgetId, sectionName, actionName, title ->
        val sheet = NavigationBottomSheet()
        navigationSheet = sheet
        @Suppress("UNCHECKED_CAST")
        sheet.showSheet(
            (context as FragmentActivity).supportFragmentManager, title, widgetId, actionName,
            searchState as MutableState<Any?>, buttonClickHandler, WidgetsViewCallback(this, 0), clientActionHandler,
            FetchWidgetFunction { id, response, section, query -> searchWidgetLambda(id, response, section, query) }
        )
        // The "section_navigate" answer fills the sheet's section (handleWidgetAction).
        scope.launch { handleNavigateAction(widgetId, responseId, sectionName, actionName) }
    }
    /**
     * The parameters are Any? to match the sheet's handler shape. Each one is cast to String
     * inside the coroutine, so a null or non-String argument makes that coroutine throw.
     */
    private val buttonClickHandler: (Any?, Any?, Any?, Any?, Any?) -> Unit = { responseId, widgetId, sectionName, actionName, label ->
        scope.launch {
            handleButtonAction(widgetId as String, responseId as String, sectionName as String, actionName as String, label as String)
        }
    }
    // A widget's client action has no handler: the tap does nothing.
    private val clientActionHandler: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
    /**
     * Stores the submitted text, then searches. searchWidgets needs searchQuery, searchFilter and
     * searchTag to be set already.
     */
    private val searchSubmitHandler: (String) -> Unit = { query ->
        searchState.value = query
        scope.launch { searchWidgets(query) }
    }


    /**
     * name is sent with sync, get, update and meta calls, and entity with action and meta calls.
     * Conversations, for example, sends "conversations" and "conversation". Module is Serializable
     * so it can travel inside SavedState.
     */
    sealed class Module(internal val name: String, internal val entity: String) : Serializable {
        object Conversations : Module(name = "conversations", entity = "conversation")
        object Contacts : Module(name = "contacts", entity = "contact")
        object Companies : Module(name = "companies", entity = "company")
        object Leads : Module(name = "leads", entity = "lead")
    }

    /**
     * appId carries moduleRecordId and widgetFetchSuccess carries restoredFromDb. portalName,
     * userId and callback are not saved, so they must be set again after recreation.
     */
    @Parcelize
    internal class SavedState(val superSavedState: Parcelable?,
                              val portal: Portal?,
                              val entityId: Long?,
                              val module: Module?,
                              val appId: Long?,
                              val widgetFetchSuccess: Boolean?) :
        Parcelable

    @Composable
    override fun Content() {
        // Reading the state here is what makes later assignments recompose the view.
        _contentState.value()
    }

    @Composable
    fun WidgetsList(widgets: List<Widget>) {
        // Draws one composable per widget in list order. portal must be set or the !! throws. List
        // items get WidgetsViewCallback kind 1, while the sheet gets kind 0.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(attributeResource(R.attr.widget_list_background))
        ) {
            for (widget in widgets) {
                com.zoho.salesiq.presentation.widgets.composeui.Widget(
                    widget,
                    baseUrl,
                    portal!!.screenName,
                    searchState,
                    buttonClickHandler,
                    navigateHandler,
                    clientActionHandler,
                    WidgetsViewCallback(this@WidgetsView, 1)
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Looked up on every attach, because the view may be re-attached under a different
        // lifecycle owner.
        val lifecycleOwner = findViewTreeLifecycleOwner()
        this.lifecycleOwner = lifecycleOwner
        if (lifecycleOwner != null) {
            val updatedLifecycle = lifecycleOwner.lifecycle
            // Moves the destroy observer off the old lifecycle and onto the new one, so it is
            // registered once and the cleanup follows the current host.
            if (updatedLifecycle != lifecycle) {
                lifecycle?.removeObserver(lifecycleObserver)
                lifecycle = updatedLifecycle
                updatedLifecycle.addObserver(lifecycleObserver)
            }
        }
    }



    override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
        // Returning true lets the search action view expand.
        return true
    }

    override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
        // Clears the search target that WidgetsViewCallback set and cancels any pending text
        // update. Returning true lets the action view collapse.
        searchQuery = null
        searchTag = null
        searchFilter = null
        searchJob?.cancel()
        return true
    }





    /**
     * Returns false so SearchView keeps its default handling. Each keystroke cancels the previous
     * pending write, so only the newest text lands in searchState.
     */
    override fun onQueryTextChange(newText: String?) =
        false.also {
            searchJob?.cancel()
            searchJob = scope.launch {
                searchState.value = newText.orEmpty()
            }
        }


    override fun onQueryTextSubmit(
        query: String?
    ) = false.also {
        // A null query is ignored. The method still returns false, so SearchView applies its
        // default submit handling.
        if (query != null) {
            searchSubmitHandler(query)
        }
    }



    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any state that is not SavedState is handed to the superclass unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superSavedState)
        entityId = state.entityId
        portal = state.portal
        module = state.module
        moduleRecordId = state.appId

        restoredFromDb = state.widgetFetchSuccess
        // A fetch that succeeded before recreation is not repeated; the cached widgets are read
        // from the database.
        if (restoredFromDb == true) {
            getWidgetsFromDb()
            return
        }

        // With all four ids restored, the widgets are synced again. loadWidgets also needs
        // callback, which is not saved, so initialize must already have set it.
        if (entityId != null && portal != null && module != null && moduleRecordId != null) {
            loadWidgets()
        } else {
            // Runs a content-free lambda. It is still a new instance, so showLoading will no
            // longer see emptyContent.
            setContent {}
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // Writes restoredFromDb into widgetFetchSuccess and moduleRecordId into appId, matching
        // onRestoreInstanceState.
        return SavedState(superState, portal, entityId, module, moduleRecordId, restoredFromDb)
    }




    private fun getWidgetsFromDb() {
        // The observer only renders once restoredFromDb is set, so emissions before a sync ends
        // are stored but not drawn.
        widgetsLiveData.observeForever(loadingObserver)
        dbJob?.cancel()
        // getWidgets returns a result wrapping a flow. A failed result collects nothing, and each
        // emitted list is posted to the live data. portal, module and moduleRecordId must be set.
        dbJob = scope.launch {
            getWidgets(portal!!, module!!.name, moduleRecordId!!)
                .getOrNull()?.collect {
                    widgetsLiveData.postValue(it)
                }
        }
    }


    @JvmName("retrofitOf")
    private fun getRetrofit() = retrofit




    private fun setContent(composeContent: @Composable () -> Unit) {
        // Content is dropped if the view has not yet found a lifecycle owner on attach.
        val lifecycleOwner = lifecycleOwner ?: return
        // launchWhenCreated delays the swap until the owner is at least CREATED. The stored
        // content is then moved into the state, and the latest call wins.
        lifecycleOwner.lifecycleScope.launchWhenCreated {
            this@WidgetsView.composeContent = composeContent
            flushPendingContent()
        }
    }

    /**
     * Moves any pending compose content into the content state and clears it.
     */
    private fun flushPendingContent() {
        // Each flush wraps the content in a new lambda. After the first flush, _contentState never
        // equals emptyContent again.
        composeContent?.let { content ->
            _contentState.value = { content() }
            composeContent = null
        }
    }

    /**
     * Exposes the shared empty instance so callers can compare content by identity.
     */
    fun getEmptyContent(): @Composable () -> Unit = emptyContent

    /**
     * Sends a "button" action; on success shows the returned widget with [label],
     * then resets [searchState].
     */
    internal suspend fun handleButtonAction(
        widgetId: String,
        responseId: String,
        sectionName: String,
        actionName: String,
        label: String
    ) {
        // Sends action type "button" with the action name and no search text. The record is
        // identified by module entity and moduleRecordId.
        val result = invokeWidgetAction(
            clientType, portal!!, widgetId, responseId, sectionName, "button", actionName, null,
            module!!.entity, moduleRecordId!!
        )
        // A failed call is not reported to the user, apart from the search reset below.
        if (result.isSuccess) {
            result.getOrNull()?.let { withContext(Dispatchers.Main) { handleWidgetAction(it, label) } }
        }
        // Reset after every button action, whether or not it succeeded.
        searchState.value = ""
    }

    /**
     * Sends a "navigate" action and shows the returned widget, if any.
     */
    internal suspend fun handleNavigateAction(
        widgetId: String,
        responseId: String,
        sectionName: String,
        actionName: String
    ) {
        val result = invokeWidgetAction(
            clientType, portal!!, widgetId, responseId, sectionName, "navigate", actionName, null,
            module!!.entity, moduleRecordId!!
        )
        // A failure or a null widget leaves the screen unchanged.
        result.getOrNull()?.let { withContext(Dispatchers.Main) { handleWidgetAction(it, null) } }
    }

    /**
     * Sends a "navigate_back" action and shows the returned widget, if any.
     * Same call shape as navigate; only the action type differs.
     */
    internal suspend fun handleNavigateBackAction(
        widgetId: String,
        responseId: String,
        sectionName: String,
        actionName: String
    ) {
        val result = invokeWidgetAction(
            clientType, portal!!, widgetId, responseId, sectionName, "navigate_back", actionName, null,
            module!!.entity, moduleRecordId!!
        )
        // As with navigate, a failure or a null widget leaves the screen unchanged.
        result.getOrNull()?.let { withContext(Dispatchers.Main) { handleWidgetAction(it, null) } }
    }

    /**
     * Runs a widget search with the fields WidgetsViewCallback set (searchQuery holds the widget
     * id, searchFilter the response id, searchTag the section name). When a widget comes back the
     * transcript's compose view shows it; the callbacks are notified on success and on failure.
     */
    internal suspend fun searchWidgets(query: String) {
        val result = searchWidgetLambda(searchQuery!!, searchFilter!!, searchTag!!, query)
        if (result.isSuccess) {
            val widget = result.getOrNull()
            // Rechecked after the suspend call. With no widget onSearchFinished is still called; if
            // searchFilter or searchTag was cleared meanwhile, it is not.
            if (widget == null) callback?.onSearchFinished()
            if (widget != null && searchFilter != null && searchTag != null) {
                callback?.onSearchFinished()
                callback?.let { callbacks ->
                    withContext(Dispatchers.Main) {
                        ChatTranscriptFragment.getComposeView(callbacks.fragment)?.setContent {
                            WidgetsList(listOf(widget))
                        }
                    }
                }
            }
        }
        // A failed search still ends the search in the callbacks, so the caller is notified either
        // way.
        if (result.isFailure) {
            callback?.onSearchFinished()
        }
    }

    /**
     * Runs the "search" action of a widget with the given search query
     * and returns the raw result.
     */
    internal suspend fun searchWidgetLambda(
        widgetId: String,
        responseId: String,
        sectionName: String,
        searchQuery: String?
    ): SiqResult<Widget?> {
        // Throws NullPointerException unless portal, module and moduleRecordId are set. Only the
        // search text is sent, with no action name.
        return invokeWidgetAction(
            clientType, portal!!, widgetId, responseId, sectionName, "search", null, searchQuery,
            module!!.entity, moduleRecordId!!
        )
    }

    /**
     * Touches views and dialogs, so callers switch to the main thread first. The reply's
     * details.type picks the branch, and the banner checks at the end run for every reply.
     */
    fun handleWidgetAction(widget: Widget, callbackId: String?) {
        if (widget.details?.type == "form") {
            // Round-trips details through Gson JSON to turn the widget details into the Form model
            // that FormDialog takes.
            val form = Gson().fromJson(Gson().toJson(widget.details), Form::class.java)
            val openForm: (FormDialog) -> Unit = { formDialog ->
                formDialog.show(
                    callbackId,
                    formSubmitHandler,
                    formCancelHandler,
                    formChangeHandler,
                    formDynamicFieldQueryHandler,
                    formFileUpload,
                    formFileDelete,
                    widget
                )
            }
            // callbackId is the button label on button replies and null on navigate replies.
            openForm(FormDialog(this, form!!))
        } else if (widget.details?.type == "sections_edit") {
            // Only the section whose name matches the one the open sheet shows is swapped into the
            // sheet, together with the reply's responseId.
            if (navigationSheet?.isVisible == true) {
                widget.details?.sections?.forEach { section ->
                    if (navigationSheet?.section?.name == section.name) {
                        navigationSheet?.let { sheet ->
                            sheet.navResponseId = widget.responseId
                            sheet.section = section
                            sheet.getComposeView().setContent {
                                sheet.SheetContent()
                            }
                        }
                    }
                }
            }
            if (widget.details?.sections != null) {
                // A visible sheet showing a single section leaves the list untouched
                if ((navigationSheet?.isVisible == true && widget.details?.sections!!.size > 1) || navigationSheet?.isVisible != true) {
                    // Matches by widget id, and only when both ids are non-null. No match gives -1
                    // and skips the update.
                    val index = widgetsLiveData.value?.indexOfFirst {
                        it.widget?.id != null && widget.widget?.id != null && it.widget?.id == widget.widget?.id
                    }
                    if (index != null && index != -1) {
                        // Works on a copy of the stored sections, where incoming sections replace
                        // stored ones of the same name. Stored [a, b, c] with incoming [b2, d]
                        // becomes [a, b2, c], and d is dropped.
                        val sections = widgetsLiveData.value?.get(index)?.details?.sections?.toMutableList()
                        if (sections != null) {
                            widget.details?.sections?.forEach { section ->
                                val sectionIndex = sections.indexOfFirst { it.name == section.name }
                                if (sectionIndex != -1) {
                                    sections[sectionIndex] = section
                                }
                            }
                        }
                        // Runs on the IO scope. It writes the merged sections into the live data's
                        // current list and persists that list through updateWidgets.
                        scope.launch {
                            // The widget inside the list the live data holds gets the sections;
                            // that same list is stored. If details is null the update still runs.
                            val widgetInstances = widgetsLiveData.value!!
                            widgetInstances[index].details?.sections = sections
                            updateWidgets(portal!!, module!!.name, moduleRecordId!!, widgetInstances)
                        }
                    }
                }
            }
        } else if (widget.details?.type == "section_navigate") {
            // A section_navigate reply with a section redraws the open sheet with it. A reply
            // without one closes the sheet.
            if (widget.details?.section != null) {
                navigationSheet?.let { sheet ->
                    val responseId = widget.responseId
                    val section = widget.details?.section!!
                    sheet.navResponseId = responseId
                    sheet.section = section
                    sheet.getComposeView().setContent {
                        sheet.SheetContent()
                    }
                }
            } else {
                navigationSheet?.dismiss()
            }
        } else if (widget.details?.type == "banner") {
            // Status "failure" shows a failure banner and any other status a success banner.
            // Missing text shows an empty string.
            BannerView.show(context, if (widget.details?.status == "failure") BannerView.BannerType.Failure else BannerView.BannerType.Success, widget.details?.text ?: "")
        } else {
            // Any other type, including null details, closes an open navigation sheet.
            navigationSheet?.dismiss()
        }
        // These banners come on top of the type-specific handling, so one reply can show several
        // banners.
        widget.details?.successBanner?.let {
            BannerView.show(context, BannerView.BannerType.Success, it)
        }
        widget.details?.failureBanner?.let {
            BannerView.show(context, BannerView.BannerType.Failure, it)
        }
        // A top-level failure status adds a generic failure banner, even if details carried its
        // own.
        if (widget.status == "failure") {
            BannerView.show(context, BannerView.BannerType.Failure, context.getString(com.zoho.commons.R.string.operation_failure))
        }
    }

    fun showLoading() {
        // The boolean expression either holds or the throw runs. Every id and the callback must
        // already have been set by initialize.
        entityId != null && portal != null && module != null && moduleRecordId != null && callback != null || throw IllegalStateException(
            "WidgetsView must be initialized before calling this method"
        )

        // Runs only while nothing has been shown yet. It shows a centred spinner and requests
        // widget meta, whose result is not used here.
        if (_contentState.value == emptyContent) {
            setContent {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            scope.launch {
                getWidgetsMeta(clientType, portal!!, moduleRecordId!!, module!!.name, module!!.entity)
            }
        }

    }


    /**
     * Only stores the values; nothing is loaded until loadWidgets is called. module accepts only
     * Conversations.
     */
    fun initialize(
        portal: Portal,
        entityId: Long,
        module: Module.Conversations,
        moduleRecordId: Long,
        portalName: String?,
        userId: String?,
        callback: TranscriptCallbacks?
    ) {
        this.entityId = entityId
        this.portal = portal
        this.module = module
        this.moduleRecordId = moduleRecordId
        this.portalName = portalName
        this.userId = userId
        this.callback = callback
    }

    fun loadWidgets(isInitial: Boolean = true) {
        // loadJob is cleared when its sync returns, so a running sync is not started twice. State
        // restored after a successful fetch reads from the database instead.
        if (restoredFromDb == true || loadJob != null) {
            return
        }

        entityId != null && portal != null && module != null && moduleRecordId != null && callback != null || throw IllegalStateException(
            "WidgetsView must be initialized before calling this method"
        )

        // With isInitial false the spinner and meta request are skipped, but the sync still runs.
        if (isInitial) showLoading()
        loadJob = scope.launch {
            val result = syncWidgets(clientType, portal!!, module!!.name, moduleRecordId!!)
            // Setting the flag lets loadingObserver start drawing database emissions, whichever
            // way the sync ended.
            result.onSuccess { restoredFromDb = true }
            result.onFailure { restoredFromDb = false }
            // Cleared so the next loadWidgets call can start a new sync.
            loadJob = null
        }
        // Starts watching the database right away, in parallel with the sync, rather than waiting
        // for it to finish.
        getWidgetsFromDb()
    }

}
