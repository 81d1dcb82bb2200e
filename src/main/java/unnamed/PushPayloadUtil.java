package unnamed;

import java.util.Map;

/**
 * Reads the push service's test notification text: the push data's "msg" (the service reads the same
 * key itself on older devices).
 */
public final class PushPayloadUtil {
    private PushPayloadUtil() {
    }

    public static Object getTestMessage(Map<?, ?> data) {
        return data.get("msg");
    }
}
