/*
 * Wraps each sequence index in a new IndexedItem, one per call.
 */
package unnamed

object ItemFactoryLambda : Function1<Int, IndexedItem> {
    override fun invoke(sequenceIndex: Int): IndexedItem = IndexedItem(sequenceIndex)
}
