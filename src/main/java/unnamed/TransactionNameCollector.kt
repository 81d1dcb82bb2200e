/*
 * Each invocation appends the given name to transactionBuilder.tables.
 */
package unnamed

class TransactionNameCollector(private val transactionBuilder: TransactionBuilder) : (String) -> Unit {
    override operator fun invoke(it: String) {
        transactionBuilder.tables.add(it)
    }
}
