/*
 * When invoked, it submits a DeferredTaskRunner, built with 8, the holder and the shared exception
 * reference, to the holder's executor.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ExecutorRunnableLambda(
    val holder: ExecutorHolder,
    val exception: Ref.ObjectRef<TypedException>
) : Function0<Unit> {

    override fun invoke() {
        holder.getExecutor().execute(
            DeferredTaskRunner(
                8,
                holder,
                exception
            )
        )
    }
}
