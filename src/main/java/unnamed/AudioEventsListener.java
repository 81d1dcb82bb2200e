package unnamed;

import java.util.Set;

/**
 * Told by AudioRouter when the selected device or the set of available devices changes.
 */
public interface AudioEventsListener {
    void onAudioDevicesChanged(AudioDevice selectedDevice, Set<AudioDevice> availableDevices);
}
