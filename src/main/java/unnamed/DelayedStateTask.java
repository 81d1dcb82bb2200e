/*
 * Deferred action whose behaviour depends on kind. Kind 0 stops an EncoderImpl: it fixes the stop
 * end of its time range and then finishes the stop either at once or after a timed wait. Any other
 * kind passes the two stored longs to PushNotificationFragmentV2.updateUploadProgress. The target
 * object is cast according to kind, so kind and target type must match.
 */
package unnamed;

import android.util.Range;

import com.zoho.salesiq.presentation.visitorhistory.fragments.PushNotificationFragmentV2;

import java.util.concurrent.TimeUnit;

public final class DelayedStateTask implements Runnable
{
	/**
	 * Requested stop time; -1 means none was given, and the current time is used instead.
	 */
	public final long expectedStopTime;
	
	public final long now;
	
	public final Object target;
	
	/**
	 * Selects the branch in run: 0 for the encoder stop, anything else for the upload-progress
	 * update.
	 */
	public final int kind;

	public DelayedStateTask(final Object target, final long expectedStopTime, final long now, final int kind)
	{
		this.kind = kind;
		this.target = target;
		this.expectedStopTime = expectedStopTime;
		this.now = now;
	}

	@Override
	public final void run()
	{
		switch (this.kind)
		{
			case 0: {
				final EncoderImpl target = (EncoderImpl) this.target;
				final String a = target.tag;
				// Ordinals 0, 3 and 7 are ignored. 1 and 2 begin a stop, 4 and 5 go back to
				// CONFIGURED, and 6 and 8 throw because the encoder is released.
				switch (target.state.ordinal()) {
					case 0:
					case 3:
					case 7:
						break;
					case 1:
					case 2: {
						// The state before STOPPING is kept, because the PAUSED check below needs
						// it.
						final EncoderState t = target.state;
						target.setState(EncoderState.STOPPING);

						// The lower bound of timeRange is the start time. A value of
						// Long.MAX_VALUE means no start was ever recorded.
						final Long n = (Long) target.timeRange.getLower();
						final long longValue = n;
						if (longValue == Long.MAX_VALUE)
						{
							throw new AssertionError("There should be a \"start\" before \"stop\"");
						}
						// A stop time earlier than the start falls back to now. For example, with
						// start 500 and expected 300, a warning is logged and now is used.
						long n2 = this.expectedStopTime;
						if (n2 != -1L)
						{
							if (n2 < longValue)
							{
								CanvasKt.warn(a, "The expected stop time is less than the start time. Use current time as stop time.");
								n2 = this.now;
							}
						}
						else
						{
							n2 = this.now;
						}
						// Now itself can still be before the start, and that is treated as a
						// broken invariant.
						if (n2 < longValue)
						{
							throw new AssertionError("The start time should be before the stop time.");
						}
						target.timeRange = Range.create(n, n2);
						CanvasKt.debug(a, "Stop on ".concat(ColorMath.formatTimestamp(n2)));
						// A paused encoder that has a pausedTask completes its stop immediately.
						// Otherwise pendingStop is set, and EncoderTask kind 1 is scheduled after
						// one second, with its future kept in stopTimeoutFuture.
						if (t == EncoderState.PAUSED && target.pausedTask != null) {
							target.completeStop();
							break;
						}
						target.pendingStop = true;
						target.stopTimeoutFuture = HandlerFactory2.getScheduler().schedule(new EncoderTask(target, 1), 1000L, TimeUnit.MILLISECONDS);
						break;
					}
					case 4:
					case 5: {
						target.setState(EncoderState.CONFIGURED);
						break;
					}
					case 6:
					case 8: {
						throw new IllegalStateException("Encoder is released");
					}
					default:
						throw new IllegalStateException("Unknown state: " + target.state);
				}
				return;
			}
			default: {
				PushNotificationFragmentV2.updateUploadProgress((PushNotificationFragmentV2) this.target, this.expectedStopTime, this.now);
				return;
			}
		}
	}
}
