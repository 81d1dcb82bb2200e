/*
 * getPolite always returns 0; getAssertive forwards LiveRegion.assertive; construction is private.
 */
package unnamed

class LiveRegionModes private constructor() {
    fun getPolite(): Int {
        val modes = LiveRegion.modes
        return 0
    }

    fun getAssertive(): Int {
        return LiveRegion.assertive
    }
}
