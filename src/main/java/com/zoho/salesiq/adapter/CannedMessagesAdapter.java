/*
 * Lists canned replies from a database cursor and fills %key% markers in each message from visitor
 * or company details before showing it. updateType chooses visitor-chat (type 2, by chat id) or
 * agent-chat (type 1, by string id) key resolution and loads the detail tables that
 * onBindViewHolder reads. In chat mode the first match of the search string is highlighted.
 * Tapping a row passes the resolved text to the listener, and changeCursor swaps in new data and
 * closes the old cursor.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.util.CannedUtil;
import com.zoho.salesiq.util.CustomTypefaceSpan;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CannedMessagesAdapter extends RecyclerView.Adapter<CannedMessagesAdapter.MyViewHolder>{

	Activity activity;
	Cursor cannedcursor;
	private OnItemClickListener mItemClickListener;
	boolean isOnChat;
	String searchString;
	Hashtable visitorinfo, companyInfo;

	// 2 for visitor chats, 1 for agent chats
	int type = 2;

	public CannedMessagesAdapter(Cursor cur, Activity act, boolean isOnChat) {
		this.cannedcursor = cur;
		this.activity = act;
		this.isOnChat = isOnChat;
    }

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_canned_message, parent, false);

        return new MyViewHolder(itemView);
    }

	@Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
		// Rows map one-to-one to cursor positions, so the cursor is moved on every bind because
		// holders bind in any order.
		cannedcursor.moveToPosition(position);

		String cannedMsgString = cannedcursor.getString(cannedcursor.getColumnIndex("MESSAGE"));
		// The matcher runs over the original text, so replacements made to cannedMsgString do not
		// shift its positions.
		Matcher m = Pattern.compile("%(.*?)(%)").matcher(cannedMsgString);

		if (m.find()) {
			// Each search restarts at the previous closing %, so that % can open the next marker.
			// In "Hi %a%, %b%" the second search finds "%, %", and its closing % then starts
			// "%b%".
			do {
				String dynamicKey = m.group(1);
				String key = CannedUtil.getInstance().getKey(
						type, dynamicKey);
				if (key != null) {
					String value = CannedUtil.getDynamicText(key,
							visitorinfo);
					// A key with no visitor value falls back to the company table.
					if (value == null && companyInfo.containsKey(key)) {
						value = SalesIQUtil.getString(companyInfo.get(key));
					}
					if (value != null && value.trim().length() > 0) {
						cannedMsgString = cannedMsgString.replaceAll(
								m.group(0), value);
					}
					else {
						// Markers that resolve to nothing or only whitespace are removed rather
						// than left as %key%.
						cannedMsgString = cannedMsgString.replaceAll(m.group(0), "");
					}
				} 
				else if (type == 1) {
					// In agent chats, a marker unknown as a type 1 key but known as a type 2 key
					// is removed; other unknown markers stay as written.
					if (CannedUtil.getInstance().getKey(2, dynamicKey) != null) {
						cannedMsgString = cannedMsgString.replaceAll(m.group(0), "");
					}
				}
			}
			while (m.find(m.start(2)));
		}
		cannedMsgString = SalesIQUtil.unescapeHtml(cannedMsgString);

		if (isOnChat) {
			String val = cannedMsgString.toLowerCase();
            holder.cannedMsgView.setText(cannedMsgString);
			// Only the first case-insensitive occurrence is highlighted and set in the default
			// typeface. With no match, the plain text set above remains.
			if (searchString != null) {
				int index = val.indexOf(searchString
						.toLowerCase());
				if (index != -1) {
					SpannableStringBuilder spanText = new SpannableStringBuilder(cannedMsgString);
					BackgroundColorSpan highlightSpan = new BackgroundColorSpan(
							activity.getResources()
									.getColor(R.color.search_highlight_color));

					CustomTypefaceSpan boldSpan = new CustomTypefaceSpan("", FontsUtil.getDefaultTypeface());

					spanText.setSpan(highlightSpan, index, index
							+ searchString.length(),
							Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					spanText.setSpan(boldSpan, index, index
									+ searchString.length(),
							Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					holder.cannedMsgView.setText(spanText);
				}
			}
		} else {
            // Outside chat mode the text is trimmed and no search highlighting is applied.
            holder.cannedMsgView.setText(cannedMsgString.trim());
		}


        // Visibility is set in both branches because recycled holders keep the previous row's
        // visibility.
        if(position == getItemCount()-1){
			holder.dividerBottom.setVisibility(View.GONE);
		}
		else{
			holder.dividerBottom.setVisibility(View.VISIBLE);
		}

		// The listener receives the resolved, unescaped text, which is left untrimmed in chat
		// mode.
		final String finalMsg = cannedMsgString;
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(v, finalMsg);
				}

			}
		});
	}

	@Override
	public int getItemCount() {
		return cannedcursor != null ? cannedcursor.getCount() : 0;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		TextView cannedMsgView;
		LinearLayout headerview, itemLayout;
		View dividerBottom;

		public MyViewHolder(View view) {
			super(view);
			cannedMsgView = (TextView) view.findViewById(R.id.primaryItemHeadingText);
			headerview = (LinearLayout) view.findViewById(R.id.header_view);
			headerview.setVisibility(View.GONE);
			itemLayout = (LinearLayout) view.findViewById(R.id.item_container);
			dividerBottom = view.findViewById(R.id.dividerBottom);
		}
	}

	public void changeCursor(Cursor cur) {
		Cursor oldCursor = cannedcursor;
		cannedcursor = cur;
		notifyDataSetChanged();
		// The old cursor is closed only after the adapter points at the new one, and never when
		// the same cursor is passed in again.
		if (oldCursor != null && oldCursor != cur) {
			oldCursor.close();
		}
	}

	public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
		}

	public interface OnItemClickListener {
		void onItemClick(View itemView, String message);
		}

	public void updateType(long chid){
		type = 2;
		visitorinfo = CannedUtil.getInstance().getVisitorInfo(chid);
		companyInfo = CannedUtil.getInstance().getCompanyInfo(chid);
	}
	public void updateType(String s){
		type = 1;
		visitorinfo = CannedUtil.getInstance().getVisitorInfo(s);
		companyInfo = CannedUtil.getInstance().getCompanyInfo(s);
	}


	public void updateSearchString(String s) {
		searchString = s;
	}


}
