/*
 * Receives audio focus changes during a call and only logs them as readable names, leaving routing
 * and playback as they are.
 */
package unnamed;

import android.media.AudioManager;
import android.util.Log;

/**
 * The call's audio focus listener: focus changes are only logged, the call keeps its routing.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
        String typeOfChange;
        // Each known focus code maps to the name of its AudioManager constant. Any other value is
        // logged as AUDIOFOCUS_INVALID, so unexpected codes still produce a log line.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                typeOfChange = "AUDIOFOCUS_GAIN";
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                typeOfChange = "AUDIOFOCUS_GAIN_TRANSIENT";
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                typeOfChange = "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE";
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                typeOfChange = "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK";
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                typeOfChange = "AUDIOFOCUS_LOSS";
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                typeOfChange = "AUDIOFOCUS_LOSS_TRANSIENT";
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                typeOfChange = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
                break;
            default:
                typeOfChange = "AUDIOFOCUS_INVALID";
                break;
        }
        Log.d("AppRTCAudioManager", "onAudioFocusChange: " + typeOfChange);
    }
}
