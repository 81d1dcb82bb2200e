/*
 * Builds a table from each ChatActionType ordinal to a case number from 1 to 5, so a switch over
 * that enum can branch on plain ints.
 */
package unnamed;

public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$unnamed$ChatActionType;

    static {
        int[] iArr = new int[ChatActionType.values().length];
        // A constant missing at run time is caught, and its slot stays 0 rather than failing class
        // setup.
        try {
            iArr[ChatActionType.Reply.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ChatActionType.Edit.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ChatActionType.Copy.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ChatActionType.Delete.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ChatActionType.Retry.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ChatActionType = iArr;
    }
}
