/*
 * Downloads one message attachment on its own thread and writes it to the disk file that
 * ImageUtils gives for fName. Message extras and progress are updated through MessagesUtil along
 * the way. It is started by FileDownloader, which records the message id first. On each read,
 * copyStream checks whether that id is still recorded, which is how a download gets cancelled.
 * When the thread ends, it always clears the progress and removes the id from FileDownloader,
 * whether the download succeeded, failed or was cancelled.
 */
package com.zoho.livechat.android.utils;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.listeners.OperatorImageListener;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownload extends Thread{
	private String url;
	private String fName;
	/**
	 * Expected size in bytes, stored as a double so the percentage is worked out without integer
	 * division. A value of 0 turns off progress reporting and cancellation checks.
	 */
	private double fSize;
	private String messageId;
	private String chatId;

	private OperatorImageListener imageListener = null;
	private Boolean fetchDefaultImage = false;


	public FileDownload(String chatId,String messageId, String url, String fName, long fSize)
	{
		this.url = url;
		this.fName = fName;
		this.fSize = fSize;
		this.chatId=chatId;
		this.messageId = messageId;
	}

	public void run()
	{
		InputStream input = null;
		HttpURLConnection urlConnection = null;
		try
		{
			// Sets empty extras before connecting. Any failure below replaces them with null.
			MessagesUtil.updateMessageExtras(chatId,messageId,new Message.Extras());
			URL url = new URL(this.url);
			urlConnection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
			urlConnection.setConnectTimeout(30000);
			urlConnection.setReadTimeout(30000);
			urlConnection.setInstanceFollowRedirects(true);
			if(urlConnection.getResponseCode()==200)
			{
                input = urlConnection.getInputStream();
                writeAttachtoFile(input);
            }
			else
	        {
				MessagesUtil.updateMessageExtras(chatId,messageId,null);
				// The listener is called at most once and then cleared, so it is not notified
				// twice.
				if(imageListener!=null) {
                    if(fetchDefaultImage) {
                        imageListener.onSuccess(MobilistenInitProvider.application().getResources().getDrawable(R.drawable.salesiq_operator_default_light));
                    } else {
                        imageListener.onSuccess(null);
                    }
                    imageListener = null;
                }
	        }
		}
		catch (Exception e)
		{
			// Also reached when a cancellation's IOException comes up through writeAttachtoFile.
			MessagesUtil.updateMessageExtras(chatId,messageId,null);
		}
		finally
		{
			MessagesUtil.updateMessageProgress(chatId,messageId,null);
			// Removing the id lets a later downloadFile call for the same message start a new
			// download.
			FileDownloader.getInstance().remove(messageId);
			try {
				if(input != null)
					input.close();
			} catch(Exception e) {
				LiveChatUtil.log(e);
			}
			if(urlConnection != null)
				urlConnection.disconnect();
		}
	}

	private void writeAttachtoFile(InputStream inputStream) throws Exception
	{
		File fileName = null;
		FileOutputStream fos = null;
		try
		{
			// An existing file is deleted and created again, so the new download never lands on
			// top of old content.
			fileName = ImageUtils.INSTANCE.getFileFromDisk(fName);
			if (!fileName.exists())
				fileName.createNewFile();
			else
			{
				fileName.delete();
				fileName.createNewFile();
			}
			fos = new FileOutputStream(fileName);
			copyStream (inputStream, fos);
		}
		catch (Exception e)
		{
			// The partial file is deleted so that a failed or cancelled download leaves no
			// truncated attachment on disk.
			if(fileName!=null)
			{
				fileName.delete();
			}
			throw new Exception (e);
		}
		finally
		{
			if(fos!=null)
			{	
				try 
				{
					fos.close();
				} catch (Exception e) 
				{
					Log.e(DeviceConfig.getLogName(),e.getMessage());
				}
			}	
		}
	}

	/**
	 * Copies the stream in 8 KB chunks. After each chunk it reports the percentage, but only when
	 * it changes. For example, 8192 of 20000 bytes gives (8192/20000)*100 = 40.96, reported as 40.
	 * Once the percentage reaches 100, it applies the extras looked up by fName.
	 */
	private void copyStream(InputStream input, OutputStream output) throws IOException
	{
		int percentage = -1;
		boolean progressCompleted = false;
		byte[] buffer = new byte[8192];
		int total = 0;
		int count;
		while ((count = input.read(buffer)) != -1)
		{
			output.write(buffer, 0, count);
			if(this.fSize!=0)
			{
				total += count;
				int newpercentage = (int)((total/this.fSize)*100);
				if(this.chatId != null && !this.messageId.isEmpty() && percentage != newpercentage)
				{
					MessagesUtil.updateMessageProgress(chatId,messageId,newpercentage);
					percentage = newpercentage;
				}
				if(newpercentage == 100)
				{
					progressCompleted = true;
					Message.Extras extras = MessagesUtil.getMessageExtras(fName);
					if(extras != null) {
						MessagesUtil.updateMessageExtras(chatId,messageId,extras);
					}
				}
				// cancellation is only checked while the expected size has not been reached
				if(total>this.fSize || progressCompleted)
				{
					// When the total is at or past the bytes that newpercentage stands for, the
					// flag is reset. Later chunks then go back to the cancellation check unless
					// the total has already gone beyond fSize.
					if(total >= (this.fSize*newpercentage)/100)
					{
						progressCompleted = false;
					}
				}
				else
				{
					if(FileDownloader.getInstance().isCancelDownload(messageId))
					{
						// Thrown when FileDownloader no longer lists this message id, meaning it
						// was removed while the download was running.
						throw new IOException();
					}
				}
			}
		}
		output.flush();
	}
}
