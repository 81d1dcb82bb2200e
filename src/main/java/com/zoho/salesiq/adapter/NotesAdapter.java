/*
 * Shows a cursor of visitor notes as rows with an avatar, a summary line, optional note text and a
 * relative time. onBindViewHolder moves the shared cursor to the row, reads its columns, and
 * parses the CURRUSER and OPRUSER columns into hashtables whose names fill the summary string
 * chosen by the row's TYPE. getNote, getUserName and getType read single rows for callers and also
 * move that same cursor. The cursor can be swapped with changeCursor, and clicks reach the
 * listener registered with SetOnItemClickListener.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.NotesUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.MyViewHolder> {

	/**
	 * Shared by binding and the getters, each of which repositions it before reading; may be null
	 * until changeCursor supplies one.
	 */
	Cursor notescursor;
	Activity activity;
	/**
	 * Email of the visitor the notes belong to; it is hashed for the avatar of visitor-action
	 * rows, not the row's own EMAIL column.
	 */
	String visitoremail;
	private OnItemClickListener mItemClickListener;

	public NotesAdapter(Cursor notescursor, Activity activity, String email) {
		this.notescursor = notescursor;
		this.activity = activity;
		this.visitoremail = email;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notes, viewGroup, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
		this.notescursor.moveToPosition(position);
		long time = this.notescursor.getLong(this.notescursor.getColumnIndex("TIME"));
		String note = this.notescursor.getString(this.notescursor.getColumnIndex("NOTE"));
		String email = this.notescursor.getString(this.notescursor.getColumnIndex("EMAIL"));
		int type = this.notescursor.getInt(this.notescursor.getColumnIndex("TYPE"));
		String currentuser = this.notescursor.getString(this.notescursor.getColumnIndex("CURRUSER"));
		String oprtruser = this.notescursor.getString(this.notescursor.getColumnIndex("OPRUSER"));
		// Starts empty, not null, so the integid, fromaddress and id lookups below still run when
		// CURRUSER is missing.
		Hashtable currentuserht = new Hashtable();
		String uname = "";

		if (currentuser != null && !currentuser.isEmpty()) {
			currentuserht = (Hashtable) HttpDataWraper.getObject(currentuser);
			uname = SalesIQUtil.getString(currentuserht.get("name"));
		}
		long lastused_userid = SalesIQUtil.getLong(currentuserht.get("id"));
		String oprtruserame = "";
		if (oprtruser != null && !oprtruser.isEmpty()) {
			Hashtable oprtruserht = (Hashtable) HttpDataWraper.getObject(oprtruser);
			oprtruserame = SalesIQUtil.getString(oprtruserht.get("name"));
		}

		int visitor_image = R.drawable.visitors_avatar_light;
		if (SalesIQUtil.isdarktheme()) {
			visitor_image = R.drawable.visitors_avatar_dark;
		}

		// Cancels any image request left on this recycled view before the default avatar is set,
		// so a late load for an earlier row cannot overwrite it.
		Glide.with(SalesIQApplication.getAppContext()).clear(myViewHolder.userImage);
		myViewHolder.userImage.setImageResource(visitor_image);

		if (NotesUtil.isVisitorAction(type)) {
			String md5 = SalesIQUtil.getMD5Hash(this.visitoremail);
			if (!TextUtils.isEmpty(md5)) {
				// d=404 asks the avatar service to answer 404 rather than a generic image when the
				// address has no avatar.
				String url = String.format("https://gravatar.com/avatar/%1$s?d=404", md5);
				Glide.with(SalesIQApplication.getAppContext())
						.load(url)
						.centerCrop()
						.placeholder(visitor_image)
						.thumbnail(0.1f)
						.apply(RequestOptions.circleCropTransform())
						.into(myViewHolder.userImage);
			} else {
				myViewHolder.userImage.setImageResource(visitor_image);
			}
		} else if (NotesUtil.isUserAction(type) && lastused_userid != 0) {
			// The operator's image key is looked up by the CURRUSER id; with no key the URL stays
			// empty and only the operator placeholder is shown.
			String imagekey = SalesIQUtil.getImagekey(lastused_userid);
			String image_url = "";
			if (imagekey != null && !imagekey.trim().isEmpty()) {
				image_url = ImageUtil.INSTANCE.getOperatorImageUrl(imagekey);
			}
			Glide.with(SalesIQApplication.getAppContext())
					.load(image_url)
					.centerCrop()
					.placeholder(R.drawable.ic_single_operator_dark)
					.thumbnail(0.1f)
					.apply(RequestOptions.circleCropTransform())
					.into(myViewHolder.userImage);
		}

		// Format string for this type, filled below with two %s arguments; when it is null and no
		// earlier branch matches, the text view keeps whatever a previous binding set.
		String notesKey = NotesUtil.getNoteKey(type + "");

		if (type == 30) {
			myViewHolder.leftTextView.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.chat_infomsg_admin_join, uname));
		} else if (type == 29 && SalesIQUtil.getInteger(currentuserht.get("integid")).intValue() == 3 && currentuserht.containsKey("fromaddress")) {
			String mailnote = String.format(SalesIQApplication.getAppContext().getResources().getString(R.string.notes_feedback_sendmail_support), uname, SalesIQUtil.getString(currentuserht.get("fromaddress")));
			myViewHolder.leftTextView.setText(mailnote);
		} else if (type == 26 && SalesIQUtil.getInteger(currentuserht.get("integid")).intValue() == 3 && currentuserht.containsKey("fromaddress")) {
			String mailnote = String.format(SalesIQApplication.getAppContext().getResources().getString(R.string.notes_sendmail_support), uname, SalesIQUtil.getString(currentuserht.get("fromaddress")));
			myViewHolder.leftTextView.setText(mailnote);
		} else if (type == 25 && ("" + uname).equals(oprtruserame)) {
			String mailnote = SalesIQApplication.getAppContext().getResources().getString(R.string.infomsg_ticketassigned);
			myViewHolder.leftTextView.setText(mailnote);
		} else if (notesKey != null) {
			String assignName = "";
			if (type != 28 && type != 29) {
				assignName = oprtruserame;
			} else {
				assignName = email;
			}
			String notekey = String.format(notesKey, uname, assignName);
			myViewHolder.leftTextView.setText(notekey);
		}

		// The note body is hidden when empty, when it is the literal text "null", and always for
		// type 26, whose content is already carried by the mail summary.
		if (note != null && !note.isEmpty() && type != 26 && !"null".equals(note)) {
			myViewHolder.question.setVisibility(View.VISIBLE);
			myViewHolder.question.setText(SalesIQUtil.getMarkedDownMessage(SalesIQUtil.unescapeHtml(note)));
		} else {
			myViewHolder.question.setVisibility(View.GONE);
		}
		myViewHolder.time.setText(SalesIQUtil.getTimeConvention(SalesIQUtil.getCurrentTime(), time));

		myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the position this row was bound at; the listener is optional and clicks
				// are dropped until one is set.
				if (mItemClickListener != null)
					mItemClickListener.onItemClick(v, position);
			}
		});

	}

	public class MyViewHolder extends RecyclerView.ViewHolder {

		TextView question;
		TextView leftTextView;
		TextView time;
		ImageView userImage;

		public MyViewHolder(View itemview) {
			super(itemview);
			leftTextView = itemView.findViewById(R.id.visitorchat_name);
			time = itemView.findViewById(R.id.visitorchat_time);
			question = itemView.findViewById(R.id.visitorchat_question);
			// Body text size is fixed in code at 15 dp, overriding whatever the layout sets.
			question.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			userImage = itemView.findViewById(R.id.notesuserimage);
		}
	}

	@Override
	public int getItemCount() {
		// A null cursor counts as an empty list, so the adapter can be built before data arrives.
		if (notescursor != null) {
			return this.notescursor.getCount();
		} else {
			return 0;
		}
	}

	public void changeCursor(Cursor cursor) {
		this.notescursor = cursor;
		// A full refresh is needed because the new cursor may differ in every row.
		this.notifyDataSetChanged();
	}

	public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}


	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public String getNote(int position) {
		String note = null;

		// Each getter returns its default (null or 0) when the position is outside the cursor.
		if (this.notescursor.moveToPosition(position)) {
			note = this.notescursor.getString(this.notescursor.getColumnIndex("NOTE"));
		}

		return note;
	}

	public String getUserName(int position) {
		String name = null;

		if (this.notescursor.moveToPosition(position)) {
			String currentUser = this.notescursor.getString(this.notescursor.getColumnIndex("CURRUSER"));

			if (currentUser != null && !currentUser.isEmpty()) {
				Hashtable currentUserHt = (Hashtable) HttpDataWraper.getObject(currentUser);

				// Prefers the name known for the lsuid id and falls back to the dname stored in
				// the row when that id is 0.
				long lastUsedUserId = SalesIQUtil.getLong(currentUserHt.get("lsuid"));

				if (lastUsedUserId != 0) {
					name = SalesIQUtil.getUserName(SalesIQUtil.getLong(currentUserHt.get("lsuid")));
				} else {
					name = SalesIQUtil.getString(currentUserHt.get("dname"));
				}
			}
		}

		return name;
	}

	public int getType(int position) {
		int type = 0;
		if (this.notescursor.moveToPosition(position)) {
			type = notescursor.getInt(notescursor.getColumnIndex("TYPE"));
		}
		return type;
	}

}
