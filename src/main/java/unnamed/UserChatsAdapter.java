/*
 * Shows rows of a chat cursor in a RecyclerView: onCreateViewHolder inflates an item and caches
 * its child views in a UserChatViewHolder, onBindViewHolder moves the cursor to the row and fills
 * in title, time, avatar, a one-line preview of the last message and an unread badge, and
 * getItemCount reports the cursor's row count. The cursor and callback fields are assigned from
 * outside, and with no cursor the list is empty. Tapping an item goes through a ClickDispatcher
 * built from this adapter and the bound position.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.apptics.crash.AppticsNonFatals;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

public final class UserChatsAdapter extends RecyclerView.Adapter {

    public DispatchingCallback2 callback;

    /**
     * Each bind moves this cursor to the row being shown, so every column read in onBindViewHolder
     * refers to that row; while it is null getItemCount returns 0 and nothing is bound.
     */
    public Cursor cursor;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = CommonHelpers.inflateView(parent, R.layout.item_userchats, parent, false);

        UserChatViewHolder webHolder = new UserChatViewHolder(holder);
        webHolder.nameView = (TextView) holder.findViewById(R.id.internal_name);
        webHolder.timeView = (TextView) holder.findViewById(R.id.internal_time);
        webHolder.infoView = (TextView) holder.findViewById(R.id.internal_info);
        webHolder.mainItem = (LinearLayout) holder.findViewById(R.id.mainitem_agentchat);
        webHolder.imageView = (ImageView) holder.findViewById(R.id.internal_image);
        webHolder.unreadLayout = (LinearLayout) holder.findViewById(R.id.unreadlayout);
        webHolder.unreadCountView = (TextView) holder.findViewById(R.id.unreadcount);
        RelativeLayout unreadimage = (RelativeLayout) holder.findViewById(R.id.unreadimage);
        // The unread badge background is tinted with the theme colour; SRC_ATOP keeps the
        // drawable's shape and replaces its colour.
        unreadimage.getBackground().setColorFilter(Color.parseColor(ThemeManager.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);

        return webHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserChatViewHolder webHolder = (UserChatViewHolder) holder;
        cursor.moveToPosition(position);
        View txt_time = webHolder.timeView;
        View layout_talking_bubble = webHolder.unreadLayout;
        TextView tv_user_unreadcount = webHolder.unreadCountView;
        ImageView imgVw_photo = webHolder.imageView;
        TextView lastMsgInfo = webHolder.infoView;
        // Holders are recycled, so the time view's visibility is reset on every bind.
        txt_time.setVisibility(View.VISIBLE);
        // Every column named here must exist in the cursor; CTIME is shown relative to the current
        // server time.
        long cTime = cursor.getLong(cursor.getColumnIndex("CTIME"));
        String title = cursor.getString(cursor.getColumnIndex("TITLE"));
        webHolder.nameView.setText(SalesIQUtil.unescapeHtml(title));
        webHolder.timeView.setText(SalesIQUtil.getTimeConvention(AppUtils.getServerTime(), cTime));
        String lastMessagInfo = cursor.getString(cursor.getColumnIndex("LASTMESSAGEINFO"));
        long operatorID = cursor.getLong(cursor.getColumnIndex("OWNERID"));
        int unreadStatus = cursor.getInt(cursor.getColumnIndex("UNREADSTATUS"));
        int unReadCount = cursor.getInt(cursor.getColumnIndex("UNREADCOUNT"));
        String participants = cursor.getString(cursor.getColumnIndex("PARTICIPANTS"));
        String operatorUserId = null;
        long userId = 0;
        try {
            // participants -> id list
            ArrayList<String> participantsList = (ArrayList<String>) HttpDataWraper.getObject(participants);
            // Only two-person chats get an individual: the logged-in user's id, as a string, is
            // removed and the first remaining entry is taken, and if that id is not in the list
            // get(0) is simply the first participant. Group chats or a parse failure leave userId
            // at 0.
            if (participantsList != null && participantsList.size() == 2) {
                participantsList.remove(AppUtils.getLoggedInUserId() + "");
                userId = AppUtils.toLongOrZero(participantsList.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userId != 0L) {
            operatorUserId = SalesIQUtil.getUserWmsID(userId);
            loadOperatorImage(imgVw_photo, userId, AppUtils.getUserEmail(userId), AppUtils.getUserDisplayName(userId));
        } else {
            // The name Group makes loadOperatorImage show the group icon and return early, so the
            // email argument here is never used.
            loadOperatorImage(imgVw_photo, userId, "R.drawable.ic_visitor_default_image", "Group");// NOT LOCALIZABLE
        }
        Hashtable<String, Object> lastMessageInfoTab = null;
        try {
            // Null or blank info is not parsed and a parse failure is only printed; either way
            // lastMessageInfoTab stays null and the row shows the started-by text.
            if (lastMessagInfo != null && !lastMessagInfo.trim().isEmpty()) {
                lastMessageInfoTab = (Hashtable<String, Object>) HttpDataWraper.getObject(lastMessagInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        String lastMessage = "";
        if (lastMessageInfoTab != null) {
            Object msg = lastMessageInfoTab.get("msg");
            if (msg instanceof String) {
                String fileInfo = AppUtils.toUnescapedString(msg);
                // A string that looks like a JSON object describing media with an operation, or a
                // call, is parsed into a structure so the Hashtable branch below can describe it;
                // if parsing fails it is recorded as a non-fatal with the raw text and msg stays a
                // string.
                if (fileInfo.startsWith("{") && ((fileInfo.contains("MEDIA") && fileInfo.contains("operation")) || fileInfo.contains("AVCALL"))) {
                    try {
                        msg = HttpDataWraper.getObject(fileInfo);
                    } catch (Exception e) {
                        try {
                            JSONObject deviceinfo = new JSONObject();
                            deviceinfo.put("module", "lastmsginfo"); //No I18N
                            deviceinfo.put("msg", fileInfo); //No I18N
                            AppticsNonFatals.INSTANCE.recordException(e, deviceinfo);
                        } catch (Exception e1) {
                        }
                    }
                }
            }
            // After any re-parse msg is a String, a Hashtable, or something else such as null,
            // which leaves the preview empty.
            if (msg instanceof String) {
                String sender = AppUtils.toUnescapedString(lastMessageInfoTab.get("sender"));// No I18N
                // operatorUserId is the other participant's id, and null for groups, so in groups
                // every message gets a sender prefix; a sender equal to the portal id is shown as
                // the localized you string, for example giving You: hello.
                if (sender.equals(operatorUserId)) {
                    lastMessage = FormatHelpers.concatObject(msg, "");
                } else {
                    lastMessage = (sender.equals(AppUtils.getPortalWmsId()) ? UiUtilHelpers.getResourceString(R.string.chat_you)
                            : SalesIQUtil.getUserName(SalesIQUtil.getUserID(sender))) + ": " + msg;
                }
            } else if (msg instanceof Hashtable) {
                Hashtable<String, Object> msgInfo = (Hashtable<String, Object>) msg;
                // Attachments are described by label rather than content: a type containing image
                // gets the image label, any other file the file label, each naming the sender
                // unless the sender is the other participant.
                if (msgInfo.containsKey("file")) {
                    Hashtable<String, Object> file = (Hashtable<String, Object>) msgInfo.get("file");
                    if (file.containsKey("type") && file.get("type").toString().contains("image")) {
                        String sender = AppUtils.toUnescapedString(lastMessageInfoTab.get("sender"));
                        if (sender.equals(operatorUserId)) {
                            lastMessage = UiUtilHelpers.getResourceString(R.string.operatorchat_lastmsg_image);
                        } else {
                            lastMessage = String.format(UiUtilHelpers.getResourceString(R.string.visitorchat_lastmsg_image), sender.equals(AppUtils.getPortalWmsId()) ? UiUtilHelpers.getResourceString(
                                            R.string.chat_you) : SalesIQUtil.getUserName(SalesIQUtil.getUserID(sender)));
                        }
                    } else {
                        String sender = AppUtils.toUnescapedString(lastMessageInfoTab.get("sender"));
                        if (sender.equals(operatorUserId)) {
                            lastMessage = UiUtilHelpers.getResourceString(R.string.operatorchat_lastmsg_file);
                        } else {
                            lastMessage = String.format(UiUtilHelpers.getResourceString(R.string.visitorchat_lastmsg_file), sender.equals(AppUtils.getPortalWmsId()) ? UiUtilHelpers.getResourceString(
                                            R.string.chat_you) : SalesIQUtil.getUserName(SalesIQUtil.getUserID(sender)));
                        }
                    }
                } else {
                    // A structured message without a file is flattened to text by getString; if
                    // that fails lastMessage stays empty.
                    try {
                        String msgText = HttpDataWraper.getString(msgInfo);
                        lastMessage = SalesIQUtil.unescapeHtml(msgText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            // In both branches the preview is unescaped and smileys are applied; the badge shows
            // only for unreadStatus 1, and counts of 100 or more read 99+, so 7 shows as 7 and 150
            // as 99+.
            if (unreadStatus == 1) {//No I18N
                layout_talking_bubble.setVisibility(View.VISIBLE);
                if (unReadCount < 100) {
                    tv_user_unreadcount.setText(Integer.toString(unReadCount));
                } else {
                    tv_user_unreadcount.setText("99+");
                }
                lastMessage = SalesIQUtil.unescapeHtml(lastMessage);
                lastMsgInfo.setText(SmileyHelper.INSTANCE.applySmileys(lastMsgInfo, lastMessage));
                SalesIQApplication.getAppContext().getDrawable(R.drawable.unread_image);
            } else {
                lastMessage = SalesIQUtil.unescapeHtml(lastMessage);
                lastMsgInfo.setText(SmileyHelper.INSTANCE.applySmileys(lastMsgInfo, lastMessage));
                layout_talking_bubble.setVisibility(View.GONE);
            }
        } else {
            layout_talking_bubble.setVisibility(View.GONE);
            // Without last-message info the row says who started the chat, using the display name
            // for the OWNERID column.
            lastMsgInfo.setText(String.format(SalesIQApplication.getAppContext().getResources().getString(R.string.chat_agent_startedby), AppUtils.getUserDisplayName(operatorID)));
        }
        // A new listener is set on each bind and captures the position passed in for that bind.
        webHolder.mainItem.setOnClickListener(new ClickDispatcher(this, position, 3));
    }

    /**
     * Avatars are 50dp square, and the view is tagged with the user id string before anything is
     * loaded. The name Group short-circuits to a group icon matching the dark or light theme;
     * every other case asks ImageUtil to load the operator bitmap from a url built from userId,
     * passing the email, name and theme colour.
     */
    public static void loadOperatorImage(ImageView imgVw_photo, long userId, String visitoremail, String visitorname) {
        int size = AppUtils.dpToPixelsInt(50.0);
        String ilurl = "";
        imgVw_photo.setTag("" + userId);

        if (visitorname != null && "Group".equals(visitorname)) {
            if (AppUtils.isDarkTheme()) {
                imgVw_photo.setImageDrawable(ContextCompat.getDrawable(SalesIQApplication.getAppContext(), R.drawable.ic_group_chat_dark));
            } else {
                imgVw_photo.setImageDrawable(ContextCompat.getDrawable(SalesIQApplication.getAppContext(), R.drawable.ic_group_chat_light));
            }
            return;
        }

        ilurl = UiUtilHelpers.concatLongString(userId, ilurl);

        ImageUtil.INSTANCE.loadOperatorBitmap(ilurl, visitoremail, imgVw_photo, size, size,
                Color.parseColor(ThemeManager.Companion.getThemeColor()), AppUtils.dpToPixelsInt(1.0), visitorname, null, Boolean.FALSE);

    }

    @Override
    public final int getItemCount() {
        if (cursor != null) {
            return cursor.getCount();
        }
        return 0;
    }

}
