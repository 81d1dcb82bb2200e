/*
 * Keeps a single shared list of message ids whose attachments are being downloaded. It starts each
 * download as a FileDownload thread. That thread reads the list to see whether it has been
 * cancelled, and it removes its own id when it finishes.
 */
package com.zoho.livechat.android.utils;

import java.util.ArrayList;

public class FileDownloader {
	
	private static FileDownloader fileDownloader = null;
	private ArrayList<String> downloadfilesmap;
	
	public FileDownloader()
	{
		this.downloadfilesmap = new ArrayList<String>();
	}
	
	public static FileDownloader getInstance()
	{
		if(fileDownloader == null)
		{
			fileDownloader = new FileDownloader();
		}
		return fileDownloader;
	}
	
	public void downloadFile(String chatId, String messageId, String url, String fileName, long fileSize)
	{
		// A second request for a message that is still in the list is ignored.
		if(!isAlreadyDownloading(messageId))
		{
			downloadfilesmap.add(messageId);
			new FileDownload(chatId, messageId, url, fileName, fileSize).start();
		}
	}
	
	public boolean isAlreadyDownloading(String messageId)
	{
		return downloadfilesmap.contains(messageId);
	}
	
	public void remove(String messageId)
	{
		downloadfilesmap.remove(messageId);
	}
	
	/**
	 * Removing an id with remove is what makes the running download for it stop at its next chunk.
	 */
	public boolean isCancelDownload(String messageId)
	{
		return !downloadfilesmap.contains(messageId);
	}
}
