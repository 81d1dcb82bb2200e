/*
 * Returns the current BaseController, or whatever kmi.Q produces from CreateInstanceCoroutine when
 * none is set. Disposal hands ResetSharedStateCoroutine to kmi.R.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext

class MeetingClientHolder private constructor()
{
    internal fun dispose()
    {
        kmi.R(ResetSharedStateCoroutine(null))
    }

    fun instance(): BaseController = BaseController.currentInstance ?: kmi.Q(EmptyCoroutineContext, CreateInstanceCoroutine(null)) as BaseController
}
