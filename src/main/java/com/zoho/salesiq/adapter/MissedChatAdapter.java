/*
 * Fills the rows of a RecyclerView from a Cursor of missed chats. Each bind moves the one shared
 * cursor to the row position and reads its INTIME, NAME, EMAIL, QUESTION and ATTENDER columns into
 * the views cached by MyViewHolder. A click on a row goes to the listener set through
 * SetOnItemClickListener. changeCursor only swaps the reference and calls no notify method, so the
 * list redraws only when the caller notifies the adapter. getStatus and getVisitorId move the same
 * cursor, which leaves it at whichever position was read last.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.AppearancesUtil;

public class MissedChatAdapter extends RecyclerView.Adapter<MissedChatAdapter.MyViewHolder> {
    Activity activity;
    /**
     * Can be null, in which case getItemCount reports zero rows.
     */
    Cursor chatcursor;
    /**
     * Stays null until SetOnItemClickListener is called; clicks are ignored until then.
     */
    private OnItemClickListener mItemClickListener;


    public MissedChatAdapter(Cursor cursor, Activity act) {
        this.chatcursor = cursor;
        this.activity = act;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.item_history, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The cursor is shared by every bind and by the getters below, so it must be moved to this
        // row before any column is read.
        chatcursor.moveToPosition(position);
        final long time = chatcursor.getLong(chatcursor.getColumnIndex("INTIME"));
        final String name = chatcursor.getString(chatcursor
                .getColumnIndex("NAME"));
        final String email = chatcursor.getString(chatcursor
                .getColumnIndex("EMAIL"));
        final String question = chatcursor.getString(chatcursor
                .getColumnIndex("QUESTION"));

        long attender = chatcursor.getLong(chatcursor
                .getColumnIndex("ATTENDER"));
        // An ATTENDER of 0 means nobody is assigned. That row gets the theme-coloured label and a
        // 6dp dot; any other value gets a grey 19dp agent icon and the agent's name.
        if (attender != 0) {
            holder.agentIcon.setImageResource(R.drawable.ic_outline_how_to_reg_24px);
            // The icon size is set in both branches because recycled holders move between assigned
            // and unassigned rows, and a size left over from the other branch would otherwise
            // persist.
            holder.agentIcon.getLayoutParams().width = SalesIQUtil.dpToPx(19);
            holder.agentIcon.getLayoutParams().height = SalesIQUtil.dpToPx(19);
            holder.rightTextView.setTextColor(Color.parseColor("#7b8994"));
            int color = Color.parseColor("#7b8994");
            holder.agentIcon.setColorFilter(color);
            holder.rightTextView.setVisibility(View.VISIBLE);
            // The attender is compared with the signed-in portal user, so your own chats read as
            // the "you" string rather than your name.
            if(attender == SalesIQUtil.getCurrentPortalUserID()) {
                holder.rightTextView.setText(R.string.chat_you);
            } else {
                holder.rightTextView.setText(SalesIQUtil.getUserName(attender));
            }
        } else {
            holder.rightTextView.setText("Yet to assign");
            holder.rightTextView.setTextColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
            holder.agentIcon.setImageResource(R.drawable.to_assign);
            int color = Color.parseColor(AppearancesUtil.Companion.getThemeColor());
            holder.agentIcon.setColorFilter(color);
            holder.agentIcon.getLayoutParams().width = SalesIQUtil.dpToPx(6);
            holder.agentIcon.getLayoutParams().height = SalesIQUtil.dpToPx(6);
        }

        if (email != null && !email.isEmpty()) {
            // The MD5 hash of the email is both the image key and the view tag. When there is no
            // email or no hash, the same loader is called with a null key and only the visitor
            // name.
            String gravatarUrl = SalesIQUtil.getMD5Hash(email);
            if(!TextUtils.isEmpty(gravatarUrl)) {
                holder.visitorProfilePicture.setTag(gravatarUrl);
                ImageUtil.INSTANCE.loadVisitorBitmap(gravatarUrl, null, holder.visitorProfilePicture, SalesIQUtil.dpToPx(44), SalesIQUtil.dpToPx(44), 0, 0, name,null);
            } else {
                ImageUtil.INSTANCE.loadVisitorBitmap(null, null, holder.visitorProfilePicture, SalesIQUtil.dpToPx(44), SalesIQUtil.dpToPx(44), 0, 0, name,null);
            }
        } else {
            ImageUtil.INSTANCE.loadVisitorBitmap(null, null, holder.visitorProfilePicture, SalesIQUtil.dpToPx(44), SalesIQUtil.dpToPx(44), 0, 0, name,null);
        }
        holder.leftTextView.setText(SalesIQUtil.unescapeHtml(name));

        // Newlines are removed after unescaping so the question stays on a single line of the row.
        holder.question.setText(SalesIQUtil.removeNewLines(SalesIQUtil.unescapeHtml(question)));
        // The time text is relative: the current time is compared with the chat's INTIME.
        holder.time.setText(SalesIQUtil.getTimeConvention(SalesIQUtil.getCurrentTime(), time));

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, not at bind time, so a
                // listener set after binding still gets clicks. It receives the bound position and
                // the INTIME value.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position, time);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        if (chatcursor != null)
            return chatcursor.getCount();
        else
            return 0;
    }

    public void changeCursor(Cursor newCursor) {
        chatcursor = newCursor;
    }

    public interface OnItemClickListener {
        /**
         * The second argument carries the row position and the third the chat's INTIME, as passed
         * from onBindViewHolder.
         */
        void onItemClick(View view, int chatid, long attender);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemCTListener) {
        this.mItemClickListener = mItemCTListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView rightTextView, leftTextView, time, question;
        LinearLayout linearLayout;
        ImageView visitorProfilePicture;
        ImageView agentIcon;

        /**
         * Views are looked up and fonts applied once, when the holder is created, so each bind
         * only has to set content.
         */
        public MyViewHolder(View view) {
            super(view);
            rightTextView = (TextView) view.findViewById(R.id.visitorchat_info);
            rightTextView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));

            visitorProfilePicture = view.findViewById(R.id.visitor_profile_picture);
            leftTextView = (TextView) view.findViewById(R.id.visitorchat_name);
            leftTextView.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));

            time = (TextView) view.findViewById(R.id.visitorchat_time);
            time.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));

            question = (TextView) view.findViewById(R.id.visitorchat_question);
            question.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
            question.setAlpha(0.8f);

            linearLayout = (LinearLayout) view.findViewById(R.id.mainitem_visitorchat);
            agentIcon = view.findViewById(R.id.assignicon);

        }
    }


    public int getStatus(int index) {
        // index must lie between 0 and getCount()-1. The result of moveToPosition is not checked
        // before the column is read.
        chatcursor.moveToPosition(index);
        return chatcursor.getInt(chatcursor.getColumnIndex("STATUS"));
    }

    public long getVisitorId(int index) {
        chatcursor.moveToPosition(index);
        return chatcursor.getLong(chatcursor.getColumnIndex("CUID"));
    }

}
