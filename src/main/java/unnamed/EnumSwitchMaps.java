/*
 * Lookup tables that map enum ordinals to case numbers starting at 1, so switch statements can
 * branch on SalesIQChat.a, CallEndReason and CallAlertType values. Each array is as long as its
 * enum's values(). Any constant not listed keeps slot 0, which falls to a switch's default case.
 */
package unnamed;

import com.zoho.livechat.android.models.SalesIQChat;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$zoho$livechat$android$models$SalesIQChat$a;
    public static final int[] $SwitchMap$unnamed$CallEndReason;
    public static final int[] $SwitchMap$unnamed$CallAlertType;

    static {
        int[] chatTypes = new int[SalesIQChat.a.values().length];
        // Each store sits in its own try. A constant missing at run time (NoSuchFieldError) leaves
        // only its slot at 0, instead of failing class initialization or skipping the later
        // entries.
        try {
            chatTypes[SalesIQChat.a.Chat.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zoho$livechat$android$models$SalesIQChat$a = chatTypes;
        // Case numbers follow the listed order, not the ordinals: CANCEL maps to 2 wherever its
        // ordinal falls.
        int[] endReasons = new int[CallEndReason.values().length];
        try {
            endReasons[CallEndReason.END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            endReasons[CallEndReason.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            endReasons[CallEndReason.MISS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            endReasons[CallEndReason.REJECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$CallEndReason = endReasons;
        int[] alertTypes = new int[CallAlertType.values().length];
        try {
            alertTypes[CallAlertType.CALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            alertTypes[CallAlertType.DIRECT_CALL_END_ALERT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            alertTypes[CallAlertType.RECORDING_CONSENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            alertTypes[CallAlertType.DISPLAY_OVER_OTHER_APP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$CallAlertType = alertTypes;
    }
}
