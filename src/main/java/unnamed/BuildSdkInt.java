package unnamed;

/**
 * Read by reflection so this class also loads off Android; sdkInt is null when the field is
 * missing, not an Integer, or not positive.
 */
public abstract class BuildSdkInt {
    public static final Integer sdkInt;

    static {
        Integer num;
        try {
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (obj instanceof Integer) {
                num = (Integer) obj;
            } else {
                num = null;
            }
        } catch (Throwable unused) {
            num = null;
        }
        sdkInt = (num == null || num.intValue() <= 0) ? null : num;
    }
}
