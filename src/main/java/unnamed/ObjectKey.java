/*
 * equals and hashCode delegate to the wrapped object, while the disk-cache digest uses only its
 * toString() text encoded with g28.a_3. Two objects with the same text therefore feed the same
 * bytes to the digest even when equals says they differ.
 */
package unnamed;

import java.security.MessageDigest;

/** A key wrapping an arbitrary object, compared with the object's equals(). */
public final class ObjectKey implements g28 {
    public final Object object;

    public ObjectKey(Object object) {
        xxb.h(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            return this.object.equals(((ObjectKey)o).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(g28.a_3));
    }
}
