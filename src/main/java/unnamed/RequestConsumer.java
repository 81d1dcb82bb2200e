/*
 * Receives values for a SelectDialogBinding and acts by kind. Kind 0 delivers a PendingRequest.
 * Kind 1 delivers it and also parks it as the pending parser's request. Any other kind treats the
 * value as a CaptureError for the current request.
 */
package unnamed;

public final class RequestConsumer implements ValueConsumer {

    public final int kind;
    public final SelectDialogBinding owner;

    public RequestConsumer(SelectDialogBinding owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                this.owner.deliver((PendingRequest) value);
                return;
            case 1: {
                PendingRequest request = (PendingRequest) value;
                this.owner.deliver(request);
                PathDataParser objParser = (PathDataParser) this.owner.pending;
                // The parser must hold no request yet; the new one is stored only after that
                // check.
                ComposeUtils.checkStateWithMessage("Pending request should be null", objParser.request == null);
                objParser.request = request;
                return;
            }
            default: {
                CaptureError error = (CaptureError) value;
                ParserUtils.checkMainThread();
                
                PendingRequest obj = (PendingRequest) this.owner.current;
                // An error whose id differs from the current request's id, or a null current
                // request, is dropped.
                if (obj != null && obj.requestId == error.requestId) {
                    CaptureException cause = error.error;
                    RequestState objState = obj.state;

                    RequestQueue objQueue = objState.queue;
                    ParserUtils.checkMainThread();
                    
                    // Closed requests are not notified.
                    if (objState.closed) return;
                    ParserUtils.checkMainThread();

                    // Take a permit if one is left; otherwise post the failure to the executor
                    boolean hasPermit = false;
                    if (objQueue.permits > 0) {
                        hasPermit = true;
                        objQueue.permits--;
                    }

                    if (!hasPermit) {
                        ParserUtils.checkMainThread();
                        // With permits 0, the failure is posted here and the queue is not
                        // recycled. With permits 1, the count drops to 0, nothing is posted, and
                        // the queue is recycled.
                        objQueue.executor.execute(new DescriptionPostRunnable(8, objQueue, cause));
                    }
                    objState.finish();
                    // State is finished before the callback sees the cause, and recycling waits
                    // until after the callback.
                    objState.callback.accept(cause);

                    if (hasPermit) {
                        objState.pool.recycle(objQueue);
                    }
                }
            }
        }
    }
}
