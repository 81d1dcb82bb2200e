/*
 * Maps each PreferenceValueCase ordinal to a fixed case number from 1 to 9 for switches over that
 * enum. Each entry is set in its own block that swallows NoSuchFieldError, so a constant missing
 * at run time leaves its slot unset instead of failing class initialization.
 */
package unnamed;

public abstract class DataTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$PreferenceValueCase;

    static {
        // Sized by the enum's runtime constant count; an ordinal that gets no entry below reads as
        // 0.
        int[] is = new int[PreferenceValueCase.values().length];
        try {
            is[PreferenceValueCase.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PreferenceValueCase.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PreferenceValueCase.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PreferenceValueCase.INTEGER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[PreferenceValueCase.LONG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[PreferenceValueCase.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[PreferenceValueCase.STRING_SET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[PreferenceValueCase.BYTES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[PreferenceValueCase.VALUE_NOT_SET.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PreferenceValueCase = is;
    }
}
