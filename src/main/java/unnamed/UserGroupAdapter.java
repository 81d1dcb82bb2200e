/*
 * RecyclerView adapter over a list of user ids. Each row shows the user's avatar, name and status,
 * plus a cross-app status line that is visible only when a message exists for the user's custom
 * status.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;

import java.util.ArrayList;

public final class UserGroupAdapter extends RecyclerView.Adapter {
	public ArrayList items;

	@Override
	public final int getItemCount() {
		// A null items list counts as empty.
		ArrayList arrayList = this.items;
		if (arrayList != null) {
			return arrayList.size();
		}
		return 0;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		UserGroupViewHolder holder = (UserGroupViewHolder) viewHolder;
		// The item is read through AppUtils.toLongOrZero. Its value then keys the display name,
		// role, custom status and image key lookups.
		Long userId = AppUtils.toLongOrZero(this.items.get(i));
		long longValue = userId;
		String userDisplayName = AppUtils.getUserDisplayName(longValue);
		int userRoleCode = AppUtils.getUserRole(longValue);
		int customStatus = AppUtils.getCustomStatus(longValue);
		String userImageFKeyOrEmpty = AppUtils.getImageFileKey(longValue);
		holder.avatarView.setTag(userId);
		ImageView imageView = holder.avatarView;
		int dpToPixelsInt = AppUtils.dpToPixelsInt(50.0);
		int statusColor = AppUtils.getStatusColor(userRoleCode, customStatus);
		// This second setTag replaces the Long tag set above, so the avatar ends up tagged with
		// the id as a String.
		imageView.setTag(longValue + "");
		// Loads a 50 dp square avatar, passing the status colour derived from role and custom
		// status along with a 1 dp value.
		FlagLoader.INSTANCE.loadOperatorBitmap(UiUtilHelpers.concatLongString(longValue, ""), userImageFKeyOrEmpty, imageView, dpToPixelsInt, dpToPixelsInt, statusColor, AppUtils.dpToPixelsInt(1.0), userDisplayName, null, Boolean.FALSE);
		holder.nameView.setText(userDisplayName);
		holder.statusView.setText(AgentStatus.getDisplayStatusMessage(SalesIQApplication.getAppContext(), userRoleCode, customStatus));
		String crossAppStatusMessage = AgentStatus.getCrossAppStatusMessage(SalesIQApplication.getAppContext(), customStatus);
		View view = holder.crossAppIndicator;
		TextView textView = holder.crossAppStatusView;
		// A non-null message shows both the indicator and the text (visibility 0). A null message
		// hides both (visibility 8), so a recycled row does not keep an earlier user's message.
		if (crossAppStatusMessage != null) {
			view.setVisibility(0);
			textView.setVisibility(0);
			textView.setText(crossAppStatusMessage);
			return;
		}
		view.setVisibility(8);
		textView.setVisibility(8);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflates the row without attaching it to the parent and gives the holder this adapter.
		return new UserGroupViewHolder(this, CommonHelpers.inflateView(viewGroup, R.layout.item_user_group_list_selection, viewGroup, false));
	}
}
