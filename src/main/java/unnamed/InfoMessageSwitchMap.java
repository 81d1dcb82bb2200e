/*
 * Builds three lookup tables when the class loads, mapping constants of the info message
 * operation, media and mode enums to small case numbers starting at 1. Each table is indexed by a
 * constant's ordinal, so code can switch on a fixed number rather than the ordinal itself.
 * Constants that are not listed, and any listed constant that is absent at runtime, keep the
 * default 0.
 */
package unnamed;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public abstract class InfoMessageSwitchMap {
    public static final int[] $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$InfoMessage$Operation;
    public static final int[] $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$InfoMessage$Media$a;
    public static final int[] $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$InfoMessage$Mode;

    static {
        // Sized from values().length, so every ordinal of the enum as loaded has a slot, including
        // constants that no entry below covers.
        int[] operationMap = new int[Message.InfoMessage.Operation.values().length];
        try {
            // Each assignment is wrapped separately, so a missing constant throws NoSuchFieldError
            // for that entry only. The remaining entries are still filled, and the missing
            // constant's number is simply never produced.
            operationMap[Message.InfoMessage.Operation.ScreenShareRequest.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[Message.InfoMessage.Operation.ScreenShareJoinRequest.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            // For example, CallMissed maps to 3 wherever its ordinal falls, so reordering the
            // enum's constants does not change its case number.
            operationMap[Message.InfoMessage.Operation.CallMissed.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[Message.InfoMessage.Operation.CallCancel.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[Message.InfoMessage.Operation.CallEnd.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[Message.InfoMessage.Operation.CallReject.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[Message.InfoMessage.Operation.ConvertChat.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[Message.InfoMessage.Operation.MonitorEnd.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[Message.InfoMessage.Operation.MonitorJoin.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[Message.InfoMessage.Operation.MonitorConversationJoin.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        // Assigned only after all ten operation entries have been attempted, and class
        // initialization finishes before other code can read the field.
        $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$InfoMessage$Operation = operationMap;
        // Media uses its own numbering from 1, so its numbers overlap with the operation table's;
        // a number has meaning only together with the table it came from.
        int[] mediaMap = new int[Message.InfoMessage.Media.a.values().length];
        try {
            mediaMap[Message.InfoMessage.Media.a.Audio.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mediaMap[Message.InfoMessage.Media.a.ScreenShare.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mediaMap[Message.InfoMessage.Media.a.ScreenShareRequest.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$InfoMessage$Media$a = mediaMap;
        // Mode has the largest table, with fifteen entries numbered 1 through 15.
        int[] modeMap = new int[Message.InfoMessage.Mode.values().length];
        try {
            modeMap[Message.InfoMessage.Mode.AddSupportRepresentative.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[Message.InfoMessage.Mode.AcceptTransfer.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[Message.InfoMessage.Mode.AcceptForward.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[Message.InfoMessage.Mode.ForwardSupport.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[Message.InfoMessage.Mode.JoinSupport.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[Message.InfoMessage.Mode.ReOpen.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[Message.InfoMessage.Mode.EndChat.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[Message.InfoMessage.Mode.ChatClosed.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[Message.InfoMessage.Mode.MissedChat.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[Message.InfoMessage.Mode.ChatMissed.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[Message.InfoMessage.Mode.BotTransferMissed.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[Message.InfoMessage.Mode.ChatMonitorJoin.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[Message.InfoMessage.Mode.Transfer.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[Message.InfoMessage.Mode.Invite.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Media here is a mode constant, separate from the media enum table above.
            modeMap[Message.InfoMessage.Mode.Media.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        // After this assignment, this class never writes any of the three tables again; ordinals
        // outside the listed ones read as 0.
        $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$InfoMessage$Mode = modeMap;
    }
}
