package unnamed

/**
 * Each call returns a new StateHolder, so no instance is shared between callers.
 */
object StateHolderFactory : () -> StateHolder {
    override fun invoke(): StateHolder {
        return StateHolder()
    }
}
