/*
 * Gathers many unrelated helpers in one class whose behavior is chosen by kind: each constructor
 * sets kind and fills the shared slots handle, store and flag, and instance methods cast those
 * slots to that kind's objects. Kind 1 wraps an ImageReader behind a lock, kinds 2 and 3 handle an
 * audio-becoming-noisy receiver, kind 5 picks object factories for reflective instantiation, kind
 * 7 keeps a depth-ordered node set, kind 13 caches loggers and kind 15 runs a pending-task queue.
 * A method paired with the wrong kind can fail at its casts. The companion adds dynamic-range
 * resolution, a lazily built singleton, chat-time lookup and a disconnect broadcast.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.camera2.CameraCharacteristics
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.Surface
import com.google.android.gms.tasks.Task
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.Hashtable
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker

/**
 * The ImageReader overrides need kind 1, b needs kind 8, onSuccess needs kind 14 and resolve needs
 * kind 13, each because of the casts inside them.
 */
class ResourceHolder2 : ImageReaderProxy, KotlinTypeChecker.TypeConstructorEquality, Resolver2, Decoder
{

    companion object {
        @JvmField
        @Volatile
        var instance: ResourceHolder2? = null

        /**
         * low is the range being resolved and high the candidate; a candidate outside constraints
         * is logged and rejected before isRangeCompatible compares encoding and bit depth.
         */
        fun isWithinConstraints(low: DynamicRange, high: DynamicRange, constraints: HashSet<*>): Boolean {
            if (!constraints.contains(high)) {
                CanvasKt.debug(
                        "DynamicRangeResolver",
                        "Candidate Dynamic range is not within constraints.\nDynamic range to resolve:\n" + "  " + low + "\nCandidate dynamic range:\n  " + high)
                return false
            }
            return isRangeCompatible(low, high)
        }

        fun isRangeCompatible(low: DynamicRange, high: DynamicRange): Boolean {
            // checkArgument rejects a candidate that is not fully specified before any comparison
            // is made.
            val isFullySpecified: Boolean = high.isFullySpecified()
            val highEncoding: Int = high.encoding
            Checks.checkArgument(
                    "Fully specified range is not actually fully specified.",
                    isFullySpecified)
            val lowEncoding: Int = low.encoding
            // Encoding 2 never resolves to encoding 1; encodings 2 and 0 accept any other candidate.
            if ((lowEncoding != 2 || highEncoding != 1) &&
                (lowEncoding == 2 ||
                lowEncoding == 0 ||
                lowEncoding == highEncoding)) {
                // A bit depth of 0 on low matches any candidate depth; otherwise the depths must
                // be equal. Example: low encoding 0, depth 0 against high encoding 3, depth 10
                // returns true; low encoding 3, depth 8 against high encoding 3, depth 10 returns
                // false.
                val lowBits: Int = low.bitDepth
                if (lowBits == 0 ||
                    lowBits == high.bitDepth) {
                    return true
                }
            }
            return false
        }

        /**
         * Returns the first candidate, in the set's insertion order, that has an encoding other
         * than 1 and passes isWithinConstraints, or null if none does.
         */
        fun resolveDynamicRange(
                fullySpecifiedDynamicRange: DynamicRange,
                candidateDynamicRanges: LinkedHashSet<DynamicRange>,
                constraints: HashSet<*>): DynamicRange? {
            // A range to resolve with encoding 1 gets null at once, without looking at any
            // candidate.
            if (fullySpecifiedDynamicRange.encoding == 1) {
                return null
            }

            candidateDynamicRanges.forEach {
                // Each candidate is checked only as it is reached, so a null or partly specified
                // candidate after a match is never examined.
                Checks.checkNotNull(it, "Fully specified DynamicRange cannot be null.")
                val candidateDynamicRange: DynamicRange = it
                val encoding: Int = candidateDynamicRange.encoding
                Checks.checkArgument(
                        "Fully specified DynamicRange must have fully defined encoding.",
                        candidateDynamicRange.isFullySpecified())

                if (encoding == 1) {
                    // Candidates with encoding 1 are never picked.
                    return@forEach
                }

                if (isWithinConstraints(
                                fullySpecifiedDynamicRange,
                                candidateDynamicRange,
                                constraints
                        )) {
                    // This return leaves resolveDynamicRange itself, not only the forEach lambda,
                    // so later candidates are not checked.
                    return candidateDynamicRange
                }
            }
            return null
        }

        /**
         * Narrows existingConstraints in place to its intersection with the constraints streamSpec
         * gives for toResolve. Example: existing {A, B} with new {B, C} leaves {B}; new {} leaves
         * {A, B}; new {C} empties the set and throws IllegalArgumentException listing both sets.
         */
        fun updateConstraints(
                existingConstraints: HashSet<DynamicRange>,
                toResolve: DynamicRange,
                streamSpec: ConstantHolder) {

            Checks.checkArgument(
                    "Cannot update already-empty constraints.",
                    !existingConstraints.isEmpty()
            )

            // streamSpec.value must be a DynamicRangeConstraints, or this cast throws
            // ClassCastException.
            val newConstraints: Set<DynamicRange> =
                    (streamSpec.value as DynamicRangeConstraints).constraintsFor(toResolve)

            // If newConstraints is not empty, calculate the intersection of these two
            // constraints sets. Otherwise use existing constraints only.
            if (!newConstraints.isEmpty()) {
                // The copy is taken before retainAll so the error message can still list the
                // constraints as they were.
                val oldConstraints: HashSet<DynamicRange> = HashSet(existingConstraints)
                existingConstraints.retainAll(newConstraints)

                if (existingConstraints.isEmpty()) {
                    val constraintsMessage: String =
                            TextUtils.join("\n  ", newConstraints)
                    val oldConstraintsMessage: String =
                            TextUtils.join("\n  ", oldConstraints)
                    val errMessage = "Constraints of dynamic range cannot be combined " +
                            "with existing constraints." +
                            "\nDynamic range:\n  " + toResolve +
                            "\nConstraints:\n  " + constraintsMessage +
                            "\nExisting constraints:\n  " + oldConstraintsMessage
                    // The caller's set is left empty after this throw, since retainAll has already
                    // run.
                    throw IllegalArgumentException(errMessage)
                }
            }
        }


        /**
         * Double-checked lazy singleton: the unlocked check skips the lock once an instance
         * exists, and the second check inside the lock stops two racing threads from both
         * constructing one.
         */
        fun getInstance(context: Context): ResourceHolder2 {
            if (instance == null) {
                synchronized(ResourceHolder2::class.java) {
                    if (instance == null) {
                        // Kind 0 takes the network-monitor branch of the (Context, Int)
                        // constructor; storing the application context keeps the shared instance
                        // from holding on to the caller's own context.
                        instance = ResourceHolder2(context.applicationContext, 0)
                    }
                }
            }
            return instance!!
        }


        /**
         * Looks for msg.utsdetails.chatetime and returns it through LiveChatUtil.getLong. The
         * top-level time value is used only when msg and its utsdetails key exist but utsdetails
         * is null or lacks chatetime; if msg or utsdetails is missing, the result is null even
         * when time is present.
         */
        fun getChatTime(jsonObject: Hashtable<String, Any>): Long? {
            if (jsonObject.containsKey("msg")) {
                // The unchecked cast makes a msg value of another type throw ClassCastException
                // rather than return null.
                val msgObj = jsonObject["msg"] as Hashtable<String, Any>?
                if (msgObj != null) {
                    if (msgObj.containsKey("utsdetails")) {
                        val utsObj = msgObj["utsdetails"] as Hashtable<String, Any>?
                        if (utsObj != null && utsObj.containsKey("chatetime")) {
                            return LiveChatUtil.getLong(utsObj["chatetime"])
                        } else if (jsonObject.containsKey("time")) {
                            return LiveChatUtil.getLong(jsonObject["time"])
                        }
                    }
                }
            }
            return null
        }


        /**
         * Tells the registered connection listener once that the connection is down, then
         * broadcasts the same status locally with action receivelivechat.
         */
        fun broadcastDisconnect() {
            LiveChatUtil.log("PEX | onDisconnect")
            val livechat = Ticket.callbacks
            val pexHandler = livechat.connectionListener
            if (pexHandler != null) {
                pexHandler(false)
                // Clearing the listener after the call means a repeated disconnect does not notify
                // it again until a new one is set.
                livechat.connectionListener = null
            }
            val localIntent = Intent("receivelivechat")
            localIntent.putExtra("message", "wmsconnect")
            localIntent.putExtra("status", false)
            LocalBroadcaster.getInstance(MobilistenInitProvider.Companion.application()).sendBroadcast(localIntent)
        }

        /**
         * Interfaces are tested first because Class.getModifiers marks interfaces abstract too, so
         * the abstract branch would otherwise catch them with the wrong message. Concrete classes
         * get null.
         */
        fun getInstantiationError(rawType: Class<*>): String? {
            val modifiers = rawType.modifiers
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator " +
                        "or a TypeAdapter for this type. Interface name: " +
                        rawType.name
            } else if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Register an InstanceCreator " +
                        "or a TypeAdapter for this type. Class name: " + rawType.name
            }
            return null
        }
    }

    // Fixed by the constructor; toString switches on it, and it tells which methods and slot casts
    // are valid for this instance.
    val kind: Int
    // Per-kind slot: an ImageReader, a Context, a logger map, a lock object, an instance-creator
    // map, a descriptor, a network monitor or a weak set, among others.
    var handle: Any? = null
    // Per-kind switch: receiver registered for kinds 2 and 3, drain running for the task queue,
    // consistency checks for the node set, JDK Unsafe allowed for kind 5.
    var flag: Boolean = false
    // Per-kind slot paired with handle; for kind 1 it is the lock every ImageReader call
    // synchronizes on.
    var store: Any? = null

    // Sets only kind; handle and store stay null and flag stays false.
    constructor(kind: Int, ignored: Boolean)
    {
        // The boolean argument is not used.
        this.kind = kind
    }

    // Kind 8: the two descriptors and allowCopyNames are read back by b when comparing type
    // parameters.
    constructor(first: CallableDescriptor, second: CallableDescriptor, allowCopyNames: Boolean) {
        kind = 8
        flag = allowCopyNames
        handle = first
        store = second
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 13 gets the logger cache and shared queue used by resolve; kind 15 gets a plain
        // lock object for the task queue, whose deque enqueueTask creates later; any other kind
        // gets the two request sets used by removeAndClear and by toString for kind 12.
        when (kind) {
            13 -> {
                flag = false
                handle = HashMap<String?, QueuedLogger?>()
                store = LinkedBlockingQueue<Any?>()
            }

            15 -> {
                handle = Any()
            }

            else -> {
                // Entries in the WeakHashMap-backed set can vanish once nothing else references
                // them, while store keeps strong references.
                handle = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
                store = HashSet<Any?>()
            }
        }
    }

    // Kind 11: isEnabledForId reads the item list from state.
    constructor(owner: ItemOwner, state: ItemState) {
        kind = 11
        handle = owner
        store = state
    }

    constructor(context: Context, handler: Handler, audioRendererEventListener: PlaybackListener) {
        kind = 3
        val this_ = context.applicationContext
        handle = this_

        // The receiver is created but not registered; flag stays false until
        // setNoisyReceiverEnabled(true).
        val this_m1 = NoisyReceiver(this, handler, audioRendererEventListener, 1)
        store = this_m1
    }

    // Kind 2 mirrors the kind 3 constructor, with a video listener in place of the audio one.
    constructor(context: Context, handler: Handler, videoRendererEventListener: RendererListener) {
        kind = 2
        val applicationContext = context.applicationContext
        this.handle = applicationContext
        this.store = NoisyReceiver(this, handler, videoRendererEventListener, 0)
    }

    constructor(isForceEnabled: Boolean) {
        kind = 7
        this.flag = isForceEnabled
        // flag turns on cross-checks in containsNode, addNode and removeNode against a
        // NodeDepthMap that is created on first use.
        store = NodeTreeSet(NodeComparators.byDepth)
    }

    constructor(reader: ImageReader) {
        kind = 1
        // A fresh object used as the lock for every reader call, so calls from different threads
        // are serialized.
        store = Any()
        // flag starts true, the same value detachListener sets; setListener clears it.
        flag = true
        handle = reader
    }

    constructor(filters: List<*>, instanceCreators: Map<*, *>, useJdkUnsafe: Boolean) {
        kind = 5
        handle = instanceCreators
        flag = useJdkUnsafe
        store = filters
    }

    constructor(properties: CameraProperties)
    {
        kind = 9

        handle = properties
        store = ConstantHolder.fromCharacteristics(properties)
        // flag ends true only when the capability array contains 18; a missing array leaves it
        // false.
        val capabilities = properties.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) as IntArray?
        var supported = false
        if (capabilities != null) {
            for (capability in capabilities) {
                if (capability == 18) {
                    supported = true
                    break
                }
            }
        }
        flag = supported
    }

    constructor(context: Context, kind: Int)
    {
        this.kind = kind
        // Kind 6 holds a context and a KindFactory for createAudioRenderers; every other kind
        // builds a network monitor whose manager is fetched lazily.
        when(kind)
        {
            6 ->
            {
                handle = context
                store = KindFactory(11)
            }

            else ->
            {
                store = HashSet<Any?>()
                val managerSupplier = ConnectivityManagerSupplier(context, 4)
                val lazyManager = LazySupplier(managerSupplier)
                val listener = ConnectivityListener(this)
                // API 24 and newer get NetworkMonitorApi24; older releases get
                // NetworkMonitorLegacy, which also takes the context.
                handle = if (Build.VERSION.SDK_INT >= 24)
                {
                    NetworkMonitorApi24(lazyManager, listener)
                }

                else
                {
                    NetworkMonitorLegacy(context, lazyManager, listener)
                }
            }
        }
    }

    // Kind 14: onSuccess compares update against the use case's active surface update.
    constructor(useCase: VideoCaptureUseCase, update: SurfaceUpdate, streaming: Boolean) {
        kind = 14
        store = useCase
        handle = update
        flag = streaming
    }

    // Acts only if the completed update is still the use case's active one, compared by reference,
    // so a completion for a replaced update is ignored. INACTIVE is never overwritten. Example:
    // flag true and state ACTIVE_NON_STREAMING sets ACTIVE_STREAMING and notifies the output; a
    // state already ACTIVE_STREAMING is left alone and nothing is sent.
    override fun onSuccess(result: Any?) {
        val useCase = store as VideoCaptureUseCase
        if (handle as SurfaceUpdate === useCase.activeSurfaceUpdate) {

            val current = useCase.sourceState

            if(current != SourceState.INACTIVE)
            {
                val z: SourceState = if (flag)
                {
                    SourceState.ACTIVE_STREAMING
                }

                else
                {
                    SourceState.ACTIVE_NON_STREAMING
                }

                if (z != current)
                {
                    useCase.sourceState = z
                    useCase.output().onSourceStateChanged(z)
                }
            }
        }
    }

    // Cancellation ends silently; any other failure is only logged, not rethrown.
    override fun onFailure(th: Throwable?) {
        if (th is CancellationException) {
            return
        }
        CanvasKt.warn("VideoCapture", "Surface update completed with unexpected exception", th)
    }

    // A null request returns true. Otherwise the request is removed from both sets and cleared
    // only if either held it; the result tells whether it was found.
    fun removeAndClear(
            r: Request2?): Boolean {
        if (r == null) {
            return true
        }
        // Both removals run before the check, so a request held in both sets leaves both.
        val found1: Boolean = (handle as MutableSet<*>).remove(r)
        val found2: Boolean = (store as HashSet<*>).remove(r)
        val found: Boolean = found1 || found2
        if (found) {
            r.clear()
        }
        return found
    }

    // Needs kind 6. Returns five renderers in a fixed order: video, audio, text, metadata and
    // motion.
    fun createAudioRenderers(
            eventHandler: Handler,
            videoRendererEventListener: RendererListener,
            audioRendererEventListener: RendererListener,
            textRendererOutput: RendererListener,
            metadataRendererOutput: RendererListener): Array<MediaRenderer> {
        val renderersList = ArrayList<MediaRenderer>()

        renderersList.add(VideoRenderer(
                handle as Context,
                store as KindFactory,
                flag,
                eventHandler,
                videoRendererEventListener))

        val context = handle as Context
        // registerReceiver with a null receiver only returns the current sticky HDMI audio plug
        // intent, or null, without registering anything.
        val hdmiIntent = context.registerReceiver(null, IntentFilter("android.media.action.HDMI_AUDIO_PLUG"))
        val sdkInt = DeviceUtil.sdkInt
        // Output capabilities are chosen in this order: a surround setting of 1 on Amazon or
        // Xiaomi devices from API 17, then TV or automotive devices from API 29 with all surround
        // encodings and 8 channels, then a plugged HDMI sink with its reported encodings and
        // channel count, defaulting to 8, else the default caps.
        val audioCaps: AudioCaps = if (sdkInt >= 17 &&
                (DeviceUtil.manufacturer == "Amazon" || DeviceUtil.manufacturer == "Xiaomi") &&
                Settings.Global.getInt(context.contentResolver, "external_surround_sound_enabled", 0) == 1) {
            AudioCaps.EXTERNAL_SURROUND
        } else if (sdkInt >= 29 && (DeviceUtil.isTv(context) ||
                        sdkInt >= 23 && context.packageManager.hasSystemFeature("android.hardware.type.automotive"))) {
            AudioCaps(SurroundEncodings.all(), 8)
        } else if (hdmiIntent != null && hdmiIntent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) != 0) {
            AudioCaps(
                    hdmiIntent.getIntArrayExtra("android.media.extra.ENCODINGS"),
                    hdmiIntent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8))
        } else {
            AudioCaps.DEFAULT
        }
        // The processor chain starts with no sample processors.
        val outputConfig = AudioOutputConfig(audioCaps, AudioProcessorChain(emptyArray<SampleProcessor>()))

        renderersList.add(AudioRenderer(
                handle as Context,
                store as KindFactory,
                flag,
                eventHandler,
                audioRendererEventListener,
                outputConfig))
        val looper: Looper = eventHandler.looper
        renderersList.add(TextRenderer(textRendererOutput, looper))

        renderersList.add(MetadataRenderer(metadataRendererOutput, eventHandler.looper))

        renderersList.add(MotionRenderer())

        return renderersList.toTypedArray<MediaRenderer>()
    }

    // Needs kind 5. Tries, in order: the creator map, EnumSet and EnumMap, a no-args constructor,
    // default collection and map factories, then JDK Unsafe. Unusable cases return factories that
    // carry a message instead of throwing here.
    fun constructorFor(token: TypeToken<*>): InstanceFactory? {
        val type: Type = token.type
        val rawType: Class<*> = token.rawType
        val instanceCreators = handle as Map<*, *>
        // An entry for either the exact type or its raw class ends the lookup with
        // ClassCastException.
        if (instanceCreators[type] != null) {
            throw ClassCastException()
        }
        if (instanceCreators[rawType] != null) {
            throw ClassCastException()
        }

        // EnumSet is matched by assignability but EnumMap only by exact class.
        val specialConstructor: InstanceFactory? = if (EnumSet::class.java.isAssignableFrom(rawType)) {
            EnumSetFactory(type)
        } else if (rawType == EnumMap::class.java) {
            ConstantHolder(type, 1)
        } else {
            null
        }
        if (specialConstructor != null) {
            return specialConstructor
        }

        // The filter list in store decides whether reflection, setAccessible and Unsafe may be
        // used for rawType.
        val filterResult = ReflectionFilters.resultFor(store as List<*>)
        val defaultConstructor: InstanceFactory? = run {
            // Abstract classes and interfaces skip straight to the collection and map checks.
            if (Modifier.isAbstract(rawType.modifiers)) {
                return@run null
            }
            val declaredConstructor: Constructor<*> = try {
                rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                return@run null
            }
            // Without ALLOW, the constructor is refused when AccessChecker says it cannot be
            // accessed, or when the filter is BLOCK_ALL and the constructor is not public.
            if (filterResult != AccessFilterResult.ALLOW &&
                    (!AccessChecker.INSTANCE.canAccess(null, declaredConstructor) ||
                            filterResult == AccessFilterResult.BLOCK_ALL && !Modifier.isPublic(declaredConstructor.modifiers))) {
                val message = "Unable to invoke no-args constructor of " + rawType +
                        "; constructor is not accessible and ReflectionAccessFilter does not permit making it accessible. Register an InstanceCreator or a TypeAdapter for this type, change the visibility of the constructor or adjust the access filter."
                return@run MessageCreator(message, 5)
            }
            // Only ALLOW tries setAccessible; a failure there is turned into a message factory
            // instead of escaping.
            if (filterResult == AccessFilterResult.ALLOW) {
                val exceptionMessage: String? = try {
                    declaredConstructor.isAccessible = true
                    null
                } catch (e: Exception) {
                    "Failed making constructor '" + ReflectionHelper.constructorToString(declaredConstructor) +
                            "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                            e.message
                }
                if (exceptionMessage != null) {
                    return@run MessageSupplier(exceptionMessage, 4)
                }
            }
            ConstantHolder(declaredConstructor, 2)
        }
        if (defaultConstructor != null) {
            return defaultConstructor
        }

        var collectionConstructor: InstanceFactory? = null
        if (Collection::class.java.isAssignableFrom(rawType)) {
            // SortedSet is tested before Set because every SortedSet is also a Set; the map branch
            // likewise tests ConcurrentNavigableMap before ConcurrentMap.
            collectionConstructor = if (SortedSet::class.java.isAssignableFrom(rawType)) {
                KindFactory(4)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                KindSupplier(5)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                KindProvider(5)
            } else {
                KindCreator(5)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            collectionConstructor = if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                KindFactory(5)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                KindSupplier(6)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                KindProvider(6)
            } else if (type is ParameterizedType && !String::class.java
                            .isAssignableFrom(TypeToken.get(type.actualTypeArguments[0]).rawType)) {
                KindCreator(6)
            } else {
                KindFactory(6)
            }
        }
        if (collectionConstructor != null) {
            return collectionConstructor
        }

        // Reached only for types without a usable no-args constructor that are neither collections
        // nor maps; interfaces and abstract classes stop here with their message.
        val instantiationError = getInstantiationError(rawType)
        if (instantiationError != null) {
            return MessageProvider(instantiationError, 4)
        }
        // Only ALLOW permits Unsafe, and then only if flag, set from useJdkUnsafe, is true.
        if (filterResult == AccessFilterResult.ALLOW) {
            return if (flag) {
                UnsafeCreator(rawType)
            } else {
                val message = "Unable to create instance of " + rawType +
                        "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem."
                MessageSupplier(message, 3)
            }
        }
        val message = "Unable to create instance of " + rawType +
                "; ReflectionAccessFilter does not permit using reflection or Unsafe. Register an InstanceCreator or a TypeAdapter for this type or adjust the access filter to allow using reflection."
        return MessageCreator(message, 4)
    }

    // Unregisters only when flag shows the receiver is registered, so repeated calls do nothing.
    fun unregisterNoisyReceiver() {
        val context = handle as Context
        val returnedObj = store as NoisyReceiver
        if (flag) {
            context.unregisterReceiver(returnedObj)
            flag = false
        }
    }

    // flag guards both directions: registering twice is skipped, and unregistering a receiver that
    // is not registered, which Context would reject, is never attempted.
    fun setNoisyReceiverEnabled(enabled: Boolean) {
        val receiver = store as NoisyReceiver
        val context = handle as Context
        if (enabled && !flag) {
            context.registerReceiver(receiver, IntentFilter("android.media.AUDIO_BECOMING_NOISY"))
            flag = true
            return
        }
        if (!enabled && flag) {
            context.unregisterReceiver(receiver)
            flag = false
        }
    }

    // Needs kind 11. Returns the enabled value of the first item whose id matches according to
    // Ids.matches, or false when none does.
    fun isEnabledForId(id: Long): Boolean {
        val enabledLoggers = (store as ItemState).items as List<ItemEntry>
        val logger = enabledLoggers.firstOrNull { Ids.matches(it.id, id) }
        logger?.let {
            return it.enabled
        } ?: return false
    }

    // Runs under the store lock; flag is set before the listener is removed.
    override fun detachListener() {
        return synchronized(store!!) {
            flag = true
            (handle as ImageReader).setOnImageAvailableListener(null, null)
        }
    }

    override fun getImageFormat2(): Int {
        return synchronized(store!!) {
            (handle as ImageReader).imageFormat
        }
    }

    /**
     * @param c1 first type constructor
     * @param c2 second type constructor
     * @return true if the constructors are equal, or both are type parameters judged equivalent
     */
    override fun b(c1: TypeConstructor, c2: TypeConstructor): Boolean {

        // handle and store are the two descriptors from the kind-8 constructor, used only if both
        // constructors turn out to be type parameters.
        val callableDescriptor1 = handle as CallableDescriptor
        val callableDescriptor2 = store as CallableDescriptor
        val allowCopyNames = flag
        if (c1 == c2) {
            return true
        }

        val d1: ClassifierDescriptor? = c1.c()
        val d2: ClassifierDescriptor? = c2.c()
        // Two distinct type-parameter constructors are compared through
        // DescriptorEquivalenceForOverrides; any other pair of unequal constructors is unequal.
        if (d1 is TypeParameterDescriptor && d2 is TypeParameterDescriptor) {
            return DescriptorEquivalenceForOverrides.b(d1, d2, allowCopyNames, OverrideTypeMatcher(callableDescriptor1, callableDescriptor2))
        }

        return false
    }

    // Returns null both when the reader has no image and when it throws a RuntimeException with
    // the exact message ImageReaderContext is not initialized; any other RuntimeException is
    // rethrown.
    override fun acquireLatestFrame(): ImageProxy? {
        synchronized(store!!) {
            var nativeImage: Image?
            nativeImage = try {
                (handle as ImageReader).acquireLatestImage()
            } catch (re: RuntimeException) {
                if ("ImageReaderContext is not initialized" != re.message) {
                    throw re
                }
                null
            }
            return if (nativeImage != null) {
                WrappedImageProxy(nativeImage)
            } else {
                null
            }
        }
    }

    override fun getMaxImages2(): Int {
        return synchronized(store!!) {
            (handle as ImageReader).maxImages
        }
    }

    // Same null and rethrow rules as acquireLatestFrame, but takes the next queued image instead
    // of the newest.
    override fun acquireNextFrame(): ImageProxy? {
        synchronized(store!!) {
            var nativeImage: Image?
            nativeImage = try {
                (handle as ImageReader).acquireNextImage()
            } catch (re: RuntimeException) {
                if ("ImageReaderContext is not initialized" != re.message) {
                    throw re
                }
                null
            }
            return if (nativeImage != null) {
                WrappedImageProxy(nativeImage)
            } else {
                null
            }
        }
    }

    // close holds the same lock, so it cannot run in the middle of an acquire call.
    override fun close() {
        return synchronized(store!!) {
            (handle as ImageReader).close()
        }
    }

    // Needs kind 13. Holds this object's monitor so two threads asking for the same name get one
    // shared QueuedLogger; each new logger receives the common queue in store and the current
    // flag. Example: resolve("net") twice returns the same instance.
    override fun resolve(loggerName: String): Logger2 {
        return synchronized(this) {
            var logger: QueuedLogger? = (handle as HashMap<String?, QueuedLogger?>)[loggerName]
            if (logger == null) {
                logger = QueuedLogger(loggerName, store as LinkedBlockingQueue<Any?>?, flag)
                (handle as HashMap<String?, QueuedLogger?>)[loggerName] = logger
            }
            return@synchronized logger
        }
    }

    // Needs a non-null handle lock, as kind 15 provides; the deque is created on the first
    // enqueue. Enqueueing does not start a drain.
    fun enqueueTask(task: PendingTaskCallback) {
        synchronized(handle!!) {
            if (store as ArrayDeque<PendingTaskCallback>? == null) {
                store = ArrayDeque<PendingTaskCallback>()
            }
            (store as ArrayDeque<PendingTaskCallback>).add(task)
        }
    }

    // flag marks a drain in progress: a second caller returns at once and the running loop picks
    // up tasks queued meanwhile. Nothing happens if no task was ever queued. flag is cleared under
    // the lock at the moment the deque is found empty, so a task queued afterwards waits for the
    // next call.
    fun drainPendingTasks(task: Task<*>) {
        var next: PendingTaskCallback? = null
        synchronized(handle!!) {
            if (store as ArrayDeque<PendingTaskCallback>? == null || flag) {
                return
            }
            flag = true
        }
        while (true) {
            synchronized(handle!!) {
                next = (store as ArrayDeque<PendingTaskCallback>).poll()
                if (next == null) {
                    flag = false
                    return
                }
            }
            // Runs outside the lock so new tasks can be queued meanwhile.
            next!!.onComplete(task)
        }
    }

    // Like the other reader accessors, reads under the store lock so it cannot interleave with
    // close or listener changes.
    override fun getHeight(): Int {
        return synchronized(store!!) {
            (handle as ImageReader).height
        }
    }

    override fun getSurface(): Surface? {
        return synchronized(store!!) {
            (handle as ImageReader).surface
        }
    }

    override fun getWidth(): Int {
        return synchronized(store!!) {
            (handle as ImageReader).width
        }
    }

    // Clears flag, then installs a dispatcher holding this object, the executor and t; the reader
    // calls it on the main-thread handler.
    override fun setListener(t: ImageReaderListener, handler: Executor) {
        return synchronized(store!!) {
            flag = false
            val listener = ImageAvailableDispatcher(this, handler, t)
            (handle as ImageReader).setOnImageAvailableListener(listener, ComposeUtils2.mainHandler())
        }
    }

    // When flag is on, membership in the tree set is cross-checked against the depth map and a
    // mismatch is reported.
    fun containsNode(sb: LayoutNode): Boolean {
        val n: Boolean = (store as NodeTreeSet).contains(sb)

        if (flag) {
            if (handle == null) {
                handle = NodeDepthMap()
            }
            val byIdentity = handle as NodeDepthMap
            val n2: Boolean = byIdentity.indexOf(sb) >= 0
            if (n != n2) {
                Errors.reportIllegalState("inconsistency in TreeSet")
            }
        }

        return n
    }

    // Unattached nodes are reported. With flag on, the depth seen at the first add is recorded,
    // and a later add finding a different depth reports invalid node depth. Example: a node added
    // at depth 3 and then re-added at depth 4 is reported.
    fun addNode(sb: LayoutNode) {
        if (!sb.isAttached()) {
            Errors.reportIllegalState("DepthSortedSet.add called on an unattached node")
        }
        if (flag) {
            if (handle == null) {
                handle = NodeDepthMap()
            }
            val byIdentity = handle as NodeDepthMap
            val index = byIdentity.indexOf(sb)
            var mDepth = Int.MAX_VALUE
            if (index >= 0) {
                mDepth = byIdentity.values[index]
            }
            // An index below 0 leaves mDepth at MAX_VALUE, so the map is written only for a node
            // not yet in it.
            if (mDepth == Int.MAX_VALUE) {
                byIdentity.set(sb.depth, sb)
            } else if (mDepth != sb.depth) {
                Errors.reportIllegalState("invalid node depth")
            }
        }
        (store as NodeTreeSet).add(sb)
    }

    // Removes the node from the set and, with flag on, from the depth map. The recorded depth must
    // equal the node's current depth when the set held it, and must be MAX_VALUE when it did not;
    // either mismatch is reported, but the set's removal result is still returned.
    fun removeNode(sb: LayoutNode): Boolean {
        if (!sb.isAttached()) {
            Errors.reportIllegalState("DepthSortedSet.remove called on an unattached node")
        }
        val removed: Boolean = (store as NodeTreeSet).remove(sb)
        if (flag) {
            if (handle == null) {
                handle = NodeDepthMap()
            }
            val byIdentity = handle as NodeDepthMap
            if (byIdentity.indexOf(sb) >= 0) {
                val index = byIdentity.indexOf(sb)
                if (index < 0) {
                    ErrorHelpers.throwNoSuchElement("There is no key $sb in the map")
                }
                val mDepth = byIdentity.values[index]
                val removeIndex = byIdentity.indexOf(sb)
                if (removeIndex >= 0) {
                    byIdentity.removeAt(removeIndex)
                }
                if (mDepth == (if (removed) sb.depth else Int.MAX_VALUE)) {
                    return removed
                }
                Errors.reportIllegalState("invalid node depth")
                return removed
            }
        }
        return removed
    }

    // kind 5 prints the creator map, kind 7 the node set, kind 12 the size of the handle set with
    // flag as isPaused; other kinds use Object.toString.
    override fun toString(): String {
        return when (kind) {
            5 -> (handle as Map<*, *>).toString()
            7 -> (store as NodeTreeSet).toString()
            12 -> StringBuilders.finish(
                    StringBuilder().append(super.toString()).append("{numRequests=")
                            .append((handle as Set<*>).size).append(", isPaused="),
                    flag,
                    "}")
            else -> super.toString()
        }
    }
}
