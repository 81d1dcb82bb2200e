/*
 * Acts as a one-argument function with two modes picked by the constructor: mode 0 adds an item to
 * a list scope, and mode 1 builds a content transform between two states. Both constructors pack
 * their arguments into the same eight slots, so the field names only fit mode 1, and invoke casts
 * each slot back to what its mode stored there. In mode 1, offsetsStore keeps a float position per
 * key that carries over from one transform to the next.
 */
package unnamed

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

/**
 * Function with two behaviors, chosen by the constructor used: with [kind] 0 it adds an item
 * to a lazy list scope, with [kind] 1 it builds the content transform between two entries.
 */
@Suppress("kotlin:S107", "UNCHECKED_CAST")
internal class ColumnItemFunction private constructor(
    private val kind: Int,
    private val offsetsStore: Any?,
    private val stateDb: Any?,
    private val itemFactory: (Any?) -> Any?,
    private val firstVisibleItemIndex: Any?,
    private val firstVisibleItemScrollOffset: Any?,
    private val itemsState: State<*>,
    private val totalItemsCount: Any?
) : Function1<Any?, Any?> {

    constructor(
        offsetsStore: fja,
        stateDb: bz2,
        itemFactory: (Any?) -> Any?,
        firstVisibleItemIndex: (Any?) -> Any?,
        firstVisibleItemScrollOffset: (Any?) -> Any?,
        itemsState: State<*>,
        totalItemsCount: ika
    ) : this(
        1,
        offsetsStore,
        stateDb,
        itemFactory,
        firstVisibleItemIndex,
        firstVisibleItemScrollOffset,
        itemsState,
        totalItemsCount
    )

    /**
     * Mode 0 packing: handler goes into offsetsStore, items into stateDb, scope into
     * firstVisibleItemIndex, options into firstVisibleItemScrollOffset and action into
     * totalItemsCount.
     */
    constructor(
        itemsState: State<*>,
        handler: Function2<*, *, *>,
        items: List<*>,
        scope: CoroutineScope,
        options: ece,
        itemFactory: (Any?) -> Any?,
        action: () -> Any?
    ) : this(0, handler, items, itemFactory, scope, options, itemsState, action)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val handler = offsetsStore as Function2<*, *, *>
                val items = stateDb as List<*>
                val scope = firstVisibleItemIndex as CoroutineScope
                val options = firstVisibleItemScrollOffset as ece
                val action = totalItemsCount as Function0<*>
                val listScope = p1 as sj8
                val content = ColumnItemContent(itemsState, handler, items, scope, options, itemFactory, action)
                nt5.m(listScope, null, rv2(content, true, 434207828), 3)
                return Unit
            }

            else -> {
                val offsetsStore = offsetsStore as fja
                val stateDb = stateDb as bz2
                val firstVisibleItemIndex = firstVisibleItemIndex as (Any?) -> Any?
                val firstVisibleItemScrollOffset = firstVisibleItemScrollOffset as (Any?) -> Any?
                val totalItemsCount = totalItemsCount as ika
                // Entries are read from itemsState on every call, so the check below always sees
                // the current list.
                val entries = itemsState.value as List<*>
                val scrollableOffsetState = p1 as ey as sy

                return if (entries.contains(scrollableOffsetState.b())) {
                    val key = (scrollableOffsetState.b() as ema).f
                    // A negative index means the b() key has no stored position yet, so 0 is
                    // stored for it and the position starts from there.
                    val index = offsetsStore.a(key)
                    var posY: Float
                    if (index >= 0) {
                        posY = offsetsStore.c[index]
                    } else {
                        offsetsStore.e(key, 0f)
                        posY = 0f
                    }
                    // When the a() and b() keys differ, the position moves by 1 if both flags read
                    // false, and by -1 otherwise. For example, a stored 2 with both flags false
                    // gives 3.
                    if ((scrollableOffsetState.a() as ema).f != (scrollableOffsetState.b() as ema).f) {
                        posY += if (!(stateDb.c.value as Boolean) && !(totalItemsCount.value as Boolean)) {
                            1f
                        } else {
                            -1f
                        }
                    }
                    // The new position is stored under the a() key, so a later call whose b() key
                    // matches it starts from this value.
                    offsetsStore.e((scrollableOffsetState.a() as ema).f, posY)

                    ab3(
                        itemFactory(scrollableOffsetState) as wm5,
                        firstVisibleItemIndex(scrollableOffsetState) as hr5,
                        posY,
                        firstVisibleItemScrollOffset(scrollableOffsetState) as m6e
                    )
                } else {
                    // When b() is not in the entries, the transform is built from the none values
                    // of wm5 and hr5.
                    androidx.compose.animation.a.c(wm5.a.none, hr5.a.none)
                }
            }
        }
    }

}
