package unnamed;

import android.os.Build;

public final class SdkHelperProvider {
    static final SdkHelperProvider $$INSTANCE = new SdkHelperProvider();
    /**
     * WindowBoundsProvider's DEFAULT (moved here from the interface, which is in the start set
     * while this provider is not): this single shared instance.
     */
    public static final SdkHelperProvider DEFAULT = $$INSTANCE;
    private static final String TAG = WindowBoundsProvider.class.getSimpleName();

    private SdkHelperProvider() {
    }

    public final WindowBoundsProvider getInstance() {
        int i = Build.VERSION.SDK_INT;
        if (i >= 30) {
            return WindowBoundsProvider2.INSTANCE;
        }
        if (i >= 29) {
            return ApiAdapter.API_29;
        }
        if (i >= 28) {
            return MediaStrategy.INSTANCE;
        }
        return i >= 24 ? MultiStrategyHolder.INSTANCE : ApiAdapter.BASE;
    }

    public final String getTAG() {
        return TAG;
    }
}
