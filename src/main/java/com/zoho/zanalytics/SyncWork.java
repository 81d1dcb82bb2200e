package com.zoho.zanalytics;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zoho.zanalytics.corePackage.AppFlags;

/**
 * The SyncWork class is a worker class that performs synchronization of data.
 * It extends the Worker class from the WorkManager library to handle background tasks.
 * This class is responsible for starting the synchronization process and disabling future sync work.
 * <p>
 * The sync operation is triggered only when there are no active activities in the application
 * and the application context is not null.
 * </p>
 */
public class SyncWork extends Worker {

    /**
     * Constructs a new <code>SyncWork</code> instance.
     * This constructor is used to initialize the Worker with the provided context and parameters.
     *
     * @param context the application context
     * @param params the parameters for the WorkManager
     */
    public SyncWork(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Performs the actual work of the sync operation.
     * This method is called when the WorkManager executes the sync task.
     * It checks whether there are any active activities and if not,
     * it starts the synchronization process through <code>SyncManager.startSync()</code>
     * and disables future sync attempts using <code>Sync.disable()</code>.
     *
     * @return a Result indicating the success of the work
     */
    @Override
    public ListenableWorker.Result doWork() {
        // Sync runs only when a context is set and no activity is counted as open. Otherwise the
        // run does nothing but still returns success, so WorkManager does not retry it and the
        // schedule stays.
        if(Utils.getContext() != null && AppFlags.totalActivityCount <= 0)
        {
            SyncManager.startSync();
            // This cancels the tagged periodic request, including the one running now, when the
            // config flag is on. So one sync happens per enable() call.
            Sync.disable();
        }
        return ListenableWorker.Result.success();
    }
}
