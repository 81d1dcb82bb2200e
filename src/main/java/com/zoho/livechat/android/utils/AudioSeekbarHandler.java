package com.zoho.livechat.android.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The audio messages' playback positions (milliseconds) and their rows' seek bar listeners, each
 * kept under the clip's key (its download URL). Used by AudioPlayer and
 * MessagesAudioViewHolder: the player's timer moves a clip's position, the row shows it.
 */
public class AudioSeekbarHandler {

    private static final Map<String, Integer> PROGRESS = Collections.synchronizedMap(new HashMap<String, Integer>());
    private static final Map<String, SeekBarListener> LISTENERS = Collections.synchronizedMap(new HashMap<String, SeekBarListener>());

    public interface SeekBarListener {
        /**
         * The clip's position; released tells that the player let the clip go (it ended or
         * another clip took the player), so the row shows its play action again.
         */
        void onProgress(int progress, boolean released);
    }

    /** The clip's kept position, 0 when none is kept. */
    public static int getProgress(String key) {
        Integer progress = PROGRESS.get(key);
        return progress == null ? 0 : progress;
    }

    public static void updateSeekProgress(String key, int progress) {
        PROGRESS.put(key, progress);
    }

    public static void setListener(String key, SeekBarListener listener) {
        LISTENERS.put(key, listener);
    }

    public static SeekBarListener getListener(String key) {
        return LISTENERS.get(key);
    }
}
