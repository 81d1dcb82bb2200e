/*
 * A Set whose equality and hashing go to delegateSet(). The standard* methods instead compute set
 * equality, hash code and bulk removal through EditorComposeUtils over this set's own elements.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public abstract class ForwardingSet extends DelegatingCollection implements Set {
    public abstract Set delegateSet();

    @Override // java.util.Set
    public boolean equals(Object object) {
        // Identity is checked first, so a set always equals itself without asking the delegate.
        return object == this || delegateSet().equals(object);
    }

    @Override // java.util.Set
    public int hashCode() {
        return delegateSet().hashCode();
    }

    public boolean standardEquals(Object object) {
        return EditorComposeUtils.setEquals(this, object);
    }

    public int standardHashCode() {
        return EditorComposeUtils.setHashCode(this);
    }

    public boolean standardRemoveAll(Collection<?> collection) {
        // getClass() throws NullPointerException on a null collection before any element is
        // removed.
        collection.getClass();
        return EditorComposeUtils.removeAllElements(collection, this);
    }
}
