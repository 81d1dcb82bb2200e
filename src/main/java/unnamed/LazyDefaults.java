/*
 * Builds two Kotlin lazies at class load and keeps only CommonPreferencesFactory's one, in
 * lazyInstance.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyDefaults {
	public static final Lazy lazyInstance;

	static {
		LazyKt.lazy(DefaultValueFactory.INSTANCE);
		lazyInstance = LazyKt.lazy(CommonPreferencesFactory.INSTANCE);
	}

}
