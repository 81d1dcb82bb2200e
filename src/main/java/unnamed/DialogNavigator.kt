package unnamed

@Navigator.Name("dialog")
class DialogNavigator : Navigator<DialogDestination>() {
    override fun createDestination(): DialogDestination {
        return DialogDestination(this)
    }

    override fun navigate(
        entries: List<ArticleEntry>,
        navOptions: NavOptions?
    ) {
        // Entries are pushed in list order. navOptions has no effect.
        entries.forEach { entry ->
            state.push(entry)
        }
    }

    override fun popBackStack(popUpTo: ArticleEntry, savedState: Boolean) {
        val backStack = state.backStack.value
        state.pop(popUpTo, savedState)
        // The back stack as it was before the pop, so only the entries above popUpTo are
        // dismissed and the remaining ones stay.
        val popUpToIndex = backStack.indexOf(popUpTo)
        backStack.forEachIndexed { index, entry ->
            if (index > popUpToIndex) {
                state.dismiss(entry)
            }
        }
    }

    companion object
}
