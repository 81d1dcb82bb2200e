/*
 * Calls i35.c with colors.a(enabled, true), half of scope.X(d7e.b), and center.a.
 */
package unnamed

private class IconTintDrawer(
    private val colors: v6e,
    private val enabled: Boolean,
) : (k35, l2b) -> Unit {
    override fun invoke(scope: k35, center: l2b) {
        i35.c(scope, colors.a(enabled, true), scope.X(d7e.b) / 2.0f, center.a, 0.0f, null, 120)
    }
}
