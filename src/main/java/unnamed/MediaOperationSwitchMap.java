/*
 * Maps each MediaResponse.Operation ordinal to a case number from 1 to 15, in the order listed.
 * The array is sized from values().length at class load, and ordinals left unassigned keep 0.
 */
package unnamed;

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse;

public abstract class MediaOperationSwitchMap {
    public static final int[] $SwitchMap$com$zoho$livechat$android$modules$calls$data$model$MediaResponse$Operation;

    static {
        // Indexing by ordinal keeps the lookup valid however the enum constants are ordered at
        // runtime.
        int[] mapping = new int[MediaResponse.Operation.values().length];
        try {
            // Each assignment catches NoSuchFieldError on its own, so a constant absent at runtime
            // leaves only its slot at 0 instead of failing class initialization.
            mapping[MediaResponse.Operation.Accept.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaResponse.Operation.Connected.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaResponse.Operation.Hold.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaResponse.Operation.Invite.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaResponse.Operation.Reject.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaResponse.Operation.End.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaResponse.Operation.Miss.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaResponse.Operation.Cancel.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaResponse.Operation.CallCancel.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaResponse.Operation.Chat.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaResponse.Operation.Dequeue.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaResponse.Operation.Queue.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaResponse.Operation.MonitorEnd.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaResponse.Operation.MonitorJoin.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaResponse.Operation.Initiate.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zoho$livechat$android$modules$calls$data$model$MediaResponse$Operation = mapping;
    }
}
