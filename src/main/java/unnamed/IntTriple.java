/*
 * An immutable holder of three ints with value equality and conversion to an Android Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class IntTriple implements Bundleable {
    public final int first;
    public final int second;
    public final int third;

    public IntTriple(int q, int r, int c) {
        this.first = q;
        this.second = r;
        this.third = c;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntTriple)) {
            return false;
        }
        IntTriple other = (IntTriple) obj;
        return this.first == other.first && this.second == other.second && this.third == other.third;
    }

    public final int hashCode() {
        // For (1, 2, 3) this gives ((527 + 1) * 31 + 2) * 31 + 3 = 507473.
        return ((((this.first + 527) * 31) + this.second) * 31) + this.third;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The keys are the indexes written in base 36, so "0", "1" and "2" hold first, second and
        // third.
        bundle.putInt(Integer.toString(0, 36), this.first);
        bundle.putInt(Integer.toString(1, 36), this.second);
        bundle.putInt(Integer.toString(2, 36), this.third);
        return bundle;
    }
}
