/*
 * One callback class whose behaviour depends on an integer kind fixed at construction, with target
 * and delegate cast to different types for each kind. Used as a function, it stores a picked Color
 * in state, cancels an OkHttp call, cancels a signal and a deferred, or forwards an inheritance
 * conflict. Used as an OkHttp Callback, it resumes the continuation held in delegate with the
 * response or the IOException.
 */
package unnamed

import android.os.CancellationSignal
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.NonReportingOverrideStrategy
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class MultiCallback(
    private val kind: Int,
    private val target: Any?,
    private val delegate: Any?
) : Function1<Any?, Any?>, Callback {
    override fun invoke(p1: Any?): Any? {
        when(kind){
            0-> {
                target as MutableState<Color>
                target.value = p1 as Color
                delegate as MutableState<Boolean>
                delegate.value = true
                return Unit
            }
            // Any throwable from cancel is swallowed, so this branch always returns Unit.
            1->{
                try {
                    (target as Call).cancel()
                } catch (e1: Throwable) { }
                return Unit
            }
            2->{
                (target as CancellationSignal?)?.cancel()
                (delegate as CompletableDeferred<Any?>).cancel(null)
                return Unit
            }
            3->{
                // The colour's value is rewrapped in a new Color before it reaches onColorChanged,
                // which is skipped when null. The flag in target is set either way.
                val pickerValue = (p1 as Color).value
                ((delegate as ToolViewModel).onColorChanged)?.invoke(Color(pickerValue))
                target as MutableState<Boolean>
                target.value = true
                return Unit

            }
            4->{
                target as NonReportingOverrideStrategy
                target.inheritanceConflict(delegate as CallableMemberDescriptor, p1 as CallableMemberDescriptor)
                return Unit
            }
            else->{
                // Any kind outside 0 to 4 lands here: it stores the colour and then passes the
                // stored value to the delegate function.
                target as MutableState<Color>
                target.value = p1 as Color
                (delegate as (Color) -> Unit).invoke(target.value)
                return Unit
            }

        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure on a call that was cancelled is dropped, so the continuation receives an
        // exception only for calls that were not cancelled.
        if (!call.isCanceled()) (delegate as CancellableContinuation<Any?>)
            .resumeWithException(e)
    }

    /**
     * The response goes to the continuation unclosed, so the resumed code is responsible for
     * closing it.
     */
    override fun onResponse(call: Call, response: Response) {
        (delegate as CancellableContinuation<Any?>).resume(response)
    }

    /**
     * Fixes kind 3, the colour-change branch, with the state as target and the view model as
     * delegate.
     */
    constructor(viewModel: ToolViewModel, state: MutableState<Boolean>) : this(3, state, viewModel)
}
