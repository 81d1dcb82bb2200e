/*
 * Collects the default settings for building a player. Suppliers for renderers, track selection,
 * media sources, load control and bandwidth are created from the given context or resource, and a
 * looper is chosen. Playback defaults are fixed: audio attributes, seek increments, live-playback
 * update intervals, clock and timeouts. The media source factory, load control and looper are the
 * only non-final configuration fields, so only these can be swapped after construction.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class PlayerBuilder {
   public final Context context;
   public final ComponentProvider analyticsCollector;
   public final IndexedSupplier renderersFactory;
   public final ContextSupplier trackSelectorFactory;
   public ComponentProvider mediaSourceFactory;
   public ComponentProvider loadControl;
   public final ContextSupplier bandwidthMeter;
   public Looper looper;
   public final AudioAttributes2 audioAttributes;
   public final boolean handleAudioBecomingNoisy;
   public final int wakeMode;
   public final SnapRange seekParameters;
   public final long seekBackIncrementMs;
   public final long seekForwardIncrementMs;
   public final LivePlaybackConfig livePlaybackConfiguration;
   public final MultiStrategyHolder clock;
   public final long releaseTimeoutMs;
   public final long detachSurfaceTimeoutMs;
   public boolean isEnabled;

   public PlayerBuilder(Context context, ResourceHolder2 resource) {
      super();
      IndexedSupplier renderers = new IndexedSupplier(resource, 3);
      ContextSupplier trackSelector = new ContextSupplier(context, 4);
      ContextSupplier mediaSource = new ContextSupplier(context, 5);
      SimpleSupplier load = new SimpleSupplier(3);
      ContextSupplier bandwidth = new ContextSupplier(context, 6);
      this.context = context;
      this.renderersFactory = renderers;
      this.trackSelectorFactory = trackSelector;
      this.mediaSourceFactory = mediaSource;
      this.loadControl = load;
      this.bandwidthMeter = bandwidth;
      // The analytics collector supplier is given this builder itself, so the builder's other
      // fields can be reached through it.
      this.analyticsCollector = new IndexedSupplier(this, 6);
      int sdkInt = TimeFormatUtil.SDK_INT;
      // The looper of the calling thread is used when one exists, otherwise the main looper, so a
      // builder created on a thread without a looper binds to the main thread.
      Looper current = Looper.myLooper();
      Looper chosen;
      if (current != null) {
         chosen = current;
      } else {
         chosen = Looper.getMainLooper();
      }

      this.looper = chosen;
      this.audioAttributes = AudioAttributes2.DEFAULT;
      this.wakeMode = 1;
      this.handleAudioBecomingNoisy = true;
      this.seekParameters = SnapRange.Zero;
      // Seek steps are 5000 ms backward and 15000 ms forward.
      this.seekBackIncrementMs = 5000L;
      this.seekForwardIncrementMs = 15000L;
      // The live-playback bounds come from 20 ms and 500 ms, passed through msToUs before being
      // stored in the configuration.
      long minUpdateInterval = TimeFormatUtil.msToUs(20L);
      long maxUpdateInterval = TimeFormatUtil.msToUs(500L);
      LivePlaybackConfig liveConfig = new LivePlaybackConfig(minUpdateInterval, maxUpdateInterval, 0);
      this.livePlaybackConfiguration = liveConfig;
      this.clock = MultiStrategyHolder.DEFAULT;
      // The release wait is 500 ms, and detaching a surface waits up to 2000 ms.
      this.releaseTimeoutMs = 500L;
      this.detachSurfaceTimeoutMs = 2000L;
   }
}
