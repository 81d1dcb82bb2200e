/*
 * Hosts a reflectively invoked composable inside a ComposeViewAdapter. The outer lambda registers
 * onCommit as a side effect and passes the adapter a remembered PreviewCompositionLambda. That
 * lambda caches a ReflectiveInvokeLambda, installs an animation clock when a start time is given,
 * and then runs the invoker. If the invoked method fails, the error is unwrapped and stored on the
 * adapter before it is rethrown.
 */
package unnamed

import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.ComposeViewAdapter
import java.util.Arrays
import kotlin.jvm.internal.Lambda

class PreviewHostLambda(
    private val onCommit: () -> Unit,
    private val adapter: ComposeViewAdapter,
    private val className: String,
    private val methodName: String,
    private val parameterProvider: Class<Any>?,
    private val parameterProviderIndex: Int,
    private val animationClockStartTime: Long
) : Lambda<Unit>(2), Function2<SlotComposer, Int, Unit> {
    override fun invoke(composer: SlotComposer, changed: Int) {
        val composerImpl = composer as SlotComposerImpl
        // Passes the low flag bit and whether the low two bits differ from 2. With changed = 2 the
        // call receives (0, false), and when it returns false the group is skipped.
        if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
            ComposeEffects.sideEffect(onCommit, composerImpl)
            ComposeViewAdapter.a(
                adapter,
                ComposableLambdas.rememberLambda(
                    320194433,
                    composerImpl,
                    PreviewCompositionLambda(
                        className,
                        methodName,
                        parameterProvider,
                        parameterProviderIndex,
                        adapter,
                        animationClockStartTime
                    )
                ),
                composerImpl,
                6
            )
            return
        }
        composerImpl.skipToGroupEnd()
    }

    class PreviewCompositionLambda(
        private val className: String,
        private val methodName: String,
        private val parameterProvider: Class<Any>?,
        private val parameterProviderIndex: Int,
        private val adapter: ComposeViewAdapter,
        private val animationClockStartTime: Long
    ) : Lambda<Unit>(2), Function2<SlotComposer, Int, Unit> {
        override fun invoke(composer: SlotComposer, changed: Int) {
            val composerImpl = composer as SlotComposerImpl
            if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Each cache check is joined with or rather than ||, so every check runs on each
                // pass.
                val invalid = composerImpl.changed(className) or composerImpl.changed(methodName) or
                    composerImpl.changedInstance(composerImpl) or composerImpl.changedInstance(parameterProvider) or
                    composerImpl.changedInt(parameterProviderIndex) or composerImpl.changedInstance(adapter)
                var remembered = composerImpl.rememberedValue()
                // Rebuilds the invoker when a key changed or nothing is remembered yet, and reuses
                // the earlier one otherwise.
                if (invalid || remembered === SlotComposer.companion.empty) {
                    remembered = ReflectiveInvokeLambda(
                        className,
                        methodName,
                        composerImpl,
                        parameterProvider,
                        parameterProviderIndex,
                        adapter
                    )
                    composerImpl.updateRememberedValue(remembered)
                }
                val setupCompleted = remembered as () -> Unit
                // With a negative start time only an empty replace group is emitted, and
                // adapter.clock is left as it was.
                if (animationClockStartTime >= 0L) {
                    composerImpl.startReplaceGroup(-967474306)
                    val adapterChanged = composerImpl.changedInstance(adapter)
                    var rememberedClock = composerImpl.rememberedValue()
                    if (adapterChanged || rememberedClock === SlotComposer.companion.empty) {
                        rememberedClock = ClockSetupLambda(adapter)
                        composerImpl.updateRememberedValue(rememberedClock)
                    }
                    val clockSetup = rememberedClock as () -> Unit
                    // Each pass through this branch gives the adapter a new AnimationRegistry
                    // around the remembered setup lambda.
                    adapter.clock = AnimationRegistry(clockSetup)
                    composerImpl.endGroup(false)
                } else {
                    composerImpl.startReplaceGroup(-966247109)
                    composerImpl.endGroup(false)
                }
                // The composable runs last, after any clock has been installed.
                setupCompleted()
                return
            }
            composerImpl.skipToGroupEnd()
        }

        class ReflectiveInvokeLambda(
            private val className: String,
            private val methodName: String,
            private val composer: SlotComposer,
            private val parameterProvider: Class<Any>?,
            private val parameterProviderIndex: Int,
            private val adapter: ComposeViewAdapter
        ) : Lambda<Unit>(0), Function0<Unit> {
            override fun invoke() {
                try {
                    ComposableInvoker.invokeComposable(
                        className,
                        methodName,
                        composer,
                        *PreviewParameters.providerParameters(parameterProviderIndex, parameterProvider).let {
                            Arrays.copyOf(it, it.size)
                        }
                    )
                } catch (t: Throwable) {
                    // Unwrap reflection wrappers to record the underlying cause
                    var checkedThrowable = t
                    // Follows causes only through ReflectiveOperationException wrappers and stops
                    // at a null cause. For example, an InvocationTargetException that wraps an
                    // IllegalStateException records the IllegalStateException.
                    while (checkedThrowable is ReflectiveOperationException) {
                        checkedThrowable = checkedThrowable.cause ?: break
                    }
                    // The unwrapped error is stored under adapter.i.lock, but the original t is
                    // what gets rethrown.
                    synchronized(adapter.i.lock) {
                        adapter.i.error = checkedThrowable
                    }
                    throw t
                }
            }
        }

        class ClockSetupLambda(
            private val adapter: ComposeViewAdapter
        ) : Lambda<Unit>(0), Function0<Unit> {
            override fun invoke() {
                // This hard cast throws if the first child is not a ComposeView. The inner child
                // is cast softly and skipped when it is not a ViewRootHandle.
                val composeView = adapter.getChildAt(0) as ComposeView
                val androidComposeView = composeView.getChildAt(0) as? ViewRootHandle
                if (androidComposeView != null) {
                    AndroidComposeView.p((androidComposeView as AndroidComposeView).root)
                }
                // Runs whether or not the inner view was found.
                SnapshotApi.companion.sendApplyNotifications()
            }
        }
    }
}
