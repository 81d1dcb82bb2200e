/*
 * Loads images, videos or both from the device's MediaStore on a background coroutine and
 * publishes them as one list, newest first, through galleryItems. syncGalleryItems cancels any
 * earlier run, queries images and then videos as PickerOptions.mediaType asks, adds the readable
 * rows to a shared list, sorts it by date and posts it. On API levels above P the date column is
 * DATE_MODIFIED, otherwise DATE_TAKEN, and that same column is used both as the query sort key and
 * as each item's date. The maps, the set and the preview position are picker state that callers
 * read and write directly; the sync never touches them.
 */
package com.zoho.media.picker.ui.viewmodels

import android.app.Application
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.media.ktx.formattedMediaDuration
import com.zoho.media.picker.MediaType
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.VideoClipTime
import com.zoho.media.picker.ui.fragments.GalleryFragment.GalleryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import java.util.ArrayList
import java.util.Collections

internal class GalleryViewModel(application : Application) : AndroidViewModel(application) {

    private var mediaList = ArrayList<GalleryItem>()

    /**
     * The date column is chosen by SDK level and must match the column named in the query's sort
     * order and the one read by index below.
     */
    private val photoProjectionList = arrayOf(
            MediaStore.Images.Media.DATA,
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                MediaStore.Images.Media.DATE_MODIFIED
            else
                MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.SIZE
    )

    private val videoProjectionList = arrayOf(
            MediaStore.Video.Media.DATA,
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                MediaStore.Images.Media.DATE_MODIFIED
            else
                MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Video.Media.DURATION,
            MediaStore.Images.Media.SIZE
    )

    /**
     * Holds the running sync so that a later sync or cancelSyncJob can stop it.
     */
    private var syncJob : Job? = null
    /**
     * Starts as an empty list so observers see a non-null value before the first sync posts.
     */
    val galleryItems = MutableLiveData(emptyList<GalleryItem>())
    val selectionMap = mutableMapOf<String, String>()
    val fileList = mutableSetOf<String>()
    val commentsMap = mutableMapOf<String, String>()
    val videoClipTimeMap = mutableMapOf<String, VideoClipTime>()
    val audioMuteMap = mutableMapOf<String, Boolean>()


    /**
     * Null means no preview position has been set.
     */
    private var selectedPreviewItem: Int? = null
    private var previewItemCount: Int? = null

    fun setSelectedPreviewItem(selectedPreviewItem: Int?) {
        this.selectedPreviewItem = selectedPreviewItem
    }

    fun setPreviewItemCount(previewItemCount: Int?) {
        this.previewItemCount = previewItemCount
    }

    fun getSelectedPreviewItem() = selectedPreviewItem
    fun getPreviewItemCount() = previewItemCount

    /**
     * Runs asynchronously and returns at once; results arrive only through galleryItems, and only
     * if this run is not cancelled before it finishes.
     */
    fun syncGalleryItems(pickerOptions: PickerOptions) {
        // Cancelling first stops an older, slower sync from posting after this one.
        syncJob?.cancel()
        // IO dispatcher because ContentResolver queries and cursor reads block.
        syncJob = viewModelScope.launch(context = Dispatchers.IO) {
            var cursor: Cursor? = null
            val items = ArrayList<GalleryItem>()
            mediaList = items

            if (pickerOptions.mediaType == MediaType.Image || pickerOptions.mediaType == MediaType.Both) {
                try {
                    cursor = MediaStore.Images.Media.query(getApplication<Application>().contentResolver,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            photoProjectionList,
                            null,
                            null,
                            "${if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) MediaStore.Images.Media.DATE_MODIFIED else MediaStore.Images.Media.DATE_TAKEN} DESC")

                    // If the job was cancelled while the query ran, no image rows are read.
                    if (cursor != null && isActive) {
                        val path = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        val size = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
                        val date = cursor.getColumnIndex(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) MediaStore.Images.Media.DATE_MODIFIED else MediaStore.Images.Media.DATE_TAKEN)

                        items.run {
                            while (cursor.moveToNext()) {
                                // Reading stops once this sync job is no longer active,
                                // leaving the rows read so far.
                                if (isActive) {
                                    cursor.getString(path).let {
                                        // return@let leaves only this let, so a row with no path
                                        // is skipped and the loop moves on.
                                        if (it.isNullOrEmpty()) return@let

                                        // Images get type 1 and no duration values; the date is
                                        // the column chosen above.
                                        add(GalleryItem(it,
                                                1,
                                                cursor.getLong(size),
                                                null, null, cursor.getLong(date))
                                        )
                                    }
                                } else break
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // A failed query keeps whatever was read so far
                } finally {
                    // Closing is guarded so a failing close cannot escape the coroutine before the
                    // video branch runs.
                    try {
                        cursor?.close()
                    } catch (e: Exception) {
                    }
                }
            }

            // Video rows are added to the same list as image rows, so with Both the list holds two
            // date-ordered runs until the sort below.
            if (pickerOptions.mediaType == MediaType.Video || pickerOptions.mediaType == MediaType.Both) {
                try {
                    cursor = MediaStore.Images.Media.query(getApplication<Application>().contentResolver,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            videoProjectionList,
                            null,
                            null,
                            "${if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) MediaStore.Images.Media.DATE_MODIFIED else MediaStore.Images.Media.DATE_TAKEN} DESC")

                    if (cursor != null) {
                        val path = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                        val date = cursor.getColumnIndex(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) MediaStore.Images.Media.DATE_MODIFIED else MediaStore.Images.Media.DATE_TAKEN)
                        val duration = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                        val size = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
                        val id = cursor.getColumnIndex(MediaStore.Video.Media._ID)


                        items.run {
                            while (cursor.moveToNext()) {
                                if (isActive) {
                                    val mediaPath = cursor.getString(path)
                                    val dateModified = cursor.getLong(date)
                                    // A video row with a null or empty path is skipped.
                                    if (mediaPath.isNullOrEmpty()) continue
                                    val mediaDuration = cursor.getLong(duration)
                                    val mediaSize = cursor.getLong(size)
                                    // Videos get type 3, the raw duration, and a display string
                                    // built by formattedMediaDuration from the duration's string
                                    // form.
                                    add(GalleryItem(mediaPath,
                                            3,
                                            mediaSize,
                                            mediaDuration,
                                            mediaDuration.toString().formattedMediaDuration,
                                            dateModified)
                                    )
                                } else break
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // A failed query keeps whatever was read so far
                } finally {
                    cursor?.close()
                }
            }

            //Sort by date, newest first
            if (!isActive) return@launch
            // Sorts by date descending, merging the image and video runs: dates 100, 300 and 200
            // end up as 300, 200, 100; equal dates compare as 0.
            Collections.sort(items) { o1, o2 -> if (o1.date < o2.date) 1 else if (o1.date > o2.date) -1 else 0 }

            // postValue is used because this runs off the main thread; a cancelled run returns
            // above and never overwrites a newer result.
            galleryItems.postValue(items)
        }

    }

    /**
     * Stops a running sync; nothing is posted for it, and galleryItems keeps its last value.
     */
    fun cancelSyncJob() {
        syncJob?.cancel()
    }
}
