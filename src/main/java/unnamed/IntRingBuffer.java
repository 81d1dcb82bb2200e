/*
 * Either a growable power-of-two ring buffer of ints, or a flat list of (position, distance) pairs
 * filled by a RecyclerView layout manager for prefetching; both uses share the same fields, so one
 * instance serves one use. The no-argument constructor sets up the ring, while the int constructor
 * leaves buffer null for addPosition to allocate. applyPrefetch clears the list, has the layout
 * manager refill it, and raises the layout manager's recorded maximum when more positions were
 * collected.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * Serves either as a ring buffer of ints or as a list of prefetch positions.
 * In prefetch use, head and tail hold the scroll deltas and mask holds the position count.
 */
public final class IntRingBuffer {
    public int head;
    public int tail;
    public int mask;
    public int[] buffer;

    public IntRingBuffer() {
        int capacity = 8;
        // 8 is already a power of two, so the rounding branch is not taken and capacity stays 8.
        if (Integer.bitCount(8) != 1) {
            capacity = Integer.highestOneBit(7) << 1;
        }
        // Because capacity is a power of two, AND with mask acts as modulo capacity.
        this.mask = capacity - 1;
        this.buffer = new int[capacity];
    }

    public final void addLast(int value) {
        int[] values = this.buffer;
        int oldTail = this.tail;
        values[oldTail] = value;
        // Example: with capacity 8 and tail 7, (7 + 1) & 7 wraps tail to 0.
        int newTail = this.mask & (oldTail + 1);
        this.tail = newTail;
        int oldHead = this.head;
        // Tail catching up with head means the ring is full, so it doubles and the elements are
        // copied out in order, leaving head at 0 and tail at the old length.
        if (newTail == oldHead) {
            int length = values.length;
            int headCount = length - oldHead;
            int newCapacity = length << 1;
            // Doubling a length of 2^30 or more makes the shifted value negative.
            if (newCapacity < 0) {
                throw new RuntimeException("Max array capacity exceeded");
            }
            int[] grown = new int[newCapacity];
            ArrayFill.copyInto(0, oldHead, values, grown, length);
            ArrayFill.copyInto(headCount, 0, this.buffer, grown, this.head);
            this.buffer = grown;
            this.head = 0;
            this.tail = length;
            this.mask = newCapacity - 1;
        }
    }

    public final void addPosition(int layoutPosition, int pixelDistance) {
        if (layoutPosition < 0) {
            throw new IllegalArgumentException("Layout positions must be non-negative");
        }
        if (pixelDistance < 0) {
            throw new IllegalArgumentException("Pixel distance must be non-negative");
        }
        // In prefetch use mask counts stored pairs; each pair takes two slots, so pair n starts at
        // index 2n.
        int count = this.mask;
        int index = count * 2;
        int[] positions = this.buffer;
        if (positions == null) {
            // The first allocation holds two pairs, with -1 marking empty slots.
            int[] created = new int[4];
            this.buffer = created;
            Arrays.fill(created, -1);
        } else if (index >= positions.length) {
            // The array is full here, so its length is 2 * count and count * 4 doubles it: e.g. 2
            // pairs in 4 slots grow to 8 slots.
            int[] grown = new int[count * 4];
            System.arraycopy(positions, 0, grown, 0, positions.length);
            this.buffer = grown;
        }
        int[] current = this.buffer;
        current[index] = layoutPosition;
        current[index + 1] = pixelDistance;
        this.mask++;
    }

    public final void applyPrefetch(RecyclerView recyclerView, boolean nested) {
        // Resetting the count and refilling with -1 discards positions from the previous pass
        // before new ones are added.
        this.mask = 0;
        int[] positions = this.buffer;
        if (positions != null) {
            Arrays.fill(positions, -1);
        }
        androidx.recyclerview.widget.e layoutManager = recyclerView.n;
        if (recyclerView.m == null || layoutManager == null || !layoutManager.i) {
            return;
        }
        if (nested) {
            if (!recyclerView.e_2.h()) {
                layoutManager.t(recyclerView.m.getItemCount(), this);
            }
        } else if (!recyclerView.S()) {
            // The non-nested path passes head and tail, which in prefetch use hold the scroll
            // deltas.
            layoutManager.s(this.head, this.tail, recyclerView.P1, this);
        }
        int count = this.mask;
        // Example: 3 collected positions against a recorded 2 raise it to 3; a later pass with 1
        // leaves it at 3.
        if (count > layoutManager.j) {
            layoutManager.j = count;
            layoutManager.k = nested;
            recyclerView.c.m();
        }
    }

    /** Creates an empty instance whose position array is allocated on first use. */
    public IntRingBuffer(int mode) {
    }
}
