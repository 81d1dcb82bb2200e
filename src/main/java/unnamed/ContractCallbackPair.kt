/*
 * Pairs a result contract with the callback that receives its output.
 */
package unnamed

internal class ContractCallbackPair<O>(
    val contract: IntentResultContract<*, O>,
    val callback: ContractCallback
)
