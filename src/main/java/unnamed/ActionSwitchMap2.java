/*
 * Builds a table that maps each ChatActionType constant's ordinal to a fixed case number from 1 to
 * 11, so switch statements over that enum can branch on plain ints.
 */
package unnamed;

public abstract class ActionSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$ChatActionType;

    static {
        // Sized from the enum's constant count at runtime, so any slot not assigned below stays 0,
        // which none of the case numbers 1 to 11 match.
        int[] is = new int[ChatActionType.values().length];
        // Each assignment has its own try, so a constant that is missing at runtime throws
        // NoSuchFieldError only for its own slot; that slot stays 0 and the other slots are still
        // filled.
        try {
            is[ChatActionType.AcceptTransfer.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChatActionType.AddSupportRepresentative.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChatActionType.AcceptForward.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChatActionType.ForwardSupport.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChatActionType.JoinSupport.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChatActionType.UpdateChatParticipant.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChatActionType.TransferChat.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChatActionType.Missed.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChatActionType.ReOpen.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChatActionType.ScreenSharing.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChatActionType.Media.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot has been tried, so readers get the complete
        // table.
        $SwitchMap$unnamed$ChatActionType = is;
    }
}
