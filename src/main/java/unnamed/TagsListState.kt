package unnamed

/**
 * What the conversation tags sheet shows: the tags, no match for the search, no tags at all, or
 * tags that are all archived away (ConversationTagsViewModel.updateListState picks one).
 */
sealed interface TagsListState {
    object Content : TagsListState
    object NoSearchResults : TagsListState
    object NoTags : TagsListState
    object NoUnassociatedTags : TagsListState
}

/**
 * The two states without a list, under the names the sheet's slide callback uses: there the FAB
 * is left alone, as in the sheet's layout listener.
 */
val TagsListLoading: TagsListState get() = TagsListState.NoTags
val TagsListEmpty: TagsListState get() = TagsListState.NoUnassociatedTags
