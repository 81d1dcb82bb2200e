/*
 * Lets the user pick a profile picture from the gallery or take one with the camera, crop it, and
 * hand the resulting file back to the caller. onCreate reads the "Type" extra and launches either
 * a content picker (request 100) or a camera capture (request 200), and onActivityResult loads the
 * chosen image into the crop view or finishes on any other outcome. Pressing done crops into
 * profilepicture.jpg in the FileCache directory, putImageIncache rewrites that file, and its
 * absolute path is returned with result code 300 under "ImageFile". The camera output, the crop
 * output and the returned file all share that one name, so each stage overwrites the last.
 */
package com.zoho.salesiq

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import com.steelkiwi.cropiwa.CropIwaView
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig
import com.zoho.salesiq.util.ChatUtil
import com.zoho.salesiq.util.FileCache

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class CropOperatorProfle : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    lateinit var done: TextView
    lateinit var cancel: TextView
    private lateinit var cropView: CropIwaView
    var imagechoosen: Boolean = false
    var photouri: Uri? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_operator_profle)
        window.statusBarColor = resources.getColor(R.color.black)
        done = findViewById(R.id.doneid)
        cancel = findViewById(R.id.cancelid)
        cropView = findViewById(R.id.crop_view)
        // The picker is launched only on a fresh start; after recreation savedInstanceState is
        // non-null, so a second picker is not stacked over the pending result.
        if (!imagechoosen && savedInstanceState == null) {
            var intent = getIntent()
            if (intent != null && intent.getStringExtra("Type") != null) {
                // type is only assigned when the extra exists; any value other than "Gallery" or
                // "Camera" launches nothing and leaves an empty crop screen.
                type = intent.getStringExtra("Type")!!
                if (type.equals("Gallery")) {
                    val intent =
                        Intent(Intent.ACTION_GET_CONTENT)
                    intent.setType("image/*")
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    startActivityForResult(intent, 100)
                } else if (type.equals("Camera")) {

                    val takePictureIntent =
                        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    val filecache =
                        FileCache(SalesIQApplication.getAppContext())
                    val cacheDir = filecache.getCacheDir()
                    val photoFile = File(cacheDir, "profilepicture.jpg")

                    // The file is created, or deleted and recreated, so the camera writes into an
                    // empty file rather than into the previous picture.
                    if (!photoFile.exists()) {
                        try {
                            photoFile.createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            photoFile.delete()
                            photoFile.createNewFile()

                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // The authority must match a FileProvider declared for this package, or
                    // getUriForFile throws IllegalArgumentException.
                    val photoURI = FileProvider.getUriForFile(
                        SalesIQApplication.getAppContext(),
                        SalesIQApplication.getAppContext().getPackageName() + ".fileprovider",
                        photoFile)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // This is not a MediaStore extra, so a camera app is free to ignore the
                    // front-lens request.
                    takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                    startActivityForResult(takePictureIntent, 200)
                }
            }
        }
        done.setOnClickListener {
            EditOperatorProfileFragment().setIschange(true)
            val context = applicationContext
            val cache = FileCache(context)
            val cacheDir = cache.cacheDir
            val photoFile = File(cacheDir, "profilepicture.jpg")
            try {
                // The crop is saved as PNG at quality 100 even though the file name ends in .jpg.
                cropView.crop(
                    CropIwaSaveConfig.Builder(Uri.fromFile(photoFile))
                        .setCompressFormat(Bitmap.CompressFormat.PNG)
                        .setQuality(100)
                        .build()
                )
                cropView.setCropSaveCompleteListener(object :
                    CropIwaView.CropSaveCompleteListener {
                    override fun onCroppedRegionSaved(uri: Uri?) {
                        var slectedfilePath = ""

                        // The stream is opened before the delete below; on Android's Linux file
                        // system an open stream keeps reading the old content while a new file
                        // with the same name is written.
                        val inputStream: InputStream =
                            ChatUtil.getStream(Uri.fromFile(photoFile))
                        //Get Cache directory path
                        val cacheDir = cache.getCacheDir()
                        val file = File(cacheDir, "profilepicture.jpg")

                        //Deletes image from cache if alredy exist,
                        if (file.exists()) {
                            file.delete()
                        }
                        //Writes the cropped image back to the cache directory
                        slectedfilePath =
                            inputStream.use { putImageIncache("profilepicture.jpg", it) }
                        val result = File(slectedfilePath)  // get a single file
                        val data = Intent()
                        data.putExtra("ImageFile", result)
                        // When the copy fails the path is empty, no result is set, and finish()
                        // delivers the default canceled result.
                        if (slectedfilePath.isNotEmpty()) setResult(300, data)
                        finish()
                    }
                })
                // A crop error finishes without setResult, so the caller sees a cancel.
                cropView.setErrorListener {
                    it.printStackTrace()
                    finish()
                }
            } catch (e: Exception) {
                // If crop setup throws, whatever profilepicture.jpg already holds, such as the
                // uncropped camera capture, is copied and returned instead.
                var slectedfilePath = ""

                val inputStream: InputStream =
                    ChatUtil.getStream(Uri.fromFile(photoFile))
                //Get Cache directory path
                val cacheDir = cache.getCacheDir()
                val file = File(cacheDir, "profilepicture.jpg")

                //Deletes image from cache if alredy exist,
                if (file.exists()) {
                    file.delete()
                }
                //Writes the image back to the cache directory
                slectedfilePath =
                    inputStream.use { putImageIncache("profilepicture.jpg", it) }
                val result = File(slectedfilePath)  // get a single file
                val data = Intent()
                data.putExtra("ImageFile", result)
                if (slectedfilePath.isNotEmpty()) setResult(300, data)
                finish()

            }

        }
        cancel.setOnClickListener {
            onBackPressed()
        }


    }

    /**
     * Creates the named file in the cache directory if it is missing, copies the stream into it
     * and returns its absolute path; every failure is printed and yields "", which callers treat
     * as no result.
     */
    public fun putImageIncache(name: String, stream: InputStream): String {
        var file: File? = null
        var cachedImagePath: String = ""

        try {

            val fcache = FileCache(applicationContext)


            file = File(fcache.getCacheDir(), name)


            if (!file!!.exists()) {
                try {
                    file!!.createNewFile()

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            var output: FileOutputStream? = null;
            try {
                output = FileOutputStream(file)

                ChatUtil.copyStream(stream, output)
                // The path is set only after the copy completes, so a partial copy still returns
                // "".
                cachedImagePath = file.getAbsolutePath();


            } catch (e: Exception) {
                e.printStackTrace();
            } finally {
                try {
                    // If FileOutputStream throws, output is still null and this throws
                    // NullPointerException, which the outer catch absorbs, leaving the return
                    // value "".
                    output!!.close();
                } catch (e: IOException) {
                    e.printStackTrace();
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cachedImagePath

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // For the gallery case the returned content Uri is passed straight to the crop view
            // without copying.
            photouri = data!!.data
            cropView.setImageUri(data.data)
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            val mcache =
                FileCache(SalesIQApplication.getAppContext())
            // The camera wrote to profilepicture.jpg through the FileProvider Uri, so the image is
            // looked up again by that name instead of read from data.
            val cacheDir = mcache.getFile("profilepicture.jpg")
            cropView.setImageUri(Uri.fromFile(cacheDir))
        } else {
            // A canceled pick or capture closes this screen, so an empty crop view is never shown.
            finish()
        }
    }

    lateinit var type: String
}
