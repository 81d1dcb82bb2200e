/*
 * Loads remote images through Coil and runs a capture-or-pick, then crop, then return flow for a
 * profile photo, reporting results through PhotoFetchCallback. Each public getImage overload gets
 * an ImageRequest.Builder from a chain of private builder overloads. A base builder sets the data,
 * cache policies, cache keys, an error listener and a bitmap target, and wrappers add headers,
 * transformations, crossfade or size before load enqueues the request. The photo flow is split
 * across Android callbacks: takePhoto or chooseFromGallery start activities, and the host forwards
 * permission and activity results to the two handle methods. imageUri carries the chosen image
 * between those calls, so the same instance must see both the start and the result, and the
 * cropped bitmap is read from ImageUtilConfig rather than from the result intent.
 */
package com.zoho.accounts.zohoutil.coillib

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import com.zoho.accounts.zohoaccounts.ProfileCropActivity
import com.zoho.accounts.zohoutil.ImageUtilConfig
import java.io.ByteArrayOutputStream
import coil.size.Dimension
import coil.request.ErrorResult
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.target.Target
import coil.transform.Transformation
import coil.memory.MemoryCache
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import coil.size.Size

// Request codes: 8001 camera capture, 8002 crop after camera, 8003 gallery pick, 8004 crop after gallery
class ImageLoadingLibrary {
    /**
     * Holds the image being worked on. It is set to a new MediaStore row before camera capture and
     * to the picked URI after a gallery result, then read when the camera result arrives to start
     * cropping. It stays null until one of those flows runs, and a null value on the camera result
     * leads to PHOTO_URL_FAILED.
     */
    var imageUri: Uri? = null
        private set

    /**
     * Simplest load: the URL alone is the cache key, and the result is reported with
     * isProfileChanged false.
     */
    fun getImage(context: Context, img: ImageData, photoFetchCallback: PhotoFetchCallback) {
        load(context, getImageRequestBuilder(context, img, photoFetchCallback))
    }

    /**
     * Same as the URL-only load, with each header entry added to the request before it is
     * enqueued.
     */
    fun getImage(
        context: Context,
        img: ImageData,
        header: HashMap<String, String>,
        photoFetchCallback: PhotoFetchCallback
    ) {
        load(context, getImageRequestBuilder(context, img, header, photoFetchCallback))
    }

    /**
     * The builder already carries the transformation. Calling transformations again replaces
     * Coil's list with the same single item, so it is still applied once.
     */
    fun getImage(
        context: Context,
        img: ImageData,
        transformation: Transformation,
        photoFetchCallback: PhotoFetchCallback
    ) {
        val builder = getImageRequestBuilder(context, img, transformation, photoFetchCallback)
        builder.transformations(transformation)
        load(context, builder)
    }

    /**
     * Headers are added first, then the transformation list is set. As in the overload without
     * headers, the second transformations call leaves a one-item list.
     */
    fun getImage(
        context: Context,
        img: ImageData,
        header: HashMap<String, String>,
        transformation: Transformation,
        photoFetchCallback: PhotoFetchCallback
    ) {
        val builder = getImageRequestBuilder(context, img, header, transformation, photoFetchCallback)
        builder.transformations(transformation)
        load(context, builder)
    }

    /**
     * Keys the disk cache and the placeholder lookup by cacheName instead of the URL, so the entry
     * can later be evicted with clearCache(context, cacheName). forceFetch does not change any
     * cache policy here; it is only passed back as isProfileChanged.
     */
    fun getImage(
        context: Context,
        img: ImageData,
        header: HashMap<String, String>,
        photoFetchCallback: PhotoFetchCallback,
        cacheName: String,
        forceFetch: Boolean
    ) {
        load(
            context,
            getImageRequestBuilder(context, img, header, photoFetchCallback, cacheName, null, forceFetch)
        )
    }

    /**
     * Fetches the image from its URL, applies the transformation and caches it under the given cache name
     */
    fun getImage(
        context: Context,
        img: ImageData,
        header: HashMap<String, String>,
        trans: Transformation,
        photoFetchCallback: PhotoFetchCallback,
        cacheName: String,
        forceFetch: Boolean
    ) {
        // The transformation goes through the non-null branch of the cacheName builder and is then
        // set once more by the wrapper, which still leaves one item.
        load(
            context,
            getImageRequestBuilder(context, img, header, trans, photoFetchCallback, cacheName, forceFetch)
        )
    }

    /**
     * trans runs before trans1, because Coil applies a request's transformations in list order.
     */
    fun getImage(
        context: Context,
        img: ImageData,
        trans: Transformation,
        trans1: Transformation,
        photoFetchCallback: PhotoFetchCallback
    ) {
        load(context, getImageRequestBuilder(context, img, trans, trans1, photoFetchCallback))
    }

    fun getImage(
        context: Context,
        img: ImageData,
        header: HashMap<String, String>,
        trans: Transformation,
        trans1: Transformation,
        photoFetchCallback: PhotoFetchCallback
    ) {
        load(
            context,
            getImageRequestBuilder(context, img, header, trans, trans1, photoFetchCallback)
        )
    }


    /**
     * duration is the crossfade time in milliseconds handed to Coil's crossfade.
     */
    fun getImage(
        context: Context,
        img: ImageData,
        duration: Int,
        photoFetchCallback: PhotoFetchCallback
    ) {
        load(context, getImageRequestBuilder(context, img, duration, photoFetchCallback))
    }

    /**
     * Asks Coil to decode against these pixel bounds rather than at the source's full size.
     */
    fun getImage(
        context: Context,
        img: ImageData,
        width: Int,
        height: Int,
        photoFetchCallback: PhotoFetchCallback
    ) {
        val builder = getImageRequestBuilder(context, img, width, height, photoFetchCallback)
        load(context, builder)
    }

    fun getImage(
        context: Context,
        img: ImageData,
        header: HashMap<String, String>,
        duration: Int,
        photoFetchCallback: PhotoFetchCallback
    ) {
        // Headers are added before crossfade is set; the order does not matter because they touch
        // separate builder settings.
        load(context, getImageRequestBuilder(context, img, header, duration, photoFetchCallback))
    }

    fun getImage(
        context: Context,
        img: ImageData,
        header: HashMap<String, String>,
        width: Int,
        height: Int,
        photoFetchCallback: PhotoFetchCallback
    ) {
        val builder =
            getImageRequestBuilder(context, img, header, width, height, photoFetchCallback)
        // Same sizing as the overload without headers, with the header entries added first.
        load(context, builder)
    }

    fun clearCache(context: Context) {
        // Acts on whichever loader Coil currently holds, which is the one most recently installed
        // by load, or Coil's default loader before any load. Each cache is cleared in its own try,
        // so a failure clearing memory still lets the disk cache be cleared. Errors are dropped
        // silently.
        val imageLoader = Coil.imageLoader(context)
        try {
            imageLoader.memoryCache?.clear()
        } catch (ignored: Exception) {
        }
        try {
            imageLoader.diskCache?.clear()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Removes the entry for the given key from the disk and memory caches
     */
    fun clearCache(context: Context, urlWithZuid: String) {
        // Uses the string as both the disk key and the memory key, so it removes only entries
        // stored under exactly that string. Disk entries written by a getImage overload with the
        // same cacheName match. Like clearCache(context), it targets the loader last installed by
        // load.
        val imageLoader = Coil.imageLoader(context)
        try {
            imageLoader.diskCache?.remove(urlWithZuid)
        } catch (ignored: Exception) {
        }
        try {
            imageLoader.memoryCache?.remove(MemoryCache.Key(urlWithZuid))
        } catch (ignored: Exception) {
        }
    }

    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        // This is the base request wrapped by every builder overload except the cacheName family
        // and the header helper. The URL is the disk cache key and the placeholder memory key, so
        // a copy already in memory under that key can show while loading. A null imageUrl leaves
        // the placeholder key null.
        return ImageRequest.Builder(context).apply {
            data(img.imageUrl)
            memoryCachePolicy(ImageUtilConfig.instance.memoryCachePolicy)
            diskCachePolicy(ImageUtilConfig.instance.diskCachePolicy)
            networkCachePolicy(ImageUtilConfig.instance.networkCachePolicy)
            placeholderMemoryCacheKey(img.imageUrl?.let { MemoryCache.Key(it) })
            diskCacheKey(img.imageUrl)
            // The listener only reports errors, attaching Coil's throwable as the trace. Success
            // is delivered through the target below.
            listener(object : ImageRequest.Listener {
                override fun onCancel(request: ImageRequest) {}
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    val error = ImageErrorCodes.PHOTO_FETCH_FAILED
                    error.trace = result.throwable
                    photoFetchCallback.photoFetchFailed(error)
                }

                override fun onStart(request: ImageRequest) {}
                override fun onSuccess(
                    request: ImageRequest,
                    result: SuccessResult
                ) {
                }
            })
            target(object : Target {
                override fun onSuccess(result: Drawable) {
                    // The cast requires the loaded drawable to be a BitmapDrawable; any other
                    // drawable type throws ClassCastException here.
                    photoFetchCallback.photoFetchComplete((result as BitmapDrawable).bitmap, false)
                }

                override fun onError(error: Drawable?) {}
                override fun onStart(placeholder: Drawable?) {}
            })
        }
    }

    /**
     * @return => image loader [ImageRequest.Builder] with the list of transformations configured in the builder
     */
    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        photoFetchCallback: PhotoFetchCallback,
        cacheName: String?,
        transformation: Transformation?,
        forceFetch: Boolean
    ): ImageRequest.Builder {
        // Both branches build the same request keyed by cacheName instead of the URL; only this
        // one sets the transformation. A null cacheName leaves the placeholder key unset and
        // passes null to diskCacheKey, so Coil picks the disk key itself.
        if (transformation != null) {
            return ImageRequest.Builder(context).apply {
                data(img.imageUrl)
                transformations(transformation)
                memoryCachePolicy(ImageUtilConfig.instance.memoryCachePolicy)
                diskCachePolicy(ImageUtilConfig.instance.diskCachePolicy)
                networkCachePolicy(ImageUtilConfig.instance.networkCachePolicy)
                placeholderMemoryCacheKey(cacheName?.let { MemoryCache.Key(it) })
                diskCacheKey(cacheName)
                listener(object : ImageRequest.Listener {
                    override fun onCancel(request: ImageRequest) {}
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        val error = ImageErrorCodes.PHOTO_FETCH_FAILED
                        error.trace = result.throwable
                        photoFetchCallback.photoFetchFailed(error)
                    }

                    override fun onStart(request: ImageRequest) {}
                    override fun onSuccess(
                        request: ImageRequest,
                        result: SuccessResult
                    ) {
                    }
                })
                target(object : Target {
                    override fun onSuccess(result: Drawable) {
                        // forceFetch is forwarded as isProfileChanged, so a load with forceFetch
                        // true reports true even when it is served from cache.
                        photoFetchCallback.photoFetchComplete((result as BitmapDrawable).bitmap, forceFetch)
                    }

                    override fun onError(error: Drawable?) {}
                    override fun onStart(placeholder: Drawable?) {}
                })
            }
        } else {
            return ImageRequest.Builder(context).apply {
                data(img.imageUrl)
                memoryCachePolicy(ImageUtilConfig.instance.memoryCachePolicy)
                diskCachePolicy(ImageUtilConfig.instance.diskCachePolicy)
                networkCachePolicy(ImageUtilConfig.instance.networkCachePolicy)
                placeholderMemoryCacheKey(cacheName?.let { MemoryCache.Key(it) })
                diskCacheKey(cacheName)
                listener(object : ImageRequest.Listener {
                    override fun onCancel(request: ImageRequest) {}
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        val error = ImageErrorCodes.PHOTO_FETCH_FAILED
                        error.trace = result.throwable
                        photoFetchCallback.photoFetchFailed(error)
                    }

                    override fun onStart(request: ImageRequest) {}
                    override fun onSuccess(
                        request: ImageRequest,
                        result: SuccessResult
                    ) {
                    }
                })
                target(object : Target {
                    override fun onSuccess(result: Drawable) {
                        photoFetchCallback.photoFetchComplete((result as BitmapDrawable).bitmap, forceFetch)
                    }

                    override fun onError(error: Drawable?) {}
                    override fun onStart(placeholder: Drawable?) {}
                })
            }
        }
    }

    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        header: HashMap<String, String>,
        photoFetchCallback: PhotoFetchCallback,
        cacheName: String?,
        transformation: Transformation?,
        forceFetch: Boolean
    ): ImageRequest.Builder {
        // Builds the cacheName request first and then adds headers, so headers never affect the
        // cache keys.
        return getImageRequestBuilder(
            header,
            getImageRequestBuilder(context, img, photoFetchCallback, cacheName, transformation, forceFetch)
        )
    }

    /**
     * @return => image loader [ImageRequest.Builder] with the list of transformations configured in the builder
     */
    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        header: HashMap<String, String>,
        transformation: Transformation,
        photoFetchCallback: PhotoFetchCallback,
        cacheName: String,
        forceFetch: Boolean
    ): ImageRequest.Builder {
        return getImageRequestBuilder(
            context,
            img,
            header,
            photoFetchCallback,
            cacheName,
            transformation,
            forceFetch
        ).apply {
            transformations(transformation)
        }
    }

    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        duration: Int,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        // Wraps the URL-keyed base request, so the cache keys stay the image URL.
        return getImageRequestBuilder(context, img, photoFetchCallback).apply {
            crossfade(duration)
        }
    }

    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        width: Int,
        height: Int,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        return getImageRequestBuilder(context, img, photoFetchCallback).apply {
            // For example, width 120 and height 80 ask Coil to decode within a 120 by 80 pixel
            // box.
            size(Size(Dimension(width), Dimension(height)))
        }
    }

    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        header: HashMap<String, String>,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        // Headers go onto a fully configured base request; the HashMap's iteration order decides
        // the order they are added.
        return getImageRequestBuilder(header, getImageRequestBuilder(context, img, photoFetchCallback))
    }

    /**
     * @return => image loader [ImageRequest.Builder] with the list of transformations configured in the builder
     */
    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        header: HashMap<String, String>,
        trans: Transformation,
        trans1: Transformation,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        return getImageRequestBuilder(context, img, header, photoFetchCallback).apply {
            // Headers come from the inner call, and trans is applied before trans1.
            transformations(trans, trans1)
        }
    }


    /**
     * @return => image loader [ImageRequest.Builder] with the list of transformations configured in the builder
     */
    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        trans: Transformation,
        trans1: Transformation,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        return getImageRequestBuilder(context, img, photoFetchCallback).apply {
            transformations(trans, trans1)
        }
    }

    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        header: HashMap<String, String>,
        duration: Int,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        return getImageRequestBuilder(context, img, header, photoFetchCallback).apply {
            crossfade(duration)
        }
    }

    /**
     * @return => image loader [ImageRequest.Builder] with the list of transformations configured in the builder
     */
    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        transformation: Transformation,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        return getImageRequestBuilder(context, img, photoFetchCallback).apply {
            transformations(transformation)
        }
    }

    /**
     * @return => image loader [ImageRequest.Builder] with the list of transformations configured in the builder
     */
    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        header: HashMap<String, String>,
        transformation: Transformation,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        return getImageRequestBuilder(context, img, header, photoFetchCallback).apply {
            transformations(transformation)
        }
    }

    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        header: HashMap<String, String>,
        width: Int,
        height: Int,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        return getImageRequestBuilder(
            context,
            img,
            header,
            photoFetchCallback
        ).apply {
            size(Size(Dimension(width), Dimension(height)))
        }
    }

    /**
     * Adds the given headers to the request builder
     */
    private fun getImageRequestBuilder(
        header: HashMap<String, String>,
        imageBuilder: ImageRequest.Builder
    ): ImageRequest.Builder {
        // Each entry uses addHeader, which appends rather than replaces, so a header of the same
        // name already on the builder is kept alongside it. The same builder is returned, changed
        // in place.
        for ((key, value) in header)
            imageBuilder.addHeader(key, value)

        return imageBuilder
    }

    private fun load(context: Context, imageRequest: ImageRequest.Builder) {
        // Each call builds a fresh loader and installs it as Coil's singleton before enqueueing,
        // so clearCache, which looks up that singleton, acts on the loader from the most recent
        // load. respectCacheHeaders(false) makes the disk cache ignore HTTP cache-control headers
        // and follow the configured policies instead.
        val imageLoader = ImageLoader.Builder(context)
            .respectCacheHeaders(false)
            .build()
        Coil.setImageLoader(imageLoader)
        // enqueue returns at once; results arrive later through the listener and the target.
        imageLoader.enqueue(imageRequest.build())
    }

    fun takePhoto(activity: Activity, photoFetchCallback: PhotoFetchCallback) {
        // If CAMERA is not yet granted, checkPermission asks for it and returns false. Capture
        // then starts only from handleRequestPermissionResult, when a grant comes back under code
        // 8001.
        if (checkPermission(
                activity,
                8001,
                Manifest.permission.CAMERA
            )
        )
            takePhotoFromCamera(activity, photoFetchCallback)
    }

    fun chooseFromGallery(activity: Activity, photoFetchCallback: PhotoFetchCallback) {
        // Starts the picker directly, without a permission check.
        choosePhotoFromGallery(activity, photoFetchCallback)
    }

    fun handleRequestPermissionResult(
        activity: Activity,
        requestCode: Int,
        grantResults: IntArray,
        photoFetchCallback: PhotoFetchCallback
    ) {
        // Only the first grant result is checked. An empty array makes firstOrNull return null,
        // which counts as denied.
        if (requestCode == 8001 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            takePhotoFromCamera(activity, photoFetchCallback)
        else if (requestCode == 8001 && grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) {
            val error = ImageErrorCodes.PERMISSION_FAILED_FOR_CAMERA
            error.trace = Exception(error.name)
            photoFetchCallback.photoFetchFailed(error)
        } else if (requestCode == 8003 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            choosePhotoFromGallery(activity, photoFetchCallback)
        } else {
            val error = ImageErrorCodes.PERMISSION_FAILED_FOR_STORAGE
            error.trace = Exception(error.name)
            photoFetchCallback.photoFetchFailed(error)
        }
    }

    fun handleActivityResult(
        context: Context,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        photoFetchCallback: PhotoFetchCallback
    ) {
        // For a camera result, imageUri was set before capture, because the camera writes to
        // EXTRA_OUTPUT and returns no URI of its own. Cropping then runs under code 8002.
        if (requestCode == 8001 && resultCode == Activity.RESULT_OK)
            performCrop(
                context,
                imageUri,
                8002,
                photoFetchCallback
            )
        else if (requestCode == 8003 && resultCode == Activity.RESULT_OK) {
            // The picked URI must be present: a null result intent or null data makes this
            // non-null cast throw.
            val selectedUri = data?.data as Uri
            imageUri = selectedUri
            performCrop(
                context,
                selectedUri,
                8004,
                photoFetchCallback
            )
        } else if ((requestCode == 8002 || requestCode == 8004) && resultCode == Activity.RESULT_OK) {
            // Both crop codes end the same way, by reading the stored crop result.
            getCroppedImage(photoFetchCallback)
        } else {
            // Any cancelled or unknown result, including codes this class did not start, is
            // reported as PHOTO_UNSELECTED.
            val error = ImageErrorCodes.PHOTO_UNSELECTED
            error.trace = Exception(error.name)
            photoFetchCallback.photoFetchFailed(error)
        }
    }

    /**
     * Compresses to JPEG at quality 50 and returns Base64 bytes, not raw JPEG. Base64.DEFAULT
     * inserts line breaks in long output. A null bitmap writes nothing, so only the empty stream
     * is encoded.
     */
    fun getByteArray(bitmap: Bitmap?): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
        return Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }

    fun getFilePathForGalleryImage(uri: Uri?, activity: Activity): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // managedQuery ties the cursor to the activity's lifecycle. The uri must match a row with
        // the DATA column; the result of moveToFirst is not checked, so with no row, getString
        // throws.
        val cursor = activity.managedQuery(uri, projection, null, null, null)
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        return cursor.getString(column_index)
    }

    private fun performCrop(
        context: Context,
        uri: Uri?,
        requestCode: Int,
        photoFetchCallback: PhotoFetchCallback
    ) {
        if (uri != null) {
            // The context must be an Activity, since the result comes back through
            // startActivityForResult. The crop screen gets the URI as a string under the
            // "imageUrl" extra and replies under requestCode.
            val cropIntent = Intent(context, ProfileCropActivity::class.java)
            cropIntent.putExtra("imageUrl", uri.toString())
            (context as Activity).startActivityForResult(cropIntent, requestCode)
        } else {
            // A null uri reaches here when getImageUri's insert returned null or when no capture
            // was started on this instance.
            val error = ImageErrorCodes.PHOTO_URL_FAILED
            error.trace = Exception(error.name)
            photoFetchCallback.photoFetchFailed(error)
        }
    }

    private fun takePhotoFromCamera(activity: Activity, photoFetchCallback: PhotoFetchCallback) {
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The MediaStore row is created before launch so its URI can go out as EXTRA_OUTPUT
            // and be remembered for handleActivityResult. A null insert result still launches the
            // camera, and the null is caught later in performCrop.
            imageUri = getImageUri(activity)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            activity.startActivityForResult(
                takePictureIntent,
                8001
            )
        } catch (exception: Exception) {
            // Launch failures, such as no activity handling the capture intent, are reported
            // through the callback instead of thrown.
            val error = ImageErrorCodes.PHOTO_FETCH_FAILED
            error.trace = exception
            photoFetchCallback.photoFetchFailed(error)
        }

    }

    private fun getCroppedImage(photoFetchCallback: PhotoFetchCallback) {
        // Reads the cropped result from ImageUtilConfig, not from the crop activity's result
        // intent. It reports isProfileChanged false on success and PHOTO_FETCH_FAILED when the
        // bitmap is null.
        val bitmap = ImageUtilConfig.instance.getImage()
        if (bitmap != null)
            photoFetchCallback.photoFetchComplete(bitmap, false)
        else {
            val error = ImageErrorCodes.PHOTO_FETCH_FAILED
            error.trace = Exception(error.name)
            photoFetchCallback.photoFetchFailed(error)
        }
    }

    private fun getImageUri(context: Context): Uri? {
        val values = ContentValues()
        // Each call inserts a new row in external image storage with the same title and
        // description; insert returns null when it fails.
        values.put(MediaStore.Images.Media.TITLE, "sso-profile-picture.jpg")
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera")
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    private fun choosePhotoFromGallery(activity: Activity, photoFetchCallback: PhotoFetchCallback) {
        try {
            // ACTION_PICK on the external images URI returns the chosen item's URI in the result
            // data, which handleActivityResult reads under 8003.
            val photoPickerIntent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            activity.startActivityForResult(
                photoPickerIntent,
                8003
            )
        } catch (exception: Exception) {
            val error = ImageErrorCodes.PHOTO_FETCH_FAILED
            error.trace = exception
            photoFetchCallback.photoFetchFailed(error)
        }

    }

    fun checkPermission(
        activity: Activity,
        requestCode: Int,
        permission: String
    ): Boolean {
        // Returns true at once if the permission is granted. Otherwise it starts the system
        // request and returns false, and the answer arrives later in the activity's
        // onRequestPermissionsResult with the same requestCode.
        val result = ContextCompat.checkSelfPermission(activity, permission)
        return if (result == PackageManager.PERMISSION_GRANTED) {
            return true
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
            false
        }
    }

    /**
     * Serves both image loading and the capture-or-pick and crop flow. photoFetchComplete's flag
     * is the forceFetch argument for cacheName loads and false everywhere else. photoFetchFailed
     * receives an error code whose trace holds the cause, or an exception named after the code.
     */
    interface PhotoFetchCallback {
        fun photoFetchComplete(bitmap: Bitmap?, isProfileChanged: Boolean)

        fun photoFetchFailed(error: ImageErrorCodes)

        fun photoFetchInitiated(photo: Drawable?)
    }

}
