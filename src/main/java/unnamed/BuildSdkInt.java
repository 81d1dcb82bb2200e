/*
 * Reads the Android API level once, by reflection, when the class loads, and leaves sdkInt null
 * where it cannot be read.
 */
package unnamed;

public abstract class BuildSdkInt {
    public static final Integer sdkInt;

    static {
        Integer sdk;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                sdk = (Integer) value;
            } else {
                sdk = null;
            }
        } catch (Throwable unused) {
            sdk = null;
        }
        // Zero or negative levels also become null.
        sdkInt = (sdk == null || sdk.intValue() <= 0) ? null : sdk;
    }
}
