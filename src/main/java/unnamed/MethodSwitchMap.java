/*
 * Maps each MessageOperation ordinal to a case number from 1 to 7 for switches over that enum, so
 * the case numbers do not depend on declaration order. Each assignment has its own try, so a
 * constant missing at runtime throws NoSuchFieldError, leaves its slot at 0 and does not stop the
 * rest. Any slot left at 0 falls to a switch's default branch.
 */
package unnamed;

public abstract class MethodSwitchMap {
    /**
     * Sized by the runtime enum's constant count, so every ordinal present at runtime has a slot.
     */
    public static final int[] $SwitchMap$unnamed$MessageOperation = new int[MessageOperation.values().length];

    static {
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
