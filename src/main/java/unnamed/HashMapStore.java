/*
 * Wraps a HashMap; getExtras returns that same instance, so changes through either are shared.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class HashMapStore extends ScreenInfo {
	public final HashMap map;

	public HashMapStore(HashMap map) {
		super(7);
		this.map = map;
	}

	@Override
	public final Map getExtras() {
		return map;
	}
}
