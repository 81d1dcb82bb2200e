package unnamed

class PermissionDisposableEffectLambda(
    private val permissionState: PermissionStateHolder,
    private val launcher: ActivityResultHandler,
) : (ex4) -> dx4 {
    override fun invoke(scope: ex4): dx4 {
        permissionState.javaClass // null check
        return SwitchDisposable(permissionState, 13)
    }
}
