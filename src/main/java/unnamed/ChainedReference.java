package unnamed;

import java.lang.ref.ReferenceQueue;

public final class ChainedReference extends WeakHashedEntry {
        public final WeakHashedEntry previous;

        public ChainedReference(
                ReferenceQueue queue,
                Object referent,
                int hash,
                WeakHashedEntry previous) {
          super(queue, referent, hash);
          this.previous = previous;
        }

        @Override
        public final HashedEntry getPrevious() {
          return previous;
        }
      }
