/*
 * A single Parcelable.Creator that decodes thirty parcelable types, chosen by the kind passed to
 * the constructor. createFromParcel reads each type's fields in a fixed order that must match the
 * order in which they were written, either inline or by handing the parcel to the type's own
 * constructor. newArray returns an array typed for the same kind. Kinds 0 to 28 select a named
 * type, and every other value, negatives included, falls through to RecordingData2, so each
 * creator instance must be built with the kind that matches its type.
 */
package unnamed

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

class TypedParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any =
        when (kind) {
            // A null binder leaves service null, an in-process RemoteServiceInterface is used
            // directly, and any other binder is wrapped in a RemoteServiceProxy.
            0 -> BinderHolder().also { holder ->
                val binder: IBinder? = source.readStrongBinder()
                val binderCode = ParcelConstants.binderCode
                val service: RemoteServiceInterface?
                if (binder == null) {
                    service = null
                } else {
                    val local: IInterface? = binder.queryLocalInterface(RemoteServiceInterface.DESCRIPTOR)
                    if (local is RemoteServiceInterface) {
                        service = local
                    } else {
                        // No in-process implementation, so wrap the binder in a proxy
                        val proxy = RemoteServiceProxy()
                        service = proxy
                        proxy.remote = binder
                    }
                }
                holder.service = service
            }
            1 -> LongValueParcel().also {
                // readValue can yield null when null was written, hence the nullable Long cast.
                it.value = source.readValue(Long::class.java.classLoader) as Long?
            }
            2 -> mutableListOf<TimeSpanParcel>().let { spans ->
                source.readList(spans, TimeSpanParcel::class.java.classLoader)
                SlowMotionData(spans)
            }
            3 -> mutableListOf<DurationParcel>().let { durations ->
                source.readList(durations, DurationParcel::class.java.classLoader)
                DurationListParcel(durations)
            }
            // Reads two longs and then an int; kind 5 reads the same layout into a different type.
            4 -> TimeSpanParcel(source.readLong(), source.readLong(), source.readInt())
            5 -> DurationParcel(source.readLong(), source.readLong(), source.readInt())
            6 -> CaptureRateInfo(source)
            7 -> AttachmentParcel(source)
            8 -> CalendarEventParcel(source)
            9 -> ParcelPayload(source)
            10 -> EmptyParcelA()
            11 -> EmptyParcelable()
            12 -> LocationParcel(source)
            13 -> PresenceParcel(source)
            14 -> TimeSlotParcel().also {
                it.first = source.readInt()
                it.second = source.readInt()
                // Only 1 maps to true; 0, 2 or any other int reads as false.
                it.flag = source.readInt() == 1
                val blockCount = source.readInt()
                // A count of 0 or less leaves blocks unassigned; for a count of 3, a three-slot
                // array is allocated so that readIntArray, which needs a matching length, can fill
                // it.
                if (blockCount > 0) {
                    it.blocks = IntArray(blockCount)
                    source.readIntArray(it.blocks)
                }
            }
            15 -> ScheduleParcel().also {
                it.first = source.readInt()
                it.second = source.readInt()
                // Each array is preceded by its count, which is stored on the object even when it
                // is zero and the array stays unset.
                val weeksCount = source.readInt()
                it.weekCount = weeksCount
                if (weeksCount > 0) {
                    it.weeks = IntArray(weeksCount)
                    source.readIntArray(it.weeks)
                }
                val holidaysCount = source.readInt()
                it.holidayCount = holidaysCount
                if (holidaysCount > 0) {
                    it.holidays = IntArray(holidaysCount)
                    source.readIntArray(it.holidays)
                }
                it.firstFlag = source.readInt() == 1
                it.secondFlag = source.readInt() == 1
                it.thirdFlag = source.readInt() == 1
                // The slot list is cast unchecked, so its elements are not verified to be
                // TimeSlotParcel.
                it.timeSlots = source.readArrayList(TimeSlotParcel::class.java.classLoader) as ArrayList<TimeSlotParcel>?
            }
            // Seventeen values are read by position, and then an int flag decides whether a string
            // map follows or the argument is null.
            16 -> StreamData(
                source.readString(), source.readLong(), source.readString(), source.readInt() != 0,
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.createStringArrayList(), source.readString(), source.readString(), source.readString(),
                source.readInt() != 0, source.readInt() != 0, source.readString(), source.readInt() != 0,
                source.readString(),
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    // The map is sized by the written count and keeps insertion order; a count of
                    // 0 yields an empty, non-null map, and keys or values may be null.
                    val map = LinkedHashMap<String?, String?>(size)
                    for (index in 0 until size) {
                        map.put(source.readString(), source.readString())
                    }
                    map
                } else null,
            )
            17 -> ChatParcel(source)
            18 -> ChatMessageParcel(source)
            19 -> UserParcel(source)
            // A null first string or a null string array throws NullPointerException, while the
            // second string may be null.
            20 -> TagSetParcel(source.readString()!!, source.readString(), ArrayUtil.copyOf(source.createStringArray()!!))
            21 -> RangeIntParcel(source.readInt(), source.readInt(), source.readInt(), source.readInt())
            22 -> RangeLongParcel(source.readLong(), source.readLong())
            23 -> RangeLongPairParcel(source.readLong(), source.readLong())
            24 -> NotificationParcel(source)
            25 -> NotificationSettingsParcel(source)
            26 -> FormFieldParcel(source)
            27 -> FormParcel(source)
            28 -> FormStateParcel(source)
            else -> RecordingData2(
                source.readString(),
                if (source.readInt() != 0) SubTitleData.CREATOR.createFromParcel(source) else null,
                source.readString(),
                source.readInt().let { size ->
                    val map = LinkedHashMap<String?, String?>(size)
                    // Unlike kind 16, this map has no presence flag: the count is read directly
                    // and the map is never null.
                    for (index in 0 until size) {
                        map.put(source.readString(), source.readString())
                    }
                    map
                },
                source.readInt() != 0,
                RecordingMediaType.valueOf(source.readString()!!),
                source.readInt() != 0,
            )
        }

    /**
     * Returns an array typed for the same kind as createFromParcel; the cast to Array<Any?> is
     * unchecked.
     */
    override fun newArray(size: Int): Array<Any?> =
        when (kind) {
            0 -> arrayOfNulls<BinderHolder>(size) as Array<Any?>
            1 -> arrayOfNulls<LongValueParcel>(size) as Array<Any?>
            2 -> arrayOfNulls<SlowMotionData>(size) as Array<Any?>
            3 -> arrayOfNulls<DurationListParcel>(size) as Array<Any?>
            4 -> arrayOfNulls<TimeSpanParcel>(size) as Array<Any?>
            5 -> arrayOfNulls<DurationParcel>(size) as Array<Any?>
            6 -> arrayOfNulls<CaptureRateInfo>(size) as Array<Any?>
            7 -> arrayOfNulls<AttachmentParcel>(size) as Array<Any?>
            8 -> arrayOfNulls<CalendarEventParcel>(size) as Array<Any?>
            9 -> arrayOfNulls<ParcelPayload>(size) as Array<Any?>
            10 -> arrayOfNulls<EmptyParcelA>(size) as Array<Any?>
            11 -> arrayOfNulls<EmptyParcelable>(size) as Array<Any?>
            12 -> arrayOfNulls<LocationParcel>(size) as Array<Any?>
            13 -> arrayOfNulls<PresenceParcel>(size) as Array<Any?>
            14 -> arrayOfNulls<TimeSlotParcel>(size) as Array<Any?>
            15 -> arrayOfNulls<ScheduleParcel>(size) as Array<Any?>
            16 -> arrayOfNulls<StreamData>(size) as Array<Any?>
            17 -> arrayOfNulls<ChatParcel>(size) as Array<Any?>
            18 -> arrayOfNulls<ChatMessageParcel>(size) as Array<Any?>
            19 -> arrayOfNulls<UserParcel>(size) as Array<Any?>
            20 -> arrayOfNulls<TagSetParcel>(size) as Array<Any?>
            21 -> arrayOfNulls<RangeIntParcel>(size) as Array<Any?>
            22 -> arrayOfNulls<RangeLongParcel>(size) as Array<Any?>
            23 -> arrayOfNulls<RangeLongPairParcel>(size) as Array<Any?>
            24 -> arrayOfNulls<NotificationParcel>(size) as Array<Any?>
            25 -> arrayOfNulls<NotificationSettingsParcel>(size) as Array<Any?>
            26 -> arrayOfNulls<FormFieldParcel>(size) as Array<Any?>
            27 -> arrayOfNulls<FormParcel>(size) as Array<Any?>
            28 -> arrayOfNulls<FormStateParcel>(size) as Array<Any?>
            else -> arrayOfNulls<RecordingData2>(size) as Array<Any?>
        }
}
