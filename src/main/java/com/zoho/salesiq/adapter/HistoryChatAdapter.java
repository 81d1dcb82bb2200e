/*
 * Binds rows of a chat-history cursor to RecyclerView items, each showing a visitor avatar, name,
 * question, relative time and a status line with an icon. One Cursor is shared by onBindViewHolder
 * and the accessors getStatus, getVisitorId and getLastChatIntime. Each of them repositions that
 * cursor before reading, so no call relies on the row another call left it on. changeCursor swaps
 * the data, setShowLoading toggles a loading footer on the final row, and row taps go to the
 * listener set through SetOnItemClickListener.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.AppearancesUtil;

public class HistoryChatAdapter extends RecyclerView.Adapter<HistoryChatAdapter.MyViewHolder> {

    /**
     * Stays null until SetOnItemClickListener is called, and while null, taps on rows do nothing.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Adapter position N is read from cursor row N, always by column name.
     */
    Cursor chatcursor;
    Activity activity;
    /**
     * Only affects the last row; changed through setShowLoading so the list is redrawn.
     */
    boolean showLoading;

    public HistoryChatAdapter(Cursor chatcursor, Activity activity) {
        this.chatcursor = chatcursor;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemType) {
        View holderView = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        holderView = inflater.inflate(R.layout.item_history, parent, false);
        return new MyViewHolder(holderView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Every read below depends on this move, because accessor calls elsewhere may have left
        // the cursor on another row.
        chatcursor.moveToPosition(position);
        long intime = chatcursor.getLong(chatcursor.getColumnIndex("INTIME"));

        // The footer is reset on every bind because holders are recycled. With 20 rows and
        // showLoading true, only position 19 shows it.
        if(position == chatcursor.getCount() - 1 && showLoading) {
            holder.footerloading.setVisibility(View.VISIBLE);
        }
        else {
            holder.footerloading.setVisibility(View.GONE);
        }
        String name = chatcursor.getString(chatcursor.getColumnIndex("NAME"));
        String question = chatcursor.getString(chatcursor.getColumnIndex("QUESTION"));
        String visEmail = chatcursor.getString(chatcursor.getColumnIndex("EMAIL"));
        long attender = chatcursor.getLong(chatcursor.getColumnIndex("ATTENDER"));
        String attendername = null;
        // A null attendername hides the status text in cases 1 and -2, and it switches case 0 to
        // the plain closed text.
        if(attender != SalesIQUtil.getCurrentPortalUserID()) {
            attendername = SalesIQUtil.getUserName(attender);
        }
        else {
            attendername = activity.getString(R.string.chat_you);
        }
        // With a non-empty email, its MD5 hash keys the avatar load and is stored as the view's
        // tag. Otherwise a null hash is passed. Every branch loads a 44dp square and passes the
        // visitor name.
        if(visEmail != null && !visEmail.isEmpty()) {
            String visMD5 = SalesIQUtil.getMD5Hash(visEmail);
            if(!TextUtils.isEmpty(visMD5)) {
                holder.visitorProfilePicture.setTag(visMD5);
                ImageUtil.INSTANCE.loadVisitorBitmap(visMD5, null, holder.visitorProfilePicture, SalesIQUtil.dpToPx(44.0), SalesIQUtil.dpToPx(44.0), 0, 0, name, null);
            }
            else {
                ImageUtil.INSTANCE.loadVisitorBitmap(null, null, holder.visitorProfilePicture, SalesIQUtil.dpToPx(44.0), SalesIQUtil.dpToPx(44.0), 0, 0, name, null);
            }
        }
        else {
            ImageUtil.INSTANCE.loadVisitorBitmap(null, null, holder.visitorProfilePicture, SalesIQUtil.dpToPx(44.0), SalesIQUtil.dpToPx(44.0), 0, 0, name, null);
        }

        // Each handled status sets both the status text and a status icon, all tinted with the
        // same colour string.
        switch (chatcursor.getInt(chatcursor.getColumnIndex("STATUS"))) {
            case 1:
                if(attendername != null) {
                    holder.rightTextView.setVisibility(View.VISIBLE);
                    holder.rightTextView.setText(String.format(activity.getString(R.string.visitorchat_livelist_by), attendername));
                }
                else {
                    holder.rightTextView.setVisibility(View.GONE);
                }
                // The attender ID is first mapped to its WMS ID, which decides between the bot
                // icon and the chat icon.
                if(SalesIQUtil.isBotSender(SalesIQUtil.getUserWmsID(attender))) {
                    holder.chatIcon.setImageDrawable(SalesIQUtil.changeDrawableColor(holder.chatIcon.getContext(), R.drawable.vector_bot, Color.parseColor("#7B8994")));
                }
                else {
                    holder.chatIcon.setImageDrawable(SalesIQUtil.changeDrawableColor(holder.chatIcon.getContext(), R.drawable.ic_chat_line_icon_custom, Color.parseColor("#7B8994")));
                }
                break;

            // Unlike case 1, the text is always shown. It falls back to the closed string when no
            // attender name is known.
            case 0:
                holder.rightTextView.setVisibility(View.VISIBLE);
                if(attendername != null)
                    holder.rightTextView.setText(String.format(activity.getResources().getString(R.string.chat_subtitle_closedby), attendername));
                else
                    holder.rightTextView.setText(activity.getResources().getString(R.string.chat_subtitle_closed));
                holder.chatIcon.setImageDrawable(SalesIQUtil.changeDrawableColor(holder.chatIcon.getContext(), R.drawable.ic_chat_line_icon_custom, Color.parseColor("#7B8994")));
                break;

            case 7:
                holder.rightTextView.setVisibility(View.VISIBLE);
                holder.rightTextView.setText(R.string.chat_subtitle_convertasticket);
                holder.chatIcon.setImageDrawable(SalesIQUtil.changeDrawableColor(holder.chatIcon.getContext(), R.drawable.ic_outline_local_activity_24_px, Color.parseColor("#7B8994")));
                break;

            // Statuses 8 and 10 share the same text and icon.
            case 8:
            case 10:
                holder.rightTextView.setVisibility(View.VISIBLE);
                holder.rightTextView.setText(String.format(activity.getResources().getString(R.string.chat_subtitle_trackedincrm)));
                holder.chatIcon.setImageDrawable(SalesIQUtil.changeDrawableColor(holder.chatIcon.getContext(), R.drawable.ic_crm_2, Color.parseColor("#7B8994")));
                break;

            case -2:
                if(attendername != null) {
                    holder.rightTextView.setVisibility(View.VISIBLE);
                    holder.rightTextView.setText(String.format(activity.getString(R.string.visitorchat_livelist_by), attendername));
                }
                else {
                    holder.rightTextView.setVisibility(View.GONE);
                }
                holder.chatIcon.setImageDrawable(SalesIQUtil.changeDrawableColor(holder.chatIcon.getContext(), R.drawable.ic_mail_outline_black_24px, Color.parseColor("#7B8994")));
                break;

            // Any other status value only hides the status text.
            default:
                holder.rightTextView.setVisibility(View.GONE);
                break;

        }
        holder.leftTextView.setText(SalesIQUtil.unescapeHtml(name));
        // HTML entities are unescaped before newlines are removed, so the question stays on a
        // single line.
        holder.question.setText(SalesIQUtil.removeNewLines(SalesIQUtil.unescapeHtml(question)));
        // The relative time string is built from the current time and the row's INTIME value.
        holder.time.setText(SalesIQUtil.getTimeConvention(SalesIQUtil.getCurrentTime(),intime));

        // The listener reports the position captured at bind time, which is not looked up again
        // when the tap happens.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener!=null){
                    mItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null cursor gives an empty list instead of an exception.
        return chatcursor!=null ? chatcursor.getCount():0;
    }

    /**
     * This only replaces the reference. It does not notify the RecyclerView, so the caller must
     * trigger a refresh for the rows to update.
     */
    public void changeCursor(Cursor cur) {
        chatcursor=cur;
    }

    /**
     * Finds every row view once and applies fonts, sizing and tint here, so binding only sets
     * content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView visitorProfilePicture, chatIcon;
        TextView leftTextView;
        TextView rightTextView;
        TextView question;
        TextView time;
        LinearLayout linearLayout;
        LinearLayout footerloading;
        ProgressBar progressBar;

        public MyViewHolder(View itemView) {
            super(itemView);
            rightTextView = (TextView) itemView.findViewById(R.id.visitorchat_info);
            rightTextView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
            visitorProfilePicture = (ImageView) itemView.findViewById(R.id.visitor_profile_picture);
            leftTextView = (TextView) itemView.findViewById(R.id.visitorchat_name);
            leftTextView.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));
            // A 120dp cap on the name width leaves room in the row for the time and status views.
            leftTextView.setMaxWidth(SalesIQUtil.dpToPx(120.0));
            time = (TextView) itemView.findViewById(R.id.visitorchat_time);
            time.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
            question = (TextView) itemView.findViewById(R.id.visitorchat_question);
            question.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
            // The question is drawn at 70% opacity, which sets it apart from the name.
            question.setAlpha(0.7f);
            linearLayout = (LinearLayout)itemView.findViewById(R.id.mainitem_visitorchat);
            chatIcon = (ImageView) itemView.findViewById(R.id.assignicon);
            footerloading = (LinearLayout) itemView.findViewById(R.id.loadingfooter);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            // The spinner uses the app theme colour, applied with SRC_ATOP so only its drawn
            // pixels are tinted.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        }

    }

    public interface OnItemClickListener{
        void onItemClick(View itemView, int position);
    }

    public void SetOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener=listener;
    }

    /**
     * This moves the shared cursor, so any later read must reposition it first.
     */
    public int getStatus(int position) {
        chatcursor.moveToPosition(position);
        return chatcursor.getInt(chatcursor.getColumnIndex("STATUS"));
    }

    /**
     * This returns the CUID column for the row, which also moves the shared cursor.
     */
    public long getVisitorId(int position) {
        chatcursor.moveToPosition(position);
        return chatcursor.getLong(chatcursor.getColumnIndex("CUID"));
    }

    /**
     * This returns 0 when the cursor has no rows, because moveToLast then fails.
     */
    public long getLastChatIntime() {
        if(chatcursor.moveToLast()) {
            return chatcursor.getLong(chatcursor.getColumnIndex("INTIME"));
        }
        return 0;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the footer appears on or disappears from the
     * current last row.
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyDataSetChanged();
    }
}
