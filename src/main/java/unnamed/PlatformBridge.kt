/*
 * Groups thin extension wrappers over newer Android platform APIs. Credential-provider entries and
 * actions are turned into the program's own info types by handing their slice to each type's
 * fromSlice. The other wrappers read or set device ids, text line height, bitmap gainmaps,
 * accessibility node data, fling velocities, back-gesture values and velocity-tracker axes by one
 * direct call each. No wrapper adds a check, so the platform member must exist on the running API
 * level.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.service.credentials.Action
import android.service.credentials.CreateEntry
import android.service.credentials.CredentialEntry
import android.service.credentials.RemoteEntry
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent

object PlatformBridge {

    /**
     * Each slice parser passes the receiver's slice unchanged to the target type's fromSlice;
     * deprecation warnings on that access are suppressed.
     */
    @Suppress("DEPRECATION")
    fun RemoteEntry.parseRemoteEntry(): RemoteEntryInfo =
        RemoteEntryInfo.fromSlice(this.slice)

    @Suppress("DEPRECATION")
    fun CreateEntry.parseCreateEntry(): CreateEntryInfo =
        CreateEntryInfo.fromSlice(this.slice)

    /**
     * The four CredentialEntry parsers read the same slice and differ only in which type
     * interprets it; the caller chooses.
     */
    @Suppress("DEPRECATION")
    fun CredentialEntry.parseCredentialEntryThree(): CredentialEntryThreeInfo =
        CredentialEntryThreeInfo.fromSlice(this.slice)

    @Suppress("DEPRECATION")
    fun CredentialEntry.parseCredentialEntryTwo(): UnifiedEntry =
        UnifiedEntry.fromSlice(this.slice)

    @Suppress("DEPRECATION")
    fun CredentialEntry.parseCredentialEntryOne(): CredentialEntryOneInfo =
        CredentialEntryOneInfo.fromSlice(this.slice)

    @Suppress("DEPRECATION")
    fun CredentialEntry.parseCredentialEntry(): CredentialRequestBase =
        CredentialRequestBase.fromSlice(this.slice)

    @Suppress("DEPRECATION")
    fun Action.parseAuthenticationAction(): NotificationAction =
        NotificationAction.fromSlice(this.slice)

    @Suppress("DEPRECATION")
    fun Action.parseActionSlice(): ActionSlice =
        ActionSlice.fromSlice(this.slice)

    /**
     * Returns a new context tied to the given device id; the receiver context is left as it was.
     */
    @Suppress("DEPRECATION")
    fun Context.createDeviceContextFor(deviceId: Int): Context =
        this.createDeviceContext(deviceId)

    /**
     * Both deviceId wrappers return the same property; only this one suppresses deprecation
     * warnings.
     */
    @Suppress("DEPRECATION")
    fun Context.getDeviceIdCompat(): Int =
        this.deviceId

    fun Context.getContextDeviceId(): Int =
        this.deviceId

    /**
     * unit is a TypedValue complex unit such as COMPLEX_UNIT_SP, and lineHeight is measured in
     * that unit.
     */
    fun TextView.setLineHeightWithUnit(unit: Int, lineHeight: Float) {
        this.setLineHeight(unit, lineHeight)
    }

    fun Bitmap.bitmapHasGainmapCompat(): Boolean = this.hasGainmap()

    fun AccessibilityNodeInfo.isAccessibilityDataSensitiveCompat(): Boolean =
        this.isAccessibilityDataSensitive

    /**
     * axis and source are MotionEvent axis and input-source constants, and the result is in pixels
     * per second.
     */
    fun ViewConfiguration.getScaledMinFlingVelocityForDevice(deviceId: Int, axis: Int, source: Int): Int =
        this.getScaledMinimumFlingVelocity(deviceId, axis, source)

    fun ViewConfiguration.getScaledMaxFlingVelocityForDevice(deviceId: Int, axis: Int, source: Int): Int =
        this.getScaledMaximumFlingVelocity(deviceId, axis, source)

    /**
     * Progress runs from 0 to 1 as the back swipe advances.
     */
    fun BackEvent.getBackEventProgressCompat(): Float = this.progress

    fun BackEvent.getBackEventSwipeEdgeCompat(): Int = this.swipeEdge

    fun BackEvent.getBackEventTouchXCompat(): Float = this.touchX

    fun BackEvent.getBackEventTouchYCompat(): Float = this.touchY

    fun AccessibilityNodeInfo.getContainerTitleCompat(): CharSequence? = this.containerTitle

    /**
     * Writes the window-relative bounds into outBounds in place instead of returning a new Rect.
     */
    fun AccessibilityNodeInfo.getBoundsInWindowInto(outBounds: Rect) {
        this.getBoundsInWindow(outBounds)
    }

    fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction =
        AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION

    /**
     * axis is a MotionEvent axis constant; computeCurrentVelocity must have run first for the
     * value to reflect recent movement.
     */
    fun VelocityTracker.getAxisVelocityCompat(axis: Int): Float =
        this.getAxisVelocity(axis)
}
