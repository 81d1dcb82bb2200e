/*
 * Serves two unrelated roles, chosen by the constructor. As an animation it repeats a bounded
 * animation a fixed number of times, after shifting play time by an offset, either restarting each
 * cycle or running odd cycles backwards. Every time-based call maps play time through
 * adjustPosition and resolveBoundary before delegating. As a task listener it turns a finished
 * Play services Task into a timing report for an API manager, with the same fields reused as
 * method key, manager, connection key, start time and start elapsed time.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class RepeatingTimeline implements TimedAnimation, TaskCompleteListener {
    public final int iterationCount;
    public final Object delegate;
    public final Object repeatMode;
    public final long cycleDurationUs;
    public final long offsetUs;

    public RepeatingTimeline(int iterationCount, BoundedField animation, RepeatBehavior repeatMode, long offsetMs) {
        this.iterationCount = iterationCount;
        this.delegate = animation;
        this.repeatMode = repeatMode;
        // The two bounds are added and scaled by 1,000,000 to give one cycle, and the offset is
        // scaled by the same factor; bounds 0 and 300 give a cycle of 300,000,000. Fewer than one
        // iteration aborts construction.
        if (iterationCount >= 1) {
            this.cycleDurationUs = (animation.getMaximumValue() + animation.getMinimumValue()) * 1000000L;
            this.offsetUs = offsetMs * 1000000L;
            return;
        }
        throw new IllegalArgumentException("Iterations count can't be less than 1");
    }

    @Override
    public final boolean isInfinite() {
        return false;
    }

    @Override
    public final StateFlowHolder getEndValue(StateFlowHolder start, StateFlowHolder end, StateFlowHolder startVelocity) {
        // The end value is the interpolation at the total duration returned by getDurationUs.
        return interpolateAtTime(getDurationUs(start, end, startVelocity), start, end, startVelocity);
    }

    @Override
    public final void onComplete(Task task) {
        // Reporting needs the manager's shouldReport and either no telemetry config or an enabled
        // one. If not, or if no client is registered for the key, or the client is not the Play
        // services class a, nothing is sent.
        if (((ApiManager) this.delegate).shouldReport()) {
            TelemetryConfig config = (TelemetryConfig) FragmentRef.getInstance().config;
            if (config == null || config.enabled) {
                ApiManager apiManager = (ApiManager) this.delegate;
                ConnectionKey connectionKey = (ConnectionKey) this.repeatMode;
                ClientInfo clientInfo = (ClientInfo) apiManager.clients.get(connectionKey);
                if (clientInfo != null) {
                    ConnectionHolder holder = clientInfo.client;
                    if (holder instanceof com.google.android.gms.common.internal.a) {
                        com.google.android.gms.common.internal.a gmsClient = (com.google.android.gms.common.internal.a) holder;
                        // Timing is on only when a positive start time was given; a config can
                        // switch it off, and a header can replace the decision.
                        boolean timingEnabled = this.cycleDurationUs > 0L;
                        int errorCode = 0;
                        int clientVersion = gmsClient.u;
                        int statusCode = 100;
                        int configVersion;
                        int batchPeriodMs;
                        int maxBatchSize;
                        if (config != null) {
                            timingEnabled &= config.timingEnabled;
                            batchPeriodMs = config.batchPeriodMs;
                            maxBatchSize = config.maxBatchSize;
                            configVersion = config.version;
                            // When the client has a container z and c() returns false, the
                            // per-method header decides: without a header no report is sent at
                            // all; with one, its timing flag and call limit apply.
                            if (gmsClient.z != null && !gmsClient.c()) {
                                ParcelHeader header = resolveHeader(clientInfo, gmsClient, this.iterationCount);
                                if (header == null) {
                                    return;
                                }
                                timingEnabled = header.timingEnabled && this.cycleDurationUs > 0L;
                                maxBatchSize = header.maxCalls;
                            }
                        } else {
                            // Without a config the report uses version 0, at most 100 entries per
                            // batch and a 5000 ms batch period.
                            configVersion = 0;
                            maxBatchSize = 100;
                            batchPeriodMs = 5000;
                        }
                        ApiManager reportManager = (ApiManager) this.delegate;
                        // -1 marks elapsed time as not measured, and it stays -1 when timing is
                        // off.
                        int elapsedMs = -1;
                        // When task.j() returns true, the status is 0 and the error code stays 0.
                        if (task.j()) {
                            statusCode = 0;
                        } else if (!((PendingTask) task).canceled) {
                            Exception exception = task.getException();
                            if (exception instanceof StatusException) {
                                Status status = ((StatusException) exception).getStatus();
                                // The status code comes from the status field a, and the error
                                // code from its resolution, or -1 when there is none.
                                statusCode = status.a;
                                ConnectionResolution resolution = status.d;
                                if (resolution != null) {
                                    errorCode = resolution.errorCode;
                                } else {
                                    errorCode = -1;
                                }
                            } else {
                                // Any other exception type is reported as status 101.
                                statusCode = 101;
                                errorCode = -1;
                            }
                        } else {
                            // For a canceled task the status keeps its initial 100 and the error
                            // code is -1.
                            errorCode = -1;
                        }
                        long startTime;
                        long currentTimeMillis;
                        if (timingEnabled) {
                            startTime = this.cycleDurationUs;
                            long startElapsed = this.offsetUs;
                            currentTimeMillis = System.currentTimeMillis();
                            // Elapsed time is the elapsed-realtime clock minus the stored start,
                            // cut to int; a start of 10,000 with the clock at 10,250 gives 250.
                            elapsedMs = (int) (SystemClock.elapsedRealtime() - startElapsed);
                        } else {
                            startTime = 0L;
                            currentTimeMillis = 0L;
                        }
                        int iterations = this.iterationCount;
                        TimingReport report = new TimingReport(iterations, statusCode, errorCode, startTime, currentTimeMillis, null, null, clientVersion, elapsedMs);
                        TimingMessage message = new TimingMessage(report, configVersion, batchPeriodMs, maxBatchSize);
                        Handler handler = reportManager.handler;
                        // Message code 18 carries the TimingMessage to the manager's handler,
                        // which processes it on that handler's thread.
                        handler.sendMessage(handler.obtainMessage(18, message));
                    }
                }
            }
        }
    }

    /**
     * Maps play time to a position inside one cycle; shifted times at or below 0 give 0. With
     * cycle 1000, 3 iterations, offset 0 and play time 1300, the iteration index is 1: Restart
     * gives 300, and the other mode gives 2000 − 1300 = 700.
     */
    public long adjustPosition(long playTime) {
        long shifted = playTime + this.offsetUs;
        if (shifted <= 0) {
            return 0;
        }
        long cycle = this.cycleDurationUs;
        // Clamping to iterationCount − 1 keeps the index on the last iteration for times past the
        // end.
        long min = Math.min(shifted / cycle, ((long) this.iterationCount) - 1);
        // Reverse mode plays odd iterations backwards.
        if (((RepeatBehavior) this.repeatMode) == RepeatBehavior.Restart || min % 2 == 0) {
            return shifted - (min * cycle);
        }
        return ((min + 1) * cycle) - shifted;
    }

    public StateFlowHolder resolveBoundary(long playTime, StateFlowHolder start, StateFlowHolder startVelocity, StateFlowHolder end) {
        // Past the first cycle, the start velocity is replaced by the value interpolated at the
        // end of that cycle. That inner call's shifted time equals the cycle exactly, so it takes
        // the other branch and the recursion stops after one level.
        if (playTime + this.offsetUs > this.cycleDurationUs) {
            return interpolateAtTime(this.cycleDurationUs - this.offsetUs, start, end, startVelocity);
        }
        return startVelocity;
    }

    @Override
    public final StateFlowHolder interpolateAtTime(long playTime, StateFlowHolder start, StateFlowHolder end, StateFlowHolder startVelocity) {
        return ((BoundedField) this.delegate).interpolate(adjustPosition(playTime), start, end, resolveBoundary(playTime, start, startVelocity, end));
    }

    @Override
    public final StateFlowHolder getAnimatedValue(long playTime, StateFlowHolder start, StateFlowHolder end, StateFlowHolder startVelocity) {
        return ((BoundedField) this.delegate).animate(adjustPosition(playTime), start, end, resolveBoundary(playTime, start, startVelocity, end));
    }

    @Override
    public final long getDurationUs(StateFlowHolder start, StateFlowHolder end, StateFlowHolder startVelocity) {
        // Three cycles of 1000 with offset 200 give 2800.
        return (((long) this.iterationCount) * this.cycleDurationUs) - this.offsetUs;
    }

    /**
     * The telemetry constructor does no iteration check and stores every value as given.
     */
    public RepeatingTimeline(ApiManager manager, int iterationCount, ConnectionKey key, long startTime, long startElapsed) {
        this.delegate = manager;
        this.iterationCount = iterationCount;
        this.repeatMode = key;
        this.cycleDurationUs = startTime;
        this.offsetUs = startElapsed;
    }

    /**
     * Returns the container's header only if it exists, is enabled, permits the method key and the
     * client is still under its call limit. An allow list, when present, is the only list checked
     * and must contain the key; otherwise a block list must not contain it. Allowed {3, 5} with
     * key 4 gives null; with no lists and invocationCount 2 under maxCalls 3, the header is
     * returned.
     */
    public static ParcelHeader resolveHeader(ClientInfo clientInfo, com.google.android.gms.common.internal.a gmsClient, int methodKey) {
        ParcelableContainer container = gmsClient.z;
        ParcelHeader header = container == null ? null : container.header;
        if (header == null) {
            return null;
        }
        if (!header.enabled) {
            return null;
        }
        int[] allowed = header.allowedMethods;
        boolean found = false;
        if (allowed != null) {
            int index = 0;
            while (true) {
                if (index >= allowed.length) {
                    break;
                } else if (allowed[index] != methodKey) {
                    index++;
                } else {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return null;
            }
        } else {
            int[] blocked = header.blockedMethods;
            if (blocked != null) {
                int index = 0;
                while (true) {
                    if (index >= blocked.length) {
                        break;
                    } else if (blocked[index] != methodKey) {
                        index++;
                    } else {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    return null;
                }
            }
        }
        // A count equal to maxCalls already counts as over the limit.
        if (clientInfo.invocationCount < header.maxCalls) {
            return header;
        }
        return null;
    }
}
