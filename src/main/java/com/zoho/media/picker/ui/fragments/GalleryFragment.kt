/*
 * Shows the device's media in a grid, lets the user pick one or several items, copies each pick
 * into pickerOptions.outputDirectory and hands the copies on. Arguments are read in onCreate,
 * read-storage permission is checked in onCreateView, and the grid, toolbar and selection UI are
 * built in onViewCreated once the view exists. Items come from a GalleryViewModel scoped to the
 * activity, which also holds selectionMap, a map from source uri to copied path that is reused
 * across picks. Copies run on the IO dispatcher, and openMediaPreview then routes the paths on the
 * main thread to the previous screen, a preview, an image crop screen or the result channel.
 * Window flags, status bar color and an insets listener are set across the lifecycle callbacks and
 * undone in onStop and onDestroyView.
 */
package com.zoho.media.picker.ui.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.zoho.media.R
import com.zoho.media.ZohoMedia
import com.zoho.media.databinding.FragmentZmediaGalleryBinding
import com.zoho.media.ktx.addDeniedPermission
import com.zoho.media.ktx.applyRoundedCorner
import com.zoho.media.ktx.deviceWidth
import com.zoho.media.ktx.dp
import com.zoho.media.ktx.getFileName
import com.zoho.media.ktx.hasReadStoragePermission
import com.zoho.media.ktx.isPermissionBlocked
import com.zoho.media.ktx.requestReadStoragePermission
import com.zoho.media.ktx.showBlockedPermissionDialog
import com.zoho.media.picker.pickerResultChannel
import com.zoho.media.picker.MediaPickerResult
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.PickerType
import com.zoho.media.picker.ui.adapters.GalleryAdapter
import com.zoho.media.picker.ui.viewmodels.GalleryViewModel
import com.zoho.media.transcoding.asMediaFile
import com.zoho.media.transcoding.mimeType
import com.zoho.media.transcoding.isAnimatedImage
import com.zoho.media.transcoding.isImage
import com.zoho.media.utils.logE
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GalleryFragment : Fragment() {
    private lateinit var pickerOptions: PickerOptions
    /**
     * Number of items already picked before this screen opened. It is added to the adapter's
     * selection both for the max-selection check and for the "picked/max" counter.
     */
    private var selectionCount: Int = 0

    private lateinit var viewModel: GalleryViewModel
    /**
     * Chooses the first branch of openMediaPreview: when true, the copied paths go back to the
     * screen below instead of moving forward.
     */
    private var addMore: Boolean = false

    private var refreshGalleryOnResume = true

    private lateinit var binding: FragmentZmediaGalleryBinding
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var galleryAdapter: GalleryAdapter

    /**
     * Called to do initial creation of a fragment.  This is called after
     * [.onAttach] and before
     * [.onCreateView].
     *
     *
     * Note that this can be called while the fragment's activity is
     * still in the process of being created.  As such, you can not rely
     * on things like the activity's content view hierarchy being initialized
     * at this point.  If you want to do work once the activity itself is
     * created, see [.onActivityCreated].
     *
     *
     * Any restored child fragments will be created before the base
     * `Fragment.onCreate` method returns.
     *
     * @param savedInstanceState If the fragment is being re-created from
     * a previous saved state, this is the state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickerOptions = requireArguments().getParcelable("picker_options") ?: return
        addMore = requireArguments().getBoolean("add_more", false)
        selectionCount = requireArguments().getInt("selection_count", 0)
        // Scoped to the activity rather than this fragment, so the gallery list and selectionMap
        // outlive this fragment's view and are shared with any other fragment that asks the same
        // activity for GalleryViewModel.
        viewModel = ViewModelProvider(requireActivity())[GalleryViewModel::class]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentZmediaGalleryBinding.inflate(inflater, container, false)

        // Without permission, a blocked permission gets an explanatory dialog and any other case
        // gets a system request. Both use request code 102, which onActivityResult and
        // onRequestPermissionsResult check for. Loading items is left to those callbacks.
        if (!requireContext().hasReadStoragePermission()) {
            if (requireActivity().isPermissionBlocked(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val message = getString(R.string.permission_allow_access_storage)
                // If the user declines, the whole activity closes when the picker is gallery-only;
                // otherwise only this screen is popped, so the screen below stays.
                showBlockedPermissionDialog(102, message) { granted ->
                    if (!granted) {
                        if (pickerOptions.pickerType == PickerType.Gallery) {
                            requireActivity().finish()
                        } else {
                            findNavController().popBackStack()
                        }
                    }
                }
            } else {
                requestReadStoragePermission(102)
            }
        }

        (requireActivity() as AppCompatActivity).run {
            // Once setSupportActionBar has been called, supportActionBar refers to this toolbar,
            // so the non-null assertion on the next line holds.
            this.setSupportActionBar(binding.galleryToolbar)
            this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        binding.galleryToolbar.navigationIcon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        return binding.root
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Translucent navigation lets content draw under the navigation bar; the insets listener
        // added in onStart pads the root to make up for it.
        @Suppress("DEPRECATION")
        requireActivity().window.addFlags(
            (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION))

        // Items are only loaded here when permission already exists and the picker type includes
        // the gallery; otherwise the permission callbacks start the load.
        if (requireContext().hasReadStoragePermission()) {
            if (pickerOptions.pickerType == PickerType.Gallery || pickerOptions.pickerType == PickerType.Both) {
                viewModel.syncGalleryItems(pickerOptions = pickerOptions)
            }
        }

        binding.galleryToolbar.run {
            this.setTitleTextColor(Color.WHITE)
            this.title = getString(R.string.media_gallery_title)
            this.setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        if (pickerOptions.allowMultiple) {
            // For example, with 3 items picked earlier and a maximum of 10, this shows "3/10"
            // before anything is touched here.
            binding.mediaSelectionCount.text = "${selectionCount}/${pickerOptions.maxSelectionAllowed}"
            binding.mediaSelectionCount.visibility = View.VISIBLE
        }

        binding.textSelectionCount.applyRoundedCorner(radius = 11.dp, backgroundColor = requireContext().getColor(R.color.media_gallery_selected_text_bg))
        binding.fabOpenPreview.imageTintList = ColorStateList.valueOf(Color.WHITE)
        binding.galleryLoader.indeterminateTintList = ColorStateList.valueOf(ZohoMedia.mediaHandler?.accentColor ?: Color.WHITE)
        ZohoMedia.mediaHandler?.let { binding.fabOpenPreview.backgroundTintList = ColorStateList.valueOf(it.accentColor) }

        // Column count is the device width divided by the pixel size of one 88dp cell, using
        // integer division. A width of 1080 with a 264 px cell gives 4 columns, and a width
        // smaller than one cell gives 0, which is raised to 1.
        val spanCount = requireContext().deviceWidth / 88.dp.intPx
        layoutManager = GridLayoutManager(requireContext(), (if (spanCount < 1) 1 else spanCount))

        binding.recyclerView.layoutManager = layoutManager
        // The callback receives the current selection and whether it came from a multi-select
        // touch. A selection that would go over the limit is ignored. With 3 picked earlier and a
        // maximum of 10, a set of 8 gives 11, so nothing changes.
        galleryAdapter = GalleryAdapter(pickerOptions.allowMultiple, selectionCount, viewModel.fileList, pickerOptions) { set, fromTouch ->
            if (set.size + selectionCount > pickerOptions.maxSelectionAllowed) return@GalleryAdapter
            if (fromTouch) {
                if (set.isNotEmpty()) {
                    binding.fabOpenPreview.show()
                    binding.textSelectionCount.visibility = View.VISIBLE
                    binding.textSelectionCount.text = set.size.toString()
                } else {
                    binding.fabOpenPreview.hide()
                    binding.textSelectionCount.visibility = View.GONE
                }
                // The running total counts items picked earlier plus those picked here; the badge
                // above shows only this screen's count.
                binding.mediaSelectionCount.text = "${selectionCount + set.size}/${pickerOptions.maxSelectionAllowed}"
            } else {
                // Single pick: copy the item and open it right away
                set.firstOrNull()?.let {
                    lifecycleScope.launch(Dispatchers.IO) {
                        copyFileToInternalCache(Uri.fromFile(File(it.path)))
                            ?.let {
                                withContext(Dispatchers.Main) {
                                    openMediaPreview(arrayListOf(it.absolutePath))
                                }
                            }
                    }
                }
            }
        }
        binding.recyclerView.adapter = galleryAdapter

        // An empty list keeps the loader visible and leaves the grid hidden. The update is posted
        // to the RecyclerView so that it runs on a later frame.
        viewModel.galleryItems.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                binding.recyclerView.post {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.galleryLoader.visibility = View.GONE
                    galleryAdapter.changeData(list)
                }
            }
        }
        // The FAB icon is replaced with a spinning progress drawable while every selected item is
        // copied off the main thread.
        binding.fabOpenPreview.setOnClickListener {
            val progressDrawable = CircularProgressDrawable(it.context).apply {
                strokeWidth = 2.dp.floatPx
                setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP))
                start()
            }
            binding.fabOpenPreview.setImageDrawable(progressDrawable)
            lifecycleScope.launch(Dispatchers.IO) {
                val selection = galleryAdapter.selectedItems
                // Items whose copy fails are dropped, so fewer paths than selected items can be
                // passed on. If none copy, no navigation happens.
                val list = selection.mapNotNull { copyFileToInternalCache(Uri.fromFile(File(it.path)))?.absolutePath }
                if (list.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        openMediaPreview(ArrayList(list))
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // If this runs before onViewCreated, layoutManager is not yet initialized; the resulting
        // exception is caught here and ignored.
        runCatching {
            val spanCount = requireContext().deviceWidth / 88.dp.intPx
            layoutManager.spanCount = if (spanCount < 1) 1 else spanCount
        }
            .onFailure { }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 102) {
            // Waits until the fragment is resumed before acting. It checks the permission again
            // rather than reading resultCode, then either loads items or leaves the same way as
            // the permission dialog's decline path.
            lifecycleScope.launchWhenResumed {
                if (requireContext().hasReadStoragePermission()) {
                    viewModel.syncGalleryItems(pickerOptions)
                } else {
                    if (pickerOptions.pickerType == PickerType.Gallery) {
                        requireActivity().finish()
                    } else {
                        findNavController().popBackStack()
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // onDestroyView resets this color to black.
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.media_gallery_toolbar_bg)
    }

    /**
     * Any exception from navigation or the channel is caught and dropped, so a failure here leaves
     * the user on this screen.
     */
    private fun openMediaPreview(files: ArrayList<String>) {
        runCatching {
            if (files.isEmpty()) return@runCatching
            // When adding more, the files go back under the key "files" on the previous back stack
            // entry (the screen that opened this one), and this screen is popped.
            if (addMore) {
                // The screen below reads the paths from its SavedStateHandle under "files" after
                // this screen is popped.
                findNavController().run {
                    this.previousBackStackEntry?.savedStateHandle?.set("files", files)
                }
                findNavController().popBackStack()
            } else {
                if (pickerOptions.showPreview) {
                    // With single-top, the preview destination is not pushed a second time if it
                    // is already on top.
                    val navOptions = NavOptions.Builder()
                            .setLaunchSingleTop(true)
                            .build()
                    findNavController().navigate(
                            R.id.action_openPreview,
                            Bundle().apply {
                                putStringArrayList("files", files)
                                putParcelable("picker_options", pickerOptions)
                            },
                            navOptions
                    )
                } else {
                    if (files.isNotEmpty()) {
                        val mediaFile = File(files[0]).asMediaFile()
                        // Only one picked file that is a still image, with image editing allowed,
                        // goes to the crop screen. Several files, video or animated images are
                        // sent out directly.
                        if (files.size == 1 && mediaFile.isImage() && !mediaFile.isAnimatedImage() && pickerOptions.mediaEditingOptions.allowImageEditing) {
                            findNavController().navigate(
                                    R.id.action_openImageCropFragment,
                                    Bundle().apply {
                                        putString("image_path", files[0])
                                        putParcelable("picker_options", pickerOptions)
                                    }
                            )
                        } else {
                            // Each path becomes a result carrying only its path and the mime type
                            // from its file, and the activity then closes.
                            pickerResultChannel!!.trySend(
                                    files.map { MediaPickerResult(it, null, File(it).mimeType, null, null) }
                            )
                            requireActivity().finish()
                        }
                    }
                }
            }
        }.onFailure {

        }
    }

    /**
     * Copies the content behind [uri] into the picker's output directory.
     * A copy made earlier for the same uri is reused while it still exists.
     */
    private fun copyFileToInternalCache(uri: Uri): File? {

        // Reuses an earlier copy of the same uri, keyed by the uri string, while that file still
        // exists. A deleted copy falls through and a fresh one is made.
        if (viewModel.selectionMap.contains(uri.toString())) {
            viewModel.selectionMap[uri.toString()]?.let {
                val file = File(it)
                if (file.exists()) return file
            }
        }

        // The extension is the part of the name from getFileName after its first dot. "clip.mp4"
        // gives "<uuid>.mp4" and "a.tar.gz" gives "<uuid>.tar.gz". A null name or one without a
        // dot leaves only a trailing dot.
        val fileName = "${UUID.randomUUID()}.${requireContext().getFileName(uri)?.substringAfter('.', "") ?: ""}"
        pickerOptions.outputDirectory.mkdirs()
        // The random UUID name keeps copies of different sources from overwriting one another in
        // the shared output directory.
        val file = File(pickerOptions.outputDirectory, fileName).apply { createNewFile() }
        return runCatching {
            // use closes the input stream even on the early return null inside it, while the
            // output stream is flushed and closed in the finally block.
            requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
                var fileOutputStream: FileOutputStream? = null
                try {
                    fileOutputStream = file.outputStream()
                    inputStream.copyTo(fileOutputStream, 8192)
                    // The mapping is only recorded after the copy finished, so a failed copy is
                    // never reused from the cache.
                    viewModel.selectionMap[uri.toString()] = file.absolutePath
                } catch (e: Exception) {
                    logE("Error copying file | exception: ${Log.getStackTraceString(e)}")
                    file.delete()
                    // This returns null from copyFileToInternalCache itself, not just from the
                    // lambda, after deleting the partial file.
                    return null
                } finally {
                    runCatching {
                        fileOutputStream!!.flush()
                        fileOutputStream!!.close()
                    }.onFailure { logE("Error closing stream | exception: ${Log.getStackTraceString(it)}") }
                }
            } ?: run {
                // A null stream from the content resolver means nothing could be read, so the
                // empty file created above is deleted.
                file.delete()
                return null
            }
            file
        }
                .onFailure { logE("Error copying file | exception: ${Log.getStackTraceString(it)}") }
                .getOrNull()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty permissions array means the request was interrupted, so nothing is decided.
        if (permissions.isEmpty()) return
        if (requestCode == 102) {
            // Any single denied entry counts as a denial. The permission is recorded as denied,
            // which feeds the blocked-permission check in onCreateView the next time this screen
            // opens.
            grantResults.toList().any { it != PackageManager.PERMISSION_GRANTED }.also {
                if (it) {
                    requireContext().addDeniedPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    if (pickerOptions.pickerType == PickerType.Gallery) {
                        requireActivity().finish()
                    } else {
                        findNavController().popBackStack()
                    }
                } else {
                    viewModel.syncGalleryItems(pickerOptions)
                }
            }
        }
    }

    /**
     * Being a data class, equality uses all six fields, so two items with the same path but a
     * different size or date are not equal.
     */
    internal data class GalleryItem(
        val path: String,
        val type: Int,
        val size: Long,
        val duration: Long?,
        val durationFormatted: String?,
        val date: Long
    )

    companion object {
        const val SIZE_LIMIT: Long = 52428800L
    }

    override fun onStart() {
        super.onStart()
        // With translucent navigation the content draws under the system bars, so the root is
        // padded by the stable insets to keep it clear of them. Set while started and removed in
        // onStop, which runs before the next screen's onStart.
        requireActivity().window.decorView.setOnApplyWindowInsetsListener { _, insets ->
            binding.root.setPadding(insets.stableInsetLeft,
                    insets.stableInsetTop,
                    insets.stableInsetRight,
                    insets.stableInsetBottom)
            insets
        }
    }

    override fun onStop() {
        requireActivity().window.decorView.setOnApplyWindowInsetsListener(null)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a gallery load still in progress so that it does not run on after the view that
        // shows it is gone.
        viewModel.cancelSyncJob()
        requireActivity().window.statusBarColor = Color.BLACK
    }
}
