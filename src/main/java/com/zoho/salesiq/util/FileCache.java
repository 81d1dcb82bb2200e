package com.zoho.salesiq.util;

import android.content.Context;

import java.io.File;

/**
 * To store the downloaded image file in local storage
 * @see    java.io.File
 */
public class FileCache {
	
    private File cacheDir;
    
    /**
     * getExternalCacheDir returns null when external storage is unavailable. cacheDir then stays
     * null, and new File(null, name) resolves the name as a bare relative path.
     */
    public FileCache(Context context){
        //Find the dir to save cached images
        cacheDir=context.getExternalCacheDir();
        if (cacheDir != null && !cacheDir.exists()){
        		cacheDir.mkdirs();
        }
    }

    
	public File getCacheDir() {
		return cacheDir;
	}


	/**
	 * Returns null when nothing is cached under lsuid, so callers must check.
	 */
	public File getFile(String lsuid){
        //I identify images by lsuid so file's name is unique
        File f=new File(getCacheDir(), lsuid);
        if(f.exists()) { 
        	return f;
        }
        return null;
    }
    
    
    public void renameFile(String oFileName, String nFileName) {
    	 File oldFile=new File(getCacheDir(), oFileName);
    	 File newFile=new File(getCacheDir(), nFileName);
    	 // Does nothing when the source file is missing.
    	 if(!oldFile.exists()) {
    		 return ;
    	 }
    	 oldFile.renameTo(newFile);
    }
}
