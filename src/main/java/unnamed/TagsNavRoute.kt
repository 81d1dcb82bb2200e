package unnamed

/** The routes of the conversation tags sheet's navigation graph. */
enum class TagsNavRoute(val value: String) {
    TAGS_LIST("tags_list"),
    CREATE_TAG("create_tag"),
}
