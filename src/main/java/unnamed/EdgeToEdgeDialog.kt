/*
 * Shows Compose content in a full-screen platform dialog window with a transparent background. The
 * init block sets up the window and wraps the content in a DialogLayout. That layout is given the
 * host view's lifecycle, view-model and saved-state owners. Init then applies the parameters,
 * picks a system-bar controller for the API level and registers back handling. updateParameters
 * can be called again later to refresh the dismiss callback, properties, secure flag and layout
 * direction. Back presses and handled outside touches both reach onDismiss, each gated by its own
 * properties flag, while cancel is overridden to do nothing.
 */
package unnamed

import android.os.Build
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import com.zoho.salesiq.R
import java.util.UUID

class EdgeToEdgeDialog(
    var onDismiss: () -> Unit,
    var properties: DialogProperties,
    val composeView: View,
    layoutDirection: LayoutDirection,
    density: Density,
    dialogId: UUID,
    animation: Animatable,
    scope: CoroutineScope,
    isDarkTheme: Boolean,
) : Dialog(
    ContextThemeWrapper(composeView.context, R.style.EdgeToEdgeFloatingDialogWindowTheme),
    0
) {
    val dialogLayout: DialogLayout

    init {
        val zElevation = 8.dp

        // requestFeature has to run before setContentView below, because the platform rejects
        // feature requests once content has been set.
        val window = checkNotNull(window) { "Dialog has no window" }
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        setEdgeToEdge(window, false)

        dialogLayout = DialogLayout(
            context,
            window,
            properties.dismissOnClickOutside,
            onDismiss,
            animation,
            scope,
        ).apply {
            val dialogIdTag = R.id.compose_view_saveable_id_tag
            val dialogIdKey = "Dialog:$dialogId"
            // The tag value is built from dialogId, so each dialog instance carries a distinct key
            // under this tag.
            setTag(dialogIdTag, dialogIdKey)
            // With child clipping off, children may draw outside the layout bounds; elevation is
            // 8dp converted to pixels with the given density.
            setClipChildren(false)
            setElevation(density.toPx(zElevation))
            setOutlineProvider(DialogOutlineProvider(1))
        }
        setContentView(dialogLayout)

        // The dialog window has a view tree separate from composeView's, so without these three
        // owners copied over, lookups from inside the dialog would find none.
        dialogLayout.setViewTreeLifecycleOwner(
            composeView.findViewTreeLifecycleOwner()
        )
        dialogLayout.setViewTreeViewModelStoreOwner(
            composeView.findViewTreeViewModelStoreOwner()
        )
        dialogLayout.setViewTreeSavedStateRegistryOwner(
            composeView.findViewTreeSavedStateRegistryOwner()
        )

        updateParameters(
            onDismiss = onDismiss,
            properties = properties,
            layoutDirection = layoutDirection
        )

        // System bar appearance follows the theme: light bars unless the dialog is dark.
        val decorView = window.decorView
        val keyboardController = KeyboardController(decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // Chooses an insets controller by API level: 35 and up, 30 to 34, 26 to 29, and anything
        // older.
        val insetsController: InsetsController = if (sdkInt >= 35) {
            InsetsControllerApi35(window, keyboardController)
        } else if (sdkInt >= 30) {
            InsetsControllerApi30(window, keyboardController)
        } else if (sdkInt >= 26) {
            InsetsControllerApi26(window, keyboardController)
        } else {
            InsetsControllerLegacy(window, keyboardController)
        }
        insetsController.setLightStatusBars(!isDarkTheme)
        insetsController.setLightNavigationBars(!isDarkTheme)

        onBackPressedDispatcher.makeOnBackEventCallback(this) {
            if (properties.dismissOnBackPress) {
                onDismiss()
            }
        }
    }

    fun updateParameters(
        onDismiss: () -> Unit,
        properties: DialogProperties,
        layoutDirection: LayoutDirection
    ) {
        this.onDismiss = onDismiss
        this.properties = properties
        val composeViewParent = composeView.rootView.layoutParams as?
                WindowManager.LayoutParams
        // True only when the host window's layout params exist and already have FLAG_SECURE set;
        // the Inherit policy uses this value.
        val isFlagSecureEnabled = composeViewParent != null &&
                ((composeViewParent.flags and WindowManager.LayoutParams.FLAG_SECURE) != 0)

        val secureFlagEnabled = when (properties.securePolicy) {
            SecureFlagPolicy.Inherit -> {
                isFlagSecureEnabled
            }

            SecureFlagPolicy.SecureOn -> {
                true
            }

            SecureFlagPolicy.SecureOff -> {
                false
            }
        }
        // setFlags changes only the bits in the mask, here FLAG_SECURE, so passing its inverse as
        // the value clears that one bit and leaves every other flag untouched.
        window!!.setFlags(
            if (secureFlagEnabled) {
                WindowManager.LayoutParams.FLAG_SECURE
            } else {
                WindowManager.LayoutParams.FLAG_SECURE.inv()
            },
            WindowManager.LayoutParams.FLAG_SECURE
        )
        dialogLayout.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        // From API 30 the window is not resized for the keyboard; older versions resize the window
        // to fit it.
        val softInputMode = if (Build.VERSION.SDK_INT >= 30) {
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        }
        window?.setSoftInputMode(softInputMode)
    }

    /**
     * The empty body means cancel() never closes the dialog, including the cancel the base Dialog
     * triggers on an outside touch; closing goes through onDismiss instead.
     */
    override fun cancel() {
    }

    /**
     * The base Dialog returns true when it handles a touch outside the window as a cancel; since
     * cancel is empty, onDismiss is called here instead when dismissOnClickOutside is set.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)
        if (result && properties.dismissOnClickOutside) {
            onDismiss.invoke()
        }
        return result
    }
}
