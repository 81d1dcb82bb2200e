/*
 * Runs one of two actions, chosen by which constructor built it. The one-argument constructor sets
 * kind 1, whose run reports progress 100 to the owner's callback, and does nothing when no
 * callback is registered.
 */
package unnamed;

public final class CaptureProgressRunnable implements Runnable {
	/**
	 * Selects the branch in run: 1 from the one-argument constructor, 0 from the two-argument one.
	 */
	public final int kind;
    public final CaptureCallbackOwner owner;
	public CaptureProgressRunnable(CaptureCallbackOwner owner) {
		this.kind = 1;
		this.owner = owner;
	}
    @Override
    public final void run() {
    	switch (this.kind) {
		    case 0: {
			    CaptureCallbackOwner owner = this.owner;
			    {
					owner.getClass();
					throw null;
			    }
		    }
		    default: {
			    CaptureCallbackOwner owner = this.owner;
			    {
				    CaptureProgressCallback callback = owner.callback;
				    if (callback != null) {
					    callback.onCaptureProcessProgressed(100);
					    return;
				    }
			    }
			    return;
		    }
	    }
    }
	public CaptureProgressRunnable(CaptureCallbackOwner owner, CaptureStage stage) {
		this.kind = 0;
		this.owner = owner;
	}
}
