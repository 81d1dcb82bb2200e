package unnamed;

import com.zoho.salesiq.domain.messages.entities.MessageStatus;

public abstract class MessageStatusSwitchMap {
    public static final int[] $SwitchMap$com$zoho$salesiq$domain$messages$entities$MessageStatus;

    static {
        int[] map = new int[MessageStatus.values().length];
        try {
            map[MessageStatus.Failure.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageStatus.ReopenFailure.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageStatus.Retry.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageStatus.Progress.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageStatus.StatusUploading.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageStatus.Success.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageStatus.StatusRead.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageStatus.Deleted.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zoho$salesiq$domain$messages$entities$MessageStatus = map;
    }
}
