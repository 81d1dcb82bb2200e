package unnamed

/**
 * A factory class for creating instances of [PageState] for a specified page.
 *
 * @property initialPage The initial page of the created state.
 */
class PageSourceFactory(private val initialPage: Int) : () -> PageState {
    /**
     * Each call creates a new PageState starting at initialPage.
     */
    override fun invoke(): PageState {
        return PageState(initialPage)
    }
}
