/*
 * One flow class whose collect behaviour is chosen by an integer index, holding a source and an
 * argument. Most indexes collect the source through a collector wrapper that gets the downstream
 * collector and the argument cast to the type that branch expects. Indexes 3 and 4 instead treat
 * the source as an array of flows and pass it, with a combining lambda, to a shared helper. A
 * mismatched index and argument only fails with a ClassCastException when collect runs, not at
 * construction.
 */
package unnamed

import kotlinx.coroutines.flow.Flow as FlowCollector2

import kotlin.jvm.internal.Ref

class TransformingFlow3 : FlowCollector2<Any?> {
    val index: Int
    val source: Any?
    val argument: Any?

    override suspend fun collect(collector: FlowCollector3) {
        // Any index outside 0 to 9 falls to the widget entity mapping in the else branch.
        when (this.index) {
            0 -> (this.source as FlowCollector2<*>).collect(
                ArticleEntityCollector(collector, this.argument as ArticleRepositoryImpl)
            )
            1 -> (this.source as FlowCollector2<*>).collect(
                FaqMappingCollector(collector, this.argument as FaqsDataSource)
            )
            2 -> {
                // A new flag for each collection, shared with the conditional collector, so its
                // state does not carry over between collections.
                val ref = Ref.BooleanRef()
                val source = this.source as FlowCollector2<*>
                val predicate = this.argument as Function2<Any, Any?, Boolean>
                source.collect(ConditionalFlowCollector(ref, collector, predicate))
            }
            3 -> {
                val transform = this.source as Array<FlowCollector2<*>>
                val fn = ZipTransformLambda(null, this.argument as ZipCombiner)
                ComposeUtils2.runSuspending(transform, ZipTransform, fn, collector)
            }
            4 -> {
                val transform = this.source as Array<FlowCollector2<*>>
                val fn = FlowCombineLambda(null, this.argument as LiveInsightsBuilder)
                ComposeUtils2.runSuspending(transform, ZipTransform, fn, collector)
            }
            5 -> (this.source as FlowCollector2<*>).collect(
                NonNullFilterCollector(collector, this.argument as WindowInfoHolder)
            )
            6 -> (this.source as FlowCollector2<*>).collect(
                StringFilterCollector(collector, this.argument as String)
            )
            7 -> (this.source as FlowCollector2<*>).collect(
                CaseInsensitiveMatchFlow(collector, this.argument as Array<String>)
            )
            8 -> (this.source as FlowCollector2<*>).collect(
                BrandReportCollector(collector, this.argument as OperatorReportsSync)
            )
            9 -> (this.source as FlowCollector2<*>).collect(
                VisitorDetailsCollector(collector, this.argument as VisitorRepositoryImpl)
            )
            else -> (this.source as FlowCollector2<*>).collect(
                WidgetEntityFlowMapper(collector, this.argument as WidgetRepositoryImpl)
            )
        }
    }

    /**
     * Shortcut for index 2, where the function becomes the conditional collector's predicate.
     */
    constructor(
        source: FlowCollector2<*>,
        fn: Function2<*, *, *>
    ) : this(2, source, fn)

    constructor(index: Int, source: Any?, argument: Any?) {
        this.index = index
        this.source = source
        this.argument = argument
    }
}
