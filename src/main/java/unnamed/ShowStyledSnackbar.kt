/*
 * Builds and shows a themed snackbar with the given text resource and duration, optionally
 * anchored to a view and carrying a dismissing icon. SnackbarBuilder creates the snackbar and an
 * AnchorViewListener is wired to the anchor. Then margins, padding, a rounded background, text
 * styling and the optional icon are applied before show. Colors come from the resources and theme
 * of a PermissionDialogBuilder for the current theme mode. Any Throwable along the way is logged
 * and swallowed, so on failure nothing is shown.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.R
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.CoroutineScope

class ShowStyledSnackbar(
    private val parent: View,
    private val stringResourceId: Int,
    private val duration: Int,
    private val anchorView: View?,
    private val actionIcon: Any?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val resourceProvider = PermissionDialogBuilder(parent.context, ZohoSalesIQ.getStyleForCurrentThemeMode())

            SnackbarBuilder.make(
                null,
                parent,
                parent.resources.getText(stringResourceId),
                duration
            ).apply {
                // Anchoring is set up only when the builder returned a snackbar and an anchor view
                // was given.
                this?.let { snackbar ->
                    anchorView?.let { anchor ->
                        // Replace any previous anchor listener
                        snackbar.anchorViewListener?.detach()
                        val listener = AnchorViewListener(snackbar, anchor)
                        // The global layout listener is added right away only if the anchor is
                        // already attached; the attach-state listener is registered in either
                        // case.
                        if (anchor.isAttachedToWindow) {
                            anchor.viewTreeObserver.addOnGlobalLayoutListener(listener)
                        }
                        anchor.addOnAttachStateChangeListener(listener)
                        // Kept on the snackbar so a later call can detach it, as done just above.
                        snackbar.anchorViewListener = listener
                    }
                }
            }.let { snackbar ->
                snackbar.view.run {
                    val hasActionIcon = actionIcon != null

                    setAnimationMode(1)

                    val iconSize = DimensionUtils.dpToPx(24)
                    val horizontalPadding = DimensionUtils.dpToPx(16)
                    val cornerRadius = DimensionUtils.dpToPxFloat(4)

                    // Calculate right padding
                    val rightPadding = if (hasActionIcon) {
                        ((horizontalPadding + iconSize).orZero()) + horizontalPadding
                    } else {
                        // Without an icon the text keeps a plain 16 dp gap; with one, 16 + 24 + 16
                        // dp leaves room for the 24 dp icon, its 16 dp end margin and a 16 dp gap
                        // before it.
                        horizontalPadding
                    }

                    // Load background color
                    val backgroundColor = resourceProvider.resources.getColor(
                        R.color.grey_dark,
                        resourceProvider.theme
                    )

                    // Set outer margin
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Insets the snackbar 16 dp from its container on every side; if the
                        // layout params are not MarginLayoutParams, the cast throws and the catch
                        // below logs it.
                        setMargins(
                            horizontalPadding,
                            horizontalPadding,
                            horizontalPadding,
                            horizontalPadding
                        )
                    }

                    // Set internal padding to zero
                    setPadding(0, 0, 0, 0)

                    // Background and corner radius
                    ViewStyleUtils.applyRoundedBackground(this, DimensionUtils.dpToPx(8), backgroundColor)

                    findViewById<TextView>(R.id.snackbar_text).apply {
                        setTextColor(
                            resourceProvider.resources.getColor(
                                R.color.primary_text_color_dark,
                                resourceProvider.theme
                            )
                        )
                        typeface = PreferenceStore.getFontSet().regularTypeface
                        // The left padding stands in for the container padding zeroed above, and
                        // the right padding keeps the text clear of the icon.
                        setPadding(horizontalPadding, 0, rightPadding, 0)
                    }

                    if (hasActionIcon) {
                        val imageView = ImageView(parent.context).apply {
                            // Only a Drawable is displayed; any other non-null actionIcon still
                            // yields a clickable icon view with no image.
                            if (actionIcon is Drawable) {
                                setImageDrawable(actionIcon)
                            }

                            setOnClickListener {
                                snackbar.dismiss()
                            }

                            // The rounded icon background is applied only on API 24 and above,
                            // with all eight radius entries set to the 4 dp corner radius.
                            if (Build.VERSION.SDK_INT >= 24) {
                                val radius =
                                    kotlin.FloatArray(8)
                                        .apply { fill(cornerRadius, 0, 8) }
                                ViewStyleUtils.applyBackground(this, backgroundColor, radius)
                            }
                        }

                        val layoutParams =
                            FrameLayout.LayoutParams(iconSize, iconSize).apply {
                                // Pins the icon to the end edge, vertically centred, 16 dp in from
                                // the end.
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                marginEnd = DimensionUtils.dpToPx(16)
                            }
                        this.addView(imageView, layoutParams)
                    }
                }
                // Shown only after all styling is done, so it appears in its final look.
                snackbar.show()
            }
        } catch (e: Throwable) {

            // Errors are logged and not rethrown, so a failure here does not reach the calling
            // coroutine.
            LiveChatUtil.log(e)

        }

    }
}
