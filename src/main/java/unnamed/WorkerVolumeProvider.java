/*
 * Relative-volume provider built from a maximum and a current volume; on any adjust request it
 * stops the worker's ringing and logs the event with its notification id.
 */
package unnamed;

import androidx.media.VolumeProviderCompat;

import com.zoho.salesiq.notification.workers.ChatNotificationWorker;

public final class WorkerVolumeProvider extends VolumeProviderCompat {
    public final ChatNotificationWorker worker;

    public WorkerVolumeProvider(int maxVolume, int currentVolume, ChatNotificationWorker worker) {
        super(VOLUME_CONTROL_RELATIVE, maxVolume, currentVolume);
        this.worker = worker;
    }

    @Override
    public void onAdjustVolume(int direction) {
        // Direction is ignored, so raising and lowering both stop the ring.
        this.worker.stopRing();
        UiUtilHelpers.logFormatted(worker.notificationId, "Volume provide event received (", ")");
    }
}
