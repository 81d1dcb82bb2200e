package unnamed

/** The "Read more" link under a long description: none, text collapsed, text expanded. */
enum class ReadMoreState {
    Hidden, Collapsed, Expanded
}
