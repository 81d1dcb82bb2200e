/*
 * Mutable holder for capture-session setup: a template, input configuration and session parameters
 * that can be reassigned, plus output, callback and listener collections that start empty and are
 * never replaced.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class CaptureSessionState {
    public SessionTemplate template;
    public InputConfiguration inputConfiguration;
    public SessionParameters sessionParameters;
    /**
     * As a LinkedHashSet, it keeps outputs in insertion order and ignores an output equal to one
     * already added.
     */
    public final LinkedHashSet outputConfigs = new LinkedHashSet<>();
    public final CaptureRequestBuilder requestBuilder = new CaptureRequestBuilder();
    public final ArrayList deviceCallbacks = new ArrayList<>();
    public final ArrayList sessionCallbacks = new ArrayList<>();
    public final ArrayList errorListeners = new ArrayList<>();
}
