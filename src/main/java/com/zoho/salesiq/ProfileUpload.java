/*
 * Full-screen portrait activity that gets a profile picture from the gallery picker or the camera
 * and shows it in a CropView. On send, it writes the crop back into a cached file. The picker is
 * started with request code 0 and the camera with code 1, and onActivityResult uses that code to
 * decide how to load the image. Every path shares one cache file named by fname. The gallery image
 * is copied into it, the camera writes to it through a FileProvider URI, and send overwrites it
 * with the crop. Cancel, back and a failed pick delete the file and close the screen.
 */
package com.zoho.salesiq;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.zoho.salesiq.customview.CropView;
import com.zoho.salesiq.util.FileCache;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class ProfileUpload extends AppCompatActivity {

  private CropView userimagecropui;
  private RelativeLayout profuplcancelbtn;
  private RelativeLayout profuplsendbtn;
  private TextView userimagecropmsgtext;
  private LinearLayout uplaction;
  private boolean ischooseimage = false;
  /**
   * The single cache file name that the picker, the camera, send, cancel and back all work on.
   */
  private String fname = "profpict.jpg";
  private Uri imageuri;
  /**
   * Read from the "type" extra. 0 opens the gallery picker and any other value opens the camera.
   */
  private int type = 0;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Full screen is set here and cleared on cancel, back, a failed pick and destroy.
    this.getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setContentView(R.layout.activity_profile_upload);
    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    uplaction = (LinearLayout) this.findViewById(R.id.uplaction);
    userimagecropui = (CropView) findViewById(R.id.userimagecropui);
    profuplcancelbtn = (RelativeLayout) findViewById(R.id.profuplcancelbtn);
    profuplsendbtn = (RelativeLayout) findViewById(R.id.profuplsendbtn);

    profuplcancelbtn.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        ischooseimage = false;
        getWindow().clearFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The cached image is deleted so a later open does not find a stale picture. Finishing
        // without setResult yields RESULT_CANCELED to the caller.
        FileCache fc = new FileCache(SalesIQApplication.getAppContext());
        File file = fc.getFile(fname);
        if (file != null && file.exists()) {
          file.delete();
        }
        ProfileUpload.this.finish();
      }
    });

    profuplsendbtn.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        boolean ischkelse = false;
        FileOutputStream fout = null;
        ischooseimage = false;
        try {
          FileCache fc = new FileCache(SalesIQApplication.getAppContext());
          File file = fc.getFile(fname);
          // Writes only when a picked or captured image already fills the file. Otherwise
          // ischkelse leads to RESULT_CANCELED below.
          if (file.exists() && file.length() > 0) {
            fout = new FileOutputStream(file);
            // The crop overwrites the cached file as a PNG; the quality argument of 100 has no
            // effect for PNG. The result intent carries no data, because the image is handed over
            // through the file.
            userimagecropui.getBitmap().compress(
                Bitmap.CompressFormat.PNG, 100, fout);
            Intent output = new Intent();
            setResult(RESULT_OK, output);

            ProfileUpload.this.finish();
          } else {
            ischkelse = true;
          }
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          try {
            fout.close();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        if (ischkelse) {
          Intent output = new Intent();
          ProfileUpload.this.setResult(RESULT_CANCELED, output);
          ProfileUpload.this.finish();
        }
      }
    });

    // The image source is launched straight from onCreate.
    if (!ischooseimage) {
      Bundle extras = getIntent().getExtras();
      if (extras != null) {
        type = extras.getInt("type", 0);
      }
      if (type == 0) {

        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.setType("image/*");
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream, which
        // getStream needs later.
        chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
          ischooseimage = true;
          startActivityForResult(chooserIntent, 0);
        } catch (ActivityNotFoundException ex) {
        }
      } else {
        Intent captureImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cacheDir = new FileCache(SalesIQApplication.getAppContext()).getCacheDir();
        // The cache directory is made if missing, and the file is created fresh so the camera
        // writes into a new empty file.
        cacheDir.mkdirs();
        // create a file to save the image
        File imageFile = new File(cacheDir, fname);
        if (!imageFile.exists()) {
          try {
            imageFile.createNewFile();
          } catch (IOException e) {

          }
        } else {
          try {
            imageFile.delete();
            imageFile.createNewFile();
          } catch (IOException e) {
            e.printStackTrace();
          }

        }
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared for the app. Otherwise getUriForFile throws.
        imageuri = FileProvider.getUriForFile(SalesIQApplication.getAppContext(),
            SalesIQApplication.getAppContext().getPackageName() + ".fileprovider", imageFile);
        // EXTRA_OUTPUT makes the camera save the full image to this URI, rather than returning
        // only a thumbnail.
        captureImage.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
        ischooseimage = true;
        startActivityForResult(captureImage, 1);
      }
    }
  }

  public void onBackPressed() {
    ischooseimage = false;
    FileCache fc = new FileCache(SalesIQApplication.getAppContext());
    File cacheDir = fc.getCacheDir();
    File imageFile = new File(cacheDir, fname);
    // Back discards any picked or captured image before closing.
    if (imageFile.exists()) {
      imageFile.delete();
    }
    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onBackPressed();
  }

  public void onDestroy() {
    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onDestroy();
  }

  public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
    super.onActivityResult(requestCode, resultCode, resultIntent);
    try {
      if (requestCode == 0) {
        if (resultCode == RESULT_OK) {
          ischooseimage = false;
          uplaction.setVisibility(LinearLayout.VISIBLE);
          // The chosen image is copied into the cache file and then decoded from there, scaled to
          // the device width and height.
          InputStream stream = getStream(resultIntent.getData());
          ImageUtil.INSTANCE.writeImageToFile(stream, fname);
          FileCache cache = new FileCache(SalesIQApplication.getAppContext());
          WeakReference<Bitmap> weakProfileBitmap = null;
          File file = cache.getFile(fname);
          Bitmap profilebmp = ImageUtil.INSTANCE.getBitmapFromFileCache(file.getAbsolutePath(), SalesIQUtil.getDeviceWidth(), SalesIQUtil.getDeviceHeight());
          weakProfileBitmap = new WeakReference<Bitmap>(profilebmp);
          userimagecropui.setBitmap(weakProfileBitmap.get(),
              userimagecropmsgtext);
          // The crop view is recentred for each newly loaded bitmap.
          userimagecropui.resetIsCenter();
        } else {
          // If the picker is cancelled, the screen closes and any partial cache file is removed.
          ischooseimage = false;
          FileCache cache = new FileCache(SalesIQApplication.getAppContext());
          File file = cache.getFile(fname);
          if (file != null && file.exists()) {
            file.delete();
          }
          this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
          finish();
        }
      } else {
        if (resultCode == RESULT_OK) {
          ischooseimage = false;
          uplaction.setVisibility(LinearLayout.VISIBLE);
          WeakReference<Bitmap> weakProfileBitmap = null;
          File imgFile = new File(new FileCache(SalesIQApplication.getAppContext()).getCacheDir(), fname);
          Bitmap profilebmp = ImageUtil.INSTANCE.getBitmapFromCamera(imgFile.getAbsolutePath(), SalesIQUtil.getDeviceWidth(), SalesIQUtil.getDeviceHeight());
          weakProfileBitmap = new WeakReference<Bitmap>(profilebmp);
          userimagecropui.setBitmap(weakProfileBitmap.get(),
              userimagecropmsgtext);
          userimagecropui.resetIsCenter();
        } else {
          ischooseimage = false;
          FileCache cache = new FileCache(SalesIQApplication.getAppContext());
          File file = cache.getFile(fname);
          if (file != null && file.exists()) {
            file.delete();
          }
          this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
          finish();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public InputStream getStream(Uri uri) throws FileNotFoundException {

    if (uri.toString().startsWith("content://")) {
      return getContentResolver().openInputStream(uri);
    } else {
      return new FileInputStream(uri.getPath().toString());
    }
  }

}
