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
        state.pop(popUpTo, savedState)
        // After the pop, if popUpTo is gone, indexOf gives -1 and every remaining entry is
        // dismissed.
        val popUpToIndex = state.backStack.value.indexOf(popUpTo)
        state.backStack.value.forEachIndexed { index, entry ->
            if (index > popUpToIndex) {
                state.dismiss(entry)
            }
        }
    }

    companion object
}
