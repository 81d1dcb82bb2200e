/*
 * Wraps one insertion in a two-argument suspend lambda. Each run builds an InsertItemsTransaction3
 * from the captured store, name and list, passes it with the store's transcriptDao to
 * DispatchUtils.dispatch, and finishes with Unit without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Dispatches the insertion of the items for the named store.
class ItemsDispatchLambda(
    @JvmField val store: MeetingsClient,
    @JvmField val storeName: String,
    @JvmField val items: List<Any?>,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Each start gets a fresh instance that shares the same captured values but has the new
     * completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ItemsDispatchLambda(store, storeName, items, completion) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as LaunchScope, completion as Continuation<*>) as ItemsDispatchLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown here, before anything is dispatched.
        result.throwOnFailure()
        DispatchUtils.dispatch(
            store.transcriptDao,
            InsertItemsTransaction3(store, storeName, items)
        )
        return Unit
    }
}
