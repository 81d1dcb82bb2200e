/*
 * Captures every ModalDrawer argument as a field, so the composable function interface can call
 * Drawer.ModalDrawer again with the same values and the composer it receives.
 */
package unnamed

/**
 * Re-invokes the modal drawer with the captured arguments when its scope is recomposed.
 */
class ModalDrawerContentLambda(
    private val drawerContent: Function3<ColumnScope, Composer, Int, Unit>,
    private val modifier: Modifier,
    private val drawerState: DrawerState,
    private val gesturesEnabled: Boolean,
    private val drawerShape: Shape,
    private val drawerElevation: Float,
    private val drawerBackgroundColor: Long,
    private val drawerContentColor: Long,
    private val scrimColor: Long,
    private val content: Function2<Composer, Int, Unit>,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // changedFlags is passed with its lowest bit set and then run through
        // RecomposeScopes.updateChangedFlags; defaultFlags is passed as captured.
        Drawer.ModalDrawer(
            drawerContent,
            modifier,
            drawerState,
            gesturesEnabled,
            drawerShape,
            drawerElevation,
            drawerBackgroundColor,
            drawerContentColor,
            scrimColor,
            content,
            composer,
            RecomposeScopes.updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
