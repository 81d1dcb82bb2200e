/*
 * Thin static wrappers over Android framework calls: accessibility timeouts, overscroll render
 * nodes, playback-capture builders, transition visibility and a trace counter. Each method
 * forwards its arguments to one platform call, so callers reach these APIs in a single place.
 */
package unnamed;

import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;
import android.os.Trace;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

public abstract class AndroidApi {

    /**
     * Asks the system for a timeout that suits content with both icons and text, so the user's
     * accessibility timeout preference can lengthen originalTimeout.
     */
    public static int getRecommendedTimeout(AccessibilityManager manager, int originalTimeout) {
        return manager.getRecommendedTimeoutMillis(originalTimeout, AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
    }


    /**
     * Each call makes a new, separate node; the string only labels it for debugging.
     */
    public static RenderNode createOverscrollNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static AudioPlaybackCaptureConfiguration.Builder createCaptureConfigBuilder(MediaProjection mediaProjection) {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }

    /**
     * The add methods return the builder they were given, so calls chain, e.g.
     * addGameUsage(addMediaUsage(createCaptureConfigBuilder(p))) captures media and game audio.
     */
    public static AudioPlaybackCaptureConfiguration.Builder addMediaUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
    }

    public static AudioPlaybackCaptureConfiguration.Builder addGameUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_GAME);
    }

    public static AudioPlaybackCaptureConfiguration.Builder addUnknownUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
    }

    public static void setTransitionVisibilityCompat(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    /**
     * Publishes value under the fixed "RenderWindow" counter name in system traces.
     */
    public static void setTraceCounter(long value) {
        Trace.setCounter("RenderWindow", value);
    }

    /**
     * Places the node at the origin, so width and height become its right and bottom edges.
     */
    public static void setNodeSize(RenderNode node, int width, int height) {
        node.setPosition(0, 0, width, height);
    }
}
