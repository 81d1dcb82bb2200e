/*
 * Renders a visitor's path as a vertical timeline in a RecyclerView, reading each row's PAGE,
 * EVENT, TIME and HINT columns from one cursor. For each position, onBindViewHolder reads the
 * current row and looks at the EVENT values of the rows before and after it. getType uses those
 * three events to choose how the row's header, footer, connecting lines and circle size look. The
 * row text is then chosen by event: a page name that becomes clickable when the hint is a URL, or
 * a formatted string built from a name parsed out of the hint. The cursor's position is shared
 * state: every read moves it first, and the neighbour lookups move it back before returning.
 */
package com.zoho.salesiq.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.ChatLinkMovementMethod;
import com.zoho.salesiq.util.ChatUtil;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

public class PathAdapter extends RecyclerView.Adapter<PathAdapter.MyViewHolder> {
    private Cursor pathCursor;
    /**
     * Row layout kinds returned by getType. One layout is inflated for every row, so these only
     * pick visibility and circle size in onBindViewHolder; they are not separate view types.
     */
    private static final int TYPE_IN=0;
    private static final int TYPE_OUT=1;
    private static final int TYPE_OTHER_ACTIONS=2;
    /**
     * One movement method instance is reused for every row whose text holds a URL span, and clicks
     * and long clicks on that span go through it.
     */
    ChatLinkMovementMethod chatLinkMovementMethod = new ChatLinkMovementMethod();

    public PathAdapter(Cursor pathCursor) {
        this.pathCursor = pathCursor;
    }

    /**
     * Replaces the cursor without calling notifyDataSetChanged, so the caller must refresh the
     * list itself. A null argument is ignored and the old cursor stays.
     */
    public void setCursor(Cursor pathCursor) {
        if(pathCursor!=null)
            this.pathCursor = pathCursor;
    }

    /**
     * Same as setCursor but also redraws every row. Null is ignored, so this cannot be used to
     * clear the list.
     */
    public void changeCursor(Cursor pathCursor) {
        if(pathCursor!=null){
            this.pathCursor = pathCursor;
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_path, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The row's columns must be read here, before the neighbour lookups below move the cursor
        // away and back.
        this.pathCursor.moveToPosition(position);
        String page = this.pathCursor.getString(this.pathCursor.getColumnIndex("PAGE"));
        int event = this.pathCursor.getInt(this.pathCursor.getColumnIndex("EVENT"));
        long time = this.pathCursor.getLong(this.pathCursor.getColumnIndex("TIME"));
        String hint = this.pathCursor.getString(this.pathCursor.getColumnIndex("HINT"));
        // Both return -1 at the list edges. For example, on the first row getPreviousEvent gives
        // -1, which getType accepts in place of event 0 when choosing TYPE_OUT.
        int previousevent=getPreviousEvent();
        int nextevent=getNextEvent();

        // The first row always shows the header, hides the line above its circle and starts with a
        // 10dp circle. The type branches below skip resizing at position 0, so this row keeps 10dp
        // whatever its type.
        if(position==0){
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.pathlineTop.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SalesIQUtil.dpToPx(10), SalesIQUtil.dpToPx(10));
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.CENTER_VERTICAL);

            holder.pathcircle.setLayoutParams(params);
        }
        else{
            // Holders are recycled and may come from row 0, so the header and top line are reset
            // for every other row.
            holder.headerLayout.setVisibility(View.GONE);
            holder.pathlineTop.setVisibility(View.VISIBLE);
        }
        // Example: with events [0, 3], row 0 has next event 3 and becomes TYPE_IN, and row 1 has
        // previous event 0 and becomes TYPE_OUT.
        int type=getType(event,previousevent,nextevent);
        if(type==TYPE_IN){
            // TYPE_IN shows the footer with a date difference for this row's time and hides the
            // line below the circle, so the drawn segment ends at this row.
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.footertimeTextView.setVisibility(View.VISIBLE);
            holder.footertimeTextView.setText(ChatUtil.getInstance().getDateDiff(time));

            if(position!=0){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SalesIQUtil.dpToPx(14), SalesIQUtil.dpToPx(14));
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.CENTER_VERTICAL);

                holder.pathcircle.setLayoutParams(params);
            }
            holder.pathline.setVisibility(View.GONE);
            String timestr = ChatUtil.getInstance().getTime(time);
            holder.timeView.setText(timestr);
        }
        else if(type==TYPE_OUT){
            //Show header
            holder.headerLayout.setVisibility(View.VISIBLE);
            // TYPE_OUT turns the header on even past row 0 and hides the top line, so the row
            // starts a new segment with a 14dp circle.
            holder.footerLayout.setVisibility(View.GONE);
            holder.pathline.setVisibility(View.VISIBLE);

            if(position!=0){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SalesIQUtil.dpToPx(14), SalesIQUtil.dpToPx(14));
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                holder.pathcircle.setLayoutParams(params);
            }
            holder.pathlineTop.setVisibility(View.INVISIBLE);
            String timestr = ChatUtil.getInstance().getTime(time);
            holder.timeView.setText(timestr);
        }
        else{
            //hide footer...show path line
            holder.footerLayout.setVisibility(View.GONE);
            // Any other row keeps the line below its circle and uses a 10dp circle. Its time text
            // is replaced only when getTime returns a value.
            holder.pathline.setVisibility(View.VISIBLE);

            if(position!=0){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SalesIQUtil.dpToPx(10), SalesIQUtil.dpToPx(10));
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                holder.pathcircle.setLayoutParams(params);
            }

            String timestr=ChatUtil.getInstance().getTime(time);
            if(timestr!=null)
                holder.timeView.setText(timestr);

        }
        // Holders are recycled, so the click listener, movement method and text left from an
        // earlier row are cleared before this row's content is set. Events 4, 5 and 10 therefore
        // leave the text empty when no name is found.
        holder.contentView.setOnClickListener(null);
        setEventIcon(holder.eventIcon,event);
        holder.contentView.setMovementMethod(null);
        holder.contentView.setText(null);
        // For events 0 and 1, a missing page, either null or the literal text "null", falls back
        // to the hint.
        if(event==1 || event==0 ){
            if(page==null || page.equals("null")){
                page=hint;
            }
            // When the hint is a URL, the whole page label becomes one clickable span that opens
            // the hint, and a long click on it copies the hint. The span's onClick checks the URL
            // again before launching.
            if(SalesIQUtil.isUrl(hint)){
                ClickableSpan clickableSpan = new ClickableSpan(){
                    @Override
                    public void onClick(View widget) {
                        if(SalesIQUtil.isUrl(hint)){
                            SalesIQUtil.launchUrl(widget.getContext(), Uri.parse(hint));
                        }
                    }
                };
                SpannableStringBuilder messageStr = new SpannableStringBuilder(page);
                messageStr.setSpan(clickableSpan, 0, messageStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentView.setText(messageStr);
                // Returning true reports the long click as handled.
                holder.contentView.setMovementMethod(chatLinkMovementMethod.setOnLinkLongClickListener((view, text) -> {
                    if(SalesIQUtil.isUrl(hint)){
                        SalesIQUtil.copyText(hint);
                    }
                    return true;
                }));
            }else{
                holder.contentView.setText(page);
            }
        }else if(event==4){
            //to get attender name..

            try {
                // The hint is decoded into a Hashtable, and its "attenderdname" entry fills the
                // connected-to string. If decoding throws, the raw hint is shown instead.
                Hashtable ht= (Hashtable)HttpDataWraper.getObject(hint);
                if(ht!=null){
                    String aname= (String)ht.get("attenderdname");
                    if(aname!=null){
                        holder.contentView.setText(String.format(SalesIQApplication.getAppContext().getResources().getString(R.string.path_connectedto),aname));
                    }

                }

            }catch (Exception e){
                if(hint!=null)
                    holder.contentView.setText(hint);
            }
        }
        else if(event==5){
            // Same decoding and lookup as event 4, without the catch, filling the chat-completed
            // string.
            Hashtable ht= (Hashtable)HttpDataWraper.getObject(hint);
            if(ht!=null){
                String aname= (String)ht.get("attenderdname");
                if(aname!=null){
                    holder.contentView.setText(String.format(SalesIQApplication.getAppContext().getResources().getString(R.string.path_chat_completed),aname));
                }

            }
        }
        else if(event==10){
            // Same lookup again, filling the transferred string.
            Hashtable ht= (Hashtable)HttpDataWraper.getObject(hint);
            if(ht!=null){
                String aname= (String)ht.get("attenderdname");
                if(aname!=null){
                    holder.contentView.setText(String.format(SalesIQApplication.getAppContext().getResources().getString(R.string.path_chat_transfered),aname));
                }

            }
        }
        else{
            // Every other event shows the page value as plain text.
            holder.contentView.setText(page);
        }

    }

    /**
     * Shows a font glyph for events 4, 6, 7 and 11 and hides the icon for every other event, so a
     * recycled row never keeps an icon from an earlier row.
     */
    private void setEventIcon(TextView eventIcon,int event) {
        eventIcon.setVisibility(View.VISIBLE);
        switch (event){
            case (4):
                eventIcon.setText(SalesIQApplication.getAppContext().getString(R.string.fonticon_chat_msgboard));
                break;
            case (6):
                eventIcon.setText(SalesIQApplication.getAppContext().getString(R.string.fonticon_mail));
                break;
            case (11):
                eventIcon.setText(SalesIQApplication.getAppContext().getString(R.string.fonticon_ca));
                break;
            case (7):
                eventIcon.setText(SalesIQApplication.getAppContext().getString(R.string.fonticon_notes));
                break;
            default:
                eventIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reads the EVENT of the following row and steps back, leaving the cursor on the current row.
     * It returns -1 on the last row, and it needs the cursor to already be at the bound position.
     */
    private int getNextEvent() {
        int nextEvent=-1;
        if(!this.pathCursor.isLast()) {
            this.pathCursor.moveToNext();
            nextEvent = this.pathCursor.getInt(this.pathCursor.getColumnIndex("EVENT"));
            this.pathCursor.moveToPrevious();
        }
        return nextEvent;

    }

    /**
     * Mirror of getNextEvent for the row before; returns -1 on the first row.
     */
    private int getPreviousEvent() {
        int previousEvent=-1;
        if(!this.pathCursor.isFirst()) {
            this.pathCursor.moveToPrevious();
            previousEvent = this.pathCursor.getInt(this.pathCursor.getColumnIndex("EVENT"));
            this.pathCursor.moveToNext();
        }
        return previousEvent;

    }

    @Override
    public int getItemCount() {
        // A null or empty cursor gives zero rows.
        return this.pathCursor != null && this.pathCursor.getCount() > 0 ? this.pathCursor.getCount() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout footerLayout,headerLayout;
        TextView timeView, eventIcon,footertimeTextView;
        TextView contentView;
        View pathline,pathcircle,pathlineTop;
        RelativeLayout circlesView;

        public MyViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.path_action_time);
            contentView =  itemView.findViewById(R.id.path_action_text);
            footerLayout = itemView.findViewById(R.id.footer_layout);
            footertimeTextView= itemView.findViewById(R.id.footer_time);
            pathline =itemView.findViewById(R.id.pathline);
            pathlineTop= itemView.findViewById(R.id.pathlinetop);
            pathcircle=  itemView.findViewById(R.id.circle_path);
            // The circle's background is tinted with the theme colour using SRC_ATOP, which keeps
            // the drawable's shape and replaces its colour.
            pathcircle.getBackground().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
            headerLayout= itemView.findViewById(R.id.header_layout);
            circlesView= itemView.findViewById(R.id.circlesView);
            eventIcon= itemView.findViewById(R.id.event_icon);
            // Sets the icomoon typeface so the fonticon strings set in setEventIcon draw as
            // glyphs.
            eventIcon.setTypeface(FontsUtil.getTypeface("icomoon"));
        }
    }

    /**
     * Only two combinations leave TYPE_OTHER_ACTIONS: event 0 followed by 3, 9 or nothing, and
     * event 3 or 9 preceded by 0 or nothing. For example, event 0 followed by event 1 stays
     * TYPE_OTHER_ACTIONS, and event 3 preceded by 1 does too.
     */
    public int getType(int event, int prevEvent, int nextEvent) {
        if(event==0 ){
            if(nextEvent==-1 ||nextEvent==3 || nextEvent==9)
                return TYPE_IN;
        }else if( event==3 || event==9){
            if(prevEvent==-1 ||  prevEvent==0)
                return TYPE_OUT;
        }

        return TYPE_OTHER_ACTIONS;
    }

    /**
     * Formats the gap between two millisecond times in the largest unit that fits: up to 59
     * seconds, then up to 59 minutes, then up to 24 hours, and otherwise ChatUtil.getTime on the
     * raw difference. Example: 90000 ms is 90 seconds, which is over 59, and whole minutes give 1,
     * so the result is "1" plus the singular minute string.
     */
    private String getTimeConvention(long currenttime, long prevtime, Context context) {
        long difference = currenttime - prevtime;
        if(TimeUnit.MILLISECONDS.toSeconds(difference)<=59){
            long tempdiff=TimeUnit.MILLISECONDS.toSeconds(difference);
            // The singular unit is used only for exactly one; zero and larger counts use the
            // plural strings.
            if(tempdiff==1){
                return "1"+context.getString(R.string.chatinfo_second);
            }
            else
                return tempdiff+context.getString(R.string.chatinfo_secs);
        }
        else if(TimeUnit.MILLISECONDS.toMinutes(difference)<=59){
            long tempdiff=TimeUnit.MILLISECONDS.toMinutes(difference);
            if(tempdiff==1){
                return "1"+context.getString(R.string.chatinfo_min);
            }
            else
                return tempdiff+context.getString(R.string.chatinfo_mins);
        }else if(TimeUnit.MILLISECONDS.toHours(difference)<=24){
            long tempdiff=TimeUnit.MILLISECONDS.toHours(difference);
            if(tempdiff==1){
                return "1"+context.getString(R.string.chatinfo_hour);
            }
            else
                return tempdiff+context.getString(R.string.chatinfo_hours);
        }
        return ChatUtil.getInstance().getTime(difference);
    }

}
