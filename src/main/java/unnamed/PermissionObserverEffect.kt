/*
 * Passes the permission observer to lifecycle.a and returns an IndexedLambda with index 9 holding
 * both.
 */
package unnamed

class PermissionObserverEffect(
    private val lifecycle: om8,
    private val permissionCheckerObserver: zm8,
) : Function1<ex4, dx4> {

    override fun invoke(scope: ex4): dx4 {
        lifecycle.a(permissionCheckerObserver)
        return IndexedLambda(9, lifecycle, permissionCheckerObserver)
    }
}
