/*
 * Runs whatever disposer the shared reference holds when invoked, not the one it held at
 * construction.
 */
package unnamed

import kotlin.jvm.internal.Ref

class DisposerInvoker(private val disposer: Ref.ObjectRef<Function0<Unit>>) : Function0<Unit> {
    override fun invoke() {
        disposer.element.invoke()
    }
}
