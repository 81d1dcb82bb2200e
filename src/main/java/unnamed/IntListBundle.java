/*
 * Wraps a ResponseData of integer indices so it can be compared, hashed and written to a Bundle;
 * equality and hashing delegate to the wrapped value.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseBooleanArray;

import java.util.ArrayList;

public final class IntListBundle implements Bundleable
{
    public final ResponseData indices;
    
    static {
        final SparseBooleanArray array = new SparseBooleanArray();
        Checks.checkState(!false);
        new ResponseData(array);
    }
    
    public IntListBundle(final ResponseData indices) {
        this.indices = indices;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntListBundle)) {
            return false;
        }
        final IntListBundle intListBundle = (IntListBundle)o;
        return this.indices.equals(intListBundle.indices);
    }
    
    @Override
    public int hashCode() {
        return this.indices.hashCode();
    }
    
    @Override
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        final ArrayList<Integer> list = new ArrayList<>();
        // Iterates over the size of the flags array, copying each index that get returns, in
        // order.
        for (int i = 0; i < this.indices.flags.size(); ++i) {
            list.add(this.indices.get(i));
        }
        // Integer.toString(0, 36) gives the key "0".
        bundle.putIntegerArrayList(Integer.toString(0, 36), list);
        return bundle;
    }
}
