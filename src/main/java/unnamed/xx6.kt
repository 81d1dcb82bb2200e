/*
 * Reads and writes pass straight through to yx6.A; no value is kept here.
 */
package unnamed

internal object xx6 {
    internal var testFailCreateRenderNode: Boolean
        get() = yx6.A
        set(value) {
            yx6.A = value
        }
}
