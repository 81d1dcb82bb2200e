package unnamed

/* Function1<SortableEntry, Unit> — adapted reference to GrowableArray.add that drops its result */
internal class AddItemReference(
    private val receiver: Any
) : Function1<SortableEntry, Unit> {
    /**
     * The receiver must be a GrowableArray; any other type throws ClassCastException.
     */
    override fun invoke(entry: SortableEntry) {
        (receiver as GrowableArray).add(entry)
    }
}
