package unnamed;

import android.app.Activity;
import android.util.Log;

import com.zoho.salesiq.EmailFragment;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.UserChatFragment;
import com.zoho.salesiq.integration.IntegUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.pexhandlers.CustomPexEventHandler;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The reply to UpdateToCrmFragment's CRM field update: on success it shows the "updated" toast and
 * goes back, on the UI thread of activity (set before the request is sent). Each step catches its
 * own exceptions, for example when the activity is already finishing.
 * Kind 4 is the reply to the operator chats list's next page ({@code getchathistory.int}, sent by
 * ChatHistoryScrollListener): the page's chats are stored, a page of fewer than 15 ends the paging,
 * and the list is shown again.
 * Kind 2 is the reply to the chat e-mail screen's ask for the desk's from-addresses
 * ({@code GetSupportFromEmails}, sent by EmailFragment): the addresses by department are stored
 * and the screen offers them.
 */
public final class PexResponseHandler2 extends CustomPexEventHandler {
    public Activity activity;
    public Object target;
    public int kind;

    public PexResponseHandler2() {
    }

    public PexResponseHandler2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onComplete(PEXResponse pexResponse, boolean isSuccess) {
        if (kind == 2) {
            EmailFragment fragment = (EmailFragment) target;
            try {
                if (isSuccess) {
                    Hashtable emails = (Hashtable) AppUtils.getPexObjString(pexResponse);
                    // A null or empty table leaves the stored addresses and the screen untouched.
                    if (emails != null && !emails.isEmpty()) {
                        IntegUtil.storeZSupportEmail(emails);
                        fragment.requireActivity().runOnUiThread(fragment::refreshZSupportEmails);
                    }
                }
            } catch (Exception e) {
                Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
            }
            return;
        }
        if (kind == 4) {
            UserChatFragment fragment = (UserChatFragment) target;
            try {
                if (isSuccess) {
                    ArrayList chatlist = (ArrayList) ((Hashtable) AppUtils.getPexObjString(pexResponse)).get("agentchats");
                    for (Object chat : chatlist) {
                        Hashtable chatdetails = (Hashtable) chat;
                        CursorUtility.INSTANCE.insertUsersChat(SalesIQApplication.getAppContentResolver(), SalesIQUtil.getString(chatdetails.get("CHID")), chatdetails);
                    }
                    fragment.isSyncCompleted = chatlist.size() < 15;
                }
            } catch (Exception e) {
                Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
            }
            try {
                fragment.requireActivity().runOnUiThread(() -> {
                    fragment.loading = false;
                    UserChatFragment.refreshViewOf(fragment);
                });
            } catch (Exception e) {
                Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
            }
            return;
        }
        if (isSuccess) {
            try {
                activity.runOnUiThread(() -> {
                    SalesIQUtil.showToast(SalesIQApplication.getAppContext().getResources().getString(R.string.chat_updatetocrm_success), 1);
                    try {
                        activity.onBackPressed();
                    } catch (Exception e) {
                        Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
                    }
                });
            } catch (Exception e) {
                Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
            }
        }
    }
}
