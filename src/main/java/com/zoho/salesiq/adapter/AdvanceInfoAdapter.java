/*
 * Shows a list of key/value tables as rows of heading and text, optionally under a section header,
 * and turns web addresses in the text into tappable links in the theme colour. Each list item is a
 * Hashtable whose values are either plain values or a nested Hashtable whose outer key becomes the
 * header. onBindViewHolder unescapes HTML entities in each value and passes it through
 * formatUrlString to build the link spans. Long presses on the text go to the registered listener
 * with the row position, and getText reads the same table shape to return a row's raw text.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdvanceInfoAdapter extends RecyclerView.Adapter<AdvanceInfoAdapter.MyViewHolder> {
    Activity activity;

    /**
     * Every element must be a Hashtable, because both onBindViewHolder and getText cast each one.
     */
    ArrayList items;
    private OnItemClickListener mItemClickListener;

    public AdvanceInfoAdapter(ArrayList arr, Activity act) {
        items = arr;
        activity = act;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);

        void onLongItemClick(View itemView, int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_advance_info, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every entry of the table writes into the same three views, so when a table has several
        // entries, the one iterated last stays on screen; Hashtable iteration order is not
        // insertion order.
        Hashtable table = (Hashtable) items.get(position);
        Set keys = table.keySet();
        for (Object key1 : keys) {
            String key = "" + key1;
            Object value = table.get(key1);
            // A nested table marks a section: its outer key fills the header and its inner entries
            // fill the heading and text. A plain value hides the header instead.
            if (value instanceof Hashtable) {
                holder.headerview.setVisibility(View.VISIBLE);
                holder.headertext.setText(key);
                Hashtable hashtable = (Hashtable) value;
                Set innerKeySet = hashtable.keySet();
                for (Object innerKey : innerKeySet) {
                    String heading = "" + innerKey;
                    String val = SalesIQUtil.unescapeHtml(hashtable.get(innerKey) + "");
                    holder.headingtextView.setText(heading);
                    holder.innertextView.setText(formatUrlString(val));
                }
            } else {
                // The header is hidden explicitly because recycled holders may still show it from
                // an earlier row.
                holder.headerview.setVisibility(View.GONE);
                holder.headingtextView.setText(key);
                String val = SalesIQUtil.unescapeHtml(value + "");
                holder.innertextView.setText(formatUrlString(val));
            }
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView headingtextView, innertextView, headertext;
        LinearLayout headerview;

        public MyViewHolder(View view) {
            super(view);
            headingtextView = (TextView) view.findViewById(R.id.primaryItemHeadingText);
            innertextView = (TextView) view.findViewById(R.id.primaryItemText);
            innertextView.setTextIsSelectable(true);
            // Returning true consumes the long press. The position is looked up at press time, so
            // it reflects where the row is now.
            innertextView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onLongItemClick(v, getAdapterPosition());

                    }
                    return true;
                }
            });

            // LinkMovementMethod routes taps to the ClickableSpans that formatUrlString adds;
            // without it the links would only be coloured, not clickable.
            innertextView.setMovementMethod(LinkMovementMethod.getInstance());

            headerview = (LinearLayout) view.findViewById(R.id.header_view);
            headertext = (TextView) view.findViewById(R.id.header_text);
            headertext.setTextColor(Color.parseColor(
                    AppearancesUtil.Companion.getThemeColor()));
        }
    }

    /**
     * Returns the value visited last: a String value as it is, or for a nested table its last
     * inner value turned into a string. Returns null if the table is empty.
     */
    public String getText(int position) {

        String text = null;
        Hashtable table = (Hashtable) items.get(position);
        Set keys = table.keySet();
        for (Object key : keys) {
            Object value = table.get(key);
            if (value instanceof String) {
                text = (String) value;
            } else {
                Hashtable hashtable = (Hashtable) value;
                Set innerKeySet = hashtable.keySet();
                for (Object innerKey : innerKeySet) {
                    text = "" + hashtable.get(innerKey);
                }
            }
        }
        return text;
    }


    public final SpannableStringBuilder formatUrlString(String str) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);

        String regexUrl = "((?:href|src)=[\"']?)?((https?:\\/\\/(?:www\\.)?|www\\.)[a-z0-9][^@]*?)(?=&quot;|&#x27;|&lt;|[\\s\"'<]|$)";
        Matcher matchUrl = Pattern.compile(regexUrl).matcher(spannableString);
        while (matchUrl.find()) {
            final String url;
            String matchurl = matchUrl.group(2);

            if (!matchurl.startsWith("http://") && !matchurl.startsWith("https://")) {
                url = "http://" + matchurl;
            } else {
                url = matchurl;
            }

            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View view) {
                    // Open Links in browser
                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
                    openUrlIntent.setData(Uri.parse(url));
                    // The activity is started from the application context rather than an
                    // activity, and Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                    openUrlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    SalesIQApplication.getAppContext().startActivity(openUrlIntent);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };

            // Both spans cover the whole match, including any href= prefix, while the address that
            // opens comes from group 2 alone.
            spannableString.setSpan(clickableSpan, matchUrl.start(0), matchUrl.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                    new ForegroundColorSpan(
                            Color.parseColor(AppearancesUtil.Companion.getThemeColor())),
                    matchUrl.start(0), matchUrl.end(0),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
