/*
 * Downloads one file on its own thread into the app cache directory, the external one when
 * available and the internal one otherwise, and reports progress through MessagesUtil. The static
 * activeDownloads list is the shared cancellation signal: the copy and each later step go on only
 * while this thread's downloadId is in it, and deleteCachedFile takes the id out. run builds the
 * request, then either copies the body to temp/<id>.<ext> and renames it into the cache directory,
 * or copies it and compresses it as an image into the cache directory. Any exception or
 * cancellation ends in deleteFileWithExtension, which drops the id and deletes the cache and temp
 * files named <id> and <id>.<extension of fileName>.
 */
package unnamed;

import com.zoho.salesiq.util.AttachmentDownloadUtil;
import android.content.Context;
import android.webkit.MimeTypeMap;

import com.zoho.media.ZohoMedia;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.io.FilesKt;

public final class FileDownloadThread extends Thread {
    /**
     * Ids of downloads still allowed to run, shared by all instances and synchronized because
     * download threads read it while the static helpers remove ids. Removing an id makes its
     * thread throw at its next chunk or check. List.remove drops only the first match, so an id
     * listed twice stays active after one removal.
     */
    public static final List activeDownloads;
    public String downloadId;
    public String url;
    /**
     * The declared byte count as a string; it is sent in the request and parsed again for every
     * chunk.
     */
    public String fileSize;
    /**
     * When true, run takes the image path (copy, then compress) instead of the plain file path.
     */
    public boolean needsExtension;
    public String fileName;
    public String chatId;
    public String messageId;
    /**
     * downloadTag, chatId and messageId are only passed through to the progress updates.
     */
    public long downloadTag;
    public int downloadLimit;

    static {
        activeDownloads = Collections.synchronizedList(new ArrayList());
    }

    public FileDownloadThread(String downloadId, String url, String fileSize, int downloadLimit, boolean needsExtension, String fileName, String chatId, long downloadTag, String messageId) {
        this.downloadId = downloadId;
        this.url = url;
        this.fileSize = fileSize;
        this.downloadLimit = downloadLimit;
        this.needsExtension = needsExtension;
        this.fileName = fileName;
        this.chatId = chatId;
        this.downloadTag = downloadTag;
        this.messageId = messageId;
    }

    /**
     * Deletes the file only if it exists; a failed delete is ignored and nothing is thrown.
     */
    public static void deleteFile(File dir, String name) {
        File fileToDelete = new File(dir, name);
        if (fileToDelete.exists()) {
            fileToDelete.delete();
        }
    }

    /**
     * A null id returns at once and touches neither the list nor any file. Otherwise the id leaves
     * the active list first, which stops a running copy at its next chunk. Then the bare-id file
     * in the cache directory and its copy under temp are deleted, and the cache directory is
     * created if it is missing.
     */
    public static void deleteCachedFile(String downloadId) {
        if (downloadId == null) {
            return;
        }
        Context context = SalesIQApplication.getAppContext();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        activeDownloads.remove(downloadId);
        deleteFile(cacheDir, downloadId);
        deleteFile(cacheDir, "temp/" + downloadId);
    }

    /**
     * The bare-id files are removed first, even when fileName is null. The extension comes from
     * fileName: for id "42" and "report.pdf" it also deletes 42.pdf and temp/42.pdf, while a name
     * without an extension stops after the bare-id cleanup.
     */
    public static void deleteFileWithExtension(String downloadId, String fileName) {
        deleteCachedFile(downloadId);
        if (downloadId == null || fileName == null) {
            return;
        }
        String ext = FilesKt.getExtension(new File(fileName));
        if (ext.isEmpty()) {
            return;
        }
        Context context = SalesIQApplication.getAppContext();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        String fileWithExt = downloadId + "." + ext;
        deleteFile(cacheDir, fileWithExt);
        deleteFile(cacheDir, "temp/" + fileWithExt);
    }

    /**
     * The size string must parse as a long, or NumberFormatException reaches run, which deletes
     * the files. Each 1024-byte chunk first checks cancellation. The callers close both streams
     * on any end.
     */
    public final void copyWithProgress(InputStream input, FileOutputStream output, String fileSizeStr) throws Exception {
        byte[] buffer = new byte[1024];
        int bytesRead = 0;
        int lastReportedProgress = 0;
        boolean shouldReport = false;

        int read;
        while (true) {
            read = input.read(buffer);
            if (read == -1) {
                break;
            }
            // The check sits between the read and the write, so a cancelled download never writes
            // the chunk it has just read.
            if (!activeDownloads.contains(this.downloadId)) {
                throw new Exception();
            }
            output.write(buffer, 0, read);
            bytesRead += read;
            // Progress of the transfer itself is reported on a 0..30 scale
            int progress = (int) ((float) bytesRead / (float) Long.valueOf(fileSizeStr).longValue() * 30.0F);
            // Example: with size "2048", the first 1024-byte chunk gives progress 15. Once more
            // bytes arrive than the declared size, no further updates are sent. With size "0" the
            // float division gives infinity, but this check then skips every report.
            if (bytesRead <= Double.parseDouble(fileSizeStr)) {
                // Updates are throttled: a report sets shouldReport, the next chunk whose progress
                // exceeds the last reported value only clears it, and the chunk after that reports
                // again. With ten full 1024-byte reads of a 10240-byte file (3, 6, 9 ... 30),
                // reports go out at 3, 9, 15, 21 and 27.
                if (!shouldReport) {
                    MessagesUtil.updateDownloadProgress(progress, this.chatId, this.messageId, this.downloadTag, false);
                    shouldReport = true;
                    lastReportedProgress = progress;
                } else if (progress > lastReportedProgress) {
                    shouldReport = false;
                }
            }
        }

        output.flush();
        output.close();
        input.close();
    }

    /**
     * Throws a plain Exception once the id has left the active list. The copy loop only checks
     * while bytes keep arriving, so callers repeat this check after the copy, and run's catch
     * turns the exception into file cleanup.
     */
    public final void checkNotCancelled() throws Exception {
        if (!activeDownloads.contains(this.downloadId)) {
            throw new Exception();
        }
    }

    /**
     * Stores the body as <id>.<ext> in the cache directory, with ext taken from fileName; for
     * example, id "42" and "a.pdf" end as 42.pdf after passing through temp/42.pdf.
     */
    public final void downloadFile(InputStream input, String downloadId, String fileSizeStr, String fileName) throws Exception {
        Context context = SalesIQApplication.getAppContext();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        String ext = FilesKt.getExtension(new File(fileName));
        File destFile = new File(cacheDir, downloadId);
        File destFileWithExt = new File(cacheDir, downloadId + "." + ext);
        File tempDir = new File(cacheDir, "temp");
        File tempFileWithExt = new File(tempDir, downloadId + "." + ext);

        // A file saved earlier under the bare id is renamed to take the extension, so that earlier
        // download is reused instead of written again.
        if (destFile.exists() && !destFileWithExt.exists()) {
            String newName = downloadId + "." + ext;
            File src = new File(cacheDir, downloadId);
            File dst = new File(cacheDir, newName);
            if (src.exists()) {
                src.renameTo(dst);
            }
        }

        // When the final file already exists, the body is not read and the method returns
        // normally.
        if (!destFileWithExt.exists()) {
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            // A temp file left from an earlier attempt is replaced by a new empty one.
            if (tempFileWithExt.exists()) {
                tempFileWithExt.delete();
            }
            tempFileWithExt.createNewFile();

            try (InputStream in = input; FileOutputStream output = new FileOutputStream(tempFileWithExt)) {
                this.copyWithProgress(in, output, fileSizeStr);
            }

            // Checked before the rename so a download cancelled after its last chunk never gets
            // its final name.
            this.checkNotCancelled();
            // Writing under temp first keeps a partial body from carrying the final name; a failed
            // rename throws so run deletes the files.
            if (!tempFileWithExt.renameTo(destFileWithExt)) {
                throw new Exception();
            }
        }
    }

    /**
     * tempActualFileName is the <id>.<ext> name that run builds. Example with id "42" and "a.png":
     * raw bytes go to temp/42.png, the compressor writes 42.png.png in the cache directory, and
     * cutting the last extension renames it to 42.png.
     */
    public final void downloadAndCompressImage(InputStream input, String tempActualFileName, String fileSizeStr, String fileName) throws Exception {
        Context context = SalesIQApplication.getAppContext();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File chatCacheDir = new File(cacheDir, "temp");
        String imgExtension = FilesKt.getExtension(new File(fileName));
        File tempFile = new File(chatCacheDir, tempActualFileName);

        if (!chatCacheDir.exists()) {
            chatCacheDir.mkdirs();
        }
        // An existing temp file is kept here rather than deleted; opening the FileOutputStream
        // without append truncates it anyway.
        if (!tempFile.exists()) {
            tempFile.createNewFile();
        }

        try (InputStream in = input; FileOutputStream output = new FileOutputStream(tempFile)) {
            this.copyWithProgress(in, output, fileSizeStr);
        }

        this.checkNotCancelled();

        File compressedFile = new File(cacheDir, tempActualFileName + "." + imgExtension);
        try {
            if (!compressedFile.exists()) {
                compressedFile.createNewFile();
            }
            // A false result from the compressor is treated like any other failure and reaches
            // run's cleanup.
            if (!ZohoMedia.compressImage(tempFile, compressedFile)) {
                throw new Exception();
            }
            // This second check catches a cancellation made during compression, before the result
            // gets its final name.
            this.checkNotCancelled();
            // Cuts the path at its last dot, which drops only the imgExtension suffix added to the
            // compressed file's name.
            File finalFile = new File(compressedFile.getAbsolutePath().substring(0, compressedFile.getAbsolutePath().lastIndexOf(".")));
            if (!compressedFile.renameTo(finalFile)) {
                throw new Exception();
            }
        } catch (Exception e) {
            // Rethrows unchanged, so every failure here still reaches run's catch.
            throw e;
        }
    }

    @Override
    public final void run() {
        String fileSizeStr = this.fileSize;
        List activeDownloads = FileDownloadThread.activeDownloads;
        String downloadId = this.downloadId;
        String fileName = this.fileName;

        try {
            // Each query value is percent-encoded, so values such as a file name with spaces,
            // "&" or "#" still give a valid URL.
            String urlStr = ServerUrls.buildBaseUrl(true) + AppUtils.getDefaultPortalScreenName() + "/download.int?fName=" + URLEncoder.encode(fileName, "UTF-8") + "&url=" + URLEncoder.encode(this.url, "UTF-8") + "&fsize=" + URLEncoder.encode(fileSizeStr, "UTF-8") + "&chid=" + URLEncoder.encode(this.chatId, "UTF-8");
            URL url = new URL(urlStr);
            HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setRequestMethod("GET");

            // Every header token from MdmHeaders.getRequiredHeaderTokens is copied onto the
            // request before it is sent, with keys and values cast to String.
            Set headerEntries = MdmHeaders.getRequiredHeaderTokens().entrySet();
            for (Object header : headerEntries) {
                Map.Entry entry = (Map.Entry) header;
                httpConnection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }

            httpConnection.connect();
            // Any status other than 200 drops the id and returns with no file cleanup and no
            // progress update.
            if (httpConnection.getResponseCode() != 200) {
                activeDownloads.remove(downloadId);
                return;
            }

            InputStream inputStream = httpConnection.getInputStream();
            if (this.needsExtension) {
                // The extension for the temp and final names comes from MimeTypeMap first, then
                // from the text after the last dot of fileName, and is "jpg" when fileName has no
                // dot, so "scan" gives <id>.jpg.
                String fileExt = MimeTypeMap.getFileExtensionFromUrl(fileName);
                if (fileExt.isEmpty()) {
                    int dotIndex = fileName.lastIndexOf(".");
                    if (dotIndex != -1) {
                        fileExt = fileName.substring(dotIndex + 1).replace(".", "");
                    } else {
                        fileExt = "jpg";
                    }
                }

                this.downloadAndCompressImage(inputStream, downloadId + "." + fileExt, fileSizeStr, fileName);
            } else {
                this.downloadFile(inputStream, downloadId, fileSizeStr, fileName);
            }

            // This final check covers a cancellation after the chosen path has returned, so a
            // cancelled download is never reported as complete.
            this.checkNotCancelled();
        } catch (Throwable t) {
            FileDownloadThread.deleteFileWithExtension(downloadId, fileName);
            return;
        }

        try {
            // On success the id leaves the list before the completion update is sent.
            activeDownloads.remove(downloadId);
            // DOWNLOADED (32) is above the 0..30 transfer scale and marks completion.
            MessagesUtil.updateDownloadProgress(AttachmentDownloadUtil.DOWNLOADED, this.chatId, this.messageId, this.downloadTag, false);
        } catch (Throwable t) {
            // The removal is repeated if the update throws; removing an id that is already gone
            // does nothing.
            activeDownloads.remove(downloadId);
        }
    }
}
