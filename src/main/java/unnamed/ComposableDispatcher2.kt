/*
 * Routes one Int argument to one of many composable bodies, chosen by a fixed id, behind a single
 * two-argument function type. Each call to invoke reads id and casts p1 and p2 to the types that
 * branch expects, so callers must pass matching arguments. Most branches forward (arg, composer,
 * changed flags) to a named composable. Two branches instead take an Int and a NamedEntry. Two
 * branches build their content inline.
 */
package unnamed

import com.zoho.media.picker.ui.composable.videoTrimmerContent
import com.zoho.salesiq.presentation.fileUpload.ImageEditorLayout
import com.zoho.salesiq.presentation.mainActivity.composables.previewAlertDialogBox
import com.zoho.salesiq.presentation.mainActivity.composables.snackBarContent
import com.zoho.salesiq.presentation.mainActivity.composables.snackbarPreviewContent
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import com.zoho.salesiq.presentation.reports.fragment.invokeNoDataFound
import com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragment
import com.zoho.salesiq.presentation.transferChat.invokeNoDataFoundImage
import com.zoho.salesiq.presentation.transferChat.invokeNoMatchFoundImage
import com.zoho.salesiq.presentation.transferChat.placeHolderImageContent
import com.zoho.zsiqavlibrary.ui.component.invokeCallBackgroundContent
import com.zoho.zsiqavlibrary.ui.component.invokeMobilistenThemeBackgroundContent
import com.zoho.zsiqavlibrary.ui.component.invokeOperatorThemeBackgroundContent
import com.zoho.zsiqavlibrary.ui.component.circularProgressBar.renderCircularProgress
import com.zoho.zsiqavlibrary.ui.component.dialog.showBottomSheet
import com.zoho.zsiqavlibrary.ui.component.dialog.recomposeNavigationBarColor
import com.zoho.zsiqavlibrary.ui.component.dialog.recomposeCallEndAlertDialog
import com.zoho.zsiqavlibrary.ui.component.dialog.recomposeFullScreenBottomSheet
import com.zoho.zsiqavlibrary.ui.component.dialog.showPermissionDialogContent
import com.zoho.zsiqavlibrary.ui.component.pip.invokeOnHoldIconAction
import com.zoho.zsiqavlibrary.ui.component.sample.rotatingArcContent
import com.zoho.zsiqavlibrary.ui.component.sample.redrawCubic
import com.zoho.zsiqavlibrary.ui.component.sample.rerenderScalableDraggableBox
import com.zoho.zsiqavlibrary.ui.component.sample.rerenderAnimatedBox

/**
 * arg is the value shown or forwarded, and id selects the branch. Both are fixed at construction,
 * so one instance always renders the same content.
 */
internal class ComposableDispatcher2(private val arg: Int, private val id: Int) : (Any?, Any?) -> Any? {
    /**
     * Any id outside 0 to 27, including a negative one, falls to the video trimmer branch. A wrong
     * cast in any branch throws a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) : Any? = when (this.id) {
        0 -> showBottomSheet(arg, p1 as j03, p2 as Int)
        1 -> recomposeNavigationBarColor(arg, p1 as j03, p2 as Int)
        2 -> invokeOperatorThemeBackgroundContent(arg, p1 as j03, p2 as Int)
        3 -> invokeMobilistenThemeBackgroundContent(arg, p1 as j03, p2 as Int)
        4 -> invokeCallBackgroundContent(arg, p1 as j03, p2 as Int)
        5 -> recomposeCallEndAlertDialog(arg, p1 as j03, p2 as Int)
        6 -> renderCircularProgress(arg, p1 as j03, p2 as Int)
        7 -> {
            // Transparent 14sp text showing the value
            val composer = p1 as j03
            val changed = p2 as Int
            val composerImpl = composer as u03
            // The second argument is false only when the low two bits of changed equal 2. For
            // example, changed = 2 gives (2 and 3) = 2, so it is false, while changed = 3 gives
            // true. When N returns false, only Q is called.
            if (composerImpl.N(changed and 1, (changed and 3) != 2)) {
                // arg = 5 produces the text "5".
                val text = arg.toString()
                val fontSize = b7c.o(14)
                dyb.b(text, null, ym2.b.getTransparent_0d7_KjU(), lff(fontSize), null, null, null, null, null, null,
                    null, 0, false, 0, null, null, null, composerImpl, 3456, 0, 131058)
            } else {
                composerImpl.Q()
            }
            Unit
        }
        8 -> previewAlertDialogBox(arg, p1 as j03, p2 as Int)
        9 -> {
            // "+N more" label inside a padded row with a background
            val composer = p1 as j03
            val changed = p2 as Int
            val composerImpl = composer as u03
            if (composerImpl.N(changed and 1, (changed and 3) != 2)) {
                // Background colour comes from agf.b(composerImpl).f.f, so it follows whatever
                // that lookup returns at recomposition.
                val background = androidx.compose.foundation.a.b(hda.S0, agf.b(composerImpl).f.f, u69.g)
                val verticalPadding = 6f
                // Padding values 12, 6, 8 and 6 are passed in that order, with verticalPadding
                // reused for the second and fourth.
                val padded = androidx.compose.foundation.layout.a.p(background, 12f, verticalPadding, 8f, verticalPadding)
                val centerVertically = ci.a.getCenterVertically()
                val measurePolicy = s5d.a(s90.a, centerVertically, composerImpl, 48)
                val compoundKeyHash = composerImpl.R
                val localMap = composerImpl.l()
                val modifier = hgi.E(composerImpl, padded)
                val nodeFactory = qz2.a0
                val constructor: () -> qz2 = nodeFactory.getConstructor()
                // The node is started before its children. k builds a new node when Q is true, and
                // otherwise k0 reuses the existing one. The measure policy and locals are then
                // applied through the updater.
                composerImpl.a0()
                if (composerImpl.Q) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.k0()
                }
                val updater = bo2.A(nodeFactory, composerImpl, measurePolicy, composerImpl, localMap)
                if (composerImpl.Q || composerImpl.I() != compoundKeyHash) {
                    r4.w(compoundKeyHash, composerImpl, compoundKeyHash, updater)
                }
                c6c.s(composerImpl, modifier, nodeFactory.getSetModifier())
                // arg = 3 renders "+3 more" in the theme's colour a, using the large label style.
                dyb.b("+$arg more", null, agf.b(composerImpl).a, null, null, null, null, null, null, null, null, 0,
                    false, 0, null, null, bfd(b0g.LABEL, a0g.LARGE), composerImpl, 0, 0, 65530)
                composerImpl.p(true)
            } else {
                composerImpl.Q()
            }
            Unit
        }
        10 -> ImageEditorLayout.imageEditorContent(arg, p1 as j03, p2 as Int)
        11 -> ImageEditorLayout.imageEditorOverlay(arg, p1 as j03, p2 as Int)
        12 -> ImageEditorLayout.imageEditorPreview(arg, p1 as j03, p2 as Int)
        13 -> invokeOnHoldIconAction(arg, p1 as j03, p2 as Int)
        14 -> recomposeFullScreenBottomSheet(arg, p1 as j03, p2 as Int)
        // Branches 15 and 17 take an Int and a NamedEntry instead of composer arguments, so their
        // callers must pass those types.
        15 -> ReportFragment.loadReportsSuspend(arg, p1 as Int, p2 as NamedEntry)
        16 -> invokeNoDataFound(arg, p1 as j03, p2 as Int)
        17 -> ReportsDetailViewFragment.operatorItemKey(arg, p1 as Int, p2 as NamedEntry)
        18 -> showPermissionDialogContent(arg, p1 as j03, p2 as Int)
        19 -> snackbarPreviewContent(arg, p1 as j03, p2 as Int)
        20 -> snackBarContent(arg, p1 as j03, p2 as Int)
        21 -> rotatingArcContent(arg, p1 as j03, p2 as Int)
        22 -> redrawCubic(arg, p1 as j03, p2 as Int)
        23 -> rerenderScalableDraggableBox(arg, p1 as j03, p2 as Int)
        24 -> rerenderAnimatedBox(arg, p1 as j03, p2 as Int)
        25 -> invokeNoDataFoundImage(arg, p1 as j03, p2 as Int)
        26 -> invokeNoMatchFoundImage(arg, p1 as j03, p2 as Int)
        27 -> placeHolderImageContent(arg, p1 as j03, p2 as Int)
        else -> videoTrimmerContent(arg, p1 as j03, p2 as Int)
    }

}
