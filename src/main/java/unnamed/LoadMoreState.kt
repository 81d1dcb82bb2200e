package unnamed

/** State of the visitor list's load-more footer (PagedVisitorHistoryAdapter); the instances are Variant's. */
abstract class LoadMoreState

/** The footer states by name: IDLE shows the load-more button, LOADING the spinner, COMPLETED nothing. */
object LoadMoreStates {
    @JvmField
    val IDLE: LoadMoreState = Variant.VARIANT_A

    @JvmField
    val LOADING: LoadMoreState = Variant.VARIANT_B

    @JvmField
    val COMPLETED: LoadMoreState = Variant.VARIANT_C
}
