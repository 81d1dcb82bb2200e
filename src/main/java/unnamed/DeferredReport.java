/*
 * Packages a decoder analytics report as a Runnable so it can be run later. run casts owner to
 * RendererEventDispatcher without checking, so the owner must be of that type. kind picks the
 * event id and the flag passed to DecoderEventCallback. tag, startTime and endTime pass through
 * unchanged.
 */
package unnamed;

public final class DeferredReport implements Runnable {
   
   // 0 sends event 1009, otherwise event 1021
   public final int kind;
   
   public final Object owner;
   
   public final String tag;
   
   public final long startTime;
   
   public final long endTime;
   
   /**
    * The constructor takes endTime before startTime, so callers must pass them in that order.
    */
   public DeferredReport(final Object owner, final String tag, final long endTime, final long startTime, final int kind) {
      super();
      this.kind = kind;
      this.owner = owner;
      this.tag = tag;
      this.endTime = endTime;
      this.startTime = startTime;
   }
   
   @Override
   public final void run() {
      final int kind = this.kind;
      final RendererEventDispatcher dispatcher = (RendererEventDispatcher) this.owner;
      switch (kind) {
         default: {
            final RendererEventSink listener = dispatcher.listener;
            final int level = AnalyticsConfig.level;
            final AnalyticsDispatcher analytics = listener.player.analytics;
            // The event time is read when run executes, not when the report was created.
            final EventMoment eventTime = analytics.currentEventTime();
            // A nonzero kind sends event id 1021 with callback flag 1.
            analytics.sendEvent(eventTime, 1021, new DecoderEventCallback(eventTime, this.tag, this.startTime, this.endTime, 1));
            return;
         }
         case 0: {
            final RendererEventSink listener = dispatcher.listener;
            final int level = AnalyticsConfig.level;
            final AnalyticsDispatcher analytics = listener.player.analytics;
            final EventMoment eventTime = analytics.currentEventTime();
            // Kind 0 sends event id 1009 with callback flag 0. DecoderEventCallback receives
            // startTime before endTime, the reverse of the constructor's order.
            analytics.sendEvent(eventTime, 1009, new DecoderEventCallback(eventTime, this.tag, this.startTime, this.endTime, 0));
         }
      }
   }
}
