package com.zoho.media.picker.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.zoho.media.R
import com.zoho.media.databinding.FragmentMediaUploadPreviewBinding
import com.zoho.media.picker.MediaPickerResult
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.pickerResultChannel
import com.zoho.media.picker.ui.adapters.MediaPreviewListAdapter
import com.zoho.media.picker.ui.adapters.MediaUploadPreviewAdapter
import com.zoho.media.picker.ui.viewmodels.GalleryViewModel
import com.zoho.media.transcoding.asMediaFile
import com.zoho.media.transcoding.isAnimatedImage
import com.zoho.media.transcoding.mimeType
import java.io.File

/**
 * The upload preview (opened by the navigation graph's preview destination; it works with the file list's
 * click listener, the page fragments and the activity-scoped GalleryViewModel that holds captions, clip times
 * and mute flags by file). Pages show each file; the list below selects a page; the composer holds the current
 * file's caption; send hands every file with its caption, mute flag and clip time to the picker's caller.
 */
internal class MediaUploadPreviewFragment : Fragment() {

    private lateinit var binding: FragmentMediaUploadPreviewBinding
    private lateinit var viewModel: GalleryViewModel
    private lateinit var pickerOptions: PickerOptions
    private lateinit var previewAdapter: MediaUploadPreviewAdapter
    private lateinit var fileListAdapter: MediaPreviewListAdapter
    private val files = ArrayList<String>()

    private val currentFile: String?
        get() = files.getOrNull(binding.pagerPreview.currentItem)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(GalleryViewModel::class.java)
        pickerOptions = requireArguments().getParcelable("picker_options") ?: return
        if (viewModel.fileList.isEmpty()) {
            requireArguments().getStringArrayList("files")?.let { viewModel.fileList.addAll(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMediaUploadPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        files.clear()
        files.addAll(viewModel.fileList)
        viewModel.setPreviewItemCount(files.size)

        previewAdapter = MediaUploadPreviewAdapter(this, files.toList(), pickerOptions)
        binding.pagerPreview.adapter = previewAdapter
        fileListAdapter = MediaPreviewListAdapter(requireContext(), files.toList(), object : MediaPreviewListAdapter.OnFileClickListener {
            override fun onClick(position: Int) {
                onPreviewItemClicked(this@MediaUploadPreviewFragment, position)
            }
        })
        binding.recyclerViewFileList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewFileList.adapter = fileListAdapter
        // A single file needs no list to choose from
        binding.recyclerViewFileList.visibility = if (files.size > 1) View.VISIBLE else View.GONE

        binding.pagerPreview.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.setSelectedPreviewItem(position)
                fileListAdapter.currentItemPosition = position
                binding.recyclerViewFileList.scrollToPosition(position)
                updateCurrentItem()
            }
        })
        viewModel.getSelectedPreviewItem()?.takeIf { it < files.size }?.let {
            binding.pagerPreview.setCurrentItem(it, false)
        }

        binding.textViewComposer.doAfterTextChanged { text ->
            val file = currentFile ?: return@doAfterTextChanged
            if (text.isNullOrEmpty()) viewModel.commentsMap.remove(file) else viewModel.commentsMap[file] = text.toString()
        }
        binding.imageViewClose.setOnClickListener { requireActivity().onBackPressed() }
        binding.imageViewDelete.setOnClickListener { deleteCurrentItem() }
        binding.audioMuteIcon.setOnClickListener {
            val file = currentFile ?: return@setOnClickListener
            viewModel.audioMuteMap[file] = viewModel.audioMuteMap[file] != true
            updateCurrentItem()
        }
        binding.imageViewCrop.setOnClickListener { openEditor(R.id.action_cropImage) }
        binding.imageViewEdit.setOnClickListener { openEditor(R.id.action_editImage) }
        // Nothing reads captures back into this list (no add-more return from the camera), so the button stays hidden
        binding.imageViewCamera.visibility = View.GONE
        binding.imageViewSend.setOnClickListener { sendFiles() }
        updateCurrentItem()
    }

    override fun onResume() {
        super.onResume()
        // Crop and paint write the edited image under the output directory with the file's name and mark this
        // entry; the edited file then takes the place of the one it was made from.
        val savedState = findNavController().currentBackStackEntry?.savedStateHandle ?: return
        if (savedState.remove<Boolean>("image_cropped") == true) {
            val position = binding.pagerPreview.currentItem
            val file = files.getOrNull(position) ?: return
            val edited = File(pickerOptions.outputDirectory, File(file).name).absolutePath
            files[position] = edited
            // fileList is a set, so it is rebuilt in order with the edited file in the old one's place.
            val list = viewModel.fileList.toMutableList()
            val index = list.indexOf(file)
            if (index >= 0) {
                list[index] = edited
            } else {
                list.add(edited)
            }
            viewModel.fileList.clear()
            viewModel.fileList.addAll(list)
            viewModel.commentsMap.remove(file)?.let { viewModel.commentsMap[edited] = it }
            previewAdapter.changeData(files.toList())
            fileListAdapter.changeData(files.toList())
        }
    }

    private fun updateCurrentItem() {
        val file = currentFile ?: return
        val isVideo = File(file).mimeType.startsWith("video", true)
        val canEditImage = !isVideo && pickerOptions.mediaEditingOptions.allowImageEditing &&
                !File(file).asMediaFile().isAnimatedImage()
        binding.imageViewCrop.visibility = if (canEditImage) View.VISIBLE else View.GONE
        binding.imageViewEdit.visibility = if (canEditImage) View.VISIBLE else View.GONE
        binding.audioMuteIcon.visibility = if (isVideo) View.VISIBLE else View.GONE
        binding.audioMuteIcon.setImageResource(
            if (viewModel.audioMuteMap[file] == true) R.drawable.media_ic_mute_shadow else R.drawable.media_ic_unmute_shadow
        )
        binding.audioMuteIcon.contentDescription = getString(
            if (viewModel.audioMuteMap[file] == true) R.string.call_mute else R.string.messagesdk_notification_channel_sound_title
        )
        val caption = viewModel.commentsMap[file] ?: ""
        if (binding.textViewComposer.text.toString() != caption) binding.textViewComposer.setText(caption)
    }

    private fun openEditor(action: Int) {
        val file = currentFile ?: return
        findNavController().navigate(action, Bundle().apply {
            putString("image_path", file)
            putParcelable("picker_options", pickerOptions)
        })
    }

    private fun deleteCurrentItem() {
        val file = currentFile ?: return
        files.remove(file)
        viewModel.fileList.remove(file)
        viewModel.commentsMap.remove(file)
        viewModel.videoClipTimeMap.remove(file)
        viewModel.audioMuteMap.remove(file)
        if (files.isEmpty()) {
            requireActivity().onBackPressed()
            return
        }
        viewModel.setPreviewItemCount(files.size)
        previewAdapter.changeData(files.toList())
        fileListAdapter.changeData(files.toList())
        binding.recyclerViewFileList.visibility = if (files.size > 1) View.VISIBLE else View.GONE
        updateCurrentItem()
    }

    private fun sendFiles() {
        binding.imageViewSend.visibility = View.INVISIBLE
        binding.progressSend.visibility = View.VISIBLE
        val results = files.map { file ->
            val isVideo = File(file).mimeType.startsWith("video", true)
            MediaPickerResult(
                file,
                viewModel.commentsMap[file],
                File(file).mimeType,
                if (isVideo) viewModel.audioMuteMap[file] ?: false else null,
                if (isVideo) viewModel.videoClipTimeMap[file] else null
            )
        }
        pickerResultChannel?.trySend(results)
        previewAdapter.releaseMediaPlayer()
        requireActivity().finish()
    }

    companion object {
        @JvmStatic
        fun onPreviewItemClicked(fragment: MediaUploadPreviewFragment, position: Int) {
            fragment.binding.pagerPreview.currentItem = position
        }
    }
}
