/*
 * On invoke, an orientation of 1 calls s(519) on the controller's a; any other value calls j(519)
 * and then r().
 */
package unnamed

class InsetsBehaviorLambda(
    private val orientation: Int,
    private val insetsController: f4h,
) : () -> Unit {
    override fun invoke() {
        if (orientation == 1) {
            insetsController.a.s(519)
            return
        }
        insetsController.a.j(519)
        insetsController.a.r()
    }
}
