/*
 * Returns true only for keys absent from store.keys(); every mode value runs the same test.
 */
package unnamed

class KeyFilterPredicate(
    val store: PreferenceStore,
    val mode: Int,
) : Function1<String, Boolean> {
    operator override fun invoke(key: String): Boolean = when (mode) {
        0 -> {
            key !in store.keys()
        }
        else -> {
            key !in store.keys()
        }
    }
}
