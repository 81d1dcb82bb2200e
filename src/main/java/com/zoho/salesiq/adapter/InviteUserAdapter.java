/*
 * Shows users in a single-selection RecyclerView, where each user is a Hashtable read through the
 * keys "lsuid", "name", "imagekey" and "status". Binding loads the avatar through ImageUtil with a
 * status color, shows the "you" string for the current portal user, and highlights the row whose
 * lsuid equals selectedUser. Clicks are reported by adapter position, and setSingleSelectedlsuid
 * moves the selection without notifying. updateItems swaps the list and redraws everything, while
 * updateItemsWithDiffUtil diffs by lsuid and compares name, imagekey and status.
 */
package com.zoho.salesiq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

public class InviteUserAdapter extends RecyclerView.Adapter<InviteUserAdapter.MyViewHolder> {
    /**
     * Starts at 0, so before any pick a user whose lsuid is 0 would show as selected.
     */
    long selectedUser = 0;
    ArrayList items;
    private OnItemClickListener mItemClickListener;
    Context context;

    @Override
    public InviteUserAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        View itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_group_list_selection, viewGroup,false);
        return new InviteUserAdapter.MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(InviteUserAdapter.MyViewHolder myViewHolder, int pos) {
        Hashtable user = (Hashtable) items.get(pos);
        int userstatus = SalesIQUtil.getInteger(user.get("status"));
        String name = SalesIQUtil.getString(user.get("name"));
        String imagekey = SalesIQUtil.getString(user.get("imagekey"));
        long lsuid = SalesIQUtil.getLong(user.get("lsuid"));
        myViewHolder.userImage.setTag(lsuid);
        setImage(myViewHolder.userImage,lsuid,imagekey,userstatus,name);
        // The current portal user is labelled with the "you" string instead of their name.
        if(lsuid == SalesIQUtil.getCurrentPortalUserID()) {
            myViewHolder.usernameTextView.setText(SalesIQApplication.getAppContext().getString(R.string.chat_you));
        }else{
            myViewHolder.usernameTextView.setText(name);
        }
        myViewHolder.userstatusTextView.setText(SalesIQUtil.getStatusMessage(SalesIQApplication.getAppContext(), userstatus));
        // Both branches set visibility and background, so a recycled holder never keeps a stale
        // highlight.
        if (selectedUser == lsuid){
            myViewHolder.userSelect.setVisibility(View.VISIBLE);
            myViewHolder.selectionView.setBackgroundColor(SalesIQUtil.getColorAttribute(myViewHolder.selectionView.getContext(),R.attr.surface_1));
        }
        else{
            myViewHolder.userSelect.setVisibility(View.GONE);
            myViewHolder.selectionView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void SetOnItemClickListener(final InviteUserAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    private void setImage(ImageView image, long userid, String imagekey,int status,String username) {
        // Requests a 50dp square avatar, with a color derived from the user's status.
        int scrWidth = SalesIQUtil.dpToPx(50);
        int scrHeight = scrWidth;
        int statusColor = SalesIQUtil.getStatusColorCode(status);
        image.setTag(userid + "");
        ImageUtil.INSTANCE.loadOperatorBitmap(userid + "", imagekey, image, scrWidth, scrHeight, statusColor, SalesIQUtil.dpToPx(1), username, null);
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than throwing.
        return this.items != null ? items.size() : 0 ;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView userImage;
        public ImageView userSelect;
        TextView usernameTextView;
        TextView userstatusTextView;
        RelativeLayout selectionView;

        public MyViewHolder(View itemView) {
            super(itemView);
            userImage = (ImageView)itemView.findViewById(R.id.userimageview);
            userSelect = (ImageView)itemView.findViewById(R.id.userselectimageview);
            usernameTextView = (TextView)itemView.findViewById(R.id.username);
            userstatusTextView = (TextView)itemView.findViewById(R.id.userstatus);
            selectionView = (RelativeLayout) itemView.findViewById(R.id.selectionview);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getAdapterPosition can return NO_POSITION (-1) while layout is updating, and the
                // listener receives that value as is.
                mItemClickListener.onItemClick(v,this.getAdapterPosition());
            }
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public InviteUserAdapter(Context context,ArrayList items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Stores and returns the row's lsuid. The highlight changes only when the rows are next bound.
     */
    public long setSingleSelectedlsuid(int position){
        selectedUser =  getUserID(position);
        return selectedUser;
    }

    public long getUserID(int position){
        // Throws if the position is out of range or the element is not a Hashtable.
        return SalesIQUtil.getLong(((Hashtable)items.get(position)).get("lsuid"));
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void updateItems(ArrayList updatedUserItems){
        this.items = updatedUserItems;
        notifyDataSetChanged();
    }

    public void updateItemsWithDiffUtil(ArrayList updatedUserItems){
        // A null old list is diffed as empty. Items are replaced before dispatchUpdatesTo, so the
        // rebinds it triggers read the new data. The copy keeps later changes to the caller's list
        // from reaching the adapter.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new UserDiffCallback(items != null ? items : new ArrayList(), updatedUserItems));
        this.items =  new ArrayList(updatedUserItems);
        diffResult.dispatchUpdatesTo(this);
    }

    private static class UserDiffCallback extends DiffUtil.Callback {

        List<Hashtable> oldList;
        List<Hashtable> newList;

        UserDiffCallback(List<Hashtable> oldList, List<Hashtable> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows are the same user when their lsuid values are equal. Objects.equals treats two
            // missing ids as equal.
            return Objects.equals(oldList.get(oldItemPosition).get("lsuid"), newList.get(newItemPosition).get("lsuid"));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Only name, imagekey and status are compared, so a change in status alone rebinds
            // just that row. Selection state is not part of the comparison.
            return Objects.equals(oldList.get(oldItemPosition).get("name"), newList.get(newItemPosition).get("name")) &&
                    Objects.equals(oldList.get(oldItemPosition).get("imagekey"), newList.get(newItemPosition).get("imagekey")) &&
                    Objects.equals(oldList.get(oldItemPosition).get("status"), newList.get(newItemPosition).get("status"));
        }
    }
}
