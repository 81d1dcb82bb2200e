/*
 * Renders the navigation drawer rows in a RecyclerView, picking for each fixed row position a
 * badge count, an icon, a category header, a divider and a highlighted or plain style. Badge
 * counts come from the adapter's own count fields and from SalesIQCache. changeData refreshes
 * three of those fields on an IO thread and then, on the UI thread, swaps the item list and
 * redraws every row. changeLiveVisitorCount stores the live visitor count and redraws only row 0
 * through a payload. The highlighted row is the index in selecteditempos, which row clicks or
 * callers set and each full bind reads.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations;
import com.zoho.salesiq.model.DrawerItem;
import com.zoho.salesiq.util.ChatUtil;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.util.SalesIQUtil;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DrawerListAdapter extends RecyclerView.Adapter<DrawerListAdapter.MyViewHolder> {
    /**
     * Payload passed by changeLiveVisitorCount to notifyItemChanged. The partial bind compares
     * payloads with ==, so only this same constant instance matches.
     */
    public static final String PAYLOAD_LIVE_VISITOR_COUNT = "PAYLOAD_LIVE_VISITOR_COUNT";
    /**
     * Raw list whose elements are cast to DrawerItem at bind time, so any other element type
     * throws ClassCastException there.
     */
    ArrayList items;
    Activity activity;
    private DrawerListAdapter.OnItemClickListener mItemClickListener;
    /**
     * Index of the highlighted row. Replacing the items does not reset it.
     */
    int selecteditempos = 0;
    int liveVisitorsCount = 0;
    /**
     * Written on a background thread by changeData and read during binds. While it is 0 the row
     * shows no badge.
     */
    int operatorChatsCount = 0;
    int messageBoardCount = 0;
    int mobilistenNotificationBadgeCount = 0;
    public DrawerListAdapter(ArrayList items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_drawer_innerlist, viewGroup,false);
        MyViewHolder myViewHolder = new MyViewHolder(itemview);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position){
        DrawerItem item = (DrawerItem) items.get(position);
        // A payload bind may have hidden the badge on this recycled holder, so a full bind makes
        // it visible again first.
        holder.itemNo.setVisibility(View.VISIBLE);
        holder.item_category.setTextColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),android.R.attr.textColorTertiary));
        holder.divider.setBackgroundColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.divider_listview_color));
        String itemName = item.getItemName();

        int number = 0;
        // True only when a portal configuration exists and its chat bar value equals the SalesIQ
        // one. When true, rows 8 and 9 take their counts, header and divider from the chat-bar
        // layout.
        boolean isSalesIQChatBar = SalesIQUtil.getPortalConfiguration() != null && SalesIQUtil.getPortalConfiguration().getChatWindow().getChatBar().equals(PortalConfigurations.ChatBar.SALESIQ.getValue());
        // Badge count by position: row 0 live visitors, rows 2 and 3 cache counts, rows 8 and 9
        // only with the SalesIQ chat bar. For example, row 8 without that chat bar falls through
        // to the name check below.
        if (position == 0) {
            number = liveVisitorsCount;
        }
        else if(position == 2){
            number = SalesIQCache.getInstance().activeChatCount;
        }
        else if(position == 3){
            number = SalesIQCache.getInstance().missedChatCount;
        }
        else if(position == 8 && isSalesIQChatBar){
            number = operatorChatsCount;
        }
        else if(position == 9 && isSalesIQChatBar){
            number = messageBoardCount;
        }
        else if (itemName.equals(holder.itemView.getContext().getResources().getStringArray(R.array.drawer_items)[11])) {
            number = mobilistenNotificationBadgeCount;
        }
        // Caps the text at three digits. For example, 42 shows "42" and 1234 shows "999+".
        if (number > 0) {
            if (number < 1000) {
                holder.itemNo.setText(number + "");
            } else {
                holder.itemNo.setText("999+");
            }
            // Row 0 gets a white circle with nav_notify text. Other rows only get white text here,
            // and the blocks below decide their circle.
            if(position == 0) {
                holder.itemNo.setBackgroundResource(R.drawable.unread_circle);
                Drawable drawable = holder.itemNo.getBackground().getCurrent();
                drawable.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC);
                holder.itemNo.setTextColor(activity.getResources().getColor(R.color.nav_notify));
            }
            else{
                holder.itemNo.setTextColor(0xFFFFFFFF);
            }
        } else {
            // A zero or negative count clears both the text and the circle.
            holder.itemNo.setText("");
            holder.itemNo.setBackgroundColor(Color.TRANSPARENT);
        }

        // Selection styling overrides the badge colors set above. A selected row gets a
        // nav_notify-filled circle with white text, and row 0 then switches to a colorPrimary fill
        // with nav_notify text.
        if(position == selecteditempos){
            holder.selectionView.setBackgroundResource(R.drawable.rounded_corners_drawerlist);
            holder.selectionView.getBackground().getCurrent();
            holder.item_fonticon.setColorFilter(SalesIQUtil.getColorAttribute(holder.item_fonticon.getContext(),R.attr.colorAccent), PorterDuff.Mode.SRC_IN);
            holder.item_name.setTextColor(SalesIQUtil.getColorAttribute(holder.item_name.getContext(),R.attr.colorAccent));
            if(number > 0) {
                holder.itemNo.setBackgroundResource(R.drawable.unread_circle);
                Drawable nmoDrawable = holder.itemNo.getBackground().getCurrent();
                nmoDrawable.setColorFilter(activity.getResources().getColor(R.color.nav_notify), PorterDuff.Mode.SRC);
                holder.itemNo.setTextColor(0xFFFFFFFF);
            }
            if(position == 0 && number > 0) {
                holder.itemNo.setBackgroundResource(R.drawable.unread_circle);
                Drawable nmoDrawable = holder.itemNo.getBackground().getCurrent();
                nmoDrawable.setColorFilter(SalesIQUtil.getColorAttribute(holder.itemNo.getContext(),R.attr.colorPrimary), PorterDuff.Mode.SRC);
                holder.itemNo.setTextColor(activity.getResources().getColor(R.color.nav_notify));
            }
        }
        else{
            // In unselected rows, rows 0 and 1 keep a transparent badge background with nav_notify
            // text, while rows past 1 with a count get a filled nav_notify circle.
            holder.selectionView.setBackgroundColor(Color.TRANSPARENT);
            holder.item_fonticon.setColorFilter(SalesIQUtil.getColorAttribute(holder.item_name.getContext(),android.R.attr.textColorTertiary), PorterDuff.Mode.SRC_IN);
            holder.item_name.setTextColor(SalesIQUtil.getColorAttribute(holder.item_name.getContext(),android.R.attr.textColorPrimary));
            holder.itemNo.setBackgroundColor(Color.TRANSPARENT);
            holder.itemNo.setTextColor(activity.getResources().getColor(R.color.nav_notify));
            if(number > 0 && position > 1) {
                holder.itemNo.setBackgroundResource(R.drawable.unread_circle);
                Drawable nmoDrawable = holder.itemNo.getBackground().getCurrent();
                nmoDrawable.setColorFilter(activity.getResources().getColor(R.color.nav_notify), PorterDuff.Mode.SRC);
                holder.itemNo.setTextColor(0xFFFFFFFF);
            }
        }

        // Captures the bound position. selecteditempos moves only when a listener is set, and only
        // after the callback runs. Nothing is notified here, so the highlight redraws only when
        // something rebinds the rows.
        holder.parentView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
                selecteditempos = position;
            }
        });

        // Section headers appear above rows 0, 2 and 8. Every other row hides its header, because
        // holders are reused.
        if (position == 0)
        {
            holder.item_category.setVisibility(View.VISIBLE);
            holder.item_category.setText(R.string.drawer_category_visitors);
        }
        else if (position == 2)
        {
            holder.item_category.setVisibility(View.VISIBLE);
            holder.item_category.setText(R.string.drawer_category_chats);
        }
        else if (position == 8)
        {
            holder.item_category.setVisibility(View.VISIBLE);
            holder.item_category.setText(R.string.drawer_category_users);
        }
        else
            holder.item_category.setVisibility(View.GONE);

        // Dividers follow rows 1 and 7, plus row 9 with the SalesIQ chat bar or row 8 without it.
        if (position == 1 || position == 7 || position == (isSalesIQChatBar ? 9 : 8))
            holder.divider.setVisibility(View.VISIBLE);
        else
            holder.divider.setVisibility(View.GONE);
        // Icons are fixed for rows 0 to 8. Row 9 without the SalesIQ chat bar, and every row past
        // 9, picks its icon by item name. The notifications title also forces a "!" badge that
        // replaces any count text.
        switch (position) {
            case 0:
                holder.item_fonticon.setImageResource(R.drawable.ic_nav_visitor_online);
                break;

            case 1:
                holder.item_fonticon.setImageResource(R.drawable.ic_nav_visitor_history);
                break;

            case 2:
                holder.item_fonticon.setImageResource(R.drawable.ic_nav_active_chats);
                break;

            case 3:
                holder.item_fonticon.setImageResource(R.drawable.ic_nav_missed_chats);
                break;

            case 4:
                holder.item_fonticon.setImageResource(R.drawable.ic_nav_reopened_chats);
                break;

            case 5:
                holder.item_fonticon.setImageResource(R.drawable.ic_nav_closed_chats);
                break;

            case 6:
                holder.item_fonticon.setImageResource(R.drawable.ic_nav_monitored_chats);
                break;

            case 7:
                holder.item_fonticon.setImageResource(R.drawable.ic_nav_chat_queue);
                break;

            case 8:
                holder.item_fonticon.setImageResource(R.drawable.ic_nav_user_chats);
                break;
            case 9:
                 if (isSalesIQChatBar)
                holder.item_fonticon.setImageResource(R.drawable.ic_nav_message_board);
                else {
                     if (itemName.equals(holder.parentView.getContext().getString(R.string.resolve_notifications_title))) {
                         holder.item_fonticon.setImageResource(R.drawable.ic_notify_bell);
                         holder.itemNo.setBackgroundResource(R.drawable.unread_circle);
                         holder.itemNo.setText("!");
                         holder.itemNo.setTextColor(Color.WHITE);
                     } else if (itemName.equals(holder.parentView.getContext().getString(R.string.title_settings))) {
                         holder.item_fonticon.setImageResource(R.drawable.ic_nav_settings);
                     } else {
                         holder.item_fonticon.setImageResource(R.drawable.ic_nav_help);
                     }
                }
                break;
            default:
                 if (itemName.equals(holder.parentView.getContext().getString(R.string.resolve_notifications_title))) {
                     holder.item_fonticon.setImageResource(R.drawable.ic_notify_bell);
                     holder.itemNo.setBackgroundResource(R.drawable.unread_circle);
                     holder.itemNo.setText("!");
                     holder.itemNo.setTextColor(Color.WHITE);
                 } else if (itemName.equals(holder.parentView.getContext().getString(R.string.title_settings))) {
                     holder.item_fonticon.setImageResource(R.drawable.ic_nav_settings);
                 } else {
                    holder.item_fonticon.setImageResource(R.drawable.ic_nav_help);
                 }
                break;
        }

        holder.item_name.setText(itemName);
        // Only the last row gets an 80dp bottom margin. Every other row is reset to 0, because a
        // recycled holder may carry the margin.
        if(position + 1 == getItemCount()){
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).bottomMargin = SalesIQUtil.dpToPx(80);
        }
        else{
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        for (Object payload : payloads) {
            // Checks by reference identity and only for row 0. A count of 0 hides the badge
            // instead of clearing it.
            if (payload == DrawerListAdapter.PAYLOAD_LIVE_VISITOR_COUNT && position == 0) {
                if (liveVisitorsCount > 0) {
                    holder.itemNo.setVisibility(View.VISIBLE);
                    if (liveVisitorsCount < 1000)
                        holder.itemNo.setText(liveVisitorsCount + "");
                    else
                        holder.itemNo.setText("999+");
                } else
                    holder.itemNo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Without a listener, clicks do nothing and the selection never moves.
     */
    public void SetOnItemClickListener(final DrawerListAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public int getSelecteditempos(){
        return selecteditempos;
    }
    /**
     * Only stores the index. The caller must notify the adapter for the highlight to move.
     */
    public void setSelecteditempos(int pos){
        selecteditempos = pos;
    }

    /**
     * Holds the row's views. The casts require item_drawer_innerlist to contain these ids with
     * these view types.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView itemNo, item_category;
        public TextView item_name;
        public ImageView item_fonticon;
        public RelativeLayout parentView;
        public View divider;
        public ConstraintLayout selectionView;
        public MyViewHolder(View itemview) {
            super(itemview);
            parentView = (RelativeLayout) itemview.findViewById(R.id.item_container);
            selectionView = (ConstraintLayout) itemview.findViewById(R.id.selectionview);
            item_category = itemview.findViewById(R.id.item_category_name);
            item_name = (TextView) itemview.findViewById(R.id.item_name);
            itemNo = (TextView) itemview.findViewById(R.id.item_no);
            item_fonticon = (ImageView) itemview.findViewById(R.id.item_icon);
            divider = (View) itemview.findViewById(R.id.item_divider);
            divider.setBackgroundColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.divider_listview_color));
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Only row 0 is refreshed. When the list is empty, nothing is notified, but the count is kept
     * for later binds.
     */
    public void changeLiveVisitorCount(int liveVisitorCount) {
        this.liveVisitorsCount = liveVisitorCount;
        if (getItemCount() >= 1) {
            notifyItemChanged(0, DrawerListAdapter.PAYLOAD_LIVE_VISITOR_COUNT);
        }
    }

    /**
     * Reads the three counts on an IO thread, then posts the list swap and full refresh to the UI
     * thread. The new items therefore appear some time after this method returns.
     */
    public void changeData(ArrayList<DrawerItem> drawerdata){
        Single.fromCallable(() -> {
                    messageBoardCount = ChatUtil.getMessageBoardCount();
                    operatorChatsCount = ChatUtil.getCountForAgentsChat();
                    mobilistenNotificationBadgeCount = ZohoLiveChat.Notification.getBadgeCount();
                    activity.runOnUiThread(() -> {
                        this.items = drawerdata;
                        notifyDataSetChanged();
                    });
                    return true;
                }
        ).subscribeOn(Schedulers.io()).subscribe();
    }
}
