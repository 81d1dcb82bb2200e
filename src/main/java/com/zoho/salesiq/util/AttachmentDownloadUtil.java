/*
 * Downloads one chat attachment on its own thread and saves it in the app's file cache, using an
 * OAuth token to authorize the request. run gets a token, builds the download request and streams
 * the response either straight into a cache file or, for images, into a temp file that is then
 * compressed into the cache. The static downloadList holds the names of downloads in progress.
 * copyStream stops as soon as fname is missing from it, so the name must be added before the
 * thread starts. Each path through the token callback removes the name again. Progress and
 * completion are reported through MessagesUtil.updateDownloadProgress.
 */
package com.zoho.salesiq.util;

import android.webkit.MimeTypeMap;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zoho.media.ZohoMedia;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.oauth.OAuthTokenCallback;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

public class AttachmentDownloadUtil extends Thread {

	String fname = "", urlstring = "", fsize = "", filename = "", chid = "", clientMessageId = "";
	/**
	 * Only add, remove and contains are synchronized, so download threads and callers can use
	 * these three safely at the same time. Iteration, get and the other list methods are not
	 * locked.
	 */
	public static ArrayList<String> downloadList = new ArrayList<String>() {
		@Override
		public synchronized boolean add(String s) {
			return super.add(s);
		}

		@Override
		public synchronized boolean remove(Object o) {
			return super.remove(o);
		}

		@Override
		public synchronized boolean contains(Object o) {
			return super.contains(o);
		}
	};
	boolean isimage;
	/**
	 * The final progress value is 32, which sits above the 0..30 range that copyStream reports
	 * while bytes arrive.
	 */
	public static final int DOWNLOADED = 32;
	int position = 0, imageHolderSize;
	long time;
	int width, height;

	/**
	 * This constructor records the image width and height and leaves clientMessageId as "". The
	 * thread is named after filename.
	 */
	public AttachmentDownloadUtil(String fname, String urlstring, String fsize, int position, boolean isimage, String filename, String chid, int imageHolderSize,long time, int width, int height) {
		super();
		this.imageHolderSize = imageHolderSize;
		this.fname = fname;
		this.urlstring = urlstring;
		this.fsize = fsize;
		this.position = position;
		this.isimage = isimage;
		this.filename = filename;
		this.chid = chid;
		this.time = time;
		this.width = width;
		this.height = height;
		setName(filename);
	}

	/**
	 * This variant records clientMessageId instead, so width and height stay 0.
	 */
	public AttachmentDownloadUtil(String fname, String urlstring, String fsize, int position, boolean isimage, String filename, String chid, int imageHolderSize,long time, String clientMessageId) {
		super();
		this.imageHolderSize = imageHolderSize;
		this.fname = fname;
		this.urlstring = urlstring;
		this.fsize = fsize;
		this.position = position;
		this.isimage = isimage;
		this.filename = filename;
		this.chid = chid;
		this.time = time;
		this.clientMessageId = clientMessageId;
		setName(filename);
	}

	@Override
	public void run() {
		OAuthUtil.getOAuthToken(new OAuthTokenCallback() {

            @Override
            public void onComplete(String token) {

                try {
                    // The server receives filename as fName, while the local file is saved under
                    // fname. URLEncoder.encode throws on a null value, and that error lands in the
                    // Throwable catch below.
                    String myUrl = SSOConstants.getServiceUrl() + SalesIQUtil.getCurrentScreenName() + "/download.int?fName=" + URLEncoder.encode(filename, "UTF-8") + "&url=" + URLEncoder.encode(urlstring, "UTF-8") + "&fsize=" + URLEncoder.encode(fsize, "UTF-8") + "&chid=" + URLEncoder.encode(chid, "UTF-8");
                    URL downloadUrl = new URL(myUrl);
                    // Each query value is percent-encoded above, so values such as a filename
                    // with spaces, "&" or "#" still give a valid URL.
                    URLConnection con = (URLConnection) FirebasePerfUrlConnection.instrument(downloadUrl.openConnection());
                    // The cast only works for http or https URLs. A ClassCastException here is
                    // caught below like any other failure.
                    HttpURLConnection httpsCon = (HttpURLConnection) con;
                    httpsCon.setRequestMethod("GET");
                    httpsCon.setRequestProperty("Authorization","Zoho-oauthtoken " + token);
                    httpsCon.connect();
                    // Only status 200 saves the file. Any other code just drops the entry and
                    // sends no progress report.
                    if (httpsCon.getResponseCode() == 200) {
                        InputStream is = httpsCon.getInputStream();
                        if (isimage) {
                            String ext = MimeTypeMap.getFileExtensionFromUrl(filename);
                            if (ext.isEmpty()) {
                                // Used when MimeTypeMap gives no extension. The text after the
                                // last dot is taken, so "scan.v2" gives "v2", and a name with no
                                // dot gets "jpg".
                                ext = filename.lastIndexOf(".") != -1 ? filename.substring(filename.lastIndexOf(".") + 1).replace(".", "") : "jpg";
                            }
                            // The extension is added here only for the trip through the temp file.
                            // writeCompressedImageToStorage removes it again, so the cached image
                            // ends up named fname.
                            writeCompressedImageToStorage(is, fname + "." + ext, fsize, position);
                        } else {
                            writeAttachToFile(is, fname, fsize, position);
                        }
                        downloadList.remove(fname);
                        MessagesUtil.updateDownloadProgress(DOWNLOADED, chid, clientMessageId, time, false);
                    } else {
                        downloadList.remove(fname);
                    }

                } catch (Throwable t) {
                    // Cancellation (the bare Exception from copyStream), I/O errors and parse
                    // errors all end here. They only clear the entry and send no failure report.
                    downloadList.remove(fname);
                }
            }
        });
	}

	private void writeAttachToFile(InputStream is, String fname, String fsize, int position) throws Exception {
		FileCache fileCache = new FileCache(SalesIQApplication.getAppContext());
		File cDir = fileCache.getCacheDir();
		File file = new File(cDir, fname);
		// Rejects names such as "../x" whose canonical path falls outside the cache directory.
		if (!isInsideDir(cDir, file)) {
			throw new IOException("Invalid file name");
		}
		if (!file.exists()) {
			file.createNewFile();
		}
		// FileOutputStream truncates any existing file, so an earlier partial copy is overwritten.
		OutputStream os = new FileOutputStream(file);
		try {
			copyStream(is, os, fsize, position);
		} finally {
			os.close();
			is.close();
		}
	}

	/**
	 * Removing the name from downloadList first also cancels a running copyStream for that name at
	 * its next chunk. After that, the cache file and its temp/ copy are each deleted if they
	 * resolve inside their directory.
	 */
	public static void deleteFileFromCache(String fileName) {
		FileCache fileCache = new FileCache(SalesIQApplication.getAppContext());
		File cDir = fileCache.getCacheDir();
		File cFile = new File(cDir, fileName);
		downloadList.remove(fileName);
		if (isInsideDir(cDir, cFile) && cFile.exists()) {
			cFile.delete();
		}
		File tempFile = new File(cDir, "temp/" + fileName);
		if (isInsideDir(new File(cDir, "temp"), tempFile) && tempFile.exists()) {
			tempFile.delete();
		}
	}

	private static boolean isInsideDir(File dir, File file) {
		try {
			String dirPath = dir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			// The trailing separator stops "/cache/dirX" from matching "/cache/dir". The directory
			// itself does not count as inside. If the canonical path cannot be resolved, the
			// method returns false, so callers reject the file.
			return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Writes the raw bytes to temp/fname, then compresses into the cache and strips the extension.
	 * Example: "42.png" is written to temp/42.png, compressed to 42.png and renamed to "42".
	 * A failed compression or rename is thrown to run, which then reports no download.
	 */
	public void writeCompressedImageToStorage(InputStream is, String fname, String fsize, int position) throws Exception {
		FileCache fileCache = new FileCache(SalesIQApplication.getAppContext());
		File cDir = fileCache.getCacheDir();
		File tempDir = new File(cDir, "temp");
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		File tempFile = new File(tempDir, fname);
		if (!isInsideDir(tempDir, tempFile)) {
			throw new IOException("Invalid file name");
		}
		if (!tempFile.exists()) {
			tempFile.createNewFile();
		}
		OutputStream tempOs = new FileOutputStream(tempFile);
		try {
			copyStream(is, tempOs, fsize, position);
		} finally {
			tempOs.close();
			is.close();
		}

		// The compressed image gets the temp file's name. The temp file itself is not deleted
		// here; deleteFileFromCache removes it later.
		File cFile = new File(cDir, tempFile.getName());
		try {
			if (!cFile.exists()) {
				cFile.createNewFile();
			}
			if (!ZohoMedia.compressImage(tempFile, cFile)) {
				throw new IOException("Image compression failed");
			}
			// Cuts the path at its last dot. run always passes a name ending in "." plus an
			// extension, so the dot is there.
			File renamedFIle = new File(cFile.getAbsolutePath().substring(0, cFile.getAbsolutePath().lastIndexOf(".")));
			if (!cFile.renameTo(renamedFIle)) {
				throw new IOException("Rename failed");
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Reports progress on a 0..30 scale. Example: with fsize "10240", after 5120 bytes fraction =
	 * 0.5 and progressStep = 15. Nothing is reported once more bytes arrive than fsize.
	 */
	private void copyStream(InputStream is, OutputStream os, String fsize, int position) throws Exception {
		final int buffer_size = 1024;
		byte[] bytes = new byte[buffer_size];
		int count = 0;
		int progress = 0;
		int lastReported = 0;
		// Example with fsize "10240" and 1024-byte reads. Chunk 1 has step 3, which is reported.
		// Chunk 2 reaches step 6, which is above 3, so the flag is cleared. Chunk 3 then reports
		// step 9.
		boolean firstVal = false;

		while ((count = is.read(bytes)) != -1) {
			// download was cancelled
			if (!downloadList.contains(fname)) {
				// Checked after every read and before writing, so a cancelled download stops
				// within one chunk.
				throw new Exception();
			}
			os.write(bytes, 0, count);
			progress += count;
			// A non-numeric fsize throws here on the first chunk and ends the download. With fsize
			// "0" the fraction is infinite, and the check below then never reports anything.
			float fraction = (float) progress / (float) (Long.valueOf(fsize));
			int progressStep = (int) (fraction * 30);

			if (progress <= Double.parseDouble(fsize)) {
				// A report goes out on the first chunk, and again on the chunk after progressStep rises.
				if (!firstVal) {
					MessagesUtil.updateDownloadProgress(progressStep, chid, clientMessageId,time, false);
					firstVal = true;
					lastReported = progressStep;
				} else if (progressStep > lastReported) {
					// report again on the next chunk
					firstVal = false;
				}
			}
		}
		// Both streams are closed here and again in the caller's finally block.
		os.flush();
		os.close();
		is.close();
	}

}
