/*
 * Shows form file attachments in a RecyclerView, one row per file. Each row has the file name, its
 * short-formatted size, a type icon and its upload state. Rows forward body taps and delete-icon
 * taps to the optional fileListener. The listener is read only when a tap happens, so it may be
 * set after rows are bound. changeData swaps the whole list and redraws every row.
 */
package com.zoho.messaging.platform.forms.ui.adapters

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.messaging.platform.forms.R
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.databinding.ItemFileBinding

class FileAdapter(
    private val context: Context,
    private var data: List<Form.Input.File>,
) : RecyclerView.Adapter<FileAdapter.FileViewHolder>() {

    /**
     * While this is null, taps on rows and on delete icons do nothing.
     */
    var fileListener: FileListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val itemBinding = ItemFileBinding
            .inflate(LayoutInflater.from(context), parent, false)
        return FileViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.bind(data[position], position)
    }

    override fun getItemCount(): Int = data.size

    /**
     * Replaces [data] with the specified [newData] set.
     */
    fun changeData(newData: List<Form.Input.File>) {
        // Replaces the list reference and redraws all rows rather than reporting item-level
        // changes.
        data = newData
        notifyDataSetChanged()
    }

    override fun onViewRecycled(holder: FileViewHolder) {
        holder.unbind()
    }

    inner class FileViewHolder(private val viewBinding: ItemFileBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(itemData: Form.Input.File, position: Int) {
            viewBinding.apply {
                textViewFileName.text = itemData.name
                textViewFileSize.text = Formatter.formatShortFileSize(
                    this@FileAdapter.context,
                    itemData.size
                )
                // Type matching is a case-insensitive substring test, checked in the order image,
                // video, audio. So "image/png" gets the image icon, and a type such as
                // "application/pdf" gets the generic file icon.
                imageViewFileIcon.setImageResource(
                    when {
                        itemData.type.contains("image", true) -> {
                            R.drawable.ic_image
                        }

                        itemData.type.contains("video", true) -> {
                            R.drawable.ic_video
                        }

                        itemData.type.contains("audio", true) -> {
                            R.drawable.ic_audio
                        }

                        else -> {
                            R.drawable.ic_file
                        }
                    }
                )

                // An upload error hides the progress bar whatever the progress value is.
                if (itemData.uploadError) {
                    textViewUploadError.visibility = View.VISIBLE
                    progressFileUpload.visibility = View.GONE
                } else {
                    textViewUploadError.visibility = View.GONE

                    // Clamp progress between 0 and 100
                    val clampedProgress = itemData.uploadProgress.coerceAtMost(100).coerceAtLeast(0)

                    // Show progress bar for all cases except when successfully uploaded
                    // Show indeterminate progress at 0% and at 100% until ID is assigned
                    when {
                        // Progress is clamped first, so -5 counts as 0 and 120 as 100. A value of
                        // 0, or 100 with an empty id, shows an indeterminate spinner.
                        clampedProgress == 0 || (clampedProgress == 100 && itemData.id.isEmpty()) -> {
                            progressFileUpload.visibility = View.VISIBLE
                            progressFileUpload.isIndeterminate = true
                        }

                        // Hide when upload is complete and ID is assigned (fully uploaded)
                        clampedProgress == 100 && itemData.id.isNotEmpty() -> {
                            // Only 100 together with a non-empty id hides the bar.
                            progressFileUpload.visibility = View.GONE
                        }

                        // Show determinate progress during actual upload (1-99%)
                        else -> {
                            // Values from 1 to 99, for example 42, show a determinate bar at that
                            // percentage.
                            progressFileUpload.visibility = View.VISIBLE
                            progressFileUpload.isIndeterminate = false
                            progressFileUpload.progress = clampedProgress
                        }
                    }
                }

                // Set up click and delete listeners
                fileParent.setOnClickListener {
                    fileListener?.onFileClick(itemData)
                }

                // Both listeners capture this row's itemData, so rebinding the holder replaces
                // them with the new file's.
                imageViewCloseIcon.setOnClickListener {
                    fileListener?.onDelete(itemData)
                }
            }
        }

        fun unbind() {
        }
    }

    /**
     * Each callback receives the file object of the row that was tapped.
     */
    interface FileListener {
        fun onDelete(file: Form.Input.File)
        fun onFileClick(file: Form.Input.File)
    }
}
