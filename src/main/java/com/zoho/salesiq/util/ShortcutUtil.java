/*
 * Registers three dynamic launcher shortcuts: set status, new chat and visitor history. Each one
 * opens MainActivity with a "pos" extra and task-clearing flags. removeShortcuts drops them and
 * disables them by the same ids. setShortCuts first replaces the whole dynamic list with the
 * status shortcut and then adds the other two, so that order must be kept. Both methods do nothing
 * below Android 7.1, where ShortcutManager does not exist.
 */
package com.zoho.salesiq.util;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;

import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShortcutUtil {


    /**
     * These ids are shared by setShortCuts and removeShortcuts; removeShortcuts can only disable a
     * shortcut whose id matches here.
     */
    private static final String SET_STATUS = "setstatus";
    private static final String ONGOING_CHATS = "ongoing_chats";
    private static final String VISITOR_HISTORY = "visitor_history";

    public static void setShortCuts(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = SalesIQApplication.getAppContext().getSystemService(ShortcutManager.class);

            Intent setStatusIntent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
            Bundle b = new Bundle();
            // Extras MainActivity receives. The three shortcuts pass pos 10, 8 and 1; only this
            // one and the new-chat one add a boolean flag.
            b.putInt("pos", 10);
            b.putBoolean("changestatus", true);
            setStatusIntent.putExtras(b);
            // NEW_TASK together with CLEAR_TASK clears any existing task before MainActivity
            // starts, so the shortcut always opens on a fresh stack.
            setStatusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // A shortcut intent must have an action set. The current time is used as the action,
            // so it differs from one call to the next.
            setStatusIntent.setAction(Long.toString(System.currentTimeMillis()));

            // Shortcut for changing status
            List<ShortcutInfo> statusShortcutList = Arrays.asList(new ShortcutInfo.Builder(SalesIQApplication.getAppContext(), SET_STATUS)
                    .setShortLabel(SalesIQApplication.getAppContext().getString(R.string.shortcuts_setstatus))
                    .setLongLabel(SalesIQApplication.getAppContext().getString(R.string.shortcuts_setstatus_long))
                    .setDisabledMessage(SalesIQApplication.getAppContext().getString(R.string.shortcuts_disablestate))
                    .setIcon(Icon.createWithResource(SalesIQApplication.getAppContext(),R.mipmap.ic_shortcut_status))
                    .setIntent(setStatusIntent)
                    .build());

            // setDynamicShortcuts replaces every existing dynamic shortcut, so calling
            // setShortCuts again resets the list to these three instead of piling up entries.
            shortcutManager.setDynamicShortcuts(statusShortcutList);


            // Shortcut for showing Ongoing chat screen
            Intent ongoingChatIntent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
            Bundle ongoingChatBundle = new Bundle();
            ongoingChatBundle.putInt("pos",8);
            ongoingChatBundle.putBoolean("newchat", true);
            ongoingChatIntent.putExtras(ongoingChatBundle);
            ongoingChatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ongoingChatIntent.setAction(Long.toString(System.currentTimeMillis()));

            List<ShortcutInfo> ongoingchatlist = Arrays.asList(new ShortcutInfo.Builder(SalesIQApplication.getAppContext(), ONGOING_CHATS)
                    .setShortLabel(SalesIQApplication.getAppContext().getString(R.string.shortcuts_newchat))
                    .setLongLabel(SalesIQApplication.getAppContext().getString(R.string.shortcuts_chat_with_operator))
                    .setDisabledMessage(SalesIQApplication.getAppContext().getString(R.string.shortcuts_disablestate))
                    .setIcon(Icon.createWithResource(SalesIQApplication.getAppContext(),R.mipmap.ic_shortcut_newchat))
                    .setIntent(ongoingChatIntent)
                    .build());

            // addDynamicShortcuts keeps the status shortcut set above; a shortcut whose id already
            // exists is updated in place.
            shortcutManager.addDynamicShortcuts(ongoingchatlist);

            //Shortcut for Current Visitor History
            Intent visitorHistoryIntent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
            Bundle vhBundle = new Bundle();
            vhBundle.putInt("pos",1);
            visitorHistoryIntent.putExtras(vhBundle);
            visitorHistoryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            visitorHistoryIntent.setAction(Long.toString(System.currentTimeMillis()));

            List<ShortcutInfo> visitorHistoryList = Arrays.asList(new ShortcutInfo.Builder(SalesIQApplication.getAppContext(), VISITOR_HISTORY)
                    .setShortLabel(SalesIQApplication.getAppContext().getString(R.string.shortcuts_visitorhistory))
                    .setLongLabel(SalesIQApplication.getAppContext().getString(R.string.shortcuts_visitorhistory))
                    .setDisabledMessage(SalesIQApplication.getAppContext().getString(R.string.shortcuts_disablestate))
                    .setIcon(Icon.createWithResource(SalesIQApplication.getAppContext(),R.drawable.ic_shortcut_visitor_history))
                    .setIntent(visitorHistoryIntent)
                    .build());

            shortcutManager.addDynamicShortcuts(visitorHistoryList);
        }
    }


    public static void removeShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = SalesIQApplication.getAppContext().getSystemService(ShortcutManager.class);
            // Removing dynamic shortcuts does not affect ones the user pinned. disableShortcuts
            // then disables pinned shortcuts with these ids, and the launcher shows their
            // shortcuts_disablestate message.
            shortcutManager.removeAllDynamicShortcuts();

            List<String> shortcutIds = new ArrayList();
            shortcutIds.add(SET_STATUS);
            shortcutIds.add(ONGOING_CHATS);
            shortcutIds.add(VISITOR_HISTORY);
            shortcutManager.disableShortcuts(shortcutIds);
        }
    }

}
