/*
 * Shows past chats from a cursor. Each row gets the attender's avatar, a subtitle chosen by the
 * STATUS column, a relative time, the unescaped QUESTION text and up to five tinted stars taken
 * from RATING. Row taps go to the registered listener with the position bound at that time.
 * getStatus and getVisitorId let the caller read that row's STATUS and CUID before acting on it.
 * All reads move the one shared cursor, so every method positions it first.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQUtil;

public class PreviousChatAdapter extends RecyclerView.Adapter<PreviousChatAdapter.MyViewHolder> {
    Cursor chatcursor;
    Activity activity;

    private PreviousChatAdapter.OnItemClickListener mItemClickListener;

    public interface OnItemClickListener
    {
        public void onItemClick(View view, int position);
    }

    public PreviousChatAdapter(Activity activity, Cursor cursor) {
        this.activity=activity;
        this.chatcursor=cursor;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_previous_chat, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int pos) {
        chatcursor.moveToPosition(pos);
        long attender = chatcursor.getLong(chatcursor.getColumnIndex("ATTENDER"));
        long time = chatcursor.getLong(chatcursor.getColumnIndex("INTIME"));
        String question = chatcursor.getString(chatcursor.getColumnIndex("QUESTION"));
        int status = chatcursor.getInt(chatcursor.getColumnIndex("STATUS"));
        String attenderName = SalesIQUtil.getUserName(attender);

        // The tag holds the attender id as a string, the same key handed to loadVisitorBitmap
        // along with 45dp dimensions, the accent colour, a 1dp value and the name.
        holder.userimage.setTag(attender+"");
        ImageUtil.INSTANCE.loadVisitorBitmap(attender+"",SalesIQUtil.getImageKey(attender),holder.userimage,SalesIQUtil.dpToPx(45),SalesIQUtil.dpToPx(45), SalesIQUtil.getColorAttribute(holder.userimage.getContext(),R.attr.colorAccent),SalesIQUtil.dpToPx(1),attenderName,null);
		
        // Subtitle by status: 7, and 8 or 10, show fixed strings; -1 shows the name or the missed
        // string; 0 shows the closed-by or closed string; any other status shows the name with the
        // "by" label visible.
        if(status == 7){
            holder.attendername.setText(SalesIQApplication.getAppContext().getString(R.string.chat_subtitle_convertasticket));
            holder.by.setVisibility(View.GONE);
        }
        else if (status == -1) {
            // A name made only of spaces counts as absent here, so the missed text is shown.
            if(attenderName!=null && attenderName.trim().length()>0){
                holder.by.setVisibility(View.VISIBLE);
                holder.attendername.setText(attenderName);
            }
            else {
                holder.by.setVisibility(View.GONE);
                holder.attendername.setText(SalesIQApplication.getAppContext().getString(R.string.chat_subtitle_missed));
            }
        } else if(status==0){
            // Here only null falls back; an empty name is still formatted into the closed-by
            // string.
            if (attenderName!=null) {
                holder.by.setVisibility(View.GONE);
                holder.attendername.setText(String.format(SalesIQApplication.getAppContext().getResources().getString(R.string.chat_subtitle_closedby), attenderName));
            } else {
                holder.by.setVisibility(View.GONE);
                holder.attendername.setText(String.format(SalesIQApplication.getAppContext().getResources().getString(R.string.chat_subtitle_closed)));
            }
        }
        else if(status == 8 || status == 10){
            holder.by.setVisibility(View.GONE);
            holder.attendername.setText(String.format(SalesIQApplication.getAppContext().getResources().getString(R.string.chat_subtitle_trackedincrm)));
        }
        else {
            holder.by.setVisibility(View.VISIBLE);
            holder.attendername.setText(attenderName);
        }

        // The time is shown relative to now, computed from INTIME.
        holder.time.setText(SalesIQUtil.getTimeConvention(SalesIQUtil.getCurrentTime(), time));
        holder.question.setText(SalesIQUtil.unescapeHtml(question));

        // pos is fixed at bind time, so a click reports the position the row was last bound at.
        holder.mainitem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mItemClickListener!=null){
                    mItemClickListener.onItemClick(v, pos);
                }
            }
        });

        int rating = chatcursor.getInt(chatcursor.getColumnIndex("RATING"));
        // Stars are reset first because holders are reused. Each drawable is mutated so its tint
        // does not carry into other views that share the same image, and then its filter is
        // cleared.
        holder.ratingstars.setVisibility(View.VISIBLE);
        holder.star1.getDrawable().mutate().clearColorFilter();
        holder.star2.getDrawable().mutate().clearColorFilter();
        holder.star3.getDrawable().mutate().clearColorFilter();
        holder.star4.getDrawable().mutate().clearColorFilter();
        holder.star5.getDrawable().mutate().clearColorFilter();
        // The cases fall through, so a rating of n tints stars n down to 1; for example, 3 tints
        // star3, star2 and star1. Any value outside 1 to 5, including 0, hides the star row.
        switch (rating){
            case 5:
                holder.star5.getDrawable().setColorFilter(SalesIQUtil.getColorAttribute(holder.star5.getContext(), R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP);
            case 4:
                holder.star4.getDrawable().setColorFilter(SalesIQUtil.getColorAttribute(holder.star4.getContext(), R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP);
            case 3:
                holder.star3.getDrawable().setColorFilter(SalesIQUtil.getColorAttribute(holder.star3.getContext(), R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP);
            case 2:
                holder.star2.getDrawable().setColorFilter(SalesIQUtil.getColorAttribute(holder.star2.getContext(), R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP);
            case 1:
                holder.star1.getDrawable().setColorFilter(SalesIQUtil.getColorAttribute(holder.star1.getContext(), R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP);
                break;

            default:
                holder.ratingstars.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null cursor shows an empty list.
        if(chatcursor != null) {
            return chatcursor.getCount();
        } else
            return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView attendername,by,time;
        TextView question;
        RelativeLayout mainitem,ratingstars;
        ImageView star1,star2,star3,star4,star5,userimage;
        /**
         * Looks up each child view once so that binds only set values.
         */
        public MyViewHolder(View itemview) {
            super(itemview);
            attendername = (TextView) itemview.findViewById(R.id.previouschat_attender);
            by = (TextView)itemview.findViewById(R.id.previouschat_by);
            time = (TextView)itemview.findViewById(R.id.previouschat_time);
            question = (TextView) itemview.findViewById(R.id.previouschat_question);
            mainitem = (RelativeLayout)itemview.findViewById(R.id.mainitem_previouschat);

            star1 = (ImageView)itemview.findViewById(R.id.star1);
            star2 = (ImageView)itemview.findViewById(R.id.star2);
            star3 = (ImageView)itemview.findViewById(R.id.star3);
            star4 = (ImageView)itemview.findViewById(R.id.star4);
            star5 = (ImageView)itemview.findViewById(R.id.star5);
            userimage= itemview.findViewById(R.id.user_image);
            ratingstars = (RelativeLayout)itemview.findViewById(R.id.ratingstars);
        }
    }

    public void SetOnItemClickListener(final PreviousChatAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Unlike PortalAdapter.changeCursor, this redraws at once. Passing null empties the list,
     * since getItemCount then returns 0.
     */
    public void changeCursor(Cursor cursor){
        this.chatcursor = cursor;
        this.notifyDataSetChanged();
    }

    /**
     * Reads STATUS of the given row, such as the row a click reported.
     */
    public int getStatus(int position){
        chatcursor.moveToPosition(position);
        return chatcursor.getInt(chatcursor.getColumnIndex("STATUS"));
    }

    /**
     * Returns the row's CUID column, which is a different column from the ATTENDER id used for the
     * avatar.
     */
    public long getVisitorId(int position){
        chatcursor.moveToPosition(position);
        return chatcursor.getLong(chatcursor.getColumnIndex("CUID"));
    }
}
