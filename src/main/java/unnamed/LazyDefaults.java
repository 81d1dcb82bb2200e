package unnamed;

import kotlin.LazyKt;

public abstract class LazyDefaults {
	public static final LazyValue lazyInstance;

	static {
		// Only the second lazy value is kept; the first is created and discarded.
		LazyKt.a(DefaultValueFactory.INSTANCE);
		lazyInstance = LazyKt.a(CommonPreferencesFactory.INSTANCE);
	}

}
