/*
 * Lists status labels in a RecyclerView and marks the row whose index equals currentstatus with a
 * tick, or with a progress spinner while a change is pending. Tapping a different row when nothing
 * is loading moves the mark, sets isLoading and calls the status API with "1" if the label equals
 * the first entry of the status resource array, else "3"; changeStatus is what clears isLoading
 * and settles the mark. Every tap also notifies the listener and logs an analytics event recording
 * whether the list sits in settings or the drawer, taken from showDivider.
 */
package com.zoho.salesiq.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import com.zoho.salesiq.util.ApiUtil;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.HashMap;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.MyViewHolder> {
    /**
     * The row that last lost the mark, kept so it can be redrawn without it.
     */
    int previousPosition = -1;
    boolean showDivider;
    Bitmap whitebitmap;
    private OnItemClickListener mItemClickListener;
    String[] list;
    int currentstatus;
    /**
     * True from a status tap until changeStatus; meanwhile taps do not change status and the
     * marked row shows the spinner.
     */
    private boolean isLoading = false;

    /**
     * Only entry 0 is used: a label equal to it counts as online, any other label as busy.
     */
    private final String[] statusStringArray = SalesIQApplication.getAppContext().getResources().getStringArray(R.array.status);

    public StatusAdapter(String[] array, int status, boolean show) {
        list = array;
        currentstatus = status;
        showDivider = show;
        whitebitmap = Bitmap.createBitmap(SalesIQUtil.dpToPx(20.0), SalesIQUtil.dpToPx(20.0), Bitmap.Config.ARGB_8888);
    }

    public StatusAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_changestatus, parent, false);
        return new StatusAdapter.MyViewHolder(view);
    }

    public void onBindViewHolder(StatusAdapter.MyViewHolder holder, final int position) {
        holder.textview.setText(list[position]);
        // Only the row at currentstatus gets the tick or spinner.
        if (currentstatus == position) {
            if (isLoading) {
                holder.selectiontickProgress.setVisibility(View.VISIBLE);
                holder.selectiontick.setVisibility(View.GONE);
            } else {
                holder.selectiontick.setVisibility(View.VISIBLE);
                holder.selectiontickProgress.setVisibility(View.GONE);
            }
            if (!showDivider) {
                // The highlight is used only when there is no divider; the else branch resets the
                // background to transparent so recycled rows lose it.
                holder.selectionView.setBackgroundColor(SalesIQUtil.getColorAttribute(holder.selectionView.getContext(), R.attr.surface_1));
            }
        } else {
            holder.selectiontick.setVisibility(View.INVISIBLE);
            holder.selectiontickProgress.setVisibility(View.INVISIBLE);
            holder.selectionView.setBackgroundColor(0);
        }

        // Colours the circle with status code 1 for the first label and 3 otherwise, matching the
        // codes sent to the API.
        holder.statuscircle.getDrawable().getCurrent().setColorFilter(list[position].equals(statusStringArray[0]) ?
                        SalesIQUtil.getStatusColorCode(1) :
                        SalesIQUtil.getStatusColorCode(3),
                PorterDuff.Mode.SRC_IN);

        holder.selectiontick.setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Example: currentstatus 0 and changeStatus(1) set previousPosition to 0 and currentstatus to
     * 1, then redraw both rows so row 1 shows the tick and row 0 shows nothing.
     */
    public void changeStatus(int status) {
        isLoading = false;
        previousPosition = currentstatus;
        currentstatus = status;
        notifyItemChanged(status);
        notifyItemChanged(previousPosition);
    }

    public int getItemCount() {
        return list.length;
    }

    public void SetOnItemClickListener(final OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textview;
        ImageView selectiontick;
        ProgressBar selectiontickProgress;
        ImageView statuscircle;
        View divider;
        RelativeLayout selectionView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textview = (TextView) itemView.findViewById(R.id.statustext);
            selectiontick = (ImageView) itemView.findViewById(R.id.selectiontickimage);
            selectiontickProgress = (ProgressBar) itemView.findViewById(R.id.selectiontickimageprogress);
            statuscircle = (ImageView) itemView.findViewById(R.id.statuscircle);
            divider = (View) itemView.findViewById(R.id.dividerTop);
            selectionView = (RelativeLayout) itemView.findViewById(R.id.selectionview);
            selectionView.setBackgroundColor(0);
            // showDivider is set only in the constructor, so the divider choice is made once per
            // holder.
            if (showDivider) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.INVISIBLE);
            }
            itemView.setClickable(true);
            itemView.setOnClickListener(view -> {
                HashMap<String,String> logMap = new HashMap<>();
                if(showDivider) {
                    logMap.put("from","settings");
                } else {
                    logMap.put("from","drawer");
                }
                // Taps on the marked row, or while a change is pending, skip the status call but
                // still reach the listener and the log below.
                if (currentstatus != getBindingAdapterPosition() && !isLoading) {
                    isLoading = true;
                    previousPosition = StatusAdapter.this.currentstatus;
                    StatusAdapter.this.currentstatus = getBindingAdapterPosition();
                    // Both rows are redrawn: the old one drops its tick and the new one shows the
                    // spinner, because isLoading is already true.
                    StatusAdapter.this.notifyItemChanged(previousPosition);
                    StatusAdapter.this.notifyItemChanged(StatusAdapter.this.currentstatus);
                    if (StatusAdapter.this.list[StatusAdapter.this.currentstatus].equals(statusStringArray[0])) {
                        logMap.put("setstatus", "online");
                        // The result is not observed here; isLoading stays true until changeStatus
                        // is called.
                        ApiUtil.setStatusApi("1").subscribe();
                    } else {
                        logMap.put("setstatus", "busy");
                        ApiUtil.setStatusApi("3").subscribe();
                    }
                }
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(MyViewHolder.this.getBindingAdapterPosition());
                }
                ZAnalyticsUtil.setCustomLog("USER STATUS",logMap);
            });
        }
    }
}
