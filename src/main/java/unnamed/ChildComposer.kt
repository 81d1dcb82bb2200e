/*
 * Acts as a nested composition context that forwards reads, records, effects and the coroutine
 * context to the owner's compositionContext, while keeping its own pending scopes and lazily
 * created invalidation sets. The compound key, skipping and forceful flags come straight from
 * constructor arguments, and the local map starts empty in contextHolder. Scopes added through
 * addPendingScope stay until removeScope or flushPendingScopes drops them, and both strip the
 * affected scopes' scope objects from every registered invalidation set.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ChildComposer(
    private val owner: ComposerImpl,
    private val key: Int,
    private val discardable: Boolean,
    private val forceRecomposition: Boolean,
    parentContext: ComposeParent,
) : SelectionState3() {

    private val pendingScopes = mutableSetOf<ComposerImpl>()
    /**
     * Stays null until the first addInvalidationSet call, so removal and flushing skip set cleanup
     * when no sets were added; as a HashSet it treats sets with equal contents at insertion as one
     * entry.
     */
    private var invalidationSets: HashSet<MutableSet<Any>>? = null
    private val contextHolder =
        MutableStatePolicyParcel(
            PersistentCompositionLocalMap.empty,
            MultiStrategyHolder.VARIANT_15
        )

    override val context: CompositionLocalMap
        get() = contextHolder.value

    override val compoundKeyHash: Int
        get() = key

    override val coroutineContext: CoroutineContext
        get() = owner.compositionContext.coroutineContext

    override fun runWithContext(task: LifecycleTask, function: (Any?, Any?) -> Any?) {
        owner.compositionContext.runWithContext(task, function)
    }

    override val isComposing: Boolean get() = owner.compositionContext.isComposing

    override val isSkippingEnabled: Boolean get() = discardable

    override val isForceful: Boolean get() = forceRecomposition

    override fun addInvalidationSet(set: MutableSet<Any>) {
        (invalidationSets ?: hashSetOf<MutableSet<Any>>().also { invalidationSets = it }).add(set)
    }

    override fun addPendingScope(scope: ComposerImpl) {
        pendingScopes.add(scope)
    }

    override fun recordEffect(task: LifecycleTask) {
        owner.compositionContext.recordEffect(task)
    }

    override fun recordEvent(task: LifecycleTask) {
        owner.compositionContext.recordEvent(task)
    }

    override fun enqueueEffect(task: LifecycleTask) {
        // The owner's effectHandle is queued ahead of the given task on every call, so repeated
        // calls enqueue it repeatedly.
        owner.compositionContext.enqueueEffect(owner.effectHandle)
        owner.compositionContext.enqueueEffect(task)
    }

    override fun incrementNesting() {
        // Nesting depth lives on the owner, so increments and decrements here change the owner's
        // count directly.
        owner.nestingDepth++
    }

    override fun decrementNesting() {
        owner.nestingDepth--
    }

    override fun removeScope(scope: Composer) {
        // Removes the scope's inner scope object from each invalidation set, then the scope itself
        // from the pending set.
        invalidationSets?.forEach { set -> set.remove((scope as ComposerImpl).scope) }
        pendingScopes.remove(scope)
    }

    override fun recordRead(state: StateRecord) {
        owner.compositionContext.recordRead(state)
    }

    override fun getRecordedState(state: StateRecord): ScatterMapBuilder {
        return owner.compositionContext.getRecordedState(state)
    }

    override fun recordModification(
        state: StateRecord,
        scatterMap: ScatterMapBuilder,
        modification: ModificationInfo
    ) { owner.compositionContext.recordModification(state,scatterMap, modification)
    }

    override fun recordUsed(state: StateRecord) {
        owner.compositionContext.recordUsed(state)
    }

    /**
     * pending is the same set object as pendingScopes, so clear empties the field itself; with
     * nothing pending the invalidation sets are left untouched.
     */
    fun flushPendingScopes() {
        val pending = pendingScopes
        if (pending.isNotEmpty()) {
            invalidationSets?.forEach {
                for (scope in pending) it.remove(scope.scope)
            }
            pending.clear()
        }
    }
}
