/*
 * Read-only collection view that forwards its queries to the set returned by delegateCollection().
 * Its serialization goes through SerializedForm, which holds that set and turns back into the
 * set's list view on deserialization.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public abstract class DelegatingCollection extends ArrayUtil {
    public abstract SynchronizedNavigableSet delegateCollection();

    @Override
    public boolean contains(Object obj) {
        return delegateCollection().contains(obj);
    }

    @Override
    public boolean isEmpty() {
        return delegateCollection().isEmpty();
    }

    @Override
    public boolean isPartialView() {
        return delegateCollection().isPartialView();
    }

    @Override
    public int size() {
        return delegateCollection().size();
    }

    /**
     * Deserializing this class directly is always refused, so any stream must carry a
     * SerializedForm.
     */
    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }

    public static class SerializedForm implements Serializable {
        private static final long serialVersionUID = 0;
        final SynchronizedNavigableSet collection;

        public SerializedForm(SynchronizedNavigableSet collection) {
            this.collection = collection;
        }

        /**
         * Resolves to collection.asList(), so a deserialized object is the delegate's list view
         * and not an instance of this class.
         */
        public Object readResolve() {
            return this.collection.asList();
        }
    }

    @Override
    public Object writeReplace() {
        return new SerializedForm(delegateCollection());
    }
}
