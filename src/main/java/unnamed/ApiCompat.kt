/*
 * Wraps newer Android platform calls behind plain functions: package lookup, copying encoder
 * profiles into app types, back-gesture callback registration, a camera ten-bit range lookup,
 * typed Bundle reads and accessibility node fields. The callback helpers that take Any cast their
 * arguments to the platform types, so a mismatched argument throws ClassCastException. The popup
 * helpers register at overlay priority and unregister after the same checks, so a callback skipped
 * at registration is also skipped at removal.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.media.EncoderProfiles
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

object ApiCompat {

    /**
     * Throws when the package name is not found; flags of zero ask for no optional package data.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(
        manager: PackageManager,
        context: Context
    ): PackageInfo {
        return manager.getPackageInfo(
            context.packageName,
            PackageManager.PackageInfoFlags.of(0)
        )
    }

    /**
     * Copies every audio profile and then every video profile into info objects in the platform's
     * list order, giving empty lists when there are none, then builds the profile with the default
     * duration and the recommended file format.
     */
    fun toRecordingProfile(profiles: EncoderProfiles): RecordingProfile {
        val format = profiles.getRecommendedFileFormat()

        val audioProfiles = buildList {
            for (c in profiles.getAudioProfiles()) {
                add(
                    AudioProfileInfo(
                        c.getCodec(),
                        c.getBitrate(),
                        c.getSampleRate(),
                        c.getChannels(),
                        c.getProfile(),
                        c.getMediaType()
                    )
                )
            }
        }

        val videoProfiles = buildList {
            for (vp in profiles.getVideoProfiles()) {
                add(
                    VideoProfileInfo(
                        vp.getCodec(),
                        vp.getMediaType(),
                        vp.getBitrate(),
                        vp.getFrameRate(),
                        vp.getWidth(),
                        vp.getHeight(),
                        vp.getProfile(),
                        vp.getBitDepth(),
                        vp.getChromaSubsampling(),
                        vp.getHdrFormat()
                    )
                )
            }
        }

        return RecordingProfile.create(
            profiles.getDefaultDurationSeconds(),
            format,
            audioProfiles,
            videoProfiles
        )
    }

    fun registerCallback(target: Any, invoker: Any) {
        val dispatcher = target as OnBackInvokedDispatcher
        val callback = invoker as OnBackInvokedCallback
        // Default priority, so overlay-priority callbacks such as the popup's are dispatched ahead
        // of this one.
        dispatcher.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            callback
        )
    }

    fun registerBackCallback(popup: PopupLayout, callback: BackInvokedCallback) {
        // Returns silently when the callback fails the check or no dispatcher is found, so
        // registration is best effort.
        if (!isValidCallback(callback)) return

        val dispatcher = popup.findOnBackInvokedDispatcher()

        if (dispatcher == null) return

        // Overlay priority makes the popup handle back before default-priority callbacks.
        dispatcher.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_OVERLAY,
            callback
        )
    }

    fun unregisterCallback(dispatcher: Any, callback: Any) {
        val dispatcher = dispatcher as OnBackInvokedDispatcher
        val callback = callback as OnBackInvokedCallback
        dispatcher.unregisterOnBackInvokedCallback(callback)
    }

    fun unregisterBackCallback(popup: PopupLayout, callback: BackInvokedCallback) {
        if (!isValidCallback(callback)) return

        val dispatcher = popup.findOnBackInvokedDispatcher()

        if (dispatcher == null) return

        dispatcher.unregisterOnBackInvokedCallback(callback)
    }

    /**
     * Returns null when the camera reports no recommended profile or the map has no entry for that
     * profile value.
     */
    fun getDynamicRange(attributes: CameraAttributes): l85? {
        val profile =
            attributes.get(
                CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE
            ) ?: return null

        return DynamicRangeMap.profiles[profile]
    }

    fun getOnBackInvokedDispatcher(activity: Activity): OnBackInvokedDispatcher =
        activity.getOnBackInvokedDispatcher()

    /**
     * The class is fixed to wa, so the key is the only selector; a missing key gives null.
     */
    fun getParcelable(extras: Bundle, key: String): Any? =
        extras.getParcelable(key, wa::class.java)

    fun getParcelableArrayList(extras: Bundle, key: String, cls: Class<*>): ArrayList<*>? =
        extras.getParcelableArrayList<Any?>(key, cls)

    fun getUniqueId(info: AccessibilityNodeInfo): String? =
        info.getUniqueId()

    fun isTextSelectable(info: AccessibilityNodeInfo): Boolean =
        info.isTextSelectable()
}
