/*
 * Streams a file as an OkHttp request body. Each read takes at most 1024 bytes, is flushed, and
 * then reports the running byte total to the callback, so progress follows bytes handed to the
 * sink.
 */
package com.zoho.salesiq.util;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadProgressRequestBody extends RequestBody {

    /**
     * Must be non-null, because writeTo calls it after every segment.
     */
    UploadProgressCallBack uploadProgressCallBack;

    /**
     * Upper bound per read. A 2500-byte file read in full segments reports 1024, 2048 and then
     * 2500.
     */
    private static final int SEGMENT_SIZE = 1024;

    private final File file;
    private final String contentType;

    public UploadProgressRequestBody(File file, String contentType, UploadProgressCallBack uploadProgressCallBack) {
        this.file = file;
        this.contentType = contentType;
        this.uploadProgressCallBack = uploadProgressCallBack;
    }

    @Override
    public long contentLength() {
        // Read from the file when asked, so it reflects the file's size at that moment.
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            long total = 0;
            long read;

            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                // Flushing each segment makes the reported total track bytes pushed on, not just
                // buffered.
                sink.flush();
                uploadProgressCallBack.uploadProgress(total);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging so OkHttp still sees the upload fail; the finally block
            // closes the source either way.
            throw e;
        } finally {
            if (source != null) {
                source.close();
            }
        }
    }

    public interface UploadProgressCallBack {
        void uploadProgress(long uploadedBytes);
    }
}
