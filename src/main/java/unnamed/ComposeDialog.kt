/*
 * Shows content in a platform dialog window bound to an anchor view. Construction picks a window
 * theme from decorFitsSystemWindows, makes the background transparent and centers the window. It
 * installs a DialogLayout as the content and copies three view-tree owners from the anchor onto
 * it. updateProperties runs at the end of init and may run again; it reapplies the secure flag,
 * layout direction, window size, outside-touch cancel and soft input mode. Outside touches, Escape
 * key-up and the back callback call onDismissRequest, each gated by its option.
 */
package unnamed

import android.os.Build
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.zoho.salesiq.R
import java.util.UUID
import kotlin.math.roundToInt

internal class ComposeDialog(var onDismissRequest: () -> Unit, var properties: ColumnOptions, val anchorView: View, layoutDirection: LayoutDirection, density: Density, uuid: UUID) : ComposeDialogBase(
    ContextThemeWrapper(anchorView.context, if (properties.decorFitsSystemWindows) R.style.DialogWindowTheme else R.style.FloatingDialogWindowTheme), 0) {
    val dialogLayout: DialogLayout

    companion object {
        @JvmStatic
        fun disableClipChildrenRecursively(group: ViewGroup) {
            group.clipChildren = false
            if (group is DialogLayout) {
                return
            }
            val childCount = group.childCount
            for (i in 0 until childCount) {
                val childAt = group.getChildAt(i)
                if (childAt is ViewGroup) {
                    disableClipChildrenRecursively(childAt)
                }
            }
        }
    }

    fun updateProperties(onDismissRequest: () -> Unit, properties: ColumnOptions, layoutDirection: LayoutDirection) {
        val needsLayout: Boolean
        this.onDismissRequest = onDismissRequest
        this.properties = properties
        val securePolicy = properties.securePolicy
        val inheritedSecure = ComposeViewHelper.isFlagSecureEnabled(anchorView)
        val secure = when (securePolicy) {
            SecurePolicy.SecureOff -> false
            SecurePolicy.SecureOn -> true
            SecurePolicy.Inherit -> inheritedSecure
        }
        val window = getWindow()!!
        // 8192 is both the secure-window flag and the mask, so only that bit changes: 8192 sets
        // it, and -8193 (every bit but that one) clears it.
        window.setFlags(if (secure) 8192 else -8193, 8192)

        val direction = when (layoutDirection) {
            LayoutDirection.Ltr -> 0
            LayoutDirection.Rtl -> 1
        }

        val layout = dialogLayout
        layout.layoutDirection = direction


        val decorFits = properties.decorFitsSystemWindows
        val usePlatformDefaultWidth = properties.usePlatformDefaultWidth
        val layoutWindow = layout.window
        // Relayout is skipped only when setLayout has already run and neither
        // usePlatformDefaultWidth nor decorFitsSystemWindows has changed; the first call always
        // needs it.
        if (layout.hasCalledSetLayout && usePlatformDefaultWidth == layout.usePlatformDefaultWidth &&
            decorFits == layout.decorFitsSystemWindows
        ) {
            needsLayout = false
        } else {
            needsLayout = true
        }
        layout.usePlatformDefaultWidth = usePlatformDefaultWidth
        layout.decorFitsSystemWindows = decorFits
        if (needsLayout) {
            val attributes = layoutWindow.attributes
            // -2 is wrap-content and -1 is match-parent. With the platform default width the
            // window wraps its content, otherwise it spans the full width; the height always
            // wraps.
            val width = if (usePlatformDefaultWidth) -2 else -1
            // setLayout is still skipped when the window already has this width, unless it has
            // never been called.
            if (width != attributes.width || !layout.hasCalledSetLayout) {
                layoutWindow.setLayout(width, -2)
                layout.hasCalledSetLayout = true
            }
        }
        setCanceledOnTouchOutside(properties.dismissOnClickOutside)
        // A soft input mode is set only when content draws behind system windows: adjust-nothing
        // (48) from API 31, adjust-resize (16) below that, and 0 otherwise.
        getWindow()?.setSoftInputMode(if (!decorFits) (if (Build.VERSION.SDK_INT >= 31) 48 else 16) else 0)

    }

    /**
     * Has no body, so a cancel request does not close the dialog; closing goes through
     * onDismissRequest.
     */
    override fun cancel() {
    }

    init {
        val window = getWindow()
        if (window == null) {
            throw IllegalStateException("Dialog has no window")
        }
        window.requestFeature(1)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        DecorFitting.setEdgeToEdge(window, this.properties.decorFitsSystemWindows)
        window.setGravity(17)
        // The tag gives the layout an id unique to this dialog, built from the uuid; the elevation
        // is 8 converted to pixels by the density.
        this.dialogLayout = DialogLayout(context, window).apply {
            setTag(R.id.compose_view_saveable_id_tag, "Dialog:$uuid")
            clipChildren = false
            elevation = density.toPx(8f)
            outlineProvider = DialogOutlineProvider(0)
        }

        val decorView = window.decorView
        if (decorView is ViewGroup) {
            disableClipChildrenRecursively(decorView)
        }

        setContentView(dialogLayout)

        // The dialog window is a separate view tree and cannot find these owners by walking up, so
        // they are read from the anchor view.
        LifecycleViewTree.setViewTreeLifecycleOwner(dialogLayout, LifecycleViewTree.findViewTreeLifecycleOwner(this.anchorView))
        SelectionUpdater.setViewTreeViewModelStoreOwner(dialogLayout, SelectionUpdater.findViewModelStoreOwner(this.anchorView))
        ParserUtils.setViewTreeOwner(dialogLayout, ParserUtils.findViewTreeOwner(this.anchorView))
        updateProperties(this.onDismissRequest, this.properties, layoutDirection)
        AlignmentDefaults.registerBackCallback(getOnBackPressedDispatcher(),
            this,
            object : () -> Unit {
                override fun invoke() {
                    // properties is read when back is pressed, so later updateProperties calls
                    // decide whether back dismisses.
                    if (this@ComposeDialog.properties.dismissOnBackPress) {
                        onDismissRequest.invoke()
                    }
                }
            },
            2 )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val onTouchEvent = super.onTouchEvent(event)
        if (!this.properties.dismissOnClickOutside) {
            return onTouchEvent
        }
        val layout = this.dialogLayout
        val eventX = event.x
        if (eventX.isInfinite() || eventX.isNaN()) {
            this.onDismissRequest.invoke()
            return true
        }
        val eventY = event.y
        if (eventY.isInfinite() || eventY.isNaN()) {
            this.onDismissRequest.invoke()
            return true
        }

        // The inside area is the first child's bounds offset by the layout's position, edges
        // included. With layout left 0, child left 40 and width 200, touches at x 40 to 240 keep
        // the dialog open.
        val childAt = layout.getChildAt(0)
        if (childAt != null) {
            val left = layout.left + childAt.left
            val right = left + childAt.width
            val top = layout.top + childAt.top
            val bottom = top + childAt.height
            val touchX = event.x.roundToInt()
            if (left <= touchX && touchX <= right) {
                val touchY = event.y.roundToInt()
                if (top <= touchY && touchY <= bottom) {
                    return onTouchEvent
                }
            }
        }

        onDismissRequest.invoke()
        return true
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // 111 is the Escape key; only a tracked, uncancelled key-up dismisses.
        if (this.properties.dismissOnBackPress && event.isTracking && !event.isCanceled && keyCode == 111) {
            onDismissRequest.invoke()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }
}
