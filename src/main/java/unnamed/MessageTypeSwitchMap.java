package unnamed;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public abstract class MessageTypeSwitchMap {
    public static final int[] $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$f;

    static {
        int[] ordinals = new int[Message.f.values().length];
        try {
            ordinals[Message.f.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Message.f.Video.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$f = ordinals;
    }
}
