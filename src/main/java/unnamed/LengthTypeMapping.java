package unnamed;

public abstract class LengthTypeMapping {
    public static final int[] $SwitchMap$unnamed$DisplayDuration;

    static {
        int[] mapping = new int[DisplayDuration.values().length];
        try {
            mapping[DisplayDuration.Indefinite.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[DisplayDuration.Long.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[DisplayDuration.Short.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unnamed$DisplayDuration = mapping;
    }
}
