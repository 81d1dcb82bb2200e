/*
 * One class performs disposal for many unrelated targets. kind picks a branch that casts target to
 * the matching type, so a kind paired with the wrong target throws ClassCastException. Any kind
 * outside 0–15 falls to the last branch, which expects a Ref.ObjectRef.
 */
package unnamed

import com.zoho.rtcp_player.liveevents.viewmodel.StreamingViewModel

import kotlin.jvm.internal.Ref

/**
 * Освобождение ресурса в [dispose]: [kind] выбирает, что именно закрывается или отписывается у [target].
 */
class SwitchDisposable(
    val target: Any,
    val kind: Int,
) : dx4 {

    override fun dispose() {
        when (kind) {
            // Throws IllegalStateException when the launcher holds nothing, meaning dispose came
            // before initialization.
            0 -> (target as fb).a?.b()
                ?: throw IllegalStateException("Launcher has not been initialized")
            1 -> (target as ix4).a.invoke()
            2 -> (target as ou4).let { dialog ->
                dialog.dismiss()
                dialog.d.disposeComposition()
            }
            3 -> (target as hwb).let { popup ->
                popup.disposeComposition()
                o8c.p(popup, null)
                popup.f.removeViewImmediate(popup)
            }
            4 -> (target as kv0).remove()
            5 -> (target as slf).c?.g(null)
            6 -> (target as s9f).m()
            7 -> (target as r4b).let { listener ->
                val view = listener.a
                // The global-layout listener is removed only if it was registered, and the flag is
                // cleared so a second dispose skips it. The attach-state listener is always
                // removed.
                if (listener.c) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    listener.c = false
                }
                view.removeOnAttachStateChangeListener(listener)
            }
            8 -> (target as jh8).d = null
            9 -> (target as bi8).c = null
            10 -> (target as vh8).f = true
            11 -> (target as StreamingViewModel).timerJob?.e(null)
            // The dialog is dismissed before its composition is disposed, the same order as kind
            // 2.
            12 -> (target as xaa).let { dialog ->
                dialog.dismiss()
                dialog.d.disposeComposition()
            }
            13 -> target as rja
            14 -> (target as kyb).remove()
            15 -> (target as v0e).let { observer ->
                v0e.g.sharedTransitionObserver.c(observer)
                observer.a = true
            }
            else -> ((target as Ref.ObjectRef<*>).element as rw7?)?.e(null)
        }
    }
}
