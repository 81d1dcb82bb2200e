/*
 * Callbacks for load events of a media stream, each tagged with a window index and a period id:
 * load started, completed, canceled, and error with its IOException and whether the load was
 * canceled, plus upstream data discarded, which carries no load event details.
 */
package unnamed;

import java.io.IOException;

public interface StreamEventListener {
    void loadCanceled(int windowIndex, MeteringResult mediaPeriodId,
                      LoadEventDetails loadEventInfo, MediaLoadDetails mediaLoadData);

    void loadCompleted(int windowIndex, MeteringResult mediaPeriodId,
                       LoadEventDetails loadEventInfo, MediaLoadDetails mediaLoadData);

    void loadError(int windowIndex, MeteringResult mediaPeriodId,
                   LoadEventDetails loadEventInfo, MediaLoadDetails mediaLoadData,
                   IOException error, boolean wasCanceled);

    void loadStarted(int windowIndex, MeteringResult mediaPeriodId,
                     LoadEventDetails loadEventInfo, MediaLoadDetails mediaLoadData);

    void upstreamDiscarded(int windowIndex, MeteringResult mediaPeriodId,
                           MediaLoadDetails mediaLoadData);
}
