/*
 * Restores saved objects from Android Bundles and also implements several unrelated callback
 * interfaces in one class. The constructor's kind picks the branch in both restore methods.
 * fromLegacyBundle handles 1, 4 and 5 and sends any other kind to a slot-state branch. fromBundle
 * handles 0, 2 and 3 and sends the rest to a segment-state branch. Restores nest, so a branch
 * first decodes its child bundles through another restorer and then builds its own object. The
 * remaining overrides have no kind logic and forward to fixed handlers or parse a key.
 */
package unnamed

import android.os.Bundle
import android.view.View

import com.google.firebase.datatransport.TransportRegistrar
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet

import java.security.GeneralSecurityException
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class BundleRestorer(@JvmField val kind: Int) : BundleCreator, SerializedParametersParser, CallHandlerReceiver,
    InstanceFactory, TextTransformation, InsetsListener, LegacyBundleCreator, FailureListener, TextCallback {

    override fun onText(it: String) {
    }

    /**
     * Keys here are built with Integer.toString(n, 36), so keys 0 through 3 are the strings "0" to
     * "3". A missing list falls back to an empty read-only list instead of failing.
     */
    override fun fromLegacyBundle(bundle: Bundle): LegacyRestorable {
        return when (kind) {
            1 -> {
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                val list: List<*> = ReadOnlyList.of<Any>()
                val list1 = if (parcelableArrayList != null) {
                    LegacyBundleLists.fromBundleList(ParcelableSlotArray.restorer, parcelableArrayList)
                } else {
                    list
                }
                SlotArray((list1 as List<ParcelableSlotArray>).toTypedArray())
            }
            4 -> {
                var i = 0
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                var list: List<*> = ReadOnlyList.of<Any>()
                if (parcelableArrayList != null) {
                    list = LegacyBundleLists.fromBundleList(IndexedSlot.restorer, parcelableArrayList)
                }
                // Walks the restored list in order and puts each slot into the builder with its
                // own slot array as the key.
                val builder = OrderedMapBuilder<ParcelableSlotArray, IndexedSlot>(4)
                while (i < list.size) {
                    val slot = list[i] as IndexedSlot
                    builder.put(slot.slotArray, slot)
                    i++
                }
                IndexedSlotList(builder.build())
            }
            5 -> {
                // The nested bundle under "0" is required here, and the !! throws
                // NullPointerException if it is absent.
                val bundle1 = bundle.getBundle(Integer.toString(0, 36))!!
                val itemCreator: ParcelableItemCreator = ParcelableItem.restorer
                val parcelableArrayList = bundle1.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                val list: List<*> = ReadOnlyList.of<Any>()
                val list1 = if (parcelableArrayList != null) {
                    LegacyBundleLists.fromBundleList(itemCreator, parcelableArrayList)
                } else {
                    list
                }
                val slotArray = ParcelableSlotArray((list1 as List<ParcelableItem>).toTypedArray())
                // A missing int array builds the one-argument IndexedSlot, an empty array becomes
                // an empty list, and any other array is wrapped as an IntArrayList.
                val intArray = bundle.getIntArray(Integer.toString(1, 36))
                if (intArray == null) {
                    IndexedSlot(slotArray)
                } else {
                    IndexedSlot(slotArray, if (intArray.isEmpty()) Collections.emptyList() else IntArrayList(intArray))
                }
            }
            else -> {
                val bundle1 = bundle.getBundle(Integer.toString(0, 36))
                val slotArray: ParcelableSlotArray?
                if (bundle1 == null) {
                    slotArray = null
                } else {
                    val list = LegacyBundleLists.fromBundleListOrDefault(
                        ParcelableItem.restorer,
                        bundle1.getParcelableArrayList<Bundle>(Integer.toString(0, 36)),
                        ReadOnlyList.of<Any>()
                    ) as List<ParcelableItem>
                    slotArray = ParcelableSlotArray(list.toTypedArray())
                }
                slotArray!!
                val intArray = bundle.getIntArray(Integer.toString(1, 36))
                val length = slotArray.length
                // Missing arrays default to the slot array's length. For example, with length 3
                // and no "1" entry, states is [0, 0, 0], and with no "3" entry, flags is [false,
                // false, false].
                val states = KeyObject.firstNonNull(intArray, IntArray(length)) as IntArray
                // A missing selection under key "2" reads as -1.
                val selected = bundle.getInt(Integer.toString(2, 36), -1)
                val flags = KeyObject.firstNonNull(
                    bundle.getBooleanArray(Integer.toString(3, 36)), BooleanArray(length)
                ) as BooleanArray
                SlotState(slotArray, states, selected, flags)
            }
        }
    }

    /**
     * Stores the handler globally first, then creates it with the application context and the call
     * action API fetched through the shared entry point. A null handler is still stored, replacing
     * any previous one, and creation is skipped.
     */
    override fun attachHandler(handler: CallUiHandler?) {
        CallUiHandlerHolder.handler = handler
        val appContext: SalesIQApplication = SalesIQApplication.getAppContext()
        val appContext1: SalesIQApplication = SalesIQApplication.getAppContext()
        val callActionApi: CallActionApi =
            EntryPointAccessor.get(appContext1, SiqSharedEntryPoint::class.java).callActionApiImpl()
        val current = CallUiHandlerHolder.handler
        current?.create(
            appContext,
            callActionApi,
            AccountModel(ThemeType.OPERATOR, null, CallViewMode.STATUS_BAR, false, 102)
        )
    }

    /**
     * Accepts only the XChaCha20Poly1305 key type URL and throws IllegalArgumentException for any
     * other. The embedded key must be version 0, and a cu7 parse failure surfaces as
     * GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseParameters(serialization: ProtoSerialization): KeyObject {
        if (!(serialization.typeUrl as String).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
        }
        try {
            val key = VersionedKeyValueMap.parseFrom(serialization.value as ProtoBytes, lu5.a())
            if (key.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val variant: KeyVariant = OutputPrefixConverter.toVariant(serialization.outputPrefixType as OutputPrefixKind)
            // The raw key bytes go into a ByteSequence and are combined with the variant derived
            // from the output prefix and the optional id requirement.
            val bytes: ByteArray = key.getKeyValue().toByteArray()
            return ChaChaKeys.create(variant, TaggedBytes(ByteSequence.copyFrom(bytes), 9), serialization.idRequirement as Int?)
        } catch (e: cu7) {
            throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
        }
    }

    override fun create(container: ServiceContainer): Any? {
        return TransportRegistrar.a(container)
    }

    /**
     * Delegates to the bottom sheet's static insets handler and returns its result unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        return TransferChatBottomSheet.applyWindowInsets(view, insets)
    }

    override fun onFailure(e: Exception) {
        if (e is StatusException) {
            e.getStatusCode()
            e.message
        }
    }

    override fun transform(text: AnnotatedText): TransformedTextData {
        return TextTransforms.apply(text)
    }

    /**
     * Unlike the legacy path, this path reads each value under a named key constant of its target
     * class rather than a base-36 digit key.
     */
    override fun fromBundle(bundle: Bundle): Restorable {
        return when (kind) {
            0 -> {
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(ParcelableSegment.keyFormats)
                val list: List<*> = if (parcelableArrayList == null) {
                    ReadOnlyList.of<Any>()
                } else {
                    BundleLists.fromBundleList(Format.restorer, parcelableArrayList)
                }
                val string = bundle.getString(ParcelableSegment.keyId, "")
                ParcelableSegment(string, (list as List<Format>).toTypedArray())
            }
            2 -> {
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(SegmentList.keySegments)
                // An absent segment list yields an empty SegmentList from the no-argument
                // constructor.
                if (parcelableArrayList == null) {
                    SegmentList()
                } else {
                    SegmentList(
                        (BundleLists.fromBundleList(ParcelableSegment.restorer, parcelableArrayList) as List<ParcelableSegment>)
                            .toTypedArray()
                    )
                }
            }
            3 -> {
                // Both the segment bundle and the index array are required here and throw if
                // missing, and an empty index array becomes an empty list.
                val bundle1 = bundle.getBundle(SegmentWithIndices.keySegment)!!
                val segment = ParcelableSegment.restorer.fromBundle(bundle1) as ParcelableSegment
                val intArray = bundle.getIntArray(SegmentWithIndices.keyIndices)!!
                SegmentWithIndices(segment, if (intArray.isEmpty()) Collections.emptyList() else IntArrayList(intArray))
            }
            else -> {
                val restorer = ParcelableSegment.restorer
                val bundle1 = bundle.getBundle(SegmentState.keySegment)!!
                val segment = restorer.fromBundle(bundle1) as ParcelableSegment
                val intArray = bundle.getIntArray(SegmentState.keyIntValues)
                val length = segment.length
                // As in the legacy path, missing arrays default to the segment length filled with
                // zeros and false, and a missing flag reads as false.
                val states = KeyObject.firstNonNull(intArray, IntArray(length)) as IntArray
                val flags = KeyObject.firstNonNull(
                    bundle.getBooleanArray(SegmentState.keyBooleanValues), BooleanArray(length)
                ) as BooleanArray
                val flag = bundle.getBoolean(SegmentState.keyFlag, false)
                SegmentState(segment, flag, states, flags)
            }
        }
    }

    /**
     * These shared instances have kinds 9 to 13, which match none of the explicit cases, so both
     * restore methods take their default branches for them.
     */
    companion object {
        @JvmField
        val restorer9 = BundleRestorer(9)

        @JvmField
        val restorer10 = BundleRestorer(10)

        @JvmField
        val restorer11 = BundleRestorer(11)

        @JvmField
        val restorer12 = BundleRestorer(12)

        @JvmField
        val restorer13 = BundleRestorer(13)
    }
}
