/*
 * Clamps the stored index into 0..count-1 and writes it only on change: index 7 with count 5 gives
 * 4, and count 0 gives 0.
 */
package unnamed

class ClampCountLambda(private val state: IntegerWrapper, private val count: Int) {

    suspend operator fun invoke(it: CoroutineScope) {
        val newIndex = minOf(count - 1, state.currentIndex()).coerceAtLeast(0)
        if (newIndex != state.currentIndex()) {
            state.indexState.value = newIndex
        }
    }
}
