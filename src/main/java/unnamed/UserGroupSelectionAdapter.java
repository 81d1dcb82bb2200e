/*
 * Shows the rows of a user cursor in a RecyclerView and tracks selected users by LSUID. Each bind
 * moves the shared cursor to its row, reads status, names, email and image key, and fills the
 * holder. The name falls back to first and last name, and the status dot is tinted by status, with
 * engagement overriding it. Custom status text shows only when one resolves, and selected rows get
 * an icon and a surface background. toggleSelection flips one id in selectedIds and redraws the
 * list. getUserId and onBindViewHolder both move the one cursor, so its position afterwards is the
 * row last read.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.MultiActionCallback;
import com.zoho.salesiq.R;
import com.zoho.salesiq.util.ImageUtil;

import java.util.ArrayList;

public final class UserGroupSelectionAdapter
        extends RecyclerView.Adapter {
    public final Context context;
    /**
     * May be null, in which case getItemCount reports no rows. It must be set before getUserId or
     * binding, which read it directly.
     */
    public Cursor cursor;
    public MultiActionCallback selectionListener;
    /**
     * Holds boxed Long ids in insertion order. It has no duplicates, since toggleSelection adds an
     * id only when it is absent.
     */
    public final ArrayList selectedIds = new ArrayList();

    public UserGroupSelectionAdapter(FragmentActivity fragmentActivity, Cursor cursor) {
        this.context = fragmentActivity;
        this.cursor = cursor;
    }

    /**
     * Adds the row's id if absent and removes it otherwise, then returns the live list itself
     * rather than a copy.
     */
    public final ArrayList toggleSelection(int position) {
        ArrayList arrayList = this.selectedIds;
        try {
            long userId = getUserId(position);
            // userId is autoboxed to Long here, so it matches the stored Long values by equals.
            if (arrayList.contains(userId)) {
                // Removing a Long object removes by value, not by index.
                arrayList.remove(Long.valueOf(userId));
            } else {
                arrayList.add(Long.valueOf(userId));
            }
        }
        catch (Exception exception) {
            // If the id cannot be read, the list stays unchanged but is still redrawn and
            // returned.
            exception.printStackTrace();
        }
        this.notifyDataSetChanged();
        return arrayList;
    }

    /**
     * Moves the shared cursor to the given position and leaves it there. Any failure surfaces as a plain
     * Exception with no message.
     */
    public final long getUserId(int position) throws Exception {
        // This move sits outside the try, so a failure here, such as a null cursor, escapes
        // without being wrapped. Only the read below is wrapped.
        this.cursor.moveToPosition(position);
        try {
            Cursor cursor = this.cursor;
            return cursor.getLong(cursor.getColumnIndex("LSUID"));
        }
        catch (Exception exception) {
            exception.printStackTrace();
            throw new Exception();
        }
    }

    @Override
    public int getItemCount() {
        // For example, a null cursor gives 0 and a cursor of 12 rows gives 12.
        Cursor cursor = this.cursor;
        if (cursor != null) {
            return cursor.getCount();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserGroupItemViewHolder holder = (UserGroupItemViewHolder) viewHolder;
        // Every column below is read from this row, so the move must come first.
        this.cursor.moveToPosition(position);
        int statusCode = this.cursor.getInt(this.cursor.getColumnIndex("SCODE"));
        int customStatus = this.cursor.getInt(this.cursor.getColumnIndex("CUSTOM_STATUS"));
        int engaged = this.cursor.getInt(this.cursor.getColumnIndex("ISENGAGED"));
        String displayName = this.cursor.getString(this.cursor.getColumnIndex("DISPLAYNAME"));
        String firstName = this.cursor.getString(this.cursor.getColumnIndex("FIRSTNAME"));
        String lastName = this.cursor.getString(this.cursor.getColumnIndex("LASTNAME"));
        String email = this.cursor.getString(this.cursor.getColumnIndex("EMAIL"));
        String imageKey = this.cursor.getString(this.cursor.getColumnIndex("IMAGEFKEY"));
        long lsuid = this.cursor.getLong(this.cursor.getColumnIndex("LSUID"));
        // Fall back to "first last" when no display name is set
        if (displayName == null || displayName.trim().isEmpty()) {
            String prefix = firstName == null || firstName.trim().isEmpty() ? "" : firstName.concat(" ");
            // For example, first "Ann" and last "Lee" give "Ann Lee". A blank first name with last
            // "Lee" gives "Lee", first "Ann" with a null last name gives "Ann ", and both null
            // give "".
            displayName = (prefix.trim().isEmpty() ? "" : prefix) + (lastName == null ? "" : lastName);
        }
        String name = AppUtils.unescapeHtml(displayName);
        View container = holder.container;
        ImageView selectedIcon = holder.selectedIcon;
        View statusSeparator = holder.statusSeparator;
        TextView statusMessageView = holder.statusMessage;
        View statusDot = holder.statusDot;
        holder.avatar.setTag(Long.valueOf(lsuid));
        // ISENGAGED equal to 1 forces status 6 whatever SCODE holds; any other value keeps SCODE.
        int status = engaged == 1 ? 6 : statusCode;
        ImageView avatar = holder.avatar;
        // The avatar is requested 50dp square, converted to pixels.
        int avatarSize = AppUtils.dpToPixelsInt(50.0);
        // Replaces the Long tag set above, so the avatar ends up tagged with the id as decimal
        // text.
        avatar.setTag("" + lsuid);
        ImageUtil.INSTANCE.loadOperatorBitmap(UiUtilHelpers.concatLongString(lsuid, ""), imageKey, avatar, avatarSize, avatarSize, 0, 0, name, null, Boolean.FALSE);
        // The dot colour follows the status (the custom status gives only the message below).
        int statusColor = AppUtils.getStatusColor(status);
        // The dot's outline uses the theme background colour, drawn 1.5dp wide below.
        int borderColor = AppUtils.resolveThemeColor(statusDot.getContext(), R.attr.background_color);
        Drawable drawable = statusDot.getContext().getDrawable(R.drawable.status_dot);
        if (drawable != null) {
            // mutate gives this view its own drawable state, so the tint and stroke do not spread
            // to other users of status_dot.
            GradientDrawable dot = (GradientDrawable) drawable.mutate();
            dot.setColor(statusColor);
            dot.setStroke(AppUtils.dpToPixelsInt(1.5), borderColor);
            statusDot.setBackground(dot);
        }
        statusDot.setVisibility(View.VISIBLE);
        holder.name.setText(name);
        holder.email.setText(email);
        String crossAppStatusMessage = AgentStatus.getCrossAppStatusMessage(this.context, customStatus);
        // Both branches set visibility, so a recycled holder never keeps a status message from its
        // previous row.
        if (crossAppStatusMessage != null) {
            statusSeparator.setVisibility(View.VISIBLE);
            statusMessageView.setVisibility(View.VISIBLE);
            statusMessageView.setText(crossAppStatusMessage);
        } else {
            statusSeparator.setVisibility(View.GONE);
            statusMessageView.setVisibility(View.GONE);
        }
        // lsuid is boxed to Long to match the stored ids.
        if (this.selectedIds.contains(lsuid)) {
            selectedIcon.setVisibility(View.VISIBLE);
            container.setBackgroundColor(AppUtils.resolveThemeColor(container.getContext(), R.attr.surface_1));
            return;
        }
        // Colour 0 is fully transparent, clearing any highlight a recycled holder carried from a
        // selected row.
        selectedIcon.setVisibility(View.GONE);
        container.setBackgroundColor(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonHelpers.inflateView(parent, R.layout.item_user_group_list_selection, parent, false);
        return new UserGroupItemViewHolder(this, view);
    }
}
