/*
 * Composes the item at one overall index by finding the slot bucket that holds it and calling that
 * bucket's content with the index made local to the bucket; when the composer reports that no work
 * is needed, it skips to the end of the group instead.
 */
package unnamed

public final class IndexedItemContent : (Composer, Int) -> Unit {
    private final val `$index`: Int
    private final val `$this_itemsIndexed`: ItemsHolder
    
    public constructor(`$this_itemsIndexed`: ItemsHolder, `$index`: Int) {
        this.`$this_itemsIndexed` = `$this_itemsIndexed`
        this.`$index` = `$index`
    }
    
    public final override fun invoke(composer: Composer, changed: Int): Unit {
        val impl: ComposerImpl = composer as ComposerImpl
        if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val bucket: Bucket = `$this_itemsIndexed`.state.slots.slotAt(`$index`)
            (bucket.value as SlotContent)
                .metadata
                .invoke(`$this_itemsIndexed`.items, `$index` - bucket.start, impl, 0)
            return
        }
        impl.skipToGroupEnd()
    }
}
