/*
 * Builds two lookup tables, each indexed by an enum constant's ordinal, that give every listed
 * chat status and drawer item a fixed case number starting at 1. A switch can then branch on
 * table[value.ordinal()] instead of on the enum itself. Both tables are filled once in the static
 * initializer, and entries for ordinals not listed stay 0.
 */
package unnamed;

import com.zoho.salesiq.domain.conversations.entities.DrawerItem;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment;

public abstract class ConversationsSwitchMaps {
    /**
     * Sized to ChatStatus.values().length, so every ordinal is a valid index; the values 1 to 8
     * follow the order of the assignments below.
     */
    public static final int[] $SwitchMap$com$zoho$salesiq$presentation$conversations$fragments$ConversationsFragment$ChatStatus;
    public static final int[] $SwitchMap$com$zoho$salesiq$domain$conversations$entities$DrawerItem;

    static {
        // Example: if ACTIVE has ordinal 0, entry 0 becomes 1, and a switch case for 1 then
        // handles ACTIVE.
        int[] chatStatusMap = new int[ConversationsFragment.ChatStatus.values().length];
        // Each assignment has its own try, so if the ChatStatus class loaded at run time lacks a
        // constant, NoSuchFieldError leaves only that entry at 0 and the rest are still filled.
        try {
            chatStatusMap[ConversationsFragment.ChatStatus.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            chatStatusMap[ConversationsFragment.ChatStatus.MISSED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            chatStatusMap[ConversationsFragment.ChatStatus.REOPENED.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            chatStatusMap[ConversationsFragment.ChatStatus.CLOSED.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            chatStatusMap[ConversationsFragment.ChatStatus.MONITORED.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            chatStatusMap[ConversationsFragment.ChatStatus.CHAT_QUEUE.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            chatStatusMap[ConversationsFragment.ChatStatus.RECENT.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            chatStatusMap[ConversationsFragment.ChatStatus.ALL_CHATS.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$zoho$salesiq$presentation$conversations$fragments$ConversationsFragment$ChatStatus = chatStatusMap;
        // The drawer item table works the same way and assigns case numbers 1 to 18 in the order
        // below, with the same per-entry NoSuchFieldError guard.
        int[] drawerItemMap = new int[DrawerItem.values().length];
        try {
            drawerItemMap[DrawerItem.Active.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.Missed.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.Reopened.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.Closed.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.Monitored.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.ChatsInQueue.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.Online.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.History.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.BrandReports.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.OperatorReports.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.LiveInsights.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.AllChats.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.OperatorChats.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.Operators.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.MessageBoard.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.ResolveNotifications.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.Settings.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            drawerItemMap[DrawerItem.HelpAndSupport.ordinal()] = 18;
        } catch (NoSuchFieldError unused) {
        }
        // Assigned to the public field only after every entry is set, like the chat status table
        // above.
        $SwitchMap$com$zoho$salesiq$domain$conversations$entities$DrawerItem = drawerItemMap;
    }
}
