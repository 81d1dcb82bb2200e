/*
 * Converts MeetingSessionConfig to and from a structured encoding whose elements carry serial
 * names such as title, conferenceId and addressMap. The descriptor fixes 21 element indices, and
 * childSerializers, deserialize and serialize all address elements by those same indices, so the
 * four lists must stay in one order. Reading collects each field into a local with a default,
 * records in a bit mask which elements arrived, and hands the mask and the values to the
 * MeetingSessionConfig constructor. Writing always passes the non-optional elements, nulls
 * included. The six optional Boolean flags are written only when true or when the encoder asks for
 * defaults.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MeetingDetailsResponseSerializer : GeneratedSerializer<MeetingSessionConfig> {
    /**
     * The order of the addElement calls defines indices 0 to 20, and the count 21 passed to the
     * constructor must equal the number of those calls. Serial names are the keys of the encoded
     * form, so renaming one changes the wire format while the Kotlin variable keeps its name.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.remote.entities.MeetingDetailsResponse", this, 21).apply {
            addElement("title", isOptional = false)
            // Only the six Boolean elements are optional: is_streaming, recording, is_active,
            // is_scheduled, waitingroomenabled and skipwaitingroom. Every other element is marked
            // required, even though its value may be null.
            addElement("is_streaming", isOptional = true)
            addElement("recording", isOptional = true)
            addElement("layout_type", isOptional = false)
            addElement("is_active", isOptional = true)
            addElement("is_scheduled", isOptional = true)
            addElement("type", isOptional = false)
            addElement("speaker_count", isOptional = false)
            addElement("main_speaker_count", isOptional = false)
            addElement("member_type", isOptional = false)
            addElement("creator", isOptional = false)
            addElement("mode", isOptional = false)
            addElement("waitingroomenabled", isOptional = true)
            addElement("conferenceId", isOptional = false)
            addElement("conferencekey", isOptional = false)
            addElement("host", isOptional = false)
            addElement("start_time", isOptional = false)
            addElement("member_connection_mode", isOptional = false)
            addElement("skipwaitingroom", isOptional = true)
            addElement("grid_layout_size", isOptional = false)
            addElement("addressMap", isOptional = false)
        }

    /**
     * Position n of this array is the serializer for descriptor element n; the six optional flags
     * use plain Boolean serializers, and every other element is wrapped in nullable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 20 of MeetingSessionConfig.childSerializers supplies the addressMap serializer;
        // its type is not known statically, hence the unchecked cast and the Suppress annotation.
        val modelSerializers = MeetingSessionConfig.childSerializers
        return arrayOf<KSerializer<*>>(
            String.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            Int.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            MeetingCreatorSerializer.nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            HostDetailsSerializer.nullable,
            Long.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            Int.serializer().nullable,
            (modelSerializers[20] as KSerializer<Map<String?, String?>>).nullable,
        )
    }

    /**
     * Decodes one structure field by field, in whatever order the decoder reports element indices,
     * and throws UnknownFieldException for any index outside 0 to 20.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): MeetingSessionConfig {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val modelSerializers = MeetingSessionConfig.childSerializers
        // These starting values are what an element left out of the input ends up as: false for
        // the flags and null for everything else.
        var title: String? = null
        var is_streaming = false
        var recording = false
        var layout_type: Int? = null
        var is_active = false
        var is_scheduled = false
        var type: String? = null
        var speaker_count: Int? = null
        var main_speaker_count: Int? = null
        var member_type: String? = null
        var creator: IdWrapper? = null
        var mode: String? = null
        var waitingroomenabled = false
        var conferenceId: String? = null
        var conferencekey: String? = null
        var host: NamedIdPair? = null
        var start_time: Long? = null
        var member_connection_mode: String? = null
        var skipwaitingroom = false
        var grid_layout_size: Int? = null
        var addressMap: Map<String?, String?>? = null
        // Bit mask of the elements that were read
        var seen = 0
        // The loop keeps running while done is true; only the -1 branch clears it.
        var done = true

        while (done) {
            // -1 is the decoder's signal that no elements remain; any other value is a descriptor
            // index.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            // Each branch leaves bit equal to 1 shl index, so the preset 2 serves index 1, whose
            // branch does not assign bit. For input holding only title and recording, seen ends as
            // 1 or 4 = 5.
            var bit = 2
            when (index) {
                -1 -> {
                    done = false
                    // continue skips the mask update below, so the end marker adds no bit.
                    continue
                }
                0 -> {
                    // The plain String serializer is passed because
                    // decodeNullableSerializableElement itself deals with a null value; the
                    // current local is handed in as the previous value.
                    title = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
                    bit = 1
                }
                1 -> is_streaming = compositeDecoder.decodeBooleanElement(descriptor, 1)
                2 -> {
                    recording = compositeDecoder.decodeBooleanElement(descriptor, 2)
                    bit = 4
                }
                3 -> {
                    layout_type = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), layout_type)
                    bit = 8
                }
                4 -> {
                    // Setting bit before or after the decode makes no difference, since a decode
                    // that throws leaves the loop before the mask update.
                    bit = 16
                    is_active = compositeDecoder.decodeBooleanElement(descriptor, 4)
                }
                5 -> {
                    is_scheduled = compositeDecoder.decodeBooleanElement(descriptor, 5)
                    bit = 32
                }
                6 -> {
                    type = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), type)
                    bit = 64
                }
                7 -> {
                    speaker_count = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), speaker_count)
                    bit = 128
                }
                8 -> {
                    main_speaker_count = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, Int.serializer(), main_speaker_count)
                    bit = 256
                }
                9 -> {
                    member_type = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), member_type)
                    bit = 512
                }
                10 -> {
                    creator = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, MeetingCreatorSerializer, creator)
                    bit = 1024
                }
                11 -> {
                    mode = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), mode)
                    bit = 2048
                }
                12 -> {
                    waitingroomenabled = compositeDecoder.decodeBooleanElement(descriptor, 12)
                    bit = 4096
                }
                13 -> {
                    conferenceId = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, String.serializer(), conferenceId)
                    bit = 8192
                }
                14 -> {
                    conferencekey = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, String.serializer(), conferencekey)
                    bit = 16384
                }
                15 -> {
                    host = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, HostDetailsSerializer, host)
                    bit = 32768
                }
                16 -> {
                    start_time = compositeDecoder.decodeNullableSerializableElement(descriptor, 16, Long.serializer(), start_time)
                    bit = 65536
                }
                17 -> {
                    member_connection_mode = compositeDecoder.decodeNullableSerializableElement(descriptor, 17, String.serializer(), member_connection_mode)
                    bit = 131072
                }
                18 -> {
                    skipwaitingroom = compositeDecoder.decodeBooleanElement(descriptor, 18)
                    bit = 262144
                }
                19 -> {
                    grid_layout_size = compositeDecoder.decodeNullableSerializableElement(descriptor, 19, Int.serializer(), grid_layout_size)
                    bit = 524288
                }
                // The map serializer comes from the same index-20 entry used in childSerializers
                // and serialize, so all three agree on it.
                20 -> {
                    addressMap = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        20,
                        modelSerializers[20] as KSerializer<Map<String?, String?>>,
                        addressMap,
                    )
                    bit = 1048576
                }
                else -> throw UnknownFieldException(index)
            }
            // Because the bit is OR-ed in, an element that appears twice sets its bit only once,
            // while its local holds what the later decode returned.
            seen = seen or bit
        }
        // endStructure follows the last decodeElementIndex and closes the structure before the
        // object is built.
        compositeDecoder.endStructure(descriptor)
        // The mask goes first, followed by the 21 values in descriptor order; a required element
        // that never arrived raises nothing here and shows only through the mask.
        return MeetingSessionConfig(
            seen,
            title,
            is_streaming,
            recording,
            layout_type,
            is_active,
            is_scheduled,
            type,
            speaker_count,
            main_speaker_count,
            member_type,
            creator,
            mode,
            waitingroomenabled,
            conferenceId,
            conferencekey,
            host,
            start_time,
            member_connection_mode,
            skipwaitingroom,
            grid_layout_size,
            addressMap,
        )
    }

    /**
     * Writes the elements in index order, 0 to 20, between beginStructure and endStructure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(
        encoder: Encoder,
        value: MeetingSessionConfig,
    ) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val modelSerializers = MeetingSessionConfig.childSerializers
        // Required elements are always passed to the encoder, null or not;
        // encodeNullableSerializableElement deals with the null case.
        compositeEncoder.encodeNullableSerializableElement<String>(descriptor, 0, String.serializer(), value.title)
        // A false flag equals its default and is skipped unless shouldEncodeElementDefault reports
        // that defaults are wanted; a true flag is always written. With defaults off, is_streaming
        // = false is left out, and decoding it back gives false again from the preset local.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.is_streaming) {
            compositeEncoder.encodeBooleanElement(descriptor, 1, value.is_streaming)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.recording) {
            compositeEncoder.encodeBooleanElement(descriptor, 2, value.recording)
        }
        compositeEncoder.encodeNullableSerializableElement<Int>(descriptor, 3, Int.serializer(), value.layout_type)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.is_active) {
            compositeEncoder.encodeBooleanElement(descriptor, 4, value.is_active)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.is_scheduled) {
            compositeEncoder.encodeBooleanElement(descriptor, 5, value.is_scheduled)
        }
        compositeEncoder.encodeNullableSerializableElement<String>(descriptor, 6, String.serializer(), value.type)
        compositeEncoder.encodeNullableSerializableElement<Int>(descriptor, 7, Int.serializer(), value.speaker_count)
        compositeEncoder.encodeNullableSerializableElement<Int>(descriptor, 8, Int.serializer(), value.main_speaker_count)
        compositeEncoder.encodeNullableSerializableElement<String>(descriptor, 9, String.serializer(), value.member_type)
        compositeEncoder.encodeNullableSerializableElement<IdWrapper>(descriptor, 10, MeetingCreatorSerializer, value.creator)
        compositeEncoder.encodeNullableSerializableElement<String>(descriptor, 11, String.serializer(), value.mode)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || value.waitingroomenabled) {
            compositeEncoder.encodeBooleanElement(descriptor, 12, value.waitingroomenabled)
        }
        compositeEncoder.encodeNullableSerializableElement<String>(descriptor, 13, String.serializer(), value.conferenceId)
        compositeEncoder.encodeNullableSerializableElement<String>(descriptor, 14, String.serializer(), value.conferencekey)
        compositeEncoder.encodeNullableSerializableElement<NamedIdPair>(descriptor, 15, HostDetailsSerializer, value.host)
        compositeEncoder.encodeNullableSerializableElement<Long>(descriptor, 16, Long.serializer(), value.start_time)
        compositeEncoder.encodeNullableSerializableElement<String>(descriptor, 17, String.serializer(), value.member_connection_mode)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 18) || value.skipwaitingroom) {
            compositeEncoder.encodeBooleanElement(descriptor, 18, value.skipwaitingroom)
        }
        compositeEncoder.encodeNullableSerializableElement<Int>(descriptor, 19, Int.serializer(), value.grid_layout_size)
        // Uses the same cast index-20 serializer as deserialize, so reading and writing agree on
        // how the map is encoded.
        compositeEncoder.encodeNullableSerializableElement<Map<String?, String?>>(
            descriptor,
            20,
            modelSerializers[20] as KSerializer<Map<String?, String?>>,
            value.addressMap
        )
        // Pairs with beginStructure above and comes after the last element.
        compositeEncoder.endStructure(descriptor)
    }
}
