/*
 * Wraps a StreamTrackSelection together with a ParcelableSegment. Each overridden interface method
 * forwards to the delegate, except g, which returns the stored segment. Equality and hashing
 * include both fields. Two wrappers around equal delegates but different segments are therefore
 * unequal.
 */
package unnamed;

public final class ForwardingTrackSelection implements StreamTrackSelection
{
    public final StreamTrackSelection delegate;
    public final ParcelableSegment trackGroup;
    
    public ForwardingTrackSelection(final StreamTrackSelection delegate, final ParcelableSegment trackGroup) {
        this.delegate = delegate;
        this.trackGroup = trackGroup;
    }
    
    @Override
    public final Format a(final int index) {
        return this.delegate.a(index);
    }
    
    @Override
    public final int b(final int index) {
        return this.delegate.b(index);
    }
    
    @Override
    public final void c() {
        this.delegate.c();
    }
    
    @Override
    public final void d(final float value) {
        this.delegate.d(value);
    }
    
    @Override
    public final void e() {
        this.delegate.e();
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ForwardingTrackSelection)) {
            return false;
        }
        final ForwardingTrackSelection forwardingTrackSelection = (ForwardingTrackSelection)o;
        return this.delegate.equals(forwardingTrackSelection.delegate) && this.trackGroup.equals(forwardingTrackSelection.trackGroup);
    }
    
    @Override
    public final int f(final int index) {
        return this.delegate.f(index);
    }
    
    /**
     * Returns the segment given at construction rather than calling the delegate's g(). The
     * wrapper can therefore report a different segment than the selection it wraps.
     */
    @Override
    public final ParcelableSegment g() {
        return this.trackGroup;
    }
    
    @Override
    public final void h(final boolean value) {
        this.delegate.h(value);
    }
    
    @Override
    public final int hashCode() {
        // Uses the usual 17-and-31 pattern, where 527 is 17 * 31. The result is (527 +
        // segmentHash) * 31 + delegateHash, and int overflow wraps silently.
        return (this.trackGroup.hashCode() + 527) * 31 + this.delegate.hashCode();
    }
    
    @Override
    public final void i() {
        this.delegate.i();
    }
    
    @Override
    public final Format j() {
        return this.delegate.j();
    }
    
    @Override
    public final void k() {
        this.delegate.k();
    }
    
    @Override
    public final int length() {
        return this.delegate.length();
    }
}
