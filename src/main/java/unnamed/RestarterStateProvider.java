/*
 * Supplies a saved-state Bundle in one of two modes, chosen by constructor. The activity mode
 * (kind 0) returns an empty Bundle after calling getDelegate() on the activity. The registry mode
 * (kind 1) registers itself with the registry under "androidx.savedstate.Restarter" during
 * construction. Its saveState builds a Bundle from the entries of MapsKt.g0() and adds the owned
 * LinkedHashSet as a string list under "classes_to_restore".
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class RestarterStateProvider implements StateProvider {
	public final int kind;
	/**
	 * Either the AppCompatActivity (kind 0) or a LinkedHashSet (kind 1); saveState casts it
	 * according to kind.
	 */
	public final Object owner;
	
	@Override
	public final Bundle saveState() {
		switch (this.kind) {
			case 0 : {
				Bundle bundle = new Bundle();
				((AppCompatActivity)this.owner).getDelegate().getClass();
				return bundle;
			}
			default : {
				Pair[] pairArr;
				Map map = MapsKt.g0();
				// An empty map gives a zero-length Pair array, so the Bundle starts empty.
				if (map.isEmpty()) {
					pairArr = new Pair[0];
				} else {
					ArrayList arrayList = new ArrayList(map.size());
					for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
						Helpers.addPair((String)entry.getKey(), entry.getValue(), arrayList);
					}
					pairArr = (Pair[])arrayList.toArray(new Pair[0]);
				}
				Bundle bundle = BundleFactory.fromPairs(Arrays.copyOf(pairArr, pairArr.length));
				// LinkedHashSet keeps insertion order, so the saved list follows the order in
				// which entries were added.
				List list = CollectionUtils3.toList((LinkedHashSet)this.owner);
				CommonUtils.putStringArrayList(list, "classes_to_restore", bundle);
				return bundle;
			}
		}
	}
	public RestarterStateProvider(StateRegistry source) {
		this.kind = 1;
		this.owner = new LinkedHashSet();
		// The provider is live as soon as construction finishes, because registration happens
		// here.
		source.registerProvider("androidx.savedstate.Restarter", this);
	}
	public RestarterStateProvider(AppCompatActivity ac) {
		this.kind = 0;
		this.owner = ac;
	}
}
