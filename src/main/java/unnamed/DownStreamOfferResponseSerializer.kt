/*
 * Reads and writes an SdpOffer as a structure of four elements, offerSdp, remoteIceCandidates,
 * ssrclist and streamIds, each of which may be null. The init block builds the descriptor whose
 * element order fixes the indexes 0 to 3 that childSerializers, deserialize and serialize all use,
 * so the four must stay in step. Decoding collects whichever elements arrive, in any order, and
 * hands their values together with a bit mask of the indexes seen to the SdpOffer constructor;
 * encoding always writes all four in index order, nulls included.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object DownStreamOfferResponseSerializer : GeneratedSerializer<SdpOffer> {
    override val descriptor: SerialDescriptor

    init {
        // The last argument is the element count and must match the four addElement calls below.
        val _descriptor = PluginGeneratedSerialDescriptor(
            "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleConferenceStartResponse.ConferenceStartOfferDetailsResponse.DownStreamOfferResponse",
            this,
            4
        )
        _descriptor.addElement("offerSdp", isOptional = false)
        _descriptor.addElement("remoteIceCandidates", isOptional = false)
        _descriptor.addElement("ssrclist", isOptional = false)
        _descriptor.addElement("streamIds", isOptional = false)
        descriptor = _descriptor
    }

    /**
     * Index 0 uses the plain string serializer; indexes 1 to 3 reuse the entries SdpOffer exposes
     * at the same positions, each made nullable here.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer().nullable,
            SdpOffer.childSerializers[1].nullable,
            SdpOffer.childSerializers[2].nullable,
            SdpOffer.childSerializers[3].nullable,
        )

    override fun deserialize(decoder: Decoder): SdpOffer {
        val descriptor = descriptor
        val _decoder = decoder.beginStructure(descriptor)
        var offerSdp: String?
        var remoteIceCandidates: List<String?>?
        var ssrclist: List<String?>?
        var streamIds: List<String?>?
        var _done = false
        // Bit mask of elements actually read: 1 for offerSdp, 2 for remoteIceCandidates, 4 for
        // ssrclist, 8 for streamIds. For input holding only offerSdp and streamIds it ends as 1 or
        // 8 = 9.
        var _idx0 = 0
        // Elements absent from the input keep these null values.
        offerSdp = null
        remoteIceCandidates = null
        ssrclist = null
        streamIds = null
        while (!_done) {
            // The decoder reports element indexes in input order until DECODE_DONE; any index
            // outside 0 to 3 ends decoding with UnknownFieldException.
            when (val index = _decoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> _done = true
                0 -> {
                    // The current value is passed as the previous value, so if an index repeats,
                    // the decoder is handed the value already read.
                    offerSdp =
                        _decoder.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            String.serializer(),
                            offerSdp
                        )
                    _idx0 = _idx0 or 1
                }

                1 -> {
                    remoteIceCandidates =
                        _decoder.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            SdpOffer.childSerializers[1],
                            remoteIceCandidates
                        )
                    _idx0 = _idx0 or 2
                }

                2 -> {
                    ssrclist =
                        _decoder.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            SdpOffer.childSerializers[2],
                            ssrclist
                        )
                    _idx0 = _idx0 or 4
                }

                3 -> {
                    streamIds =
                        _decoder.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            SdpOffer.childSerializers[3],
                            streamIds
                        )
                    _idx0 = _idx0 or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        _decoder.endStructure(descriptor)
        // The mask goes first so the constructor receives which of the four elements were present
        // alongside their values.
        return SdpOffer(
            _idx0,
            offerSdp,
            remoteIceCandidates,
            ssrclist,
            streamIds
        )
    }

    /**
     * Every element is written, even when null, so the output always carries all four elements in
     * index order.
     */
    override fun serialize(encoder: Encoder, value: SdpOffer) {
        val descriptor = descriptor
        val _encoder = encoder.beginStructure(descriptor)
        _encoder.encodeNullableSerializableElement(
            descriptor,
            0,
            String.serializer(),
            value.offerSdp
        )
        _encoder.encodeNullableSerializableElement(
            descriptor,
            1,
            SdpOffer.childSerializers[1],
            value.remoteIceCandidates
        )
        _encoder.encodeNullableSerializableElement(
            descriptor,
            2,
            SdpOffer.childSerializers[2],
            value.ssrclist
        )
        _encoder.encodeNullableSerializableElement(
            descriptor,
            3,
            SdpOffer.childSerializers[3],
            value.streamIds
        )
        _encoder.endStructure(descriptor)
    }
}
