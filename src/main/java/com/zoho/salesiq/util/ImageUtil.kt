package com.zoho.salesiq.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.constants.Config
import com.zoho.salesiq.provider.CursorUtility
import unnamed.ServerUrls
import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Collections
import java.util.concurrent.Executors
import kotlin.math.min

/**
 * Profile pictures of operators and visitors, country flags and the app's image caches.
 * Operator pictures are files of the image cache named by the operator id (fetched by [getImage]
 * from the portal's file service under the user's image key); visitor pictures come from the
 * avatar url or the e-mail hash's avatar ([Config.GRAVATARURL]); both fall back to the default
 * picture. Views are filled through Glide.
 */
object ImageUtil {

    /** Decoded pictures by key (operator id, image id). */
    @JvmField
    val mMemoryCache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
    }

    /** Attachment previews by their cache key. */
    @JvmField
    val mattachmentCache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
    }

    /** Views waiting for a picture that is being fetched, by key. */
    @JvmField
    val pendingImageViews: HashMap<String, ArrayList<WeakReference<ImageView>>> = HashMap()

    /** Keys (operator ids) of the pictures [getImage] is fetching. */
    @JvmField
    val downloadList: MutableList<String> = Collections.synchronizedList(ArrayList())

    private val downloads = Executors.newSingleThreadExecutor()

    private fun context(): Context = SalesIQApplication.getAppContext()

    private fun cacheDir(): File = FileCache(context()).cacheDir

    /** The portal file service url of an operator picture's image key. */
    @JvmStatic
    fun getOperatorImageUrl(imageKey: String?): String =
        ServerUrls.getServerUrl(true) + SalesIQUtil.getCurrentScreenName() + "/download.int?url=" +
            URLEncoder.encode(imageKey ?: "", "UTF-8")

    /** Fetches the operator's picture (image key [fkey]) into the image cache; [force] fetches it again when cached or being fetched. */
    @JvmStatic
    fun getImage(fkey: String?, userId: Long, force: Boolean) {
        if (fkey.isNullOrEmpty()) return
        if (!force && (FileCache(context()).getFile("$userId") != null || "$userId" in downloadList)) return
        downloadList.add("$userId")
        downloads.execute {
            val status = downloadImageFromServer(getOperatorImageUrl(fkey), "$userId")
            downloadList.remove("$userId")
            if (status == 200 || status == 204) {
                mMemoryCache.remove("$userId")
                CursorUtility.updateImageMTime(userId)
            }
        }
    }

    /** GETs [url] into the image cache file [key]; gives the HTTP status, 0 when none was read or the copy failed. */
    @JvmStatic
    fun downloadImageFromServer(url: String?, key: String): Int {
        var status = 0
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            status = connection.responseCode
            if (status == 200) {
                connection.inputStream.use { writeImageToFile(it, key) }
            }
        } catch (e: Exception) {
            // the status read so far is given; a copy cut short is dropped
            if (status == 200) {
                File(cacheDir(), key).delete()
                status = 0
            }
        } finally {
            connection?.disconnect()
        }
        return status
    }

    @JvmStatic
    fun writeImageToFile(stream: InputStream, fileName: String) {
        File(cacheDir(), fileName).outputStream().use { stream.copyTo(it) }
    }

    /** The picture file at [path], scaled down to about [reqWidth] x [reqHeight]; null when it can't be read. */
    @JvmStatic
    fun getBitmapFromFileCache(path: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        if (path == null) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    /** A camera shot at [path], scaled like [getBitmapFromFileCache]. */
    @JvmStatic
    fun getBitmapFromCamera(path: String?, reqWidth: Int, reqHeight: Int): Bitmap? =
        getBitmapFromFileCache(path, reqWidth, reqHeight)

    /** The cached picture of operator [operatorId] cut to a circle, or null when none is cached. */
    @JvmStatic
    fun getOperatorBitmapCircle(operatorId: String, width: Int, height: Int): Bitmap? =
        getOperatorBitmapSquare(context(), operatorId, width, height)?.let { toCircle(it) }

    /** The cached picture of operator [operatorId] scaled to [width] x [height], or null when none is cached. */
    @JvmStatic
    fun getOperatorBitmapSquare(context: Context, operatorId: String?, width: Int, height: Int): Bitmap? {
        val file = operatorId?.let { FileCache(context).getFile(it) } ?: return null
        val bitmap = getBitmapFromFileCache(file.absolutePath, width, height) ?: return null
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    private fun toCircle(bitmap: Bitmap): Bitmap {
        val size = min(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return output
    }

    /** The first letter of [text] on a circle of [background]. */
    @JvmStatic
    fun getCharacterBitmapSolid(text: String, width: Int, height: Int, background: Int): Bitmap {
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawCircle(width / 2f, height / 2f, min(width, height) / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = background })
        val letter = text.take(1).uppercase()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = height / 2f
            textAlign = Paint.Align.CENTER
        }
        canvas.drawText(letter, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2f, paint)
        return output
    }

    /** Drawable [resId] drawn at [width] x [height]; null when it can't be had. */
    @JvmStatic
    fun getBitmapFromResource(resId: Int, width: Int, height: Int): Bitmap? =
        ContextCompat.getDrawable(context(), resId)?.toBitmap(width, height)

    /** [bitmap] centred on a [size] square of [background], [padding] from its edges. */
    @JvmStatic
    fun getChatBitmap(bitmap: Bitmap?, size: Int, background: Int, padding: Int): Bitmap {
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawColor(background)
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, Rect(padding, padding, size - padding, size - padding), Paint(Paint.FILTER_BITMAP_FLAG))
        }
        return output
    }

    /** [bitmap] cut to a [width] x [height] circle on [background], ringed [borderWidth] wide in [borderColor]. */
    @JvmStatic
    fun getCircularBitmapWithBorder(bitmap: Bitmap?, width: Int, height: Int, borderWidth: Int, borderColor: Int, background: Int): Bitmap? {
        if (bitmap == null) return null
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val radius = min(width, height) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = background })
        val inner = toCircle(Bitmap.createScaledBitmap(bitmap, width - 2 * borderWidth, height - 2 * borderWidth, true))
        canvas.drawBitmap(inner, borderWidth.toFloat(), borderWidth.toFloat(), null)
        if (borderWidth > 0) {
            canvas.drawCircle(width / 2f, height / 2f, radius - borderWidth / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth.toFloat()
                color = borderColor
            })
        }
        return output
    }

    /** The first letter of [text] in [foreground] inside a ring of [foreground], [strokeWidth] wide. */
    @JvmStatic
    fun getCharacterBitmapHollow(text: String, width: Int, height: Int, foreground: Int, strokeWidth: Int): Bitmap {
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawCircle(width / 2f, height / 2f, min(width, height) / 2f - strokeWidth, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth.toFloat()
            color = foreground
        })
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = foreground
            textSize = height / 2f
            textAlign = Paint.Align.CENTER
        }
        canvas.drawText(text.take(1).uppercase(), width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2f, paint)
        return output
    }

    /** The centre square of [bitmap]. */
    @JvmStatic
    fun getEqualSlicedBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val size = min(bitmap.width, bitmap.height)
        return Bitmap.createBitmap(bitmap, (bitmap.width - size) / 2, (bitmap.height - size) / 2, size, size)
    }

    /** The avatar of e-mail hash [md5] at [size] (fetched into the image cache), or null when it has none. */
    @JvmStatic
    fun getVisitorBitmap(md5: String, size: Int): Bitmap? {
        val cached = FileCache(context()).getFile(md5)
            ?: if (downloadImageFromServer(String.format(Config.GRAVATARURL, md5), md5) == 200) FileCache(context()).getFile(md5) else null
        return cached?.let { getBitmapFromFileCache(it.absolutePath, size, size) }
    }

    /** The sender picture of an in-app notification: operator [id]'s picture, ringed in [statusColor]. */
    @JvmStatic
    fun loadNotificationBitmap(id: String?, imageKey: String?, view: ImageView?, width: Int, height: Int, statusColor: Int, name: String?) =
        loadOperatorBitmap(id, imageKey, view, width, height, statusColor, 0, name, null)

    /** The default operator picture: the first letter of [name], or the operator icon when there is none. */
    @JvmStatic
    fun getDefaultOperatorProfilePicture(name: String?, isDarkTheme: Boolean?): Drawable? {
        if (name.isNullOrBlank()) {
            return ContextCompat.getDrawable(
                context(), if (isDarkTheme == true) R.drawable.ic_single_operator_dark else R.drawable.ic_single_operator
            )
        }
        val size = SalesIQUtil.dpToPx(40.0)
        return BitmapDrawable(context().resources, getCharacterBitmapSolid(name, size, size, Color.parseColor("#9E9E9E")))
    }

    @JvmStatic
    fun getDefaultBotProfilePicture(): Drawable? = ContextCompat.getDrawable(context(), R.drawable.vector_bot)

    /** Shows flag [resId] of [countryCode] in [view] (nothing for an unknown flag, id 0). */
    @JvmStatic
    fun loadFlag(resId: Int, countryCode: String?, view: ImageView?) {
        if (view == null || resId == 0) return
        if (view.tag != null && view.tag != countryCode) return
        view.setImageResource(resId)
    }

    /**
     * Shows operator [operatorId]'s picture in [view]: the cached file, else the picture of
     * [imageKey] from the server (also fetched into the image cache, as the profile screen reads it),
     * with the default (bot or operator, [name]'s letter) meanwhile.
     */
    @JvmStatic
    @JvmOverloads
    fun loadOperatorBitmap(
        operatorId: String?,
        imageKey: String?,
        view: ImageView?,
        width: Int,
        height: Int,
        statusColor: Int,
        borderWidth: Int,
        name: String?,
        avatarUrl: String?,
        isBot: Boolean? = false
    ) {
        if (view == null) return
        val fallback = if (isBot == true) getDefaultBotProfilePicture() else getDefaultOperatorProfilePicture(name, false)
        val file = operatorId?.let { FileCache(context()).getFile(it) }
        val source: Any? = when {
            file != null -> file
            !avatarUrl.isNullOrEmpty() -> avatarUrl
            !imageKey.isNullOrEmpty() -> getOperatorImageUrl(imageKey).also { operatorId?.toLongOrNull()?.let { getImage(imageKey, it, false) } }
            else -> null
        }
        if (source == null) {
            view.setImageDrawable(fallback)
            return
        }
        Glide.with(view).load(source).override(width, height).circleCrop()
            .placeholder(fallback).error(fallback).into(view)
    }

    /**
     * Shows a visitor's picture in [view]: [avatarUrl], else the avatar of the e-mail hash (or the
     * url) [emailOrHash], with [name]'s letter (or the visitor icon) meanwhile and when there is none.
     */
    @JvmStatic
    fun loadVisitorBitmap(
        emailOrHash: String?,
        key: String?,
        view: ImageView?,
        width: Int,
        height: Int,
        statusColor: Int,
        borderWidth: Int,
        name: String?,
        avatarUrl: String?
    ) {
        if (view == null) return
        val fallback = if (name.isNullOrBlank()) {
            ContextCompat.getDrawable(context(), R.drawable.visitors_avatar_light)
        } else {
            BitmapDrawable(context().resources, getCharacterBitmapSolid(name, width, height, Color.parseColor("#9E9E9E")))
        }
        val source: String? = when {
            !avatarUrl.isNullOrEmpty() -> avatarUrl
            emailOrHash.isNullOrEmpty() -> null
            emailOrHash.startsWith("http") -> emailOrHash
            else -> String.format(Config.GRAVATARURL, emailOrHash)
        }
        if (source == null) {
            view.setImageDrawable(fallback)
            return
        }
        Glide.with(view).load(source).override(width, height).circleCrop()
            .placeholder(fallback).error(fallback).into(view)
    }
}
