/*
 * Maps a SlotEntry to the owner's slots.lookup result for its index.
 */
package unnamed

public class ValueIndexLambda(private val `$owner`: ScatterMapBuilder) : Function1<SlotEntry, Int?> {
   public override fun invoke(it: SlotEntry) = `$owner`.slots.lookup(it.index);
}
