package unnamed;

import com.zoho.salesiq.notification.workers.ChatNotificationWorker;

public final class WorkerVolumeProvider extends VolumeProvider {
    public final ChatNotificationWorker worker;

    public WorkerVolumeProvider(int volumeControl, int maxVolume, ChatNotificationWorker worker) {
        super(volumeControl, maxVolume);
        this.worker = worker;
    }

    @Override
    public void onAdjustVolume(int direction) {
        // A volume event in either direction stops the ringing; direction itself is never used.
        this.worker.stopRing();
        UiUtilHelpers.logFormatted(worker.notificationId, "Volume provide event received (", ")");
    }
}
