/*
 * Key that matches on the identity of the referenced object plus an equal label, ignoring that
 * object's own equals and hashCode.
 */
package unnamed;

public final class IdentityKey {
   public final Object ref;
   public final String label;

   public IdentityKey(Object ref, String label) {
      this.ref = ref;
      this.label = label;
   }

   public String toIdentityString() {
      int identity = System.identityHashCode(this.ref);
      return this.label + "@" + identity;
   }

   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof IdentityKey)) return false;
      IdentityKey that = (IdentityKey) other;
      return this.ref == that.ref && this.label.equals(that.label);
   }

   public int hashCode() {
      // Uses identityHashCode to stay consistent with the == test in equals. A null ref hashes as
      // 0, but a null label throws.
      return System.identityHashCode(this.ref) * 31 + this.label.hashCode();
   }
}
