package unnamed

class ItemProcessorImpl : ItemProcessor {
    val items = GrowableArray(arrayOfNulls<ProcessorItem>(16))

    // Runs every registered item with the request, one after another.
    override suspend fun processAll(request: RectF2) {
        // Only the first size slots are read, since the slots beyond it may be null.
        val content = items.content
        val size = items.size
        for (index in 0 until size) {
            val processorItem = content[index] as ProcessorItem
            // Each item finishes before the next one starts.
            ItemRunner.run(processorItem, RequestItemWrapper(request))
        }
    }
}
