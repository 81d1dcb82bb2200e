/*
 * Handles list and toolbar events for three screens, casting the shared target to whichever type
 * the called method expects. A toolbar menu click saves the current image in an image viewer. An
 * item click either opens a stored note for viewing (kind 1) or, for any other kind, acts on a
 * user list. There it toggles multi-selection, starts an operator chat, or opens an operator
 * profile. A started chat hands this object to StartChatResponseCallback, which reads the target
 * again to reach the fragment, so the target must stay a StartUserChatFragment for that kind.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.os.BaseBundle;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import com.zoho.salesiq.di.SiqSharedEntryPoint;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import unnamed.AppUtils;
import unnamed.CommonHelpers;
import unnamed.ListActionCallback;
import kotlin.collections.CollectionsKt;
import unnamed.MediaStrategy;
import unnamed.VisitorNotesAdapter;
import dagger.hilt.android.EntryPointAccessors;
import androidx.navigation.Navigation;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

public final class MultiActionCallback implements ListActionCallback, Toolbar.OnMenuItemClickListener {
    /**
     * Only onItemClick reads this: 1 takes the notes path and every other value takes the
     * user-list path.
     */
    public final int kind;
    /**
     * Cast to ViewChatImagesActivity, NotesFragment or StartUserChatFragment depending on which
     * method runs and on kind; there is no type check before the cast.
     */
    public final Object target;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ViewChatImagesActivity viewChatImagesActivity = (ViewChatImagesActivity) this.target;
        if (menuItem.getItemId() == R.id.action_save_image) {
            // Below Android Q, saving to shared storage requires WRITE_EXTERNAL_STORAGE. If it is
            // not granted, the permission is requested with code 100 and nothing is saved on this
            // click.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(SalesIQApplication.getAppContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                viewChatImagesActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                return false;
            } else if (viewChatImagesActivity.pagerAdapter != null) {
                viewChatImagesActivity.saveImage();
                return false;
            }
        }
        return false;
    }

    public MultiActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void updateMultiSelection(int position) {
        StartUserChatFragment startUserChatFragment = (StartUserChatFragment) this.target;
        if (startUserChatFragment.operatorChatsEnabled) {
            // Multi-selection mode stays on only while the toggled selection is non-empty. The
            // options menu is invalidated so it can redraw for the current mode. When operator
            // chats are disabled, the long press does nothing.
            startUserChatFragment.isMulitipleSelection = startUserChatFragment.usersListAdapter.toggleSelection(position).size() != 0;
            startUserChatFragment.getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public final void onItemClick(int position) {
        switch (this.kind) {
            case 1:
                NotesFragment notesFragment = (NotesFragment) this.target;
                VisitorNotesAdapter notesAdapter = notesFragment.notesAdapter;
                String note = null;
                // The shared cursor is moved to the row again before each column read. If the
                // position is out of range, the note stays null and the click does nothing.
                if (notesAdapter.cursor.moveToPosition(position)) {
                    Cursor noteCursor = notesAdapter.cursor;
                    note = noteCursor.getString(noteCursor.getColumnIndex("NOTE"));
                }
                // Only a non-empty note opens the view screen.
                if (note != null && !note.isEmpty()) {
                    VisitorNotesAdapter visitorNotesAdapter = notesFragment.notesAdapter;
                    String authorName = null;
                    if (visitorNotesAdapter.cursor.moveToPosition(position)) {
                        Cursor cursor = visitorNotesAdapter.cursor;
                        // CURRUSER holds serialized author data that is parsed into a Hashtable. A
                        // nonzero lsuid resolves the name through the user lookup; otherwise the
                        // stored dname is unescaped. With no data, the username key is left out of
                        // the bundle.
                        String currentUserData = cursor.getString(cursor.getColumnIndex("CURRUSER"));
                        if (currentUserData != null && !currentUserData.isEmpty()) {
                            Hashtable currentUser = (Hashtable) HttpDataWraper.getObject(currentUserData);
                            if (CommonHelpers.getLongFromTable("lsuid", currentUser) != 0) {
                                authorName = AppUtils.getUserDisplayName(AppUtils.toLongOrZero(currentUser.get("lsuid")));
                            } else {
                                authorName = AppUtils.toUnescapedString(currentUser.get("dname"));
                            }
                        }
                    }
                    Bundle noteBundle = new Bundle();
                    notesFragment.bundle = noteBundle;
                    noteBundle.putString("operation", "view");
                    notesFragment.bundle.putString("notes", note);
                    notesFragment.bundle.putString("visitorname", NotesFragment.getVisitorName(notesFragment));
                    notesFragment.bundle.putLong("visitorid", notesFragment.cuid);
                    if (authorName != null) {
                        notesFragment.bundle.putString("username", authorName);
                    }
                    BaseBundle fragmentBundle = notesFragment.bundle;
                    VisitorNotesAdapter visitorNotesAdapter2 = notesFragment.notesAdapter;
                    // Stays 0 when the cursor cannot reach the row, so the destination always
                    // receives a type value.
                    int noteType = 0;
                    if (visitorNotesAdapter2.cursor.moveToPosition(position)) {
                        Cursor typeCursor = visitorNotesAdapter2.cursor;
                        noteType = typeCursor.getInt(typeCursor.getColumnIndex("TYPE"));
                    }
                    fragmentBundle.putInt("type", noteType);
                    NavController navController = Navigation.findNavController(notesFragment.mRecyclerView);
                    Map map = MapsKt.emptyMap();
                    Pair[] pairs;
                    if (map.isEmpty()) {
                        pairs = new Pair[0];
                    } else {
                        ArrayList list = new ArrayList(map.size());
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            list.add(new Pair(entry.getKey(), entry.getValue()));
                        }
                        pairs = (Pair[]) list.toArray(new Pair[0]);
                    }
                    BundleKt.bundleOf((Pair[]) Arrays.copyOf(pairs, pairs.length));
                    navController.navigate(R.id.action_notesFragment_to_addViewNotesFragment, notesFragment.bundle, null);
                }
                return;
            default:
                // In multi-selection mode a tap only toggles the item and leaves the mode when
                // nothing remains selected. Otherwise, with operator chats enabled, it starts a
                // chat; with them disabled, it opens the operator's profile.
                StartUserChatFragment startUserChatFragment = (StartUserChatFragment) this.target;
                if (!startUserChatFragment.isMulitipleSelection) {
                    if (startUserChatFragment.operatorChatsEnabled) {
                        // The flag blocks repeated taps while a request is pending.
                        // StartChatResponseCallback clears it when the result is null or handling
                        // fails.
                        if (!startUserChatFragment.apiInProgress) {
                            startUserChatFragment.apiInProgress = true;
                            HashMap hashMap = new HashMap();
                            hashMap.put("user selection", "single");
                            ZAnalyticsUtil.setCustomLog("START CHAT", hashMap);
                            try {
                                // Requests conversations for this single user. The resulting id
                                // goes to StartChatResponseCallback together with this handler and
                                // the user id, and MediaStrategy(23) receives errors.
                                long userId = startUserChatFragment.usersListAdapter.getUserId(position);
                                // The id is recorded as a string in the fragment's users
                                // collection before the request is made.
                                startUserChatFragment.users.add(userId + "");
                                ((SiqSharedEntryPoint) EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint.class)).conversationsJavaHelper().getOperatorConversations(CollectionsKt.listOf(userId)).subscribe(new StartChatResponseCallback(this, userId), new MediaStrategy(23));
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        try {
                            long userId = startUserChatFragment.usersListAdapter.getUserId(position);
                            // A zero id opens no profile; the profile destination gets the id
                            // through the generated directions object.
                            if (userId != 0) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("userid", userId);
                                MainActivity mainActivity = (MainActivity) startUserChatFragment.activity;
                                Navigation.findNavController(startUserChatFragment.activity, mainActivity.getNavHostFragmentId()).navigate(StartUserChatFragmentDirections.actionStartUserChatFragmentToOperatorProfileFragment(userId));
                            }
                        } catch (Exception e) {
                        }
                    }
                } else if (startUserChatFragment.usersListAdapter.toggleSelection(position).size() == 0) {
                    // Leaving selection mode requires a menu refresh so the options menu reflects
                    // the single-tap mode again.
                    startUserChatFragment.isMulitipleSelection = false;
                    startUserChatFragment.getActivity().supportInvalidateOptionsMenu();
                }
                return;
        }
    }
}
