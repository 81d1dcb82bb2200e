/*
 * Registers itself as a listener on DownloadManager2 and can start the given service class with
 * the ExoPlayer DownloadService INIT action. initializeService only starts the service. If Android
 * refuses to start it because the process is idle, the IllegalStateException is caught and logged
 * as a warning.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.exoplayer2.offline.DownloadService;

import java.util.HashMap;

public final class DownloadServiceStarter implements DownloadListener {
    public final DownloadManager2 downloadManager;
    public final Context context;
    public final Class serviceClass;
    public DownloadService service;

    public DownloadServiceStarter(Context context, DownloadManager2 downloadManager, Class serviceClass) {
        this.context = context;
        this.downloadManager = downloadManager;
        this.serviceClass = serviceClass;
        downloadManager.listeners.add(this);
    }

    public final void initializeService() {
        Class cls = this.serviceClass;
        Context context = this.context;
        try {
            HashMap map = DownloadService.e;
            context.startService(new Intent(context, cls).setAction("com.google.android.exoplayer.downloadService.action.INIT"));
        } catch (IllegalStateException unused) {
            Log.w("DownloadService", "Failed to restart (process is idle)");
        }
    }
}
