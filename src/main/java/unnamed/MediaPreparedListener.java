/*
 * Forwards a media player's prepared event to one of two static handlers, picked by the kind given
 * at construction: 0 goes to the media service and any other value to the ring manager.
 */
package unnamed;

import android.media.MediaPlayer;

import com.zoho.salesiq.media.ui.MediaService;
import com.zoho.zsiqavlibrary.av.domain.audiomanager.ZohoCallsRingManager;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;

    public MediaPreparedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                MediaService.c(mediaPlayer);
                break;
            default:
                ZohoCallsRingManager.b(mediaPlayer);
                break;
        }
    }
}
