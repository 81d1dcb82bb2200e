package unnamed

/**
 * Composable lambda with an empty body: when it does not have to run, its group is skipped.
 */
object SkipComposableLambda : Function2<ComposerHandle, Int, Unit> {
    override fun invoke(composer: ComposerHandle, changed: Int) {
        // Low two bits equal to 2 mean no parameter changed; bit 0 forces a run.
        val parametersChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        val composerImpl = composer as ComposerHandleImpl
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            return
        }
        composerImpl.skipToGroupEnd()
    }
}
