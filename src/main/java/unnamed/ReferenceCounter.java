/*
 * Moves a counter on a target object by one; id 0 casts the target to ComposerState and changes
 * its depth, any other id casts it to CounterHost and changes its count.
 */
package unnamed;

public final class ReferenceCounter {
    public final int id;
    public final Object target;

    public ReferenceCounter(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    public final void decrement() {
        switch(this.id) {
            case 0: {
                ((ComposerState)this.target).depth--;
                return;
            }
            default: {
                --((CounterHost)this.target).count;
                return;
            }
        }
    }

    public final void increment() {
        switch(this.id) {
            case 0: {
                ((ComposerState)this.target).depth++;
                return;
            }
            default: {
                ++((CounterHost)this.target).count;
                return;
            }
        }
    }
}
