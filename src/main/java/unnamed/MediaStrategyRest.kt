/*
 * Implements many small interfaces in one open class whose behaviour is picked by serializableId.
 * Id 10 makes the map methods build strong entries and segments; every other id builds weak ones
 * tied to the segment's key and value reference queues. The other members pass compose-view attach
 * listeners, locale tags, permission results and string responses on to helpers, and getUserMedia
 * builds a LocalMediaStream from WebRTC tracks. The companion's fields are static state shared by
 * every instance, and videoTrackHolder is overwritten by each video capture. AppContextManager's
 * application context must be set before enumerateDevices or an audio or video capture, or those
 * calls throw NullPointerException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.DisplayCutout
import androidx.compose.ui.platform.AbstractComposeView
import com.zoho.rtcp_core.connection.CustomVideoCapturerManager
import com.zoho.rtcp_core.connection.WebRtc
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.Hashtable
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.Java8ParameterNamesLoader
import kotlin.reflect.jvm.internal.impl.utils.DFS
import okhttp3.RequestBody
import org.webrtc.Camera2Enumerator
import org.webrtc.MediaConstraints

/*
 * The shared instances and interfaces of the merged class MediaStrategy that no file of the start set uses;
 * getWindowBounds, accept and the typeTwo and typeEighteen instances are MediaStrategy's.
 */
open class MediaStrategyRest(
    @JvmField val serializableId: Int
) : WindowBoundsProvider, BodyConverter, PathConstants, DFS.Neighbors<CallableMemberDescriptor>,
    MapEntryHelper, ComposeViewStrategy, MenuCallback, LocaleDelegate, MediaDevices, StringRequestCallback, ErrorConsumer,
    HorizontalArrangementType, Transformer {

    companion object {
        @JvmField
        var parameterNamesCache: Java8ParameterNamesLoader.Cache? = null

        @JvmField
        var stateHolder: StateHolder? = null

        /**
         * Replaced on every getUserMedia call that has video constraints, so it refers only to the
         * controller of the most recent camera track.
         */
        @JvmField
        var videoTrackHolder: CameraCapturerController? = null

        /**
         * Seven entries, which is why addIfAllowed searches indices 0 to 7.
         */
        @JvmField
        val allowedTypes = intArrayOf(8, 13, 11, 2, 0, 1, 7)

        // Adds the type once, and only if it is one of the allowed types.
        @JvmStatic
        fun addIfAllowed(list: ArrayList<Int>, type: Int) {
            // A type not in allowedTypes gives -1 and is dropped, and a type already in the list
            // is skipped. On an empty list, addIfAllowed(list, 13) adds 13, a second call with 13
            // changes nothing, and addIfAllowed(list, 3) is rejected. The in-list check scans the
            // whole list each time.
            if (CompatUtils.indexOf(allowedTypes, type, 0, 7) != -1 && type !in list) {
                list.add(type)
            }
        }

        /**
         * None of these ids is 10, so every shared instance takes the weak branches of the
         * map-entry methods and reports WEAK reference types.
         */
        @JvmField val typeOne = MediaStrategyRest(1)
                @JvmField val typeThree = MediaStrategyRest(3)
        @JvmField val typeFour = MediaStrategyRest(4)
        @JvmField val typeSeven = MediaStrategyRest(7)
        @JvmField val typeEight = MediaStrategyRest(8)
        @JvmField val typeNine = MediaStrategyRest(9)
        @JvmField val typeTen = MediaStrategyRest(10)
        @JvmField val typeEleven = MediaStrategyRest(11)
        @JvmField val typeTwelve = MediaStrategyRest(12)
        @JvmField val typeThirteen = MediaStrategyRest(13)
        /**
         * Its toString returns clearunreadchats.
         */
        @JvmField val typeFourteen = MediaStrategyRest(14)
        @JvmField val typeFifteen = MediaStrategyRest(15)
        @JvmField val typeSixteen = MediaStrategyRest(16)
        @JvmField val typeSeventeen = MediaStrategyRest(17)
        @JvmField val typeNineteen = MediaStrategyRest(19)
    }

    /**
     * The returned Function0 is built from this same view and listener object, so whatever it does
     * later acts on exactly this registration.
     */
    override fun attachStateListener(view: AbstractComposeView): Function0<Unit> {
        val listener = DetachStateListener(view)
        view.addOnAttachStateChangeListener(listener)
        return DetachListenerDisposer(view, listener)
    }

    /**
     * Reads the default locale at call time, so a returned list does not follow later changes to
     * the default.
     */
    override fun createLocaleInfo(): AppLocaleList {
        val locale = Locale.getDefault()
        val list = listOf(AppLocale(locale))
        return AppLocaleList(list)
    }

    override fun accept(throwable: Throwable) {}

    override fun applyState(
        item: MenuModel,
        primary: Boolean
    ) {
    }

    /**
     * An unchecked cast: any source that is not a RequestBody throws ClassCastException.
     */
    override fun convert(source: Any): Any {
        return source as RequestBody
    }

    /**
     * Builds a fresh MediaStrategy with the same id on every call and returns its result.
     */
    override fun getWindowBounds(activity: Activity): Rect = MediaStrategy(serializableId).getWindowBounds(activity)

    override fun getDefaultScale(): Float = 0f

    override suspend fun enumerateDevices(): Any {
        val context = AppContextManager.applicationContext
            ?: throw NullPointerException("Context not found! Please set the application context by invoking AppContextManager.setApplicationContext")
        val cameraEnumerator = Camera2Enumerator(context)
        // Each Camera2 device name fills both MediaDeviceInfo arguments, and a null name would
        // throw at the !!.
        return cameraEnumerator.deviceNames.map { MediaDeviceInfo(it!!, it) }
    }

    override fun onPermissionsResult(
        handler: DensityProvider,
        requestCode: Int,
        permissions: IntArray,
        grantResults: IntArray
    ) {
        ArrangementPlacer.placeAtEnd(requestCode, permissions, grantResults, false)
    }

    override fun parseLocaleTag(localeTag: String): Locale {
        val locale = Locale.forLanguageTag(localeTag)
        // Locale.forLanguageTag does not throw on an ill-formed tag and yields the undetermined
        // locale instead. For example, en_US becomes und and is logged, while en-US passes. The
        // und locale is still returned, so callers get no other sign of the failure.
        if (locale.toLanguageTag() == "und") {
            Log.e(
                "Locale",
                "The language tag $localeTag is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtags delimiter and must be replaced with '-'."
            )
        }
        return locale
    }

    override suspend fun getUserMedia(
        id: String,
        audio: Boolean,
        video: Boolean,
        screenShare: Boolean,
        options: MediaOptions
    ): LocalMediaStream {
        // UserMediaSetup takes audio first and id second, unlike this method's parameter order.
        return getUserMedia(UserMediaSetup(audio, id, video, screenShare, options))
    }

    override fun shouldReuse(item: MenuModel): Boolean = false

    override fun getReferenceType(): ReferenceStrength {
        return when (serializableId) {
            10 -> ReferenceStrength.STRONG
            else -> ReferenceStrength.WEAK
        }
    }

    /**
     * Collections.singletonList gives an immutable one-element list, so callers cannot add more
     * adapters to it.
     */
    fun createListeners(executor: Executor): List<ExecutorCallAdapter> =
        Collections.singletonList(ExecutorCallAdapter(executor))

    /**
     * Both branches cast segment and entry to the kind matching the id, so a mismatched pair
     * throws ClassCastException.
     */
    override fun setEntryValue(segment: MapSegment, entry: MapEntry, value: Any) {
        when (serializableId) {
            10 -> {
                (entry as StrongMapEntry).value = value
            }

            else -> {
                val weakSegment = segment as WeakMapSegment
                val weakEntry = entry as WeakMapEntry
                val previous = weakEntry.valueRef
                // The new value reference is registered on the segment's value queue and linked
                // back to the entry. It is stored before the old one is cleared, so the entry is
                // never left holding only a cleared reference.
                weakEntry.valueRef = WeakValueRef(weakSegment.queueForValues, value, weakEntry)
                previous.clear()
            }
        }
    }

    override fun copyEntry(segment: MapSegment, original: MapEntry, newNext: MapEntry?): MapEntry? {
        when (serializableId) {
            10 -> {
                with(original as StrongMapEntry) {
                    // A null newNext gives a plain entry and any other gives a linked one. Key,
                    // hash and value are carried over unchanged.
                    val newEntry = if (newNext == null) StrongMapEntry(key, hash)
                    else LinkedStrongMapEntry(key, hash, newNext as StrongMapEntry)
                    newEntry.value = value
                    return newEntry
                }
            }

            else -> {
                val weakSegment = segment as WeakMapSegment
                val key = (original as WeakMapEntry).get()
                // Entries whose key was already collected are not copied.
                if (key == null || MapSegment.isCollected(original)) return null

                val hash = original.hash
                val newEntry = if (newNext == null) WeakMapEntry(weakSegment.queueForKeys, key, hash)
                else LinkedWeakMapEntry(weakSegment.queueForKeys, key, hash, newNext as WeakMapEntry)
                // The value reference is copied onto the segment's value queue and bound to the
                // new entry instead of the original.
                newEntry.valueRef = original.valueRef.copy(weakSegment.queueForValues, newEntry)
                return newEntry
            }
        }
    }

    /**
     * Entries are made fresh, never copied: a null next gives an unlinked entry and a non-null
     * next gives a linked one. Weak entries register their key on queueForKeys.
     */
    override fun createEntry(segment: MapSegment, key: Any, hash: Int, next: MapEntry?): MapEntry {
        when (serializableId) {
            10 -> {
                val strongNext = next as StrongMapEntry?
                return if (strongNext == null) StrongMapEntry(key, hash)
                else LinkedStrongMapEntry(key, hash, strongNext)
            }

            else -> {
                val weakSegment = segment as WeakMapSegment
                val weakNext = next as WeakMapEntry?
                return if (weakNext == null) WeakMapEntry(weakSegment.queueForKeys, key, hash)
                else LinkedWeakMapEntry(weakSegment.queueForKeys, key, hash, weakNext)
            }
        }
    }

    /**
     * Returns the shared immutable empty list, so adding to it throws
     * UnsupportedOperationException.
     */
    fun getEmptyList(): List<Any?> {
        return Collections.emptyList()
    }

    override fun onErrorResponse(error: Hashtable<*, *>) {}

    override fun onStringResponse(output: String) {
        val headers = StringResponseAction(output, 5)
        // The output is wrapped in a task that is started on TaskSchedulers.background.
        TaskCompletable(headers, 1).runOn(TaskSchedulers.background).start()
    }

    /**
     * The same initialCapacity reaches either segment type; only id 10 gets a strong segment.
     */
    override fun createSegment(map: ConcurrentMapImpl, initialCapacity: Int): MapSegment =
        when (serializableId) {
            10 -> StrongMapSegment(map, initialCapacity)
            else -> WeakMapSegment(map, initialCapacity)
        }

    override fun getValueReferenceType(): ReferenceStrength = when (serializableId) {
        10 -> ReferenceStrength.STRONG
        else -> ReferenceStrength.WEAK
    }

    /**
     * MediaStrategyRest does not itself declare PlatformMarker, so this is true only for a
     * subclass that implements it.
     */
    val isLinkedType: Boolean get() = (this as Any) is PlatformMarker

    fun setPoint(
        x: Float,
        y: Float,
        curve: Float,
        point: PathOptions
    ) {
        point.lineTo(x, 0f)
    }

    override suspend fun setCameraStateListener(listener: CameraStateListener): Any {
        return Unit
    }

    override suspend fun supportsDisplayMedia(): Boolean {
        return false
    }

    override fun transform(task: FragmentLocationBinding): TransformResult {
        return DelegatingTransformResult(TransformAction(29), 0)
    }

    override fun toString(): String {
        // Only ids 14 and 24 have fixed strings; every other id, including each companion instance
        // except typeFourteen, falls back to the default Object.toString.
        return when (serializableId) {
            14 -> "clearunreadchats"
            24 -> "Arrangement#Bottom"
            else -> super.toString()
        }
    }

    override fun getNeighbors(item: CallableMemberDescriptor): Iterable<CallableMemberDescriptor> {
        return item.a().l()
    }

    override suspend fun getUserMedia(constraints: (UserMediaBuilder) -> Unit): LocalMediaStream {
        // The caller's lambda fills a fresh UserMediaConstraints. Each of audio, video and
        // screenShare left null yields no track of that kind, so a lambda that sets nothing
        // returns a stream with no tracks.
        val builder = UserMediaBuilder().apply { userMediaConstraints = UserMediaConstraints() }
        constraints(builder)

        var audioTrack: LocalAudioTrack? = null
        var videoTrack: LocalVideoTrack? = null
        var screenShareTrack: LocalVideoTrack? = null
        val captureFrameRateAndResolution = builder.userMediaConstraints.screenShare
        val audioConstraints = builder.userMediaConstraints.audio
        val videoConstraints = builder.userMediaConstraints.video

        audioConstraints?.let { constraints ->
            val context = AppContextManager.applicationContext ?: throw NullPointerException("Context not found! Please set the application context by invoking AppContextManager.setApplicationContext")
            // -1 is PackageManager.PERMISSION_DENIED, so a missing microphone permission throws
            // before any audio source is created.
            if (CompatUtils.checkPermission(context, "android.permission.RECORD_AUDIO") == -1) {
                throw MicrophonePermissionException()
            }
            val mediaConstraints = MediaConstraints().apply {
                // Only flags the caller set are sent. For example, echoCancellation true with the
                // other two null gives the single pair googEchoCancellation=true.
                mandatory.addAll(
                    mapOf(
                        "googEchoCancellation" to constraints.echoCancellation?.toString(),
                        "googAutoGainControl" to constraints.autoGainControl?.toString(),
                        "googNoiseSuppression" to constraints.noiseSuppression?.toString()
                    ).filterValues { it != null }
                        .map { MediaConstraints.KeyValuePair(it.key.toString(), it.value.toString()) }
                )
            }
            val audioSource = WebRtc.peerConnectionFactory.createAudioSource(mediaConstraints)
            // Throws NullPointerException if the factory returns no track.
            val newAudioTrack = WebRtc.peerConnectionFactory.createAudioTrack(constraints.trackId, audioSource)!!
            audioTrack = LocalAudioTrack(newAudioTrack, audioSource)
        }

        videoConstraints?.let { mediaTrackConstraints ->
            val context = AppContextManager.applicationContext ?: throw NullPointerException("Context not found! Please set the application context by invoking AppContextManager.setApplicationContext")
            if (CompatUtils.checkPermission(context, "android.permission.CAMERA") == -1) {
                throw CameraPermissionException()
            }
            // false marks a camera source, not a screencast; the screen-share source below passes
            // true.
            val videoSource = WebRtc.peerConnectionFactory.createVideoSource(false)!!
            val externalVideoCapturer = CustomVideoCapturerManager.externalVideoCapturer
            videoTrackHolder = CameraCapturerController(mediaTrackConstraints, videoSource, externalVideoCapturer)
            val newVideoTrack = WebRtc.peerConnectionFactory.createVideoTrack(mediaTrackConstraints.trackId, videoSource)!!
            videoTrack = LocalVideoTrack(newVideoTrack, videoTrackHolder)
        }

        // Unlike audio and video, screen share has no permission check here.
        captureFrameRateAndResolution?.let {
            val screenShareVideoSource = WebRtc.peerConnectionFactory.createVideoSource(true)!!
            val screenShareVideoCapturer = ScreenCapturerController(it, screenShareVideoSource)
            val screenShareVideoTrack = WebRtc.peerConnectionFactory.createVideoTrack(it.trackId, screenShareVideoSource)!!
            screenShareTrack = LocalVideoTrack(screenShareVideoTrack, screenShareVideoCapturer)
        }

        val mediaStream = WebRtc.peerConnectionFactory.createLocalMediaStream(UUID.randomUUID().toString())
        // If the factory returns no stream, the id falls back to a second random UUID.
        val streamId = mediaStream?.id ?: UUID.randomUUID().toString()
        return LocalMediaStream(
            mediaStream = mediaStream,
            id = streamId,
        ).apply {
            // Tracks are added in a fixed order: audio, then camera video, then screen share.
            audioTrack?.let { addTrack(it) }
            videoTrack?.let { addTrack(it) }
            screenShareTrack?.let { addTrack(it) }
        }
    }
}
