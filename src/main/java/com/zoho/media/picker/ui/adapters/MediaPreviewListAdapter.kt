package com.zoho.media.picker.ui.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.ObjectKey
import com.zoho.media.databinding.ItemMediaPreviewListBinding
import com.zoho.media.ktx.applyRoundedCorner
import com.zoho.media.ktx.getDp
import com.zoho.media.transcoding.mimeType
import com.zoho.media.transcoding.getRoundedCornerBitmap

import java.io.File

internal class MediaPreviewListAdapter(
    val context: Context, private var fileList: List<String>, private val fileClickListener: OnFileClickListener? = null
) : RecyclerView.Adapter<MediaPreviewListAdapter.FileViewHolder>() {

    var currentItemPosition: Int = 0
        set(value) {
            // Both the old and the new position are notified, so one item loses the highlight and
            // the other gains it. Setting the same value notifies it once. The rebind happens
            // after the assignment, so bind sees the new value.
            if (field != value) {
                notifyItemChanged(field)
            }

            notifyItemChanged(value)
            field = value
        }

    fun changeData(files: List<String>) {
        fileList = files
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return fileList.size
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val item = fileList[position]
        val file = File(item)
        // The image is loaded as a Bitmap so its corners can be rounded to 3dp before display. The
        // last-modified signature keeps edited files from showing stale cache entries.
        Glide.with(holder.itemView.context).asBitmap().load(file).signature(ObjectKey(file.lastModified()))
            .centerCrop().skipMemoryCache(false).diskCacheStrategy(
                DiskCacheStrategy.AUTOMATIC
            ).into(object : CustomViewTarget<ImageView, Bitmap>(holder.binding.previewImage) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    holder.binding.previewImage.setImageBitmap(getRoundedCornerBitmap(resource, 3.getDp().intPx))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {}

                override fun onResourceCleared(placeholder: Drawable?) {}
            })
        holder.binding.videoIcon.isVisible = file.mimeType.contains("video", ignoreCase = true)
        // The current item gets 2dp padding and the overlay. Others are reset explicitly because
        // holders are reused.
        if (currentItemPosition == position) {
            holder.binding.root.setPadding(2.getDp().intPx, 2.getDp().intPx, 2.getDp().intPx, 2.getDp().intPx)
            holder.binding.imageOverlay.isVisible = true
        } else {
            holder.binding.root.setPadding(0, 0, 0, 0)
            holder.binding.imageOverlay.isVisible = false
        }


        holder.binding.root.setOnClickListener {
            // The position is captured at bind time. changeData rebinds every row, which refreshes
            // it.
            fileClickListener?.onClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = ItemMediaPreviewListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.applyRoundedCorner(4.getDp(), Color.WHITE)
        return FileViewHolder(binding)
    }

    interface OnFileClickListener {
        fun onClick(position: Int)
    }

    inner class FileViewHolder(val binding: ItemMediaPreviewListBinding) : RecyclerView.ViewHolder(binding.root)
}
