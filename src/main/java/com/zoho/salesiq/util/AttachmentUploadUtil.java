/*
 * Uploads one chat attachment on its own thread as a hand-built multipart HTTP POST over a raw
 * socket, and reports progress and errors through local SALESIQRECEIVER broadcasts and the stored
 * message row. uploadFile records the file and message keys and starts the thread. run fetches an
 * OAuth token and, in its callback, calls doConnect, addHeaders and addParam in that order, since
 * each writes to the streams the earlier step opened. Content-Length is computed up front, so the
 * length helpers must mirror byte for byte what the writers emit.
 */
package com.zoho.salesiq.util;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.oauth.OAuthTokenCallback;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Each instance serves one upload, because a Thread can be started only once. A second uploadFile
 * call with a new name on the same instance makes start() throw IllegalThreadStateException.
 */
public class AttachmentUploadUtil extends Thread {

	private	String				boundary;
	private String				contentType;
	/**
	 * Holds the whole request head. CharBuffer.put throws BufferOverflowException if the headers,
	 * token included, exceed 1024 chars.
	 */
	private	CharBuffer			headerBuffer;
	private	FileInputStream		fis;
	private	String				url;
	private	URI					uri;
	private	String				filepath;
	private	String				host;
	private	String				fname;
	private	int					port;
	private	Socket				socket;
	private InputStream			in;
	private OutputStream		out;
	private	String				chid;
	private	long				time;
	
	private static final String LINE_FEED = "\r\n";
	public static final int	UPLOADED = 32;
	/**
	 * Names of uploads in flight, shared by all instances and threads. Removing a name while
	 * copyStream runs makes that upload abort.
	 */
	public static List<String> uploadList = Collections.synchronizedList(new ArrayList<>());
	
	public AttachmentUploadUtil(){
		// The multipart separator goes between parts and, with trailing dashes, closes the body,
		// so it must not occur inside any part.
		boundary = "SwA"+ Long.toString(System.currentTimeMillis()) + "SwA";
		headerBuffer = CharBuffer.allocate(1024);
		fis = null;
		host = null;
		port = -1;
		socket = null;
		in = null;
		out = null;
	}
	
	public void uploadFile(String fpath, String filename, String chid, long time) {
		filepath		= fpath;
		fname			= filename;
		this.chid		= chid;
		this.time		= time;
		// The static uploadList keys uploads by file name, and a name already listed is skipped.
		// The name is removed when the upload ends, whether it succeeded, failed or was cancelled.
		if(uploadList.contains(filename)) {
			return;
		}
		uploadList.add(fname);
		this.start();
	}
	
	public void run(){

		// All network work runs in the token callback, so the same token feeds both the
		// Authorization header and the Authorization form field.
		OAuthUtil.getOAuthToken(new OAuthTokenCallback() {

			@Override
			public void onComplete(String token) {
				try {
						doConnect();
						addHeaders(token);
						addParam(token);
						StringBuffer response = new StringBuffer();
						int read = -1;
						// Reads byte by byte until end of stream. The Connection: close header
						// asks the server to close the socket after replying, which ends this
						// loop.
						while((read = in.read()) >= 0)
							response.append((char)read);
						
						if(response.length() == 0) {
							Log.e(SSOConstants.getServiceName(), "Upload error ");
							uploadList.remove(fname);

							Intent cIntent = new Intent("SALESIQRECEIVER");
							cIntent.putExtra("module", "114");
							cIntent.putExtra("operation", "uploaderror");
							cIntent.putExtra("chid", chid);
							cIntent.putExtra("time", time);
							cIntent.putExtra("iserror", true);
							LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(cIntent);
						}
						// status code of the HTTP status line
						else if(!response.substring(9, 12).equals("200")) {
							Log.e(SSOConstants.getServiceName(), "Upload error ");
							uploadList.remove(fname);
							
							Intent cIntent = new Intent("SALESIQRECEIVER");
							cIntent.putExtra("module", "114");
							cIntent.putExtra("operation", "uploaderror");
							cIntent.putExtra("chid", chid);
							cIntent.putExtra("time", time);
							cIntent.putExtra("iserror", true);
							LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(cIntent);
						} else if(response.substring(9, 12).equals("200")) {
							// A 200 reply still counts as failed if its text contains error or
							// maxfilesize. Otherwise nothing is broadcast here, and success rests
							// on the progress and attach broadcasts already sent.
							if(response.toString().contains("error") || response.toString().contains("maxfilesize")) {
								Log.e(SSOConstants.getServiceName(), "Upload error ");
								uploadList.remove(fname);

								Intent cIntent = new Intent("SALESIQRECEIVER");
								cIntent.putExtra("module", "114");
								cIntent.putExtra("operation", "uploaderror");
								cIntent.putExtra("chid", chid);
								cIntent.putExtra("time", time);
								cIntent.putExtra("iserror", true);
								LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(cIntent);
							}
						}
	
					}
					catch (Exception e) {
						e.printStackTrace();
						Log.e(SSOConstants.getServiceName(), "Upload error " + e.getMessage());
						uploadList.remove(fname);

						Intent cIntent = new Intent("SALESIQRECEIVER");
						cIntent.putExtra("module", "114");
						cIntent.putExtra("operation", "uploaderror");
						cIntent.putExtra("chid", chid);
						cIntent.putExtra("time", time);
						cIntent.putExtra("iserror", true);
						LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(cIntent);
					}
					finally {
						// Runs on every path, so the name is freed and the streams are closed even
						// after an exception. The second remove after the catch simply finds
						// nothing.
						uploadList.remove(fname);
						closeStream();
					}
			}
		});
	}
	
	private void doConnect()
			throws Exception {
		try {
			url = ((SSOConstants.getServiceUrl()) + SalesIQUtil.getCurrentScreenName()) + "/upload.int";
			uri = new URI(url);
			host = uri.getHost();
			// For https the port is always 443, whatever port the URL names.
			if (uri.getScheme().equalsIgnoreCase("https")) {
				port = 443;
				SSLContext sslContext = SSLContext.getInstance("TLS");
				// Null arguments make the context use the platform's default key and trust
				// managers.
				sslContext.init(null, null, null);
				SSLSocketFactory socketFactory = sslContext.getSocketFactory();
				socket = socketFactory.createSocket(host, port);
				// A socket from SSLSocketFactory checks the certificate chain but not the host
				// name, so the default verifier compares the host against the session. Fetching
				// the session completes the handshake.
				if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, ((SSLSocket) socket).getSession())) {
					socket.close();
					throw new SSLPeerUnverifiedException("Hostname not verified: " + host);
				}
			} else {
				if (uri.getPort() <= 0) {
					port = 80;
				} else {
					port = uri.getPort();
				}
				socket = new Socket(host, port);
			}
			in = socket.getInputStream();
			out = socket.getOutputStream();
		} catch (Exception e) {
			// Any setup failure is rethrown as a plain Exception carrying only the message, which
			// run's catch reports as an upload error.
			throw new Exception("Exception : " + e.getMessage());
		}
	}
	
	
	private void addHeaders(String token) throws Exception {
		headerBuffer.clear();
		headerBuffer.put("\r\n");
		headerBuffer.put("POST /" + SalesIQUtil.getCurrentScreenName() + "/upload.int" + " HTTP/1.1\r\n");
		appendHeaderValue("Host", SSOConstants.getScheme());
		appendHeaderValue("Connection", "close");
		File file = new File(filepath);
		contentType = getMimeType(file);
		// When no MIME type is found, names containing jpg or png in these two casings fall back
		// to image/jpeg, png included.
		if((contentType == null || contentType.equalsIgnoreCase("null")) && (fname.contains("JPG") || fname.contains("jpg") || fname.contains("png") || fname.contains("PNG"))){
			contentType = "image/jpeg";
		}
		// Precomputed multipart overhead plus the raw file size, narrowed to int before it is
		// written.
		long contentLength = getTotalBodyLength(token) + file.length();
		appendHeaderValue("Content-Length", String.valueOf((int)contentLength));
		appendHeaderValue("Origin", "https://" + SSOConstants.getScheme());
		appendHeaderValue("Content-Type", "multipart/form-data; boundary=" + boundary);
		appendHeaderValue("Authorization", "Zoho-oauthtoken "+token);
		headerBuffer.put("\r\n");
		headerBuffer.flip();
		writeBytes(headerBuffer.toString().getBytes("UTF-8"));
	}

	private void addParam(String token) throws IOException,Exception {
		writeParam("sender",SalesIQUtil.getCurrentPortalUserWmsID(),out,boundary);
		writeParam("chid", chid, out, boundary);
		writeParam("mod", "att", out, boundary);
		writeParam("msgid", String.valueOf(time), out, boundary);
		writeParam("sid", SalesIQUtil.getCurrentSID(), out, boundary);
		writeParam("dname", SalesIQUtil.getCurrentPortalUserName(), out, boundary);
		writeParam("Authorization", "Zoho-oauthtoken "+token, out, boundary);
		File file = new File(filepath);
		fis = new FileInputStream(file);
		
		// Spaces become underscores here exactly as in getTotalBodyLength, which keeps the
		// measured file part in step with what is sent.
		writeFile((int)file.length(), fname.replace(' ', '_'),fis,out,boundary,contentType);
	}
	
	private void appendHeaderValue(String name, String value) {
		headerBuffer.put(name);
		headerBuffer.put(": ");
		headerBuffer.put(value);
		headerBuffer.put("\r\n");
	}
	
	public static String getMimeType(File file) {
        // MimeTypeMap returns null for an unknown or missing extension, and addHeaders' fallback
        // covers that case.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	}
	
	/**
	 * Sums each part's framing in the shape writeParam and writeFile produce. Parameter order
	 * differs from addParam, but the sum does not depend on order. The caller adds the file bytes
	 * separately.
	 */
	private int getTotalBodyLength(String token) {
		int i = 0;
		i = i + getParamLength("sender",SalesIQUtil.getCurrentPortalUserWmsID(),boundary);
		i = i + getParamLength("chid", chid, boundary);
		i = i + getParamLength("mod","att",boundary);
		i = i + getParamLength("dname",SalesIQUtil.getCurrentPortalUserName(),boundary);
		i = i + getParamLength("msgid",String.valueOf(time),boundary);
		i = i + getParamLength("sid",SalesIQUtil.getCurrentSID(),boundary);
		i = i + getParamLength("Authorization","Zoho-oauthtoken "+token,boundary);
		i += getFileLength(fname.replace(' ', '_'),boundary,contentType);
		return i;
	}
	
	/**
	 * Header strings are ASCII, so their char counts equal byte counts, while the value is counted
	 * by its encoded bytes. Example: a 19-char boundary (SwA, 13 millis digits, SwA) with name mod
	 * and value att gives 23 + 43 + 39 + 33 + 2 + 3 + 2 = 145.
	 */
	private int getParamLength(String name, String value, String boundary) {
		int length = 0;
		String boundaryLine = "--" + boundary + "\r\n";
		length = length + boundaryLine.length();
		String dispositionLine = "content-disposition:form-data; name=\"" + name + "\"\r\n";
		length = (length + dispositionLine.length()) + "Content-Type:text/plain;charset=UTF-8\r\n".length() +
		"Content-Transfer-Encoding: 8bit\r\n".length() +
		"\r\n".length() +
		value.getBytes().length +
		"\r\n".length();
		return length;
	}
	
	private void writeBytes(byte[] bytes) throws WMSCommunicationException {
		try {
			out.write(bytes);
			out.flush();
			return;
		} catch (IOException e) {
			throw new WMSCommunicationException("IOException on write");
		}
	}

	/**
	 * Counts the boundary and disposition lines, the Content-Type and transfer-encoding lines
	 * (either order), the blank line, the CRLF copyStream writes after the data, and the closing
	 * boundary. A null mimeType counts as the four chars "null", as concatenation writes it.
	 */
	private int getFileLength(String name, String boundary, String mimeType) {
		int length = 0;
		String boundaryLine = "--" + boundary + "\r\n";
		length = length + boundaryLine.length();
		String dispositionLine = "content-disposition:form-data;name=\"file1\";filename=\"" + name + "\"\r\n";
		length = (length + dispositionLine.getBytes().length) + ("Content-Type:" + mimeType + "\r\n").length() + "Content-Transfer-Encoding: binary\r\n".length() + "\r\n".length() + "\r\n".length() + ("--" + boundary + "--").length();
		return length;
	}

	private void writeParam(String name, String value, OutputStream out, String boundary) throws IOException {
		String boundaryLine = "--" + boundary + "\r\n";
		out.write(boundaryLine.getBytes());
		String dispositionLine = "content-disposition:form-data; name=\"" + name + "\"\r\n";
		out.write(dispositionLine.getBytes());
		out.write("Content-Type:text/plain;charset=UTF-8\r\n".getBytes());
		out.write("Content-Transfer-Encoding: 8bit\r\n".getBytes());
		out.write("\r\n".getBytes());
		out.write(value.getBytes());
		out.write("\r\n".getBytes());
		out.flush();
	}

	private void writeFile(int length, String name, FileInputStream fis, OutputStream out, String boundary, String mimeType) throws IOException,Exception {
		out.write(("--" + boundary + "\r\n").getBytes());
		out.write(("content-disposition:form-data;name=\"file1\";filename=\"" + name + "\"\r\n").getBytes());
		out.write("Content-Transfer-Encoding: binary\r\n".getBytes());
		out.write(("Content-Type:" + mimeType + "\r\n").getBytes());
		out.write("\r\n".getBytes());
		copyStream(length, fis, out);
		// Sent after copyStream has written the data and the closing boundary, before the server's
		// reply is read.
		Intent cIntent = new Intent("SALESIQRECEIVER");
		cIntent.putExtra("module", "114");
		cIntent.putExtra("operation", "updateattach");
		cIntent.putExtra("chid", chid);
		LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(cIntent);
	}

	/**
	 * Example for a 300000-byte file: step n's threshold is 10000·n. Step 1 only advances after
	 * the third 4096-byte chunk (12288). The chunk at 16384 then broadcasts prog 2, 20480 moves to
	 * step 3, and 24576 broadcasts prog 3. Each step is broadcast at most once. A file that fits
	 * in one chunk sends no progress broadcast.
	 */
	public void copyStream(int length, FileInputStream fis, OutputStream out) throws IOException,Exception{
		byte[] data = new byte[4096];
		boolean updated = false;
		int written = 0;
		// progress is tracked in steps of 1/30 of the file length
		int step = 1;
		while (true) {
			int bytes = fis.read(data);
			if (bytes != -1) {
				// upload was cancelled
				if(!uploadList.contains(fname)){
					throw new Exception();
				}
				out.write(data,0,bytes);
				out.flush();
				written += bytes;
				// The long cast keeps length*step from overflowing int for large files.
				if(step!=1 && written <= ((long)length*step)/30 && !updated){
					updated = true;
					
					Intent cIntent = new Intent("SALESIQRECEIVER");
					cIntent.putExtra("module", "114");
					cIntent.putExtra("operation", "updateuploadprogress");
					cIntent.putExtra("chid", chid);
					cIntent.putExtra("prog", step);
					cIntent.putExtra("time", time);
					LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(cIntent);
					
				} else if(written >= ((long)length*step)/30) {
					step+=1;
					updated = false;
				}
			} else {
				break;
			}
		}
		
		// Marks the stored message as fully uploaded before the closing CRLF and boundary are
		// sent.
		updateProgress(UPLOADED, chid, time);
		out.write(LINE_FEED.getBytes());
		String closingBoundary = "--" + boundary + "--";
		out.write(closingBoundary.getBytes());
		out.flush();
	}

	/**
	 * Closes input, file, output and socket in that order. An exception from one close skips the
	 * rest and is only printed.
	 */
	private void closeStream(){
			try{
				if (this.in != null) {
					this.in.close();
					this.in = null;
				}
				if (this.fis != null) {
					this.fis.close();
					this.fis = null;
				}
				if(this.out != null) {
					this.out.close();
					this.out = null;
				}
				if (this.socket != null) {
					this.socket.close();
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
	}
	
	public static void updateProgress(int progress, String chid, long time) {
		// Single quotes in chid are doubled to keep the SQL string literal intact. SOID and time
		// are inserted as they are.
		String query = "SELECT * FROM SIQ_MESSAGES WHERE SOID = '"+SalesIQUtil.getCurrentSOID()+"' AND CHID = '"+String.valueOf(chid).replace("'", "''")+"' AND TIME = '"+time+"'";
		int type = 0;
		Cursor cursor = null;
		String msg = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			// With no matching row, type stays 0 and msg stays null, so the update below is
			// skipped.
			if(cursor.getCount()>0) {
				cursor.moveToFirst();
				msg = cursor.getString(cursor.getColumnIndex("MSG"));
				type = cursor.getInt(cursor.getColumnIndex("TYPE"));
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		// only attachment (3) and image (4) messages carry upload state
		if((type == 3 || type == 4) && msg != null && !msg.trim().isEmpty()){
			Hashtable hweb = (Hashtable)HttpDataWraper.getObject(msg);
			
			// Once a message is recorded as UPLOADED, later progress values are ignored, so a late
			// step cannot overwrite completion.
			if(hweb.get("uploadprogress") != null && SalesIQUtil.getInteger(hweb.get("uploadprogress")).intValue() == UPLOADED) {
				return;
			}
			
			hweb.put("uploadprogress", progress);
			
			Uri msgUri = SalesIQContract.MessagesImpl.CONTENT_URI;
			ContentValues values = new ContentValues();
	
			values.put("MSG", HttpDataWraper.getString(hweb));
			// Writes the re-serialized MSG back through the content provider, matching the row by
			// the same SOID, time and chid as the query.
			CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), msgUri, values, "SOID=? AND TIME=? AND CHID=?", new String[]{SalesIQUtil.getCurrentSOID() + "", time + "", chid});
		}
	}
	
	/**
	 * Uses the same lookup as updateProgress. The error flag is the presence of the error key in
	 * MSG, set to an empty string or removed.
	 */
	public static void updateError(String chid, long time, boolean error) {
		String query = "SELECT * FROM SIQ_MESSAGES WHERE SOID = '"+SalesIQUtil.getCurrentSOID()+"' AND CHID = '"+String.valueOf(chid).replace("'", "''")+"' AND TIME = '"+time+"'";
		int type = 0;
		Cursor cursor = null;
		String msg = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if(cursor.getCount()>0) {
				cursor.moveToFirst();
				msg = cursor.getString(cursor.getColumnIndex("MSG"));
				type = cursor.getInt(cursor.getColumnIndex("TYPE"));
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}

		if((type == 3 || type == 4) && msg != null && !msg.trim().isEmpty()){
			Hashtable hweb = (Hashtable)HttpDataWraper.getObject(msg);
			
			if(!error) {
				hweb.remove("error");
			}
			else {
				hweb.put("error", "");
			}
			
			Uri msgUri = SalesIQContract.MessagesImpl.CONTENT_URI;
			ContentValues values = new ContentValues();
	
			values.put("MSG", HttpDataWraper.getString(hweb));
			CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), msgUri, values, "SOID=? AND TIME=? AND CHID=?", new String[]{SalesIQUtil.getCurrentSOID() + "", time + "", chid});
		}
	}
}
