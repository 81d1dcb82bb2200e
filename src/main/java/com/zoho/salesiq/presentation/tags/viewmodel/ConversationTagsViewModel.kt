/*
 * Keeps the state of a bottom sheet for picking tags on one conversation: it loads the
 * conversation-module tags, re-queries them as the search text changes, and lets the user toggle,
 * create and save tags. Both loading paths pass raw tags through mapTags, then updateListState
 * picks the empty or content state. _combinedTags holds the displayed list and _selectedTagIds the
 * chosen ids; toggling and creating a tag change both, and onSave sends the selected ids. mapTags
 * reads preSelectedTagIds and the current selection when it runs, so values set after a load only
 * take effect on the next load.
 */
package com.zoho.salesiq.presentation.tags.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.tags.entitites.DomainTagEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.lifecycle.ViewModel
import unnamed.GetTagsUseCase
import unnamed.InsertTagsUseCase
import unnamed.PortalTagsInteractor
import unnamed.AppUtils
import unnamed.TagData
import unnamed.TagsListState
import unnamed.TagsSearchService

class ConversationTagsViewModel(
    private val getTagsBySearchModuleUseCase: TagsSearchService,
    private val associateTagsUseCase: PortalTagsInteractor,
    private val insertTagsUseCase: InsertTagsUseCase,
    private val getTagsByModuleUseCase: GetTagsUseCase
) : ViewModel() {
    // Basic Configuration
    var tagsSize: Int = 0
    var tagsLimit: Int = 0
    var associateTagLimit: Int = 0
    /**
     * Sent as the record id by onSave; stays 0 until a caller sets it.
     */
    var conversationId: Long = 0

    var isExpanded by mutableStateOf(false)
    var bottomSheetSlideOffset by mutableFloatStateOf(0f)
    var previousSlideOffset by mutableFloatStateOf(0f)
    var searchKey by mutableStateOf("")
    var createConversationTag by mutableStateOf(false)
    /**
     * Baseline of tags already on the conversation; isThereAnyChangeInSelectedTags compares
     * against it, and mapTags uses it to keep archived tags and to order the list.
     */
    var preSelectedTagIds by mutableStateOf(arrayListOf<String>())

    private val _bottomSheetHeight = MutableStateFlow(0)
    val bottomSheetHeight = _bottomSheetHeight.asStateFlow()

    private val _combinedTags = MutableStateFlow<List<TagData>>(emptyList())
    var combinedTags: StateFlow<List<TagData>> = _combinedTags

    var tagsListState by mutableStateOf<TagsListState>(TagsListState.Content)

    private val _selectedTagIds = MutableStateFlow<List<String>>(emptyList())
    val selectedTagIds: StateFlow<List<String>> = _selectedTagIds

    private val _tagInsertResult = MutableStateFlow<String?>(null)
    val tagInsertResult = _tagInsertResult.asStateFlow()

    var showDiscardDialog by mutableStateOf(false)

    // Focus of the sheet's search field; null until the field has reported it.
    var searchTagFieldFocusState by mutableStateOf<Boolean?>(null)

    private val _saveResult = MutableStateFlow(false)
    val saveResult = _saveResult.asStateFlow()

    fun updateBottomSheetHeight(height: Int) {
        _bottomSheetHeight.value = height
    }

    /**
     * A StateFlow does not re-emit an equal value, so the result must be reset to null before a
     * second insert returning the same id or error code can be observed.
     */
    fun clearInsertResult() {
        _tagInsertResult.value = null
    }

    init {
        getTags()
        // snapshotFlow emits the current pair first, so an empty-key search also runs at startup
        // and replaces the list from getTags; collectLatest drops an unfinished search when the
        // key changes.
        viewModelScope.launch {
            // Search again when the search key or the create-tag flag changes, unless a tag is being created
            snapshotFlow { searchKey to createConversationTag }
                .distinctUntilChanged()
                .collectLatest { (key, isCreating) ->
                    if (!isCreating) {
                        getTagsBySearchKey(key)
                    }
                }
        }

        val preferenceManager = SalesIQApplication.getFeatureDiscoveryPreferences()
        // Sets the onboarding flag the first time the sheet's view model is created; later
        // creations leave it untouched.
        if (!preferenceManager.getBoolean("conversation_tags_on_boarding", false)) {
            preferenceManager.edit {
                putBoolean("conversation_tags_on_boarding", true)
            }
        }
    }

    // Compared as sets, so the same tags in another order count as no change.
    fun isThereAnyChangeInSelectedTags(): Boolean {
        // Example: preselected [a, b] against selected [b, a] gives false, while [a] against [a,
        // a] also gives false because duplicates collapse.
        return preSelectedTagIds.toSet() != selectedTagIds.value.toSet()
    }

    fun setInitialSelectedTags(tags: List<String>) {
        // Only the id list changes here; the isSelected flags in _combinedTags are recomputed by
        // mapTags on the next load.
        _selectedTagIds.value = tags
    }

    fun toggleTag(tag: TagData?) {
        if(tag == null) return
        val tagId = tag.tagId

        _combinedTags.update { currentList ->
            currentList.map { t ->
                if (t.tagId == tagId) {
                    t.copy(isSelected = !t.isSelected)
                } else t
            }
        }

        // Requires the tag to be in the current list, since first() throws when no element
        // matches.
        val updatedTag = _combinedTags.value.first { it.tagId == tagId }

        // The flipped flag decides the direction, so the id list and the displayed flags stay in
        // step.
        _selectedTagIds.value = if (updatedTag.isSelected) {
            _selectedTagIds.value + tagId
        } else {
            _selectedTagIds.value - tagId
        }
    }

    fun onSave() {
        viewModelScope.launch {
            // Sends the whole current selection for the "conversations" module; _saveResult starts
            // false, so only a success changes what observers see.
            associateTagsUseCase(
                recordId = conversationId,
                portal = AppUtils.getCurrentPortal(),
                module = "conversations",
                tagIds = selectedTagIds.value
            )
                .onSuccess {
                    _saveResult.value = true
                }
                .onFailure {
                    _saveResult.value = false
                }
        }
    }


    fun getTags() {
        // Runs on the IO dispatcher and writes the state from there.
        viewModelScope.launch(Dispatchers.IO) {
            val tagsResult = getTagsByModuleUseCase(
                portal = AppUtils.getCurrentPortal(),
                module = "conversations"
            )

            // A failed load is treated as an empty list, so the sheet shows NoTags.
            val tags = tagsResult.getOrNull()?: emptyList()
            // Counts tags before mapTags drops archived ones; updateListState uses this count to
            // tell "no tags at all" from "none left to show".
            tagsSize = tags.size
            val mappedTags = mapTags(tags)

            _combinedTags.value = mappedTags
            updateListState("",mappedTags)
        }
    }

    private var searchJob: Job? = null

    fun getTagsBySearchKey(searchKey: String) {
        // Cancelling the previous search keeps its later emissions from overwriting the list for
        // the new key.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            (getTagsBySearchModuleUseCase(AppUtils.getCurrentPortal(), searchKey, "conversations")
                .getOrNull() ?: emptyFlow())
                .collectLatest { tags ->
                    val mappedTags = mapTags(tags).also { mappedTags ->
                        _combinedTags.value = mappedTags
                    }
                    updateListState(searchKey,mappedTags)
                }
        }
    }

    internal fun updateListState(key: String,mappedTags : List<TagData>){
        // Example: with key "", 4 tags loaded and all of them archived and not preselected,
        // mapTags returns an empty list and tagsSize is 4, so the state is NoUnassociatedTags.
        when {
            // Case 1: User is searching, but nothing matches.
            key.isNotEmpty() && mappedTags.isEmpty() -> {
                tagsListState = TagsListState.NoSearchResults
            }
            // Case 2: User is NOT searching, the list is empty and no tags were loaded at all.
            key.isEmpty() && mappedTags.isEmpty() && tagsSize == 0 -> {
                tagsListState = TagsListState.NoTags
            }
            // Case 3: User is NOT searching, the list is empty although tags were loaded.
            key.isEmpty() && mappedTags.isEmpty() && tagsSize != 0 -> {
                tagsListState = TagsListState.NoUnassociatedTags
            }
            // Case 4: There are tags to display.
            else -> {
                tagsListState = TagsListState.Content
            }
        }
    }

    internal fun mapTags(tags: List<DomainTagEntity>): List<TagData> {
        val unSelectedTags = mutableListOf<TagData>()
        val selectedTags = mutableListOf<TagData>()
        val currentSelectedIds = _selectedTagIds.value.toSet()
        val preSelectedIds = preSelectedTagIds.toSet()

        tags.forEach { 
            // A missing id becomes an empty string rather than dropping the tag.
            val tagId = it.tagId ?: ""
            val isArchived = it.archived == true
            val isInitialTag = tagId in preSelectedIds
            // Archived tags are skipped unless they were already on the conversation, so an
            // associated archived tag stays visible and can be removed.
            if (isArchived && !isInitialTag) return@forEach
            
            val mappedTag = TagData(
                tagId = tagId,
                tagName = it.name ?: "",
                color = it.color ?: "",
                archived = isArchived,
                isSelected = tagId in currentSelectedIds
            )
            if (isInitialTag) {
                selectedTags.add(mappedTag)
            } else {
                unSelectedTags.add(mappedTag)
            }
        }
        // Preselected tags go last. Example: A (preselected), B, C gives [B, C, A].
        return unSelectedTags + selectedTags
    }

    fun insertConversationTag(tagName: String, tagColor: String, tagModule: String) {
        viewModelScope.launch {
            // Both result branches overwrite this, so the published value is either the new id or
            // the parsed error code, which may be null.
            var generatedTagId: String? = ""

            // Call the use case and await the Result
            val result = insertTagsUseCase(
                portal = AppUtils.getCurrentPortal(),
                tagName = tagName,
                color = tagColor,
                infoType = tagModule
            )

            // Use the result's methods to handle success and error callbacks
            result.onSuccess { tagId ->
                // This block runs only if the insertion was successful

                // Increment the total tag count
                tagsSize++

                // Create a TagData object for the new tag and add it to the main list
                val newTag = TagData(
                    tagId = tagId,
                    tagName = tagName,
                    color = tagColor,
                    archived = false,
                    isSelected = true
                )
                // The new tag is added at the end already selected, without another fetch, and
                // tagsSize is raised so the list state counts it.
                _combinedTags.update { list -> list + listOf(newTag) }

                // Mark the new tag as selected
                _selectedTagIds.update {
                    it + tagId
                }

                generatedTagId = tagId
            }.onFailure { siqError ->
                // This block runs only if the insertion failed
                val message = siqError.cause?.message
                // The error code is read from a JSON body in the cause's message shaped as
                // {"error":{"code":...}}; a blank, missing or non-JSON message gives null.
                val errorCode = try {
                    if (message != null && !message.isBlank()) {
                        JSONObject(message)
                            .optJSONObject("error")
                            ?.optString("code", null)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
                generatedTagId = errorCode
            }

            // Published once after either branch; callers tell success from failure by comparing
            // the value with the code they expect, then call clearInsertResult.
            _tagInsertResult.value = generatedTagId
        }
    }


}
