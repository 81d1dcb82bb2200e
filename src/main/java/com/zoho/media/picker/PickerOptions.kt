/*
 * Holds the settings for a media picker and moves them between Android components as a Parcel.
 * Callers fill a Builder, optionally fill a nested MediaEditingOptions.Builder through a lambda,
 * and call build() to get an immutable PickerOptions. writeToParcel flattens the fields, nested
 * editing options and crop type into one Parcel. The CREATOR objects rebuild them by reading the
 * same values back in exactly the same order.
 */
package com.zoho.media.picker

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.File
import kotlin.jvm.JvmField

/**
 * Parcelable options value, kept by the annotation. Each write in writeToParcel has a matching
 * read in CREATOR.createFromParcel, so adding, removing or reordering a field means changing both
 * places together.
 */
@Keep
data class PickerOptions(
    val outputDirectory: File,
    val pickerType: PickerType,
    val mediaType: MediaType,
    val showPreview: Boolean,
    val allowMultiple: Boolean,
    val maxAllowedFileSize: Long,
    val maxSelectionAllowed: Int,
    val maxRecordingDuration: Long,
    val mediaEditingOptions: MediaEditingOptions
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums travel as their name strings and booleans as 1 or 0 ints. A true showPreview is
     * written as 1 and read back as 1 != 0, which is true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(outputDirectory)
        dest.writeString(pickerType.name)
        dest.writeString(mediaType.name)
        dest.writeInt(if (showPreview) 1 else 0)
        dest.writeInt(if (allowMultiple) 1 else 0)
        dest.writeLong(maxAllowedFileSize)
        dest.writeInt(maxSelectionAllowed)
        dest.writeLong(maxRecordingDuration)
        // The nested options are written inline, with no class-name header, so the reading side
        // has to call MediaEditingOptions.CREATOR directly rather than readParcelable.
        mediaEditingOptions.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<PickerOptions> {
        override fun createFromParcel(parcel: Parcel): PickerOptions {

            // Kotlin evaluates arguments left to right, so the reads run in the same order as the
            // writes in writeToParcel. valueOf throws if a stored name matches no constant, and
            // the !! throws if a null string was read.
            return PickerOptions(
                parcel.readSerializable() as File,
                PickerType.valueOf(parcel.readString()!!),
                MediaType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                MediaEditingOptions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PickerOptions?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Mutable builder whose public fields are JVM fields, so Java callers can set them directly.
     * Only outputDirectory is fixed, at construction, and every other value starts from the
     * defaults below.
     */
    @PickerDsl
    class Builder(private val outputDirectory: File) {

        @JvmField
        var pickerType: PickerType = PickerType.Both
        @JvmField
        var mediaType: MediaType = MediaType.Both

        @JvmField
        var showPreview: Boolean = true

        @JvmField
        var allowMultiple: Boolean = true
        /**
         * Both this limit and maxRecordingDuration default to the largest Long, so no Long value
         * exceeds them unless a caller sets a smaller one.
         */
        @JvmField
        var maxAllowedFileSize: Long = Long.MAX_VALUE
        @JvmField
        var maxSelectionAllowed: Int = 30

        @JvmField
        var maxRecordingDuration: Long = Long.MAX_VALUE

        private var mediaEditingOptions: MediaEditingOptions = MediaEditingOptions()


        /**
         * Each call builds a new PickerOptions from the builder's current field values, so the
         * builder can be changed and built again.
         */
        fun build() = PickerOptions(
            outputDirectory,
            pickerType, mediaType, showPreview, allowMultiple,
            maxAllowedFileSize,
            maxSelectionAllowed,
            maxRecordingDuration, mediaEditingOptions
        )

        /**
         * A fresh MediaEditingOptions.Builder is made on every call, so a second call replaces the
         * earlier editing options completely instead of merging with them.
         */
        fun mediaEditingOptions(
            editingOptions: MediaEditingOptions.Builder.() -> Unit
        ) {
            val builder = MediaEditingOptions.Builder()
            builder.editingOptions()
            mediaEditingOptions = builder.build()
        }
    }

    /**
     * Editing settings nested inside PickerOptions. The constructor defaults match those of its
     * Builder, for example a 1000 ms minimum trim and a 30000 ms maximum trim.
     */
    data class MediaEditingOptions(
        val allowImageEditing: Boolean = true,
        val allowVideoEditing: Boolean = true,
        val imageCropType: CropType = CropType.Free,
        val showCropGuidelines: Boolean = true,
        val videoTrimMinDurationMs: Long = 1000,
        val videoTrimMaxDurationMs: Long = 30000
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (allowImageEditing) 1 else 0)
            dest.writeInt(if (allowVideoEditing) 1 else 0)
            // Unlike the other fields, the crop type goes through writeParcelable, which records
            // its concrete class so that readParcelable can find that subclass's CREATOR.
            dest.writeParcelable(imageCropType, flags)
            dest.writeInt(if (showCropGuidelines) 1 else 0)
            dest.writeLong(videoTrimMinDurationMs)
            dest.writeLong(videoTrimMaxDurationMs)
        }

        /**
         * Holds the same defaults as the data class constructor, and build() copies every field
         * across in constructor order.
         */
        @PickerDsl
        class Builder {
            @JvmField
            var allowImageEditing: Boolean = true
            @JvmField
            var allowVideoEditing: Boolean = true
            @JvmField
            var imageCropType: CropType = CropType.Free
            @JvmField
            var showCropGuidelines: Boolean = true
            @JvmField
            var videoTrimMinDurationMs: Long = 1000
            @JvmField
            var videoTrimMaxDurationMs: Long = 30000

            fun build() = MediaEditingOptions(
                allowImageEditing,
                allowVideoEditing,
                imageCropType,
                showCropGuidelines,
                videoTrimMinDurationMs,
                videoTrimMaxDurationMs
            )
        }

        companion object CREATOR : Parcelable.Creator<MediaEditingOptions> {
            override fun createFromParcel(parcel: Parcel): MediaEditingOptions {
                // The reads follow the write order, with the crop type third. The class loader
                // passed in is the one that resolves the CropType subclass named in the Parcel,
                // and the !! throws if that entry was null.
                return MediaEditingOptions(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelable<CropType>(MediaEditingOptions::class.java.classLoader)!!,
                    parcel.readInt() != 0, parcel.readLong(), parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<MediaEditingOptions?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The singleton crop types keep the default ratio of -1 by -1, and only Custom carries
         * real aspect values.
         */
        sealed class CropType(
            internal open val aspectRatioX: Int = -1,
            internal open val aspectRatioY: Int = -1
        ) : Parcelable {
            object Original : CropType() {
                override fun describeContents(): Int = 0

                /**
                 * Each singleton writes a placeholder int of 1, and its CREATOR reads that int and
                 * discards it so later reads stay aligned. It then returns the shared object
                 * instead of making a new one.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<Original> {
                    override fun createFromParcel(parcel: Parcel): Original {
                        parcel.readInt()
                        return Original
                    }

                    override fun newArray(size: Int): Array<Original?> =
                        arrayOfNulls(size)
                }
            }

            object Free : CropType() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<Free> {
                    override fun createFromParcel(parcel: Parcel): Free {
                        parcel.readInt()
                        return Free
                    }

                    override fun newArray(size: Int): Array<Free?> =
                        arrayOfNulls(size)
                }
            }

            object Square : CropType() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<Square> {
                    override fun createFromParcel(parcel: Parcel): Square {
                        parcel.readInt()
                        return Square
                    }

                    override fun newArray(size: Int): Array<Square?> =
                        arrayOfNulls(size)
                }
            }

            object Circle : CropType() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<Circle> {
                    override fun createFromParcel(parcel: Parcel): Circle {
                        parcel.readInt()
                        return Circle
                    }

                    override fun newArray(size: Int): Array<Circle?> =
                        arrayOfNulls(size)
                }
            }

            class Custom(
                override val aspectRatioX: Int,
                override val aspectRatioY: Int
            ) : CropType(aspectRatioX, aspectRatioY) {
                override fun describeContents(): Int = 0

                /**
                 * Custom(16, 9) writes 16 and then 9.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(aspectRatioX)
                    parcel.writeInt(aspectRatioY)
                }

                companion object CREATOR : Parcelable.Creator<Custom> {
                    override fun createFromParcel(parcel: Parcel): Custom {
                        // Left-to-right evaluation passes the first int read as aspectRatioX and
                        // the second as aspectRatioY, which mirrors the write order.
                        return Custom(parcel.readInt(), parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<Custom?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
