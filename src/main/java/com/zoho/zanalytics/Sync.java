package com.zoho.zanalytics;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * The Sync class provides methods to enable or disable periodic synchronization
 * of data using Android's WorkManager. It includes logic to enable or disable
 * the synchronization based on configuration flags, and sets up or cancels
 * periodic sync jobs using <code>WorkManager</code>.
 * <p>
 * This class is responsible for managing the synchronization lifecycle and
 * includes error handling for any non-fatal exceptions.
 * </p>
 */
class Sync {

    /**
     * Enables synchronization by using WorkManager to schedule a
     * periodic sync job. The sync work is set to run every 12 hours
     * with constraints requiring network connection and no low battery.
     * <p>
     * If the <code>zanal_config_sync_adapter</code> configuration flag is enabled,
     * it cancels any existing sync work before scheduling a new one.
     * </p>
     * <p>
     * Any exceptions encountered during the process are logged as non-fatal.
     * </p>
     */
    static void enable() {
        Utils.printLog("Sync Enabled.");
        try {
            // Nothing is scheduled unless the zanal_config_sync_adapter flag is on. With the flag
            // off, enable() only logs.
            if (ConfigLoaders.getStatus("zanal_config_sync_adapter")) {
                Constraints constraints = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build();

                WorkManager workManager = WorkManager.getInstance();
                workManager.cancelUniqueWork("syncWork");
                // Cancelling by tag also removes an earlier syncWorker request, since it carries
                // the same tag. Because of that, KEEP below enqueues the new request instead of
                // keeping the old one.
                workManager.cancelAllWorkByTag("syncWorkTag");

                // The 12-hour period is above WorkManager's 15-minute minimum for periodic work.
                PeriodicWorkRequest syncWorkRequest = new PeriodicWorkRequest.Builder(SyncWork.class, 12, TimeUnit.HOURS)
                        .setConstraints(constraints)
                        .addTag("syncWorkTag")
                        .build();

                workManager.enqueueUniquePeriodicWork("syncWorker", ExistingPeriodicWorkPolicy.KEEP, syncWorkRequest);
            }
        } catch (Exception e) {
            ZAnalyticsNonFatal.setNonFatalException(e);
        }

    }

    /**
     * Disables the synchronization by canceling any scheduled sync jobs.
     * The synchronization is stopped only if the <code>zanal_config_sync_adapter</code>
     * configuration flag is enabled.
     * <p>
     * Any exceptions encountered during the process are logged as non-fatal.
     * </p>
     */
    static void disable() {
        Utils.printLog("Sync Disabled");
        try {
            if(ConfigLoaders.getStatus("zanal_config_sync_adapter")) {
                WorkManager.getInstance().cancelUniqueWork("syncWork");
                // The tag cancel also covers the periodic syncWorker request enqueued by enable().
                WorkManager.getInstance().cancelAllWorkByTag("syncWorkTag");
            }

        } catch (Exception e) {
            ZAnalyticsNonFatal.setNonFatalException(e);
        }

    }
}
