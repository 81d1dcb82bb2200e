/*
 * Forwards calls to platform APIs that exist from API level 26 on, so the version check can live
 * in one place. Most methods pass their arguments straight to a notification builder, menu item,
 * location, view configuration, view or manager. A few fix one argument themselves: null when
 * clearing, true when allowing a data type, and no badge icon. The color-space mapper is the only
 * method that branches. It resolves named specs first, then HDR specs on API 34 and higher, then
 * builds a custom RGB space, and otherwise falls back to sRGB.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Icon
import android.graphics.fonts.FontVariationAxis
import android.location.Location
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.autofill.AutofillId
import androidx.annotation.RequiresApi

/**
 * Callers must check that Build.VERSION.SDK_INT is at least 26 before using this object, and lint
 * enforces that through this annotation.
 */
@RequiresApi(26)
object ApiCompatHelpers {
    /**
     * Passing null overwrites any shortcut id set earlier on the same builder.
     */
    fun clearShortcutId(builder: Notification.Builder) {
        builder.setShortcutId(null)
    }

    /**
     * As with the shortcut id, null overwrites any settings text set earlier on this builder.
     */
    fun clearSettingsText(builder: Notification.Builder) {
        builder.setSettingsText(null)
    }

    /**
     * Maps a [ColorSpaceSpec] to the matching platform [ColorSpace], building an RGB
     * color space for custom specs and falling back to sRGB otherwise.
     */
    fun toPlatformColorSpace(colorSpace: ColorSpaceSpec): ColorSpace {
        return when (colorSpace) {
            ColorSpaceSpecs.Srgb -> ColorSpace.get(ColorSpace.Named.SRGB)
            ColorSpaceSpecs.Aces -> ColorSpace.get(ColorSpace.Named.ACES)
            ColorSpaceSpecs.Acescg -> ColorSpace.get(ColorSpace.Named.ACESCG)
            ColorSpaceSpecs.AdobeRgb -> ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
            ColorSpaceSpecs.Bt2020 -> ColorSpace.get(ColorSpace.Named.BT2020)
            ColorSpaceSpecs.Bt709 -> ColorSpace.get(ColorSpace.Named.BT709)
            ColorSpaceSpecs.CieLab -> ColorSpace.get(ColorSpace.Named.CIE_LAB)
            ColorSpaceSpecs.CieXyz -> ColorSpace.get(ColorSpace.Named.CIE_XYZ)
            ColorSpaceSpecs.DciP3 -> ColorSpace.get(ColorSpace.Named.DCI_P3)
            ColorSpaceSpecs.DisplayP3 -> ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
            ColorSpaceSpecs.ExtendedSrgb -> ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
            ColorSpaceSpecs.LinearExtendedSrgb -> ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
            ColorSpaceSpecs.LinearSrgb -> ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
            ColorSpaceSpecs.Ntsc1953 -> ColorSpace.get(ColorSpace.Named.NTSC_1953)
            ColorSpaceSpecs.ProPhotoRgb -> ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
            ColorSpaceSpecs.SmpteC -> ColorSpace.get(ColorSpace.Named.SMPTE_C)
            else -> {
                // BT2020_HLG and BT2020_PQ only exist from API 34, so this lookup is guarded.
                // Below API 34, or when the spec is neither of them, control falls through to the
                // RGB and sRGB handling below.
                if (Build.VERSION.SDK_INT >= 34) {
                    val hdrColorSpace = when (colorSpace) {
                        ColorSpaceSpecs.Bt2020Hlg -> ColorSpace.get(ColorSpace.Named.BT2020_HLG)
                        ColorSpaceSpecs.Bt2020Pq -> ColorSpace.get(ColorSpace.Named.BT2020_PQ)
                        else -> null
                    }
                    if (hdrColorSpace != null) {
                        return hdrColorSpace
                    }
                }
                // A custom RGB spec becomes a new platform space carrying its name, primaries and
                // white point, with the white point first converted by toXyz.
                if (colorSpace is RgbColorSpaceSpec) {
                    val name = colorSpace.name
                    val whitePoint = colorSpace.whitePoint.toXyz()
                    val transfer = colorSpace.transferParameters
                    // When the spec carries parametric transfer values, they are copied field for
                    // field (a to f, plus gamma) into the platform's TransferParameters.
                    val parameters = if (transfer != null) {
                        ColorSpace.Rgb.TransferParameters(
                            transfer.a,
                            transfer.b,
                            transfer.c,
                            transfer.d,
                            transfer.e,
                            transfer.f,
                            transfer.gamma,
                        )
                    } else {
                        null
                    }
                    if (parameters != null) {
                        ColorSpace.Rgb(name, colorSpace.primaries, whitePoint, parameters)
                    } else {
                        // Without transfer parameters, the space is built from the spec's oetf and
                        // eotf functions instead. Each is wrapped in a TransferFunctionOperator,
                        // and the two are told apart by the first argument. The spec's min and max
                        // set the component range.
                        ColorSpace.Rgb(
                            name,
                            colorSpace.primaries,
                            whitePoint,
                            TransferFunctionOperator(0, colorSpace.oetf),
                            TransferFunctionOperator(1, colorSpace.eotf),
                            colorSpace.min,
                            colorSpace.max,
                        )
                    }
                } else {
                    // Any other spec resolves to sRGB instead of failing. This includes the HDR
                    // specs on devices below API 34 when they are not RGB specs.
                    ColorSpace.get(ColorSpace.Named.SRGB)
                }
            }
        }
    }

    fun createNotificationChannel(
        manager: NotificationManager,
        channel: NotificationChannel,
    ) {
        manager.createNotificationChannel(channel)
    }

    /**
     * On API 26 and higher, this id must match a channel created through createNotificationChannel
     * for the notification to be shown.
     */
    fun createNotificationBuilder(context: Context, channelId: String): Notification.Builder {
        return Notification.Builder(context, channelId)
    }

    fun createTypeface(
        assetManager: AssetManager,
        path: String,
        context: Context?,
        variationSettings: FontVariationSettings,
    ): Typeface? {
        // A null context yields null before any font asset is touched, so callers must handle a
        // missing typeface.
        if (context == null) {
            return null
        }
        val builder = Typeface.Builder(assetManager, path)
        DensityProvider.of(context)
        val settings = variationSettings.settings
        // Each variation setting becomes one FontVariationAxis, in the same order. For example,
        // two settings give a two-element axis array passed to the builder.
        val axes = ArrayList<FontVariationAxis>(settings.size)
        for (i in 0 until settings.size) {
            val setting = settings[i]
            axes.add(FontVariationAxis(setting.axisName(), setting.value()))
        }
        return builder.setFontVariationSettings(axes.toTypedArray()).build()
    }

    fun createAdaptiveIcon(bitmap: Bitmap): Icon {
        return Icon.createWithAdaptiveBitmap(bitmap)
    }

    fun disableTimeout(builder: Notification.Builder) {
        builder.setTimeoutAfter(0)
    }

    fun getAutofillId(view: View): AutofillId? {
        return view.autofillId
    }

    fun getBearingAccuracy(location: Location): Float {
        return location.bearingAccuracyDegrees
    }

    /**
     * Both horizontal getters return scaledHorizontalScrollFactor, and both vertical getters
     * return scaledVerticalScrollFactor, so each pair is interchangeable.
     */
    fun getHorizontalScrollFactor(configuration: ViewConfiguration): Float {
        return configuration.scaledHorizontalScrollFactor
    }

    fun getScaledHorizontalScrollFactor(configuration: ViewConfiguration): Float {
        return configuration.scaledHorizontalScrollFactor
    }

    fun getVerticalScrollFactor(configuration: ViewConfiguration): Float {
        return configuration.scaledVerticalScrollFactor
    }

    fun getScaledVerticalScrollFactor(configuration: ViewConfiguration): Float {
        return configuration.scaledVerticalScrollFactor
    }

    fun getSpeedAccuracy(location: Location): Float {
        return location.speedAccuracyMetersPerSecond
    }

    fun getVerticalAccuracy(location: Location): Float {
        return location.verticalAccuracyMeters
    }

    /**
     * The accuracy getters only carry a meaningful value when the matching has- check reports
     * true, so call the check first.
     */
    fun hasBearingAccuracy(location: Location): Boolean {
        return location.hasBearingAccuracy()
    }

    fun hasSpeedAccuracy(location: Location): Boolean {
        return location.hasSpeedAccuracy()
    }

    fun hasVerticalAccuracy(location: Location): Boolean {
        return location.hasVerticalAccuracy()
    }

    /**
     * Returns null when no channel with this id has been created.
     */
    fun getNotificationChannel(
        manager: NotificationManager,
        channelId: String,
    ): NotificationChannel? {
        return manager.getNotificationChannel(channelId)
    }

    /**
     * Passing true allows data results of this MIME type on the remote input.
     */
    fun setAllowDataType(builder: RemoteInput.Builder, mimeType: String) {
        builder.setAllowDataType(mimeType, true)
    }

    /**
     * Whatever the caller wants, this always sets BADGE_ICON_NONE.
     */
    fun setBadgeIconType(builder: Notification.Builder) {
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE)
    }

    fun setAlphabeticShortcut(item: MenuItem, alphaChar: Char, modifiers: Int) {
        item.setAlphabeticShortcut(alphaChar, modifiers)
    }

    fun setContentDescription(item: MenuItem, contentDescription: CharSequence?) {
        item.contentDescription = contentDescription
    }

    fun setGroupAlertBehavior(builder: Notification.Builder, groupAlertBehavior: Int) {
        builder.setGroupAlertBehavior(groupAlertBehavior)
    }

    fun setIconTintList(item: MenuItem, tintList: ColorStateList?) {
        item.iconTintList = tintList
    }

    fun setIconTintMode(item: MenuItem, tintMode: PorterDuff.Mode?) {
        item.iconTintMode = tintMode
    }

    fun setNumericShortcut(item: MenuItem, numericChar: Char, modifiers: Int) {
        item.setNumericShortcut(numericChar, modifiers)
    }

    fun setTooltip(item: MenuItem, tooltip: CharSequence?) {
        item.tooltipText = tooltip
    }

    /**
     * On API 26 and higher, the started service must call startForeground shortly afterwards, or
     * the system stops it.
     */
    fun startForegroundServiceCompat(context: Context, intent: Intent) {
        context.startForegroundService(intent)
    }
}
