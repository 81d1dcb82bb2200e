/*
 * When handleException is called, it looks for the next child after the stored node and asks the
 * parent to wait on it. If no child takes over, it closes the finishing state's child list and
 * makes one more attempt. Only when that attempt also fails does it complete the parent with the
 * final state computed from the proposed value.
 */
package unnamed;

public final class CancellableResume extends JobHandle {
    public final JobCore parent;
    public final FinishingState handle;
    public final ChildNode childNode;
    public final Object proposedValue;
    public CancellableResume(JobCore parent, FinishingState state, ChildNode node, Object proposedUpdate) {
        this.parent = parent;
        this.handle = state;
        this.childNode = node;
        this.proposedValue = proposedUpdate;
    }
    @Override
    public final void handleException(Throwable cause) {
        // The cause argument is not read; the outcome depends only on whether a later child is
        // accepted.
        ChildNode nextChild = JobCore.nextChild(this.childNode);
        // A true result from tryWaitForChild ends this handler without completing the parent.
        if (nextChild == null || !parent.tryWaitForChild(handle, nextChild, proposedValue)) {
            // No child took over: close the list, then retry with a child that may have been added meanwhile.
            handle.list.close(new CloseToken(2), 2);
            ChildNode lateChild = JobCore.nextChild(this.childNode);
            if (lateChild == null || !parent.tryWaitForChild(handle, lateChild, proposedValue)) {
                // No child remained after the list was closed, so the parent completes with its
                // final state.
                parent.completeWith(parent.finalState(handle, proposedValue));
                return;
            }
        }
    }
    @Override
    public final boolean isTerminal() {
        return false;
    }
}
