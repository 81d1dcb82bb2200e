/*
 * Runs one camera-options update on a control object. It marks an update as pending, fails any
 * earlier waiting completer with an UpdateCanceledException, and stores the new completer in that
 * one slot. When the control is active, it starts a capture-control future and attaches a
 * follow-up runnable on the control's executor. The variant selects a switch branch, but case 0
 * and every other value run the same steps.
 */
package unnamed;

public final class CameraControlUpdateTask implements Runnable {
    public final int variant;
    public final CameraOptionsControl control;
    public final Completer completer;

    public CameraControlUpdateTask(CameraOptionsControl cameraOptionsControl, Completer completer, int i) {
        this.variant = i;
        this.control = cameraOptionsControl;
        this.completer = completer;
    }

    @Override
    public final void run() {
        int i = this.variant;
        CameraOptionsControl control = this.control;
        Completer completer = this.completer;
        switch (i) {
            case 0:
                {
                    control.updatePending = true;
                    UpdateCanceledException exception = new UpdateCanceledException("Camera2CameraControl was updated with new options.");
                    // Cancel the previous pending update before replacing it
                    Completer previous = control.pendingCompleter;
                    if (previous != null) {
                        previous.setException(exception);
                        control.pendingCompleter = null;
                    }
                    control.pendingCompleter = completer;
                    // If the control is inactive, nothing is started here, so updatePending stays
                    // true and the new completer stays unresolved until other code acts on the
                    // control.
                    if (control.active) {
                        CaptureControl captureControl = control.captureControl;
                        // The listener runs on control.executor once the wrapped future finishes,
                        // so the follow-up work runs on that executor and not on the thread
                        // calling run.
                        FutureUtils.wrap(FutureAdapter.getFuture(new ResolverTask(captureControl, 5))).addListener(new ControlRunnable(control, 14), control.executor);
                        control.updatePending = false;
                    }
                    return;
                }
            default:
                {
                    control.updatePending = true;
                    UpdateCanceledException exception = new UpdateCanceledException("Camera2CameraControl was updated with new options.");
                    Completer previous = control.pendingCompleter;
                    if (previous != null) {
                        previous.setException(exception);
                        control.pendingCompleter = null;
                    }
                    control.pendingCompleter = completer;
                    if (control.active) {
                        CaptureControl captureControl = control.captureControl;
                        FutureUtils.wrap(FutureAdapter.getFuture(new ResolverTask(captureControl, 5))).addListener(new ControlRunnable(control, 14), control.executor);
                        control.updatePending = false;
                    }
                    return;
                }
        }
    }
}
