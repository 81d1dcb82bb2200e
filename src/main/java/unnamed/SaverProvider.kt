/*
 * Each read of saver returns OrientationState.saver afresh, because it is a getter with no stored
 * copy.
 */
package unnamed

object SaverProvider {
     val saver get() = OrientationState.saver
}
