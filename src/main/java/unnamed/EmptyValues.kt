/*
 * Holds one shared EmptyValues instance, created once in the companion object.
 */
package unnamed

class EmptyValues {
    companion object {
        val EMPTY: EmptyValues = EmptyValues()
    }
}
