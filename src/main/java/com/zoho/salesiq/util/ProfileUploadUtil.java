/*
 * Uploads a profile picture on its own thread by writing a multipart HTTP POST by hand over a raw
 * TLS or plain socket. Progress and results are broadcast locally as "SALESIQRECEIVER" intents
 * with module "112". UploadFile stores the path and starts the thread. run then connects, writes
 * headers with a precomputed Content-Length, writes three text fields and the file part, reads the
 * whole response until the server closes the connection, and checks the status code and body. On
 * success it removes the user's cached picture from memory and disk. The socket, the streams and
 * the file stream are fields shared by these steps, and closeStream closes them.
 * getTotalBodyLength mirrors the part writers line for line, so any change to what is written must
 * also be made there.
 */
package com.zoho.salesiq.util;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.wms.common.exception.WMSCommunicationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.CharBuffer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

public class ProfileUploadUtil extends Thread {
    private static final String LINE_FEED = "\r\n";
    /**
     * The boundary comes from the current time; this one value is used in the Content-Type header,
     * in the length calculation and in every part.
     */
    private String boundary = "SwA" + Long.toString(System.currentTimeMillis()) + "SwA";
    /**
     * The headers must fit in 1024 chars; a longer header set makes CharBuffer.put throw
     * BufferOverflowException.
     */
    private CharBuffer headerBuffer = CharBuffer.allocate(1024);
    private FileInputStream fis = null;
    private String host = null;
    private int port = -1;
    private Socket socket = null;
    private InputStream in = null;
    private OutputStream out = null;
    private String url = null;
    private URI uri = null;
    private String filepath = null;
    private String contentType = null;
    /**
     * A Thread can be started only once, so a second call on the same instance throws
     * IllegalThreadStateException. The return value is always 0; the real outcome arrives through
     * the broadcasts.
     */
    public int UploadFile(String filepath){
        Log.d(SSOConstants.getServiceName(), "uploading file");
        this.filepath = filepath;
        this.start();
        return 0;
    }

    /**
     * Adds up the overhead of all four parts; the file's own bytes are added separately in
     * addHeaders. Lengths are counted in chars, which match the bytes written only while every
     * value is ASCII.
     */
    private int getTotalBodyLength(){
        int bodyLength = 0;
        bodyLength = getParamLength("authtoken",SalesIQUtil.getAuthtoken().trim(),this.boundary);
        bodyLength =bodyLength+getParamLength("filetype","userimg",boundary);
        bodyLength =bodyLength+getParamLength("zid",""+SalesIQUtil.getCurrentPortalUserID(),this.boundary);
        // contentType must already be set, which addHeaders does before calling this method.
        bodyLength =bodyLength+getFileLength("photo.png",this.boundary,contentType);
        return bodyLength;

    }

    /**
     * Example with a 19-character boundary and filetype/userimg: 23 + 48 + 39 + 33 + 2 + 7 + 2 =
     * 154 chars.
     */
    private int getParamLength(String key,String value,String boundary){
        int length = 0;
        length  = length + ("--"+boundary+LINE_FEED).length();
        length  = length + ("content-disposition:form-data; name=\""+key+"\""+LINE_FEED).length();
        length  = length + ("Content-Type:text/plain;charset=UTF-8"+LINE_FEED).length();
        length  = length + ("Content-Transfer-Encoding: 8bit"+LINE_FEED).length();
        length  = length + (LINE_FEED).length();
        length  = length + value.length();
        length  = length + (LINE_FEED).length();
        return length;
    }

    /**
     * Also counts the CRLF and the closing boundary that copyStream writes after the file data.
     * The two header lines are counted in the opposite order from writeFile, which does not change
     * the sum.
     */
    private int getFileLength(String fileName, String boundary,String contentType){
        int length = 0;
        length  = length + ("--"+boundary+LINE_FEED).length();
        length  = length + ("content-disposition:form-data;name=\"file1\";filename=\""+fileName+"\""+LINE_FEED).length();
        length  = length + ("Content-Type:"+contentType+LINE_FEED).length();
        length  = length + ("Content-Transfer-Encoding: binary"+LINE_FEED).length();
        length  = length + (LINE_FEED).length();
        length  = length + (LINE_FEED).length();
        length  = length + ("--"+boundary+"--").length();
        return length;
    }
    private void writeParam(String key, String value,OutputStream outputStream,String boundary) throws IOException{
        outputStream.write(("--"+boundary+LINE_FEED).getBytes());
        outputStream.write(("content-disposition:form-data; name=\""+key+"\""+LINE_FEED).getBytes());
        outputStream.write(("Content-Type:text/plain;charset=UTF-8"+LINE_FEED).getBytes());
        outputStream.write(("Content-Transfer-Encoding: 8bit"+LINE_FEED).getBytes());
        outputStream.write((LINE_FEED).getBytes());
        outputStream.write(value.getBytes());
        outputStream.write((LINE_FEED).getBytes());
        outputStream.flush();
    }

    /**
     * contentLength is used only to scale the progress broadcasts.
     */
    private void writeFile(int contentLength, String fileName, FileInputStream fis,OutputStream outputStream, String boundary,String contentType) throws IOException{

        outputStream.write(("--"+boundary+LINE_FEED).getBytes());
        outputStream.write(("content-disposition:form-data;name=\"file1\";filename=\""+fileName+"\""+LINE_FEED).getBytes());
        outputStream.write(("Content-Transfer-Encoding: binary"+LINE_FEED).getBytes());
        outputStream.write(("Content-Type:"+contentType+LINE_FEED).getBytes());
        outputStream.write((LINE_FEED).getBytes());
        copyStream(contentLength,fis,outputStream);

    }

    // copies the file and broadcasts upload progress in steps of 1/30 of the total size
    public void copyStream(int totalSize,FileInputStream input, OutputStream output)throws IOException {
        byte[] buffer = new byte[4096];
        int bytesRead;
        int progress=1;
        int progressCalled = 0;
        int progressSize = 0;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
            output.flush();
            progressSize = progressSize + bytesRead;
            // A read that reaches the current step's threshold broadcasts once, for the highest
            // step it passed, and progress then moves past that step.
            if (progressSize>=(totalSize*progress/30)) {
                // Example with totalSize 30000, where each step is 1000 bytes: the first 4096-byte
                // read raises progress to 4 and broadcasts 4, leaving the next threshold at 5000.
                // A running total of 8192 then broadcasts 8. The int products stay in range only
                // while totalSize is at most Integer.MAX_VALUE / 30.
                while (progress<30&&progressSize>=(totalSize*(progress+1)/30)) {
                    progress++;
                }
                Intent intent = new Intent("SALESIQRECEIVER");
                intent.putExtra("module", "112");
                intent.putExtra("opr", "progress");
                intent.putExtra("prog", progress);
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                progress++;
                progressCalled = 1;
            }
        }
        // The closing CRLF and final boundary end the multipart body; getFileLength counts both.
        output.write((LINE_FEED).getBytes());
        output.write(("--"+boundary+"--").getBytes());
        output.flush();
    }
    /**
     * The order is fixed: addHeaders sets contentType and the Content-Length that addParam's
     * writes must match, so it has to run before addParam.
     */
    public void run(){
        try
        {
            doConnect();
            addHeaders();
            addParam();
            int line;
            StringBuffer httpRes = new StringBuffer();
            // Reads one byte at a time until end of stream; the request sends Connection: close,
            // so the server's close marks the end of the response.
            while ((line = in.read())>-1) {
                httpRes.append((char)line);
            }
            if(httpRes.length()==0) {
                Intent intent = new Intent("SALESIQRECEIVER");
                intent.putExtra("module", "112");
                intent.putExtra("opr", "uploaderror");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                return;
            }
            // In a status line such as "HTTP/1.1 200 OK", chars 9 to 11 are the status code. A
            // response shorter than 12 chars makes substring throw, which the outer catch reports
            // as uploaderror.
            if(!httpRes.substring(9,12).equals("200")){
                Intent intent = new Intent("SALESIQRECEIVER");
                intent.putExtra("module", "112");
                intent.putExtra("opr", "uploaderror");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                return;
            }
            // A 200 still counts as a failure when the body contains "error" or "maxfilesize"
            // anywhere.
            if(httpRes.substring(9,12).equals("200")&&(httpRes.toString().contains("error")||httpRes.toString().contains("maxfilesize"))) {
                Intent intent = new Intent("SALESIQRECEIVER");
                intent.putExtra("module", "112");
                intent.putExtra("opr", "uploaderror");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                return;
            }
            // Removes the user's picture, keyed by user id, from both the memory cache and the
            // file cache, so neither keeps the old image.
            long userid = SalesIQUtil.getCurrentPortalUserID();
            (ImageUtil.mMemoryCache).remove(""+userid);
            try {
                FileCache cache = new FileCache(SalesIQApplication.getAppContext());
                File f = cache.getFile(""+userid);
                if(f!=null&&f.exists()){
                    f.delete();
                }
            }
            catch (Exception e){
                // A failure while clearing the file cache is only printed; the upload is still
                // reported as complete.
                e.printStackTrace();
            }
            Intent intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "112");
            intent.putExtra("opr", "uploadcomplete");
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
            return ;
        }
        catch (Exception e)
        {
            // Any exception from connecting, writing or parsing ends in a single uploaderror
            // broadcast.
            e.printStackTrace();
            Intent intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "112");
            intent.putExtra("opr", "uploaderror");
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
        }
        finally {
            // Also runs after the early returns above, so the streams are closed on every path.
            closeStream();
        }

    }
    private void doConnect() throws Exception {
        try
        {
            // Only the host and scheme of this URI are used; the request path is written
            // separately in addHeaders.
            url = SSOConstants.getServiceUrl()+SalesIQUtil.getCurrentScreenName()+"photoupload.int";
            this.uri = new URI (this.url);
            this.host = uri.getHost();
            if (uri.getScheme().equalsIgnoreCase("https")){
                // https always uses port 443 and ignores any port in the URL; other schemes use
                // the URL's port, or 80 when it has none.
                this.port = 443;
                SSLContext sc = SSLContext.getInstance("TLS");
                // Null arguments select the default key managers, trust managers and random
                // source.
                sc.init(null, null, null);
                SSLSocket sslSocket = (SSLSocket) (sc.getSocketFactory()).createSocket( this.host, this.port);
                try {
                    sslSocket.startHandshake();
                } catch (IOException e) {
                    sslSocket.close();
                    throw e;
                }
                // A raw SSLSocket does not check the host name, so the default HTTPS verifier
                // checks the session here, and the socket is closed before the exception is
                // thrown.
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(this.host, sslSocket.getSession())) {
                    sslSocket.close();
                    throw new SSLPeerUnverifiedException("Hostname " + this.host + " not verified");
                }
                this.socket = sslSocket;
            }else{
                this.port = uri.getPort() <= 0 ? 80 : uri.getPort();
                this.socket = new Socket (this.host, this.port);
            }
            this.in = this.socket.getInputStream();
            this.out = this.socket.getOutputStream();
        }
        catch (Exception e)
        {
            // Any failure is rethrown as a plain Exception that keeps only the message.
            throw new Exception("Exception : "+e.getMessage());
        }
    }
    private void addHeaders() throws Exception
    {
        headerBuffer.clear();
        headerBuffer.put("\r\nPOST /"+SalesIQUtil.getCurrentScreenName()+"/photoupload.int HTTP/1.1\r\n");
        appendHeaderValue("Host", SSOConstants.getScheme());
        appendHeaderValue("Connection", "close");
        File file = new File(filepath);
        long fileLength = file.length();
        this.contentType = getMimeType(file);
        // The total is the part overhead plus the file size, cast to int; contentType has to be
        // set on the line above first, because getTotalBodyLength reads it.
        int totlength = (int)(getTotalBodyLength()+fileLength);
        appendHeaderValue("Content-Length", String.valueOf(totlength));
        appendHeaderValue("Origin", "https://"+SSOConstants.getScheme());
        appendHeaderValue("Content-Type", "multipart/form-data; boundary="+this.boundary );
        appendHeaderValue("authtoken", SalesIQUtil.getAuthtoken().trim());
        headerBuffer.put("\r\n");
        // flip sets the limit to the written position, so toString returns only the header text.
        headerBuffer.flip();
        writeBytes(headerBuffer.toString().getBytes("UTF-8"));

    }
    /**
     * Looks up the MIME type from the file URI's extension; an unknown extension gives null, which
     * is then written as "Content-Type:null".
     */
    public static String getMimeType(File file) {

        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
    private void addParam() throws IOException{
        // Writes the same fields, with the same values and in the same order, as
        // getTotalBodyLength counts.
        writeParam("authtoken", SalesIQUtil.getAuthtoken().trim(), out, boundary);
        writeParam("filetype", "userimg", out, boundary);
        writeParam("zid", ""+SalesIQUtil.getCurrentPortalUserID(), out, boundary);
        File file = new File(filepath);
        int fileLength = (int)file.length();
        // Kept in a field so closeStream can close it.
        this.fis = new FileInputStream(file);
        writeFile(fileLength,"photo.png",fis,out,boundary,contentType);
    }

    private void appendHeaderValue(String key, String value)
    {
        headerBuffer.put(key);
        headerBuffer.put(": ");
        headerBuffer.put(value);
        headerBuffer.put("\r\n");
    }
    /**
     * Turns a write IOException into WMSCommunicationException, which run's catch reports as an
     * upload error.
     */
    private void writeBytes(byte[] bytes) throws WMSCommunicationException
    {
        try
        {
            out.write(bytes);
            out.flush();
        }
        catch (IOException ioe)
        {
            throw new WMSCommunicationException("IOException on write");
        }
    }

    /**
     * Each resource is closed only if it was opened, so this is also safe after a connect that
     * failed early.
     */
    private void closeStream()
    {
        try {
            if(this.in != null)
            {
                this.in.close();
                this.in = null;
            }
            if(this.fis != null)
            {
                this.fis.close();
                this.fis = null;
            }
            if(this.out != null)
            {
                this.out.close();
                this.out = null;
            }
            if(this.socket != null)
            {
                this.socket.close();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
}
