/*
 * One class carries many callback roles, such as keyset editing, a compare-and-set load-state
 * cell, future and codec error callbacks, a bitmap cache, extended-button sizing, fragment result
 * routing and visitor re-registration. Each constructor fixes kind and sets delegate, and each
 * method casts delegate to the one type its role needs, so calling a method built for another role
 * throws ClassCastException. The keyset methods are synchronized on the instance and edit one
 * shared KeysetBuilder. The two onFailure/onSuccess overloads that take a Throwable or a result
 * are the only methods that branch on kind.
 */
package unnamed

import com.zoho.livechat.android.config.DeviceConfig

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.util.Log
import android.view.ViewGroup
import android.widget.EditText
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.fragment.app.Fragment
import androidx.fragment.app.w
import androidx.work.impl.WorkDatabase
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.zoho.livechat.android.listeners.RegisterListener
import com.zoho.livechat.android.modules.common.ui.models.SalesIQUser
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import javax.crypto.NoSuchPaddingException

/**
 * Shared implementation of several callback roles; [kind] selects the role where one
 * method serves more than one, and [delegate] holds the object that role works on.
 */
class DelegatingCallbacks : FutureCallback, BitmapMemoryCache, ValueFactory, EnginePolicy, ExtendedFabSize,
    ActivityResultHandler, AsyncFunction, LoaderFactory, ApiCallback, RegisterListener {

    /**
     * Role number set by the constructors (5, 7, 9, 17, 20, 21, 22, 23, 25, or any value the
     * caller passes); onFailure(Throwable) and onSuccess(Any?) test it for 6.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped target of the current role; every method casts it, and some constructors leave it
     * null.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * General constructor: the caller picks both, for example kind 6 with a FutureCompleter for
     * the future callbacks.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /** Returns a random key id that is not used by any key of the keyset yet. */
    @Synchronized
    fun generateUnusedKeyId(): Int {
        // Redraws until containsKeyId finds no key with the id; each check rescans the whole key
        // list.
        var keyId = KeyIds.randomKeyId()
        while (containsKeyId(keyId)) {
            keyId = KeyIds.randomKeyId()
        }
        return keyId
    }

    fun onDetach(args: ComponentArgs) {}

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun setPrimary(keyId: Int) {
        // Linear search by index. The first key whose id matches decides: if it is not ENABLED the
        // call throws, otherwise it becomes primary.
        var index = 0
        while (index < ((delegate as KeysetBuilder).instance as KeysetProto).getKeyCount()) {
            val key = ((delegate as KeysetBuilder).instance as KeysetProto).getKey(index)
            if (key.getKeyId() == keyId) {
                if (key.getStatus() != KeyStatus.ENABLED) {
                    throw GeneralSecurityException("cannot set key as primary because it's not enabled: $keyId")
                }
                val builder: MessageBuilder = delegate as KeysetBuilder
                // As with every builder write in this class, copyOnWrite comes before the setter
                // changes builder.instance.
                builder.copyOnWrite()
                KeysetProto.setPrimaryKeyId(builder.instance as KeysetProto, keyId)
                return
            }
            index++
        }
        // Reached when no key has the id, including when the keyset is empty.
        throw GeneralSecurityException("key not found: $keyId")
    }

    /**
     * Moves the held state to [newState]: pending and uninitialized states are always replaced,
     * a state in progress only by a higher level, and a failed state is kept.
     */
    fun updateState(newState: LoadState) {
        val stateFlow = delegate as StateFlowCell
        var current: Any?
        var next: LoadState
        // Read, compute, compareAndSet; if another thread changed the value between the read and
        // the swap, the loop rereads and recomputes rather than overwriting that change.
        do {
            current = stateFlow.value
            val currentState = current as LoadState
            next = when {
                currentState is Pending || currentState == Uninitialized -> newState
                // Example: current InProgress at level 2 with a new state at level 2 keeps the
                // current state; a new state at level 3 replaces it.
                currentState is InProgress -> if (newState.level <= currentState.level) currentState else newState
                currentState is Failed -> currentState
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!stateFlow.compareAndSet(current, next))
    }

    /**
     * Lookup always returns null and remove always returns false, whatever the delegate holds;
     * trimMemory and clearMemory do nothing.
     */
    override fun get(key: MemoryCacheKey): MemoryCacheValue? {
        return null
    }

    /**
     * Runs the delegate's function synchronously and wraps its result in an already completed
     * future; an exception from the function leaves apply itself instead of failing the future.
     */
    override fun apply(input: Any?): ListenableFuture {
        return CoreUtils.immediateFuture((delegate as ValueFunction).apply(input))
    }

    override fun trimMemory(level: Int) {}

    override fun clearMemory() {}

    override fun remove(key: MemoryCacheKey): Boolean {
        return false
    }

    /**
     * Each result takes the first record from fragmentManager.H and is delivered to that record's
     * fragment with its request code.
     */
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResultData
        val fragmentManager = delegate as w
        val launched = fragmentManager.H.pollFirst() as LaunchedFragmentRecord?
        if (launched == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = launched.who
        val requestCode = launched.requestCode
        val fragment: Fragment? = fragmentManager.c.c(who)
        // The record's who names no fragment found through fragmentManager.c, so the result is
        // logged and dropped.
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        fragment.onActivityResult(requestCode, activityResult.resultCode, activityResult.data)
    }

    fun onAttach(args: ComponentArgs) {}

    /**
     * The new key gets a fresh id and ENABLED status; the primary key id is left unchanged.
     */
    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun addKey(keyTemplate: KeyTemplateProto) {
        val key = newKey(keyTemplate)
        val builder: MessageBuilder = delegate as KeysetBuilder
        builder.copyOnWrite()
        KeysetProto.addKey(builder.instance as KeysetProto, key)
    }

    override fun getHeight(): Int {
        return (delegate as ExtendedFloatingActionButton).measuredHeight
    }

    override fun getPaddingEnd(): Int {
        return (delegate as ExtendedFloatingActionButton).A
    }

    override fun getPaddingStart(): Int {
        return (delegate as ExtendedFloatingActionButton).z
    }

    override fun getWidth(): Int {
        val button = delegate as ExtendedFloatingActionButton
        // Example: measuredWidth 200, collapsedPadding 16, z 8 and A 8 give 200 - 32 + 8 + 8 =
        // 184.
        return button.measuredWidth - button.collapsedPadding * 2 + button.z + button.A
    }

    /** Appends the remaining map entries as key=value pairs joined by the separator. */
    @Throws(IOException::class)
    fun appendEntries(builder: StringBuilder, iterator: Iterator<*>) {
        // The first entry is written without a leading separator and each later entry is preceded
        // by one; an empty iterator appends nothing.
        val joiner = delegate as EntryJoiner
        if (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<*, *>
            builder.append(EntryJoiner.toPart(entry.key))
            builder.append("=")
            builder.append(EntryJoiner.toPart(entry.value))
            while (iterator.hasNext()) {
                builder.append(joiner.separator)
                val nextEntry = iterator.next() as Map.Entry<*, *>
                builder.append(EntryJoiner.toPart(nextEntry.key))
                builder.append("=")
                builder.append(EntryJoiner.toPart(nextEntry.value))
            }
        }
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun newKey(keyData: KeyDataProto, outputPrefix: OutputPrefix): KeyProto {
        // The id is checked only against keys already in the keyset, and an id is drawn before the
        // prefix check runs.
        val keyId = generateUnusedKeyId()
        if (outputPrefix == OutputPrefix.UNKNOWN_PREFIX) {
            throw GeneralSecurityException("unknown output prefix type")
        }
        // Every key built here is ENABLED and carries the given data, id and output prefix type.
        val builder: MessageBuilder = KeyProto.newBuilder()
        builder.copyOnWrite()
        KeyProto.setKeyData(builder.instance as KeyProto, keyData)
        builder.copyOnWrite()
        KeyProto.setKeyId(builder.instance as KeyProto, keyId)
        val status = KeyStatus.ENABLED
        builder.copyOnWrite()
        KeyProto.setStatus(builder.instance as KeyProto, status)
        builder.copyOnWrite()
        KeyProto.setOutputPrefixType(builder.instance as KeyProto, outputPrefix)
        return builder.build() as KeyProto
    }

    fun getCached(descriptor: SerialDescriptor, key: SchemaCacheKey?): Any? {
        // Two-level lookup, descriptor and then key; a missing descriptor map or a missing key
        // both give null.
        val map = (delegate as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?
        val value = map?.get(key) ?: return null
        return value
    }

    /**
     * Resumes the waiting continuation with the failure; onResponse resumes the same kind of
     * continuation with the response.
     */
    override fun onFailure(call: ApiCall, t: Throwable) {
        (delegate as PendingContinuation<Any?>).resumeWith(Result.failure(t))
    }

    fun currentState(): LoadState {
        return (delegate as StateFlowCell).value as LoadState
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        return ViewGroup.LayoutParams(-2, -2)
    }

    /**
     * Forwards to the WeakBitmapCache delegate, adding the size that
     * BitmapUtils.allocationByteCount reports for the bitmap.
     */
    override fun set(key: MemoryCacheKey, bitmap: Bitmap, extras: Map<*, *>) {
        (delegate as WeakBitmapCache).set(key, bitmap, extras, BitmapUtils.allocationByteCount(bitmap))
    }

    override fun create(): Any {
        // Each call builds a new ComponentInstance from the component and handle of the delegate's
        // ComponentArgs.
        val args = delegate as ComponentArgs
        return ComponentInstance(args.component as ComponentSource, args.handle as KeyHandle)
    }

    override fun onFailure(e: Throwable) {
        // Kind 6: a TimeoutException fails the completer, while any other error completes it with
        // an empty list. Other kinds: the delegate's error callback gets code 1 for a
        // MediaCodec.CodecException, 0 for anything else, plus the message and the exception.
        when (kind) {
            6 -> {
                val completer = delegate as FutureCompleter
                if (e is TimeoutException) {
                    completer.setException(e)
                } else {
                    completer.set(Collections.EMPTY_LIST)
                }
            }
            else -> {
                val callback = (delegate as EncoderOwner).callback as EncoderErrorCallback
                if (e is MediaCodec.CodecException) {
                    callback.onError(1, e.message, e)
                } else {
                    callback.onError(0, e.message, e)
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // Kind 6 completes with a new ArrayList copy, so later changes to the source list do not
        // alter the delivered result; other kinds do nothing.
        when (kind) {
            6 -> {
                val list = result as List<*>
                val copy = ArrayList(list)
                (delegate as FutureCompleter).set(copy)
            }
            else -> {}
        }
    }

    fun resource(): ManagedResource {
        return delegate as ManagedResource
    }

    fun fontLoadState(): ValueState {
        val emojiLoader = EmojiLoader.get()
        // Load state 1: the emoji font is already available.
        if (emojiLoader.getLoadState() == 1) {
            return FixedBooleanState(true)
        }
        // Returned at once as false; the FontLoadCallback registered with the loader holds this
        // same state object together with this instance.
        val loaded = StateFactory.mutableStateOf(false)
        emojiLoader.registerInitCallback(FontLoadCallback(loaded, this))
        return loaded
    }

    override fun onResponse(call: ApiCall, response: ApiResponse) {
        (delegate as PendingContinuation<Any?>).resumeWith(Result.success(response))
    }

    @Synchronized
    fun getKeysetHandle(): KeyHandle {
        // Builds the keyset from the builder's current contents; being synchronized, it cannot run
        // in the middle of an addKey or setPrimary on this instance.
        return KeyHandle.fromKeyset((delegate as KeysetBuilder).build() as KeysetProto)
    }

    override fun build(multiFactory: MultiLoaderFactory): Loader {
        // Every loader built shares the one ModelCache held in delegate; the kind-21 constructor
        // creates it with argument 9.
        return CachedUrlLoader(delegate as ModelCache)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String): Any? {
        // Passes null as the second argument to the delegate engine's getInstance.
        return (delegate as CryptoEngine).getInstance(algorithm, null)
    }

    fun getSchemeUuid(): UUID {
        return SchemeUuids.uuid
    }

    /**
     * Returns 1 on every call.
     */
    fun getState(): Int {
        return 1
    }

    @Synchronized
    fun containsKeyId(keyId: Int): Boolean {
        // Scans an unmodifiable view of the current key list; an empty keyset gives false.
        val iterator = Collections.unmodifiableList(((delegate as KeysetBuilder).instance as KeysetProto).getKeyList()).iterator()
        while (iterator.hasNext()) {
            val key = iterator.next() as KeyProto
            if (key.getKeyId() == keyId) {
                return true
            }
        }
        return false
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun newKey(keyTemplate: KeyTemplateProto): KeyProto {
        // Key data comes from KeyRegistry and the prefix from the template, so a template with
        // UNKNOWN_PREFIX throws in newKey.
        return newKey(KeyRegistry.newKeyData(keyTemplate), keyTemplate.getOutputPrefixType())
    }

    /** Creates a new key from the serialized key format and wraps it as key data. */
    @Throws(GeneralSecurityException::class)
    fun newKeyData(serializedKeyFormat: ProtoBytes): KeyDataProto {
        // Parse, validate and create run in that order; an InvalidProtoException from any of them
        // becomes a GeneralSecurityException.
        val manager = delegate as KeyTypeManagerBase
        try {
            val factory = manager.keyFactory()
            val keyFormat = factory.parseKeyFormat(serializedKeyFormat)
            factory.validateKeyFormat(keyFormat)
            val createdKey = factory.createKey(keyFormat)
            val builder: MessageBuilder = KeyDataProto.newBuilder()
            val typeUrl = manager.getKeyType()
            builder.copyOnWrite()
            KeyDataProto.setTypeUrl(builder.instance as KeyDataProto, typeUrl)
            val message = createdKey as AbstractProtoMessage
            val serialized = try {
                // The output buffer is sized to exactly the message's serialized size.
                val codedBuilder = ProtoBytes.newCodedBuilder((message as GeneratedProtoMessage).serializedSize(null))
                val output = codedBuilder.output
                message.writeTo(output)
                val written = codedBuilder.output
                // Space left between position and limit means fewer bytes were written than that
                // size, so the call fails instead of storing a partly filled buffer.
                if (written.limit - written.position != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                ProtoBytes.Literal(codedBuilder.buffer)
            } catch (e: IOException) {
                // An IOException while writing becomes an unchecked RuntimeException, not a
                // GeneralSecurityException.
                throw RuntimeException(message.serializingExceptionMessage("ByteString"), e)
            }
            builder.copyOnWrite()
            KeyDataProto.setValue(builder.instance as KeyDataProto, serialized)
            val materialType = manager.keyMaterialType()
            builder.copyOnWrite()
            KeyDataProto.setKeyMaterialType(builder.instance as KeyDataProto, materialType)
            return builder.build() as KeyDataProto
        } catch (e: InvalidProtoException) {
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }

    /**
     * Copies the source map into a new HashMap and wraps it as unmodifiable, so later changes to
     * source.map do not show through.
     */
    constructor(source: MapBuilder) {
        kind = 20
        delegate = Collections.unmodifiableMap(HashMap(source.map))
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 5 leaves delegate null; kind 7 makes the map read by getCached, with initial
        // capacity 16; kind 21 makes the ModelCache; every other kind gets a state flow starting
        // at Uninitialized, used by updateState and currentState.
        when (kind) {
            5 -> {}
            7 -> delegate = ConcurrentHashMap<SerialDescriptor, Map<SchemaCacheKey, Any>>(16)
            21 -> delegate = ModelCache(9)
            else -> delegate = CoreUtils.mutableStateFlow(Uninitialized)
        }
    }

    override fun onSuccess() {
        VisitorEvents.post(VisitorIdEvent((delegate as SalesIQUser).uniqueVisitorId))
        LiveChatUtil.log("MobilistenEncryptedSharedPreferences- re-registering visitor success")
        // Both checks must hold: the flag must be stored and true. A flag stored as false, or
        // absent, takes the removal path below.
        if (DeviceConfig.getPreferences().contains("are_new_encrypted_keys_present_in_default_preferences")
            && DeviceConfig.getPreferences().getBoolean("are_new_encrypted_keys_present_in_default_preferences", true)) {
            // persist(true) is called on the write, and the return skips the removal below.
            PreferenceWriter.put(PreferenceKey.IsEncryptedSharedPreferenceFailureAcknowledged, true).persist(true)
            return
        }
        DeviceConfig.getPreferences().edit().remove("is_encrypted_shared_preference_failure_acknowledged").commit()
    }

    /**
     * A failed registration does nothing here.
     */
    override fun onFailure(code: Int, message: String?) {}

    constructor(context: Context) {
        kind = 23
        val helper = ContextHelper(context, 2)
        delegate = helper
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 22
        delegate = workDatabase
    }

    constructor(manager: KeyTypeManagerBase, primitiveClass: Class<*>) {
        kind = 25
        // Throws IllegalArgumentException unless the manager has a factory for the class or the
        // class is Void.
        if (!manager.primitiveFactories.keys.contains(primitiveClass) && Void::class.java != primitiveClass) {
            throw IllegalArgumentException(StringConcat.join("Given internalKeyMananger ", manager.toString(),
                " does not support primitive class ", primitiveClass.name))
        }
        delegate = manager
    }

    constructor(quirks: QuirkSet) {
        kind = 17
        // The cast allows null, so delegate may be null for kind 17.
        delegate = quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?
    }

    constructor(text: EditText) {
        kind = 9
        // Kind 9 holds an EditTextHelper built around the field, not the field itself.
        delegate = EditTextHelper(text)
    }
}
