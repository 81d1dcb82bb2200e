package unnamed

// Wraps an int in a ScrollableStateHolder.
object IntItemFactory : (Int) -> ScrollableStateHolder {

    override fun invoke(item: Int): ScrollableStateHolder {
        // Each call builds a new holder, even for equal ints.
        return ScrollableStateHolder(item)
    }
}
