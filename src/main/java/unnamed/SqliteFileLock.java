package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;

public final class SqliteFileLock {
    public FileChannel channel;
    public final File lockFile;
    public final boolean useFileLock;
    public static final ThreadLockProvider threadLockManager = new ThreadLockProvider(null);
    public static final HashMap threadLocks = new HashMap();

    public SqliteFileLock(String str, File file, boolean z) {
        this.useFileLock = z;
        this.lockFile = file != null ? new File(file, str.concat("")) : null;
        this.threadLock = threadLockManager.getThreadLock(str);
    }

    public final Lock threadLock;

    public final void lock(boolean z) {
        this.threadLock.lock();
        if (z) {
            File file = this.lockFile;
            try {
                if (file == null) {
                    throw new IOException("No lock directory was provided.");
                }
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileChannel channel = new FileOutputStream(file).getChannel();
                channel.lock();
                this.channel = channel;
            } catch (IOException e) {
                this.channel = null;
                Log.w("SupportSQLiteLock", "Unable to grab file lock.", e);
            }
        }
    }

    public final void unlock() {
        try {
            FileChannel fileChannel = this.channel;
            if (fileChannel != null) {
                fileChannel.close();
            }
        } catch (IOException ignored) {
        }
        this.threadLock.unlock();
    }
}
