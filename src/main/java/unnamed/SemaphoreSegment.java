/*
 * Segment created with an id, a previous segment and a pointer count, holding ztd.f cells in an
 * AtomicReferenceArray. g returns that same cell count.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends hpd {

	public final AtomicReferenceArray cells = new AtomicReferenceArray(ztd.f);

	public SemaphoreSegment(long id, SemaphoreSegment previous, int pointers) {
		super(id, previous, pointers);
	}

	@Override
	public final int g() {
		return ztd.f;
	}

	@Override
	public final void h(int i, CoroutineContext coroutineContext) {
		AtomicReferenceArray atomicReferenceArray = this.cells;
		PortalSyncCallback portalSyncCallback = ztd.e;

		atomicReferenceArray.set(i, portalSyncCallback);
		i();
	}

	@Override
	public final String toString() {
		return "SemaphoreSegment[id=" + this.c + ", hashCode=" + hashCode() + "]";
	}
}
