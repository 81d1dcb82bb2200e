package com.zoho.media.picker.ui.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import unnamed.ObjectKey
import com.zoho.media.R
import com.zoho.media.ZohoMedia
import com.zoho.media.databinding.ItemZmediaGalleryBinding
import com.zoho.media.ktx.applyRoundedCorner
import com.zoho.media.ktx.getDp
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.ui.fragments.GalleryFragment.GalleryItem
import com.zoho.media.transcoding.mimeType

import java.io.File
import java.text.DecimalFormat

import kotlin.math.log10
import kotlin.math.pow

/**
 * Grid adapter for picking gallery media. changeData never clears selectedItems, so selections
 * survive a data refresh for items that still compare equal.
 */
internal class GalleryAdapter(
    private val allowMultiSelect: Boolean, private val selectionCount: Int,
    private val selectedFiles: MutableSet<String> = mutableSetOf(), private val pickerOptions: PickerOptions,
    private val onSelectionChangeListener: OnSelectionChangedListener? = null
) : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {
    private var items = listOf<GalleryItem>()
    val selectedItems = mutableSetOf<GalleryItem>()


    fun changeData(newItems: List<GalleryItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val galleryItem = items[position]
        // The signature includes the file's last-modified time, so a file rewritten at the same
        // path is not served from an older cache entry.
        Glide.with(holder.binding.root.context).load(galleryItem.path).apply(
            RequestOptions().override(100.getDp().intPx, 100.getDp().intPx)
        ).thumbnail(0.5f).centerCrop().diskCacheStrategy(
            DiskCacheStrategy.AUTOMATIC).signature(ObjectKey(File(galleryItem.path).lastModified()))
            .downsample(DownsampleStrategy.AT_LEAST).dontAnimate().into(
            holder.binding.imageView
        )

        // The GIF badge is chosen from the path text, not the MIME type. The duration text is
        // cleared in the other branches because holders are reused.
        if (galleryItem.type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            holder.binding.videoIcon.visibility = View.VISIBLE
            holder.binding.videoIcon.setImageResource(R.drawable.vector_att_video)
            holder.binding.videoDuration.text = galleryItem.durationFormatted
        } else if (galleryItem.path.contains("gif", ignoreCase = true)) {
            holder.binding.videoIcon.visibility = View.VISIBLE
            holder.binding.videoIcon.setImageResource(R.drawable.ic_media_gif)
            holder.binding.videoDuration.text = null
        } else {
            holder.binding.videoIcon.visibility = View.GONE
            holder.binding.videoDuration.text = null
        }

        if (selectedItems.contains(galleryItem)) {
            holder.binding.selectionIndicator.visibility = View.VISIBLE
            holder.binding.imageOverlay.visibility = View.VISIBLE
        } else {
            holder.binding.selectionIndicator.visibility = View.GONE
            holder.binding.imageOverlay.visibility = View.GONE
        }

        // onclick functionality
        if (allowMultiSelect) {
            // A long press toggles selection. An add is allowed only while selectedItems.size +
            // selectionCount + 1 stays within maxSelectionAllowed. With a limit of 10 and
            // selectionCount 3, a seventh pick (6 + 3 + 1 = 10) passes, but an eighth (11) shows
            // the limit toast.
            holder.binding.imageView.setOnLongClickListener {
                if (selectedItems.contains(galleryItem)) {
                    selectedItems.remove(galleryItem)
                    holder.binding.selectionIndicator.visibility = View.GONE
                    holder.binding.imageOverlay.visibility = View.GONE
                } else if ((selectedItems.size + selectionCount + 1) <= pickerOptions.maxSelectionAllowed) {
                    validate(it.context, galleryItem) {
                        selectedItems.add(galleryItem)
                        holder.binding.selectionIndicator.visibility = View.VISIBLE
                        holder.binding.imageOverlay.visibility = View.VISIBLE
                    }
                } else {
                    Toast.makeText(
                        holder.binding.root.context, (holder.itemView.context.getString(
                            R.string.stories_max_upload_limit, pickerOptions.maxSelectionAllowed.toString())),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // This fires on every long press with the current set, even when the add was
                // refused or failed validation.
                onSelectionChangeListener?.onSelectionChange(selectedItems, true)
                true
            }

        }

        holder.binding.imageView.setOnClickListener {
            // With nothing selected, a tap is a single pick: it is validated and reported alone
            // with multiSelect false. Once a long press has selected something, taps toggle just
            // like long presses. Without allowMultiSelect no long-press listener is set, so every
            // tap here is a single pick.
            if (selectedItems.size > 0) {
                if (selectedItems.contains(galleryItem)) {
                    selectedItems.remove(galleryItem)
                    holder.binding.selectionIndicator.visibility = View.GONE
                    holder.binding.imageOverlay.visibility = View.GONE
                } else if ((selectedItems.size + selectionCount + 1) <= pickerOptions.maxSelectionAllowed) {
                    validate(it.context, galleryItem) {
                        selectedItems.add(galleryItem)
                        holder.binding.selectionIndicator.visibility = View.VISIBLE
                        holder.binding.imageOverlay.visibility = View.VISIBLE
                    }
                } else {
                    Toast.makeText(
                        holder.binding.root.context, (holder.itemView.context.getString(
                            R.string.stories_max_upload_limit, pickerOptions.maxSelectionAllowed.toString())),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                onSelectionChangeListener?.onSelectionChange(selectedItems, true)
            } else {
                validate(it.context, galleryItem) {
                    onSelectionChangeListener?.onSelectionChange(setOf(galleryItem), false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val binding = ItemZmediaGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.imageView.applyRoundedCorner(5.getDp())
        ZohoMedia.mediaHandler?.accentColor?.let {
            binding.selectionIndicator.backgroundTintList = ColorStateList.valueOf(it)
        }
        return GalleryViewHolder(binding)
    }

    /**
     * Clearing the drawable stops a reused cell from briefly showing the previous thumbnail while
     * the new load runs.
     */
    override fun onViewRecycled(holder: GalleryViewHolder) {
        super.onViewRecycled(holder)
        holder.binding.imageView.setImageDrawable(null)
    }

    inner class GalleryViewHolder(val binding: ItemZmediaGalleryBinding) : RecyclerView.ViewHolder(binding.root) {}

    interface OnSelectionChangedListener {
        fun onSelectionChange(selectedItem: Set<GalleryItem>, multiSelect: Boolean)
    }

    class GalleryDiffCallback(private val oldItems: List<GalleryItem>, private val newItems: List<GalleryItem>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * The path identifies an item. Full equality decides whether it needs rebinding.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].path == newItems[newItemPosition].path

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    companion object {
        private const val MAX_DURATION = 540000
    }

    private fun formatFileSize(size: Long): String {
        // A non-positive size gives a bare "0" with no unit.
        if (size <= 0) return "0"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // digitGroups is floor(log base 1024 of size) and picks the unit. For example, 1536 gives
        // 1, so "1.5 kB"; 5,242,880 gives 2, so "5 MB".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

    private fun validate(context: Context, galleryItem: GalleryItem, onValid: () -> Unit) {
        // The checks run in order and stop at the first failure with a toast. onValid runs only
        // when all of them pass.
        val mimeType = File(galleryItem.path).mimeType

        // Only image/ or video/ types are accepted, minus TIFF, WMV and AVI.
        if ((!mimeType.contains("image/", ignoreCase = true) && !mimeType.contains(
                "video/", ignoreCase = true))
            || mimeType.contains("tiff", ignoreCase = true)
            || mimeType.contains("wmv", ignoreCase = true)
            || mimeType.contains("avi", ignoreCase = true)
        ) {
            Toast.makeText(context, context.getString(R.string.media_unsupported_format), Toast.LENGTH_SHORT).show()
            return
        }

        if (mimeType.contains("image", ignoreCase = true)) {
            // The size limit applies only to GIF and WebP images. Other images and videos pass
            // whatever their size.
            if (mimeType.contains("gif", ignoreCase = true) || mimeType.contains("webp", ignoreCase = true)) {
                if (galleryItem.size > pickerOptions.maxAllowedFileSize) {
                    Toast.makeText(
                        context, context.getString(
                            R.string.media_max_allowed_file_size, formatFileSize(pickerOptions.maxAllowedFileSize))
                        , Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
        }

        // A null duration skips this check. The value is compared against MAX_DURATION as is.
        if (galleryItem.duration != null && galleryItem.duration > MAX_DURATION) {
            Toast.makeText(context, context.getString(R.string.media_max_allowed_video_duration), Toast.LENGTH_SHORT)
                .show()
            return
        }

        onValid()
    }
}
