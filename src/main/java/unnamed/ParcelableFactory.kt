/*
 * Rebuilds one of many Parcelable types from a Parcel, with the type chosen by the integer mode
 * given at construction. createFromParcel and newArray switch on the same mode values, so a mode
 * always yields both an object and an array of the same type. Codes 0 through 28 each select a
 * type, and any other code, negative ones included, falls through to ParcelableCount. Some
 * branches hand the whole parcel to a constructor. Others read primitive values directly, in a
 * fixed order that must match the order in which the parcel was written.
 */
package unnamed

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat

import androidx.versionedparcelable.ParcelImpl

/**
 * One instance serves one type, so a separate factory with its own mode is needed for each type.
 */
class ParcelableFactory(
    val mode: Int
) : Parcelable.Creator<Any?> {
    /**
     * If the parcel is null, every branch fails on its first fd!! with a NullPointerException.
     * After that first check, fd is smart-cast to non-null, so later reads in the same branch need
     * no !!.
     */
    override fun createFromParcel(parcel: Parcel?): Any? {
        val fd = parcel
        when (mode) {
            0 -> {
                // Layout for mode 0 is a string, then an int count, then that many key and value
                // string pairs. A null string anywhere makes !! throw.
                val v3 = fd!!.readString()!!
                val n = (fd).readInt()
                // LinkedHashMap keeps the pairs in the order they were read, and a repeated key
                // keeps only its last value. A negative count makes this constructor throw
                // IllegalArgumentException before the loop is reached.
                val store = LinkedHashMap<String, String?>(n)
                var i = 0
                // When the count is zero, the loop does not run and the key gets an empty map.
                while (i < n) {
                    val k = (fd).readString()!!
                    val v = (fd).readString()!!
                    store[k] = v
                    i++
                }
                val result = ParcelableKey(v3, store)
                return result
            }

            1 -> {
                val result = ParcelableMetadata(fd!!)
                return result
            }

            2 -> {
                val result = ParcelableComponent(fd!!)
                return result
            }

            3 -> {
                val result = ParcelableTrack(fd!!)
                return result
            }

            4 -> {
                val result = ParcelableGroup(fd!!)
                return result
            }

            5 -> {
                // Kotlin evaluates arguments from left to right, so the first int read becomes the
                // first argument of create.
                val value = ParcelableRange.create(fd!!.readInt(), fd.readInt())
                return value
            }

            6 -> {
                val result = ParcelableMediaEntry(fd!!)
                return result
            }

            7 -> {
                val result = ParcelableShape(fd!!)
                return result
            }

            8 -> {
                val result = LatLng2(fd!!)
                return result
            }

            9 -> {
                val result = ParcelableSlot(fd!!)
                return result
            }

            10 -> {
                val result = ParcelableRoute().apply {
                    // The index int comes before the nested parcelable. The nested value is read
                    // with this class's class loader so that its class can be resolved.
                    index = fd!!.readInt()
                    node = (fd).readParcelable(ParcelableRoute::class.java.classLoader)
                }
                return result
            }

            11 -> {
                val result = ParcelableFrame(fd!!).apply {
                    // The constructor consumes its own fields first, and this trailing int is read
                    // only after it returns.
                    index = fd.readInt()
                }
                return result
            }

            12 -> {
                val result = ParcelImpl(fd!!)
                return result
            }

            13 -> {
                val value = ParcelableFloatValue(fd!!.readFloat())
                return value
            }

            14 -> {
                val value = ParcelableIntValue(fd!!.readInt())
                return value
            }

            15 -> {
                val value = ParcelableLongValue(fd!!.readLong())
                return value
            }

            16 -> {
                val result = ParcelableVolumeInfo().apply {
                    // Fields are read in the order a, c, d, e, b rather than alphabetically.
                    // Reordering these lines would put values into the wrong fields.
                    this.a = fd!!.readInt()
                    this.c = fd.readInt()
                    this.d = fd.readInt()
                    this.e = fd.readInt()
                    this.b = fd.readInt()
                }
                return result
            }

            17 -> {
                val result = ParcelableSegment(fd!!)
                return result
            }

            18 -> {
                val result = ParcelableSegmentInfo(fd!!)
                return result
            }

            19 -> {
                val result = PlaybackStateCompat(fd!!)
                return result
            }

            20 -> {
                val result = ParcelableLabel(fd!!)
                return result
            }

            21 -> {
                val result = ParcelableBadge(fd!!)
                return result
            }

            22 -> {
                val result = ParcelableAvatar(fd!!)
                return result
            }

            23 -> {
                val result = ParcelableIcon(fd!!)
                return result
            }

            24 -> {
                val result = ParcelableTag(fd!!)
                return result
            }

            25 -> {
                // The int is read before the float, matching the parameter order of RatingCompat.
                val result = RatingCompat(fd!!.readInt(), fd.readFloat())
                return result
            }

            26 -> {
                // Nullable timing is preceded by an int flag, where 0 means null and any other
                // value means a RecordingTime follows. Booleans are stored as ints, and any
                // non-zero value is true. For type, valueOf throws IllegalArgumentException on an
                // unknown name, and !! throws on a null name.
                val result = RecordingData(
                    albumName = fd!!.readString(),
                    timing = if (fd.readInt() == 0) null else RecordingTime.CREATOR.createFromParcel(fd),
                    filePath = fd.readString(),
                    language = fd.readString(),
                    quality = fd.readString(),
                    resolution = fd.readString(),
                    transcript = fd.readString(),
                    isReady = fd.readInt() != 0,
                    type = RecordingMediaType.valueOf(fd.readString()!!),
                    synced = fd.readInt() != 0
                )
                return result
            }

            27 -> {
                // For overflow, a flag of 0 gives null. Otherwise the next int is the value, so a
                // parcel holding 1 then 7 yields overflow 7.
                val result = RecordingTime(
                    recordedDate = fd!!.readString(),
                    overflow = if (fd.readInt() == 0) null else (fd).readInt()
                )
                return result
            }

            28 -> {
                val type = fd!!
                // The returned size is compared with dataPosition, so it acts as the end position
                // of this object's fields in the parcel.
                val size = Logger5.readObjectHeader(type)
                var field = null as Bundle?
                while (type.dataPosition() < size) {
                    val iIndex = type.readInt()
                    // toChar keeps only the low 16 bits of the header. A header of 0x00050002
                    // therefore still matches field 2. Every other header is handed to
                    // skipUnknownField. If field 2 appears twice, the later value overwrites the
                    // earlier one.
                    if (iIndex.toChar() != '\u0002') Logger5.skipUnknownField(
                        type,
                        iIndex
                    ) else field = Logger5.readNullableBundle(type, iIndex)
                }
                // Logger5.checkReadEnd runs with the same end position after the loop has consumed
                // every field.
                Logger5.checkReadEnd(type, size)
                val result = ParcelableBundle(field)
                return result
            }

            else -> {
                // Any unlisted mode reads a single int.
                val result = ParcelableCount(fd!!.readInt())
                return result
            }
        }
    }

    /**
     * The mode values here must stay in step with createFromParcel. Adding a type means adding a
     * matching branch in both methods.
     */
    override fun newArray(p1: Int): Array<out Any?> {
        when (mode) {
            0 -> {
                val result = arrayOfNulls<ParcelableKey>(p1)
                return result
            }

            1 -> {
                val result = arrayOfNulls<ParcelableMetadata>(p1)
                return result
            }

            2 -> {
                val result = arrayOfNulls<ParcelableComponent>(p1)
                return result
            }

            3 -> {
                val result = arrayOfNulls<ParcelableTrack>(p1)
                return result
            }

            4 -> {
                val result = arrayOfNulls<ParcelableGroup>(p1)
                return result
            }

            5 -> {
                val result = arrayOfNulls<ParcelableRange>(p1)
                return result
            }

            6 -> {
                val result = arrayOfNulls<ParcelableMediaEntry>(p1)
                return result
            }

            7 -> {
                val result = arrayOfNulls<ParcelableShape>(p1)
                return result
            }

            8 -> {
                val result = arrayOfNulls<LatLng2>(p1)
                return result
            }

            9 -> {
                val result = arrayOfNulls<ParcelableSlot>(p1)
                return result
            }

            10 -> {
                val result = arrayOfNulls<ParcelableRoute>(p1)
                return result
            }

            11 -> {
                val result = arrayOfNulls<ParcelableFrame>(p1)
                return result
            }

            12 -> {
                val result = arrayOfNulls<ParcelImpl>(p1)
                return result
            }

            13 -> {
                val result = arrayOfNulls<ParcelableFloatValue>(p1)
                return result
            }

            14 -> {
                val result = arrayOfNulls<ParcelableIntValue>(p1)
                return result
            }

            15 -> {
                val result = arrayOfNulls<ParcelableLongValue>(p1)
                return result
            }

            16 -> {
                val result = arrayOfNulls<ParcelableVolumeInfo>(p1)
                return result
            }

            17 -> {
                val result = arrayOfNulls<ParcelableSegment>(p1)
                return result
            }

            18 -> {
                val result = arrayOfNulls<ParcelableSegmentInfo>(p1)
                return result
            }

            19 -> {
                val result = arrayOfNulls<PlaybackStateCompat>(p1)
                return result
            }

            20 -> {
                val result = arrayOfNulls<ParcelableLabel>(p1)
                return result
            }

            21 -> {
                val result = arrayOfNulls<ParcelableBadge>(p1)
                return result
            }

            22 -> {
                val result = arrayOfNulls<ParcelableAvatar>(p1)
                return result
            }

            23 -> {
                val result = arrayOfNulls<ParcelableIcon>(p1)
                return result
            }

            24 -> {
                val result = arrayOfNulls<ParcelableTag>(p1)
                return result
            }

            25 -> {
                val result = arrayOfNulls<RatingCompat>(p1)
                return result
            }

            26 -> {
                val result = arrayOfNulls<RecordingData>(p1)
                return result
            }

            27 -> {
                val result = arrayOfNulls<RecordingTime>(p1)
                return result
            }

            28 -> {
                val result = arrayOfNulls<ParcelableBundle>(p1)
                return result
            }

            else -> {
                val result = arrayOfNulls<ParcelableCount>(p1)
                return result
            }
        }
    }
}
