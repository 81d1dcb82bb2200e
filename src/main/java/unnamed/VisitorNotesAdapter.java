/*
 * Shows a visitor's notes from a Cursor in a RecyclerView, one list row per cursor row. Binding
 * moves the cursor to the row and reads its time, note, email, type and two serialized user
 * records. From the note type it then picks an avatar, a header line and an optional note body.
 * The cursor and email fields are set from outside: getItemCount treats a null cursor as empty,
 * but binding needs a non-null cursor that can move to every position it reports. Each row's click
 * goes to a ClickDispatcher built from this adapter, the bound position and kind 2.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.zoho.salesiq.MultiActionCallback;
import com.zoho.salesiq.R;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.NotesUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public final class VisitorNotesAdapter extends RecyclerView.Adapter {
    public MultiActionCallback chatSession;
    /**
     * Row source; a null cursor reports zero items.
     */
    public Cursor cursor;
    /**
     * The visitor's email; its MD5 hash picks the Gravatar image for visitor-action notes.
     */
    public String email;

    public final int getItemCount() {
        Cursor currentCursor = this.cursor;
        if (currentCursor != null) {
            return currentCursor.getCount();
        }
        return 0;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotesViewHolder viewHolder = (NotesViewHolder) holder;
        // Columns are read by name from the current row, so the cursor must expose TIME, NOTE,
        // EMAIL, TYPE, CURRUSER and OPRUSER.
        this.cursor.moveToPosition(position);
        long time = this.cursor.getLong(this.cursor.getColumnIndex("TIME"));
        String note = this.cursor.getString(this.cursor.getColumnIndex("NOTE"));
        String emailAddress = this.cursor.getString(this.cursor.getColumnIndex("EMAIL"));
        int type = this.cursor.getInt(this.cursor.getColumnIndex("TYPE"));
        String currentUser = this.cursor.getString(this.cursor.getColumnIndex("CURRUSER"));
        String operatorUser = this.cursor.getString(this.cursor.getColumnIndex("OPRUSER"));
        // Stays an empty table when CURRUSER is blank, so the id lookup and integid checks below
        // still have a table to read.
        Hashtable hashtable = new Hashtable();
        String userName = "";
        if (currentUser != null && !currentUser.isEmpty()) {
            hashtable = (Hashtable) HttpDataWraper.getObject(currentUser);
            userName = AppUtils.toUnescapedString(hashtable.get("name"));
        }
        // This user id selects the user-action avatar below; a value of 0 skips that image load.
        long longFromTable = CommonHelpers.getLongFromTable("id", hashtable);
        String operatorName = "";
        if (operatorUser != null && !operatorUser.isEmpty()) {
            operatorName = AppUtils.toUnescapedString(((Hashtable) HttpDataWraper.getObject(operatorUser)).get("name"));
        }
        // Setting the default picture first means a recycled row shows no stale avatar while a
        // load runs or when no branch below loads one.
        viewHolder.profileImage.setImageDrawable(ImageUtil.INSTANCE.getDefaultOperatorProfilePicture("", Boolean.FALSE));
        // Visitor actions ask Gravatar for the email's MD5 hash with a 404 fallback, so a missing
        // avatar shows the error drawable; a blank hash keeps the default.
        if (NotesUtil.isVisitorAction(type)) {
            String md5Hex = AppUtils.md5Hex(this.email);
            if (!TextUtils.isEmpty(md5Hex)) {
                String gravatarUrl = String.format("https://gravatar.com/avatar/%1$s?d=404&s=300", new Object[]{md5Hex});
                // The 0.1 thumbnail first loads a preview at one tenth of the full size.
                RequestBuilder<Drawable> request = Glide.with(SalesIQApplication.getAppContext()).load(gravatarUrl).centerCrop().error(ImageUtil.INSTANCE.getDefaultOperatorProfilePicture("", Boolean.FALSE)).thumbnail(0.1f);
                // Shared options are created once and reused (Glide keeps the circle-crop options).
                request.apply(RequestOptions.circleCropTransform()).into(viewHolder.profileImage);
            } else {
                viewHolder.profileImage.setImageDrawable(ImageUtil.INSTANCE.getDefaultOperatorProfilePicture("", Boolean.FALSE));
            }
        } else if (NotesUtil.isUserAction(type)) {
            // User actions resolve an image file key from the id; a blank or whitespace-only key
            // is passed to Glide as an empty string instead of an operator URL.
            if (longFromTable != 0) {
                String userImageFKeyOrEmpty = AppUtils.getImageFileKey(longFromTable);
                ImageUtil flagLoader = ImageUtil.INSTANCE;
                if (userImageFKeyOrEmpty == null || userImageFKeyOrEmpty.trim().isEmpty()) {
                    userImageFKeyOrEmpty = "";
                } else {
                    userImageFKeyOrEmpty = flagLoader.getOperatorImageUrl(userImageFKeyOrEmpty);
                }
                RequestBuilder<Drawable> request = Glide.with(SalesIQApplication.getAppContext()).load(userImageFKeyOrEmpty).centerCrop().error(ImageUtil.INSTANCE.getDefaultOperatorProfilePicture("", Boolean.FALSE)).thumbnail(0.1f);
                // The circle-crop options are created once and reused.
                request.apply(RequestOptions.circleCropTransform()).into(viewHolder.profileImage);
            }
        }
        String typeKey = Integer.toString(type);
        // A type-specific format that takes two arguments; for a type with no format the generic
        // branch below is skipped.
        String messageFormat = NotesUtil.getNoteKey(typeKey);
        // Special cases are checked in order before the generic format: 30 for an admin joining,
        // 29 and 26 for mail only when integid is 3 and fromaddress is present, and 25 when the
        // operator is the same user.
        if (type == 30) {
            viewHolder.nameView.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.chat_infomsg_admin_join, userName));
        } else if (type == 29 && UiUtilHelpers.getIntFromTable("integid", hashtable) == 3 && hashtable.containsKey("fromaddress")) {
            viewHolder.nameView.setText(String.format(UiUtilHelpers.getResourceString(R.string.chat_new_mail_email_notification), new Object[]{userName, AppUtils.toUnescapedString(hashtable.get("fromaddress"))}));
        } else if (type == 26 && UiUtilHelpers.getIntFromTable("integid", hashtable) == 3 && hashtable.containsKey("fromaddress")) {
            viewHolder.nameView.setText(String.format(UiUtilHelpers.getResourceString(R.string.chat_mail_sent_email_notification), new Object[]{userName, AppUtils.toUnescapedString(hashtable.get("fromaddress"))}));
        } else if (type == 25 && !operatorName.isEmpty() && (userName + "").equals(operatorName)) {
            CommonUtils2.setTextFromResource(viewHolder.nameView, R.string.chat_session_created_by_self);
        } else if (messageFormat != null) {
            TextView textView = viewHolder.nameView;
            Object[] formatArgs = new Object[2];
            formatArgs[0] = userName;
            // Types 28 and 29 fill the second slot with the row's EMAIL column, and every other
            // type uses the operator's name; type 29 reaches here only when the mail branch above
            // did not match.
            if (type == 28 || type == 29) {
                formatArgs[1] = emailAddress;
            } else {
                formatArgs[1] = operatorName;
            }
            textView.setText(String.format(messageFormat, formatArgs));
        }
        // The body is hidden when it is empty, the literal text "null", or on any type 26 note.
        if (note != null && !note.isEmpty() && type != 26 && !"null".equals(note)) {
            viewHolder.questionView.setVisibility(View.VISIBLE);
            // The note is HTML-unescaped first and then rendered as markdown.
            viewHolder.questionView.setText(SalesIQUtil.getMarkedDownMessage(AppUtils.unescapeHtml(note)));
        } else {
            viewHolder.questionView.setVisibility(View.GONE);
        }
        // Relative time is measured against server time, not the device clock.
        viewHolder.timeView.setText(AppUtils.getRelativeTime(AppUtils.getServerTime(), time));
        // The position is captured when the row is bound and handed to the dispatcher as part of
        // the click.
        viewHolder.itemView.setOnClickListener(new ClickDispatcher(this, position, 2));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching to the parent; the view lookups below are cached in the
        // holder so binding does not repeat findViewById.
        NotesViewHolder viewHolder = new NotesViewHolder(CommonHelpers.inflateView(viewGroup, R.layout.item_notes, viewGroup, false));
        viewHolder.nameView = (TextView) viewHolder.itemView.findViewById(R.id.visitorchat_name);
        viewHolder.timeView = (TextView) viewHolder.itemView.findViewById(R.id.visitorchat_time);
        TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.visitorchat_question);
        viewHolder.questionView = textView;
        // Note text uses a 15dp size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        viewHolder.profileImage = (ImageView) viewHolder.itemView.findViewById(R.id.notesuserimage);
        return viewHolder;
    }
}
