/*
 * isAtLeast compares declaration order, so DESTROYED is the lowest state.
 */
package unnamed

enum class LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    fun isAtLeast(state: LifecycleState): Boolean {
        return this.compareTo(state) >= 0
    }
}
