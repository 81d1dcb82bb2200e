/*
 * Manages a subfolder of the app cache, using external cache storage when it is available and
 * internal cache otherwise. The constructor and getDirectory create the folder when it is missing.
 * createSafeFile and deleteSafeFile act only on paths whose canonical form contains the folder
 * name, and clearDirectory empties a folder tree recursively.
 */
package unnamed;

import android.content.Context;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;

public final class ChatCacheManager {
    public final File directory;

    public ChatCacheManager(Context context) {
        File dir = null;
        // getExternalCacheDir returns null when shared storage is unavailable, hence the fallback.
        if (context.getExternalCacheDir() != null) {
            dir = context.getExternalCacheDir();
        } else {
            dir = context.getCacheDir();
        }
        dir = new File(dir, "Mobilisten");
        directory = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void createSafeFile(File file) {
        try {
            // The canonical form resolves ".." segments and symbolic links before the name check;
            // any error is logged and swallowed.
            String canonicalPath = file.getCanonicalPath();
            if (canonicalPath.contains("Mobilisten")) {
                file.createNewFile();
            }
        } catch (Throwable e) {
            LiveChatUtil.log(e);
        }
    }

    public static void deleteSafeFile(File file) {
        try {
            String canonicalPath = file.getCanonicalPath();
            if (canonicalPath.contains("Mobilisten")) {
                file.delete();
            }
        } catch (Throwable e) {
            LiveChatUtil.log(e);
        }
    }

    /**
     * A null argument means the managed folder. Returns true when the target is absent and false
     * when it is a plain file or listing throws; only the contents are deleted, and the results of
     * individual deletes are ignored.
     */
    public final boolean clearDirectory(Context context, File file) {
        if (file == null) {
            file = directory;
        }
        if (file == null) {
            file = context.getCacheDir();
        }

        if (!file.exists()) {
            return true;
        }
        if (!file.isDirectory()) {
            return false;
        }

        try {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (child.isFile()) {
                        child.delete();
                    } else if (child.isDirectory()) {
                        // Subfolders are emptied first because File.delete cannot remove a
                        // non-empty directory.
                        clearDirectory(context, child);
                        child.delete();
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public final File getDirectory() {
        File dir = directory;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
