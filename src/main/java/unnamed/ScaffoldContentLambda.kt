/*
 * Stores every argument of one Scaffold call as a Function2 over Composer and Int, so the same
 * call can be run again later with the composer it is handed. invoke forwards the stored slots,
 * shapes, colors, elevation and flags to ScaffoldKt.Scaffold unchanged and in the same order. Only
 * the change masks are adjusted on the way.
 */
package unnamed

/**
 * changed and changed1 are the two change-bit masks and defaultFlags the default-argument mask,
 * all captured alongside the Scaffold arguments.
 */
class ScaffoldContentLambda(
    private val contentWindowInsets: WindowInsets,
    private val modifier: Modifier,
    private val scaffoldState: ScaffoldState,
    private val topBar: Function2<Composer, Int, Unit>,
    private val bottomBar: Function2<Composer, Int, Unit>,
    private val snackbarHost: Function3<SnackbarHostState, Composer, Int, Unit>,
    private val floatingActionButton: Function2<Composer, Int, Unit>,
    private val floatingActionButtonPosition: Int,
    private val isFloatingActionButtonDocked: Boolean,
    private val drawerContent: Function3<ColumnScope, Composer, Int, Unit>,
    private val drawerGesturesEnabled: Boolean,
    private val drawerShape: Shape,
    private val drawerElevation: Float,
    private val drawerBackgroundColor: Long,
    private val drawerContentColor: Long,
    private val drawerScrimColor: Long,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val content: Function3<PaddingValues, Composer, Int, Unit>,
    private val changed: Int,
    private val changed1: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The changedFlags argument is not used. The first stored mask gets its lowest bit set before
     * ComposeUtils.mixBits, the second goes through mixBits as stored, and defaultFlags is passed
     * unchanged.
     */
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        ScaffoldKt.Scaffold(
            contentWindowInsets,
            modifier,
            scaffoldState,
            topBar,
            bottomBar,
            snackbarHost,
            floatingActionButton,
            floatingActionButtonPosition,
            isFloatingActionButtonDocked,
            drawerContent,
            drawerGesturesEnabled,
            drawerShape,
            drawerElevation,
            drawerBackgroundColor,
            drawerContentColor,
            drawerScrimColor,
            backgroundColor,
            contentColor,
            content,
            composer,
            ComposeUtils.mixBits(1 or changed),
            ComposeUtils.mixBits(changed1),
            defaultFlags
        )
    }
}
