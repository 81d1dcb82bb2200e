/*
 * Draw callback that casts its scope to DrawScopeDelegate and draws that node's content.
 */
package unnamed

internal object CloseActionLambda : (DensityScope) -> Unit {


    override fun invoke(p1: DensityScope) {
       (p1 as DrawScopeDelegate).drawContentNode()
    }
}
