/*
 * Returns ValueHolder.EMPTY through an instance method, holding no state.
 */
package unnamed

class EmptyCompanion(
) {

    fun getEmpty(): ValueHolder {
        return ValueHolder.EMPTY
    }
}
